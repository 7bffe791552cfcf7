package com.belvelix.cgxueba.view.throne_cup_rank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.CompetitionCache;
import app.sytarex.LoginFlow;

/**
 * F3: in vote time the hub's ranking button opens the vote rankings: the 2D page lists the works
 * by their votes, the header and my line show my work's rank, votes and the gap to the one above,
 * and tapping my line opens my work's ticket records, the day's votes with each voter's picture;
 * both ranked works and both votes show with their pictures on the phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupRankActivityTest {

    @Test
    public void myLineShowsMyRankAndOpensMyTicketRecords() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"competitions\":[{\"IsCurrentIsCgwangCompetion\":true,\"IsCurrentIsCgwangVote\":true,\"VoteStartDate\":\"2025/12/01\",\"VoteEndDate\":\"2025/12/10\"}],"
                + "\"votes\":[{\"TopicId\":21,\"Date\":\"2025/12/10\",\"VotesTotal\":8,\"Votes\":[{\"Ranking\":1,\"Nickname\":\"Cy\",\"Votes\":5,\"HeadImgUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"Ranking\":2,\"Nickname\":\"Di\",\"Votes\":3,\"HeadImgUrl\":\"" + JobScreens.picture() + "\"}]}],"
                + "\"voteRanks\":[{\"UserId\":7,\"Ranking\":2,\"UserTopicId\":21,\"CurrentRanking\":2,\"TotalVotes\":40,\"TodayVotes\":5,\"PreRankingVote\":55,"
                + "\"Votes\":[{\"Ranking\":1,\"TopicId\":30,\"Nickname\":\"Bo\",\"Votes\":55,\"HeadImgUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"Ranking\":2,\"TopicId\":21,\"Nickname\":\"Ann\",\"Votes\":40,\"HeadImgUrl\":\"" + JobScreens.picture() + "\"}]},"
                + "{\"UserId\":7,\"Ranking\":1,\"UserTopicId\":0},"
                + "{\"UserId\":8,\"Ranking\":3,\"UserTopicId\":30,\"CurrentRanking\":1,\"TotalVotes\":55}],\"files\":[" + JobScreens.PICTURE_FILE + "]}");
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent());
        View shortcut = main.findViewById(R.id.ll_throne);
        assertTrue(Screens.idleUntil(() -> CompetitionCache.getInstance().isCgwangVoteActive() && Screens.seen(shortcut)));
        shortcut.performClick();
        ThroneCupMainActivity hub = LoginFlow.open(ThroneCupMainActivity.class, LoginFlow.next(main));
        View rank = hub.findViewById(R.id.ib_rank);
        assertTrue(Screens.idleUntil(() -> Screens.seen(rank)));
        Thread.sleep(500);
        rank.performClick();
        ThroneCupRankActivity ranking = LoginFlow.open(ThroneCupRankActivity.class, LoginFlow.next(hub));
        View root = ranking.getWindow().getDecorView();

        // the 2D page: the works by votes, then my line with the gap to the one above
        assertTrue(Screens.idleUntil(() -> JobScreens.texts(root).contains("1\nBo\n55\n")));
        // both ranked works, each with its author's picture, on the phone's screen
        ViewGroup rows = (ViewGroup) Screens.find(root, "Bo").getParent().getParent();
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(rows.getChildAt(0), R.id.imv_image) && JobScreens.pictured(rows.getChildAt(1), R.id.imv_image)));
        assertEquals("Ann", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_rank_nickname)).getText().toString());
        assertTrue(Screens.onScreen(rows.getChildAt(0).findViewById(R.id.tv_rank_nickname)) && Screens.onScreen(rows.getChildAt(1).findViewById(R.id.tv_rank_vote)));
        String shown = JobScreens.texts(root);
        assertTrue(shown.contains("Ann\n距上一名还差15票\n"));
        // the header: my rank, today's and all my votes
        assertTrue(shown.contains("2\n5\n40\n"));
        assertTrue(Screens.seen(root.findViewById(R.id.tv_today_rank)));
        Thread.sleep(500);
        // my line, which holds my name, takes the tap
        ((View) Screens.find(root, "Ann").getParent()).performClick();
        Intent records = LoginFlow.next(ranking);
        assertEquals(GetTicketRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(21, records.getIntExtra("topicId", 0));
        // the records: the day's votes, each voter with their picture, on the phone's screen
        View tickets = LoginFlow.open(GetTicketRecordActivity.class, records).getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(tickets, "Di") != null));
        ViewGroup votes = (ViewGroup) Screens.find(tickets, "Di").getParent();
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(votes, R.id.imv_avatar)));
        assertTrue(Screens.findOnScreen(tickets, "Cy") != null && Screens.findOnScreen(tickets, "Di") != null);
    }
}
