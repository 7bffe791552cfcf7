/*
 * Drives a course list filtered by two tag rows, a category tag row and an identity tag row, each
 * with its own adapter. loadPage runs a chain: loadTags fills the category row and then calls
 * loadIdentityTags, which fills the identity row and then loads page 0 of the courses. Later calls
 * skip the steps whose loaded flag is already set. A tag click that changes the selection, or a
 * page-size change, clears the courses and calls onProjectLoaded on the view. All three bind
 * methods must run before loading, because the requests read the selected tags and the course
 * adapter.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.home.adapter.CourseSubscriptionAdapter;
import app.home.adapter.IdentityTagAdapter;
import app.home.adapter.NewsTagsAdapter;
import view3.ProjectDetailView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;
import util.ScreenUtils;

import com.google.gson.reflect.TypeToken;

import data.request.LearningCourseApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.NewsTagsMenu;

public class CoursePresenter extends FragmentPresenter {

    /**
     * Page size used until setPageSize changes it. The MODE fields are instance constants and not
     * static.
     */
    public final byte DEFAULT_PAGE_SIZE = 10;
    public final byte MODE_ALL = 0;
    public final byte MODE_ONE = 1;
    private final ProjectDetailView projectView;
    private final LearningCourseApi learningCourseApi;
    private NewsTagsAdapter tagAdapter;
    private IdentityTagAdapter identityTagAdapter;
    private CourseSubscriptionAdapter courseAdapter;
    /**
     * Set only after a non-empty response, so loadPage retries the matching request until data
     * arrives.
     */
    private boolean tagsLoaded;
    private boolean identityTagsLoaded;
    private byte pageSize = DEFAULT_PAGE_SIZE;

    public CoursePresenter(Context context, ProjectDetailView projectDetailView) {
        super(context, projectDetailView);
        projectView = projectDetailView;
        learningCourseApi = new LearningCourseApi(context, projectView.bindToLifecycle());
    }

    /**
     * Same cursor rule as the other list presenters: 0 for page 0 or an empty list, the first
     * ranking for page -1, and otherwise the last ranking.
     */
    private long rankingAt(int currentPage) {
        return courseAdapter.getItemCount() == 0 || currentPage ==
                0 ? 0 : currentPage == -1 ? courseAdapter.getItem(0).getRanking() :
                courseAdapter.getItem(courseAdapter.getItemCount() - 1).getRanking();
    }

    private void loadCourses(final int currentPage) {
        // The request carries the cursor, the selected identity tag id, the page, the selected
        // category tag id and the page size. Both tag adapters must already have a selected item.
        learningCourseApi.loadCourses(
                rankingAt(currentPage),
                identityTagAdapter.getSelectedItem().getTagId(),
                currentPage,
                tagAdapter.getSelectedMenu().getTagId(),
                pageSize,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (!CommonActions.handleResponseCode(context, response)) return;
                        List<CourseData> courseList = JsonUtils.parseList(response.getData(),
                                new TypeToken<List<CourseData>>() {
                                });
                        // An empty result on page 1 shows the project view instead of changing the
                        // list.
                        if (ListUtils.isNotEmpty(courseList)) applyCourses(currentPage, courseList);
                        else if (currentPage == 1) projectView.setProjectVisible(true);
                    }

                    @Override
                    public void onComplete() {
                        projectView.showEmpty();
                        projectView.setLoading(success);
                        // Only when no courses are listed does the view show no-result on success
                        // or network error on failure; 0 is View.VISIBLE.
                        if (courseAdapter.getItemCount() == 0) {
                            if (success) projectView.setNoResultVisibility(0);
                            else projectView.setNetErrorVisibility(0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                });
    }

    /**
     * Page 0 or an empty adapter replaces the list. Otherwise, items whose entry id reappears in
     * the new page are removed, walking from the end so that removals do not shift unvisited
     * indices. The new page is then prepended for -1 or appended for any other page.
     */
    private void applyCourses(int currentPage, List<CourseData> courseList) {
        if (currentPage == 0 || courseAdapter.getItemCount() == 0) {
            courseAdapter.clear();
            courseAdapter.addAll(courseList);
        } else {
            // drop existing items that reappear in the new page
            for (int i = courseAdapter.getItemCount() - 1; i >= 0; i--) {
                CourseData course = courseAdapter.getItem(i);
                for (CourseData item : courseList) {
                    if (item.getEntryId() == course.getEntryId()) {
                        courseAdapter.removeItem(i);
                        break;
                    }
                }
            }
            if (currentPage == -1) {
                courseAdapter.insertItems(0, courseList);
            } else {
                courseAdapter.addAll(courseList);
            }
        }
    }

    private void onIdentityTagClick(View view, int position) {
        // setSelectedPosition reports whether the selection changed, so clicking the tag that is
        // already selected keeps the loaded courses.
        if (identityTagAdapter.setSelectedPosition(position)) {
            courseAdapter.clear();
            projectView.onProjectLoaded();
        }
        // The view is told the selected name, and whether the synthetic first entry (position 0)
        // is chosen, on every click, even when the selection did not change.
        projectView.showProjectInfo(identityTagAdapter.getSelectedItem().getName(), position == 0);
    }

    private void onTagClick(View view, int position) {
        if (tagAdapter.setSelectedPosition(position)) {
            courseAdapter.clear();
            projectView.onProjectLoaded();
        }
    }

    /**
     * Clearing the list makes the next load restart from cursor 0 at the new size.
     */
    public void setPageSize(byte pageSize) {
        this.pageSize = pageSize;
        courseAdapter.clear();
        projectView.onProjectLoaded();
    }

    public void bindCourseAdapter(RecyclerView recyclerView) {
        courseAdapter = new CourseSubscriptionAdapter(context);
        recyclerView.setAdapter(courseAdapter);
    }

    /**
     * Same effect as a tag-row click, but callable from outside the row, and it returns whether
     * the selection changed.
     */
    public boolean onTagSelected(int position) {
        boolean selected = tagAdapter.setSelectedPosition(position);
        if (selected) {
            courseAdapter.clear();
            projectView.onProjectLoaded();
        }
        return selected;
    }

    public void bindTagAdapter(RecyclerView recyclerView) {
        tagAdapter = new NewsTagsAdapter(context);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((view, position)
                -> onTagClick(view, position));
    }

    public void bindIdentityTagAdapter(RecyclerView recyclerView) {
        identityTagAdapter = new IdentityTagAdapter(context);
        recyclerView.setAdapter(identityTagAdapter);
        identityTagAdapter.setOnItemClickListener((view, position)
                -> onIdentityTagClick(view, position));
    }

    @Override
    public void onDestroyed() {
        // Null when bindCourseAdapter never ran.
        if (courseAdapter != null) {
            courseAdapter.unregisterBus();
        }
        super.onDestroyed();
    }

    private void loadTags() {
        // Called by loadPage until the first non-empty category list arrives.
        learningCourseApi.loadLearningCategories(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) return;
                List<NewsTagsMenu> tagsList = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<NewsTagsMenu>>() {
                        });
                if (ListUtils.isNotEmpty(tagsList)) {
                    tagsLoaded = true;

                    // A synthetic first entry with tag id 0 is put ahead of the server tags, so
                    // the row always starts with it.
                    NewsTagsMenu menu = new NewsTagsMenu();
                    menu.setTagId(0);
                    menu.setName("全部");
                    tagsList.add(0, menu);
                    tagAdapter.addAll(tagsList);
                    // The identity tags are requested only after the category tags succeed, which
                    // keeps the chain in order.
                    loadIdentityTags();
                }
            }

            @Override
            public void onComplete() {
                // A failed request shows the network-error view, and a successful one that left
                // the row empty shows no-result.
                if (!success) {
                    projectView.setNetErrorVisibility(0);
                    projectView.showEmpty();
                } else if (tagAdapter.getItemCount() == 0) {
                    projectView.setNoResultVisibility(0);
                    projectView.showEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    private void loadIdentityTags() {
        learningCourseApi.loadCourseSummary(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) return;
                List<IdentityTagItem> tagsList = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<IdentityTagItem>>() {
                        });
                if (ListUtils.isNotEmpty(tagsList)) {
                    identityTagsLoaded = true;

                    // As with the category row, a synthetic entry with tag id 0 leads the list;
                    // isAllIdentityTagSelected relies on it being at position 0.
                    IdentityTagItem tagItem = new IdentityTagItem();
                    tagItem.setTagId(0);
                    tagItem.setName("全部教程");
                    tagsList.add(0, tagItem);
                    // The screen width is split evenly across the entries, with the synthetic one
                    // counted: a 1080-pixel width and 4 entries give 270. The list holds at least
                    // one entry here, so the division cannot be by zero. context must be an
                    // Activity for this cast.
                    identityTagAdapter.setBadgeCount(ScreenUtils.getScreenWidth((Activity) context) / tagsList.size());
                    identityTagAdapter.addAll(tagsList);
                    // The first course page is loaded only once both tag rows are filled.
                    loadCourses(0);
                }
                // Runs for any response that passes the code check, including one with no identity
                // tags.
                projectView.refreshProject();
            }

            @Override
            public void onComplete() {
                if (!success) {
                    projectView.setNetErrorVisibility(0);
                    projectView.showEmpty();
                } else if (identityTagAdapter.getItemCount() == 0) {
                    projectView.setNoResultVisibility(0);
                    projectView.showEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    /**
     * Each call performs only the first step that has not yet succeeded, so the first call or
     * calls set up the tag rows and later calls page through the courses.
     */
    public void loadPage(int currentPage) {
        if (!tagsLoaded) loadTags();
        else if (!identityTagsLoaded) loadIdentityTags();
        else loadCourses(currentPage);
    }

    public byte getPageSize() {
        return pageSize;
    }

    public List<NewsTagsMenu> getTags() {
        return tagAdapter.getItems();
    }

    public boolean isAllIdentityTagSelected() {
        return identityTagAdapter.getSelectedPosition() == 0;
    }

    public boolean isCourseEmpty() {
        return courseAdapter.getItemCount() == 0;
    }
}
