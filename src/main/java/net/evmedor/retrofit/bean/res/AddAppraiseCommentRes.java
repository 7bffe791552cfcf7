/*
 * Carries the result of adding an appraise comment: its integer Id and an UpdateTime kept as an
 * unparsed string.
 */
package net.evmedor.retrofit.bean.res;

public class AddAppraiseCommentRes {

    private int Id;
    private String UpdateTime;

    public int getId() {
        return Id;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
