package app.picture;

/**
 * A picture offered for choosing: its address, a web url or a local uri.
 */
public class PicItem {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
