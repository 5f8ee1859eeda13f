/*
 * Declares an empty public marker interface that has no members.
 */
package app.core.lambda.base

public interface Slots
