/*
 * Loads the paged contents of one tag into a RecyclerView, as either a news list or a course list,
 * chosen by the "type" argument (1 news, 2 courses). onArgumentsReady stores the tag ids and type.
 * setupList then creates the matching adapter, and loadNextPage, refresh and getItemCount route to
 * the news or course branch by that same type. Each load sends the ranking of the first or last
 * shown item as a cursor to TagContentPresenter. It then merges the returned page into the adapter
 * and updates the TabView's loading, empty, no-result and net-error states. Types other than 1 or
 * 2 set up no adapter and load nothing.
 */
package community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.TabView;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import app.feed.NewsAdapter;

import vip.CourseAdapter;

import app.presenter.tag.TagContentPresenter;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.CourseDataInTopic;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.NewDataInTopic;
import net.evmedor.retrofit.bean.res.NewListInNews;

public class LabelContentPresenter extends FragmentPresenter {
    /**
     * Same object as the view passed to the superclass, kept as a TabView for the list-state
     * calls.
     */
    private final TabView tabView;

    /**
     * Sends the network requests; it is bound to the view's lifecycle through bindToLifecycle().
     */
    private final TagContentPresenter repository;
    private NewsAdapter newsAdapter;
    private CourseAdapter courseAdapter;

    /**
     * 1 selects news and 2 selects courses; it is read from the arguments with a default of 1.
     */
    private int type;
    private String tagIds;
    private int labelType;

    public LabelContentPresenter(Context context, TabView view) {
        super(context, view);
        this.tabView = view;
        repository = new TagContentPresenter(this.context, view.bindToLifecycle());
    }

    private void setupNewsList(RecyclerView listView) {
        newsAdapter = new NewsAdapter(context);
        listView.setAdapter(newsAdapter);
    }

    /**
     * Course rows open the classroom video screen through onCourseItemClick; news rows get no
     * click listener.
     */
    private void setupCourseList(RecyclerView listView) {
        courseAdapter = new CourseAdapter(context);
        courseAdapter.setOnItemClickListener((itemView, position) -> onCourseItemClick(itemView, position));
        listView.setAdapter(courseAdapter);
    }

    // direction: 0 reloads, -1 loads before the first item, 1 loads after the last item
    private long getCourseRankingAt(int direction) {
        // Reloads and empty lists send 0 as the cursor whatever the direction.
        if (direction == 0 || courseAdapter.getItemCount() == 0) {
            return 0;
        }

        // Otherwise the cursor is the ranking of the edge item on the requested side: with
        // rankings [90, 80, 70], direction -1 gives 90 and direction 1 gives 70.
        switch (direction) {
            case -1:
                return courseAdapter.getItem(0).getRanking();

            case 1:
                return courseAdapter.getItem(courseAdapter.getItemCount() - 1).getRanking();

            default:
                return 0;
        }
    }

