/*
 * Holds a community advertisement: a title, a content string, an int content type, an int id and a
 * one-byte state. Each value passes through its getter and setter unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CommunityAdvertisement {
    private String Content;
    private int ContentType;
    private int Id;
    /**
     * A signed byte, so only state values from -128 to 127 fit.
     */
    private byte State;
    private String Title;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public byte getState() {
        return State;
    }

    public void setState(byte state) {
        State = state;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
