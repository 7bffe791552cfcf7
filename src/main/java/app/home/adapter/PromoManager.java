/*
 * Queues home-screen popups so they appear one after another instead of stacking: version updates,
 * ads, coupon events, new-user and VIP notices, gift cards and homework correction prompts.
 * enqueue puts the first item straight into highPriorityQueue and sets busy; later items wait in
 * lowPriorityQueue while busy is true. The worker loop launched by start takes ready items and
 * posts dispatch to the main thread, which picks a show method by the item's type. Each popup's
 * dismiss path, and each early return when there is no usable activity, calls dispatchNext, which
 * moves one waiting item across or tells the IdleListeners that nothing is left. dismissAll
 * empties both queues and closes whatever is open, and stop wakes the loop with a StopSignal so it
 * can exit. Ads are also kept per user in ObjectCache until they are shown.
 */
package app.home.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityCallbacksAdapter;
import app.common.CommonActions;
import app.common.UrlConfig;
import app.dialog2.AdvertPopup;
import app.image.ImageLoader;
import app.selection.IdListHolder;
import app.selection.StopSignal;
import app.session.UserSession;
import app.util.ActionThrottle;
import app.util.AppHelper;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.util.ViewUtils;
import app.util2.AnimatorUtils;
import app.util2.AppUpdater;
import app.util2.Dialogs;

import apiconfig.RemoteApi;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.socket.BasicData;
import com.belvelix.cgxueba.view.coupon.view.CouponActivity;
import com.belvelix.cgxueba.widget.popup.GetGiftCardPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AccecptUserCouponsEventReq;
import net.evmedor.retrofit.bean.res.CouponEvent;
import net.evmedor.retrofit.bean.res.HomePageAdvertisingData;
import net.evmedor.retrofit.bean.res.HomeworkCorrection;
import net.evmedor.retrofit.bean.res.UserCouponEvent;

import callback.ResponseCallback;

import json.JsonUtils;

public class PromoManager {
    private static final PromoManager INSTANCE = new PromoManager();
    /**
     * enqueue drops new items once this many are waiting; the number matches lowPriorityQueue's
     * capacity.
     */
    private final int maxEvents = 10;
    /**
     * Guards the busy check and the queue hand-off in enqueue and dispatchNext, so two callers
     * cannot both see the queue idle and both push an item into highPriorityQueue.
     */
    private final Object lock = new Object();
    /**
     * Throttles repeated taps, keyed by the tapped view's id.
     */
    private final ActionThrottle clickFilter = new ActionThrottle();
    /**
     * Holds items that are ready to show, plus the StopSignal; the worker blocks on take until
     * something arrives. offer returns false and drops the item once the 5 slots are full.
     */
    private final ArrayBlockingQueue<Object> highPriorityQueue = new ArrayBlockingQueue<>(5);
    /**
     * Holds items waiting behind the popup currently shown; dispatchNext moves them across one at
     * a time in FIFO order.
     */
    private final ArrayBlockingQueue<Object> lowPriorityQueue = new ArrayBlockingQueue<>(10);
    /**
     * Told onIdle whenever the queue runs dry or an in-flight item is cancelled. The list is a
     * plain ArrayList and is iterated in place on whichever thread triggers the notification.
     */
    private final List<IdleListener> listeners = new ArrayList<>();
    public interface IdleListener {
        void onIdle();
    }
    /**
     * Belongs to couponDialog; both are created in showCouponEvent and set to null together when
     * that dialog is dismissed.
     */
    private CouponEventAdapter couponAdapter;
    private Dialog couponDialog;
    private AdvertPopup adDialog;
    private ActivityCallbacksAdapter adLifecycleCallback;
    private GetGiftCardPopup giftCardPopup;
    private Dialog newUserDialog;
    private Dialog vipDialog;
    private ActivityCallbacksAdapter giftCardLifecycleCallback;
    private Dialog correctionDialog;
    /**
     * Ads that have been enqueued but not yet shown. Each change is mirrored to ObjectCache under
     * the user id plus "sp_home_page_ad".
     */
    private List<HomePageAdvertisingData> adList;
    /**
     * Keeps the worker loop running and makes start and stop ignore repeated calls.
     */
    private boolean started;
    /**
     * True from the moment an item is handed to the worker until dispatchNext or dismissAll
     * clears it. While it is true, enqueue sends new items to lowPriorityQueue.
     */
    public static volatile boolean busy = false;

