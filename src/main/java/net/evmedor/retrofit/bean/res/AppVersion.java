/*
 * Describes one app version record with an id, title, description, update time and a platform
 * flag, all behind direct accessors.
 */
package net.evmedor.retrofit.bean.res;

public class AppVersion {

    private String Description;
    private boolean IsAndroid;
    private String Title;
    /**
     * Kept as an unparsed string, so any date handling is left to the caller.
     */
    private String Updatetime;
    private int VersionId;

    public String getDescription() {
        return Description;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public int getVersionId() {
        return VersionId;
    }

    /**
     * isAndroid and setAndroid drop the Is prefix of the IsAndroid field; the flag is false until
     * set.
     */
    public boolean isAndroid() {
        return IsAndroid;
    }

    public void setAndroid(boolean android) {
        IsAndroid = android;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdatetime(String updatetime) {
        Updatetime = updatetime;
    }

    public void setVersionId(int versionId) {
        VersionId = versionId;
    }
}
