/*
 * A singleton Glide key that adds no bytes to the disk cache digest, for places that need a
 * signature where nothing should vary the cache key.
 */
package app.cache.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 一个空的签名，不产生一个signature；
 */
public final class EmptySignature implements Key {

    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() { }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
