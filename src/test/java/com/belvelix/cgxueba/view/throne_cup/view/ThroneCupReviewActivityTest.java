/*
 * Runs the moderator rejection flow. It seeds a user holding purview 97 and one unchecked public
 * work, opens MainActivity's community tab, and picks 审核 from the work's 更多 popup. It builds the
 * review page from the started intent, enters a remark, and rejects with confirmation. Finally it
 * checks the reason shown on the page and the review record the server stored.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.ServerStandIn;

/**
 * F5: a competition moderator opens an unchecked work's menu in the community feed, 审核 opens the
 * review page, and 不同意 with a remark (confirmed) is kept by the server and shown with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupReviewActivityTest {

    @Test
    public void rejectionWithRemarkIsStoredAndShown() throws Exception {
        // Purview 97 is user 5's only permission; HadChecked 0 leaves the work unchecked, the case
        // the 审核 entry is tested for.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":5,\"CheckCode\":\"c5\",\"Nickname\":\"Mo\","
                + "\"PurviewData\":{\"Purviews\":[{\"PurviewId\":97}]}}],"
                + "\"topics\":[{\"TopicId\":21,\"RecordId\":88,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"my dragon\",\"Publicity\":1,"
                + "\"HadChecked\":0,\"TopicContentTagList\":[{\"TagId\":601,\"Name\":\"2D\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View feed = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(feed, "更多") != null));
        Screens.find(feed, "更多").performClick();
        // The menu is a popup window outside the activity's view tree, so it is reached through
        // the application shadow's latest popup.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "审核") != null));
        Thread.sleep(500);
        Screens.find(menu, "审核").performClick();
        // The 审核 tap must have started an activity; the intent is consumed here and reused to
        // build the review page.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ThroneCupReviewActivity.class.getName(), opened.getComponent().getClassName());

        ThroneCupReviewActivity review = Robolectric.buildActivity(ThroneCupReviewActivity.class, opened).setup().get();
        View page = review.getWindow().getDecorView();
        ((TextView) review.findViewById(R.id.et_input)).setText("cover missing");
        assertTrue(Screens.tap(page, "不同意"));
        // Rejection goes through a confirmation dialog, and the stored record is checked only
        // after 确定 is tapped.
        server.Screens.tapInDialog("确定");

        TextView reason = review.findViewById(R.id.tv_review_result_reason);
        assertTrue(Screens.idleUntil(() -> Screens.seen(reason) && "cover missing".contentEquals(reason.getText())));
        // The stored review has AllowPublish 0 for a rejection, and its TopicId is the work's 21
        // rather than its RecordId 88.
        assertEquals("0", standIn.records("competitionReviews").get(0).get("AllowPublish").getAsString());
        assertEquals("21", standIn.records("competitionReviews").get(0).get("TopicId").getAsString());
    }
}
