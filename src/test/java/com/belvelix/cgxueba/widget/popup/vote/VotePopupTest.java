package com.belvelix.cgxueba.widget.popup.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import app.bus.AppDataManager;
import app.community.reply3.CompetitionUtils;
import app.event.VoteSuccessEvent;
import server.ServerStandIn;

/**
 * D10: on a competition work's page the user opens the vote popup, which shows the work's author
 * with their picture, and votes (the stand-in keeps the vote and the popup counts it), then opens the gifts and takes one (the stand-in gives it
 * out; the gift says 可领取 until it is taken, then 已领取).
 */
@RunWith(RobolectricTestRunner.class)
public class VotePopupTest {

    @Test
    public void voteIsKeptAndAGiftIsTaken() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"competitions\":[{\"VoteStartDate\":\"2026-12-01\",\"VoteEndDate\":\"2026-12-31\"}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"Nickname\":\"Bo\",\"Content\":\"my work\",\"TopicsDetailNum\":{\"LikeCount\":0},"
                + "\"HeadImageUrl\":\"" + JobScreens.picture() + "\","
                + "\"TotalVotes\":3,\"TodayUserVotes\":0,\"CurrentRanking\":2,\"UserHasUnReadGift\":true}],"
                + "\"voteGifts\":[{\"UserGiftId\":71,\"UserId\":7,\"Type\":1,\"Day\":1,\"Value\":5,\"GiftName\":\"5 coins\"}]}");
        PopupWindow popup = openVotePopupOfTopic41();
        View content = popup.getContentView();
        assertTrue(JobScreens.idleUntil(() -> com.belvelix.cgxueba.Screens.find(content, "投票") != null));

        // the work's author with their picture and the one 投票, which votes, show on the screen
        assertTrue(JobScreens.idleUntil(() -> JobScreens.pictured(content, R.id.popup_vote_iv_vote_user_head)));
        assertTrue(JobScreens.texts(content), com.belvelix.cgxueba.Screens.findOnScreen(content, "Bo") != null
                && com.belvelix.cgxueba.Screens.findOnScreen(content, "投票") != null);
        assertEquals(JobScreens.texts(content), 1, java.util.Collections.frequency(com.belvelix.cgxueba.Screens.texts(content), "投票"));
        com.belvelix.cgxueba.Screens.find(content, "投票").performClick();
        JobScreens.idleUntil(() -> server.records("votes").size() == 1);
        assertEquals(41, server.records("votes").get(0).get("TopicId").getAsInt());
        assertEquals(1, server.records("votes").get(0).get("Votes").getAsInt());

        // swiped up to the popup's end, 领取奖励, with the unread gift's 可领取 beside it, opens the gifts
        content.scrollTo(0, content.findViewById(R.id.popup_vote_ll_vote_gift).getBottom());
        assertTrue(JobScreens.texts(content), JobScreens.idleUntil(() -> com.belvelix.cgxueba.Screens.findOnScreen(content, "领取奖励") != null
                && com.belvelix.cgxueba.Screens.findOnScreen(content, "可领取") != null));
        assertTrue(com.belvelix.cgxueba.Screens.tap(content, "领取奖励"));
        RecyclerView coins = content.findViewById(R.id.popup_vote_rcv_coin);
        JobScreens.idleUntil(() -> coins.getChildCount() == 1);
        // a gift not yet taken says so
        assertEquals("第1天\n5 coins\n可领取\n", JobScreens.texts(coins.getChildAt(0)));
        coins.getChildAt(0).performClick();
        assertTrue(JobScreens.idleUntil(() -> server.records("voteGifts").isEmpty()));
        assertTrue(JobScreens.idleUntil(() -> JobScreens.texts(coins).contains("已领取")));
        // the reward popup that opens shows 获取礼物 under the coins
        assertTrue(JobScreens.idleUntil(() -> com.belvelix.cgxueba.Screens.find(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "获取礼物") != null));
    }

    @Test
    public void aVoteSentJustBeforeClosingIsStillCounted() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"competitions\":[{\"VoteStartDate\":\"2026-12-01\",\"VoteEndDate\":\"2026-12-31\"}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"Nickname\":\"Bo\",\"Content\":\"my work\",\"TopicsDetailNum\":{\"LikeCount\":0},"
                + "\"TotalVotes\":3,\"TodayUserVotes\":0,\"CurrentRanking\":2}]}");
        PopupWindow popup = openVotePopupOfTopic41();
        assertTrue(JobScreens.idleUntil(() -> com.belvelix.cgxueba.Screens.findOnScreen(popup.getContentView(), "投票") != null));
        List<VoteSuccessEvent> posted = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe(tags = {@Tag("vote_success")}, thread = EventThread.MAIN_THREAD)
            public void onVote(VoteSuccessEvent event) {
                posted.add(event);
            }
        };
        AppDataManager.getInstance().register(listener);

        // the user votes and closes the popup before the reply comes: the vote still reaches the page
        com.belvelix.cgxueba.Screens.find(popup.getContentView(), "投票").performClick();
        popup.dismiss();
        assertTrue(JobScreens.idleUntil(() -> posted.size() == 1));
        assertEquals(1, posted.get(0).getVoteCount());
        assertEquals(1, server.records("votes").size());
        AppDataManager.getInstance().unregister(listener);
    }

    /** Opens work 41's page from another screen and taps its vote button; returns the vote popup. */
    private static PopupWindow openVotePopupOfTopic41() throws Exception {
        CompetitionUtils.loadCompetitionInfo(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityDetailActivity.start(home, 41);
        Activity screen = Robolectric.buildActivity(CommunityDetailActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView detail = screen.findViewById(R.id.community_detail_rcv);
        JobScreens.idleUntil(() -> detail.getAdapter().getItemCount() > 1);
        screen.findViewById(R.id.community_detail_choice_bill_vote_ib).performClick();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
