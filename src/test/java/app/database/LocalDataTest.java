package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.AppDatabaseHelper;
import model.ThroneCupPoster;

/**
 * The DAOs store rows in the database AppDatabaseHelper creates and read them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataTest {

    private Context context;

    @Before
    public void freshHelper() throws Exception {
        // The helper is a process-wide singleton; each test gets one bound to its own application.
        java.lang.reflect.Field instance = AppDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void searchHistoryIsKeptPerScreenNewestFirst() {
        SearchHistoryDao dao = new SearchHistoryDao(context);
        dao.save("oil painting", 1);
        dao.save("sketch", 1);
        dao.save("sketch", 2);

        assertEquals(Arrays.asList("sketch", "oil painting"), dao.getSearchContents(1));

        dao.deleteByContent("sketch", 1);
        assertEquals(Arrays.asList("oil painting"), dao.getSearchContents(1));
        assertEquals(Arrays.asList("sketch"), new SearchHistoryDao(context).getSearchContents(2));

        dao.deleteByActivity(1);
        assertEquals(0, dao.getSearchContents(1).size());
    }

    @Test
    public void posterSavedTwiceKeepsOneRowWithTheLatestValues() {
        ThroneCupPosterDao dao = new ThroneCupPosterDao(context);
        assertNull(dao.getPoster(7));

        ThroneCupPoster poster = new ThroneCupPoster();
        poster.setId(7);
        poster.setPath("/posters/7.png");
        poster.setPosition(2);
        poster.setWidth(720);
        poster.setHeight(1280);
        dao.savePoster(poster);

        poster.setPath("/posters/7b.png");
        poster.setPosition(3);
        dao.savePoster(poster);

        ThroneCupPoster read = dao.getPoster(7);
        assertEquals("/posters/7b.png", read.getPath());
        assertEquals(3, read.getPosition());
        assertEquals(720, read.getWidth());
        assertEquals(1280, read.getHeight());
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(
                AppDatabaseHelper.getInstance(context).getReadableDatabase(), "thronecupposter"));
    }
}
