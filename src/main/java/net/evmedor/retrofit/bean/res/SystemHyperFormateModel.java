/*
 * Holds a content or title string, a jump link and a resource path; only the resource path getter
 * transforms its value.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class SystemHyperFormateModel {
    private String ContentOrTitle;
    private String JumpLinkUrl;
    private String ResourcePath;

    public String getResourcePath() {
        // Replaces a null path with an empty string in the field itself before calling
        // ApiClient.resolveUrl, so after one read the field is no longer null.
        ResourcePath = ResourcePath == null ? "" : ResourcePath;
        return ApiClient.resolveUrl(ResourcePath);
    }

    public String getContentOrTitle() {
        return ContentOrTitle;
    }

    public String getJumpLinkUrl() {
        return JumpLinkUrl;
    }

    public void setContentOrTitle(String contentOrTitle) {
        this.ContentOrTitle = contentOrTitle;
    }

    public void setJumpLinkUrl(String jumpLinkUrl) {
        this.JumpLinkUrl = jumpLinkUrl;
    }

    public void setResourcePath(String resourcePath) {
        this.ResourcePath = resourcePath;
    }
}
