/*
 * Lists resume counts for the current user's jobs, switching between published and paused jobs
 * through two radio buttons that each clear the cached list and reload. Each load bumps
 * loadGeneration, and its callback ignores a success that arrives after a newer load has begun.
 * The activity registers with RxBus in initComponents and unregisters in onDestroy. A tagged event
 * reloads published jobs and checks the published button. A toolbar button opens JobInfoActivity.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import app.common.CommonActions;
import callback.ResponseCallback;
import json.JsonUtils;

import apiconfig.RemoteApi;

import app.session.UserSession;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.JobResumeCountAdapter;
import com.belvelix.cgxueba.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobResumeCount;

@SuppressLint("ResourceAsColor")
public class RecruitManageActivity extends BaseActivity {
  private JobResumeCountAdapter adapter;

  /** Incremented per load so only the latest request's reply is applied. */
  private int loadGeneration;

  /**
   * Static, so it is shared by every instance; each accepted reply replaces it, possibly with a
   * null from parseList, which is why the click handlers check for null.
   */
  private static List<JobResumeCount> jobResumeCounts = new ArrayList<>();

  @BindView(R.id.tv_title)
  TextView mTvTitle;

  @BindView(R.id.slv_recruitment_num)
  NoScrollListView mRecruitmentLv;

  @BindView(R.id.rb_published_job)
  RadioButton mPublishJobRb;

  @BindView(R.id.toolbar_right)
  LinearLayout mToolbarRight;

  /**
   * 加载已发布或已暂停职位的简历统计
   */
  private void loadJobResumeCounts(boolean published) {
    // Example: tapping paused and then published gives generations 2 and 3; if the paused reply
    // arrives last, 2 != 3 and it is dropped. Failures are reported whatever their generation.
    final int generation = ++loadGeneration;
    ResponseCallback callback = new ResponseCallback() {
      @Override
      public void onSuccess(final Response response) {
        if (generation != loadGeneration) {
          return;
        }
        if (CommonActions.handleResponseCode(activity, response)) {
          jobResumeCounts = JsonUtils.parseList(response.getData(), new TypeToken<List<JobResumeCount>>() {
          });
          // A null parse leaves the adapter showing its previous counts.
          if (jobResumeCounts != null) {
            adapter.setCounts(jobResumeCounts);
          }
        }
      }

      @Override
      public void onFailure(final String msg) {
        CommonActions.showNetworkError(activity, msg);
      }
    };
    if (published) {
      RemoteApi.getInstance().getJobsByReleaser(UserSession.getInstance().getUserId(), callback,this.bindToLifecycle());
    } else {
      RemoteApi.getInstance().getPausedJobsByReleaser(UserSession.getInstance().getUserId(), callback,this.bindToLifecycle());
    }
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, RecruitManageActivity.class);
    startActivitySafely(context, intent);
  }

  @Override
  protected void initComponents() {
    RxBus.get().register(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recruit_manage;
  }

  @Override
  protected void initData() {
    // The screen opens on published jobs.
    loadJobResumeCounts(true);
  }

  @Override
  protected void bindEvents() {
    mTvTitle.setText(R.string.recruit_manage);
    // Inflates the toolbar button into mToolbarRight and wires its click to openJobInfo.
    View.inflate(activity, R.layout.tb_btn_sure, mToolbarRight).findViewById(R.id.tb_btn).setOnClickListener(view -> openJobInfo(view));
    adapter = new JobResumeCountAdapter(activity, R.layout.simple_job_item2);
    mRecruitmentLv.setAdapter(adapter);
    mRecruitmentLv.setEnabled(false);
  }

  @OnClick(R.id.tv_reback)
  public void reback(View view) {
    finish();
  }

  @OnClick(R.id.rb_paused_job)
  public void pausedJob(View view) {
    // Empties the shared list before reloading; the null check covers an earlier null parse.
    if (jobResumeCounts != null) {
      jobResumeCounts.clear();
    }
    loadJobResumeCounts(false);
  }

  @OnClick(R.id.rb_published_job)
  public void publishedJob(View view) {
    if (jobResumeCounts != null) {
      jobResumeCounts.clear();
    }
    loadJobResumeCounts(true);
  }

  private void openJobInfo(View view) {
    JobInfoActivity.start(activity, false, true, -1);
  }

  @Subscribe(tags = {@Tag("data_back_toolbox_recruit_manager")}, thread = EventThread.MAIN_THREAD)
  public void dealDataBack(Object object) {
    loadJobResumeCounts(true);
    mPublishJobRb.setChecked(true);

  }

  @Override
  protected void onDestroy() {
    // Exceptions from unregister are swallowed so super.onDestroy still runs.
    try {
      RxBus.get().unregister(this);
    } catch (Exception e) {
    }
    super.onDestroy();
  }
}
