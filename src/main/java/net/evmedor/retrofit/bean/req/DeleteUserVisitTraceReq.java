/*
 * Request bean for deleting entries from a user's visit trace, with the entry ids packed into one
 * string and the owning user id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class DeleteUserVisitTraceReq extends BaseReq
{
    private String entryIds;
    private int userId;

    /**
     * Stores the check code only; both fields start unset.
     */
    public DeleteUserVisitTraceReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public String getEntryIds()
    {
        return entryIds;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setEntryIds(final String entryIds)
    {
        this.entryIds = entryIds;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
