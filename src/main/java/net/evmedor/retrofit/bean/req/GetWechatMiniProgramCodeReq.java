/*
 * Request for a WeChat mini program code, holding scene, page and width. It does not extend
 * BaseReq, so no check code or OS is attached.
 */
package net.evmedor.retrofit.bean.req;

/**
 * 获取微信小程序二维码实体类
 */

public class GetWechatMiniProgramCodeReq
{
    /**
     * scene 场景值
     */
    private String scene;
    /**
     * page 页面
     */
    private String page;
    /**
     * width 二维码的宽度
     */
    private int width;
    /**
     * is_hyaline 是否需要透明底色
     */
    private final boolean is_hyaline;// 需要透明底色，设置此参数恒为true

    public GetWechatMiniProgramCodeReq()
    {
        is_hyaline = true;
    }

    public String getPage()
    {
        return page;
    }

    public String getScene()
    {
        return scene;
    }

    public int getWidth()
    {
        return width;
    }

    public void setPage(String page)
    {
        this.page = page;
    }

    public void setScene(String scene)
    {
        this.scene = scene;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

}
