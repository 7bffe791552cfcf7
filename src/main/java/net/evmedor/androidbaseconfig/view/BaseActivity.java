/*
 * Base screen class. onCreate runs a fixed setup sequence: layout and view binding, status bar
 * colour, registration with AppHelper, then the subclass hooks and the presenter. Each later
 * lifecycle callback goes first to the optional FragmentPresenter, then to registered
 * ActivityCallbacks listeners. The class also owns a reusable loading dialog that stays up for a
 * minimum time, a system or custom toast, permission requests whose results reach presenter
 * callbacks, and static launch helpers that drop throttled launches by target class name and apply
 * slide transitions.
 */
package net.evmedor.androidbaseconfig.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.util.AppHelper;
import app.util.ActionThrottle;
import app.util.ImmLeakFixer;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.StatusBarUtil;

import app.base.ActivityCallbacks;
import app.base.FragmentPresenter;
import app.base.PageView;

import app.dialog.LoadingDialogFragment;

import app.permission.Permission;
import app.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.R;

/**
 * 所有Activity的基类，需要实现 getLayoutId()和initComponents(),bindEvents(),initData()函数
 */
public abstract class BaseActivity extends RxAppCompatActivity implements PageView {
    protected ActionThrottle helper;
    /**
     * True between onPause and onResume. isHiddenState reports it.
     */
    protected boolean paused;
    protected BaseActivity activity;
    protected boolean immersiveEnabled = true;
    protected boolean lightStatusBar = true;
    protected int statusBarColor = android.R.color.white;
    /**
     * Subclasses must assign this in initComponents or earlier for it to get the launch Intent and
     * the onViewInit call during onCreate. When null, every forwarding step is skipped.
     */
    protected FragmentPresenter presenter;
    private LoadingDialogFragment loadingDialog;
    /**
     * Wall-clock time of the last showLoading, used by hideLoading to keep the dialog up for its
     * minimum time.
     */
    private long lastDialogShowTime;
    private List<ActivityCallbacks> lifecycleListeners;
    private Toast toast;
    private boolean toastShowing;
    private AlertDialog permissionDialog;
    /**
     * Carries the delayed loading-dialog dismissals. onDestroy clears and nulls it, so any later
     * hideLoading dismisses at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Object toastLock = new Object();

    /**
     * Runs from the delayed post in hideLoading. It does nothing if the activity is finishing or
     * the dialog is already gone.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
    }

    protected abstract void initComponents();

    protected abstract void bindEvents();

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public boolean isHiddenState() {
        return paused;
    }

    @Override
    public void showShortToast(String message) {
        showToast(message, false);
    }

    public void showToastRes(int message) {
        showToast(getString(message), false);
    }

    /**
     * With the system style on Android 11 and later, a plain system toast is shown. Otherwise one
     * custom Toast is inflated on first use and reused, and only its text changes later, so the
     * duration set by withWindowManager on that first call sticks for later calls. toastShowing is
     * cleared as soon as show() returns, so it only turns away calls made while this block is
     * running. The inner synchronized block re-enters the same lock, which Java allows.
     */
    public void showToast(String text, boolean withWindowManager) {
        if (this.isFinishing() || TextUtils.isEmpty(text)) {
            return;
        }
        if (AppHelper.toastStyle == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  //系统样式且Android11以上时用系统自带的
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } else {
            synchronized (toastLock) {
                if (toastShowing) return;
                synchronized (toastLock) {
                    toastShowing = true;

                    try {
                        View v;
                        // The custom view is created only when no toast exists yet or the toast
                        // has lost its view.
                        if (toast != null && toast.getView() != null) {
                            v = toast.getView();
                        } else {
                            // Uses the activity field, which onCreate sets, so this branch needs
                            // onCreate to have finished.
                            toast = new Toast(activity);
                            toast.setDuration(withWindowManager ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                            v = View.inflate(activity, R.layout.custom_toast, null);
                            toast.setView(v);
                        }
                        TextView tv = v.findViewById(R.id.customToast_message_tv);
                        tv.setText(text);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    toastShowing = false;
                }
            }
        }
    }

    /**
     * Calls the parent finish directly, so the slide-out transition added in finish below is not
     * applied.
     */
    public void dismissDialog() {
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in_20p, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // An early return skips everything below: no layout, no AppHelper registration, and
        // activity stays null.
        if (shouldSkipCreate()) {
            return;
        }
        // When content is deferred, the subclass must call setContentView and bind views itself.
        if (!isContentDeferred()) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initViews();
        if (immersiveEnabled) {
            if (lightStatusBar) {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, statusBarColor));
            } else
                StatusBarUtil.setStatusBarColorNoTransparent(this, ContextCompat.getColor(this, statusBarColor));
        }
        // The order below matters. initComponents creates views and the presenter, dispatchIntent
        // hands the Intent to that presenter, then listeners are bound and data loaded.
        activity = this;
        AppHelper.getInstance().pushActivity(this);
        helper = new ActionThrottle();
        initComponents();
        dispatchIntent();
        bindEvents();
        initData();
        // onViewInit prepares the presenter (FragmentPresenter's default runs onPrepare), once.
        if (presenter != null) {
            presenter.onViewInit();
        }
    }

