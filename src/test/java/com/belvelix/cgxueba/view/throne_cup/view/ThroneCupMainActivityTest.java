/*
 * Exercises the competition hub in two ways. The first test reaches it from the home shortcut and
 * checks that the 精选作品 tab shows every seeded selected work; tapping the third work then opens its
 * topic. The second test opens 往期回顾 and opens one past group, recreating that screen to mimic a
 * rotation. It then opens a second group while the first screen is still alive, and destroys the
 * first before setting up the second. The helpers find the featured fragment's view and count the
 * covers that are visible on screen.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // The three works span groups 1 and 2, so the featured tab must show works from both
        // groups together.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"appSetInfo\":[{\"CGCompetitionSelectWorkPublic\":true}],"
                + "\"competitionWorks\":[{\"TopicId\":21,\"GroupType\":1,\"Ranking\":9,\"CoverImage\":{\"ResourceUrl\":\"http://h/a.png\"}},"
                + "{\"TopicId\":22,\"GroupType\":1,\"Ranking\":8,\"CoverImage\":{\"ResourceUrl\":\"http://h/b.png\"}},"
                + "{\"TopicId\":23,\"GroupType\":2,\"Ranking\":7,\"ImageMode\":2,\"CoverImage\":{\"ResourceUrl\":\"http://h/c.png\"}}]}");
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent());
        // the app's settings (selected works public) are in once the home page has asked for them
        TextView shortcut = main.findViewById(R.id.ll_throne);
        // Waits on CompetitionCache.isBlackUser() along with the shortcut being visible, because
        // both become true only after the home page has fetched the settings.
        assertTrue(Screens.idleUntil(() -> CompetitionCache.getInstance().isBlackUser() && Screens.seen(shortcut)));
        assertEquals("王座杯", shortcut.getText().toString());
        shortcut.performClick();
        ThroneCupMainActivity hub = LoginFlow.open(ThroneCupMainActivity.class, LoginFlow.next(main));
        View root = hub.getWindow().getDecorView();

        Thread.sleep(500);
        // the tab around the title takes the tap
        ((View) Screens.find(root, "精选作品").getParent()).performClick();
        // featured returns null until the fragment has been added, so this waits for the tab to
        // attach.
        assertTrue(Screens.idleUntil(() -> featured(hub) != null));
        RecyclerView works = featured(hub).findViewById(R.id.rcv);
        // Three visible covers means all seeded works, from both groups, are shown.
        assertTrue(Screens.idleUntil(() -> covers(works) == 3));
        Thread.sleep(500);
        // The third child, index 2, must lead to topic 23; the default of 0 in getIntExtra makes a
        // missing id fail the check.
        works.getChildAt(2).performClick();
        Intent topic = LoginFlow.next(hub);
        assertEquals(CommunityDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(23, topic.getIntExtra("id", 0));
    }

    /**
     * 往期回顾: a past group opens its works, which stay when the phone turns, and another group
     * opened before the first screen is gone shows its own.
     */
    @Test
    public void pastGroupsKeepTheirWorksWhenThePhoneTurns() throws Exception {
        // Group 2019 holds two works and group 2018 holds one, so the cover counts 2 and 1 tell
        // the two groups apart.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"competitionGroups\":["
                + "{\"Title\":\"2019\",\"Works\":[{\"TopicId\":21,\"CoverImage\":{\"ResourceUrl\":\"http://h/a.png\"}},"
                + "{\"TopicId\":22,\"CoverImage\":{\"ResourceUrl\":\"http://h/b.png\"}}]},"
                + "{\"Title\":\"2018\",\"Works\":[{\"TopicId\":23,\"CoverImage\":{\"ResourceUrl\":\"http://h/c.png\"}}]}]}");
        ThroneCupMainActivity hub = LoginFlow.open(ThroneCupMainActivity.class, new Intent());
        View root = hub.getWindow().getDecorView();
        ((View) Screens.find(root, "往期回顾").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(root, "2018") != null));
        Thread.sleep(500);
        Screens.tap(root, "2019");
        // recreate() tears the screen down and builds it again, as a rotation would, before the
        // works are counted.
        ActivityController<SingleThroneCupActivity> first = Robolectric.buildActivity(SingleThroneCupActivity.class,
                LoginFlow.next(hub)).setup().recreate();
        assertTrue(Screens.idleUntil(() -> covers(first.get().findViewById(R.id.rcv)) == 2));
        // back, and the other group tapped before the first screen is destroyed
        first.get().findViewById(R.id.iv_btn_reback).performClick();
        Thread.sleep(500);
        Screens.tap(root, "2018");
        // The second screen is created but not set up until after the first one has been
        // destroyed. This order checks that destroying the first screen does not wipe the second
        // group's works.
        ActivityController<SingleThroneCupActivity> second = Robolectric.buildActivity(SingleThroneCupActivity.class, LoginFlow.next(hub));
        first.pause().stop().destroy();
        RecyclerView works = second.setup().get().findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> covers(works) == 1));
    }

    private static View featured(ThroneCupMainActivity hub) {
        // Scans the hub's fragments for the featured one and returns its view; it returns null
        // when that fragment is not there yet.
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
        // getChildCount covers only the rows the RecyclerView has attached, so items scrolled out
        // of view are not counted.
        for (int i = 0; i < works.getChildCount(); i++) {
            seen += Screens.seen(works.getChildAt(i).findViewById(R.id.ivCover)) ? 1 : 0;
        }
        return seen;
    }
}
