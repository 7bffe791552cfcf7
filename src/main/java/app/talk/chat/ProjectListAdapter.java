/*
 * Shows a list of OutSourceProjectList entries, one row each with the project name and two tap
 * targets. Tapping the row opens the publisher page by project id when the project's user id
 * matches the session user's id, and otherwise opens the applicant page by contract id. Tapping
 * send posts the project on the app data bus under a string key. Both handlers ignore repeated
 * fast taps on the same view id.
 */
package app.talk.chat;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkPublisherActivity;

import app.bus.AppDataManager;

import app.session.UserSession;

import net.evmedor.retrofit.bean.res.OutSourceProjectList;

public class ProjectListAdapter extends BaseRecyclerAdapter<OutSourceProjectList> {

    public ProjectListAdapter(Context context) {
        super(context, R.layout.talk_item_my_project);
    }

    @Override
    protected void convert(int viewType, ViewHolder viewHolder, OutSourceProjectList data) {
        viewHolder
                .setTopMargin(R.id.ll_item, 0)
                .setText2(R.id.tv_content, data.getProjectName())
                .setOnClickListener2(R.id.ll_item, v -> onItemClick(data, v))
                .setOnClickListener2(R.id.tv_send, v -> onSendClick(data, v));
    }

    private void onItemClick(OutSourceProjectList data, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        if (data.getUserId() == UserSession.getInstance().getUserId())
            OutSourceWorkPublisherActivity.launchForProject(context, data.getProjectId());
        else
            OutSourceWorkApplicantActivity.startApplicantPage(context, data.getProjectContractId());
    }

    private void onSendClick(OutSourceProjectList data, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        // The whole project object is the payload, so listeners on this key get the entry itself
        // rather than a URL string.
        AppDataManager.getInstance().post("outsource_talk_send_my_project_url", data);
    }

}
