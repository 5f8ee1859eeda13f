/*
 * Marks an Invokable as code, covariant in its result type R.
 */
package app.core.lambda

import app.Invokable

interface Codes<out R> : Invokable<R>
