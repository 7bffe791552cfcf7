/*
 * Carries app version details as three strings: release content, file size and version number.
 * Because size and version are text, any numeric comparison needs parsing outside this class.
 */
package net.evmedor.retrofit.bean.res;

/**
 * APP版本信息
 */
public class Version {

    private String Content;

    private String FileSize;

    private String VersionNo;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }

}
