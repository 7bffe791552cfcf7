/*
 * Declares Retrofit POST endpoints under App/InviteUserActivity/ for invite earnings and rank
 * lists, sign-in rewards, novice tasks and daily posting counts. Most take a signature in the
 * "code" header plus int query parameters. getHomeIndexWithdrawUser sends only a header map,
 * getUserLastDayTotalIncome sends a header map and a body, and getSigninStudyMoneyInfo sends
 * nothing at all.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetUserLastDayTotalIncomeReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppInviteService {
    /**
     * Unlike the app/ prefixes of the other services, this one starts with a capital App. Retrofit
     * sends the path exactly as written, so that casing is part of every URL here.
     */
    String SPLIT = "App/InviteUserActivity/";

    /**
     * Sends only the header map, with no body and no query, so the POST goes out with an empty
     * body. A null map, key or value makes Retrofit throw before sending.
     */
    @POST(SPLIT + "GetHomeIndexWithdrawUser")
    Flowable<Response> getHomeIndexWithdrawUser(@HeaderMap Map<String, String> headerMap);


    /**
     *  不是昨天收益 ，而是截止今日0点后结算的数据
     * 获取用户前一天收益
     */
    @POST(SPLIT + "GetUserLastDayTotalIncome")
    Flowable<Response> getUserLastDayTotalIncome(@HeaderMap Map<String, String> headerMap, @Body GetUserLastDayTotalIncomeReq getUserLastDayTotalIncome);


    /**
     * 获取邀请用户月收益排行榜
     */
    @POST(SPLIT + "GetInviteUserMonthEarningsRankList")
    Flowable<Response> getInviteUserMonthEarningsRankList(@Header("code") String signStr, @Query("userId") int userId,@Query("count") int count, @Query("curRanking") int curRanking);



    /**
     * 获取邀请用户收益明细列表
     */
    @POST(SPLIT + "GetInviteUserEarningsDetailsList")
    Flowable<Response> getInviteUserEarningsDetailsList(@Header("code") String signStr, @Query("userId") int userId,@Query("count") int count, @Query("curRanking") int curRanking);

    /**
     * 获取签到配置信息
     */
    @POST(SPLIT + "GetSigninStudyMoneyInfo")
    Flowable<Response> getSigninStudyMoneyInfo();

    /**
     * 添加签到记录
     */
    @POST(SPLIT + "AddUserSigninRecord")
    Flowable<Response> addUserSigninRecord(@Header("code") String signStr, @Query("userId") int userId, @Query("studyMoney") int studyMoney, @Query("rewardDay") int rewardDay , @Query("signinId") int signinId);

    /**
     * 获取用户新手任务信息
     */
    @POST(SPLIT + "GetUserNoviceTaskInfo")
    Flowable<Response> getUserNoviceTaskInfo(@Header("code") String signStr, @Query("userId") int userId);

    /**
     * 修改新手任务财富值
     */
    @POST(SPLIT + "UpdateUserNoviceTaskStudyMoney")
    Flowable<Response> updateUserNoviceTaskStudyMoney(@Header("code") String signStr, @Query("id") int id,@Query("userId") int userId, @Query("type") int type);

    /**
     * 获取用户当天发布帖子和评论个数
     */
    @POST(SPLIT + "GetUserCurrentDayPublishTopicAndReplyCount")
    Flowable<Response> getUserCurrentDayPublishTopicAndReplyCount(@Header("code") String signStr, @Query("userId") int userId);




}