    /**
     * Private so that getInstance's single instance is the only one.
     */
    private PromoManager() {}

    public void enqueue(Object item) {
        // Rejects the item when 10 items are already waiting. An ad rejected here is also left out
        // of adList.
        if (lowPriorityQueue.size() >= maxEvents) {
            return;
        }
        synchronized (lock) {
            // Ads are recorded before they are queued so the cached list reflects everything still
            // pending; showHomeAd removes each one again when it is displayed.
            if (item instanceof HomePageAdvertisingData) {
                if (adList == null) {
                    adList = new ArrayList<>();
                }
                adList.add((HomePageAdvertisingData) item);
                // The cache write needs a current activity as its context. Without one, adList
                // still grows in memory but the cache is not updated.
                if (AppHelper.getInstance().getCurrentActivity() != null) {
                    ObjectCache.putCachedObject(AppHelper.getInstance().getCurrentActivity(),
                            UserSession.getInstance().getUserId() + "sp_home_page_ad",
                            JsonUtils.toJson(adList));
                }
            }
            // With both queues empty and busy false, the item goes to highPriorityQueue and marks
            // the queue busy. A second item arriving while the first popup is open goes to
            // lowPriorityQueue instead.
            if ((busy || !highPriorityQueue.isEmpty())) {
                lowPriorityQueue.offer(item);
            } else {
                busy = true;
                highPriorityQueue.offer(item);
            }
        }
    }

    /**
     * Pending items are cleared before any dialog is closed. The dismiss handlers then call
     * dispatchNext, find nothing waiting, and notify the listeners instead of showing another
     * item.
     */
    public void dismissAll() {
        highPriorityQueue.clear();
        lowPriorityQueue.clear();
        // Listeners hear onIdle here only if an item was in flight.
        if (busy) {
            busy = false;
            for (IdleListener listener : listeners) {
                listener.onIdle();
            }
        }
        if (adDialog != null) {
            adDialog.setSuppressed(true);
            if (adDialog.isShowing()) {
                adDialog.dismiss();
            }
        }
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
        if (newUserDialog != null && newUserDialog.isShowing()) {
            newUserDialog.dismiss();
        }
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        if (giftCardPopup != null && giftCardPopup.isShowing()) {
            giftCardPopup.dismiss();
        }
        if (correctionDialog != null && correctionDialog.isShowing()) {
            correctionDialog.dismiss();
        }
    }

    /**
     * Repeated calls do nothing while started is true. The first call hands one long-running task
     * to ThreadManager.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        ThreadManager.getInstance().execute(new ComparableTask() {
            // Runs on the main thread. It matches the marker strings "registerSuccess" and
            // "hadBeenVip" by value and every other item by its type.
            private void dispatch(Object item) {
                if (item instanceof BasicData) {
                    showVersionUpdate((BasicData) item);
                } else if (item instanceof HomePageAdvertisingData) {
                    showHomeAd((HomePageAdvertisingData) item);
                } else if (item instanceof CouponEvent) {
                    showCouponEvent((CouponEvent) item);
                } else if ("registerSuccess".equals(item)) {
                    showNewUser();
                } else if ("hadBeenVip".equals(item)) {
                    showVipDialog();
                } else if (item instanceof IdListHolder) {
                    showGiftCard(((IdListHolder) item).ids);
                } else if (item instanceof HomeworkCorrection) {
                    showCorrection((HomeworkCorrection) item);
                }
            }
            @Override
            public void run() {
                while (started) {
                    try {
                        // Blocks until enqueue, dispatchNext or stop puts something into the
                        // queue.
                        Object item = highPriorityQueue.take();
                        // After stop, the wake-up item is checked. A StopSignal is discarded, a
                        // real item is put back so it is not lost, and the loop condition then
                        // ends the thread.
                        if (!started) {
                            if (!(item instanceof StopSignal)) {
                                highPriorityQueue.offer(item);
                            }
                            continue;
                        }
                        // busy is set again here because dismissAll may have cleared it between
                        // the enqueue and this take.
                        busy = true;
                        // The popup is built on the main thread. The worker does not wait for it
                        // and simply blocks on the next take until dispatchNext feeds the queue.
                        ThreadManager.getInstance().postToMain(() -> dispatch(item));
                    } catch (Exception e) {
                        busy = false;
                        for (IdleListener listener : listeners) {
                            listener.onIdle();
                        }
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns early when not started. Otherwise it clears the flag and offers a StopSignal so a
     * worker blocked in take wakes up and sees that started is false.
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        highPriorityQueue.offer(new StopSignal());
    }

    /**
     * Every popup calls this when it finishes. Under the lock, one waiting item moves to
     * highPriorityQueue and busy stays true; if nothing waits, busy is cleared and listeners are
     * told. Example: with A shown and B and C waiting, dismissing A moves B, dismissing B moves C,
     * and dismissing C fires onIdle.
     */
    public void dispatchNext() {
        synchronized (lock) {
            busy = false;
            if (!lowPriorityQueue.isEmpty()) {
                try {
                    busy = true;
                    // take cannot block here because the emptiness check and every offer to
                    // lowPriorityQueue run under the same lock.
                    highPriorityQueue.offer(lowPriorityQueue.take());
                } catch (InterruptedException e) {
                    busy = false;
                    e.printStackTrace();
                }
            } else {
                for (IdleListener listener : listeners) {
                    listener.onIdle();
                }
            }
        }
    }

