/*
 * Declares a functional interface for four-argument functions, callable with invoke syntax.
 */
package ng

/**
 * @description 四个参数函数
 */
fun interface Function4<P1, P2, P3, P4, R> : kotlin.Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
