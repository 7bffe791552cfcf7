package com.belvelix.cgxueba.view.throne_cup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.CompetitionCache;
import app.sytarex.LoginFlow;

/**
 * F1: the home shortcut 王座杯 opens the competition hub; its 精选作品 tab lists the works the
 * server selected, and a tapped work opens its topic.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupMainActivityTest {

    @Test
    public void featuredTabListsTheSelectedWorks() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"appSetInfo\":[{\"CGCompetitionSelectWorkPublic\":true}],"
                + "\"competitionWorks\":[{\"TopicId\":21,\"GroupType\":1,\"Ranking\":9,\"CoverImage\":{\"ResourceUrl\":\"http://h/a.png\"}},"
                + "{\"TopicId\":22,\"GroupType\":1,\"Ranking\":8,\"CoverImage\":{\"ResourceUrl\":\"http://h/b.png\"}},"
                + "{\"TopicId\":23,\"GroupType\":2,\"Ranking\":7,\"ImageMode\":2,\"CoverImage\":{\"ResourceUrl\":\"http://h/c.png\"}}]}");
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent());
        // the app's settings (selected works public) are in once the home page has asked for them
        TextView shortcut = main.findViewById(R.id.ll_throne);
        assertTrue(Screens.idleUntil(() -> CompetitionCache.getInstance().isBlackUser() && Screens.seen(shortcut)));
        assertEquals("王座杯", shortcut.getText().toString());
        shortcut.performClick();
        ThroneCupMainActivity hub = LoginFlow.open(ThroneCupMainActivity.class, LoginFlow.next(main));
        View root = hub.getWindow().getDecorView();

        Thread.sleep(500);
        // the tab around the title takes the tap
        ((View) Screens.find(root, "精选作品").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> featured(hub) != null));
        RecyclerView works = featured(hub).findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> covers(works) == 3));
        Thread.sleep(500);
        works.getChildAt(2).performClick();
        Intent topic = LoginFlow.next(hub);
        assertEquals(CommunityDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(23, topic.getIntExtra("id", 0));
    }

    private static View featured(ThroneCupMainActivity hub) {
        for (androidx.fragment.app.Fragment page : hub.getSupportFragmentManager().getFragments()) {
            if (page instanceof ThroneCupFeaturedFragment) {
                return page.getView();
            }
        }
        return null;
    }

    /** The works whose cover a user sees. */
    private static int covers(RecyclerView works) {
        int seen = 0;
        for (int i = 0; i < works.getChildCount(); i++) {
            seen += Screens.seen(works.getChildAt(i).findViewById(R.id.ivCover)) ? 1 : 0;
        }
        return seen;
    }
}
