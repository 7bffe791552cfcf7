/*
 * Static entry points that forward creation of lazily computed values to LazyJvm, with or without
 * an explicit thread-safety mode.
 */
package lazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyKt extends LazyBase {

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyJvm.lazy(mode, initializer);
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyJvm.lazy(initializer);
    }

}
