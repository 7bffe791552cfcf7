/*
 * Pairs the list of all IdentityTagItem entries with a SelectedIdentityTag, which holds the chosen
 * Tag list and Sex; both are stored and returned as given.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class TagPage {
    private List<IdentityTagItem> AllTags;
    private SelectedIdentityTag SelectedTag;

    public List<IdentityTagItem> getAllTags() {
        return AllTags;
    }

    public SelectedIdentityTag getSelectedTag() {
        return SelectedTag;
    }

    public void setAllTags(List<IdentityTagItem> allTags) {
        AllTags = allTags;
    }

    public void setSelectedTag(SelectedIdentityTag tag) {
        SelectedTag = tag;
    }
}
