/*
 * Sets up process-wide defaults and startup work for the application. The static initializer
 * installs the pull-to-refresh header and footer factories and the default cell layout and binder
 * once, when the class loads. attachBaseContext initialises ComponentManager and tries to switch
 * off the finalizer watchdog by reflection. onCreate registers rich-text rules and activity
 * lifecycle callbacks, and queues a background task for cache restore and directory setup.
 * AppHelper.toastStyle serves as a shared counter of started activities, which is how foreground
 * and background switches are detected. ImageConfig is built on first request and kept on the
 * application instance, and the memory callbacks trim Glide's caches.
 */
package com.belvelix.cgxueba.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import binding.TextBinder;

import app.bus.AppDataManager;

import cell.DefaultCellConfig;

import com.cmic.sso.sdk.view.LoginAuthActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.widget.refresh.CustomClassicsFooter;
import com.belvelix.cgxueba.widget.refresh.SimpleRefreshHeader;

import component.ComponentManager;

import app.emotion.EmotionHelper;
import app.emotion.ImageFileUtils;

import event.CommunityEvents;

import imageconfig.ImageConfig;

import logging.LogConfig;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.widget.rich.MentionTextFormatter;
import net.evmedor.androidbaseconfig.widget.rich.TopicTextFormatter;

import app.sytarex.SytaRexHelper;

import operation.OperationItem;

import picker.PickerOperations;

import app.home.adapter.PromoManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.text.RichMatch;
import app.text.RichTextManager;

import io.reactivex.plugins.RxJavaPlugins;

import app.session.CompetitionCache;

import app.util.ApkInstallUtils;
import app.util.AppHelper;
import app.util.FileUtils;

/**
 * Implementing Configuration.Provider lets WorkManager take its settings from
 * getWorkManagerConfiguration instead of its default configuration.
 */
public class CGXueBaApp extends Application implements Configuration.Provider {
    // region 字段

    private ImageConfig imageConfig;

    // endregion

    // region 初始化
    static {
        //启用向下拉动出现刷新控件
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(CGXueBaApp::createRefreshHeader);
        //自定义没有更多操作控件
        SmartRefreshLayout.setDefaultRefreshFooterCreator(CGXueBaApp::createRefreshFooter);
        // Cells that rely on DefaultCellConfig defaults inflate R.layout.cell_default and are
        // filled by bindViewText.
        DefaultCellConfig.setDefaultLayoutId(R.layout.cell_default);
        DefaultCellConfig.setDefaultBinder(CGXueBaApp::bindViewText);
    }

