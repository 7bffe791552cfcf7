/*
 * Drives a job-list screen: it loads pages of job posts into a RecyclerView adapter and rebuilds
 * the list whenever the user changes the location, category or filter choices made in three bottom
 * popups. start fetches area and category data, which build the area and category popups once and
 * are cached in CompetitionCache, then loads the first page; the filter popup is built from string
 * resources in onPrepare. Each popup listener turns the choices into the search fields, and the
 * three private setters store them and call reloadList, which clears the rows and loads again.
 * loadJobs copies those fields into a JobSearch, and handleJobList merges each returned page into
 * the adapter.
 */
package feed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.feed.JobAdapter2;
import app.feed2.JobListLoader;
import app.session.CompetitionCache;
import app.session.UserSession;
import app.util.ListUtils;
import app.view.community.CommunityActionView;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.widget.popup.tag.TagChooseDoublePopup;
import com.belvelix.cgxueba.widget.popup.tag.TagChoosePopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.JobSearch;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Area;
import net.evmedor.retrofit.bean.res.CityRelationArea;
import net.evmedor.retrofit.bean.res.JobCategory;
import net.evmedor.retrofit.bean.res.JobItem;

import selector.OptionItem;

public class JobSearchPresenter extends FragmentPresenter {

    private final CommunityActionView jobView;
    /**
     * Created in the constructor bound to the view's lifecycle; it sends the area, category and
     * job-page requests.
     */
    private final JobListLoader repository;
    /**
     * Null until setupAdapter runs; loadJobs, setNewestFirst and the item click use it without a
     * null check, so setupAdapter must come first.
     */
    private JobAdapter2 adapter;

    private boolean newestFirst = true;
    /**
     * Sent with every page request: 0 when newest first, 1 otherwise. Only setNewestFirst changes
     * it, so it starts at 0, matching newestFirst's default of true.
     */
    private byte listType;

    private TagChooseDoublePopup areaPopup;
    private TagChoosePopup categoryPopup;
    private TagChoosePopup filterPopup;

    /**
     * The loading flags block a second request while one is in flight; the loaded flags are set
     * only after a successful non-empty response, so a failed or empty load can be retried.
     */
    private boolean areaLoading;
    private boolean areaLoaded;
    private boolean categoryLoading;
    private boolean categoryLoaded;

    /**
     * Search criteria copied into each JobSearch. A null array or a zero marks the "all" choice
     * for that field, as set by the choice handlers and setFilters.
     */
    private byte locationType;
    private int locationId;
    private byte[] categoryIds;
    private byte[] education;
    private byte[] experiences;
    private byte[] monthlyWages;
    private byte age;

    public JobSearchPresenter(Context context, CommunityActionView view) {
        super(context, view);
        this.jobView = view;
        this.repository = new JobListLoader(this.context, view.bindToLifecycle());
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        buildFilterPopup();
    }

    /**
     * Clears the rows without starting a load, so the list stays empty until loadJobs or
     * reloadList runs.
     */
    public void setNewestFirst(boolean newestFirst) {
        this.newestFirst = newestFirst;
        listType = (byte) (newestFirst ? 0 : 1);
        adapter.clear();
    }

    public void setupAdapter(RecyclerView contentList) {
        adapter = new JobAdapter2(context);
        adapter.setOnItemClickListener((v, position) -> onJobItemClick(v, position));
        contentList.setAdapter(adapter);
    }

    /**
     * Returns early if setupAdapter has not run yet. Clearing the rows before loading makes
     * getBoundaryJobId return 0, so the refresh starts from the top of the list.
     */
    private void reloadList() {
        if (adapter == null) {
            return;
        }

        // Resets the no-more-data state so that load-more works again after an earlier empty page.
        jobView.setNoMoreData(false);
        adapter.clear();
        loadJobs(true);
    }

    /**
     * When the categories are not ready, shows a toast and starts the request. The popup does not
     * open when the request finishes, so it only appears on a later call.
     */
    public void showCategoryPopup() {
        if (categoryLoaded) {
            categoryPopup.showAtBottom(jobView.getRootView());
        } else {
            jobView.showShortToast(context.getString(R.string.action_loading_job_data));
            loadCategories();
        }
    }

    /**
     * Follows the same pattern as showCategoryPopup, using the area data.
     */
    public void showAreaPopup() {
        if (areaLoaded) {
            areaPopup.showAtBottom(jobView.getRootView());
        } else {
            jobView.showShortToast(context.getString(R.string.action_loading_job_data));
            loadAreas();
        }
    }

