/*
 * Drives one flow end to end under Robolectric. It seeds a logged-in user, a current competition
 * in its vote period and one tagged work through JobScreens.login, then loads the competition
 * cache. It opens the work's detail page from a bare host activity, taps its share button, and
 * builds the poster activity from the intent that tap started. The poster is then checked for a
 * loaded code image and for its group, author and save texts.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.community.reply3.CompetitionUtils;

/**
 * F4: in vote time a 2D competition work's page offers its poster button; the poster shows the
 * work's group and author and the mini-program code the WeChat host draws for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupPosterActivityTest {

    @Test
    public void posterShowsTheWorkAndItsCode() throws Exception {
        // Tag 600 equals the competition's CompetitionTagId and tag 601 is named 2D; the group
        // text asserted at the end is 2D美术组.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"competitions\":[{\"CompetitionTagId\":600,\"IsCurrentIsCgwangCompetion\":true,\"IsCurrentIsCgwangVote\":true}],"
                + "\"topics\":[{\"TopicId\":21,\"UserId\":9,\"Nickname\":\"Ann\",\"Content\":\"my dragon\",\"IsShowVoting\":true,"
                + "\"TopicsDetailNum\":{\"LikeCount\":0},\"ContentTags\":[{\"TagId\":600,\"Name\":\"5\"},{\"TagId\":601,\"Name\":\"2D\"}],"
                + "\"ResourceList\":[{\"ResourceUrl\":\"http://h/w.png\"}]}],"
                + "\"wechatTokens\":[{\"access_token\":\"t1\",\"expires_in\":7200}],\"miniProgramCodes\":[{\"Png\":"
                + "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\"}]}");
        // Fills the competition cache before any screen is built, so the detail page reads a
        // competition in its vote period when it sets up its buttons.
        CompetitionUtils.loadCompetitionInfo(RuntimeEnvironment.getApplication());
        // A plain Activity serves only as the context that start() launches from; its next started
        // intent is what the detail page is built with.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // what a work's card calls
        CommunityDetailActivity.start(home, 21);
        Activity work = Robolectric.buildActivity(CommunityDetailActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        View share = work.findViewById(R.id.community_detail_choice_bill_share_ib);
        // The share button is checked only after idling until it is seen, since the detail data
        // arrives after setup.
        assertTrue(JobScreens.idleUntil(() -> Screens.seen(share)));
        Thread.sleep(500);
        share.performClick();

        // The poster is built from the intent the share tap started; if the tap started nothing,
        // getNextStartedActivity returns null and the build cannot proceed.
        ThroneCupPosterActivity poster = Robolectric.buildActivity(ThroneCupPosterActivity.class,
                Shadows.shadowOf(work).getNextStartedActivity()).setup().get();
        ImageView code = poster.findViewById(R.id.iv_qr_code);
        // The code image gets its drawable only after its data arrives, so the wait needs both a
        // drawable and the view being seen.
        assertTrue(JobScreens.idleUntil(() -> code.getDrawable() != null && Screens.seen(code)));
        // Each check below includes the trailing newline, so the expected text must be a whole
        // entry and not the start of a longer one.
        String texts = JobScreens.texts(poster.getWindow().getDecorView());
        assertTrue(texts.contains("2D美术组\n"));
        assertTrue(texts.contains("Ann\n"));
        assertTrue(texts.contains("保存\n"));
    }
}
