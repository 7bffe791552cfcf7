package qg

import java.util.Random

/**
 * @description 线程随机数
 **/
class b_2 : a_2() {
    private val implStorage = b_2.a()

    /**
     * Each generator call fetches its Random through implStorage rather than caching it.
     */
    override fun a(): Random = implStorage.get()

    companion object {
        /** One java.util.Random per thread. */
        fun a(): ThreadLocal<Random> = ThreadLocal.withInitial { Random() }
    }
}
