/*
 * Combines Source and Function over one result type R, adding no members.
 */
package app.shared.types

interface ValueSource<R> : Source<R>, Function<R>
