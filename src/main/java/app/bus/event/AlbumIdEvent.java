package app.bus.event;

/**
 * The album that a course entry belongs to.
 */
public class AlbumIdEvent {

    private int entryId;
    private int albumId;

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
}
