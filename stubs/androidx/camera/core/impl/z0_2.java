package androidx.camera.core.impl;

import java.util.Set;

/**
 * Stand-in for the static companion of CameraX core's ReadableConfig default methods (camera-core
 * is not served here): each method reads through the config's i().
 */
public final class z0_2 {

    private z0_2() {
    }

    public static boolean a(ReadableConfig self, Config.Option<?> option) {
        return self.i().b(option);
    }

    public static void b(ReadableConfig self, String prefix, Config.OptionMatcher matcher) {
        self.i().m(prefix, matcher);
    }

    public static Config.OptionPriority c(ReadableConfig self, Config.Option<?> option) {
        return self.i().e(option);
    }

    public static Set<Config.OptionPriority> d(ReadableConfig self, Config.Option<?> option) {
        return self.i().t(option);
    }

    public static Set<Config.Option<?>> e(ReadableConfig self) {
        return self.i().c();
    }

    public static <T> T f(ReadableConfig self, Config.Option<T> option) {
        return self.i().a(option);
    }

    public static <T> T g(ReadableConfig self, Config.Option<T> option, T defaultValue) {
        return self.i().d(option, defaultValue);
    }

    public static <T> T h(ReadableConfig self, Config.Option<T> option, Config.OptionPriority priority) {
        return self.i().n(option, priority);
    }
}
