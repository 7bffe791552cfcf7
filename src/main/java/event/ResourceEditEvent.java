/*
 * Holds one edited resource topic's values through setters and getters. Several getters are named
 * differently from the field they return.
 */
package event;

/**
 * An edited resource topic. When it has attachments to publish, the row waits for the new content
 * id.
 */
public class ResourceEditEvent {

    private int topicId;
    /**
     * Kept as text; nothing here parses a number from it.
     */
    private String fileSize;
    private String title;
    private int price;
    private boolean hasAttachments;
    private String contentId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Returns the fileSize field exactly as it was set.
     */
    public String getFileSizeStr() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the price field.
     */
    public int getMoney() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Returns hasAttachments, the flag set by setHasAttachments.
     */
    public boolean isNeedPublish() {
        return hasAttachments;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    /**
     * Returns contentId, as set by setContentId.
     */
    public String getResourceUrl() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
