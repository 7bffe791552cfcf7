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
 * C2, a video album: its details, and collecting it then taking it back, through VideoAlbumRequest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAlbumRequestTest {

    @Test
    public void albumDetailsAndCollecting() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"albums\":[{\"AlbumsId\":3,\"Title\":\"a\"},{\"AlbumsId\":4,\"Title\":\"b\"}]}");
        Replies.signIn(7);
        VideoAlbumRequest request = new VideoAlbumRequest(RuntimeEnvironment.getApplication(), null);
        assertEquals("b", com.google.gson.JsonParser.parseString(Replies.await(c -> request.getAlbumDetails(4, c)).getData())
                .getAsJsonObject().get("Title").getAsString());
        Replies.await(c -> request.collectAlbums(true, 4, c));
        assertEquals(1, server.records("albumCollections").size());
        Replies.await(c -> request.collectAlbums(false, 4, c));
        assertEquals(0, server.records("albumCollections").size());
    }
}
