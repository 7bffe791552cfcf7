package app.event;

/**
 * A push message long-pressed for deletion, with its position and read state.
 */
public class LongClickEvent {

    private int messageId;
    private int position;
    private boolean unread;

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