    private void loadCourses(int direction) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only responses that CommonActions.handleResponseCode accepts are parsed; a
                // rejected one leaves the list unchanged.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<CourseData> courses = JsonUtils.parseList(response.getData(), new TypeToken<List<CourseData>>() {
                    });
                    if (ListUtils.isNotEmpty(courses)) {
                        // A reload, or any page arriving while the list is empty, replaces the
                        // whole list, so a first refresh with direction -1 also fills it.
                        if (direction == 0 || courseAdapter.getItemCount() == 0) {
                            courseAdapter.clear();
                            courseAdapter.addAll(courses);

                        } else {
                            // drop existing items that come again in the new page
                            for (int i = courseAdapter.getItemCount() - 1; i >= 0; i--) {
                                for (CourseDataInTopic course : courses) {
                                    if (courseAdapter.getItem(i).getEntryId() == course.getEntryId()) {
                                        courseAdapter.removeItem(i);
                                        break;
                                    }
                                }
                            }

                            // A page for direction -1 goes in front of the current first item and
                            // the list is then scrolled by -200; direction 1 appends at the end.
                            if (direction == -1) {
                                courseAdapter.insertItems(0, courses);
                                tabView.smoothScrollListBy(-200);

                            } else {
                                courseAdapter.addAll(courses);
                            }
                        }

                    } else if (direction == 1) {
                        // An empty page only counts as the end of the data when paging forward;
                        // empty results for 0 or -1 change nothing.
                        tabView.showNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                // Uses the callback's success flag: if nothing is shown after the request, a
                // successful but empty result shows the no-result view, otherwise the net-error
                // view.
                tabView.showEmpty();
                tabView.setLoading(success);
                if (courseAdapter.getItemCount() == 0) {
                    if (success) {
                        tabView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        tabView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                // Both empty-state views are hidden when the request starts so a stale one does
                // not stay over new data.
                tabView.setNoResultVisibility(View.GONE);
                tabView.setNetErrorVisibility(View.GONE);
            }
        };
        // The cursor is read when the request is sent, from the adapter as it stands at that
        // moment.
        repository.loadClassroomVideos(tagIds, direction, getCourseRankingAt(direction), callback);
    }

    private long getNewsRankingAt(int direction) {
        if (direction == 0 || newsAdapter.getItemCount() == 0) {
            return 0;
        }

        switch (direction) {
            case -1:
                return newsAdapter.getItem(0).getRanking();

            case 1:
                return newsAdapter.getItem(newsAdapter.getItemCount() - 1).getRanking();

            default:
                return 0;
        }
    }

    /**
     * Same flow as loadCourses, but each NewListInNews is first copied into a NewData and
     * duplicates are matched on getDataId.
     */
    private void loadNews(int direction) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<NewListInNews> news = JsonUtils.parseList(response.getData(), new TypeToken<List<NewListInNews>>() {
                    });
                    if (ListUtils.isNotEmpty(news)) {
                        List<NewData> newsDataList = new ArrayList<>();
                        for (NewListInNews innews : news) {
                            NewData om = new NewData().copyFromNewListInNews(innews);
                            newsDataList.add(om);
                        }

                        if (newsAdapter.getItemCount() == 0 || direction == 0) {
                            newsAdapter.clear();
                            newsAdapter.addAll(newsDataList);

                        } else {
                            // drop existing items that come again in the new page
                            for (int i = newsAdapter.getItemCount() - 1; i >= 0; i--) {
                                for (NewDataInTopic om : newsDataList) {
                                    if (newsAdapter.getItem(i).getDataId() == om.getDataId()) {
                                        newsAdapter.removeItem(i);
                                        break;
                                    }
                                }
                            }

                            if (direction == -1) {
                                newsAdapter.insertItems(0, newsDataList);
                                tabView.smoothScrollListBy(-200);

                            } else {
                                newsAdapter.addAll(newsDataList);
                            }
                        }

                    } else if (direction == 1) {
                        tabView.showNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                tabView.showEmpty();
                tabView.setLoading(success);
                if (newsAdapter.getItemCount() == 0) {
                    if (success) {
                        tabView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        tabView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                tabView.setNoResultVisibility(View.GONE);
                tabView.setNetErrorVisibility(View.GONE);
            }
        };
        repository.loadDataContents(tagIds, direction, getNewsRankingAt(direction), callback);
    }

    /**
     * Loads the page after the last shown item for the current type; other types do nothing.
     */
    public void loadNextPage() {
        switch (type) {
            case 1:
                loadNews(1);
                break;

            case 2:
                loadCourses(1);
                break;
        }
    }

    /**
     * Asks for items before the first shown one; when the list is empty the cursor is 0 and the
     * result replaces the list.
     */
    public void refresh() {
        switch (type) {
            case 1:
                loadNews(-1);
                break;

            case 2:
                loadCourses(-1);
                break;
        }
    }

    /**
     * Must run after onArgumentsReady, since it switches on type, and before any load or
     * getItemCount, because those use the adapter created here.
     */
    public void setupList(RecyclerView listView) {
        switch (type) {
            case 1:
                setupNewsList(listView);
                break;

            case 2:
                setupCourseList(listView);
                break;
        }
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);

        // Bundle.getString gives null when the key is absent, and that value is passed as is to
        // every request.
        tagIds = args.getString("tagIds");
        type = args.getInt("type", 1);
        labelType = args.getInt("labelType", 0);
    }

    public int getItemCount() {
        switch (type) {
            case 1:
                return newsAdapter.getItemCount();

            case 2:
                return courseAdapter.getItemCount();

            default:
                return 0;
        }
    }

    /**
     * Opens the classroom video screen for the clicked course, identified by its entry id.
     */
    private void onCourseItemClick(View itemView, int position) {
        ClassroomVideosActivity.launch(context, courseAdapter.getItem(position).getEntryId());
    }
}
