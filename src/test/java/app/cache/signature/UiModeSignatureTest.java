/*
 * Checks that the key UiModeSignature gives for image caching depends on the night mode of the
 * configuration. Keys made under the same mode must be equal with equal hash codes, and keys made
 * under different modes must differ both by equals and by the bytes they write into a disk cache
 * digest.
 */
package app.cache.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiModeSignatureTest {

    /**
     * Feeds the key's disk cache bytes into SHA-256, so two keys can be compared by exactly what
     * they contribute to a disk cache entry.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void theKeyFollowsNightModeOnly() throws Exception {
        // Switches the Robolectric configuration to day mode before the first key is made.
        RuntimeEnvironment.setQualifiers("notnight");
        Key day = UiModeSignature.obtain(RuntimeEnvironment.getApplication());
        // Equal keys with equal hash codes let a memory cache find an entry made by an earlier
        // obtain call.
        assertEquals(day, UiModeSignature.obtain(RuntimeEnvironment.getApplication()));
        assertEquals(day.hashCode(), UiModeSignature.obtain(RuntimeEnvironment.getApplication()).hashCode());

        RuntimeEnvironment.setQualifiers("night");
        Key night = UiModeSignature.obtain(RuntimeEnvironment.getApplication());
        // After the switch to night mode the key must differ both as an object and in its disk
        // cache bytes.
        assertNotEquals(day, night);
        assertFalse(java.util.Arrays.equals(digest(day), digest(night)));
    }
}
