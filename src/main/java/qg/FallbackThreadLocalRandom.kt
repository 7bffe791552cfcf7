/*
 * Gives each thread its own java.util.Random, made on that thread's first call, so threads share
 * no generator.
 */
package qg

import java.util.Random

/**
 * @description 线程随机数
 **/
class FallbackThreadLocalRandom : AbstractPlatformRandom() {
    private val implStorage = FallbackThreadLocalRandom.createImplStorage()

    override fun impl(): Random = implStorage.get()

    companion object {
        /** One java.util.Random per thread. */
        fun createImplStorage(): ThreadLocal<Random> = ThreadLocal.withInitial { Random() }
    }
}
