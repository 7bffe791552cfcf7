/*
 * Random source that hands each call to the calling thread's ThreadLocalRandom instead of holding
 * one shared Random, so callers on different threads draw from separate generators.
 */
package random.platform

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import qg.AbstractPlatformRandom

internal class ThreadLocalRandomDelegate : AbstractPlatformRandom() {
    /**
     * Read fresh on each access, because a stored instance would stay bound to the thread that
     * first read it.
     */
    val delegate: Random
        get() = ThreadLocalRandom.current()

    override fun impl(): Random = delegate

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
}
