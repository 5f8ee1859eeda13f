package app

/**
 * A function value returning R.
 */
interface Invokable<out R>
