package androidx.camera.core.impl;

/**
 * Stand-in for CameraX core's ReadableConfig (camera-core is not served here): a Config that
 * reads through the Config that getConfig() returns.
 */
public interface ReadableConfig extends Config {

    Config getConfig();
}
