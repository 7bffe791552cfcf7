/*
 * Range builders and clamping helpers for Int, Long and Float: until and downTo make ranges,
 * coerceAtLeast and coerceAtMost move a value up or down to one bound, and coerceIn clamps it to
 * both.
 */
package ranges

/**
 * Half-open: 0 until 3 gives 0..2, while 3 until 3 gives 3..2, which is empty.
 */
public infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow below Int.MIN_VALUE
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * A NaN receiver compares false, so it comes back unchanged.
 */
public fun Float.coerceAtLeast(minimumValue: Float): Float {
    return if (this < minimumValue) minimumValue else this
}

public fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted pair is rejected rather than clamped; with a valid pair, 7.coerceIn(1, 5) gives
    // 5 and 0.coerceIn(1, 5) gives 1.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

public infix fun Int.downTo(to: Int): IntProgression {
    // Counts down by step -1: 3 downTo 1 gives 3, 2, 1, while 1 downTo 3 is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}
