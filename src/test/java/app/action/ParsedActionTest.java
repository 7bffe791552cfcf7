/*
 * Checks ParsedAction's parsing of an object's "name" text into actions and its storing of a tid
 * pair. parseAll splits the text into entries and drops those of unknown kind. parseArgs pulls the
 * quoted arguments out of an entry. applyTid writes to the "tid_store" preferences only when the
 * action names "tid" and gives both values.
 */
package app.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.sdk.m.v.a_2;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Action entries: unknown kinds dropped, quoted args parsed, a tid stored only when whole. */
@RunWith(RobolectricTestRunner.class)
public class ParsedActionTest {

    @Test
    public void parseAllDropsUnknownEntriesAndParsesArgs() throws Exception {
        // A null object and an object without "name" both give an empty list rather than null.
        assertTrue(ParsedAction.parseAll(null).isEmpty());
        assertTrue(ParsedAction.parseAll(new JSONObject()).isEmpty());

        // Three entries separated by ';': an update with three arguments, an open, and a bare
        // update without parentheses.
        List<ParsedAction> actions = ParsedAction.parseAll(new JSONObject()
                .put("name", "update('tid', 'T1' ,'\"K1\"');open('x');update"));

        // The open entry is dropped, leaving the two updates in their original order.
        assertEquals(2, actions.size());
        assertEquals(a_2.Update, actions.get(0).getType());
        // Spaces around the commas and the double quotes inside the single quotes are removed, so
        // '"K1"' becomes K1.
        assertArrayEquals(new String[]{"tid", "T1", "K1"}, actions.get(0).getArgs());
        // A bare entry has null arguments, not an empty array.
        assertNull(actions.get(1).getArgs());
        // An empty quoted argument is kept as an empty string, not dropped.
        assertArrayEquals(new String[]{"a", ""}, ParsedAction.parseArgs("update('a','')"));
    }

    @Test
    public void applyTidStoresOnlyWhenBothValuesAreGiven() throws Exception {
        SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("tid_store", Context.MODE_PRIVATE);

        // The third value is empty, so nothing is stored.
        ParsedAction.applyTid(action("update('tid','T1','')"));
        // The first argument is "key", not "tid", so nothing is stored even though both values are
        // given.
        ParsedAction.applyTid(action("update('key','T2','K2')"));
        assertTrue(store.getAll().isEmpty());

        // With both values present, the tid and the key are each stored under their own name.
        ParsedAction.applyTid(action("update('tid','T3','K3')"));
        assertEquals("T3", store.getString("tid", null));
        assertEquals("K3", store.getString("key", null));
    }

    /**
     * Parses a single entry and returns the first action; it throws if the entry was dropped.
     */
    private static ParsedAction action(String name) throws Exception {
        return ParsedAction.parseAll(new JSONObject().put("name", name)).get(0);
    }
}
