package app.feed2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * B6, reading news: the recommended list for a tag holds the articles with that tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendNewsLoaderTest {

    @Test
    public void recommendedNewsAreFilteredByTag() throws Exception {
        ServerStandIn.start("{\"news\":[{\"NewsId\":1,\"Tags\":\"3\",\"Title\":\"modeling\"},"
                + "{\"NewsId\":2,\"Tags\":\"4\",\"Title\":\"lighting\"}]}");
        Replies.signIn(7);
        RecommendNewsLoader loader = new RecommendNewsLoader(RuntimeEnvironment.getApplication(),
                RxLifecycle.bind(PublishSubject.create()));

        JsonArray news = Replies.list(Replies.await(c -> loader.loadRecommendNews(1, 0, "4", c)));
        assertEquals(1, news.size());
        assertEquals("lighting", news.get(0).getAsJsonObject().get("Title").getAsString());
    }
}
