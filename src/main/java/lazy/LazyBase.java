package lazy;

/**
 * The base of the LazyKt facade: the factories LazyKt forwards to live in LazyJvm (Lazies.kt).
 */
class LazyBase {
}
