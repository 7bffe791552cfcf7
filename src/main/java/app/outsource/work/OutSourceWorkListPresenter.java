/*
 * Shows one user's outsourced projects: either those they published or those they applied to, as
 * chosen by the isPublisher argument, with isDoing selecting ongoing or history records for
 * applicants. Only the adapter matching isPublisher is ever created, and getEdgeRanking,
 * onComplete and handleProjectList read only that adapter. So onArgumentsReady must run before
 * setupAdapter, and both before the first loadList. loadList builds one callback, computes a
 * ranking anchor from the list edge, and sends either the publish or the attend request; results
 * are merged with duplicate removal, and the view's placeholders are updated.
 */
package app.outsource.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;

import app.project.callback.SimpleCallback;

import app.common.CommonActions;

import app.project.presenter.LatestAttendProjectPresenter;

import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_work.AttendProjectAdapter;
import com.belvelix.cgxueba.view.outsource_work.PublishProjectAdapter;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkPublisherActivity;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AttendProject;
import net.evmedor.retrofit.bean.res.PublishProject;

import callback.ResponseCallback;

import json.JsonUtils;

public class OutSourceWorkListPresenter extends FragmentPresenter {
    private final SimpleCallback workListView;
    private final LatestAttendProjectPresenter repository;
    private boolean isPublisher, isDoing;//是否是发起者、进行中/历史记录
    private PublishProjectAdapter publisherAdapter;//发起者
    private AttendProjectAdapter applicantAdapter;//申请方

    public OutSourceWorkListPresenter(Context context, SimpleCallback callback) {
        super(context, callback);
        workListView = callback;
        repository = new LatestAttendProjectPresenter(this.context, callback.bindToLifecycle());
    }

    public void setupAdapter(RecyclerView recyclerView) {
        OutSourceWorkListPresenter presenter = this;
        if (isPublisher) {
            recyclerView.setAdapter(publisherAdapter = new PublishProjectAdapter(context));
            publisherAdapter.setOnItemClickListener(((itemView, position) -> presenter.onPublisherItemClick(itemView, position)));
        } else {
            recyclerView.setAdapter(applicantAdapter = new AttendProjectAdapter(context));
            applicantAdapter.setOnItemClickListener(((itemView, position) -> presenter.onApplicantItemClick(itemView, position)));
        }
    }

    @Override
    public void onPrepare() {
        // Loads from position 0, which sends a ranking anchor of 0.
        loadList(0);
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        // Both flags default to false when missing, which selects the applicant list with history
        // records.
        isPublisher = bundle.getBoolean("isPublisher", false);
        isDoing = bundle.getBoolean("isDoing", false);
    }

    @Override
    public void onDestroyed() {
        // Either adapter may be null, since setupAdapter creates only one of them.
        if (publisherAdapter != null) {
            publisherAdapter.unregister();
        }
        if (applicantAdapter != null) {
            applicantAdapter.unregister();
        }
        super.onDestroyed();
    }

    public void loadList(final int loadPosition) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    handleProjectList(loadPosition, response.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                workListView.setNoResultVisibility(View.GONE);
                workListView.setNetErrorVisibility(View.GONE);
            }

            // Runs after success and failure alike. A placeholder reappears only if the active
            // adapter is still empty, and success chooses which of the two.
            @Override
            public void onComplete() {
                workListView.showEmpty();
                workListView.setLoading(true);
                if (isPublisher) {
                    if (publisherAdapter.getItemCount() == 0) {
                        if (success)
                            workListView.setNoResultVisibility(View.VISIBLE);
                        else
                            workListView.setNetErrorVisibility(View.VISIBLE);
                    }
                } else {
                    if (applicantAdapter.getItemCount() == 0) {
                        if (success)
                            workListView.setNoResultVisibility(View.VISIBLE);
                        else
                            workListView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }
        };

        // Computed before the request is sent, from the adapter as it stands at this moment.
        long startRanking = getEdgeRanking(loadPosition);
        // 1，我的发单 2，申请记录
        if (isPublisher) {
            repository.loadLatestPublishProjects(loadPosition, startRanking, callback);
        } else {
            //isDoing: 0 进行中 1 历史记录
            repository.loadLatestAttendProjects(loadPosition, startRanking, (byte) (isDoing ? 0 : 1), callback);
        }
    }

