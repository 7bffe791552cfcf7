/*
 * Holds one id and one boolean for follow-state posts. Every id accessor shares the id field, and
 * every boolean accessor, setCollected included, shares follow. A poster and a subscriber may
 * therefore use different names for the same value.
 */
package event;

/**
 * A changed follow state. The id is the user, tag, company or job followed or collected.
 */
public class FocusChangeEvent {

    /**
     * Written by setId, setUserId, setTagId, setTargetId and setJobId alike; whichever is called
     * last wins.
     */
    private int id;
    private boolean follow;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return id;
    }

    public int getTagId() {
        return id;
    }

    public int getTargetId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int id) {
        this.id = id;
    }

    public void setTagId(int id) {
        this.id = id;
    }

    public void setTargetId(int id) {
        this.id = id;
    }

    public void setJobId(int id) {
        this.id = id;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFollowed() {
        return follow;
    }

    public boolean isFocus() {
        return follow;
    }

    public boolean isFocused() {
        return follow;
    }

    public boolean isHasFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowed(boolean follow) {
        this.follow = follow;
    }

    public void setFocused(boolean follow) {
        this.follow = follow;
    }

    public void setCollected(boolean follow) {
        this.follow = follow;
    }
}
