/*
 * Holds process-wide competition, version, region and job-category data in one lazily created
 * instance, along with flags for blacklisting and the outsourcing module. restoreFromPreferences
 * is the startup path. It runs one-time wipes of cached user data and of the database when stored
 * flags are below their thresholds; otherwise it restores the user into UserSession and trims
 * stored records. It then reloads versions, competition info and per-user message counts from
 * ObjectCache. The competition predicates all read the single competitionInfo and return false
 * while it is null, so they depend on the restore or setCompetitionInfo having run first.
 * UserSession reads the outsourcing flag through a package-private getter.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import app.common.UrlConfig;

import apiconfig.GlobalConfig;

import app.database.BrowseRecordDao;
import app.database.ConsultantMsgBriefCache;
import app.database.DraftBoxDao;
import app.database.MessagePushCheckDao;
import app.database.PushCheckStore;

import app.db.AppDatabaseHelper;

import json.JsonUtils;

import app.util.ObjectCache;

import java.util.List;

import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import net.evmedor.retrofit.bean.res.CityRelationArea;
import net.evmedor.retrofit.bean.res.JobCategory;
import net.evmedor.retrofit.bean.res.ProvinceContainCities;
import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.VersionData;

/**
 * 全局配置信息（单例模式）
 * 存储应用运行时的配置数据，如版本信息、分类数据、活动信息等
 */
public class CompetitionCache {

    /**
     * Created on the first getInstance call and kept for the life of the process; the private
     * constructor makes this the only instance.
     */
    private static CompetitionCache instance;

    // 工作版本信息
    private VersionData workVersion;
    // 学校版本信息
    private VersionData schoolVersion;
    // 场惯网活动信息
    private CGWangCompetitionInfo competitionInfo;
    // 省份城市数据
    private List<ProvinceContainCities> provinces;
    // 城市列表
    private List<CityRelationArea> cityRelations;
    // 职位类型列表
    private List<JobCategory> jobCategories;
    // 是否为黑名单用户
    private boolean blackUser;
    // 是否开放外包模块
    private boolean outSourceEnabled;

    /**
     * 获取单例实例
     */
    public static CompetitionCache getInstance() {
        if (instance == null) {
            instance = new CompetitionCache();
        }
        return instance;
    }

    /**
     * 获取竞赛信息
     */
    public CGWangCompetitionInfo getCompetitionInfo() {
        return competitionInfo;
    }

    /**
     * 获取投票类型（无竞赛信息时默认为3）
     */
    public int getVoteType() {
        // Without competition info the vote type falls back to 3; otherwise the value comes
        // straight from the info object.
        return competitionInfo == null ? 3 : competitionInfo.getVoteType();
    }

    /**
     * 获取城市关系列表
     */
    public List<CityRelationArea> getCityRelations() {
        return cityRelations;
    }

    /**
     * 获取职位类型列表
     */
    public List<JobCategory> getJobCategories() {
        return jobCategories;
    }

    /**
     * 获取省份城市列表
     */
    public List<ProvinceContainCities> getProvinces() {
        return provinces;
    }

    /**
     * 从SharedPreferences恢复缓存数据
     */
    public void restoreFromPreferences(Context context) {
        // Default for every integer lookup below, so a missing key reads as 0; the user and
        // database wipe checks therefore fire on a fresh install.
        int initialVal = 0;
        // 删除用户相关缓存数据
        int deleteUserFlag = (int) ObjectCache.getCachedObjectOrDefault(context, "deleteUserFlag", initialVal);
        // A stored flag below 18, including the default 0, means the one-time user wipe has not
        // run: userInfo and checkCode are removed and the flag becomes 18, so later starts take
        // the restore branch. On the wiping run no user or check code is loaded here.
        if (deleteUserFlag < 18) {
            // 删除用户相关缓存
            ObjectCache.removeCachedObject(context, "userInfo");
            ObjectCache.removeCachedObject(context, "checkCode");
            // 删除完成后，刷新删除标识
            ObjectCache.putCachedObject(context, "deleteUserFlag", 18);
        } else {
            String objUserInfoString = (String) ObjectCache.getCachedObjectOrDefault(context, "userInfo", "");
            if (!TextUtils.isEmpty(objUserInfoString)) {
                // The JSON that UserSession.saveUserInfo writes under userInfo is parsed back into
                // a User; setUser also tags crash reports with that user's id.
                UserSession.getInstance().setUser(JsonUtils.fromJson(objUserInfoString, User.class));

                // The new-user flag is stored per user, keyed by the restored user id followed by
                // sp_is_new_user, so it must be read after setUser; when the key is absent
                // UrlConfig.isNewUser keeps its prior value.
                Object objIsNewUser = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "sp_is_new_user");
                if ((objIsNewUser != null)) {
                    UrlConfig.isNewUser = (Boolean) objIsNewUser;
                }
            } else {
                // An empty or missing userInfo clears the session user, so getUserId becomes 0 for
                // the per-user keys read further down.
                UserSession.getInstance().setUser(null);
            }
            UserSession.getInstance().setCheckCode((String) ObjectCache.getCachedObjectOrDefault(context, "checkCode", ""));
        }

