package app.draft;

/**
 * An unsent reply kept as a draft: a row of the draftbox table, keyed by type and id for the
 * login user. imgs holds the draft's images as JSON; time is when it was saved, in milliseconds.
 */
public class DraftBoxItem {

    private String content;
    private String imgs;
    private long time;
    private int type;
    private int id;
    private String detailInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }
}