    /**
     * onIdle may run on the worker thread, from its catch block, as well as on the thread that
     * calls dispatchNext or dismissAll.
     */
    public void addListener(IdleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IdleListener listener) {
        listeners.remove(listener);
    }

    private void onVipCloseClicked(View v) {
        vipDialog.dismiss();
    }

    private void onVipOkClicked(View v) {
        vipDialog.dismiss();
    }

    private void onCouponCloseClicked(View v) {
        couponDialog.dismiss();
    }

    private void onAcceptCouponsClicked(View v) {
        // Throttling by view id keeps rapid taps from sending several accept requests.
        if (clickFilter.isThrottledByCode(v.getId())) {
            return;
        }
        acceptCoupons();
    }

    private void onCorrectionOkClicked(View v) {
        correctionDialog.dismiss();
    }

    public static PromoManager getInstance() {
        return INSTANCE;
    }

    /**
     * AppUpdater is given dispatchNext as its listener so the queue advances once it finishes.
     * When checkUpdate returns false, the queue advances immediately instead.
     */
    private void showVersionUpdate(BasicData basicData) {
        AppUpdater appUpdater = new AppUpdater();
        appUpdater.setListener(this::dispatchNext);
        if (!appUpdater.checkUpdate(basicData.getVerAndroid())) {
            dispatchNext();
        }
    }

