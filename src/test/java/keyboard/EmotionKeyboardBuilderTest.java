/*
 * Drives EmotionKeyboardBuilder with plain views inside a real Robolectric activity. The sticker
 * button opens the sticker panel, and the function button swaps it for the function panel. Tapping
 * the open panel's button again hides it and focuses the input. interceptBackPress closes an open
 * panel and returns true, then false once nothing is open. Each click starts from the panel that
 * the click before it left open, so the steps must run in this order.
 */
package keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmotionKeyboardBuilderTest {

    @Test
    public void buttonsSwitchBetweenStickersFunctionsAndTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText input = new EditText(activity);
        View stickers = new View(activity);
        View functions = new View(activity);
        View stickerButton = new View(activity);
        View functionButton = new View(activity);
        // Both panels start hidden, so each visibility change is caused by a click.
        stickers.setVisibility(View.GONE);
        functions.setVisibility(View.GONE);
        root.addView(input);
        root.addView(stickers);
        root.addView(functions);
        // The input sits in the activity's content so that it can take focus.
        activity.setContentView(root);
        // The two buttons are never added to the layout; performClick still runs the handlers that
        // build attached to them.
        EmotionKeyboardBuilder keyboard = EmotionKeyboardBuilder.create(activity)
                .bindEditText(input).bindEmotionLayout(stickers).bindFunctionView(functions)
                .bindEmotionButton(stickerButton).bindFunctionButton(functionButton).build();

        stickerButton.performClick();
        assertEquals(View.VISIBLE, stickers.getVisibility());
        functionButton.performClick();
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(View.VISIBLE, functions.getVisibility());
        // A second tap on the open panel's button goes back to typing.
        functionButton.performClick();
        assertEquals(View.GONE, functions.getVisibility());
        assertTrue(input.hasFocus());

        stickerButton.performClick();
        // Returns true because it closed the sticker panel; the next call finds no panel open and
        // returns false.
        assertTrue(keyboard.interceptBackPress());
        assertEquals(View.GONE, stickers.getVisibility());
        assertFalse(keyboard.interceptBackPress());
    }
}
