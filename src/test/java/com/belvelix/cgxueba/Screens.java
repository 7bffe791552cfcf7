package com.belvelix.cgxueba;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a job test does on a screen: wait for the app's replies, read the texts shown, find a view by its text. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (10 s at most); returns whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Whether a user sees the view itself: visible and laid out with a size above 0. */
    public static boolean seen(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Whether a user sees the view without scrolling: seen, and some of it inside the part of its window on the screen. */
    public static boolean onScreen(View view) {
        Rect shown = new Rect();
        return seen(view) && view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, view.getResources().getDisplayMetrics().widthPixels,
                        view.getResources().getDisplayMetrics().heightPixels);
    }

    /** The first text view under the view showing the text that a user sees without scrolling, or null. */
    public static View findOnScreen(View view, String text) {
        View found = find(view, text);
        return found != null && onScreen(found) ? found : null;
    }

    /** The texts of the text views under the view that a user sees, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!seen(view)) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Taps the text a user sees under the view where a touch on it lands: the text view itself
     * when it takes taps, else its nearest parent that does (a list row, a labelled row). False
     * when no such text shows.
     */
    public static boolean tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        return true;
    }

    /** The first text view under the view that a user sees showing the text, or null. */
    public static View find(View view, String text) {
        if (!seen(view)) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
