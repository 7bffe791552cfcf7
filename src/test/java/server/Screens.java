package server;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * For tests that drive a screen: lets the main looper and the request threads run until the screen
 * shows what the test waits for, and finds the view a user taps by the text it shows.
 */
public final class Screens {

    /** Runs the main looper until shown holds (10 s at most). */
    public static void until(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the screen did not show it in time", shown.getAsBoolean());
    }

    /** The visible view under root that shows exactly text, or null. */
    public static View find(View root, CharSequence text) {
        return com.belvelix.cgxueba.Screens.find(root, text.toString());
    }

    /** Taps the view of the latest dialog that shows text, then lets the main looper run. */
    public static void tapInDialog(CharSequence text) {
        // a user taps once the dialog is drawn
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", button != null);
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
