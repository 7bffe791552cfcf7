/*
 * Holds three ints behind many names. Each type getter returns type, each id getter returns id,
 * and getState, getStatus, getPublicity, getValue and getLevel all return maskedState. Every field
 * has a single setter, so a receiver gets the same number whichever name it calls. It has to read
 * type to tell what the id refers to.
 */
package app.event;

/**
 * A changed shield (masked) state: what kind of item (type), which one (id) and its new state.
 */
public class ShieldChangeEvent {

    private int type;
    private int id;
    private int maskedState;

    public int getType() {
        return type;
    }

    public int getTargetType() {
        return type;
    }

    public int getShieldType() {
        return type;
    }

    public int getModule() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return id;
    }

    public int getReplyId() {
        return id;
    }

    public int getCommentId() {
        return id;
    }

    public int getTopicId() {
        return id;
    }

    public int getScoreId() {
        return id;
    }

    public int getProjectId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return maskedState;
    }

    public int getStatus() {
        return maskedState;
    }

    public int getPublicity() {
        return maskedState;
    }

    public int getValue() {
        return maskedState;
    }

    public int getLevel() {
        return maskedState;
    }

    public void setMaskedState(int maskedState) {
        this.maskedState = maskedState;
    }
}
