package app.video.view;

import net.evmedor.retrofit.bean.res.TopicResourceInfo;

/**
 * Classroom view bound to one TopicResourceInfo, exposing its rating, level, download flag and
 * text fields.
 */
public interface TopicResourceView extends ClassroomView {

    /**
     * 绑定实体
     * @param info 实体
     */
    void bindResource(TopicResourceInfo info);

    /**刷新数据*/
    void refreshData();

    /**资源评分*/
    float getRating();

    /**资源等级*/
    byte getLevel();

    /**资源是否允许下载*/
    boolean isDownloadable();

    /**资源描述*/
    String getDescription();

    /**资源标题*/
    String getTitle();

    /**作者名称*/
    String getAuthorName();

}
