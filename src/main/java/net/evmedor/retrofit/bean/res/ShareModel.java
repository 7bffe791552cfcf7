/*
 * Serializable share payload holding a link, title, summary, thumbnail data, content image, mini
 * program path, an in-memory thumbnail Bitmap and two flags. Getters and setters pass values
 * straight through. A custom writeObject takes over Java serialization so that the Bitmap is never
 * written, while every other field is written by name. Default deserialization then restores those
 * fields and leaves ShareThumbBitmap null.
 */
package net.evmedor.retrofit.bean.res;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ShareModel implements Serializable {
    private String ShareContentImg;
    private String ShareLink;
    private String ShareMiniProgramPath;
    private String ShareSummary;
    /**
     * Held only in memory: writeObject stores null in its place, so a deserialized copy has no
     * bitmap and it must be set again.
     */
    private Bitmap ShareThumbBitmap;
    private String ShareThumbData;
    private String ShareTitle;
    private boolean isBase64ContentImg;
    private boolean isShareMiniProgram;

    public String getShareContentImg() {
        return this.ShareContentImg;
    }

    public String getShareLink() {
        return this.ShareLink;
    }

    public String getShareMiniProgramPath() {
        return this.ShareMiniProgramPath;
    }

    public String getShareSummary() {
        return this.ShareSummary;
    }

    public Bitmap getShareThumbBitmap() {
        return this.ShareThumbBitmap;
    }

    public String getShareThumbData() {
        return this.ShareThumbData;
    }

    public String getShareTitle() {
        return this.ShareTitle;
    }

    public boolean isBase64ContentImg() {
        return this.isBase64ContentImg;
    }

    public boolean isShareMiniProgram() {
        return this.isShareMiniProgram;
    }

    public void setBase64ContentImg(boolean base64ContentImg) {
        this.isBase64ContentImg = base64ContentImg;
    }

    public void setShareContentImg(String shareContentImg) {
        this.ShareContentImg = shareContentImg;
    }

    public void setShareLink(String shareLink) {
        this.ShareLink = shareLink;
    }

    public void setShareMiniProgram(boolean shareMiniProgram) {
        this.isShareMiniProgram = shareMiniProgram;
    }

    public void setShareMiniProgramPath(String shareMiniProgramPath) {
        this.ShareMiniProgramPath = shareMiniProgramPath;
    }

    public void setShareSummary(String shareSummary) {
        this.ShareSummary = shareSummary;
    }

    public void setShareThumbBitmap(Bitmap shareThumbBitmap) {
        this.ShareThumbBitmap = shareThumbBitmap;
    }

    public void setShareThumbData(String shareThumbData) {
        this.ShareThumbData = shareThumbData;
    }

    public void setShareTitle(String shareTitle) {
        this.ShareTitle = shareTitle;
    }

    /**
     * ObjectOutputStream calls this instead of default serialization. android.graphics.Bitmap does
     * not implement Serializable, so writing the object by default would throw
     * NotSerializableException; putting null for that field avoids it.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        // Each name must match a declared field exactly and the value's type must fit that field,
        // or PutField.put throws IllegalArgumentException, so renaming a field means updating its
        // string here.
        fields.put("ShareContentImg", this.ShareContentImg);
        fields.put("ShareLink", this.ShareLink);
        fields.put("ShareMiniProgramPath", this.ShareMiniProgramPath);
        fields.put("ShareSummary", this.ShareSummary);
        fields.put("ShareThumbBitmap", null);
        fields.put("ShareThumbData", this.ShareThumbData);
        fields.put("ShareTitle", this.ShareTitle);
        fields.put("isBase64ContentImg", this.isBase64ContentImg);
        fields.put("isShareMiniProgram", this.isShareMiniProgram);
        out.writeFields();
    }
}
