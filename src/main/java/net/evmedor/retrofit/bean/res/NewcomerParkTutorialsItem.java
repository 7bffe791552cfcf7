/*
 * One tutorial entry with a name, description, image and link; only the image is transformed on
 * read.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class NewcomerParkTutorialsItem {


    private String Describe;

    private String Image;

    private String Name;

    private String Url;

    public String getDescribe() {
        return Describe;
    }

    /**
     * Returns the stored value passed through ApiClient.resolveImageUrl, not the raw string, so
     * feeding this result back into setImage would resolve it a second time.
     */
    public String getImage() {
        return ApiClient.resolveImageUrl(Image);
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

}
