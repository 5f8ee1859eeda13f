/*
 * Serializable Codes base that builds its text form through Reflection.factory.
 */
package app.core.lambda

import java.io.Serializable

abstract class Lambda<out R>(arity: Int) : Codes<R>, Serializable {
    override fun toString(): String = Reflection.factory.renderLambdaToString(this)
}
