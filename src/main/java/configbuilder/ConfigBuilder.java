package configbuilder;

import androidx.camera.core.impl.MutableConfig;

/**
 * A builder of a config of type T, whose options are set on its mutable config.
 */
public interface ConfigBuilder<T> {

    MutableConfig getMutableConfig();
}
