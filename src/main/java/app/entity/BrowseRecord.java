package app.entity;

/**
 * One page the user has visited: a row of the browserecord table. targetId is the id of the topic,
 * course, company or job opened; assistMsg carries what an id can't, such as a web page's url.
 * A record with isTitle set is not stored: the history list uses it as the header of a day.
 */
public class BrowseRecord {

    private int id;
    private int userId;
    private int targetId;
    private int type;
    private String visitTime;
    private String title;
    private String assistMsg;
    private boolean isTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssistMsg() {
        return assistMsg;
    }

    public void setAssistMsg(String assistMsg) {
        this.assistMsg = assistMsg;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }
}
