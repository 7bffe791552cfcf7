/*
 * Carries one id and one boolean for collect-state posts. Every id getter and setter, whatever its
 * name, reads or writes the same field, and so do all three boolean getters and both setters.
 */
package event;

/**
 * A changed collection state. The id is the topic, album, tutorial entry, article or project that
 * was collected or un-collected.
 */
public class CollectEvent {

    /**
     * Every id accessor shares this field, so an event filled through setAlbumsId reads back the
     * same value from getTopicId.
     */
    private int id;
    private boolean collected;

    public int getId() {
        return id;
    }

    public int getTopicId() {
        return id;
    }

    public int getAlbumsId() {
        return id;
    }

    public int getEntryId() {
        return id;
    }

    public int getProjectId() {
        return id;
    }

    public void setTopicId(int id) {
        this.id = id;
    }

    public void setAlbumsId(int id) {
        this.id = id;
    }

    public void setEntryId(int id) {
        this.id = id;
    }

    public void setProjectId(int id) {
        this.id = id;
    }

    public void setDataId(int id) {
        this.id = id;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isCollect() {
        return collected;
    }

    public boolean isCancelled() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setHasCollected(boolean collected) {
        this.collected = collected;
    }
}
