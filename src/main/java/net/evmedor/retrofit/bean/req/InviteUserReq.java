/*
 * Request linking three ints: the inviting user, the invited user and the project. The constructor
 * passes the token to setCheckCode, and any id left unset stays 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class InviteUserReq extends BaseReq
{

    private int beInvitedUserId;
    private int projectId;
    private int userId;

    public InviteUserReq(String token){
        setCheckCode(token);
    }

    public int getBeInvitedUserId()
    {
        return beInvitedUserId;
    }

    public int getProjectId()
    {
        return projectId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setBeInvitedUserId(int beInvitedUserId)
    {
        this.beInvitedUserId = beInvitedUserId;
    }

    public void setProjectId(int projectId)
    {
        this.projectId = projectId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
