package event;

/**
 * A push message that was opened, with its category.
 */
public class MessageTrackEvent {

    private int messageId;
    private int categoryType;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
