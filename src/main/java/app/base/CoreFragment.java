/*
 * Base page fragment that inflates its layout once and keeps it in rootView. On first creation it
 * runs the subclass hooks and the presenter's setup, then loads data at once or, with lazy
 * loading, on the first setUserVisibleHint(true). A FragmentPresenter, when a subclass sets one,
 * receives each lifecycle step and the permission results. Permission results are also pushed down
 * to child CoreFragments held in the childFragments registry. The hidden, wasHidden and
 * firstResume flags are updated from onPause, onResume, onHiddenChanged and an optional bound
 * ViewPager, and they feed isHiddenState. It also shows toasts and a loading dialog that stays up
 * at least 300 ms.
 */
package app.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.ActionThrottle;
import app.util.AppHelper;

import com.trello.rxlifecycle2.components.support.RxFragment;
import app.dialog.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.R;

public abstract class CoreFragment extends RxFragment implements PageView {
    /**
     * Time in milliseconds of the last showLoading call; hideLoading measures the 300 ms minimum
     * display from it.
     */
    private long lastShowTime;
    protected Unbinder unbinder;
    protected FragmentActivity hostActivity;
    protected LoadingDialogFragment loadingDialog;
    /**
     * Created in the first onCreateView, so removeAllChildFragments returns early before then.
     */
    protected ActionThrottle guard;
    /**
     * True only on the onCreateView call that inflated rootView; later calls reuse the view and
     * skip every init hook.
     */
    protected boolean firstCreate;
    protected View rootView;
    /**
     * Set once the init hooks have run; setUserVisibleHint and refreshData load nothing before it.
     */
    protected boolean viewCreated;
    /**
     * Makes the lazy load happen once; refreshData does not check it.
     */
    protected boolean dataLoaded;
    /**
     * Subclasses may clear this to keep the ButterKnife binding in place during onDestroy.
     */
    protected boolean unbindOnDestroy = true;
    /**
     * Overwritten in the first onCreateView by the needLazyLoad argument, default true, whenever
     * arguments exist.
     */
    protected boolean lazyLoad = true;
    protected boolean hidden;
    /**
     * Created in onCreate and set to null in onDestroy; some methods walk it by keyAt, others read
     * keys 0 to size-1 as page positions.
     */
    protected SparseArray<Fragment> childFragments;
    protected FragmentPresenter presenter;
    /**
     * Main-thread handler for the delayed loading dismissal; onDestroy empties its queue and sets
     * it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private Toast toast;
    /**
     * Keeps a second showToast from re-entering while one toast is being built and shown.
     */
    private boolean toastShowing;
    /**
     * Last value given to onHiddenChanged; it makes onResume leave hidden untouched and counts
     * toward isHiddenState.
     */
    private boolean wasHidden;
    /**
     * While true, onResume does not reset hidden to false; a parent with a bound ViewPager sets it
     * for off-screen pages.
     */
    private boolean firstResume = true;

    private ViewPager viewPager;

    /**
     * Keys of children that were visible when this fragment was hidden, so only those are shown
     * again when it reappears.
     */
    private final List<Integer> pendingPositions = new ArrayList<>();

    /**
     * Gives onArgumentsReady a fresh empty Bundle when the fragment has no arguments, so
     * presenters never receive null.
     */
    private Bundle argsOrEmpty() {
        Bundle b = getArguments();
        return b == null ? new Bundle() : b;
    }

    /**
     * Delayed dismissal posted by hideLoading; dismissAllowingStateLoss keeps a dismissal that
     * lands after state saving from throwing, and nothing happens once the activity is finishing.
     */
    private void releaseLoading() {
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
    }

    /* ---------- 事件分发 / 子 Fragment 管理 ---------- */

