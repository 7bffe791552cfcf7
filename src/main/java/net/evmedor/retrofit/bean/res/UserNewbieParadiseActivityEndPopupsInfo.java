/*
 * Describes a popup tied to the end of an activity: flags for expiry and for whether it was
 * already shown, a title, content text and an int day count. All accessors are plain. The boolean
 * getters drop the Is prefix, so IsExpired is read through isExpired() and IsAlreadyPopups through
 * isAlreadyPopups().
 */
package net.evmedor.retrofit.bean.res;

public class UserNewbieParadiseActivityEndPopupsInfo {

    private boolean IsExpired;
    private boolean IsAlreadyPopups;
    private String Title;
    private String Content;
    private int ReceiveawardDay;

    public String getContent() {
        return Content;
    }

    public int getReceiveawardDay() {
        return ReceiveawardDay;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isAlreadyPopups() {
        return IsAlreadyPopups;
    }

    public boolean isExpired() {
        return IsExpired;
    }

    public void setAlreadyPopups(boolean alreadyPopups) {
        IsAlreadyPopups = alreadyPopups;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setExpired(boolean expired) {
        IsExpired = expired;
    }

    public void setReceiveawardDay(int receiveawardDay) {
        ReceiveawardDay = receiveawardDay;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
