/*
 * Names a painting course item and its URL, both stored and returned as given.
 */
package net.evmedor.retrofit.bean.res;

public class PaintingCourseItem {
    private String Name;
    private String Url;

    //<editor-fold desc="getters">

    public String getName() {
        return Name;
    }

    public String getUrl() {
        // Unlike the image getters in these beans, this returns Url without any resolving.
        return Url;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUrl(String url) {
        Url = url;
    }
//</editor-fold>
}
