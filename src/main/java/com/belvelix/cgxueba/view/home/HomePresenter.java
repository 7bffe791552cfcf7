/*
 * Runs the home screen's background work for the logged-in user and hands its results to the view,
 * the user session and shared caches. onPrepare fetches app settings and extra app info, loads
 * competition info, uploads stored video-watch records, uploads protocol acceptance once, and
 * refreshes user data. onResumed schedules a coupon check limited by a per-user daily counter and,
 * while the static alertFetched flag is true, fetches user alerts once. Coupon and alert results
 * are queued in PromoManager. A refreshed user with at least 100 unspent study coins gets a tip
 * dialog after a five-minute CountDownTimer, at most once per 24 hours.
 */
package com.belvelix.cgxueba.view.home;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.common.UrlConfig;
import app.community.reply3.CompetitionUtils;
import app.database.ConsultMessageDao;
import app.database.TalkContentStore;
import app.database.VideoWatchInfoDao;
import app.home.adapter.PromoManager;
import app.selection.IdListHolder;
import app.session.CompetitionCache;
import app.session.UserSession;
import app.util.ApkInstallUtils;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.util2.DateUtils;
import app.util2.SpUtils;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;
import apiconfig.RemoteApi;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ShowGoldToast;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.view.home.view.HomeResourceActivity;

import model.VideoWatchInfo;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AllowUserAndPrivacyProtocalReq;
import net.evmedor.retrofit.bean.req.GetUserAlertMessageReq;
import net.evmedor.retrofit.bean.req.GetUserCouponsEventReq;
import net.evmedor.retrofit.bean.req.UploadWatchVideoInfoReq;
import net.evmedor.retrofit.bean.res.AppAdditionalInformation;
import net.evmedor.retrofit.bean.res.AppSetInfo;
import net.evmedor.retrofit.bean.res.CouponEvent;
import net.evmedor.retrofit.bean.res.DailyTask;
import net.evmedor.retrofit.bean.res.LatestUserData;
import net.evmedor.retrofit.bean.res.UserAlertMessage;

import callback.ResponseCallback;

import util.DeviceInfoHelper;
import json.JsonUtils;

/**
 * @description: 首页presenter
 */
public class HomePresenter extends FragmentPresenter {
    /**
     * Set only by showCoinTip; onDestroyed nulls its dialog so that a later onFinish shows
     * nothing.
     */
    private CoinTipTimer coinTipTimer;
    private final ConsultMessageDao coinRepository;
    private final TalkContentStore taskRepository;
    private final VideoWatchInfoDao watchRecorder;
    /**
     * Static, so every presenter shares it; onResumed sets it to false before fetching, so alerts
     * load only once until it is set back to true.
     */
    public static boolean alertFetched = true;
    /**
     * Blocks a second protocol upload while one is in flight; onComplete and onError clear it.
     */
    private boolean uploadingProtocol;
    private final HomeView view;

    HomePresenter(HomeView view) {
        super(view);
        this.view = view;
        coinRepository = new ConsultMessageDao(context);
        taskRepository = new TalkContentStore(context);
        watchRecorder = new VideoWatchInfoDao(context);
    }

    /**
     * The cached flag is written only when handleResponseCode accepts the response, so an accepted
     * upload is never repeated and a failed one is retried on the next onPrepare.
     */
    private void uploadAcceptProtocol() {
        if (uploadingProtocol) {
            return;
        }
        if ((Boolean) ObjectCache.getCachedObjectOrDefault(context, "sp_had_upload_accept_protocol_state", Boolean.FALSE)) {
            return;
        }
        uploadingProtocol = true;
        AllowUserAndPrivacyProtocalReq req = new AllowUserAndPrivacyProtocalReq();
        req.setAppVersion(ApkInstallUtils.getVersionName(context));
        // The device id sent is the "macAddress" entry of the device info map.
        req.setDeviceId((String) DeviceInfoHelper.getInstance().getDeviceInfo().get("macAddress"));
        req.setUserId(UserSession.getInstance().getUserId());
        //上传用户是否阅读并同意协议
        RemoteApi.getInstance().allowUserAndPrivacyProtocal(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    ObjectCache.putCachedObject(context, "sp_had_upload_accept_protocol_state", Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onComplete() {
                uploadingProtocol = false;
            }

            @Override
            public void onError() {
                uploadingProtocol = false;
            }
        }, null);
    }

    /**
     * Each record is uploaded on its own and deleted only after its own upload succeeds, so failed
     * records stay stored for the next onPrepare.
     */
    private void uploadWatchRecords() {
        List<VideoWatchInfo> list = watchRecorder.getAllWatchInfos();
        if (ListUtils.isNotEmpty(list)) {
            for (VideoWatchInfo info : list) {
                uploadWatchInfo(info);
            }
        }
    }

