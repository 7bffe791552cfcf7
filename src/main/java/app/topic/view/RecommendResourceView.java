package app.topic.view;

import java.util.List;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.NewsTagsMenu;
import net.evmedor.retrofit.bean.res.RecommendResourceModule;

/**
 * 推荐资源界面
 *
 */
public interface RecommendResourceView extends PageView {

    /**
     * 显示空页面
     */
    void showEmptyState();

    /**
     * 显示标签数量
     *
     * @param tagCount 标签数量
     */
    void showTagCount(int tagCount);

    /**
     * 显示推荐资源模块列表
     *
     * @param recommendResourceModules 推荐资源模块列表
     */
    void showRecommendModules(List<RecommendResourceModule> recommendResourceModules);

    /**
     * 显示推荐位置
     *
     * @param recommendPosition 推荐位置
     */
    void showRecommendPosition(int recommendPosition);

    /**
     * 显示分类标签菜单
     *
     * @param newsTagsMenus 分类标签菜单列表
     */
    void showNewsTagsMenu(List<NewsTagsMenu> newsTagsMenus);
}