    /**
     * Needs onPrepare to have built filterPopup first.
     */
    public void showFilterPopup() {
        filterPopup.showAtBottom(jobView.getRootView());
    }

    /**
     * Builds four groups with groupId 0 to 3: education, experience, monthly salary and age. Each
     * group is a header followed by one option for each entry in the group's string array.
     */
    private void buildFilterPopup() {
        filterPopup = new TagChoosePopup(context);
        List<OptionItem> data = new ArrayList<>();
        SparseBooleanArray sections = new SparseBooleanArray();
        int index;

        // The flag stored for each group is passed to setSelection; the first three groups get
        // true.
        sections.put(0, true);
        String[] educations = context.getResources().getStringArray(R.array.education);
        OptionItem header = new OptionItem();
        header.groupId = 0;
        // Headers use level -1. Options use their index in the array, starting at 0, so each
        // group's first entry has level 0, and setFilters reads that value as the whole group
        // being unrestricted.
        header.level = -1;
        header.label = "学历";
        data.add(header);
        index = 0;
        for (String education : educations) {
            OptionItem item = new OptionItem();
            item.groupId = 0;
            item.level = index;
            item.label = education;
            data.add(item);
            ++index;
        }

        sections.put(1, true);
        String[] experiences = context.getResources().getStringArray(R.array.experiences);
        header = new OptionItem();
        header.groupId = 1;
        header.level = -1;
        header.label = "经验";
        data.add(header);
        index = 0;
        for (String experience : experiences) {
            OptionItem item = new OptionItem();
            item.groupId = 1;
            item.level = index;
            item.label = experience;
            data.add(item);
            ++index;
        }

        sections.put(2, true);
        String[] salaries = context.getResources().getStringArray(R.array.salary_mouth);
        header = new OptionItem();
        header.groupId = 2;
        header.level = -1;
        header.label = "月薪";
        data.add(header);
        index = 0;
        for (String salary : salaries) {
            OptionItem item = new OptionItem();
            item.groupId = 2;
            item.level = index;
            item.label = salary;
            data.add(item);
            ++index;
        }

        // Age is the only group stored as false, which matches its single-choice header label;
        // setFilters keeps only one age value.
        sections.put(3, false);
        String[] ages = context.getResources().getStringArray(R.array.age);
        header = new OptionItem();
        header.groupId = 3;
        header.level = -1;
        header.label = "年龄（单选）";
        data.add(header);
        index = 0;
        for (String salary : ages) {
            OptionItem item = new OptionItem();
            item.groupId = 3;
            item.level = index;
            item.label = salary;
            data.add(item);
            ++index;
        }

        filterPopup.setSelection(sections);
        filterPopup.setItems(data);
        filterPopup.setListener(options -> onFilterChosen(options));
    }

    private void loadAreas() {
        if (areaLoading || areaLoaded) {
            return;
        }
        areaLoading = true;

        // onFinish and onCancel clear the in-flight flag. A failure does nothing else, so
        // areaLoaded stays false and the next showAreaPopup tries again.
        repository.loadJobFilters(new ResponseCallback() {
            @Override
            public void onFinish() {
                areaLoading = false;
            }

            @Override
            public void onCancel() {
                areaLoading = false;
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                // If the list is empty, no popup is built and areaLoaded stays false, so the
                // request is repeated on the next call.
                List<CityRelationArea> areas = JsonUtils.fromJson(response.getData(), new TypeToken<List<CityRelationArea>>() {});
                if (ListUtils.isNotEmpty(areas)) {
                    buildAreaPopup(areas);
                    CompetitionCache.getInstance().setCityRelations(areas);
                    areaLoaded = true;
                }
            }
        });
    }

    /**
     * Returns the paging anchor: the first row's job id on refresh, the last row's id on
     * load-more, and 0 when there are no rows. For example, with rows whose ids are [9, 8, 7], a
     * refresh sends 9 and a load-more sends 7.
     */
    private int getBoundaryJobId(boolean refresh) {
        if (adapter.getItemCount() == 0) {
            return 0;
        }

        return refresh
                ? adapter.getItem(0).getJobId()
                : adapter.getItem(adapter.getItemCount() - 1).getJobId();
    }

