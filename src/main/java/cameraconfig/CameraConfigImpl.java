package cameraconfig;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

import configbuilder.ConfigBuilder;

/** An implementation of {@link ReadableConfig} to hold capture request options */
public class CameraConfigImpl implements ReadableConfig {

    private final Config config;


    /**
     * Stores the given Config as is. getConfig() returns this same instance.
     */
    public CameraConfigImpl(Config config) {
        this.config = config;

    }

    /**
     * Every Config method here reads through getConfig().
     */
    @Override
    public Object retrieveOption(Config.Option option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public Object retrieveOption(Config.Option option, Object defaultValue) {
        return getConfig().retrieveOption(option, defaultValue);
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public void findOptions(String prefix, Config.OptionMatcher matcher) {
        getConfig().findOptions(prefix, matcher);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        return getConfig().retrieveOptionWithPriority(option, priority);
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return getConfig().getPriorities(option);
    }

    /**
     * A builder for creating {@link CameraConfigImpl} objects.
     */
    public static final class Builder implements ConfigBuilder<CameraConfigImpl> {
        private final MutableOptionsBundle mutableOptions;

        /** Constructs an empty builder. */
        public Builder() {
            this.mutableOptions = MutableOptionsBundle.create();
        }

        /** Creates a new builder with the capture request options present in the input {@link Config}. */
        public static Builder from(Config config) {
            Builder builder = new Builder();
            // Only options under the camera2 capture-request prefix are copied. All other options
            // are left out.
            config.findOptions("camera2.captureRequest.option.",
                    option -> copyOption(builder, config, option));
            return builder;
        }

        /** Copies the given option and its values to the builder. */
        private static boolean copyOption(
                Builder builder, Config config, Config.Option<?> option) {
            // Each option's priority is copied along with its value, so the rebuilt config
            // resolves conflicts between priorities the same way.
            builder.getMutableConfig().insertOption(option, config.getOptionPriority(option),
                    config.retrieveOption(option));
            // Returning true keeps the traversal going over the remaining matching options.
            return true;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return this.mutableOptions;
        }

        public CameraConfigImpl build() {
            // Each call returns a new CameraConfigImpl over the builder's current options.
            return new CameraConfigImpl(OptionsBundle.from(this.mutableOptions));
        }
    }


    @Override
    public Config getConfig() {

        return this.config;
    }

}
