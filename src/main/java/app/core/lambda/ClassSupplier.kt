/*
 * Declares a container contract whose implementers report one target Java class.
 */
package app.core.lambda

import app.meta.DeclarationContainer

interface ClassSupplier : DeclarationContainer {
    fun targetClass(): Class<*>
}
