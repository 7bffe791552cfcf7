/*
 * Request bean for exchanging one of a user's gifts, given by userGiftId, together with the user
 * id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ExchangeUserGiftReq extends BaseReq
{
    private int userGiftId;
    private int userId;

    /**
     * Stores the check code and then calls setOS().
     */
    public ExchangeUserGiftReq(final String checkCode)
    {
        setCheckCode(checkCode);
        setOS();
    }

    public int getUserGiftId()
    {
        return userGiftId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserGiftId(final int userGiftId)
    {
        this.userGiftId = userGiftId;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
