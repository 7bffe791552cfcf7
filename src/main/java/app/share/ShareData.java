/*
 * Holds the data for one share as five strings; title, content and image URL have setters, while
 * url and summary are only readable through this class.
 */
package app.share;

public class ShareData {
    private String imageUrl;
    private String content;
    private String title;
    private String url;
    private String summary;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }
}
