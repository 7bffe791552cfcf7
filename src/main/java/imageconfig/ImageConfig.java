package imageconfig;

import android.content.Context;

/**
 * Where media is played from. No caching proxy stands between the player and the server here, so
 * a video plays from its own address; the disk cache size is kept for such a cache.
 */
public class ImageConfig {

    private final int diskCacheSize;

    private ImageConfig(int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static class Builder {

        private int diskCacheSize;

        public Builder(Context context) {
        }

        public Builder setDiskCacheSize(int bytes) {
            diskCacheSize = bytes;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(diskCacheSize);
        }
    }
}
