/*
 * Produces a per-package Glide signature key from the installed app's version code, so cached
 * entries keyed with it change when the version changes. obtain looks in a process-wide map by
 * package name and builds the key on first use through getPackageInfo and getVersionString. When
 * two threads race, it keeps whichever key won the insert, so all callers for one package share a
 * single key instance.
 */
package app.cache.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/**
 * 根据app的版本构建一个签名；
 */
public final class AppVersionSignature {
    private static final ConcurrentMap<String , Key> cache = new ConcurrentHashMap<>();

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("Cannot resolve info for").append(context.getPackageName());
        }
        return info;
    }

    private static String getVersionString(PackageInfo info) {
        // When no package info was found, a random UUID is used instead, so the key differs from
        // one process run to the next.
        return info != null ? String.valueOf(info.versionCode): UUID.randomUUID().toString();
    }

    public static Key obtain(Context context) {
        String packageName = context.getPackageName();
        Key key = cache.get(packageName);
        if (key == null) {
            key = createSignature(context);
            Key temp = cache.putIfAbsent(packageName, key);
            if (temp != null) {
                key = temp;
            }
        }
        return key;
    }


    private static Key createSignature(Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionCode = getVersionString(info);
        return new ObjectKey(versionCode);
    }

}
