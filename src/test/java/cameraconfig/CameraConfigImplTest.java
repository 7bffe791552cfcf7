/*
 * Checks that building a CameraConfigImpl from an options bundle keeps only the capture-request
 * options, each with the priority and value it was inserted with, and drops the rest.
 */
package cameraconfig;

import static org.junit.Assert.assertEquals;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Builder.from keeps only the capture-request options, each with its priority and value. */
public class CameraConfigImplTest {

    @Test
    public void fromCopiesOnlyCaptureRequestOptionsWithTheirPriorities() {
        Config.Option<Integer> mode = Config.Option.create("camera2.captureRequest.option.mode", Integer.class);
        Config.Option<String> scene = Config.Option.create("camera2.captureRequest.option.scene", String.class);
        // Both of these options are left out of the result: "camera2.a" lacks the captureRequest
        // part, and "camera2.captureRequest.zoom" lacks the ".option." segment that the kept ids
        // share.
        Config.Option<Integer> before = Config.Option.create("camera2.a", Integer.class);
        Config.Option<Integer> after = Config.Option.create("camera2.captureRequest.zoom", Integer.class);
        MutableOptionsBundle source = MutableOptionsBundle.create();
        source.insertOption(mode, Config.OptionPriority.REQUIRED, 3);
        source.insertOption(scene, Config.OptionPriority.ALWAYS_OVERRIDE, "night");
        source.insertOption(before, Config.OptionPriority.OPTIONAL, 1);
        source.insertOption(after, Config.OptionPriority.OPTIONAL, 2);

        CameraConfigImpl config = CameraConfigImpl.Builder.from(source).build();

        // The options are compared as sets, so the order listOptions returns does not matter, only
        // that exactly mode and scene remain.
        assertEquals(new HashSet<>(Set.of(mode, scene)), new HashSet<>(config.listOptions()));
        assertEquals(Config.OptionPriority.REQUIRED, config.getOptionPriority(mode));
        assertEquals(3, config.retrieveOption(mode));
        assertEquals(Config.OptionPriority.ALWAYS_OVERRIDE, config.getOptionPriority(scene));
        assertEquals("night", config.retrieveOption(scene));
    }
}