        // 删除数据库相关数据
        int deleteDbFlag = (int) ObjectCache.getCachedObjectOrDefault(context, "deleteDbFlag", initialVal);
        // Same pattern with threshold 14: the first qualifying start deletes the whole database
        // file and records 14, and no trimming is done on that run.
        if (deleteDbFlag < 14) {
            AppDatabaseHelper.getInstance(context).deleteDatabaseFile(context);
            // 刷新删除标识
            ObjectCache.putCachedObject(context, "deleteDbFlag", 14);
        } else {
            // 清理历史缓存数据
            // 清理浏览记录
            new BrowseRecordDao(context).trimRecords();
            // 清理消息推送检查记录（只保留最近500条）
            new MessagePushCheckDao(context).trimToLimit(500);
            // 清理推送检查记录（只保留最近100条）
            new PushCheckStore(context).trimPushChecks(100);
            // 清理两类聊天简要信息
            ConsultantMsgBriefCache consultantMsgBriefCache = new ConsultantMsgBriefCache(context);
            // One instance serves both trims; the boolean picks which set of briefs is cut.
            consultantMsgBriefCache.trimBriefs(false);
            consultantMsgBriefCache.trimBriefs(true);
            // 清理聊天草稿箱（只保留最近100条）
            new DraftBoxDao(context).trimToLimit(100);
        }

