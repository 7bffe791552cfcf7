/*
 * Serves each overridden Random call from the java.util.Random that impl() returns, asking impl()
 * afresh every call, so a subclass may hand each thread its own generator.
 */
package qg

import kotlin.random.Random

/**
 * @description 抽象随机数
 **/
abstract class AbstractPlatformRandom : Random() {
    abstract fun impl(): java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt; a bitCount of 0 gives 0.
     */
    override fun nextBits(bitCount: Int): Int = impl().nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int = impl().nextInt()
    override fun nextInt(until: Int): Int = impl().nextInt(until)
    override fun nextLong(): Long = impl().nextLong()

    override fun nextBoolean(): Boolean = impl().nextBoolean()
    override fun nextDouble(): Double = impl().nextDouble()
    override fun nextFloat(): Float = impl().nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray {
        impl().nextBytes(array)
        return array
    }
}