    public void onPermissionDenied(String msg) {
        // Presenter first, then each child CoreFragment in registry order, which forwards to its
        // own presenter and children, so the whole tree is reached depth first.
        if (presenter != null) {
            presenter.onPermissionDenied(msg);
        }
        if (childFragments != null) {
            for (int i = 0; i < childFragments.size(); i++) {
                Fragment f = childFragments.get(childFragments.keyAt(i));
                if (f instanceof CoreFragment) {
                    ((CoreFragment) f).onPermissionDenied(msg);
                }
            }
        }
    }

    /**
     * Same presenter-then-children order as onPermissionDenied.
     */
    public void onPermissionDeniedForever(String msg) {
        if (presenter != null) {
            presenter.onPermissionDeniedForever(msg);
        }
        if (childFragments != null) {
            for (int i = 0; i < childFragments.size(); i++) {
                Fragment f = childFragments.get(childFragments.keyAt(i));
                if (f instanceof CoreFragment) {
                    ((CoreFragment) f).onPermissionDeniedForever(msg);
                }
            }
        }
    }

    /**
     * Same presenter-then-children order as onPermissionDenied.
     */
    public void onPermissionGranted(String msg) {
        if (presenter != null) {
            presenter.onPermissionGranted(msg);
        }
        if (childFragments != null) {
            for (int i = 0; i < childFragments.size(); i++) {
                Fragment f = childFragments.get(childFragments.keyAt(i));
                if (f instanceof CoreFragment) {
                    ((CoreFragment) f).onPermissionGranted(msg);
                }
            }
        }
    }

