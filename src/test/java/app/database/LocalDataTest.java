/*
 * Checks the local DAOs against the SQLite database built by AppDatabaseHelper. SearchHistoryDao
 * keeps search texts per screen number, ThroneCupPosterDao keeps one row per poster id, and
 * BrowseRecordDao keeps browsing records per signed-in user, moving a repeated visit to the top.
 * Each test first clears the helper's singleton so that it works on a database bound to that
 * test's own application. Browse records take their user from UserSession, so the session's user
 * has to be set before each record is built and before reading.
 */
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
import app.entity.BrowseRecord;
import app.session.UserSession;
import json.JsonUtils;
import model.ThroneCupPoster;
import net.evmedor.retrofit.bean.res.User;

/**
 * The DAOs store rows in the database AppDatabaseHelper creates and read them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataTest {

    /**
     * The Robolectric application of the current test, set in freshHelper.
     */
    private Context context;

    @Before
    public void freshHelper() throws Exception {
        // The helper is a process-wide singleton; each test gets one bound to its own application.
        java.lang.reflect.Field instance = AppDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field through reflection makes the next getInstance build a new
        // helper; this relies on the field being named "instance".
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void searchHistoryIsKeptPerScreenNewestFirst() {
        SearchHistoryDao dao = new SearchHistoryDao(context);
        // "sketch" is saved for two screens, 1 and 2, to show that entries of different screens
        // stay apart.
        dao.save("oil painting", 1);
        dao.save("sketch", 1);
        dao.save("sketch", 2);

        // Newest first within screen 1; screen 2's entry is not listed here.
        assertEquals(Arrays.asList("sketch", "oil painting"), dao.getSearchContents(1));

        // Deletes the text for screen 1 only.
        dao.deleteByContent("sketch", 1);
        assertEquals(Arrays.asList("oil painting"), dao.getSearchContents(1));
        // A new DAO instance still sees screen 2's row, so the rows live in the database and not
        // in the DAO.
        assertEquals(Arrays.asList("sketch"), new SearchHistoryDao(context).getSearchContents(2));

        // Clears all of screen 1's entries at once.
        dao.deleteByActivity(1);
        assertEquals(0, dao.getSearchContents(1).size());
    }

    @Test
    public void posterSavedTwiceKeepsOneRowWithTheLatestValues() {
        ThroneCupPosterDao dao = new ThroneCupPosterDao(context);
        // A poster never saved reads as null.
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
        // Saved again under the same id 7 with a new path and position.
        dao.savePoster(poster);

        ThroneCupPoster read = dao.getPoster(7);
        assertEquals("/posters/7b.png", read.getPath());
        assertEquals(3, read.getPosition());
        assertEquals(720, read.getWidth());
        assertEquals(1280, read.getHeight());
        // The table holds one row, so the second save replaced the first instead of adding a row.
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(
                AppDatabaseHelper.getInstance(context).getReadableDatabase(), "thronecupposter"));
    }

    @Test
    public void browsingAPageAgainMovesItsRecordUpInsteadOfAddingOne() {
        BrowseRecordDao dao = new BrowseRecordDao(context);
        // Records belong to the session's user; user 5 is set before any record is built.
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":5}", User.class));
        dao.saveRecord(record(2, 11, null, "Perspective basics", "2024/03/01 09:00:00"));
        dao.saveRecord(record(10, 0, "https://example.org/a", "Page A", "2024/03/01 10:00:00"));
        dao.saveRecord(record(10, 0, "https://example.org/b", "Page B", "2024/03/01 11:00:00"));
        // The same type and target as the first record, visited later: it must move to the top
        // rather than add a second row.
        dao.saveRecord(record(2, 11, null, "Perspective basics", "2024/03/01 12:00:00"));
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":6}", User.class));
        // User 6 visits the same type and target; this record must not show up in user 5's list.
        dao.saveRecord(record(2, 11, null, "Someone else's", "2024/03/01 13:00:00"));
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":5}", User.class));

        // Type 0 returns records of every type, newest visit first: three records, since the
        // repeat visit was merged.
        java.util.List<BrowseRecord> records = dao.getRecords(0, null);
        assertEquals(Arrays.asList("Perspective basics", "Page B", "Page A"), titles(records));
        assertEquals("https://example.org/b", records.get(1).getAssistMsg());
        assertEquals(11, records.get(0).getTargetId());
        // Type 10 returns only the two page records; they are kept apart by their assist message,
        // since both have target 0.
        assertEquals(Arrays.asList("Page B", "Page A"), titles(dao.getRecords(10, null)));
        // the next page starts below the last record shown
        assertEquals(Arrays.asList("Page A"), titles(dao.getRecords(0, records.get(1).getVisitTime())));
    }

    /**
     * Reads the user id from UserSession at the moment of building, so the user has to be set
     * before this is called.
     */
    private static BrowseRecord record(int type, int targetId, String assistMsg, String title, String time) {
        BrowseRecord record = new BrowseRecord();
        record.setType(type);
        record.setTargetId(targetId);
        record.setAssistMsg(assistMsg);
        record.setTitle(title);
        record.setVisitTime(time);
        record.setUserId(UserSession.getInstance().getUserId());
        return record;
    }

    /**
     * Reduces records to their titles so that the order can be compared as one list.
     */
    private static java.util.List<String> titles(java.util.List<BrowseRecord> records) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (BrowseRecord record : records) {
            titles.add(record.getTitle());
        }
        return titles;
    }
}
