/*
 * Holds a title and a URL string through plain accessors; the URL is returned as stored, without
 * passing through ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

public class NetPagePushMessageModel {


    private String Title;
    private String Url;


    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