    /**
     * The cached value is the count digit followed by the millis of the last successful fetch. For
     * example, "21700000000000" parses to count 2+1=3 and millis 1700000000000. A stamp from
     * another day resets the count to 1, and counts of 4 or more stop, so only counts 1 to 3 reach
     * fetchCouponEvent.
     */
    @SuppressLint("DefaultLocale")
    private void scheduleCouponCheck() {
        if (!UrlConfig.enableCache || UserSession.getInstance().getUser() == null) {
            return;
        }
        int count = 1;
        long millis = 0;
        final Object cached = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "_sp_home_page_get_coupon_count_time");
        if (cached != null) {
            try {
                String cachedValue = String.valueOf(cached);
                // Only the first character is read as the count, which holds because stored counts
                // stay between 1 and 3.
                count = Integer.parseInt(cachedValue.substring(0, 1)) + 1;
                millis = Long.parseLong(cachedValue.substring(1));
            } catch (NumberFormatException e) {
                count = 1;
            }
        }
        // Restarts the daily count when the stored stamp is not from today.
        if (!DateUtils.isTodayMillis(millis)) {
            count = 1;
        }
        if (count >= 4) {
            return;
        }
        final int finalCount = count;
        // Runs on the main looper 3000 ms later; count is copied to a final local because the
        // lambda cannot capture the reassigned variable.
        new Handler(Looper.getMainLooper()).postDelayed(() -> fetchCouponEvent(finalCount), 3000);
    }

    /**
     * Type 1 alerts queue the "hadBeenVip" marker, and type 2 alerts queue an IdListHolder of
     * their numeric ids. Other types are ignored.
     */
    private void fetchUserAlerts() {
        GetUserAlertMessageReq req = new GetUserAlertMessageReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().getUserAlertMessage(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // This callback checks the raw "00" result code instead of calling
                // handleResponseCode.
                if (!"00".equals(response.getResultCode())) {
                    return;
                }
                List<UserAlertMessage> list = JsonUtils.parseList(response.getData(), new TypeToken<List<UserAlertMessage>>() {
                });
                // A null or empty list ends here.
                if (!ListUtils.isNotEmpty(list)) {
                    return;
                }
                for (UserAlertMessage info : list) {
                    if (info.getType() == 1) {
                        PromoManager.getInstance().enqueue("hadBeenVip");
                    } else if (info.getType() == 2) {
                        IdListHolder holder = new IdListHolder();
                        List<Integer> ids = new ArrayList<>();
                        for (String id : info.getDatas()) {
                            try {
                                // Ids that do not parse as integers are skipped, so the holder may
                                // end up with fewer ids or none.
                                ids.add(Integer.parseInt(id));
                            } catch (Exception ignored) {
                            }
                        }
                        holder.ids = ids;
                        PromoManager.getInstance().enqueue(holder);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, null);
    }

    /**
     * Any successful response turns UrlConfig.enableCache off, which makes later
     * scheduleCouponCheck calls return early. The count stamp is written only when coupon events
     * are returned.
     */
    private void fetchCouponEvent(final int finalCount) {
        GetUserCouponsEventReq req = new GetUserCouponsEventReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().getUserCouponsEvent(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                UrlConfig.enableCache = false;
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                CouponEvent data = JsonUtils.parseObject(response.getData(), CouponEvent.class);
                if (data != null && ListUtils.isNotEmpty(data.getUserCouponEvents())) {
                    // "%d%d" joins count and millis, e.g. 2 and 1700000000000 become
                    // "21700000000000", which is the format scheduleCouponCheck parses back.
                    ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "_sp_home_page_get_coupon_count_time", String.format("%d%d", finalCount, System.currentTimeMillis()));
                    PromoManager.getInstance().enqueue(data);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, view.bindToLifecycle());
    }

    @Override
    public void onPrepare() {
        // Each request below runs independently; none of them waits for another.
        super.onPrepare();
        fetchAppAdditionalInfo();
        CompetitionUtils.loadCompetitionInfo(context);
        fetchAppSetInfo();
        uploadWatchRecords();
        uploadAcceptProtocol();
        refreshUserInfo();
    }

    @Override
    public void onDestroyed() {
        // Only the dialog reference is dropped. The timer still finishes and records the show
        // time, but onFinish then shows nothing.
        super.onDestroyed();
        if (coinTipTimer != null) {
            coinTipTimer.dialog = null;
            coinTipTimer = null;
        }
    }

    @Override
    public void onResumed() {
        // Nothing runs for a logged-out user.
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        scheduleCouponCheck();
        if (alertFetched) {
            alertFetched = false;
            fetchUserAlerts();
        }
    }

    private void onCourseClick(Dialog dialog, View v) {
        // Guards against a repeated tap on the same view id before starting the activity and
        // closing the dialog.
        if (ClickUtils.isFastClick(R.id.tv_course)) {
            return;
        }
        HomeCourseActivityN.start(context);
        dialog.dismiss();
    }

    private void onResourceClick(Dialog dialog, View v) {
        if (ClickUtils.isFastClick(R.id.tv_resource)) {
            return;
        }
        HomeResourceActivity.start(context);
        dialog.dismiss();
    }

    /**
     * Users with purview 1 count every unread consult message; other users count only those where
     * they are the consulter. Unread talk items are then added, e.g. 3 consult and 2 talk give 5.
     * A missing user gives 0.
     */
    int getCoinTotal() {
        if (UserSession.getInstance().getUser() == null) {
            return 0;
        }
        int total = 0;
        int count;
        if (UserSession.getInstance().hasPurview(1)) {
            count = (int) coinRepository.getUnreadCount();
        } else {
            count = (int) coinRepository.getUnreadCountByConsulter(UserSession.getInstance().getUserId());
        }
        total += count;
        total += taskRepository.countUnread();
        return total;
    }


    private void uploadWatchInfo(VideoWatchInfo info) {
        // Records without a user or without time segments are not sent and stay stored.
        if (UserSession.getInstance().getUser() != null && info.getTimeSegment() != null && info.getTimeSegment().length > 0) {
            UploadWatchVideoInfoReq req = new UploadWatchVideoInfoReq();
            req.setWatchTime(info.getWatchTime());
            req.setVideoId(info.getVideoId());
            req.setUserId(UserSession.getInstance().getUserId());
            req.setHadWatchTimeSegements(info.getTimeSegment());
            req.setDeviceId((String) DeviceInfoHelper.getInstance().getDeviceInfo().get("macAddress"));
            req.setCurrentWatchTimeLenth(info.getCurrentWatchTimeLength());
            req.setCheckCode(UserSession.getInstance().getCheckCode());

            RemoteApi.getInstance().uploadWatchVideoInfo(req, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (!CommonActions.handleResponseCode(context, response)) {
                        return;
                    }
                    // Deletes by both entry id and video id, so only the uploaded record is
                    // removed.
                    watchRecorder.deleteWatchInfo(info.getEntryId(), info.getVideoId());
                }

                @Override
                public void onFailure(String msg) {
                }
            }, null);
        }
    }

    /**
     * On an accepted response it updates the session user, caches its JSON under "userInfo", and
     * checks whether a coin tip is due.
     */
    public void refreshUserInfo() {
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        RemoteApi.getInstance().getLatestUserData(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                LatestUserData latestUser = JsonUtils.parseObject(response.getData(), LatestUserData.class);
                if (latestUser != null && UserSession.getInstance().getUser() != null) {
                    UserSession.getInstance().getUser().refresh(latestUser);
                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                    showCoinTip(latestUser.isConsumeStudyMoney(), latestUser.getStudyMoney());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, null);
    }

    /**
     * A tip needs consumeStudyMoney to be false, studyMoney to be at least 100, and a last-show
     * stamp of 0 or more than 86,400,000 ms old. For example, 150 coins last shown 25 hours ago
     * starts the timer, while 99 coins or a tip 2 hours ago stops here.
     */
    private void showCoinTip(boolean consumeStudyMoney, int studyMoney) {
        String key = UserSession.getInstance().getUserId() + "-coin_tip";
        if (consumeStudyMoney || studyMoney < 100) {
            return;
        }
        long lastShowTime = SpUtils.Companion.getInstance().get(context, key, "showCoinTipLastTimeShow", 0L);
        if (lastShowTime != 0 && System.currentTimeMillis() - lastShowTime < 24 * 60 * 60 * 1000L) {
            return;
        }

        // Duration and interval are both 300000 ms, so onFinish fires once after five minutes. The
        // dialog may be null if no live activity exists.
        coinTipTimer = new CoinTipTimer(createCoinTipDialog(studyMoney), key, 300000L, 300000L);
        coinTipTimer.start();
    }

    /**
     * onFinish stores the show time even when the dialog is null, so the 24-hour wait starts
     * either way.
     */
    class CoinTipTimer extends CountDownTimer {
        private Dialog dialog;
        private String spKey;

        CoinTipTimer(Dialog dialog, String spKey, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.spKey = spKey;
            this.dialog = dialog;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            SpUtils.Companion.getInstance().set(context, spKey, "showCoinTipLastTimeShow", System.currentTimeMillis());
            // 页面销毁后或无可用 Activity 时 dialog 为空
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Returns null when there is no user or when the current activity is missing or finishing.
     */
    private Dialog createCoinTipDialog(int studyMoney) {
        if (UserSession.getInstance().getUser() == null) {
            return null;
        }
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = View.inflate(activity, R.layout.dialog_coin_sub, null);

        TextView tvMsg = contentView.findViewById(R.id.tv_msg);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {

            // A transparent window background with a fixed 270 by 273 dp size lets the layout draw
            // its own frame.
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);

            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.height = ScreenUtils.dp2px(context, 273.0F);
            attributes.width = ScreenUtils.dp2px(context, 270.0F);
            dialogWindow.setAttributes(attributes);
        }
        String msg = "hello~你还有 " + studyMoney + " 学币未使用哦~快去这里看看吧！";
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        String sub = studyMoney + "";
        // The text before the number holds no digits, so indexOf finds the inserted number. For
        // 150, index is 10 and the orange span covers 10 to 13.
        int index = msg.indexOf(sub);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange_FF9800)), index,
                index + sub.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(builder);

        contentView.findViewById(R.id.tv_course).setOnClickListener(v -> onCourseClick(dialog, v));
        contentView.findViewById(R.id.tv_resource).setOnClickListener(v -> onResourceClick(dialog, v));
        contentView.findViewById(R.id.iv_close_coin_sub).setOnClickListener(v -> closeDialog(dialog, v));
        return dialog;
    }


    private static void closeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Type 0 compares today's topic count with its total, and type 1 compares today's reply count
     * with its total. If the count is over the total or the event asks for the simple form, a
     * short toast is shown; otherwise the gold message is shown. Missing task data also gives the
     * toast, and other types show nothing.
     */
    public void showGoldToast(ShowGoldToast event) {

        RemoteApi.getInstance().getUserCurrentDayPublishTopicAndReplyCount(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                DailyTask dailyTask = JsonUtils.parseObject(response.getData(), DailyTask.class);
                if (dailyTask != null) {
                    //0为发布作品，1为发布评论
                    if (event.getGetGoldType() == 0) {
                        if (dailyTask.getCurrentDayPublishTopicCount() > dailyTask.getPublishTopicTotal() || event.isUseSimple()) {
                            view.showShortToast(event.getSimpleMessage());

                        } else {
                            view.showGoldMessage(event.getTopMessage(), event.getGoldCount(), event.getBottomMessage());
                        }
                    } else if (event.getGetGoldType() == 1) {
                        if (dailyTask.getCurrentDayPublishReplyCount() > dailyTask.getPublishReplyTotal() || event.isUseSimple()) {
                            view.showShortToast(event.getSimpleMessage());

                        } else {
                            view.showGoldMessage(event.getTopMessage(), event.getGoldCount(), event.getBottomMessage());
                        }
                    }

                } else {
                    view.showShortToast(event.getSimpleMessage());

                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, null);

    }

    /**
     * On a "00" result it stores the out-source flag in CompetitionCache and ObjectCache and posts
     * it as "change_need_show_out_source". It also stores the black-user head image URL in
     * GlobalConfig.extra and the cache.
     */
    void fetchAppSetInfo() {
        RemoteApi.getInstance().getAppSetInfo(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if ("00".equals(response.getResultCode())) {
                    AppSetInfo appSetInfo = JsonUtils.parseObject(response.getData(), AppSetInfo.class);
                    if (appSetInfo != null) {
                        CompetitionCache.getInstance().setOutSourceEnabled(appSetInfo.isOutSourceModuleCouldPublic());
                        ObjectCache.putCachedObject(context, "sp_is_out_source_module_could_public", appSetInfo.isOutSourceModuleCouldPublic());
                        CompetitionCache.getInstance().setBlackUser(appSetInfo.isCGCompetitionSelectWorkPublic());
                        //切换黑名单用户头像
                        GlobalConfig.extra = ApiClient.resolveImageUrl(appSetInfo.getBlackUserHeadImgUrl());
                        ObjectCache.putCachedObject(context, "blackUserHeadImg", GlobalConfig.extra);
                        AppDataManager.getInstance().post("change_need_show_out_source", appSetInfo.isOutSourceModuleCouldPublic());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * On an accepted response it replaces UrlConfig.host with the out-source introduction web URL
     * whenever data parses.
     */
    private void fetchAppAdditionalInfo() {
        RemoteApi.getInstance().getAppAdditionalInformation(UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                AppAdditionalInformation data = JsonUtils.parseObject(response.getData(), AppAdditionalInformation.class);
                if (data != null) {
                    UrlConfig.host = data.getOutSourceIntroductionWebUrl();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, null);
    }
}
