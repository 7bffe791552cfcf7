/*
 * Runs the outsourcing project list and its tag filter. One adapter holds project rows paged by
 * ranking; another shows selectable tags in a three-column grid. loadTags fills the grid with a
 * no-filter entry, a title row and the server tags. getTagSummary turns the chosen positions into
 * a comma-separated id string and, when that string differs from the current one, clears the list
 * and reloads from the top. loadProjects sends the ids with a cursor from the project adapter, and
 * appendProjects merges the page. loadAdditionalInfo separately stores a web URL from the app
 * information response in UrlConfig.host.
 */
package feed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.common.UrlConfig;
import app.feed.IdentityTagAdapter;
import app.feed.OutSourceProjectAdapter;
import app.feed2.OutSourceLoader;
import json.JsonUtils;
import callback.ResponseCallback;
import app.session.UserSession;
import app.util.ListUtils;
import app.view.community.CommunityListView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AppAdditionalInformation;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

import apiconfig.RemoteApi;

public class OutSourcePresenter extends FragmentPresenter {
    private OutSourceProjectAdapter adapter;
    private IdentityTagAdapter tagAdapter;
    /**
     * Set on the first accepted tag response even if its list is empty, which stops later loadTags
     * calls from requesting again.
     */
    private boolean isTagLoaded; // has tag list data
    private boolean isTagLoading; // is loading tag list data
    /**
     * Stops a second loadAdditionalInfo from starting while one is running; cleared in onFinish
     * and onComplete.
     */
    private boolean isInfoLoading; // is additional information loading

    private final OutSourceLoader request;
    private final CommunityListView listView;

    /**
     * Comma-separated tag ids of the current filter; empty means no filter.
     */
    private String selectedTagIds = "";
    private boolean isLatestSort = true;

    public OutSourcePresenter(Context cx, CommunityListView view) {
        super(cx, view);
        listView = view;
        request = new OutSourceLoader(context, view.bindToLifecycle());
    }

    /**
     * Sets up the project list, while initRecyclerView sets up the separate tag grid. Each must
     * run before the methods that use its adapter.
     */
    public void initAdapter(RecyclerView view) {
        adapter = new OutSourceProjectAdapter(context);
        adapter.setOnItemClickListener((itemView, position) -> {
            onItemClick(itemView, position);
        });
        view.setAdapter(adapter);
    }

