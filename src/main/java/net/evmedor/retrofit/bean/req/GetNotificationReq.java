/*
 * Carries notification query fields: unread ids as one string, an id, a category type, a count and
 * a user id. It does not extend BaseReq, so no check code goes with it, and each field keeps its
 * zero or null default until it is set.
 */
package net.evmedor.retrofit.bean.req;

public class GetNotificationReq {
    private String unReadIds;
    private int id;

    private int categroyType;
    private int count;
    private int userId;

    public int getCategroyType() {
        return categroyType;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getUnReadIds() {
        return unReadIds;
    }

    public int getUserId() {
        return userId;
    }

    public void setCategroyType(int categroyType) {
        this.categroyType = categroyType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnReadIds(String unReadIds) {
        this.unReadIds = unReadIds;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
