/*
 * Loads a paged news feed filtered by tag ids and offers a tag-choice popup built from a
 * separately loaded tag list. refresh starts the tag request and then a news page. Tags are
 * requested until a non-empty list has arrived. Each news page is converted to NewData and merged
 * into the adapter by appendNews, using a ranking cursor from the adapter. Switching the sort
 * clears the adapter. Choosing tags also clears it and asks the view to reload from the top with
 * the new comma-separated ids. initRecyclerView must run before any load, sort change or tag
 * choice.
 */
package feed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.feed.NewsAdapter;
import app.feed2.RecommendNewsLoader;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;
import app.view.community.CommunityDetailView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.tag.TagChoosePopup;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.NewListInNews;
import net.evmedor.retrofit.bean.res.NewsTagsMenu;

import selector.OptionItem;

public class NewsPresenter extends FragmentPresenter {
    private NewsAdapter adapter;
    /**
     * Created on the first non-empty tag response and reused after that; showTagFilter shows it
     * only once hasTags is true.
     */
    private TagChoosePopup tagPopup;

    private final RecommendNewsLoader newsRequest;
    private final CommunityDetailView newsView;
    private boolean hasTags; // has tag list data
    /**
     * Set before the tag request and cleared in both onFinish and onComplete, so a loadTags call
     * made during a request does nothing.
     */
    private boolean isTagLoading; // is loading tag list data
    /**
     * Chooses which loader method loadNews calls; it starts as true.
     */
    private boolean isLatestSort = true;
    /**
     * Comma-separated tag ids sent with each news request; empty when no filter is chosen.
     */
    private String selectedTagIds = "";

    public NewsPresenter(Context cx, CommunityDetailView view) {
        super(cx, view);
        newsView = view;
        newsRequest = new RecommendNewsLoader(context, view.bindToLifecycle());
    }

    public void initRecyclerView(RecyclerView view) {
        adapter = new NewsAdapter(context);
        view.setAdapter(adapter);
    }

    /**
     * Clearing the adapter makes the next load send cursor 0 and replace the list; starting that
     * load is left to the caller.
     */
    public void setLatestSort(boolean latestSort) {
        isLatestSort = latestSort;
        adapter.clear();
    }

    public void showTagFilter() {
        // Without tags, a toast is shown and a tag request starts. The popup is not shown on this
        // call even if that request later succeeds.
        if (hasTags) {
            tagPopup.showAtBottom(newsView.getRootView());
        } else {
            newsView.showShortToast(context.getString(R.string.community_filter_list_empty));
            loadTags();
        }
    }