    /**
     * Reaches the FinalizerWatchdogDaemon singleton through its INSTANCE field. It first sets the
     * superclass's thread field to null, and only if that throws does it call the superclass's
     * stop() instead. Every failure is printed and swallowed, so startup goes on whether or not
     * the daemon was disabled.
     */
    private static void disableFinalizerWatchdog() {
        try {
            // 1. 获取 FinalizerWatchdogDaemon 类
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            // 2. 获取 INSTANCE 静态变量（FinalizerWatchdogDaemon 类内）
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object instance = field.get(null);

            try {
                // 3. 设置 thread=null
                if (clazz.getSuperclass() != null) {
                    Field threadField = clazz.getSuperclass().getDeclaredField("thread");
                    threadField.setAccessible(true);
                    threadField.set(instance, null);
                }
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    // 4. 调用 stop() 方法
                    Class daemonClass = clazz.getSuperclass();
                    // requireNonNull turns a missing superclass into a NullPointerException, which
                    // the catch just below prints.
                    Method stopMethod = Objects.requireNonNull(daemonClass)
                            .getDeclaredMethod("stop");
                    stopMethod.setAccessible(true);
                    stopMethod.invoke(instance);
                } catch (Exception stopException) {
                    stopException.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleUserClick(Context context, RichMatch itemData) {
        // The value from getColor is passed to CommunityPersonalActivityN.start only when it is
        // positive; for example, 0 or -5 shows the error toast instead.
        if (itemData.getColor() > 0) {
            CommunityPersonalActivityN.start(context, itemData.getColor());
        } else {
            AppHelper.showShortToast(context, "用户数据异常");
        }
    }

    /**
     * Called by SmartRefreshLayout for each layout that needs a default header; it sets a 50
     * height and the primary colors on that layout before returning the header.
     */
    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setHeaderHeight(50);
        layout.setPrimaryColorsId(
                R.color.indicator_color_agency,
                android.R.color.white);
        return new SimpleRefreshHeader(context);
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        layout.setFooterHeight(40);
        // This assigns a static field on ClassicsFooter, so the "no more" text applies to every
        // ClassicsFooter, not just the one being built.
        ClassicsFooter.REFRESH_FOOTER_NOTHING =  "没有更多啦～";
        return new CustomClassicsFooter(context)
                .setTextSizeTitle(13)
                .setAccentColorId(R.color.gray_text_color)
                .setSpinnerStyle(SpinnerStyle.Translate)
                .setFinishDuration(0);
    }

    /**
     * Only String items are written into R.id.textview, and other item types leave the view
     * untouched. Either way the method returns null.
     */
    private static TextBinder bindViewText(View view, Object item) {
        if (item instanceof String) {
            TextView textView = view.findViewById(R.id.textview);
            textView.setText((String) item);
        }
        return null;
    }

    private ImageConfig createImageConfig() {
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), which fits in an int. Doubling it
        // would overflow past Integer.MAX_VALUE.
        int diskCacheSizeBytes = 1024 * 1024 * 1024;
        return new ImageConfig.Builder(this)
                .setDiskCacheSize(diskCacheSizeBytes)
                .build();
    }

    private void setWebViewDataSuffix() {
        // 9.0+ 如果在非主进程之外的其他进程中，使用WebView时，需要通过后缀方式区分进程
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ApkInstallUtils.getProcessName(getApplicationContext());
            if (!getApplicationContext().getPackageName().equals(processName)) {
                try {
                    // setDataDirectorySuffix throws if WebView is already in use in this process;
                    // that exception is swallowed here.
                    WebView.setDataDirectorySuffix(processName);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.INFO)
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so ComponentManager is ready before onCreate and before any
        // provider or component created during startup.
        ComponentManager.init(this);
        //禁用FinalizerWatchdog看门狗检测
        disableFinalizerWatchdog();
    }
    // endregion

    public static ImageConfig getImageConfig(Context context) {
        // The application context must be a CGXueBaApp, or the cast throws ClassCastException. The
        // config is created on the first call and reused on later ones.
        CGXueBaApp app = (CGXueBaApp) context.getApplicationContext();
        ImageConfig config = app.imageConfig;
        if (config == null) {
            config = app.createImageConfig();
            app.imageConfig = config;
        }
        return config;
    }

    // region 上传相关


    public void showPhotoPicker() {
        // Two operations are built in a fixed order, 照片 then 拍照, and that order is what
        // PickerOperations receives.
        final List<OperationItem> operationList = new ArrayList<>();
        OperationItem item = new OperationItem();
        item.setIconRes(R.drawable.pic_28);
        item.setName("照片");
        operationList.add(item);
        item = new OperationItem();
        item.setIconRes(R.drawable.pic_29);
        item.setName("拍照");
        operationList.add(item);

        PickerOperations.setOperations(operationList);
    }
    // endregion

    // region 富文本相关

    public void initRichText() {
        // The mention formatter is registered under its class name as the key, and taps on matched
        // mentions go to handleUserClick.
        RichTextManager.getInstance()
                //添加@功能规则
                .registerRule(
                        MentionTextFormatter.class.getName(),
                        MentionTextFormatter.getInstance()
                                .setListener(CGXueBaApp::handleUserClick));
        //设置蓝色
        TopicTextFormatter.getInstance().setLinkColor(0xFF0FA8EB);
        //设置蓝色
        MentionTextFormatter.getInstance().setLinkColor(0xFF0FA8EB);
    }

    // endregion

    // region 初始化
    /**
     * 初始化服务
     */
    public void initServices() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The handler is initialised before uploadCrashFiles, so crash files saved earlier are
        // sent only after the handler is in place.
        crashHandler.init(this);
        crashHandler.uploadCrashFiles(this);
        // 初始化通知通道
        initNotificationChannels();
        //WebView进程后缀
        this.setWebViewDataSuffix();
    }

    //初始化通知通道
    private void initNotificationChannels() {
        // Notification channels exist only from API 26 on, so on older versions no channel is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppHelper.createNotificationChannel(getApplicationContext(), "CGXueBa_Community", "社区类信息");
            AppHelper.createNotificationChannel(getApplicationContext(), "CGXueBa_Recruitment", "招聘聊天信息");
            AppHelper.createNotificationChannel(getApplicationContext(), "CGXueBa_Consult", "客服聊天信息");
            AppHelper.createNotificationChannel(getApplicationContext(), "CGXueBa_OutSource", "外包聊天信息");
        }
    }
    // endregion

