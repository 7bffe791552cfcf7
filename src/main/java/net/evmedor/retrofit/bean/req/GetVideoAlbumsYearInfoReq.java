/*
 * Request carrying a professional category and a user id. It defines no constructor, so neither
 * setCheckCode nor setOS is called here, and both values start at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取大课列表 请求参数实体类
 */

public class GetVideoAlbumsYearInfoReq extends BaseReq
{

    private int professionalCategory;// 专业分类
    private int userId;// 用户ID

    public int getProfessionalCategory()
    {
        return professionalCategory;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setProfessionalCategory(int professionalCategory)
    {
        this.professionalCategory = professionalCategory;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
