package net.evmedor.androidbaseconfig.util.album;

/**
 * One picture of the device's gallery: its file path and whether the picker has it selected.
 */
public class MediaBean {
    public String path;
    public boolean selected;

    public MediaBean(String path) {
        this.path = path;
    }
}
