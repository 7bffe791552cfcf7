/*
 * Settings holder with setters only, for a bitrate, a format byte, a mute flag, a count and a
 * label.
 */
package app.media.data;

public class SettingsBean {
    private int bitrate;
    private byte format;
    private boolean muted;
    private int count;

    private String label;

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFormat(byte format) {
        this.format = format;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
