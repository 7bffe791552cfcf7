package app.video.view;

import net.evmedor.retrofit.bean.res.TopicResourceInfo;

/**
 * The resource publish form bound to one TopicResourceInfo, exposing its file size, size unit,
 * paid flag, link and text fields.
 */
public interface TopicResourceView extends ClassroomView {

    /**
     * 绑定实体
     * @param info 实体
     */
    void bindResource(TopicResourceInfo info);

    /**刷新数据*/
    void refreshData();

    /**文件大小*/
    float getFileSize();

    /**文件大小单位*/
    byte getSizeUnit();

    /**资源是否收费*/
    boolean isPaid();

    /**资源描述*/
    String getDescription();

    /**资源标题*/
    String getTitle();

    /**资源链接*/
    String getLinkUrl();

}
