/*
 * Configures Glide by turning off manifest module parsing and swapping the loader for GlideUrl
 * models to an OkHttp client. Every remote image fetch then passes through the FileCacheHelper
 * interceptor before reaching the network.
 */
package net.evmedor.androidbaseconfig.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import app.cache.FileCacheHelper;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.module.AppGlideModule;

public class GlideConfiguration extends AppGlideModule {

    /**
     * Returning false means Glide reads only this annotated module and ignores modules declared in
     * the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new FileCacheHelper())
                .build();
        // replace, rather than append, drops the default GlideUrl-to-InputStream loaders, so this
        // OkHttp loader is the only one used for URL models.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }

}
