@file:JvmName("RandomBounds")

package qg

/**
 * @description 随机数范围处理
 **/
internal fun boundsErrorMessage(from: Any,until: Any): String {
    return "Random range is empty: [$from, $until)."
}

internal fun checkRangeBounds(from: Double, until: Double) {
    require(until>from){
        boundsErrorMessage(from,until)
    }
}
internal fun checkRangeBounds(from: Int, until: Int) {
    require(until>from){
        boundsErrorMessage(from, until)
    }
}
internal fun checkRangeBounds(from: Long, until: Long) {
    require(until>from){
        boundsErrorMessage(from,until)
    }
}

/**
 * Floor of log2 for positive input: fastLog2(8) is 3 and fastLog2(0) is -1.
 */
internal fun fastLog2(bitCount: Int): Int =
    Int.SIZE_BITS - 1 - bitCount.countLeadingZeroBits()

/**
 * Top bitCount bits, e.g. 0xF0000000.takeUpperBits(4) is 15; the mask turns bitCount 0 into 0.
 */
internal fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (Int.SIZE_BITS - bitCount)) and (-bitCount).shr(31)
