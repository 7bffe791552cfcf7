/*
 * isBlack and isBlacklisted both return the single flag that setBlackState writes. The user id has
 * a plain getter and setter.
 */
package app.event;

/**
 * A user added to or removed from the blacklist.
 */
public class PullBlackEvent {

    private int userId;
    private boolean black;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isBlacklisted() {
        return black;
    }

    public void setBlackState(boolean black) {
        this.black = black;
    }
}
