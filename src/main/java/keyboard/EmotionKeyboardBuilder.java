/*
 * The bind methods only store views; build then sets the window's soft input mode and attaches the
 * click and touch listeners, so every view must be bound before build is called. A panel counts as
 * open while it is VISIBLE, and togglePanel, the EditText touch handler and interceptBackPress all
 * read and change that visibility. release removes the listeners that build attached.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Switches a chat screen's bottom between the soft keyboard, the emotion keyboard and the
 * function list: one shows at a time, the emotion and function buttons toggle their panel against
 * the keyboard, and a touch in the input brings the keyboard back.
 */
public class EmotionKeyboardBuilder {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionLayout;
    private View functionView;
    private View functionButton;
    private View emotionButton;
    private View contentLayout;
    private View convenientLayout;
    private RecyclerView recyclerView;
    private EditText editText;
    private View rootView;
    /**
     * Called whenever a panel opens or the keyboard is asked to show.
     */
    private OnShowInputListener showInputListener;
    /**
     * Read by scrollToBottom on each call, so changing it needs no rebuild.
     */
    private boolean convenientMode;

    public interface OnShowInputListener {
        void onShowInput();
    }

    private EmotionKeyboardBuilder(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboardBuilder create(Activity activity) {
        return new EmotionKeyboardBuilder(activity);
    }

    public EmotionKeyboardBuilder bindEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public EmotionKeyboardBuilder bindFunctionView(View functionView) {
        this.functionView = functionView;
        return this;
    }

    public EmotionKeyboardBuilder bindFunctionButton(View functionButton) {
        this.functionButton = functionButton;
        return this;
    }

    public EmotionKeyboardBuilder bindContentLayout(View contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public EmotionKeyboardBuilder bindConvenientLayout(View convenientLayout) {
        this.convenientLayout = convenientLayout;
        return this;
    }

    public EmotionKeyboardBuilder bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public EmotionKeyboardBuilder bindEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public EmotionKeyboardBuilder bindEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
        return this;
    }

    public EmotionKeyboardBuilder bindRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public EmotionKeyboardBuilder setOnShowInputListener(OnShowInputListener listener) {
        this.showInputListener = listener;
        return this;
    }

    /**
     * In convenient mode the quick-reply list stands where the chat list stood.
     */
    public void setConvenientMode(boolean convenientMode) {
        this.convenientMode = convenientMode;
    }

    public EmotionKeyboardBuilder build() {
        // ADJUST_RESIZE shrinks the window above the keyboard so the bottom bar stays in sight;
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (emotionButton != null) {
            // Each button passes its own panel first and the other panel second, so opening one
            // closes the other.
            emotionButton.setOnClickListener(v -> togglePanel(emotionLayout, functionView));
        }
        if (functionButton != null) {
            functionButton.setOnClickListener(v -> togglePanel(functionView, emotionLayout));
        }
        if (editText != null) {
            editText.setOnTouchListener((v, event) -> {
                // Acts only when the finger lifts and a panel is open; otherwise a tap in the
                // input is left alone.
                if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                    hidePanels();
                    showSoftInput();
                }
                // Returning false lets the EditText still handle the touch, placing the cursor and
                // taking focus.
                return false;
            });
        }
        return this;
    }

    private boolean isShown(View panel) {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    private boolean isPanelShown() {
        return isShown(emotionLayout) || isShown(functionView);
    }

    private void togglePanel(View panel, View other) {
        // A button whose panel was never bound does nothing.
        if (panel == null) {
            return;
        }
        if (isShown(panel)) {
            panel.setVisibility(View.GONE);
            // Closing a panel brings the keyboard back, so the bottom is not left empty.
            showSoftInput();
        } else {
            // The keyboard goes first so that it and the panel do not both take the bottom.
            hideSoftInput();
            if (other != null) {
                other.setVisibility(View.GONE);
            }
            panel.setVisibility(View.VISIBLE);
            // The listener hears of a panel opening as well as of the keyboard showing.
            notifyInputShown();
            scrollToBottom();
        }
    }

    /**
     * Leaves the keyboard as it is; callers that want it call showSoftInput.
     */
    private void hidePanels() {
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.GONE);
        }
        if (functionView != null) {
            functionView.setVisibility(View.GONE);
        }
    }

    private void showSoftInput() {
        // Without an EditText there is nothing to focus, so neither the listener nor the scroll
        // runs.
        if (editText == null) {
            return;
        }
        // The keyboard attaches to the focused view, so focus has to come first.
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
        notifyInputShown();
        scrollToBottom();
    }

    private void hideSoftInput() {
        // Falls back to rootView's window token when no EditText was bound.
        View focus = editText != null ? editText : rootView;
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void notifyInputShown() {
        if (showInputListener != null) {
            showInputListener.onShowInput();
        }
    }

    /**
     * Keeps the latest message in sight above an open panel; in convenient mode the chat list is
     * not the visible content and stays where it is.
     */
    private void scrollToBottom() {
        if (!convenientMode && recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.getAdapter().getItemCount() > 0) {
            // Posted so the scroll runs after the layout settles from the panel or keyboard
            // change. The count is read again at that point, so 25 items scroll to position 24.
            recyclerView.post(() -> recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1));
        }
    }

    /**
     * Back closes an open panel first; true when it did.
     */
    public boolean interceptBackPress() {
        // Only the panels are checked; an open keyboard alone leaves this false.
        if (isPanelShown()) {
            hidePanels();
            return true;
        }
        return false;
    }

    public void release() {
        // Hides the keyboard and detaches the listeners build set, so the views stop calling into
        // this object.
        hideSoftInput();
        if (emotionButton != null) {
            emotionButton.setOnClickListener(null);
        }
        if (functionButton != null) {
            functionButton.setOnClickListener(null);
        }
        if (editText != null) {
            editText.setOnTouchListener(null);
        }
        showInputListener = null;
    }
}