    // region 生命周期函数

    @Override
    public void onCreate() {
        super.onCreate();
        LogConfig.INSTANCE.setPlatform(1);

        initRichText();

        // The callbacks below track visible activities through AppHelper.toastStyle and report
        // when the one-key login screen appears or goes away.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The event is posted before the increment. The change from 0 to 1 started
                // activities marks a return to the foreground; for example, the counter goes 0 →
                // post → 1.
                if (AppHelper.toastStyle == 0) {//从后台切换回到前台
                    AppDataManager.getInstance().postEvent("start_from_phone_root", CommunityEvents.EMPTY);
                }
                //记录启动的Activity数
                AppHelper.toastStyle++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Both LoginAuthActivity classes are checked, so either login SDK's page sets the
                // flag and posts the resume event.
                if (activity instanceof LoginAuthActivity || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity) {
                    //设备处于One Key Login认证页面
                    SytaRexHelper.authDisabled = true;
                    AppDataManager.getInstance().postEvent("one_key_login_resume", CommunityEvents.EMPTY);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (activity instanceof LoginAuthActivity || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity) {
                    //设备离开One Key Login认证页面
                    AppDataManager.getInstance().postEvent("one_key_login_pause", CommunityEvents.EMPTY);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Decrement first, then test: stopping the last started activity takes the counter
                // from 1 to 0, which stops PromoManager.
                AppHelper.toastStyle--;
                if (AppHelper.toastStyle == 0) {//App退出到后台
                    PromoManager.getInstance().stop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // authDisabled goes back to false only when the login page is destroyed, so it
                // stays true while that page is merely paused.
                if (activity instanceof LoginAuthActivity || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity) {
                    //设备从One Key Login认证页离开
                    SytaRexHelper.authDisabled = false;
                    AppDataManager.getInstance().postEvent("one_key_login_destroy", CommunityEvents.EMPTY);
                }
            }
        });

        // The steps run in order on a ThreadManager thread, off the main thread, so onCreate
        // returns before cache restore, directory creation and emotion loading finish.
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                //数据读取
                CompetitionCache.getInstance().restoreFromPreferences(getApplicationContext());
                //创建图片目录
                ImageFileUtils.createPicDir(getApplicationContext());
                //初始化图片选择对话框
                showPhotoPicker();
                //加载表情名称
                EmotionHelper.loadEmotionNames(getApplicationContext());
                //应用启动时, 就应该创建存储文件的相关目录
                FileUtils.initDirectories(getApplicationContext());

                // The RxJava error handler is installed only when this background task reaches its
                // end. Errors that reach it go to handleError, whose body is empty.
                RxJavaPlugins.setErrorHandler(throwable -> handleError(throwable));
            }

            private void handleError(Throwable throwable) throws Exception {
                //异常处理, Rxjava如果遇到不能处理的异常会回调至此处
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory caches; disk caches are not affected.
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole Glide memory cache is cleared. trimMemory(level) is
        // then called for every level, including that one.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }
    // endregion
}
