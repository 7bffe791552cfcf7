/*
 * Seeds user Ann (id 7) with a home-feed entry that lists one withdrawal, and a ranking of two
 * users. The test builds the main screen, polls the feed until the withdrawal card shows, checks
 * its sentence and taps it. It then builds the ranking page from the intent that tap started. Bob,
 * with 300 this month, must be listed before Ann with 120, and Ann's own line must show rank 2.
 */
package com.belvelix.cgxueba.view.invite.rank.view;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.sytarex.LoginFlow;

/**
 * B5, the invitation ranking: the home feed's card of recent withdrawals opens the month's
 * earnings ranking, the users in the server's order and the signed-in user's own line.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteRankActivityTest {

    @Test
    public void homeCardOpensTheMonthRanking() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"homePage\":[{\"DataType\":126,\"Ranking\":5,\"inviteList\":[{\"UserName\":\"Bob\",\"Money\":\"30\"}]}],"
                + "\"inviteRanks\":[{\"UserId\":7,\"UserName\":\"Ann\",\"MonthEarningsStudyMoney\":120,\"CumulativeStudyMoney\":400},"
                + "{\"UserId\":8,\"UserName\":\"Bob\",\"MonthEarningsStudyMoney\":300,\"CumulativeStudyMoney\":900}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rcv_home);
        // The card exists only after the feed's data arrives, so the search is repeated until it
        // returns a row; it is then looked up again for use.
        assertTrue(Screens.idleUntil(() -> card(feed) != null));
        View card = card(feed);
        // The sentence comes from the single inviteList entry: UserName Bob and Money 30.
        assertTrue(Screens.texts(card).contains("Bob 邀请好友提现了30元"));
        Thread.sleep(600);
        LoginFlow.click(card);

        InviteRankActivity rank = LoginFlow.open(InviteRankActivity.class, LoginFlow.next(main));
        View page = rank.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "Bob") != null && Screens.findOnScreen(page, "Ann") != null));
        List<String> texts = Screens.texts(page);
        // indexOf compares the first place each name appears in the page's texts, so Bob must come
        // before Ann; both are already known to be present from the wait above.
        assertTrue(texts.toString(), texts.indexOf("Bob") < texts.indexOf("Ann") && texts.contains("300") && texts.contains("900"));
        // my own line: rank 2, 120 this month
        assertTrue(texts.toString(), texts.contains("2") && texts.contains("120"));
    }

    /** The feed's row of recent withdrawals, as a user sees it. */
    private static View card(RecyclerView feed) {
        // Only the rows currently attached to the RecyclerView are searched. The first one that
        // contains vf_text and passes Screens.seen is returned, or null if none does yet.
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i).findViewById(R.id.vf_text) != null && Screens.seen(feed.getChildAt(i))) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }
}
