package imageconfig;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's media cache: a video is played from its url the first time while a copy is fetched
 * into the cache folder, and from that copy after. The folder is kept under its size limit by
 * dropping the oldest copies.
 */
public class ImageConfig {
    private final File cacheDir;
    private final long diskCacheSize;
    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> fetching = new HashSet<>();

    private ImageConfig(File cacheDir, long diskCacheSize) {
        this.cacheDir = cacheDir;
        this.diskCacheSize = diskCacheSize;
    }

    File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    /**
     * The cached copy's path when there is one; otherwise the url itself, and the copy is fetched.
     */
    public String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return cached.getAbsolutePath();
        }
        synchronized (fetching) {
            if (fetching.add(url)) {
                new Thread(() -> fetch(url, cached)).start();
            }
        }
        return url;
    }

    private void fetch(String url, File target) {
        File part = new File(target.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                cacheDir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[64 * 1024];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                if (part.renameTo(target)) {
                    trim();
                }
            }
        } catch (Exception e) {
            part.delete();
        } finally {
            synchronized (fetching) {
                fetching.remove(url);
            }
        }
    }

    /**
     * Drops the least recently used copies until the folder fits its limit.
     */
    void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static class Builder {
        private final Context context;
        private long diskCacheSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDiskCacheSize(long diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(new File(context.getCacheDir(), "media"), diskCacheSize);
        }
    }
}
