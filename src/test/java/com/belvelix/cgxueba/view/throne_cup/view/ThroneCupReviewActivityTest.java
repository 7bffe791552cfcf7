package com.belvelix.cgxueba.view.throne_cup.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Replies;
import server.Screens;
import server.ServerStandIn;

/** F5: a reviewer rejects a competition work with a remark; the server keeps the decision and the screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupReviewActivityTest {

    @Test
    public void rejectionWithRemarkIsStoredAndShown() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        ThroneCupReviewActivity activity = Robolectric.buildActivity(ThroneCupReviewActivity.class,
                new android.content.Intent().putExtra("topicId", 21)).setup().get();
        ((TextView) activity.findViewById(R.id.et_input)).setText("cover missing");
        activity.findViewById(R.id.tv_disagree).performClick();
        Screens.tapInDialog("确定");

        Screens.until(() -> activity.findViewById(R.id.group_result).getVisibility() == View.VISIBLE);
        assertEquals("cover missing", ((TextView) activity.findViewById(R.id.tv_review_result_reason)).getText().toString());
        assertEquals("0", server.records("competitionReviews").get(0).get("AllowPublish").getAsString());
        assertEquals("21", server.records("competitionReviews").get(0).get("TopicId").getAsString());
    }
}
