/*
 * Base activity that hosts fragments. It runs setup hooks in a fixed order during onCreate and
 * forwards each lifecycle event to an optional presenter and to any registered callback adapters.
 * Fragments are tracked in two places: fragmentStack drives push/pop navigation, and the keyed
 * fragments array is used to broadcast permission results and activity results, to set hidden
 * state for ViewPager pages, and to remove everything at once. It also owns a loading dialog that
 * stays up for a minimum time, a reusable custom toast, and permission requests whose results fan
 * out to the presenter and to CoreFragment entries.
 */
package net.evmedor.androidbaseconfig.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import app.util.StatusBarUtil;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.ImmLeakFixer;
import app.util.ActionThrottle;

import app.base.CoreFragment;
import app.base.FragmentPresenter;
import app.base.PageView;
import app.base.ActivityCallbacksAdapter;

import app.dialog.LoadingDialogFragment;

import app.permission.Permission;
import app.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import net.evmedor.androidbaseconfig.R;

public abstract class BaseFragmentActivity extends RxFragmentActivity implements PageView {
    /**
     * Set true in onPause and false in onResume, and reported by isHiddenState.
     */
    protected boolean paused;
    /**
     * May stay null, and every use is null-checked; it gets onViewInit and onVisible only if one
     * of the onCreate hooks assigns it.
     */
    protected FragmentPresenter presenter;
    /**
     * Navigation stack whose top is the fragment that showFragment hides and popFragment removes;
     * it is created in onCreate, so those methods need onCreate to have run.
     */
    protected Stack<Fragment> fragmentStack;
    /**
     * Broadcast loops walk it by keyAt, while the ViewPager paths look values up using the page
     * position as the key.
     */
    protected SparseArray<Fragment> fragments;
    /**
     * Created in onCreate; until then removeAllFragments returns without doing anything.
     */
    protected ActionThrottle actionThrottle;
    /**
     * Stays null until the first addActivityCallback call, which is why every loop checks it with
     * ListUtils.isNotEmpty.
     */
    private List<ActivityCallbacksAdapter> activityCallbacks;

    // 切换时不隐藏的Fragment类型
    protected List<Class> keepClasses;

    /**
     * Self-reference set in onCreate and used as the Context for the custom toast and for
     * ImmLeakFixer.
     */
    protected BaseFragmentActivity activity;
    /**
     * Main-looper handler for delayed loading-dialog dismissal; onDestroy sets it to null, after
     * which hideLoading dismisses immediately.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Status-bar settings are read once in onCreate right after initConfig, so subclasses change
     * them there.
     */
    protected boolean statusBarEnabled = true;
    protected boolean statusBarTransparent = true;
    protected int statusBarColor = android.R.color.white;
    /**
     * The most recently shown rationale dialog, dismissed as soon as a permission result arrives.
     */
    private AlertDialog permissionDialog;
    private Toast toast;
    /**
     * Set while the custom toast is being built and shown under toastLock, so a nested call skips
     * instead of re-entering.
     */
    private boolean toastShowing;
    private LoadingDialogFragment loadingDialog;
    /**
     * Set by showLoading and read by hideLoading to enforce the 300 ms minimum display.
     */
    private long loadingShowTime;
    /**
     * Non-null once bindViewPager runs; onResume then sets firstResume flags per page.
     */
    private ViewPager viewPager;

    /**
     * Default no-op hooks; onCreate calls initConfig, initViews, handleIntent, initData and
     * loadData in that order.
     */
    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * Inflated in onCreate unless isCustomContentView returns true.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected void loadData() {
    }

    /**
     * Returning true skips both setContentView and ButterKnife binding, so the subclass must set
     * its content itself.
     */
    protected boolean isCustomContentView() {
        return false;
    }

    /**
     * Runs after the content view is set but before the status bar is styled and before
     * fragmentStack, fragments, keepClasses and actionThrottle exist, so those are still null
     * here.
     */
    protected void initConfig() {
    }

