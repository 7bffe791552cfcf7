/*
 * Drives a paged list of student topics with two optional filters, school and student status.
 * loadStudentTopics requests each page by ranking. It sends lastRanking when loading more (type 1)
 * and firstRanking otherwise. updateTopics then merges the page into the adapter and into
 * rankRanges, and the first range of rankRanges sets both cursors. Filter options are fetched once
 * and held in TagChoosePopup instances; a choice rewrites selectedSchool or selectedStudentStatus,
 * resets paging and refreshes from the top. Unfiltered first-page and newer loads store up to 10
 * items per user, and onResumed restores them into an empty list, with fromCache making the next
 * request start afresh.
 */
package community.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.tag.TagChoosePopup;

import app.common.CommonActions;

import app.community.TopicListBase;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Name;
import net.evmedor.retrofit.bean.res.NameTitle;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.Total;
import net.evmedor.retrofit.bean.res.VersionData;

import app.home.adapter.TimeRange;

import selector.OptionItem;

import app.session.UserSession;

import app.topic.list.StudentTopicListPresenter;

import app.community.view2.CommunityListView;

import app.util.ListUtils;
import app.util.ObjectCache;

public class StudentTopicPresenter extends TopicListBase<CommunityListView> {

    private final StudentTopicListPresenter model;
    /**
     * Start ranking of the first range in rankRanges, sent as the cursor for first-page and newer
     * loads; 0 after resetPaging.
     */
    private long firstRanking;
    /**
     * End ranking of the first range, sent as the cursor when loading more (request type 1).
     */
    private long lastRanking;
    /**
     * Comma-joined values of the chosen schools, empty when no school filter applies;
     * applySchoolFilter compares against it to skip reloads when the selection is unchanged.
     */
    private String selectedSchool = "";
    /**
     * Comma-joined labels of the chosen statuses, empty when every status is allowed.
     */
    private String selectedStudentStatus = "";
    /**
     * The loading flags block a second options request while one is in flight; the loaded flags
     * stop refetching once a popup has been built.
     */
    private boolean schoolTagsLoading;
    private boolean studentTagsLoading;
    private boolean schoolTagsLoaded;
    private boolean studentTagsLoaded;
    private TagChoosePopup studentStatusPopup;
    private TagChoosePopup schoolPopup;
    /**
     * Set when onResumed showed cached items; the next loadStudentTopics then asks for ranking 0
     * with type 0 so the server page replaces the cached one, and a successful response clears it.
     */
    private boolean fromCache;
    private final CommunityListView communityView;
    /**
     * Ranking windows already shown, newest first; each holds start (ranking of its first item)
     * and end (ranking of its last), and rankings fall down the list.
     */
    private final List<TimeRange> rankRanges;

    public StudentTopicPresenter(Context context, CommunityListView view) {
        super(context, view);
        communityView = view;
        model = new StudentTopicListPresenter(context, view.bindToLifecycle());
        rankRanges = new ArrayList<>();
    }

    /**
     * Used when a filter changes: clears the cursors and the list so the next load starts from the
     * top.
     */
    private void resetPaging() {
        firstRanking = 0;
        lastRanking = 0;
        adapter.clear();
    }

