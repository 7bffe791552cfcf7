@file:JvmName("d_2")

package qg

/**
 * @description 随机数范围处理
 **/
internal fun a(from: Any,until: Any): String {
    return "Random range is empty: [$from, $until)."
}

internal fun b(from: Double, until: Double) {
    require(until>from){
        a(from,until)
    }
}
internal fun c(from: Int, until: Int) {
    require(until>from){
        // named arguments select the message builder instead of the (Int, Int) overload
        a(from = from, until = until)
    }
}
internal fun d(from: Long, until: Long) {
    require(until>from){
        a(from,until)
    }
}

/**
 * Floor of log2 for positive input: e(8) is 3 and e(0) is -1.
 */
internal fun e(bitCount: Int): Int =
    Int.SIZE_BITS - 1 - bitCount.countLeadingZeroBits()

/**
 * Top bitCount bits, e.g. 0xF0000000.f(4) is 15; the mask turns bitCount 0 into 0.
 */
internal fun Int.f(bitCount: Int): Int =
    (this ushr (Int.SIZE_BITS - bitCount)) and (-bitCount).shr(31)