    @Override
    public void onDestroyed() {
        try {
            // Any exception from unregister is swallowed so that super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
        super.onDestroyed();
    }

    /**
     * 创建tag选择弹窗
     */
    private void showTagPopup(List<NewsTagsMenu> list) {
        // The popup is built once; later tag lists are ignored while it exists.
        if (tagPopup == null) {
            tagPopup = new TagChoosePopup(context, true);
            List<OptionItem> items = new ArrayList<>();
            // The first item is a title with only a label. The second is the no-filter choice with
            // level 0. Each later item's level holds a tag id, which onTagsChosen reads back.
            OptionItem typeItem = new OptionItem();
            typeItem.label = context.getString(R.string.community_filter_title);
            items.add(typeItem);

            OptionItem unlimitedTopic = new OptionItem();
            unlimitedTopic.level = 0;
            unlimitedTopic.label = context.getString(R.string.clothing_sub_unlimited);
            items.add(unlimitedTopic);

            for (NewsTagsMenu oItem : list) {
                OptionItem topicItem = new OptionItem();
                topicItem.level = oItem.getTagId();
                topicItem.label = oItem.getName();
                items.add(topicItem);
            }

            tagPopup.setItems(items);
            tagPopup.setListener(selectedList -> {
                onTagsChosen(selectedList);
            });
        }
    }

    /**
     * Expects a non-empty selection, since it reads the first item. A first item with level 0
     * clears the filter. Otherwise the levels are joined with commas, so tags 3 and 5 give "3,5"
     * once the trailing comma is removed. The label is the tag's name for a single choice, or a
     * count string for several.
     */
    private void onTagsChosen(List<OptionItem> selectedList) {
        // when the "不限" is selected
        boolean nameChanged = false;
        String tagName;
        if (selectedList.get(0).level == 0) {
            selectedTagIds = "";
            tagName = context.getString(R.string.wechat_tag_clear_all);
            nameChanged = true;
        } else {
            boolean singleSelected = selectedList.size() == 1;
            if (singleSelected) {
                tagName = selectedList.get(0).label;
            } else {
                tagName = context.getString(R.string.wechat_tag_multi_selected, selectedList.size());
            }
            StringBuilder tagIds = new StringBuilder();
            for (OptionItem item : selectedList) {
                tagIds.append(item.level).append(",");
            }
            tagIds.deleteCharAt(tagIds.length() - 1);
            selectedTagIds = tagIds.toString();
        }

        // nameChanged is true only for the no-filter choice. After the adapter is cleared,
        // refreshFromTop starts a fresh load with the new ids.
        newsView.showCategory(nameChanged, tagName);
        adapter.clear();
        newsView.refreshFromTop();
    }

    /**
     * Gives 0 for an empty adapter or type 0, the top row's ranking for -1, and the bottom row's
     * otherwise. With rows ranked 30, 20, 10, type 1 sends 10 and type -1 sends 30.
     */
    private long getRankingCursor(int loadType) {
        if (adapter.getItemCount() == 0 || loadType == 0) {
            return 0;
        }
        if (loadType != -1) {
            return adapter.getItem(adapter.getItemCount() - 1).getRanking();
        } else {
            return adapter.getItem(0).getRanking();
        }
    }

    private void appendNews(int loadType, List<NewListInNews> list) {
        // An empty page on load type 1 calls setNoMoreData(true). Nothing else changes.
        if (ListUtils.isEmpty(list)) {
            if (loadType == 1) {
                newsView.setNoMoreData(true);
            }
            return;
        } else {
            // Each server item is copied into a NewData before merging, because the adapter holds
            // NewData.
            List<NewData> newList = new ArrayList<>();
            for (NewListInNews listInNews : list) {
                newList.add(new NewData().copyFromNewListInNews(listInNews));
            }
            // A non-empty page turns the end-of-list state back off after an earlier empty append.
            newsView.setNoMoreData(false);

            // Replacing the list also scrolls it back to the top.
            if (adapter.getItemCount() == 0 || loadType == 0) {
                adapter.clear();
                adapter.addAll(newList);
                newsView.scrollToPosition(0);
            } else {
                // filter duplicate item in position [0 - size() -1]
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    // Going downward lets removeItem run without shifting rows not yet checked.
                    // Rows whose dataId is in the page are dropped, so the page's copy takes their
                    // place.
                    for (NewData newData : newList) {
                        if (adapter.getItem(i).getDataId() == newData.getDataId()) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                }

                if (loadType != -1) {
                    adapter.addAll(newList);
                } else {
                    adapter.insertItems(0, newList);
                    newsView.scrollToPosition(0);
                }
            }
        }
    }

    private void loadNews(int loadType) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                newsView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<NewListInNews> list = JsonUtils.parseList(response.getData(), new TypeToken<List<NewListInNews>>() {
                    });
                    appendNews(loadType, list);
                }
            }

            @Override
            public void onFinish() {
                newsView.showEmpty();
                newsView.setLoading(success);
                // The no-result view appears only after a success that leaves no rows; a failure
                // shows only the network error from onFailure.
                if (adapter.getItemCount() == 0 && success) {
                    newsView.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        // With isLatestSort true the request goes through loadRecommendNewsByTags, and with false
        // through loadRecommendNews. Both get the same type, cursor and tag ids.
        if (isLatestSort) {
            newsRequest.loadRecommendNewsByTags(loadType, getRankingCursor(loadType), selectedTagIds, callback);
        } else {
            newsRequest.loadRecommendNews(loadType, getRankingCursor(loadType), selectedTagIds, callback);
        }
    }

    /**
     * 加载news标签
     */
    private void loadTags() {
        // The guard stops a repeat request while one is running, and any request once tags have
        // been received.
        if (!hasTags && !isTagLoading) {
            isTagLoading = true;
            newsRequest.loadRecommendNewsFeed(new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        List<NewsTagsMenu> newsTagsMenuList = JsonUtils.parseList(response.getData(), new TypeToken<List<NewsTagsMenu>>() {
                        });
                        if (ListUtils.isNotEmpty(newsTagsMenuList)) {
                            showTagPopup(newsTagsMenuList);
                            // hasTags stays false for an empty list, so a later refresh or filter
                            // tap asks again.
                            hasTags = true;
                        }
                    }
                }


                @Override
                public void onFailure(String msg) {
                    CommonActions.showNetworkError(context, msg);
                    // A tag failure also calls showEmpty and setLoading on the news view.
                    newsView.showEmpty();
                    newsView.setLoading(success);
                }

                @Override
                public void onFinish() {
                    isTagLoading = false;
                }

                @Override
                public void onComplete() {
                    isTagLoading = false;
                }
            });
        }
    }

    /**
     * The tag and news requests are started one after the other; the news request does not wait
     * for the tags.
     */
    public void refresh(int loadType) {
        loadTags();
        loadNews(loadType);
    }

}