    @Override
    public boolean isHiddenState() {
        return paused;
    }

    /**
     * Runs from the delayed post in hideLoading, and uses dismissAllowingStateLoss because by then
     * the activity may already have saved its state; clearing the field makes the next showLoading
     * create a new dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog == null || isFinishing()) {
            return;
        }
        loadingDialog.dismissAllowingStateLoss();
        loadingDialog.onDestroy();
        loadingDialog = null;
    }

    /**
     * Called once for each emitted Permission: granted goes to onPermissionGranted, a refusal that
     * still allows a rationale goes to onPermissionDenied, and any other refusal goes to
     * onPermissionDeniedForever.
     */
    private void handlePermission(Permission permission) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (permission.granted) {
            onPermissionGranted(permission.name);
        } else if (permission.shouldShowRationale) {
            onPermissionDenied(permission.name);
        } else {
            onPermissionDeniedForever(permission.name);
        }
    }

    /**
     * Returns without starting anything when AppHelper.lock reports the target class name as
     * throttled; intents with no component skip that check, and the slide transition applies only
     * when the context is an Activity.
     */
    protected static void startActivityWithAnim(Context context, Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            if (AppHelper.lock.isThrottledByKey(intent.getComponent().getClassName())) {
                return;
            }
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out_20p);
        }
    }

    /**
     * Same as the two-argument version, except withAnim false starts the activity with no custom
     * transition.
     */
    protected static void startActivityWithAnim(Context context, Intent intent, boolean withAnim) {
        if (intent != null && intent.getComponent() != null) {
            if (AppHelper.lock.isThrottledByKey(intent.getComponent().getClassName())) {
                return;
            }
        }
        context.startActivity(intent);
        if (withAnim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out_20p);
        }
    }

    /**
     * The presenter is notified first, then every CoreFragment value in fragments in key order;
     * values of other types are skipped.
     */
    public void onPermissionDenied(String action) {
        if (presenter != null) {
            presenter.onPermissionDenied(action);
        }
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i));
                if (fragment instanceof CoreFragment) {
                    ((CoreFragment) fragment).onPermissionDenied(action);
                }
            }
        }
    }

    /**
     * Same fan-out order as onPermissionDenied: presenter first, then CoreFragment entries.
     */
    public void onPermissionDeniedForever(String action) {
        if (presenter != null) {
            presenter.onPermissionDeniedForever(action);
        }
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i));
                if (fragment instanceof CoreFragment) {
                    ((CoreFragment) fragment).onPermissionDeniedForever(action);
                }
            }
        }
    }

    /**
     * Same fan-out order as onPermissionDenied: presenter first, then CoreFragment entries.
     */
    public void onPermissionGranted(String action) {
        if (presenter != null) {
            presenter.onPermissionGranted(action);
        }
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i));
                if (fragment instanceof CoreFragment) {
                    ((CoreFragment) fragment).onPermissionGranted(action);
                }
            }
        }
    }

    @Override
    public void showShortToast(String message) {
        showToast(message, false);
    }

    /**
     * 删除所有Fragment
     */
    protected void removeAllFragments() {
        // The throttle key joins a fixed prefix with this instance's toString, so the throttle
        // applies per activity instance.
        if (actionThrottle == null || actionThrottle.isThrottledByKey("removeAllFragment" + this)) {
            return;
        }
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            // Iterates backward so remove(i) never shifts entries not yet visited; only adapters
            // whose enabled flag is false receive onActivityDestroyed and are dropped.
            for (int i = activityCallbacks.size() - 1; i >= 0; i--) {
                if (!activityCallbacks.get(i).enabled) {
                    activityCallbacks.get(i).onActivityDestroyed(this);
                    activityCallbacks.remove(i);
                }
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        CoreFragment fragment;
        for (int i = 0; i < fragments.size(); i++) {
            // Every value must be a CoreFragment or this cast throws ClassCastException.
            fragment = (CoreFragment) fragments.get(fragments.keyAt(i));
            if (fragment != null) {
                fragment.setHidden(true);
                fragment.removeAllChildFragments();
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
                // Running pending transactions after each commit makes each removal finish before
                // the next fragment is handled.
                fragmentManager.executePendingTransactions();
            }
        }
        // Cleared only after the loop, because the loop reads the array by keyAt.
        fragments.clear();
    }

    public void removeActivityCallback(ActivityCallbacksAdapter activityCallback) {
        // Does nothing when no callbacks have been registered.
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            activityCallbacks.remove(activityCallback);
        }
    }

    /**
     * replace() drops the container's previous fragments from the FragmentManager, but they stay
     * in fragmentStack; plain commit() throws IllegalStateException if called after the state is
     * saved.
     */
    public void addFragment(@IdRes int layoutId, Fragment fragment) {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(layoutId, fragment);
            transaction.commit();
            fragmentStack.push(fragment);
        }
    }

    @SuppressLint("CheckResult")
    public void requestPermissions(@NonNull String... permissions) {
        // Empty input does nothing, each emitted Permission is routed through handlePermission,
        // and exceptions thrown while building the request are printed and swallowed.
        if (permissions != null && permissions.length != 0) {
            try {
                PermissionRequest request = new PermissionRequest(this);
                request.permissions(permissions)
                        .subscribe(permission -> handlePermission(permission));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        if (isFinishing())
            return;

        // The dialog instance is reused across calls and shown under the activity's class name as
        // tag; loadingShowTime restarts on every call.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show(ft, this.getClass().getName());
        loadingShowTime = System.currentTimeMillis();
    }

    /**
     * Selecting a page posts the hidden-state update to the pager's message queue, so it runs
     * after the current callback returns rather than inside it.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (fragments == null) {
                    return;
                }
                viewPager.post(() -> updateHidden(position));
            }

            private void updateHidden(int position) {
                // Looks up keys 0 to size-1 as page positions: with keys 0, 1 and 2 and position 1
                // selected, 0 and 2 are set hidden and 1 visible.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        ((CoreFragment) fragments.get(i)).setHidden(i != position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The dialog has no buttons and cannot be cancelled, so it stays up until handlePermission
     * dismisses it; it is therefore shown before requestPermissions.
     */
    public void showPermissionDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("权限使用目的提示");
        builder.setMessage(message);
        permissionDialog = builder.show();

        // Window attributes are read after builder.show(), because that call creates the window;
        // the dialog is then moved to top-center.
        Window window = permissionDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    public void showToast(int msgResId) {
        // Resolves the string resource and shows it with the short duration.
        showToast(getString(msgResId), false);
    }

    public void showToast(String message, boolean longDuration) {
        // Finishing activities and null or empty messages show nothing.
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // With toastStyle 0 on API R or later, a plain system toast is shown instead, always with
        // short duration whatever longDuration says.
        if (AppHelper.toastStyle == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (toastLock) {
            if (!toastShowing) {
                synchronized (toastLock) {
                    toastShowing = true;
                    try {
                        View content;
                        // The custom toast is built once and reused, with only its text updated,
                        // so its duration is fixed by the first call and later longDuration values
                        // are ignored.
                        if (this.toast == null || this.toast.getView() == null) {
                            this.toast = new Toast(activity);
                            this.toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            this.toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                            content = View.inflate(activity, R.layout.custom_toast, null);
                            this.toast.setView(content);
                        } else {
                            content = this.toast.getView();
                        }
                        ((TextView) content.findViewById(R.id.customToast_message_tv)).setText(message);
                        this.toast.show();
                    } catch (Exception e) {
                    }
                    // Any exception while building or showing is swallowed, and the flag is reset
                    // either way so later toasts still work.
                    toastShowing = false;
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the slide used by startActivityWithAnim.
        overridePendingTransition(R.anim.slide_left_in_20p, R.anim.slide_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-null value in fragments receives the result after super has handled it.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i));
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which the framework requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (!isCustomContentView()) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initConfig();
        if (statusBarEnabled) {
            if (statusBarTransparent) {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, statusBarColor));
            } else {
                StatusBarUtil.setStatusBarColorNoTransparent(this, ContextCompat.getColor(this, statusBarColor));
            }
        }
        AppHelper.getInstance().pushActivity(this);

        activity = this;
        // These collections are created after initConfig, so only initViews and the hooks after it
        // can use them.
        fragmentStack = new Stack<>();
        fragments = new SparseArray<>();
        keepClasses = new ArrayList<>();
        actionThrottle = new ActionThrottle();
        initViews();
        handleIntent();
        initData();
        loadData();
        // The presenter receives onViewInit and onVisible only if a hook assigned it by this
        // point.
        if (this.presenter != null) {
            presenter.onViewInit();
            presenter.onVisible();
        }
    }

    @Override
    protected void onDestroy() {
        AppHelper.getInstance().popActivity(this);

        if (handler != null) {
            // Drops any pending delayed loading-dialog dismissal; the null handler then makes
            // hideLoading take the immediate path.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (presenter != null) {
            presenter.onDestroyed();
        }
        if (fragmentStack != null) {
            fragmentStack.clear();
        }
        if (fragments != null) {
            fragments.clear();
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
            toastShowing = false;
        }
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            // Unlike removeAllFragments, this notifies every adapter, whether or not it is
            // enabled, before clearing the list.
            for (int i = 0; i < activityCallbacks.size(); i++) {
                activityCallbacks.get(i).onActivityDestroyed(this);
            }
            activityCallbacks.clear();
        }
        ImmLeakFixer.fixImmLeak(activity);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading dialog is hidden when leaving the page, possibly through the delayed path,
        // before paused is set.
        hideLoading();
        paused = true;
        if (presenter != null) {
            presenter.onPaused();
        }
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            for (int i = 0; i < activityCallbacks.size(); i++) {
                activityCallbacks.get(i).onActivityPaused(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // All pages except the current item get setFirstResume(true): with keys 0 to 3 and current
        // item 2, pages 0, 1 and 3 get true and page 2 gets false.
        if (viewPager != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null) {
                    ((CoreFragment) fragments.get(i)).setFirstResume(i != viewPager.getCurrentItem());
                }
            }
        }
        if (presenter != null) {
            presenter.onResumed();
        }
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            for (int i = 0; i < activityCallbacks.size(); i++) {
                activityCallbacks.get(i).onActivityResumed(this);
            }
        }
    }

    @Override
    protected void onStart() {
        // Order matches the other lifecycle callbacks: super first, then the presenter, then
        // adapters in the order they were registered.
        super.onStart();
        if (presenter != null) {
            presenter.onStarted();
        }
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            for (int i = 0; i < activityCallbacks.size(); i++) {
                activityCallbacks.get(i).onActivityStarted(this);
            }
        }
    }

    @Override
    protected void onStop() {
        // Same forwarding order as onStart.
        super.onStop();
        if (presenter != null) {
            presenter.onStopped();
        }
        if (ListUtils.isNotEmpty(activityCallbacks)) {
            for (int i = 0; i < activityCallbacks.size(); i++) {
                activityCallbacks.get(i).onActivityStopped(this);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null || isFinishing())
            return;

        long nowTime = System.currentTimeMillis();
        // Shown at 1000 and hidden at 1120 gives a showTime of 120, so dismissal is posted 180 ms
        // later for 300 ms in total; a null handler falls through to the immediate dismiss.
        long showTime = nowTime - loadingShowTime;
        // 加载框至少显示300毫秒
        if (showTime < 300 && handler != null) {
            handler.postDelayed(() -> dismissLoadingDialog(), 300 - showTime);
            return;
        }
        loadingDialog.dismiss();
        loadingDialog.onDestroy();
        loadingDialog = null;
    }

    public void showFragment(@IdRes int layoutId, Fragment showFragment, boolean withAnim) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The current stack top is hidden, not removed, so popFragment can show it again.
        if (fragmentStack.size() >= 1) {
            if (withAnim) {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            }
            transaction.hide(fragmentStack.peek());
        }

        // An already-added fragment is removed and then added again in the same transaction, which
        // places it in layoutId.
        if (showFragment.isAdded()) {
            transaction.remove(showFragment);
        }

        transaction.add(layoutId, showFragment);

        // When finishing, the transaction is never committed and the stack is left unchanged.
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            fragmentStack.push(showFragment);
        }
    }

    public void addActivityCallback(ActivityCallbacksAdapter activityCallbacks) {
        // Null is ignored, and the same adapter added twice receives every event twice.
        if (activityCallbacks != null) {
            if (this.activityCallbacks == null) {
                this.activityCallbacks = new ArrayList<>();
            }
            this.activityCallbacks.add(activityCallbacks);
        }
    }

    public void showFragmentWithTag(@IdRes int layoutId, Fragment showFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> list = fragmentManager.getFragments();
        for (Fragment fragment : list) {
            // A non-empty keepClasses list means every fragment whose exact class is not listed is
            // passed to hide(), visible or not. Subclasses of a listed class do not match. An empty
            // list means only visible fragments are passed.
            if (keepClasses.size() > 0) {
                if (!keepClasses.contains(fragment.getClass())) {
                    transaction.hide(fragment);
                }
            } else {
                if (fragment.isVisible()) {
                    transaction.hide(fragment);
                }
            }
        }
        // indexOfValue compares by reference, so only the exact instance stored in fragments, and
        // already added, takes the show-only path.
        if (fragments.indexOfValue(showFragment) != -1 && showFragment.isAdded()) {
            transaction.show(showFragment);
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } else {
            try {
                // Otherwise the fragment is re-added under tag; if it is not added, any other
                // fragment that currently holds the tag is removed first, so the tag resolves to
                // showFragment.
                if (showFragment.isAdded()) {
                    transaction.remove(showFragment);
                } else {
                    Fragment temp = fragmentManager.findFragmentByTag(tag);
                    if (temp != null) {
                        transaction.remove(temp);
                    }
                }
                transaction.add(layoutId, showFragment, tag);
                if (!isFinishing()) {
                    transaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                // On any failure, a new transaction runs show() on showFragment and is committed
                // even if the activity is finishing.
                transaction = fragmentManager.beginTransaction();
                transaction.show(showFragment);
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    public void popFragment(boolean withAnim) {
        // With two or more entries, the top fragment is removed and the one below it is shown, so
        // [A, B] becomes [A] with A visible; with fewer entries the activity finishes.
        if (fragmentStack.size() >= 2) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (withAnim) {
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            }
            Fragment removeFragment = fragmentStack.pop();
            Fragment fragment = fragmentStack.peek();
            ft.remove(removeFragment).show(fragment).commit();
        } else {
            finish();
        }
    }

    protected void handleIntent() {
        // Passes the launch intent to the presenter; it runs once during onCreate, after
        // initViews.
        FragmentPresenter presenter = this.presenter;
        if (presenter != null)
            presenter.onNewIntent(getIntent());
    }

    protected static void startActivityByClass(Context context, Class activityClass) {
        // The explicit intent always has a component, so the throttle check in
        // startActivityWithAnim applies.
        startActivityWithAnim(context, new Intent(context, activityClass));
    }

    /**
     * Instance lock guarding the toast fields; it is initialized during construction even though
     * it is declared last.
     */
    private final Object toastLock = new Object();
}
