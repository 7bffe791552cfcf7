/*
 * Result of a lookup by reply id: a Title and a list of ReplyMessageModel entries, both returned
 * as stored.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class GetMessageModelByReplyIdResult {
    private String Title;
    private List<ReplyMessageModel> List;

    public List<ReplyMessageModel> getList() {
        return List;
    }

    public String getTitle() {
        return Title;
    }

    public void setList(List<ReplyMessageModel> list) {
        List = list;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
