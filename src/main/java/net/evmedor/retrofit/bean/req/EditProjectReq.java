/*
 * Request bean for editing a project post: setEditProject serializes the given EditProject with
 * JsonUtils into the json field, and getEditProject returns that JSON string rather than the
 * object.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;
import net.evmedor.retrofit.bean.res.EditProject;

import json.JsonUtils;

/**
 * 项目帖编辑
 */
public class EditProjectReq extends BaseReq
{
    private String json;
    private int userId;

    public EditProjectReq(final String checkCode)
    {
        setCheckCode(checkCode);
    }

    public String getEditProject()
    {
        return json;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setEditProject(final EditProject editProject)
    {
        // Serialization happens at set time, so later changes to the EditProject object do not
        // show up in the stored string.
        this.json = JsonUtils.toJson(editProject);
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
