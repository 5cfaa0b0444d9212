/*
 * Maps a T to a V, is callable as a function, and exposes a ResolverView.
 */
package app.shared.types

interface Resolver<T, V> : Provider<V>, (T) -> V {
    fun get(input: T): V

    fun asView(): ResolverView<T, V>

    interface ResolverView<T, V> : ValueSource<V>, (T) -> V
}
