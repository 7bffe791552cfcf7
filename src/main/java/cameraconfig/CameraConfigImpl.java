package cameraconfig;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.z0_2;

import java.util.Set;

import configbuilder.ConfigBuilder;

/** An implementation of {@link ReadableConfig} to hold capture request options */
public class CameraConfigImpl implements ReadableConfig {

    private final Config config;


    /**
     * Stores the given Config as is. i() returns this same instance.
     */
    public CameraConfigImpl(Config config) {
        this.config = config;

    }

    /**
     * Every ReadableConfig method here forwards to z0_2, passing this object.
     */
    @Override
    public Object a(Config.Option option) {
        return z0_2.f(this, option);
    }

    @Override
    public boolean b(Config.Option option) {
        return z0_2.a(this, option);
    }

    @Override
    public Set c() {
        return z0_2.e(this);
    }

    @Override
    public Object d(Config.Option option, Object defaultValue) {
        return z0_2.g(this, option, defaultValue);
    }

    @Override
    public Config.OptionPriority e(Config.Option option) {
        return z0_2.c(this, option);
    }

    @Override
    public void m(String prefix, Config.OptionMatcher matcher) {
        z0_2.b(this, prefix, matcher);
    }

    @Override
    public Object n(Config.Option option, Config.OptionPriority priority) {
        return z0_2.h(this, option, priority);
    }

    @Override
    public Set t(Config.Option option) {
        return z0_2.d(this, option);
    }

    /**
     * A builder for creating {@link CameraConfigImpl} objects.
     */
    public static final class Builder implements ConfigBuilder<CameraConfigImpl> {
        private final MutableOptionsBundle mutableOptions;

        /** Constructs an empty builder. */
        public Builder() {
            this.mutableOptions = MutableOptionsBundle.E();
        }

        /** Creates a new builder with the capture request options present in the input {@link Config}. */
        public static Builder from(Config config) {
            Builder builder = new Builder();
            // Only options under the camera2 capture-request prefix are copied. All other options
            // are left out.
            config.m("camera2.captureRequest.option.",
                    option -> copyOption(builder, config, option));
            return builder;
        }

        /** Copies the given option and its values to the builder. */
        private static boolean copyOption(
                Builder builder, Config config, Config.Option<?> option) {
            // Each option's priority is copied along with its value, so the rebuilt config
            // resolves conflicts between priorities the same way.
            builder.getMutableConfig().l(option, config.e(option),
                    config.a(option));
            // Returning true keeps the traversal going over the remaining matching options.
            return true;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return this.mutableOptions;
        }

        public CameraConfigImpl build() {
            // Each call returns a new CameraConfigImpl over the builder's current options.
            return new CameraConfigImpl(OptionsBundle.C(this.mutableOptions));
        }
    }


    @Override
    public Config i() {

        return this.config;
    }

}
