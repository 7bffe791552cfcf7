/*
 * Declares a functional interface for three-argument functions, callable with invoke syntax.
 */
package ng

/**
 * @description 三个参数函数
 */
fun interface Function3<P1,P2,P3,R> : kotlin.Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3):R
}
