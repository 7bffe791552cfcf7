package androidx.camera.core.impl;

/**
 * Stand-in for CameraX core's MutableConfig (camera-core is not served here): a Config that
 * takes values.
 */
public interface MutableConfig extends Config {

    /** Sets the option's value at the given priority. */
    void insertOption(Option<?> option, OptionPriority priority, Object value);
}
