/*
 * Serializable medal holding an icon path and a name.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class Medals implements Serializable {


    private String Icon;
    private String Name;


    /**
     * Runs the stored icon through ApiClient.resolveImageUrl on each call, while the field keeps
     * exactly the value that was set.
     */
    public String getIcon() {
        return ApiClient.resolveImageUrl(Icon);
    }

    public String getName() {
        return Name;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setName(String name) {
        Name = name;
    }
}
