/*
 * Detects the soft keyboard from changes in the window's visible height, checked on every global
 * layout of the activity's decor view. The first layout records a baseline. After that, a drop of
 * more than 200 px reports shown and a rise of more than 200 px reports hidden, and each report
 * resets the baseline. unregister removes the layout listener.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import util.ScreenUtils;

public class SoftKeyboardWatcher {
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View decorView;
    private int lastVisibleHeight;
    private Rect visibleRect;

    public interface KeyboardListener {
        void onKeyboardShown(int heightDifferent);

        void onKeyboardHidden(int heightDifferent);
    }

    public SoftKeyboardWatcher(Activity activity, KeyboardListener keyboardListener) {
        decorView = activity.getWindow().getDecorView();
        layoutListener = () -> onLayoutChanged(activity, keyboardListener);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void onLayoutChanged(Activity activity, KeyboardListener keyboardListener) {
        visibleRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleRect);
        int currentVisibleHeight = visibleRect.height();
        System.out.println("" + currentVisibleHeight);
        // First layout: the baseline is taken, and the keyboard counts as already open when the
        // visible height is more than 400 px short of the screen. The reported difference is then
        // 0, because baseline and current are the same value.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = currentVisibleHeight;
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            if (lastVisibleHeight < screenHeight - 400) {
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardShown(lastVisibleHeight - currentVisibleHeight);
                }
            }
            return;
        }
        if (lastVisibleHeight == currentVisibleHeight) {
            return;
        }
        // Example: 1800 then 1000 gives onKeyboardShown(800); back to 1800 gives
        // onKeyboardHidden(800). Changes of 200 px or less are ignored and do not move the
        // baseline.
        if (lastVisibleHeight - currentVisibleHeight > 200) {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardShown(lastVisibleHeight - currentVisibleHeight);
            }
            lastVisibleHeight = currentVisibleHeight;
            return;
        }
        if (currentVisibleHeight - lastVisibleHeight > 200) {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardHidden(currentVisibleHeight - lastVisibleHeight);
            }
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public void unregister() {
        // The guard makes a second call do nothing.
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
            decorView = null;
        }
    }
}
