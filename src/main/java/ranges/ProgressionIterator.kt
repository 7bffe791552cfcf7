/*
 * Walks an Int progression from first toward last by step, yielding last exactly once; when first
 * is already past last in the step's direction, it reports no elements at once.
 */
package ranges

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

internal class ProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * With no elements, next starts at last, so a first nextInt call throws.
     */
    private var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // The walk ends only on equality with last, so last must be reachable from first in whole
        // steps; for example, 1 to 3 by 1 yields 1, 2, 3.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
