/*
 * Checks that CourseVideoRequest.uploadWatchInfo stores one watch record for the video on the
 * server, with the watch time given and the signed-in user's id. The record is read back from the
 * server's "watchRecords" list after the reply arrives.
 */
package app.course.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * C3, watching a course video: the watched time and segments reach the server for the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseVideoRequestTest {

    @Test
    public void watchRecordIsStoredForTheVideo() throws Exception {
        // No seeded data; the server starts with no watch records.
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        CourseVideoRequest request = new CourseVideoRequest(RuntimeEnvironment.getApplication(), null);
        // Passes video 21, a watch time of 95, then 30 and segments 1 and 3; the test checks only
        // the first two of these.
        Replies.await(c -> request.uploadWatchInfo(21, 95, 30, new int[]{1, 3}, c));
        com.google.gson.JsonObject record = server.records("watchRecords").get(0);
        assertEquals(21, record.get("VideoId").getAsInt());
        assertEquals(95, record.get("CurrentWatchTimeLenth").getAsInt());
        // The user id is not an argument: it must come from the sign-in as user 7.
        assertEquals(7, record.get("UserId").getAsInt());
    }
}