    private void showHomeAd(HomePageAdvertisingData ad) {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        // When there is no usable activity, the ad is skipped but stays in adList and in the
        // cache.
        if (activity == null || activity.isFinishing()) {
            dispatchNext();
            return;
        }
        // The ad is removed from the pending list and the cache before it is displayed.
        adList.remove(ad);
        ObjectCache.putCachedObject(activity, UserSession.getInstance().getUserId() + "sp_home_page_ad",
                JsonUtils.toJson(adList));
        adDialog = new AdvertPopup(activity, activity.getWindow().getDecorView());
        // Closes the ad popup whenever the hosting activity reports a resume.
        ActivityCallbacksAdapter adLifecycleCallback = new ActivityCallbacksAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (adDialog != null) {
                    adDialog.dismiss();
                }
            }
        };
        // Stored so that the dismiss handlers can unregister this same instance.
        this.adLifecycleCallback = adLifecycleCallback;
        // Only these two base activity types can take the callback; with any other activity the
        // popup is shown without it.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addLifecycleListener(adLifecycleCallback);
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).addActivityCallback(adLifecycleCallback);
        }
        // Both dismissal routes run the same cleanup: drop adDialog, unregister the resume
        // callback from the activity it was added to, and advance the queue.
        adDialog.setOnDismissListener(() -> onAdWindowDismissed(activity));
        adDialog.setDismissListener(() -> onAdCloseRequested(activity));
        adDialog.show(activity, ad);
    }

    private void onAdWindowDismissed(Activity activity) {
        adDialog = null;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeLifecycleListener(adLifecycleCallback);
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).removeActivityCallback(adLifecycleCallback);
        }
        this.adLifecycleCallback = null;
        dispatchNext();
    }

    private void onAdCloseRequested(Activity activity) {
        adDialog = null;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeLifecycleListener(adLifecycleCallback);
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).removeActivityCallback(adLifecycleCallback);
        }
        this.adLifecycleCallback = null;
        dispatchNext();
    }

    private void showVipDialog() {
        // The dialog is built once and reused while vipDialog is non-null. Dismissal sets it to
        // null, so the next VIP item builds a fresh dialog on the activity current at that time.
        if (vipDialog == null) {
            Activity activity = AppHelper.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                dispatchNext();
                return;
            }
            vipDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            View dialogView = View.inflate(activity, R.layout.dialog_vip, null);
            ImageView gradientImg = dialogView.findViewById(R.id.imgGradient);
            TextView titleTv = dialogView.findViewById(R.id.tvTitle);
            TextView contentTv = dialogView.findViewById(R.id.tvContent);
            gradientImg.setImageResource(R.mipmap.pop_img_congratulations);
            titleTv.setText(R.string.you_are_vip);
            contentTv.setText(R.string.once_upon_a_time_you_were_vip);
            ViewUtils.setGradientText(
                    titleTv,
                    ContextCompat.getColor(activity, R.color.c_7872dc),
                    ContextCompat.getColor(activity, R.color.c_0575e1)
            );
            ViewUtils.setGradientText(
                    contentTv,
                    ContextCompat.getColor(activity, R.color.c_7872dc),
                    ContextCompat.getColor(activity, R.color.c_0575e1)
            );
            dialogView.findViewById(R.id.iv_close_window).setOnClickListener(this::onVipCloseClicked);
            dialogView.findViewById(R.id.tvOk).setOnClickListener(this::onVipOkClicked);
            vipDialog.setOnDismissListener(this::onVipDialogDismissed);
            // Touches outside the dialog do not close it; closing goes through the close or OK
            // buttons, and both end in onVipDialogDismissed.
            vipDialog.setCanceledOnTouchOutside(false);
            vipDialog.setContentView(dialogView);
            Window dialogWindow = vipDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                // The width comes from the overall_w dimension instead of the screen width.
                p.width = activity.getResources().getDimensionPixelSize(R.dimen.overall_w);
                dialogWindow.setAttributes(p);
                dialogWindow.setBackgroundDrawableResource(R.color.dialog_bg);
            }
        }
        vipDialog.show();
    }

    private void onVipDialogDismissed(DialogInterface dialog) {
        vipDialog = null;
        dispatchNext();
    }

    /**
     * Builds a new dialog every time. It is not cancelable, so the back key does not close it and
     * the cross button is the way out.
     */
    private void showCouponEvent(CouponEvent couponEvent) {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            dispatchNext();
            return;
        }
        couponDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        View couponView = View.inflate(activity, R.layout.dialog_coupon_event, null);
        couponDialog.setContentView(couponView);
        couponDialog.setCancelable(false);
        couponDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = couponDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = ScreenUtils.getScreenWidth(activity);
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        couponDialog.setOnDismissListener(this::onCouponDialogDismissed);
        ImageView couponImg = couponView.findViewById(R.id.iv_coupon);
        RelativeLayout couponRltContent = couponView.findViewById(R.id.rlt_coupon_content);
        TextView couponTxtCount = couponView.findViewById(R.id.tv_coupon_dialog_count);
        TextView couponTxtGetCouponBtn = couponView.findViewById(R.id.tv_coupon_dialog_get_coupon);
        couponView.findViewById(R.id.iv_coupon_dialog_cross).setOnClickListener(this::onCouponCloseClicked);
        couponView.findViewById(R.id.tv_coupon_dialog_view_all).setOnClickListener(v -> onCouponViewAllClicked(activity, v));
        RelativeLayout.LayoutParams couponRltContentParams =
                (RelativeLayout.LayoutParams) couponRltContent.getLayoutParams();
        // Without an image URL, the image is hidden and the content moves to the top. Otherwise
        // the Glide listener collapses the image on failure or sets an adpt_168px top margin once
        // the bitmap is ready. Both callbacks return false so Glide still does its usual target
        // handling.
        if (TextUtils.isEmpty(couponEvent.getEventImageUrl())) {
            couponImg.setVisibility(View.GONE);
            couponRltContentParams.topMargin = 0;
            couponRltContent.setLayoutParams(couponRltContentParams);
        } else {
            ImageLoader.loadUrlCircleListener(
                    activity,
                    couponImg,
                    couponEvent.getEventImageUrl(),
                    R.mipmap.img_default_shape,
                    new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    couponImg.setVisibility(View.GONE);
                    couponRltContentParams.topMargin = 0;
                    couponRltContent.setLayoutParams(couponRltContentParams);
                    return false;
                }
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    couponImg.setVisibility(View.VISIBLE);
                    couponRltContentParams.topMargin =
                            activity.getResources().getDimensionPixelSize(R.dimen.adpt_168px);
                    couponRltContent.setLayoutParams(couponRltContentParams);
                    return false;
                }
            });
        }
        // The claim button starts enabled; updateCouponCount switches it to the received state
        // once nothing is left to claim.
        couponTxtGetCouponBtn.setText(R.string.get_coupon);
        couponTxtGetCouponBtn.setEnabled(true);
        couponTxtGetCouponBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
        couponTxtGetCouponBtn.setBackgroundResource(R.drawable.bg_btn);
        couponTxtGetCouponBtn.setOnClickListener(this::onAcceptCouponsClicked);
        RecyclerView couponEventRecyclerView = couponView.findViewById(R.id.vv_coupon_dialog_content_list);
        // The layout manager, divider and adapter are set up only when the list has no layout
        // manager yet; the adapter created in this branch is filled below.
        if (couponEventRecyclerView.getLayoutManager() == null) {
            couponEventRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            couponEventRecyclerView.addItemDecoration(
                    new DividerDecoration.Builder(activity)
                            .setColorRes(R.color.dialog_bg)
                            .setHeightRes(R.dimen.adpt_1px)
                            .build()
            );
            couponAdapter = new CouponEventAdapter(activity);
            couponAdapter.setCountListener(new ChapterPageListener(this));
            couponEventRecyclerView.setAdapter(couponAdapter);
        }
        RelativeLayout.LayoutParams couponEventRecyclerViewParams =
                (RelativeLayout.LayoutParams) couponEventRecyclerView.getLayoutParams();
        // WRAP_CONTENT is reset first, so only an overflow computed below fixes a height.
        couponEventRecyclerViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        couponEventRecyclerView.setLayoutParams(couponEventRecyclerViewParams);
        // Row heights plus dividers between rows. With 3 coupons, and if adpt_140px and adpt_1px
        // resolve to 140 and 1 pixels, this gives 3*140 + 2*1 = 422.
        int couponEventRecyclerViewRealHeight = activity.getResources()
                .getDimensionPixelSize(R.dimen.adpt_140px) * couponEvent.getUserCouponEvents()
                .size() +
                activity.getResources()
                        .getDimensionPixelSize(R.dimen.adpt_1px) * (couponEvent.getUserCouponEvents().size() - 1);
        // The cap is screen height minus adpt_380px, less another adpt_168px when an image header
        // is shown. On a 1920-pixel screen with those dimensions at 380 and 168 pixels, the cap is
        // 1372. A taller list is fixed at the cap and scrolls.
        int maxCouponEventRecyclerViewHeight = ScreenUtils.getScreenHeight(activity) -
                activity.getResources().getDimensionPixelSize(R.dimen.adpt_380px);
        if (!TextUtils.isEmpty(couponEvent.getEventImageUrl())) {
            maxCouponEventRecyclerViewHeight -=
                    activity.getResources().getDimensionPixelSize(R.dimen.adpt_168px);
        }
        if (couponEventRecyclerViewRealHeight > maxCouponEventRecyclerViewHeight) {
            couponEventRecyclerViewParams.height = maxCouponEventRecyclerViewHeight;
            couponEventRecyclerView.setLayoutParams(couponEventRecyclerViewParams);
        }
        // Clearing first keeps only this event's coupons in the list.
        couponAdapter.clear();
        couponAdapter.addAll(couponEvent.getUserCouponEvents());
        couponTxtCount.setText(activity.getString(
                R.string.you_have_coupon_whth_count,
                couponEvent.getUserCouponEvents().size()
        ));
        couponDialog.show();
    }

    /**
     * Both references are dropped so that updateCouponCount and the accept callback find no dialog
     * after it closes.
     */
    private void onCouponDialogDismissed(DialogInterface dialog) {
        couponDialog = null;
        couponAdapter = null;
        dispatchNext();
    }

    private void onCouponViewAllClicked(Activity activity, View v) {
        if (clickFilter.isThrottledByCode(v.getId())) {
            return;
        }
        CouponActivity.start(activity);
    }

    /**
     * Static entry point that forwards to the private updater on the given instance.
     */
    public static void refreshCouponCount(PromoManager manager, Integer count) {
        manager.updateCouponCount(count);
    }

    /**
     * Finds the views again through the dialog's decor view. Does nothing if the dialog is gone or
     * there is no usable activity.
     */
    private void updateCouponCount(Integer count) {
        if (couponDialog != null &&
                couponDialog.getWindow() != null &&
                couponDialog.getWindow().getDecorView() != null
        ) {
            Activity activity = AppHelper.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            View titleLayout = couponDialog.getWindow().getDecorView();
            TextView couponTxtCount = titleLayout.findViewById(R.id.tv_coupon_dialog_count);
            // A non-zero count only updates the count text. Zero switches to the received state,
            // showing how many items the adapter holds and disabling the button.
            if (count != 0) {
                couponTxtCount.setText(activity.getString(R.string.you_have_coupon_whth_count, count));
            } else {
                TextView couponTxtGetCouponBtn = titleLayout.findViewById(R.id.tv_coupon_dialog_get_coupon);
                couponTxtCount.setText(activity.getString(
                        R.string.coupon_count_received,
                        couponAdapter.getItemCount()
                ));
                couponTxtGetCouponBtn.setText(R.string.received);
                couponTxtGetCouponBtn.setBackgroundResource(R.drawable.bg_button_disable);
                couponTxtGetCouponBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
                couponTxtGetCouponBtn.setEnabled(false);
            }
        }
    }

    /**
     * Sends the ids of every coupon not yet accepted as one JSON array, together with the user id
     * and check code. With items 7 (accepted), 8 and 9, only 8 and 9 are sent.
     */
    private void acceptCoupons() {
        AccecptUserCouponsEventReq req = new AccecptUserCouponsEventReq(
                UserSession.getInstance().getCheckCode()
        );
        List<Integer> ids = new ArrayList<>();
        for (UserCouponEvent couponEvent : couponAdapter.getItems()) {
            if (!couponEvent.isAccepted()) {
                ids.add(couponEvent.getUserCouponEventId());
            }
        }
        req.setUserCouponEventIds(JsonUtils.toJson(ids.toArray()));
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().acceptUserCouponsEvent(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response data) {
                // The adapter check covers a dialog that was dismissed before the response
                // arrived. On success, every row is marked accepted and the dialog moves to the
                // received state.
                if (CommonActions.handleResponseCode(AppHelper.getInstance().getCurrentActivity(), data)
                        && couponAdapter != null) {
                    for (UserCouponEvent couponEvent: couponAdapter.getItems()) {
                        couponEvent.setAccepted(true);
                    }
                    couponAdapter.notifyDataSetChanged();
                    updateCouponCount(0);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(AppHelper.getInstance().getCurrentActivity(), message);
            }
        }
        , null);
    }

    /**
     * The popup and its resume callback are created only while giftCardPopup is null; each call
     * shows the popup with the given ids.
     */
    private void showGiftCard(List<Integer> ids) {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            dispatchNext();
            return;
        }
        if (giftCardPopup == null) {
            giftCardPopup = new GetGiftCardPopup(activity);
            // Dismisses the gift card popup whenever the hosting activity reports a resume.
            ActivityCallbacksAdapter giftCardLifecycleCallback = new ActivityCallbacksAdapter() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (giftCardPopup != null) {
                        giftCardPopup.dismiss();
                    }
                }
            };
            this.giftCardLifecycleCallback = giftCardLifecycleCallback;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).addLifecycleListener(giftCardLifecycleCallback);
            } else if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).addActivityCallback(giftCardLifecycleCallback);
            }
            // The dismiss handler keeps the activity the popup was created with, so cleanup
            // unregisters from that same activity.
            giftCardPopup.setOnDismissListener(() -> onGiftCardDismissed(activity));
        }
        giftCardPopup.showCouponPopup(activity.getWindow().getDecorView(), ids);
    }

    /**
     * Animations and any pending exchange are cancelled before the popup reference is dropped;
     * then the callback is unregistered and the queue advances.
     */
    private void onGiftCardDismissed(Activity activity) {
        giftCardPopup.cancelAnimations();
        giftCardPopup.cancelExchange();
        giftCardPopup = null;
        if (giftCardLifecycleCallback != null) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).removeLifecycleListener(giftCardLifecycleCallback);
            } else if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).removeActivityCallback(giftCardLifecycleCallback);
            }
            giftCardLifecycleCallback = null;
        }
        dispatchNext();
    }

    private void showCorrection(HomeworkCorrection homeworkCorrection) {
        // An existing dialog is reused as it was built, including its text, and is shown again
        // only if it is hidden.
        if (correctionDialog == null) {
            Activity activity = AppHelper.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                dispatchNext();
                return;
            }
            // Element 0 is the dialog and element 1 is its content view.
            Object[] result = Dialogs.createDefaultCustomDialog(
                    activity,
                    R.layout.dialog_message_center,
                    false
            );
            correctionDialog = (Dialog) result[0];
            View dialogView = (View) result[1];
            correctionDialog.setOnDismissListener(this::onCorrectionDismissed);
            TextView titleTv = dialogView.findViewById(R.id.tv_prompt_title);
            TextView contentTv = dialogView.findViewById(R.id.tv_prompt_content);
            titleTv.setText(homeworkCorrection.getPromptsTitle());
            contentTv.setText(homeworkCorrection.getPromptsContent());
            dialogView.findViewById(R.id.tv_prompt_ok).setOnClickListener(this::onCorrectionOkClicked);
        }
        if (!correctionDialog.isShowing()) {
            correctionDialog.show();
        }
    }

    private void onCorrectionDismissed(DialogInterface dialog) {
        correctionDialog = null;
        dispatchNext();
    }

    private void showNewUser() {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            dispatchNext();
            return;
        }
        // The new-user flag is cleared in UrlConfig and in the per-user cache as soon as a usable
        // activity is found, before any tap.
        UrlConfig.isNewUser = false;
        ObjectCache.putCachedObject(activity, UserSession.getInstance().getUserId() + "sp_is_new_user", false);
        if (newUserDialog == null) {
            newUserDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            View newUserView = View.inflate(activity, R.layout.dialog_registered_user, null);
            newUserDialog.setOnDismissListener(this::onNewUserDismissed);
            newUserView.findViewById(R.id.iv_get_novice_card).setOnClickListener(v -> onNewUserClaimClicked(activity, v));
            AnimatorUtils.rotate(newUserView.findViewById(R.id.iv_registered_user_light), 5000, -1, 0.0F, 359.0F);
            newUserDialog.setContentView(newUserView);
            newUserDialog.setCancelable(false);
            newUserDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = newUserDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.width = ScreenUtils.getScreenWidth(activity);
                // The status bar height is added so the transparent overlay spans the full screen
                // height.
                p.height = ScreenUtils.getScreenHeight(activity) + ScreenUtils.getStatusBarHeight(activity);
                dialogWindow.setAttributes(p);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // Avoids calling show again on a reused dialog that is already visible.
        if (!newUserDialog.isShowing()) {
            newUserDialog.show();
        }
    }

    private void onNewUserDismissed(DialogInterface dialog) {
        newUserDialog = null;
        dispatchNext();
    }

    /**
     * Throttled by view id. Dismissing here triggers onNewUserDismissed, which advances the queue,
     * and then the toast appears.
     */
    private void onNewUserClaimClicked(Activity activity, View v) {
        if (clickFilter.isThrottledByCode(v.getId())) {
            return;
        }
        newUserDialog.dismiss();
        AppHelper.showShortToast(activity, activity.getString(R.string.coupon_is_being_prepared));
    }
}
