package androidx.camera.core.impl;

import java.util.EnumMap;

/**
 * Stand-in for CameraX core's MutableOptionsBundle (camera-core is not served here): an
 * OptionsBundle that takes values.
 */
public final class MutableOptionsBundle extends OptionsBundle implements MutableConfig {

    private MutableOptionsBundle() {
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    @Override
    public void insertOption(Option<?> option, OptionPriority priority, Object value) {
        options.computeIfAbsent(option, o -> new EnumMap<>(OptionPriority.class)).put(priority, value);
    }
}
