/*
 * Keeps the logged-in user, session credentials and per-kind unread message counts in one eagerly
 * created instance. The four count setters clamp negatives to 0, recompute their sum and raise
 * totalCount only when that sum is larger. Each value is persisted to ObjectCache under a key
 * prefixed by the current user id. setTotalCount and recalculateTotalCount are the ways to lower
 * the total. Because the prefix comes from getUserId, setUser must run before counts are written,
 * or they land under the 0 prefix. CompetitionCache restores this state at startup, and its
 * outsourcing flag feeds isCgwUser.
 */
package app.session;

import android.content.Context;

import com.belvelix.cgxueba.utils.socket.BasicData;
import com.tencent.bugly.crashreport.CrashReport;

import json.JsonUtils;

import app.util.ObjectCache;

import java.util.List;

import net.evmedor.retrofit.bean.res.Purview;
import net.evmedor.retrofit.bean.res.PurviewData;
import net.evmedor.retrofit.bean.res.User;

/**
 * 用户会话管理（单例模式）
 * 存储当前登录用户的会话信息和状态
 */
public class UserSession {

    /**
     * Built at class load, so getInstance needs no null check or locking.
     */
    private static final UserSession instance = new UserSession();

    /**
     * Restored from ObjectCache at startup by CompetitionCache; sessionId, accessToken and
     * basicData change only through their setters here.
     */
    private String checkCode;
    private String sessionId;
    private String accessToken;
    private BasicData basicData;

    // 用户基本资料
    private User user;
    // 评论数
    private int commentCount;
    // 通知消息数
    private int notificationCount;
    // 订单消息数
    private int orderCount;
    // 类聊消息数
    private int complexCount;
    // 总消息数
    private int totalCount;

    /**
     * 获取用户ID
     */
    public int getUserId() {
        // 0 stands for no user and is also the id prefix used for cached keys in that case.
        return user != null ? user.getUserId() : 0;
    }

    /**
     * 是否有指定权限
     */
    public boolean hasPurview(int purviewId) {
        // A missing level, whether user, purview data or list, means no permission; otherwise the
        // list is scanned linearly for a matching id.
        if (user == null) {
            return false;
        }
        PurviewData purviewData = user.getPurviewData();
        if (purviewData == null) {
            return false;
        }
        List<Purview> purviewList = purviewData.getPurviews();
        if (purviewList == null || purviewList.isEmpty()) {
            return false;
        }
        for (int n = 0, nSize = purviewList.size(); n < nSize; n++) {
            Purview purview = purviewList.get(n);
            if (purviewId == purview.getPurviewId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为场惯网用户（学生、员工）（如果开放外包模块，则直接返回true）
     */
    public boolean isCgwUser() {
        // An enabled outsourcing module in CompetitionCache short-circuits to true even when no
        // user is logged in.
        return CompetitionCache.getInstance().isOutSourceEnabled() || (user != null && (user.isCGWStudent() || user.isCGWEmployee()));
    }

    /**
     * 设置评论数
     */
    public void setCommentCount(Context context, int commentCount) {
        // Negative input is stored as 0.
        this.commentCount = Math.max(commentCount, 0);
        int nTotalCount = this.commentCount+ this.notificationCount + this.orderCount + this.complexCount;
        // Example: counts 0, 2, 1, 0 with total 3; setCommentCount(4) makes the sum 7, so the
        // total becomes 7 and is saved. A later setCommentCount(0) gives a sum of 3, which is not
        // above 7, so the total stays 7 until recalculateTotalCount or setTotalCount runs.
        if (nTotalCount > totalCount) { // 仅在总数增加时更新
            totalCount = nTotalCount;
            ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "totalCount", totalCount);
        }
        ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "commentCount", commentCount);
    }

    /**
     * 设置类聊消息数
     */
    public void setComplexCount(Context context, int complexCount) {
        this.complexCount = Math.max(complexCount, 0);
        int nTotalCount = this.commentCount+ this.notificationCount + this.orderCount + this.complexCount;
        // Same raise-only rule as setCommentCount; a drop in chat count never lowers the total.
        if (nTotalCount > totalCount) { // 仅在总数增加时更新
            totalCount = nTotalCount;
            ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "totalCount", totalCount);
        }
        ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "complexCount", complexCount);
    }

    /**
     * 设置用户信息并同步到Bugly
     */
    public void setUser(User user) {
        // Null is allowed here; getUserId then reports 0, which becomes the crash-report user id.
        this.user = user;
        // 设置Bugly用户ID，用于崩溃统计和用户标识
        CrashReport.setUserId(String.valueOf(getUserId()));
    }

    /**
     * 设置通知消息数
     */
    public void setNotificationCount(Context context, int notificationCount) {
        this.notificationCount = Math.max(notificationCount, 0);
        int nTotalCount = this.commentCount + this.notificationCount + this.orderCount + this.complexCount;
        if (nTotalCount > totalCount) { // 仅在总数增加时更新
            totalCount = nTotalCount;
            ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "totalCount", totalCount);
        }
        ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "notificationCount", notificationCount);
    }

    /**
     * 设置订单消息数
     */
    public void setOrderCount(Context context, int orderCount) {
        this.orderCount = Math.max(orderCount, 0);
        int nTotalCount = this.commentCount + this.notificationCount + this.orderCount + this.complexCount;
        if (nTotalCount > totalCount) { // 仅在总数增加时更新
            totalCount = nTotalCount;
            ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "totalCount", totalCount);
        }
        ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "orderCount", orderCount);
    }

    /**
     * 设置总消息数
     */
    public void setTotalCount(Context context, int totalCount) {
        // Stored as given, with no clamping and no check against the per-kind sum, so this call
        // can lower the total.
        this.totalCount = totalCount;
        ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "totalCount", this.totalCount);
    }

    private UserSession() {}

    /**
     * 获取单例实例
     */
    public static UserSession getInstance() {
        return instance;
    }

    /**
     * 获取基础数据
     */
    public BasicData getBasicData() {
        return basicData;
    }

    /**
     * 获取校验码
     */
    public String getCheckCode() {
        // Never returns null; a missing code reads as an empty string.
        return (checkCode == null) ? "" : checkCode;
    }

    /**
     * 获取评论数
     */
    public int getCommentCount() {
        return commentCount;
    }

    /**
     * 获取类聊消息数
     */
    public int getComplexCount() {
        return complexCount;
    }

    /**
     * 获取会话ID
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 获取访问令牌
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 获取用户信息
     */
    public User getUser() {
        return user;
    }

    /**
     * 获取通知消息数
     */
    public int getNotificationCount() {
        return notificationCount;
    }

    /**
     * 获取订单消息数
     */
    public int getOrderCount() {
        return orderCount;
    }

    /**
     * 获取总消息数
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * 重新计算总消息数
     * 总消息数 = 评论数 + 通知数 + 订单数 + 类聊数
     */
    public void recalculateTotalCount(Context context) {
        // Resets the total to the exact sum of the four counts, dropping any excess kept by the
        // raise-only setters.
        this.setTotalCount(context, commentCount + notificationCount + orderCount + complexCount);
    }

    /**
     * 保存用户信息到缓存
     */
    public void saveUserInfo(Context context) {
        // Written under userInfo, the key that CompetitionCache.restoreFromPreferences parses back
        // into a User on the next start.
        ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(user));
    }

    /**
     * 设置基础数据
     */
    public void setBasicData(BasicData basicData) {
        this.basicData = basicData;
    }

    /**
     * 设置校验码
     */
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * 设置会话ID
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 设置访问令牌
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
