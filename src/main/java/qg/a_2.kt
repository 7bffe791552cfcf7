package qg

import kotlin.random.Random

/**
 * @description 抽象随机数
 **/
abstract class a_2 : Random() {
    abstract fun a(): java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt, so bitCount 0 yields 0.
     */
    override fun nextBits(bitCount: Int): Int = a().nextInt().f(bitCount)

    override fun nextInt(): Int = a().nextInt()
    override fun nextInt(until: Int): Int = a().nextInt(until)
    override fun nextLong(): Long = a().nextLong()

    override fun nextBoolean(): Boolean = a().nextBoolean()
    override fun nextDouble(): Double = a().nextDouble()
    override fun nextFloat(): Float = a().nextFloat()
    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        a().nextBytes(array)
        return array
    }
}
