package net.evmedor.androidbaseconfig.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import http.FileCacheHelper;
import http.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import p3.g_2;

import y3.a_2;

public class GlideConfiguration extends a_2 {

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void b(Context context, GlideBuilder builder) {
    }

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .a(new FileCacheHelper())
                .build();
        registry.r(g_2.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }

}
