/*
 * Request with album year, professional category and user id. It declares no constructor, so
 * setCheckCode and setOS are not called from this class, and all three ints start at 0 until their
 * setters run. The fields are independent, so callers must fill each one themselves.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取大课列表
 * 根据大课专业分类 和 年份获取界面详情请求参数实体类
 */
public class GetVideoAlbumsDetailsByCategoryYearReq extends BaseReq
{
    private int albumYear;// 年份
    private int professionalCategory;// 专业分类
    private int userId;// 登录用户id

    public int getAlbumYear()
    {
        return albumYear;
    }

    public int getProfessionalCategory()
    {
        return professionalCategory;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setAlbumYear(int albumYear)
    {
        this.albumYear = albumYear;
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
