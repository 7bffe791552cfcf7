/*
 * Loads a competition's courses into a list, paging by the ranking of the last loaded course, and
 * opens a course's video page on tap. setupCourseList must run before loadCourses or hasCourses,
 * since both read the adapter it creates. Courses in each loaded slice replace any listed course
 * with the same entry ID, and the slice is then appended.
 */
package app.community3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import java.util.List;

import vip.CourseAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.topic2.CompetitionCoursesLoader;
import app.util.ListUtils;

import app.contract.CourseView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseData;

import callback.ResponseCallback;

import json.JsonUtils;

public class CourseListPresenter extends FragmentPresenter {

    private final CompetitionCoursesLoader courseRepository;

    private final CourseView view;
    private CourseAdapter courseAdapter;

    public CourseListPresenter(Context context, CourseView view) {
        super(context, view);
        this.view = view;
        courseRepository = new CompetitionCoursesLoader(this.context, view.bindToLifecycle());
    }

    /**
     * Cursor for the next page: 0 on an empty list, otherwise the last course's ranking.
     */
    private long getLastRanking() {
        if (courseAdapter.getItemCount() == 0) {
            return 0;
        }
        return courseAdapter.getItem(courseAdapter.getItemCount() - 1).getRanking();
    }

    /**
     * Removes entries whose entry ID is in the new slice, then appends the slice.
     */
    private void mergeCourses(List<CourseData> newCourses) {
        if (courseAdapter.getItemCount() == 0) {
            courseAdapter.addAll(newCourses);
            return;
        }
        // The backward scan keeps unvisited indexes stable while removing. Example: listed entries
        // [3, 4] and slice [4, 6] give [3], then [3, 4, 6], so a repeated course moves to the end.
        for (int index = courseAdapter.getItemCount() - 1; index >= 0; index--) {
            for (CourseData course : newCourses) {
                if (courseAdapter.getItem(index).getEntryId() == course.getEntryId()) {
                    courseAdapter.removeItem(index);
                    break;
                }
            }
        }
        courseAdapter.addAll(newCourses);
    }

    public void loadCourses(final boolean clearExisting) {
        // With clearExisting true, a list that already has items makes this call a no-op, so only
        // an initial load fetches. With false, it always fetches the next page.
        if (courseAdapter.getItemCount() > 0 && clearExisting) {
            return;
        }
        courseRepository.load(getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List courses = JsonUtils.parseList(response.getData(), new TypeToken<List<CourseData>>() {
                    });
                    if (ListUtils.isNotEmpty(courses)) {
                        mergeCourses(courses);
                    } else {
                        // An empty slice leaves the list unchanged and is reported to the view
                        // through enableLoadMore.
                        view.enableLoadMore();
                    }
                }
            }

            @Override
            public void onComplete() {
                view.onRefreshFinished();
                view.setRefreshEnabled(success);
                // A failed request shows the error view even when courses are already listed. The
                // empty view appears only after a success that leaves the list empty.
                if (!success) {
                    view.onLoadFailed(View.VISIBLE);
                } else if (courseAdapter.getItemCount() == 0) {
                    view.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    public void setupCourseList(RecyclerView recyclerView) {
        recyclerView.setAdapter(courseAdapter = new CourseAdapter(context));
        courseAdapter.setOnItemClickListener((v, position) -> onCourseClick(v, position));
    }

    private void onCourseClick(View view, int position) {
        // Rapid repeat taps under this key are dropped before any course is opened.
        if (requestGuard.isFastClick("LearnSortAdapter")) {
            return;
        }
        // Ignores a position past the end of the current list.
        if (position < courseAdapter.getItemCount()) {
            ClassroomVideosActivity.launch(context, courseAdapter.getItem(position).getEntryId());
        }
    }

    public boolean hasCourses() {
        if (courseAdapter.getItemCount() > 0) {
            return true;
        }
        return false;
    }
}
