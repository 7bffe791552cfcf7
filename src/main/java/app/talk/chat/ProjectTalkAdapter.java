/*
 * Renders a mixed list where String markers become section headers or empty-state rows and
 * OutSourceProjectList objects become project rows, with ProjectTypeProvider choosing each item's
 * view type. Header check icons show or hide according to flags from setCheckedStates. Tapping a
 * header icon opens MyProjectActivity with the id from setProjectId and then posts a dismiss
 * event. Project rows open the publisher or applicant page, or post a send event, in the same way
 * as ProjectListAdapter. Flags and id are read only when a row binds, so they should be set before
 * binding.
 */
package app.talk.chat;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_talk.view.MyProjectActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkPublisherActivity;

import app.event.EmptyPayload;

import app.bus.AppDataManager;

import app.session.UserSession;

import net.evmedor.retrofit.bean.res.OutSourceProjectList;

public class ProjectTalkAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Read only inside convert, so changing them does not update headers already on screen until
     * those rows are bound again.
     */
    private boolean talkChecked, cooperateChecked;
    /**
     * Stays 0 until setProjectId is called, and is passed unchanged to MyProjectActivity from both
     * header handlers.
     */
    private int projectId;

    public ProjectTalkAdapter(Context context) {
        super(context, new ProjectTypeProvider());
    }

    public void setCheckedStates(boolean talkChecked, boolean cooperateChecked) {
        this.talkChecked = talkChecked;
        this.cooperateChecked = cooperateChecked;
    }

    @Override
    protected void convert(int viewType, ViewHolder viewHolder, Object data) {
        // Types 0 and 1 are headers, 2 is a project row, and 3 and 4 are empty-state rows.
        switch (viewType) {
            case 0:
                viewHolder
                        .setTextRes(R.id.tv_title, R.string.talk_str_my_outsource_projects)
                        .setTopMargin(R.id.view_top, 0)
                        .setVisible(R.id.iv_right_check, talkChecked)
                        .setOnClickListener2(R.id.iv_right_check, v -> onCreateProjectClick(v));
                break;
            case 1:
                // Unlike the first header, the cooperate header gets a dp_16 top margin, which
                // spaces it from the rows above it.
                viewHolder
                        .setTextRes(R.id.tv_title, R.string.gallery_str_collaborative_projects)
                        .setTopMargin(R.id.view_top, context.getResources().getDimensionPixelSize(R.dimen.dp_16))
                        .setVisible(R.id.iv_right_check, cooperateChecked)
                        .setOnClickListener2(R.id.iv_right_check, v -> onCooperateProjectClick(v));
                break;
            case 2:
                // Type 2 is the fallback for every item that is not a known marker, so any
                // non-project object reaching here fails the cast below. For example, with items
                // [project, p1, cooperate_project, none_cooperate_project], p1 at index 1 gets a
                // bottom margin of 0.
                viewHolder
                        .setBottomMargin(R.id.ll_item, viewHolder.getPosition() == items.size() - 1 ?
                                context.getResources().getDimensionPixelSize(R.dimen.dp_15) : 0)
                        .setText2(R.id.tv_content, ((OutSourceProjectList) data).getProjectName())
                        .setOnClickListener2(R.id.ll_item, v -> onProjectItemClick(data, v))
                        .setOnClickListener2(R.id.tv_send, v -> onSendUrlClick(data, v));
                break;
            case 3:
                // The empty state for the user's own projects always gets a zero bottom margin,
                // whatever its position.
                viewHolder
                        .setBottomMargin(R.id.tv_null, 0)
                        .setTextRes(R.id.tv_null, R.string.talk_not_my_outsource_projects);
                break;
            case 4:
                // only the last item gets a bottom margin
                viewHolder
                        .setBottomMargin(R.id.tv_null, viewHolder.getPosition() ==
                                items.size() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.dp_15) : 0)
                        .setTextRes(R.id.tv_null, R.string.talk_not_collaborative_projects);
                break;
        }
    }

    /**
     * The two header handlers differ only in the boolean passed to MyProjectActivity.start: false
     * here, true for cooperative projects.
     */
    private void onCreateProjectClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        MyProjectActivity.start(context, false, projectId);
        AppDataManager.getInstance().post("outsource_talk_dismiss_my_project_dialog", EmptyPayload.INSTANCE);
    }

    private void onCooperateProjectClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        MyProjectActivity.start(context, true, projectId);
        AppDataManager.getInstance().post("outsource_talk_dismiss_my_project_dialog", EmptyPayload.INSTANCE);
    }

    private void onProjectItemClick(Object model, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        OutSourceProjectList projectList = (OutSourceProjectList) model;
        // Ownership is decided by comparing the project's user id with the session user's id.
        if (projectList.getUserId() == UserSession.getInstance().getUserId())
            OutSourceWorkPublisherActivity.launchForProject(context, projectList.getProjectId());
        else
            OutSourceWorkApplicantActivity.startApplicantPage(context, projectList.getProjectContractId());
    }

    private void onSendUrlClick(Object model, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        AppDataManager.getInstance().post("outsource_talk_send_my_project_url", model);
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

}
