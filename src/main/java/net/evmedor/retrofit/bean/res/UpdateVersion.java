package net.evmedor.retrofit.bean.res;

public class UpdateVersion {
    private String Description;
    private String ForceUpdateVersionNo;
    private String UpdateUrl;
    private String VersionNo;

    public String getDescription() {
        return Description;
    }

    public String getForceUpdateVersionNo() {
        return ForceUpdateVersionNo;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setForceUpdateVersionNo(String forceUpdateVersionNo) {
        ForceUpdateVersionNo = forceUpdateVersionNo;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }
}