    /**
     * requestType is 1 to load older items after lastRanking, -1 for items placed above the list,
     * 0 for the first page.
     */
    private void loadStudentTopics(int requestType) {
        long ranking = requestType == 1 ? lastRanking : firstRanking;
        if (fromCache) {
            ranking = 0;
            requestType = 0;
        }
        // Final copy for the anonymous callback; after the fromCache override it may differ from
        // the argument passed in.
        final int loadType = requestType;
        model.loadLatestStudentTopics(requestType, ranking, selectedStudentStatus, selectedSchool, new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                if (!CommonActions.handleResponseCode(context, r))
                    return;
                fromCache = false;
                final List<TopicN> topics = JsonUtils.fromJson(r.getData(), new TypeToken<List<TopicN>>() {
                });
                updateTopics(topics, loadType);
                // 对第一次加载的数据进行缓存
                final List<TopicN> snapshot = new ArrayList<>(adapter.getItemCount() > 10 ? adapter.getItems().subList(0, 10) : adapter.getItems());
                // Only unfiltered loads that are not load-more are cached, so the cache holds the
                // top of the unfiltered list.
                if (loadType != 1 && TextUtils.isEmpty(selectedStudentStatus) && TextUtils.isEmpty(selectedSchool))
                    ThreadManager.getInstance().execute(new ComparableTask() {
                        @Override
                        public void run() {
                            // The value is '<userId>-<json>'; onResumed checks that prefix against
                            // the current user before using it.
                            ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "sp_community_main_data_list_student",
                                    UserSession.getInstance().getUserId() + "-" + JsonUtils.toJson(snapshot));
                        }
                    });
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onComplete() {
                communityView.showEmpty();
                communityView.setLoading(success);
                // The no-result view appears only after a successful load leaves the adapter
                // empty; onStart hides it again at the next request.
                if (success && adapter.getItemCount() == 0) {
                    communityView.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                communityView.setNoResultVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the school popup once; later calls return early. Entry 0 is the all option with level
     * 0 and no value. Each school then gets level 1, 2, ... in response order, with its title as
     * label and its name as value, which applySchoolFilter joins.
     */
    private void showSchoolPopup(List<NameTitle> titles) {
        if (schoolPopup != null)
            return;
        schoolPopup = new TagChoosePopup(context, true);
        schoolPopup.setTitle("选择校区（多选）");
        List<OptionItem> items = new ArrayList<>();
        OptionItem item;
        item = new OptionItem();
        item.label = context.getString(R.string.community_all);
        item.level = 0;
        items.add(item);
        int i = 1;
        for (NameTitle title : titles) {
            item = new OptionItem();
            item.label = title.getTitle();
            item.level = i++;
            item.value = title.getName();
            items.add(item);
        }
        schoolPopup.setItems(items);
        schoolPopup.setListener(selected -> applySchoolFilter(selected));
    }

    /**
     * Same layout as the school popup, but status options carry only a label, so applyStatusFilter
     * sends labels.
     */
    private void showStudentStatusPopup(List<Name> names) {
        if (studentStatusPopup != null)
            return;
        studentStatusPopup = new TagChoosePopup(context, true);
        studentStatusPopup.setTitle("选择学生状态（多选）");
        List<OptionItem> items = new ArrayList<>();
        OptionItem item;
        item = new OptionItem();
        item.label = context.getString(R.string.community_all);
        item.level = 0;
        items.add(item);
        int i = 1;
        for (Name name : names) {
            item = new OptionItem();
            item.label = name.getName();
            item.level = i++;
            items.add(item);
        }
        studentStatusPopup.setItems(items);
        studentStatusPopup.setListener(selected -> applyStatusFilter(selected));
    }

    /**
     * Turns the popup selection into selectedSchool and a header title. An empty selection, or one
     * whose first item is the all entry (level 0), means no filter: builder stays empty and the
     * default title is kept. For schools with values a and b, selectedSchool becomes "a,b" and the
     * title is the community_selected text for 2. For one school it becomes that value, with its
     * label as title.
     */
    private void applySchoolFilter(List<OptionItem> items) {
        StringBuilder titleBuilder = new StringBuilder(context.getString(R.string.community_student_school_name));
        StringBuilder builder = new StringBuilder();
        boolean all = false;
        if (ListUtils.isNotEmpty(items) && items.get(0).level != 0) {
            titleBuilder.delete(0, titleBuilder.length());
        } else {
            all = true;
        }
        // True only for the no-filter case; passed to showLoadResult.
        boolean single = all;
        if (!all) {
            if (items.size() > 1) {
                titleBuilder.append(context.getString(R.string.community_selected, items.size()));
                titleBuilder.append(" ");
                all = false;
            } else {
                all = true;
            }
            for (OptionItem item : items) {
                builder.append(item.value);
                builder.append(",");
                if (all) {
                    titleBuilder.append(item.label);
                    titleBuilder.append(" ");
                }
            }
            // Both builders end with a separator here, removed so "a," becomes "a" and the title
            // loses its trailing space.
            builder.deleteCharAt(builder.length() - 1);
            titleBuilder.deleteCharAt(titleBuilder.length() - 1);
        }
        // A reload happens only if the joined string changed, so picking the same set again does
        // nothing.
        if (!builder.toString().equals(selectedSchool)) {
            selectedSchool = builder.toString();
            resetPaging();
            communityView.refreshFromTop();
            communityView.showLoadResult(single, titleBuilder.toString());
        }
    }

    /**
     * Follows the same steps as applySchoolFilter but joins labels, since status options have no
     * value, and reports through showFollowState.
     */
    private void applyStatusFilter(List<OptionItem> items) {
        StringBuilder titleBuilder = new StringBuilder(context.getString(R.string.community_status));
        StringBuilder builder = new StringBuilder();
        boolean all = false;
        if (ListUtils.isNotEmpty(items) && items.get(0).level != 0) {
            titleBuilder.delete(0, titleBuilder.length());
        } else {
            all = true;
        }
        boolean single = all;
        if (!all) {
            if (items.size() > 1) {
                titleBuilder.append(context.getString(R.string.community_status_selected, items.size()));
                titleBuilder.append(" ");
                all = false;
            } else {
                all = true;
            }
            for (OptionItem item : items) {
                builder.append(item.label);
                builder.append(",");
                if (all) {
                    titleBuilder.append(item.label);
                    titleBuilder.append(" ");
                }
            }
            builder.deleteCharAt(builder.length() - 1);
            titleBuilder.deleteCharAt(titleBuilder.length() - 1);
        }
        if (!builder.toString().equals(selectedStudentStatus)) {
            selectedStudentStatus = builder.toString();
            resetPaging();
            communityView.refreshFromTop();
            communityView.showFollowState(single, titleBuilder.toString());
        }
    }

    /**
     * Merges a page whose first and last rankings are start and end into rankRanges, then takes
     * the cursors from the first range. Example: ranges [100..80]; a full newer page (type -1)
     * running 130..110 stays separate since 110 > 100, giving [130..110],[100..80]. A load-more
     * page 109..90 ends at 90, not above 100, so it joins the second range, leaving [130..80].
     */
    private void updateRankRange(long start, long end, int type, boolean more) {
        TimeRange newRange = new TimeRange();
        if (type == 0 || rankRanges.size() == 0) {
            rankRanges.clear();
            newRange.start = start;
            newRange.end = end;
            rankRanges.add(newRange);
        } else if (type == -1) {
            TimeRange range = rankRanges.get(0);
            newRange.start = start;
            // A full page that still ends above the first range leaves a gap, so it becomes a new
            // front range; a short page, or one reaching that range, is merged with it and keeps
            // its end.
            if (end > range.start && more)
                newRange.end = end;
            else {
                newRange.end = range.end;
                rankRanges.remove(0);
            }
            rankRanges.add(0, newRange);
        } else if (type == 1) {
            // With a single range, load-more just extends its end.
            if (rankRanges.size() <= 1) {
                newRange.start = rankRanges.get(0).start;
                newRange.end = end;
                rankRanges.remove(0);
                rankRanges.add(newRange);
            } else {
                TimeRange range = rankRanges.get(1);
                newRange.start = rankRanges.get(0).start;
                // Merges with the second range only once the page reaches down to that range's
                // start.
                if (end > range.start)
                    newRange.end = end;
                else {
                    newRange.end = range.end;
                    rankRanges.remove(1);
                }
                rankRanges.remove(0);
                rankRanges.add(0, newRange);
            }
        }
        firstRanking = rankRanges.get(0).start;
        lastRanking = rankRanges.get(0).end;
    }

    /**
     * Fetches school options once through model.unwatchStudentTopics. loaded is set only when a
     * non-empty list arrives, so an empty or failed reply lets a later showSchoolFilter retry. The
     * loading flag is cleared on cancel as well as on completion.
     */
    public void loadSchoolTags() {
        if (schoolTagsLoaded || schoolTagsLoading)
            return;
        schoolTagsLoading = true;
        model.unwatchStudentTopics(new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                if (!CommonActions.handleResponseCode(context, r))
                    return;
                VersionData data = JsonUtils.parseObject(r.getData(), VersionData.class);
                if (data != null && ListUtils.isNotEmpty(data.getData())) {
                    showSchoolPopup(data.getData());
                    schoolTagsLoaded = true;
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onCancel() {
                schoolTagsLoading = false;
            }

            @Override
            public void onComplete() {
                schoolTagsLoading = false;
            }
        });
    }

    /**
     * Same pattern as loadSchoolTags, using model.watchStudentTopics and a plain list of names.
     */
    public void loadStudentStatusTags() {
        if (studentTagsLoaded || studentTagsLoading)
            return;
        studentTagsLoading = true;
        model.watchStudentTopics(new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                if (!CommonActions.handleResponseCode(context, r))
                    return;
                List<Name> names = JsonUtils.fromJson(r.getData(), new TypeToken<List<Name>>() {
                });
                if (ListUtils.isNotEmpty(names)) {
                    showStudentStatusPopup(names);
                    studentTagsLoaded = true;
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onCancel() {
                studentTagsLoading = false;
            }

            @Override
            public void onComplete() {
                studentTagsLoading = false;
            }
        });
    }

    @Override
    public void onPreload() {
        loadStudentTopics(1);
    }

    @Override
    public void onPostLoad() {
        loadTotal();
        loadStudentStatusTags();
        loadSchoolTags();
        if (adapter.getItemCount() == 0)
            loadStudentTopics(0);
        else
            loadStudentTopics(-1);
    }

    /**
     * Lets the host close an open filter popup instead of leaving the screen; returns true when a
     * popup was dismissed.
     */
    public boolean handleBackPressed() {
        if (studentStatusPopup != null && studentStatusPopup.isShowing()) {
            studentStatusPopup.dismiss();
            return true;
        }
        if (schoolPopup != null && schoolPopup.isShowing()) {
            schoolPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * If options are not loaded yet, shows a toast and starts the fetch; the popup does not open
     * on its own afterwards, so the user taps again.
     */
    public void showSchoolFilter() {
        if (schoolTagsLoaded)
            schoolPopup.showAtBottom(communityView.getRootView());
        else {
            communityView.showShortToast("获取数据中...");
            loadSchoolTags();
        }
    }

    public void showStudentStatusFilter() {
        if (studentTagsLoaded)
            studentStatusPopup.showAtBottom(communityView.getRootView());
        else {
            communityView.showShortToast("获取数据中...");
            loadStudentStatusTags();
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        adapter.selectPage(context.getResources().getDimensionPixelSize(R.dimen.recyclerViewSpacing));
    }

    /**
     * Shows the total from the response; a failure leaves the count as it was.
     */
    public void loadTotal() {
        model.loadStudentTopicsTotal(new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                if (!CommonActions.handleResponseCode(context, r))
                    return;
                Total total = JsonUtils.parseObject(r.getData(), Total.class);
                if (total != null) {
                    communityView.showResultCount(total.getTotal());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onResumed() {
        // Only an empty list is filled from cache, so returning to a populated screen leaves it
        // alone. The text before the first '-' must parse to the current user id. Any parse error
        // is caught and the list stays empty; refreshFromTop runs either way.
        if (adapter != null && adapter.getItemCount() == 0) {
            // 加载缓存中的数据到页面
            Object obj = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "sp_community_main_data_list_student");
            if (obj != null) {
                try {
                    String content = String.valueOf(obj);
                    int uid = Integer.parseInt(content.substring(0, content.indexOf('-')));
                    if (uid == UserSession.getInstance().getUserId()) {
                        List<TopicN> cachedList = JsonUtils.fromJson(content.substring(content.indexOf('-') + 1), new TypeToken<List<TopicN>>() {
                        });
                        if (ListUtils.isNotEmpty(cachedList)) {
                            // Marks the shown items as cached so the next request replaces them
                            // instead of paging from their rankings.
                            fromCache = true;
                            updateTopics(cachedList, 0);
                        }
                    }
                } catch (Exception e) {

                }
            }
            communityView.refreshFromTop();
        }
    }

    @Override
    protected void updateTopics(List<TopicN> items, int loadType) {
        if (ListUtils.isEmpty(items)) {
            if (loadType == 1)
                communityView.showNoMoreData();
            return;
        }
        updateRankRange(items.get(0).getRanking(), items.get(items.size() - 1).getRanking(), loadType, items.size() == 10);
        // Copy of the current items, so removals from the adapter do not disturb the loop below.
        List<TopicN> list = new ArrayList<>(adapter.getItems());
        if (list.size() > 0) {
            // A first-page load replaces the whole list.
            if (loadType == 0) {
                adapter.clear();
                adapter.addAll(items);
            } else {
                // Existing items sharing a topicId with the new page are removed first, so each
                // topic appears once, at its position in the new page.
                for (TopicN o : list)
                    for (TopicN n : items)
                        if (o.getTopicId() == n.getTopicId()) {
                            adapter.removeItem(o);
                            break;
                        }
                if (loadType == 1)
                    adapter.addAll(items);
                else if (loadType == -1) {
                    adapter.insertItems(0, items);
                    communityView.scrollListToPosition(0);
                }
            }
        } else
            adapter.addAll(items);
    }
}