    /**
     * Mirrors loadAreas. It is guarded by its own pair of flags and fills both the category popup
     * and the cache.
     */
    private void loadCategories() {
        if (categoryLoaded || categoryLoading) {
            return;
        }
        categoryLoading = true;

        repository.loadJobCategories(new ResponseCallback() {
            @Override
            public void onFinish() {
                categoryLoading = false;
            }

            @Override
            public void onCancel() {
                categoryLoading = false;
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<JobCategory> items = JsonUtils.fromJson(response.getData(), new TypeToken<List<JobCategory>>() {});
                if (ListUtils.isNotEmpty(items)) {
                    buildCategoryPopup(items);
                    CompetitionCache.getInstance().setJobCategories(items);
                    categoryLoaded = true;
                }
            }
        });
    }

    /**
     * Reads the current criteria fields at call time, so any change made through a setter takes
     * effect in the next request.
     */
    public void loadJobs(final boolean refresh) {
        JobSearch search = new JobSearch();
        // The search text is always empty here; only the popup criteria narrow the query.
        search.setSearchContent("");
        search.setAge(age);
        search.setCategoryIds(categoryIds);
        search.setEducation(education);
        search.setExperiences(experiences);
        search.setLoactionType(locationType);
        search.setLocationId(locationId);
        search.setMonthlyWages(monthlyWages);

        int userId = UserSession.getInstance().getUserId();

        int boundaryId = getBoundaryJobId(refresh);
        repository.loadRecruitmentJobs(boundaryId, search, refresh, listType, userId, new ResponseCallback() {

            @Override
            public void onFinish() {
                // Both indicators are closed whether the request succeeded or failed, because
                // onFinish runs in either case.
                jobView.finishRefresh();
                jobView.finishLoadMore(refresh);

                // The empty-state view is shown only when a refresh leaves no rows; onStart
                // removes it.
                if (adapter.getItemCount() == 0 && refresh) {
                    jobView.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                jobView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                handleJobList(response.getData(), refresh);
            }
        });
    }

    public boolean isNewestFirst() {
        return newestFirst;
    }

    /**
     * Parses one page and merges it into the adapter, putting it at the top on refresh and at the
     * bottom on load-more.
     */
    private void handleJobList(String data, boolean refresh) {
        List<JobItem> items = JsonUtils.fromJson(data, new TypeToken<List<JobItem>>() {});

        // An empty page keeps the current rows. Only a load-more passes true to setNoMoreData;
        // an empty refresh only returns.
        if (ListUtils.isEmpty(items)) {
            if (!refresh) {
                jobView.setNoMoreData(true);
            }
            return;
        }
        // A non-empty page, from either a refresh or a load-more, allows further load-more calls.
        jobView.setNoMoreData(false);

        // 将重复数据去除
        if (adapter.getItemCount() == 0) {
            // With no rows yet, the page becomes the whole list and no de-duplication is needed.
            adapter.setData(items);
        } else {
            // For each incoming job, removes the first existing row with the same job id before
            // inserting. Example: rows [9, 8, 7] and a refresh page [10, 9] give [8, 7] after
            // removal and then [10, 9, 8, 7].
            for (JobItem item : items) {
                for (JobItem jobItem : adapter.getItems()) {
                    if (jobItem.getJobId() == item.getJobId()) {
                        adapter.removeItem(jobItem);
                        break;
                    }
                }
            }

            // A refresh puts the newer page first and scrolls to the top; a load-more appends
            // after the last row.
            if(refresh){
                adapter.insertItems(0, items);
                jobView.scrollToPosition(0);
            } else {
                adapter.insertItems(adapter.getItemCount(), items);
            }
        }
    }

    /**
     * Builds the popup only once; later calls return without doing anything, even if they pass
     * different data.
     */
    private void buildCategoryPopup(List<JobCategory> categories) {
        if (categoryPopup == null) {
            categoryPopup = new TagChoosePopup(context, true);
            List<OptionItem> items = new ArrayList<>();

            // The first entry has no level set and holds the section title. The "all" entry has
            // level 0, which onCategoryChosen treats as clearing the category filter.
            OptionItem divider = new OptionItem();
            divider.label = context.getString(R.string.community_job_category);
            items.add(divider);

            OptionItem all = new OptionItem();
            all.level = 0;
            all.label = context.getString(R.string.text_options_all);
            items.add(all);

            for (JobCategory category : categories) {
                OptionItem item = new OptionItem();
                // The category id becomes the option's level, and onCategoryChosen sends that
                // level back as the id.
                item.level = category.getCategoryId();
                item.label = category.getName();
                items.add(item);
            }

            categoryPopup.setItems(items);
            categoryPopup.setListener(options -> onCategoryChosen(options));
        }
    }

    /**
     * Builds a two-level list: "all" first, then one entry per city with its areas, then "other".
     * Like the category popup, it is built only once.
     */
    private void buildAreaPopup(List<CityRelationArea> areas) {
        if (areaPopup == null) {
            areaPopup = new TagChooseDoublePopup(context);
            List<OptionItem> primaryItems = new ArrayList<>();
            List<OptionItem> secondaryItems;

            OptionItem all = new OptionItem();
            all.level = 0;
            all.label = context.getString(R.string.text_options_all);

            OptionItem secondaryAll = new OptionItem();
            secondaryAll.level = 0;
            secondaryAll.label = context.getString(R.string.text_options_all);
            secondaryItems = new ArrayList<>();
            secondaryItems.add(secondaryAll);
            // The "all" entry gets a single child with level 0, so choosing it always reaches the
            // primary-only branch of onAreaChosen.
            all.children = secondaryItems; // 全部下级只有一个选项
            primaryItems.add(all);

            for (CityRelationArea area : areas) {
                OptionItem primaryItem = new OptionItem();
                primaryItem.label = area.getCity().getCityName();
                // The city id becomes the primary level, and onAreaChosen passes it on as the
                // location id.
                primaryItem.level = area.getCity().getCityId();

                List<OptionItem> items = new ArrayList<>();
                OptionItem allArea = new OptionItem();
                allArea.level = 0;
                allArea.label = context.getString(R.string.text_options_all);
                // Every city starts its child list with "all" at level 0, so even a city with no
                // areas can be chosen as a whole city.
                items.add(allArea);
                if (ListUtils.isNotEmpty(area.getAreas())) {
                    for (Area item : area.getAreas()) {
                        OptionItem areaItem = new OptionItem();
                        areaItem.level = item.getAreaId();
                        areaItem.label = item.getName();
                        items.add(areaItem);
                    }
                }
                primaryItem.children = items;
                primaryItems.add(primaryItem);
            }

            // 其他
            OptionItem other = new OptionItem();
            other.label = context.getString(R.string.recruit_location_other);

            // -1 表示其他地区
            other.level = -1;

            secondaryItems = new ArrayList<>();
            OptionItem secondaryOther = new OptionItem();
            secondaryOther.level = 0;
            secondaryOther.label = context.getString(R.string.text_options_all);
            secondaryItems.add(secondaryOther);

            other.children = secondaryItems; // 全部下级只有一个选项
            primaryItems.add(other);

            areaPopup.setPrimaryData(primaryItems);
            areaPopup.setListener((primary, secondary) -> onAreaChosen(primary, secondary));
        }
    }


    /**
     * Turns the chosen categories into a sorted id array and a label for the view. Example: two
     * picks with ids 7 and 3 give ids {3, 7} and a label made of the formatted count.
     */
    private void onCategoryChosen(List<OptionItem> options) {
        byte[] ids = null;

        StringBuilder builder = new StringBuilder();
        boolean isAllSelected = false;
        // 只有全部的情况
        if (options.size() == 0 || options.get(0).level == 0) {
            setCategoryIds(null);
            isAllSelected = true;

            builder.append(context.getString(R.string.community_job_category));
        } else {
            boolean isOnlyOne = options.size() == 1;

            if (!isOnlyOne) {
                builder.append(context.getString(R.string.format_options_selected, options.size()));
                builder.append(" ");
            }

            List<Byte> idList = new ArrayList<>();
            for (OptionItem option : options) {
                if (isOnlyOne) {
                    builder.append(option.label)
                            .append(" ");
                }
                // Each level is stored as a byte id, and the ids are sorted before the array is
                // built.
                idList.add((byte) option.level);
            }
            Collections.sort(idList);
            ids = new byte[idList.size()];
            for (int i = 0; i < idList.size(); ++i) {
                ids[i] = idList.get(i);
            }

            // Removes the trailing space, which follows either the single label or the count text.
            builder.deleteCharAt(builder.length() - 1);
            setCategoryIds(ids);
        }

        jobView.showCategoryOption(isAllSelected, builder.toString());
    }

    /**
     * @param primary    0表示全部，-1其他
     * @param secondary  0~N，0表示全部
     */
    private void onAreaChosen(OptionItem primary, OptionItem secondary) {
        // A chosen area sends type 3 with the area id; otherwise the primary choice decides the
        // type: 0 with id 0 for "all", 21 for "other", and 2 with the city id for a whole city.
        if (secondary.level != 0) {
            setLocation((byte) 3, secondary.level);

            jobView.showLocationOption(false, primary.label + " " + secondary.label);
        } else {
            if (primary.level == 0) {
                setLocation((byte) 0, 0);

                jobView.showLocationOption(true, "地区");
            } else if (primary.level == -1) {
                setLocation((byte) 21, 0);
                jobView.showLocationOption(false, "其他");
            } else {
                setLocation((byte) 2, primary.level);

                jobView.showLocationOption(false, primary.label);
            }
        }
    }

    /**
     * Sorts the chosen options into four buckets by group, counts the real choices for the button
     * text, and passes the buckets to setFilters.
     */
    private void onFilterChosen(List<OptionItem> options) {
        List<List<Byte>> filters = new ArrayList<>();
        boolean showAll = false;

        for (int i = 0; i < 4; i++) {
            filters.add(new ArrayList<>());
        }

        int selected = 0;
        for (OptionItem option : options) {
            // Only levels above 0 are counted, so choosing a group's first entry (level 0) does
            // not raise the number shown.
            if (option.level > 0) {
                ++selected;
            }

            // option.groupId picks the bucket, so it must be 0 to 3, matching the section types set
            // in buildFilterPopup; any other type throws. Headers carry id -1 and are not counted
            // as chosen.
            filters.get(option.groupId).add((byte) option.level);
        }

        // Sorting puts a 0 first whenever it is present, and setFilters checks that first value to
        // detect "all".
        Collections.sort(filters.get(0));
        Collections.sort(filters.get(1));
        Collections.sort(filters.get(2));
        Collections.sort(filters.get(3));

        String status;
        if (selected == 0) {
            status = context.getString(R.string.action_recruiter_filter_all);
        } else {
            status = context.getString(R.string.action_recruiter_filter_chosen, selected);
        }
        // The filter button is shown as unfiltered when nothing above level 0 was chosen.
        jobView.showTypeOption(showAll || selected == 0, status);

        setFilters(filters);
    }

    private void onJobItemClick(View v, int position) {
        // Uses the inherited requestGuard to ignore rapid repeat taps before opening the detail
        // screen for the tapped row's job id.
        if(requestGuard.isFastClick("mRecruitmentAdapter item click")){
            return;
        }
        PostDetailActivity.launch(context, adapter.getItem(position).getJobId());
    }

    /**
     * The area and category requests and the first page request are all started here without
     * waiting for one another.
     */
    public void start() {
        loadAreas();
        loadCategories();

        loadJobs(true);
    }


    // ============================Getter & Setter=============================

    private void setCategoryIds(byte[] ids) {
        categoryIds = ids;

        reloadList();
    }

    /**
     * Stores the type and id chosen in onAreaChosen and reloads from the top.
     */
    private void setLocation(byte type, int id) {
        locationType = type;
        this.locationId = id;

        reloadList();
    }

    /**
     * For each of the first three groups, copies the sorted ids into an array unless the group is
     * empty or its first value is 0, in which case the field becomes null. Example: education
     * choices [3, 1], sorted to [1, 3], give {1, 3}, while [0, 2] gives null.
     */
    private void setFilters(List<List<Byte>> filters) {
        List<Byte> educs = filters.get(0);
        if (educs.size() > 0 && educs.get(0) != 0){ // 0为全部选中
            education = new byte[educs.size()];
            for (int i = 0; i < educs.size(); i++) {
                education[i] = educs.get(i);
            }
        } else {
            education = null;
        }

        educs = filters.get(1);
        if (educs.size() > 0 && educs.get(0) != 0){
            experiences = new byte[educs.size()];
            for (int i = 0; i < educs.size(); i++) {
                experiences[i] = educs.get(i);
            }
        } else {
            experiences = null;
        }

        educs = filters.get(2);
        if (educs.size() > 0 && educs.get(0) != 0){
            monthlyWages = new byte[educs.size()];
            for (int i = 0; i < educs.size(); i++) {
                monthlyWages[i] = educs.get(i);
            }
        } else {
            monthlyWages = null;
        }

        // Age keeps only the first sorted value, or 0 when no value is chosen or the chosen value
        // is 0.
        educs = filters.get(3);
        if (educs.size() > 0 && educs.get(0) != 0){
            age = educs.get(0);
        } else {
            age = 0;
        }

        // A single reload runs after all four fields are updated, rather than one reload per
        // group.
        reloadList();
    }
}