    /**
     * 初始化筛选标签控件相关
     */
    public void initRecyclerView(RecyclerView view) {
        tagAdapter = new IdentityTagAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows fill all three columns, and every other tag takes one. The bounds
                // check returns 1 for a position outside the adapter instead of calling getItem.
                boolean isTitle = position >= 0 && position <= tagAdapter.getItemCount() - 1 && tagAdapter.getItem(position).isTitle();
                return isTitle ? 3 : 1;
            }
        });
        view.setLayoutManager(layoutManager);
        view.setAdapter(tagAdapter);
    }

    /**
     * Clearing makes the next load send cursor 0 and replace the list; onResumed reloads when it
     * finds the list empty.
     */
    public void setLatestSort(boolean latestSort) {
        isLatestSort = latestSort;
        adapter.clear();
    }

    /**
     * 获取选中标签列表
     */
    public String getTagSummary() {
        // The values from getSelectedIds are used as adapter positions. A first value of 0 is the
        // no-filter entry, which loadTags places at position 0, so ids and name stay empty.
        // Otherwise, positions holding tags 11 and 15 give ids "11,15" and their names joined by
        // spaces.
        StringBuilder name = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        List<Integer> selectedIds = tagAdapter.getSelectedIds();
        if (ListUtils.isNotEmpty(selectedIds) && selectedIds.get(0) != 0) {
            for (Integer index : selectedIds) {
                ids.append(tagAdapter.getItem(index).getTagId()).append(",");
                name.append(tagAdapter.getItem(index).getName()).append(" ");
            }
            // Removes the trailing comma and space left by the loop.
            if (ids.length() > 1) {
                ids.deleteCharAt(ids.length() - 1);
            }
            if (name.length() > 1) {
                name.deleteCharAt(name.length() - 1);
            }
        }

        // Only a changed filter clears the list and reloads; choosing the same tags again keeps
        // the current rows.
        if (!selectedTagIds.equals(ids.toString())) {
            selectedTagIds = ids.toString();
            adapter.clear();
            listView.refreshFromTop();
        }

        // The selection is saved on every call, and refreshTags restores this saved state.
        tagAdapter.saveSelection();
        // Falls back to the default title when nothing, or only the no-filter entry, is chosen.
        return name.length() > 0 ? name.toString() : context.getString(R.string.activity_tags_title);
    }

    /**
     * Gives 0 for an empty adapter or type 0, the top row's ranking for -1, and the bottom row's
     * otherwise. With rows ranked 8, 5, 2, type 1 sends 2 and type -1 sends 8.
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

    /**
     * 外包项目列表
     */
    public void loadProjects(int loadType) {
        // The cursor is read before the request, from the rows shown at call time.
        long ranking = getRankingCursor(loadType);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<OutSourceProjectList> list = JsonUtils.parseList(response.getData(), new TypeToken<List<OutSourceProjectList>>() {
                    });
                    appendProjects(loadType, list);
                }
            }

            @Override
            public void onFinish() {
                listView.showEmpty();
                listView.setLoading(success);
                // The no-result view appears only after a success that leaves no rows.
                if (success && adapter.getItemCount() == 0) {
                    listView.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                listView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        // With isLatestSort true the request goes through loadMoreOutSourceByTags, and with false
        // through loadLatestOutSourceByTags. Both get the same cursor, type and tag ids.
        if (isLatestSort) {
            request.loadMoreOutSourceByTags(ranking, loadType, selectedTagIds, callback);
        } else {
            request.loadLatestOutSourceByTags(ranking, loadType, selectedTagIds, callback);
        }
    }

    /**
     * 加载外包项目列表数据
     */
    private void appendProjects(int loadType, List<OutSourceProjectList> list) {
        // An empty page on load type 1 calls setNoMoreData(true). Nothing else changes.
        if (ListUtils.isEmpty(list)) {
            if (loadType == 1) {
                listView.setNoMoreData(true);
            }
            return;
        } else {
            // A non-empty page turns the end-of-list state back off.
            listView.setNoMoreData(false);
            if (adapter.getItemCount() == 0 || loadType == 0) {
                adapter.clear();
                adapter.addAll(list);
                listView.scrollToPosition(0);
            } else {
                // filter duplicate item in position [0 - size() -1]
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    // Downward iteration keeps the remaining indices valid. Rows with ids 1, 2, 3
                    // and a page 3, 4 become 1, 2, 3, 4 when appended and 3, 4, 1, 2 when inserted
                    // for -1.
                    for (OutSourceProjectList item : list) {
                        if (adapter.getItem(i).getProjectId() == item.getProjectId()) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                }

                if (loadType != -1) {
                    adapter.addAll(list);
                } else {
                    adapter.insertItems(0, list);
                    listView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * 外包项目标签列表
     */
    public void loadTags() {
        if (!isTagLoaded && !isTagLoading) {
            isTagLoading = true;
            request.loadOutSourceTags(new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        List<IdentityTagItem> list = JsonUtils.parseList(response.getData(), new TypeToken<List<IdentityTagItem>>() {
                        });
                        isTagLoaded = true;
                        if (ListUtils.isNotEmpty(list)) {
                            // Both extra items go in at index 0, title first, so the final order
                            // is the no-filter entry, the title, then the server tags.
                            // getTagSummary relies on the no-filter entry being at position 0.
                            IdentityTagItem titieItem = new IdentityTagItem();
                            titieItem.setTitle(true);
                            titieItem.setName(context.getString(R.string.outsource_topic));
                            list.add(0, titieItem);

                            IdentityTagItem unlimitedItem = new IdentityTagItem();
                            unlimitedItem.setName(context.getString(R.string.clothing_sub_unlimited));
                            unlimitedItem.setTagId(0);
                            list.add(0, unlimitedItem);

                            tagAdapter.addAll(list);
                        }
                    }
                }

                @Override
                public void onStart() {
                }

                // Start and failure report nothing. After a failure isTagLoaded stays false, so a
                // later call requests the tags again.
                @Override
                public void onFailure(String msg) {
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

    private void onItemClick(View view, int position) {
        // Drops the click when requestGuard.isFastClick returns true for this key, so a quick
        // repeat tap opens only one screen.
        if (requestGuard.isFastClick("mAdapter click item")) {
            return;
        }

        OutSourceProjectList info = adapter.getItem(position);
        // Opens the project screen for the clicked row's project id.
        MelbeLorActivity.start(context, info.getProjectId());
    }

    @Override
    public void onResumed() {
        // An empty list on resume, for example after a sort change cleared it, triggers a reload
        // from the top.
        if (adapter != null && adapter.getItemCount() == 0) {
            listView.refreshFromTop();
        }
    }

    @Override
    public void onDestroyed() {
        if (adapter != null) {
            // The adapter is unregistered from its bus before the base teardown.
            adapter.unregisterBus();
        }
        super.onDestroyed();
    }

    public boolean isLatestSort() {
        return isLatestSort;
    }

    public void refreshTags() {
        tagAdapter.restoreSelection();
    }

    /**
     * 刷新标签和列表
     */
    public void refresh() {
        // Tags are requested unless already loaded or loading. Projects are loaded with type -1,
        // which uses the top row's ranking and inserts the result at the top.
        loadTags();
        loadProjects(-1);
    }

    /**
     * 获取外包项目加载配置
     */
    public void loadAdditionalInfo() {
        if (isInfoLoading) {
            return;
        }

        isInfoLoading = true;
        RemoteApi.getInstance().getAppAdditionalInformation(UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AppAdditionalInformation data = JsonUtils.parseObject(response.getData(), AppAdditionalInformation.class);
                    // UrlConfig.host is a static field, so any code reading it afterwards sees
                    // this URL. A null data object leaves the field unchanged.
                    if (data != null) {
                        UrlConfig.host = data.getOutSourceIntroductionWebUrl();
                    }
                }
            }

            @Override
            public void onFinish() {
                isInfoLoading = false;
            }

            @Override
            public void onComplete() {
                isInfoLoading = false;
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        }, null);
    }

}