    /**
     * Each CoreFragment child is marked hidden and emptied of its own children before it is
     * removed, and executePendingTransactions applies each removal before the next one. Returns
     * early while guard is null, and when the throttle reports the key built from this fragment's
     * string form as throttled.
     */
    public void removeAllChildFragments() {
        if (guard == null) {
            return;
        }
        if (!guard.isThrottledByKey("removeAllFragment" + this)) {
            if (childFragments == null) {
                return;
            }
            try {
                FragmentManager cfm = getChildFragmentManager();
                for (int i = 0; i < childFragments.size(); i++) {
                    // A child that fails to be removed is logged and the loop goes on with the
                    // next; the registry is cleared in any case.
                    Fragment f = childFragments.get(childFragments.keyAt(i));
                    if (f != null) {
                        try {
                            if (f instanceof CoreFragment) {
                                ((CoreFragment) f).setHidden(true);
                                ((CoreFragment) f).removeAllChildFragments();
                            }
                            cfm.beginTransaction().remove(f).commitAllowingStateLoss();
                            cfm.executePendingTransactions();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                childFragments.clear();
            }
        }
    }

    /* ---------- ViewPager 联动 ---------- */

    public void bindViewPager(ViewPager viewPager) {
        // Stored so onResume can compare children with the pager's current item.
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Reads children by key 0 to size-1 as page positions. With pages at keys 0, 1 and 2
            // and position 1 selected, keys 0 and 2 become hidden and key 1 visible; null entries
            // are skipped.
            private void updateVisibility(int position) {
                for (int i = 0; i < childFragments.size(); i++) {
                    if (childFragments.get(i) == null) {
                        continue;
                    }
                    ((CoreFragment) childFragments.get(i)).setHidden(i != position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (childFragments == null) {
                    return;
                }
                // Applied on a later pass of the pager's message queue, not inside the selection
                // callback.
                viewPager.post(() -> updateVisibility(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /* ---------- UI 辅助：Toast / Loading ---------- */

    @Override
    public void showShortToast(String msg) {
        showToast(msg, false);
    }

    /**
     * Skips finishing activities and empty or null text. With AppHelper.toastStyle 0 on API 30 or
     * later it shows a plain short system toast whatever isLong says. Otherwise one custom-view
     * toast is built and reused, with its duration fixed when it is first built.
     */
    public void showToast(String msg, boolean isLong) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (AppHelper.toastStyle == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (lock) {
            if (!toastShowing) {
                synchronized (lock) {
                    toastShowing = true;
                    try {
                        View view;
                        // Rebuilds only when no toast exists or its view is gone; otherwise just
                        // the message text changes.
                        if (toast == null || toast.getView() == null) {
                            toast = new Toast(hostActivity);
                            toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                            view = View.inflate(hostActivity, R.layout.custom_toast, null);
                            toast.setView(view);
                        } else {
                            view = toast.getView();
                        }
                        ((TextView) view.findViewById(R.id.customToast_message_tv)).setText(msg);
                        toast.show();
                    } catch (Exception ignored) {
                    }
                    // Reached after success or a swallowed exception, so the next call can show
                    // again.
                    toastShowing = false;
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null && getActivity().isFinishing()) return;
        // The dialog instance is reused, shown through the child fragment manager under the
        // concrete class name as tag, and time-stamped for hideLoading.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show(ft, getClass().getName());
        lastShowTime = System.currentTimeMillis();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            long now = System.currentTimeMillis();
            // Keeps the dialog up at least 300 ms: shown at t=1000 and hidden at t=1100, the
            // dismissal is posted with a 200 ms delay. After onDestroy the handler is null, so an
            // early hide falls through to immediate dismissal.
            if (now - lastShowTime < 300 && handler != null) {
                handler.postDelayed(this::releaseLoading, 300 - (now - lastShowTime));
                return;
            }
            loadingDialog.dismiss();
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * Called with argsOrEmpty() in the first onCreateView, after initData and before bindViews.
     */
    public void initPresenter(Bundle bundle) {
        if (presenter != null) {
            presenter.onArgumentsReady(bundle);
        }
    }

    /* ---------- 生命周期 & 可见性 ---------- */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to every non-null child, CoreFragment or not.
        if (childFragments != null) {
            for (int i = 0; i < childFragments.size(); i++) {
                Fragment f = childFragments.get(childFragments.keyAt(i));
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only created when missing, so a registry already filled is kept.
        if (childFragments == null) {
            childFragments = new SparseArray<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView lives until onDestroy, so a recreated view reuses it and only redoes the
        // ButterKnife binding.
        if (rootView == null) {
            firstCreate = true;
            rootView = inflater.inflate(getLayoutId(), null);
        } else {
            firstCreate = false;
            // Drops the previous binding before binding the same root again.
            if (unbinder != null && !isRetainView()) {
                unbinder.unbind();
            }
        }
        if (!isRetainView()) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        hostActivity = getActivity();
        // Order on first creation: initData, initPresenter, bindViews, initViews, then
        // presenter.onViewInit.
        if (firstCreate) {
            guard = new ActionThrottle();
            initData();
            initPresenter(argsOrEmpty());
            bindViews(rootView);
            initViews();
            if (presenter != null) {
                presenter.onViewInit();
            }
            viewCreated = true;
            // needLazyLoad overrides any value given through setLazyLoad, defaulting to true when
            // absent from a non-null Bundle.
            if (getArguments() != null) {
                lazyLoad = getArguments().getBoolean("needLazyLoad", true);
            }
            // With lazy loading off, or the page already visible, data loads now and dataLoaded
            // blocks a second load from setUserVisibleHint.
            if (!lazyLoad || getUserVisibleHint()) {
                dataLoaded = true;
                lazyLoadData();
                if (presenter != null) {
                    presenter.onVisible();
                }
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once and only after the view exists; a hint set before onCreateView is picked up
        // there through getUserVisibleHint.
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            dataLoaded = true;
            lazyLoadData();
            if (presenter != null) {
                presenter.onVisible();
            }
        }
    }

    /**
     * 视图已创建时重新加载数据
     */
    public void refreshData() {
        if (!viewCreated) {
            return;
        }
        // Ignores dataLoaded, so every call reloads and reports the page as visible to the
        // presenter again.
        lazyLoadData();
        if (presenter != null) {
            presenter.onVisible();
        }
    }

    @Override
    public void onDestroy() {
        // Emptying the queue drops any pending delayed dismissal, and with handler null
        // hideLoading stops posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Methods that check childFragments for null skip child dispatch from here on.
        childFragments.clear();
        childFragments = null;
        if (presenter != null) {
            presenter.onDestroyed();
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        try {
            // Retained views are never unbound here, and unbindOnDestroy false keeps the binding
            // too.
            if (unbindOnDestroy && unbinder != null && !isRetainView()) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isRetainView()) {
                unbinder = null;
            }
        }
        // A later onCreateView on this instance would inflate and run the init hooks anew.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding records each child not already hidden in pendingPositions, then hides it and
        // sends it onHiddenChanged(true); showing restores only the recorded keys. With children
        // at keys 0 and 1 and only key 0 visible, hiding records 0, and showing later unhides key
        // 0 and leaves key 1 hidden.
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        wasHidden = hidden;
        if (childFragments == null) {
            return;
        }
        for (int i = 0; i < childFragments.size(); i++) {
            if (childFragments.get(i) == null) {
                continue;
            }
            if (!hidden) {
                for (int p : pendingPositions) {
                    if (p == i) {
                        ((CoreFragment) childFragments.get(i)).setHidden(false);
                        childFragments.get(i).onHiddenChanged(false);
                        break;
                    }
                }
            } else {
                if (!((CoreFragment) childFragments.get(i)).hidden) {
                    pendingPositions.add(i);
                    ((CoreFragment) childFragments.get(i)).setHidden(true);
                    childFragments.get(i).onHiddenChanged(true);
                }
            }
        }
        // This fragment then runs its own onPause or onResume; pendingPositions is cleared only
        // after onResume, once the loop above has used it.
        if (hidden) {
            onPause();
        } else {
            onResume();
            pendingPositions.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog and marks the page hidden before telling the presenter.
        hideLoading();
        hidden = true;
        if (presenter != null) {
            presenter.onPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, or after onHiddenChanged left wasHidden set, hidden keeps its
        // value; any other resume marks the page visible.
        if (firstResume || wasHidden) {
            firstResume = false;
        } else {
            hidden = false;
        }
        // Keys 0 to size-1 are compared with the pager's current item as page positions.
        if (viewPager != null && childFragments != null) {
            for (int i = 0; i < childFragments.size(); i++) {
                // 非当前页：首次 resume
                // 当前页　：保持可见
                ((CoreFragment) childFragments.get(i)).setFirstResume(i != viewPager.getCurrentItem());
            }
        }
        if (presenter != null) {
            presenter.onResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStarted();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStopped();
        }
    }

    /* ---------- 公共能力：子类可选择覆写 ---------- */

    protected Boolean isRetainView() {
        // Returning true stops onCreateView from binding or unbinding ButterKnife and keeps
        // onDestroy from unbinding or clearing unbinder.
        return false;
    }

    /**
     * True makes this fragment's next onResume leave hidden as it is.
     */
    public void setFirstResume(boolean firstResume) {
        this.firstResume = firstResume;
    }

    /**
     * Changes only the flag; no lifecycle callback runs.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isHiddenState() {
        // True if any of the three holds: the hidden flag, no user-visible hint, or a last
        // onHiddenChanged(true).
        return hidden || !getUserVisibleHint() || wasHidden;
    }

    @Override
    public void finish() {
    }

    /* ---------- 子类必须实现的钩子 ---------- */

    protected abstract int getLayoutId();

    /**
     * Runs first in the init sequence, before the presenter receives arguments.
     */
    protected abstract void initData();

    /**
     * Receives the inflated rootView after initPresenter has run.
     */
    protected abstract void bindViews(View rootView);

    protected abstract void initViews();

    /**
     * Called at creation or on the first visible hint, and on every refreshData; empty by default.
     */
    protected void lazyLoadData() {
    }
}
