/*
 * Checks that Robolectric builds the app's own manifest Application and that WorkManager can then
 * be obtained from it.
 */
package com.belvelix.cgxueba.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is the app's own, and WorkManager starts through its configuration. */
@RunWith(RobolectricTestRunner.class)
public class CGXueBaAppTest {
    @Test
    public void manifestApplicationStartsWorkManager() {
        // No @Config application is set here, unlike tests that pass Application.class, so
        // Robolectric uses the Application the manifest names.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CGXueBaApp);
        assertNotNull(WorkManager.getInstance(app));
    }
}
