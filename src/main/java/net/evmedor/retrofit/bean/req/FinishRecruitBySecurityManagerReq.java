/*
 * Request bean naming a project trace whose recruitment is to be finished, with the acting user
 * id; both are ints left at zero until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class FinishRecruitBySecurityManagerReq extends BaseReq
{
    private int projectTraceId;
    private int userId;

    /**
     * Only the check code is stored here.
     */
    public FinishRecruitBySecurityManagerReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getProjectTraceId()
    {
        return projectTraceId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setProjectTraceId(final int projectTraceId)
    {
        this.projectTraceId = projectTraceId;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
