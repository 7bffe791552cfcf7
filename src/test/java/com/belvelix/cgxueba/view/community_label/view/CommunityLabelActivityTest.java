/*
 * Holds three Robolectric tests of the tag page, CommunityLabelActivity, each against a server
 * seeded and logged in as user 7. The first reaches the page as a user would, from a "#sketch" tag
 * on MainActivity's community tab. It checks the tag, its follower count and both topics, then
 * taps 关注 and reads the follow the server stored. The other two open the page directly with a
 * "tagId" extra of 401. One adds a topic to the server's records after loading and pulls to
 * refresh through the recommend fragment's layout. The other only checks that the tag's
 * description shows.
 */
package com.belvelix.cgxueba.view.community_label.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.ServerStandIn;

/**
 * D8: on the community tab the user taps a topic's tag; the tag page shows the tag with its
 * followers and the topics under it, two on the phone's screen, and 关注 stores the follow, after
 * which the button says 已关注.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityLabelActivityTest {

    @Test
    public void tagPageListsItsTopicsAndFollowsTheTag() throws Exception {
        // Both topics carry TagIds "401" and a tag list naming "sketch", which is what the tab's
        // "#sketch" and the tag page's list rely on. Only topic 41 has a head image, taken from
        // the seeded picture file.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"tags\":[{\"TagId\":401,\"TagName\":\"sketch\",\"Name\":\"sketch\",\"FollowNum\":3}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"my first sketch\",\"HostType\":0,\"Publicity\":1,"
                + "\"HeadImageUrl\":\"" + JobScreens.picture() + "\",\"TagIds\":\"401\",\"TopicContentTagList\":[{\"TagId\":401,\"Name\":\"sketch\"}]},"
                + "{\"TopicId\":42,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"ink sketch\",\"HostType\":0,\"Publicity\":1,"
                + "\"TagIds\":\"401\",\"TopicContentTagList\":[{\"TagId\":401,\"Name\":\"sketch\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "#sketch") != null));

        Thread.sleep(500);
        Screens.find(root, "#sketch").performClick();
        // Screens.find returns one matching view, and either card's "#sketch" points to tag 401,
        // so the started intent opens the same page.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        Activity tag = Robolectric.buildActivity(CommunityLabelActivity.class, opened).setup().get();
        View page = tag.getWindow().getDecorView();
        // find searches the whole view tree, while findOnScreen also requires the text to be on
        // screen, so both topics must fit in the visible area at once.
        boolean both = Screens.idleUntil(() -> Screens.find(page, "sketch") != null
                && Screens.findOnScreen(page, "my first sketch") != null && Screens.findOnScreen(page, "ink sketch") != null);
        assertTrue(JobScreens.texts(page), both);
        // "3人关注" is built from the seeded FollowNum of 3.
        assertTrue(JobScreens.texts(page), Screens.find(page, "3人关注") != null);

        Screens.find(page, "关注").performClick();
        // Exactly one tagFollows record must appear, and it must name tag 401. Only after that is
        // 已关注 expected on the button.
        assertTrue(Screens.idleUntil(() -> server.records("tagFollows").size() == 1));
        assertEquals(401, server.records("tagFollows").get(0).get("TagId").getAsInt());
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.find(page, "已关注") != null));
    }

    @Test
    public void pullingDownShowsATopicPostedSinceTheListLoaded() throws Exception {
        // This seed gives no tag list and ranks the topics 5 and 6. The topic added later has
        // Ranking 9.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"tags\":[{\"TagId\":401,\"TagName\":\"sketch\",\"Name\":\"sketch\",\"FollowNum\":3}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"my first sketch\",\"Ranking\":5,\"TagIds\":\"401\"},"
                + "{\"TopicId\":42,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"ink sketch\",\"Ranking\":6,\"TagIds\":\"401\"}]}");
        CommunityLabelActivity tag = Robolectric.buildActivity(CommunityLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLabelActivity.class).putExtra("tagId", 401)).setup().get();
        View page = tag.getWindow().getDecorView();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.findOnScreen(page, "ink sketch") != null));
        // Takes the first LabelSubChoiceFragment in the activity, then its child fragment whose
        // arguments hold subType 1, cast to LabelDataFragment. Each get() throws if nothing
        // matches, which fails the test.
        LabelDataFragment recommend = (LabelDataFragment) tag.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LabelSubChoiceFragment).findFirst().get()
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("subType") == 1).findFirst().get();

        // The new topic is written straight into the server's records, so only a fresh request
        // from the app can show it.
        server.records("topics").add(com.google.gson.JsonParser.parseString(
                "{\"TopicId\":43,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"fresh sketch\",\"Ranking\":9,\"TagIds\":\"401\"}").getAsJsonObject());
        // The refresh is toggled only once the layout reports RefreshState.None, so the pull
        // starts after the first load has settled.
        assertTrue(Screens.idleUntil(() -> recommend.mRefreshLayout.getState() == RefreshState.None));
        recommend.mRefreshLayout.toggleRefresh();
        // "fresh sketch" must reach the screen, which shows the pull fetched the list again.
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.findOnScreen(page, "fresh sketch") != null));
    }

    @Test
    public void tagDescriptionIsShown() throws Exception {
        // Seeds only the tag, with a Description and no topics. The returned server is not kept,
        // because nothing is read from it.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"tags\":[{\"TagId\":401,\"TagName\":\"sketch\",\"Name\":\"sketch\",\"FollowNum\":3,\"Description\":\"pencil studies\"}]}");
        Activity tag = Robolectric.buildActivity(CommunityLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLabelActivity.class).putExtra("tagId", 401)).setup().get();
        View page = tag.getWindow().getDecorView();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.find(page, "pencil studies") != null));
    }
}