    private long getEdgeRanking(int loadPosition) {
        long ranking = 0;
        if (isPublisher) {
            // Example: rankings [30, 20, 10] give 30 for -1 and 10 for 1; position 0 or an empty
            // list gives 0.
            ranking = publisherAdapter.getItemCount() != 0 && loadPosition != 0 ? (loadPosition == -1 ?
                    publisherAdapter.getItem(0).getRanking() : publisherAdapter.getItem(publisherAdapter.getItemCount() - 1).getRanking()) : 0L;
        } else {
            ranking = applicantAdapter.getItemCount() != 0 && loadPosition != 0 ? (loadPosition == -1 ?
                    applicantAdapter.getItem(0).getRanking() : applicantAdapter.getItem(applicantAdapter.getItemCount() - 1).getRanking()) : 0L;

        }
        return ranking;
    }

    private void handleProjectList(final int loadPosition, final String data) {
        // Publisher rows are matched by projectId, and applicant rows by projectContractId.
        if (isPublisher) {
            List<PublishProject> projects = JsonUtils.fromJsonList(data, new TypeToken<List<PublishProject>>() {
            });
            if (ListUtils.isNotEmpty(projects)) {
                // The backwards loop keeps indices stable while rows already present in the
                // response are removed, so each project ends up listed once.
                for (int i = publisherAdapter.getItemCount() - 1; i >= 0; i--) {
                    for (PublishProject project : projects) {
                        if (publisherAdapter.getItem(i).getProjectId() == project.getProjectId()) {
                            publisherAdapter.removeItem(i);
                            break;
                        }
                    }
                }

                if (loadPosition == 1)
                    publisherAdapter.addAll(projects);
                else {
                    // Every position other than 1, including 0, inserts at the top once duplicates
                    // are removed, and rows the response omitted remain. Example: ids [5,4,3] with
                    // a response [6,5] give [6,5,4,3].
                    publisherAdapter.insertItems(0, projects);
                    workListView.onCancel();
                }
            } else {
                // An empty page changes no rows, and only an empty append calls onConfirm.
                if (loadPosition == 1)
                    workListView.onConfirm();
            }
        } else {
            List<AttendProject> projects = JsonUtils.fromJsonList(data, new TypeToken<List<AttendProject>>() {
            });

            if (ListUtils.isNotEmpty(projects)) {
                for (int i = applicantAdapter.getItemCount() - 1; i >= 0; i--) {
                    for (AttendProject project : projects) {
                        if (applicantAdapter.getItem(i).getProjectContractId() == project.getProjectContractId()) {
                            applicantAdapter.removeItem(i);
                            break;
                        }
                    }
                }

                if (loadPosition == 1)
                    applicantAdapter.addAll(projects);
                else {
                    applicantAdapter.insertItems(0, projects);
                    workListView.onCancel();
                }
            } else {
                if (loadPosition == 1) {
                    workListView.onConfirm();
                }
            }
        }
    }

    private void onPublisherItemClick(View itemView, int position) {
        // The two adapters use separate guard keys, so their fast-click tracking is kept apart.
        if (requestGuard.isFastClick("mPublishAdapter")) {
            return;
        }
        // Opens the publisher page for the tapped row's project id.
        OutSourceWorkPublisherActivity.launchForProject(context, publisherAdapter.getItem(position).getProjectId());
    }

    private void onApplicantItemClick(View itemView, int position) {
        if (requestGuard.isFastClick("mAttendAdapter")) {
            return;
        }
        // Applicant rows open by contract id rather than by project id.
        OutSourceWorkApplicantActivity.startApplicantPage(context, applicantAdapter.getItem(position).getProjectContractId());
    }
}
