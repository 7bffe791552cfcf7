/*
 * Closed Int range with step 1, built on IntProgression; start and endInclusive map to first and
 * last, and every empty range counts as equal to every other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1 to match equals; otherwise 31*first+last, so 2..5 gives 67.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * 1..0 is empty because first > last.
         */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
