/*
 * Groups two search result lists, consultation content hits and user hits, each exposed through a
 * getter and setter whose names differ from the field names.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 咨询的历史搜索记录 用户和 Content
 */
public class ConsultSearchRecord {

    /**
     * Either list is null until assigned, so callers should check before iterating.
     */
    private List<ConsultSearchContent> Consults;
    private List<ConsultSearchUser> Users;


    public List<ConsultSearchContent> getSearchChatContents() {
        return Consults;
    }

    public void setSearchChatContents(List<ConsultSearchContent> searchChatContents) {
        this.Consults = searchChatContents;
    }

    public List<ConsultSearchUser> getSearchUsers() {
        return Users;
    }

    public void setSearchUsers(List<ConsultSearchUser> searchUsers) {
        this.Users = searchUsers;
    }
}
