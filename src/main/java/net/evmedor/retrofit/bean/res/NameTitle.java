/*
 * Holds a name and a title string through plain accessors; neither is checked, so null or empty
 * text comes back unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class NameTitle {


    private String Name;
    private String Title;

    public String getName() {
        return Name;
    }

    public String getTitle() {
        return Title;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
