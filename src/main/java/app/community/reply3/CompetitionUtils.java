/*
 * Checks whether an add on a challenge may go ahead, optionally with a toast. It also fetches
 * competition info from the remote API and pushes it into the in-memory cache, persistent object
 * storage and an app-wide event.
 */
package app.community.reply3;

import android.content.Context;

import app.bus.AppDataManager;
import app.session.CompetitionCache;
import app.util.AppHelper;
import app.util.ObjectCache;

import apiconfig.RemoteApi;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;

import callback.ResponseCallback;

import json.JsonUtils;

public class CompetitionUtils {
    public static boolean canOperate(Context context, boolean isAdd, int challengeId) {
        return canOperateShowToast(context, isAdd, challengeId, true);
    }

    /**
     * Only an add with a challengeId of zero or below fails the check, and only then is a toast
     * shown, if showToast is set. The return value is the check negated: true in that failing
     * case, false in every other case. canOperate is this call with showToast on.
     */
    public static boolean canOperateShowToast(Context context, boolean isAdd, int challengeId, boolean showToast) {
        boolean result = true;
        if (isAdd) {
            if (challengeId <= 0) {
                result = false;
            }
        }

        if (!result && showToast) {
            AppHelper.showShortToast(context, "未审核通过，暂时无法操作");
        }

        return !result;
    }

    /**
     * @desc : 加载大赛信息
     */
    public static void loadCompetitionInfo(Context context){
        RemoteApi.getInstance().getCurrentIsCompetition(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if ("00".equals(response.getResultCode())) {
                    CGWangCompetitionInfo competitionInfo= JsonUtils.fromJson(response.getData(),CGWangCompetitionInfo.class);
                    // 更新缓存
                    CompetitionCache.getInstance().setCompetitionInfo(competitionInfo);
                    // The cache was set above even for a null parse result; storage and the
                    // contribute-period event need a parsed object.
                    if (competitionInfo!=null){
                        // 更新存储
                        ObjectCache.putCachedObject(context, "sp_cgwang_competition_info"
                                , response.getData());
                        // 通知当前是否处于贡献期
                        AppDataManager.getInstance().post("change_is_throne_cup_contribute_time",competitionInfo.isCurrentIsCgwangContribute());
                    }
                }
            }
            // Failures leave the cache, storage and listeners untouched.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }
}
