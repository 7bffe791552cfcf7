/*
 * Request bean pointing at one video score record by its int id, plus the user id and the check
 * code from the constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class DeleteVideoScoreReq extends BaseReq
{
    private int scoreId;
    private int userId;

    /**
     * Only the check code is stored; setOS() is not called.
     */
    public DeleteVideoScoreReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getScoreId()
    {
        return scoreId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setScoreId(final int scoreId)
    {
        this.scoreId = scoreId;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