    /**
     * Return true to skip the automatic setContentView(getLayoutId()) and ButterKnife binding in
     * onCreate.
     */
    protected boolean isContentDeferred() {
        return false;
    }

    protected void initViews() {

    }

    protected boolean shouldSkipCreate() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops a delayed loading-dialog dismissal from running after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        AppHelper.getInstance().popActivity(this);
        if (presenter != null) {
            presenter.onDestroyed();
        }

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        // Each listener gets onActivityDestroyed, then the list is emptied. The index loop rereads
        // size on every pass.
        if (ListUtils.isNotEmpty(lifecycleListeners)) {
            int index = 0;
            for (; index < lifecycleListeners.size(); index++) {
                lifecycleListeners.get(index).onActivityDestroyed(this);
            }
            lifecycleListeners.clear();
        }
        ImmLeakFixer.fixImmLeak(activity);
        super.onDestroy();
    }

    protected int applyTitleBarInset(View toolbarView) {
        return applyStatusBarInset(toolbarView, true);
    }

    /**
     * Sets the bar height to toolbar_height plus the status bar height and returns it. For
     * example, with a 168 px toolbar and a 72 px status bar the height becomes 240. With
     * autoResize the view fits system windows. Otherwise 72 px is added to its top padding, and
     * that is added again on every call.
     */
    protected int applyStatusBarInset(View barView, boolean autoResize) {
        int statusBarH = ScreenUtils.getStatusBarHeight(this);
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + statusBarH;
        barView.getLayoutParams().height = defaultSize;
        if (autoResize) {
            barView.setFitsSystemWindows(true);
        } else {
            barView.setPadding(barView.getPaddingStart(), barView.getPaddingTop() + statusBarH, barView.getPaddingEnd(), barView.getPaddingBottom());
        }
        return defaultSize;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog before the screen goes to the background.
        hideLoading();
        paused = true;
        if (presenter != null) {
            presenter.onPaused();
        }

        if (ListUtils.isNotEmpty(lifecycleListeners)) {
            int index = 0;
            for (; index < lifecycleListeners.size(); index++) {
                lifecycleListeners.get(index).onActivityPaused(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (presenter != null) {
            presenter.onResumed();
        }

        // Listeners are called after the presenter, in the order they were registered.
        if (ListUtils.isNotEmpty(lifecycleListeners)) {
            int index = 0;
            for (; index < lifecycleListeners.size(); index++) {
                lifecycleListeners.get(index).onActivityResumed(this);
            }
        }
    }

    /**
     * Called once from onCreate with the launch Intent. It can be overridden to change how the
     * Intent reaches the presenter.
     */
    protected void dispatchIntent() {
        if (presenter != null) {
            presenter.onNewIntent(getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStarted();
        }

        if (ListUtils.isNotEmpty(lifecycleListeners)) {
            int index = 0;
            for (; index < lifecycleListeners.size(); index++) {
                lifecycleListeners.get(index).onActivityStarted(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStopped();
        }

        if (ListUtils.isNotEmpty(lifecycleListeners)) {
            int index = 0;
            for (; index < lifecycleListeners.size(); index++) {
                lifecycleListeners.get(index).onActivityStopped(this);
            }
        }
    }

    /**
     * Keeps the dialog visible for at least 300 ms. If it was shown at t=1000 and hide is called
     * at t=1120, delayTime is 120 and dismissal is posted for 180 ms later. Once onDestroy has
     * nulled the handler, it dismisses immediately.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && !isFinishing()) {
            long currentTime = System.currentTimeMillis();
            long delayTime = currentTime - lastDialogShowTime;

            // 加载框至少显示300毫秒
            if (delayTime < 300 && handler != null) {
                handler.postDelayed(this::dismissLoadingDialog, 300 - delayTime);
            } else {
                loadingDialog.dismiss();
                loadingDialog.onDestroy();
                loadingDialog = null;
            }
        }
    }

    @SuppressLint("CheckResult")
    public void requestPermissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        try {
            new PermissionRequest(this)
                    .permissions(permissions)
                    .subscribe(this::showPermissionResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any rationale dialog first, then routes the result. Granted calls
     * presenter.onPermissionGranted through showWarning. Denied with rationale calls
     * onPermissionDenied through showInfo. Otherwise it calls onPermissionDeniedForever through
     * showError.
     */
    private void showPermissionResult(Permission permission) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (permission.granted) {
            showWarning(permission.name);
        } else if (permission.shouldShowRationale) {
            showInfo(permission.name);
        } else {
            showError(permission.name);
        }
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // A dialog that is already showing is left alone, so repeated calls do not stack dialogs
        // or reset the timer.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(true);
        }
        // The fragment tag is this activity's class name. The show time is recorded for the
        // minimum-display rule in hideLoading.
        loadingDialog.show(transaction, getClass().getName());
        lastDialogShowTime = System.currentTimeMillis();
    }

    /**
     * Shows a non-cancellable dialog near the top of the screen. Keeping it in permissionDialog
     * lets showPermissionResult close it once the user answers.
     */
    public void showPermissionRationale(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("权限使用目的提示");
        dialogBuilder.setMessage(message);
        permissionDialog = dialogBuilder.show();
        Window window = permissionDialog.getWindow();
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }

    public void showInfo(String message) {
        if (presenter != null) {
            presenter.onPermissionDenied(message);
        }
    }

    public void showError(String error) {
        if (presenter != null) {
            presenter.onPermissionDeniedForever(error);
        }
    }

    public void showWarning(String message) {
        if (presenter != null) {
            presenter.onPermissionGranted(message);
        }
    }

    /**
     * Nulls are ignored and duplicates are kept, so a listener added twice is called twice. The
     * list is created on first add.
     */
    public void addLifecycleListener(ActivityCallbacks listener) {
        if (listener != null) {
            if (lifecycleListeners == null) {
                lifecycleListeners = new ArrayList<>();
            }
            lifecycleListeners.add(listener);
        }
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeLifecycleListener(ActivityCallbacks listener) {
        if (ListUtils.isNotEmpty(lifecycleListeners)) {
            lifecycleListeners.remove(listener);
        }
    }

    /**
     * The throttle check applies only to explicit Intents. A throttled target class name makes the
     * call return without launching. The slide-in transition is applied only when the context is
     * an Activity.
     */
    protected static void startActivitySafely(Context context, Intent intent) {
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                String className = componentName.getClassName();
                if (AppHelper.lock.isThrottledByKey(className)) {
                    return;
                }
            }
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out_20p);
        }
    }

    /**
     * Same as the two-argument version, except the transition is applied only when setTransition
     * is true.
     */
    protected static void startActivitySafely(Context context, Intent intent, boolean setTransition) {
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                String className = componentName.getClassName();
                if (AppHelper.lock.isThrottledByKey(className)) {
                    return;
                }
            }
        }
        context.startActivity(intent);
        if (setTransition && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out_20p);
        }
    }

    protected static void startActivity(Context context, Class clazz) {
        startActivitySafely(context, new Intent(context, clazz));
    }

    /**
     * Uses the same class-name throttle, then launches for a result with the slide-in transition.
     */
    protected static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                String className = componentName.getClassName();
                if (AppHelper.lock.isThrottledByKey(className)) {
                    return;
                }
            }
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out_20p);
    }
}
