/*
 * Groups a list of competition works under a tag id and a title. It is Serializable, but that
 * covers the whole group only if the list and SelectCGCompetitionTopicWork are serializable too,
 * since both are part of its state.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

public class CGCompetitionGroup implements Serializable{

    private int TagId;
    private String Title;
    private List<SelectCGCompetitionTopicWork> Works;

    public int getTagId() {
        return TagId;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<SelectCGCompetitionTopicWork> getWorks() {
        return Works;
    }

    public void setWorks(List<SelectCGCompetitionTopicWork> works) {
        Works = works;
    }
}
