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

    /**
     * The kind of reply an input of this draft type sends (ReplyPublisher.publish): 0 topic or
     * resource, 1 order evaluation, 2 course, 3 news, 4 news reply to a comment, 5 appraisal
     * comment, 6 course video score, 7 learning path score.
     */
    public static int getMainType(int draftType) {
        switch (draftType) {
            case 3:
                return 1;
            case 6:
            case 7:
                return 2;
            case 8:
            case 9:
                return 3;
            case 10:
                return 4;
            case 11:
            case 12:
                return 5;
            case 13:
            case 14:
                return 6;
            case 15:
            case 16:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Whether an input of this draft type answers a reply (a second-level comment) rather than
     * the topic, course, news item or score itself.
     */
    public static boolean getSubType(int draftType) {
        switch (draftType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 9:
            case 12:
            case 14:
            case 16:
            case 18:
            case 19:
                return true;
            default:
                return false;
        }
    }
}
