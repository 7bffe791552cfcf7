/*
 * Loads the newcomer park page in a single request and fills two lists from it: painting-course
 * links and basic tutorials. The homework links are kept so getHomeworkItem can serve them by
 * position. The first three homework names, with empty strings for any that are missing, go to the
 * view together with the titles and description. bindHomeworkList and bindBasicTutorialList must
 * run before loadNewcomerPark, because the success callback writes to both adapters.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.home.adapter.NewcomerTutorialAdapter;
import app.home.adapter.PaintingCourseAdapter;
import view3.ShareInfoView;
import callback.ResponseCallback;
import json.JsonUtils;
import data.request.NewcomerParkApi;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.NewcomerPark;
import net.evmedor.retrofit.bean.res.TopicNewTaskListItem;

public class NewcomerParkPresenter extends FragmentPresenter {

    private final NewcomerParkApi model;
    private List<TopicNewTaskListItem> homeworkLinks;
    private final ShareInfoView view;
    private PaintingCourseAdapter paintingCourseAdapter;
    private NewcomerTutorialAdapter basicTutorialAdapter;

    public NewcomerParkPresenter(Context context, ShareInfoView view) {
        super(context, view);
        this.view = view;
        model = new NewcomerParkApi(this.context, view.bindToLifecycle());
    }

    public TopicNewTaskListItem getHomeworkItem(int index) {
        // Returns null before the page loads or when the index is at or past the end of the list.
        if (homeworkLinks != null && index < homeworkLinks.size()) {
            return homeworkLinks.get(index);
        }
        return null;
    }

    public void bindHomeworkList(RecyclerView recyclerView) {
        recyclerView.setAdapter(paintingCourseAdapter = new PaintingCourseAdapter(context));
    }

    public void bindBasicTutorialList(RecyclerView recyclerView) {
        recyclerView.setAdapter(basicTutorialAdapter = new NewcomerTutorialAdapter(context));
    }

    public void loadNewcomerPark() {
        model.loadNewcomerPark(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                NewcomerPark newcomerPark = JsonUtils.fromJson(response.getData(), NewcomerPark.class);
                if (newcomerPark == null) {
                    // A body that parses to null leaves both lists untouched and calls
                    // setNoResultVisibility(0) instead.
                    view.setNoResultVisibility(0);
                    return;
                }

                homeworkLinks = newcomerPark.getHomework().getLinks();
                basicTutorialAdapter.setData(newcomerPark.getBasicTutorial());
                paintingCourseAdapter.setData(newcomerPark.getPaintingCourse().getLinks());
                // Each tag stays an empty string unless the list has that many entries. For
                // example, two links give tag1 and tag2 their names and tag3 stays empty.
                String tag1 = "";
                String tag2 = tag1;
                String tag3 = tag1;
                if (homeworkLinks != null) {
                    if (homeworkLinks.size() >= 1) {
                        tag1 = homeworkLinks.get(0).getName();
                    }
                    if (homeworkLinks.size() >= 2) {
                        tag2 = homeworkLinks.get(1).getName();
                    }
                    if (homeworkLinks.size() >= 3) {
                        tag3 = homeworkLinks.get(2).getName();
                    }
                }
                view.showShareInfo(newcomerPark.getPaintingCourse().getTitle(),
                        newcomerPark.getPaintingCourse().getDescribe(),
                        newcomerPark.getHomework().getTitle(),
                        tag1,
                        tag2,
                        tag3);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
                // Checks the callback's own success flag, so every unsuccessful request, not only
                // a network failure, calls setNetErrorVisibility(0) after hideLoading.
                if (!success) {
                    view.setNetErrorVisibility(0);
                }
            }
        });
    }
}
