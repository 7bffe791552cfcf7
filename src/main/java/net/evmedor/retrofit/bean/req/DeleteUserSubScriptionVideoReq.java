/*
 * Request bean for removing user subscription video entries: several entries travel in one string,
 * with an int type and the user id alongside the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class DeleteUserSubScriptionVideoReq extends BaseReq
{
    /**
     * Held as one string rather than a list, so several ids must already be joined by the caller
     * before this setter is used.
     */
    private String entryIds;
    private int type;
    private int userId;

    public DeleteUserSubScriptionVideoReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public String getEntryIds()
    {
        return entryIds;
    }

    public int getType()
    {
        return type;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setEntryIds(final String entryIds)
    {
        this.entryIds = entryIds;
    }

    public void setType(final int type)
    {
        this.type = type;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
