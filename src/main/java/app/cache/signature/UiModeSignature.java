/*
 * Combines the app-version key with the night-mode bits of the current configuration, so resources
 * cached in day and night modes get distinct keys. obtain reads the configuration at call time and
 * returns a new instance on each call, and equality compares both parts.
 */
package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 不同夜间模式下，加载不同的资源；
 */
public final class UiModeSignature implements Key {

    private final Key signature;
    private final int uiMode;

    private UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static Key obtain(Context context) {
        Key key = AppVersionSignature.obtain(context);
        // Masking with UI_MODE_NIGHT_MASK drops the mode-type bits and keeps only the night flags.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, key);

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The night bits follow the wrapped key's bytes as four big-endian bytes, so the digest
        // depends on both values in that order.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }
}
