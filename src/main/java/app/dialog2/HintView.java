/*
 * Shows a one-item popup anchored to a view, with its label taken from a string resource. It also
 * holds a message id, a list position and an unread flag. The caller sets these and reads them
 * back through the accessors; nothing in this class reads them itself.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import app.popup.SelectablePopup;

import com.belvelix.cgxueba.R;

public class HintView extends SelectablePopup {
    /**
     * The pressed message the action is for: its id, list position and whether it was unread.
     */
    private int messageId;
    private int position;
    private boolean unread;

    public HintView(Context context, View anchorView) {
        super(context, anchorView);
        // The single item's text is set once at construction and never changes afterwards.
        setSingleItem(context.getString(R.string.phone_and_verify_code_cannot_be_empty));
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