        // 获取工作版本
        String objVerWorkString = (String) ObjectCache.getCachedObjectOrDefault(context, "verWork", "");
        // Each cached JSON string is parsed only when non-empty, so a missing key leaves the
        // current field (null on first start) untouched rather than clearing it.
        if (!TextUtils.isEmpty(objVerWorkString)) {
            this.setWorkVersion(JsonUtils.fromJson(objVerWorkString, VersionData.class));
        }
        // 获取学校版本
        String objVerSchoolString = (String) ObjectCache.getCachedObjectOrDefault(context, "verSchool", "");
        if (!TextUtils.isEmpty(objVerSchoolString)) {
            this.setSchoolVersion(JsonUtils.fromJson(objVerSchoolString, VersionData.class));
        }
        // 获取黑名单用户头像
        String strBlackUserHeadImg = (String) ObjectCache.getCachedObjectOrDefault(context, "blackUserHeadImg", "");
        if (!TextUtils.isEmpty(strBlackUserHeadImg)) {
            // The blacklisted-user avatar goes into GlobalConfig.extra, not into any field here;
            // blackUser itself is not restored and changes only through setBlackUser.
            GlobalConfig.extra = strBlackUserHeadImg;
        }
        // 获取竞赛信息
        String strCGWangCompetitionInfo = (String) ObjectCache.getCachedObjectOrDefault(context, "sp_cgwang_competition_info", "");
        if (!TextUtils.isEmpty(strCGWangCompetitionInfo)) {
            // Assigned directly, with the same effect as setCompetitionInfo.
            this.competitionInfo = JsonUtils.fromJson(strCGWangCompetitionInfo, CGWangCompetitionInfo.class);
        }
        // 获取评论消息数量
        int nCommentCount = (int) ObjectCache.getCachedObjectOrDefault(context, UserSession.getInstance().getUserId() + "commentCount", initialVal);
        UserSession.getInstance().setCommentCount(context, nCommentCount);
        // 获取通知消息数量
        int nNotificationCount = (int) ObjectCache.getCachedObjectOrDefault(context, UserSession.getInstance().getUserId() + "notificationCount", initialVal);
        UserSession.getInstance().setNotificationCount(context, nNotificationCount);
        // 获取订单消息数量
        int nOrderCount = (int) ObjectCache.getCachedObjectOrDefault(context, UserSession.getInstance().getUserId() + "orderCount", initialVal);
        UserSession.getInstance().setOrderCount(context, nOrderCount);
        // 获取类聊消息数量
        int nComplexCount = (int) ObjectCache.getCachedObjectOrDefault(context, UserSession.getInstance().getUserId() + "complexCount", initialVal);
        UserSession.getInstance().setComplexCount(context, nComplexCount);
        // 获取总消息数量
        int nTotalCount = (int) ObjectCache.getCachedObjectOrDefault(context, UserSession.getInstance().getUserId() + "totalCount", initialVal);
        // The per-kind setters above may raise and persist totalCount as they go, and this call
        // then overwrites it with the stored total. Example starting from 0, with stored counts 2
        // and 3 and stored total 4: setCommentCount raises the total to 2, setNotificationCount
        // raises it to 5, and setTotalCount sets it back to 4.
        UserSession.getInstance().setTotalCount(context, nTotalCount);
        // A missing key defaults to false; the stored value must be a Boolean for the cast to
        // succeed.
        boolean isOutSourceEnabled = (Boolean) ObjectCache.getCachedObjectOrDefault(context, "sp_is_out_source_module_could_public", Boolean.FALSE);
        this.outSourceEnabled = isOutSourceEnabled;
    }

    private CompetitionCache() {}

    /**
     * 获取学校版本信息
     */
    public VersionData getSchoolVersion() {
        return schoolVersion;
    }

    /**
     * 获取工作版本信息
     */
    public VersionData getWorkVersion() {
        return workVersion;
    }

    /**
     * 是否为黑名单用户
     */
    public boolean isBlackUser() {
        return blackUser;
    }

    /**
     * 是否为有效的推广投票
     */
    public boolean isPromotedVoteActive() {
        // Like the other competition predicates, this is false whenever no competition info is
        // loaded and otherwise delegates to the matching flag on the info object.
        return competitionInfo != null && competitionInfo.isCurrentIsPublishPromotedVote();
    }

    /**
     * 是否为竞赛标签 （返回false代表不属于活动，返回true代表属于该活动）
     */
    public boolean isCompetitionTag(int nCompetitionTagId) {
        // Compares the given id with the loaded competition's tag id; with no info every id
        // returns false.
        return competitionInfo != null && competitionInfo.getCompetitionTagId() == nCompetitionTagId;
    }

    /**
     * 是否开放外包模块
     */
    boolean isOutSourceEnabled() {
        // Package-private and read by UserSession.isCgwUser, where true makes that check pass even
        // with no user.
        return outSourceEnabled;
    }

    /**
     * 是否为有效的投稿
     */
    public boolean isContributeActive() {
        return competitionInfo != null && competitionInfo.isCurrentIsCgwangContribute();
    }

    /**
     * 是否为抽奖时间段
     */
    public boolean isLotteryTimeSpan() {
        return competitionInfo != null && competitionInfo.isCGCompetitionLotteryTimeSpanFromKFC();
    }

    /**
     * 是否为发表作品时间段
     */
    public boolean isPublishWorksActive() {
        return competitionInfo != null && competitionInfo.isCurrentIsPublishWorks();
    }

    /**
     * 设置黑名单用户标识
     */
    public void setBlackUser(boolean blackUser) {
        this.blackUser = blackUser;
    }

    /**
     * 设置竞赛信息
     */
    public void setCompetitionInfo(CGWangCompetitionInfo competitionInfo) {
        this.competitionInfo = competitionInfo;
    }

    /**
     * 是否为有效的竞赛
     */
    public boolean isCgwangCompetitionActive() {
        return competitionInfo != null && competitionInfo.isCurrentIsCgwangCompetion();
    }

    /**
     * 是否为有效的投票
     */
    public boolean isCgwangVoteActive() {
        return competitionInfo != null && competitionInfo.isCurrentIsCgwangVote();
    }

    /**
     * 设置城市关系列表
     */
    public void setCityRelations(List<CityRelationArea> cityRelations) {
        this.cityRelations = cityRelations;
    }

    /**
     * 设置职位类型列表
     */
    public void setJobCategories(List<JobCategory> jobCategories) {
        this.jobCategories = jobCategories;
    }

    /**
     * 设置是否开放外包模块
     */
    public void setOutSourceEnabled(boolean outSourceEnabled) {
        this.outSourceEnabled = outSourceEnabled;
    }

    /**
     * 设置省份城市列表
     */
    public void setProvinces(List<ProvinceContainCities> provinces) {
        this.provinces = provinces;
    }

    /**
     * 设置学校版本信息
     */
    public void setSchoolVersion(VersionData schoolVersion) {
        this.schoolVersion = schoolVersion;
    }

    /**
     * 设置工作版本信息
     */
    public void setWorkVersion(VersionData workVersion) {
        this.workVersion = workVersion;
    }

}
