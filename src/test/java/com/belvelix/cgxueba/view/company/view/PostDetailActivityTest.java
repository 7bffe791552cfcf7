package com.belvelix.cgxueba.view.company.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.Replies;
import server.ServerStandIn;

/**
 * H2: the job the stand-in holds is shown; the user sends a resume, and confirms seeing the
 * company's contacts, which the stand-in records and the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    @Test
    public void sendResumeAndSeeContacts() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CityName\":\"Xian\","
                + "\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\",\"CompanyMobile\":\"029-1234\"}}]}");
        Replies.signIn(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 51);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_post_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Modeler", name.getText().toString());

        activity.findViewById(R.id.btn_send_resume).performClick();
        waitFor(() -> !server.records("deliveries").isEmpty());
        assertEquals("51", server.records("deliveries").get(0).get("JobId").getAsString());
        assertEquals("7", server.records("deliveries").get(0).get("UserId").getAsString());

        TextView mobile = activity.findViewById(R.id.tv_contact_way_mobile);
        // the next tap comes after the screen has run what the last one posted (ButterKnife takes
        // no second tap before that)
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        mobile.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(2131362110).performClick();
        waitFor(() -> mobile.getText().toString().contains("029-1234"));
        assertEquals("联系电话：029-1234", mobile.getText().toString());
        assertEquals("9", server.records("contactViews").get(0).get("CompanyId").getAsString());
    }

    /** Runs the main looper until done holds (10 s at most), while the stand-in answers. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
