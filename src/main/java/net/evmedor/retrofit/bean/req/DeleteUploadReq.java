/*
 * Request bean for deleting one upload, given by a single string that holds either an id or a URL,
 * together with an int host type and the user id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class DeleteUploadReq extends BaseReq
{
    private int hostType;
    /**
     * One field covers both forms, so the caller decides which form to put in; this class does not
     * check it.
     */
    private String idOrUrl;
    private int userId;

    public DeleteUploadReq(final String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getHostType()
    {
        return hostType;
    }

    public String getIdOrUrl()
    {
        return idOrUrl;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setHostType(final int hostType)
    {
        this.hostType = hostType;
    }

    public void setIdOrUrl(final String idOrUrl)
    {
        this.idOrUrl = idOrUrl;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
