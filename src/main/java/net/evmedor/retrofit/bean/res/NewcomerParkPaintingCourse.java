/*
 * Carries a painting course section: a title, a description text and a list of course items, all
 * stored and returned unchanged.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class NewcomerParkPaintingCourse {


    private String Describe;

    /**
     * No copy is made on set or get, so edits by callers to this list are shared with the bean.
     */
    private List<PaintingCourseItem> Links;

    private String Title;

    public String getDescribe() {
        return Describe;
    }

    public List<PaintingCourseItem> getLinks() {
        return Links;
    }

    public String getTitle() {
        return Title;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setLinks(List<PaintingCourseItem> Links) {
        this.Links = Links;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

}
