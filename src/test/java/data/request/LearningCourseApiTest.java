package data.request;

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
 * C1, the course catalogue: a page of courses for the chosen tag, through LearningCourseApi to the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LearningCourseApiTest {

    @Before
    public void seed() throws Exception {
        StringBuilder courses = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            courses.append(i > 1 ? "," : "").append("{\"EntryId\":").append(i).append(",\"Ranking\":").append(i)
                    .append(",\"TagIds\":\"").append(i <= 3 ? "5" : "6").append("\"}");
        }
        ServerStandIn.start("{\"courses\":[" + courses + "]}");
        Replies.signIn(7);
    }

    @Test
    public void firstPageHoldsTenCoursesOfAnyTag() {
        LearningCourseApi api = new LearningCourseApi(RuntimeEnvironment.getApplication(), null);
        assertEquals(10, Replies.list(Replies.await(c -> api.loadCourses(0, 0, 1, 0, (byte) 0, c))).size());
    }

    /** A tag above 0 narrows the list to the courses under that tag. */
    @Test
    public void tagNarrowsTheList() {
        LearningCourseApi api = new LearningCourseApi(RuntimeEnvironment.getApplication(), null);
        assertEquals(3, Replies.list(Replies.await(c -> api.loadCourses(0, 0, 1, 5, (byte) 0, c))).size());
    }
}
