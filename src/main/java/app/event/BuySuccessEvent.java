package app.event;

/**
 * A bought course: the entry, its first album, the purview it now has and the coins paid, in
 * tenths.
 */
public class BuySuccessEvent {

    private int courseId;
    private int albumsId;
    private byte type;
    private int price;

    public int getEntryId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getId() {
        return albumsId;
    }

    public void setAlbumsId(int albumsId) {
        this.albumsId = albumsId;
    }

    public byte getPurviewValue() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getCoin() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
