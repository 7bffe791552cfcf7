/*
 * Pairs a title with a list of task items; both are plain stored values with no conversion on read
 * or write.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class NewcomerParkHomework {


    /**
     * The same list reference goes in and out, so changes made through the returned list reach
     * this bean.
     */
    private List<TopicNewTaskListItem> Links;

    private String Title;

    public List<TopicNewTaskListItem> getLinks() {
        return Links;
    }

    public String getTitle() {
        return Title;
    }

    public void setLinks(List<TopicNewTaskListItem> Links) {
        this.Links = Links;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

}
