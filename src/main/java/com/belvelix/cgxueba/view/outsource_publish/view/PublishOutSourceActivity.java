/*
 * Hosts the first step of publishing an outsourced project: the user enters a name and a
 * requirement text and attaches pictures and documents, whose lists and uploads
 * RequirementUploadPresenter drives. initComponents creates the presenter and registers on the app
 * event bus. bindEvents hands both RecyclerViews to the presenter, and clickNextStep validates
 * input before the presenter submits. The page closes on back or when the bus delivers the
 * publish-success tag, so registration in initComponents and unregistration in onDestroy must stay
 * paired.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import app.project.view.ProjectFeedbackView;
import app.decoration.GridDividerDecoration;
import app.outsource.RequirementUploadPresenter;
import app.util2.UrlRouter;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public class PublishOutSourceActivity extends BaseActivity implements ProjectFeedbackView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_root_view)
    RelativeLayout mRootView;
    @BindView(R.id.et_input_project_name)
    EditText mEtInputProjectName;
    @BindView(R.id.tv_personal_resume)
    CustomRichTextView mTvPersonalResume;
    @BindView(R.id.et_input_personal_requirement)
    EditText mEtInputPersonalRequirement;
    @BindView(R.id.tv_input_personal_requirement_count)
    TextView mTvInputPersonalRequirementCount;
    @BindView(R.id.rcv_pic)
    RecyclerView mRcvPic;
    @BindView(R.id.rcv_doc)
    RecyclerView mRcvDoc;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    /**
     * Same instance as the base class's presenter field, kept here with its concrete type.
     */
    private RequirementUploadPresenter presenter;

    public static void launch(Context context) {
        // Returns without starting anything when requireLogin reports that a login is needed.
        if (UrlRouter.requireLogin(context)) return;
        BaseActivity.startActivity(context, PublishOutSourceActivity.class);
    }

    @Override
    protected void initComponents() {
        super.presenter = presenter = new RequirementUploadPresenter(this);
        // Registering here lets publishSuccess receive the out_source_publish_success event;
        // without it the page would stay open after a successful publish.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.project_record);
        mTvPersonalResume.appendText("*", ContextCompat.getColor(activity, R.color.accentRed));
        // Pictures show in three columns, with the presenter's add tile and per-item delete
        // enabled.
        mRcvPic.setLayoutManager(new GridLayoutManager(activity, 3));
        mRcvPic.addItemDecoration(new GridDividerDecoration(activity)
                .setColor(R.color.color_f6f6f6)
                .setVerticalSpacing(R.dimen.dp_15)
                .setHorizontalSpacing(R.dimen.dp_15)
        );
        presenter.setupRecycler(mRcvPic);
        presenter.setShowAddButton(true);
        presenter.setDeletable(true);

        mRcvDoc.setLayoutManager(new LinearLayoutManager(activity));
        presenter.initAdapter(mRcvDoc);

        mTvNextStep.setBackgroundResource(R.drawable.shape_next_step);
        mTvNextStep.setEnabled(true);
    }

    @OnClick(R.id.tv_next_step)
    public void clickNextStep() {
        // On top of the binding's debouncing, a keyed repeat check from the base helper stops
        // rapid taps from submitting twice.
        if (helper.isRepeatClick("clickNextStep")) {
            return;
        }
        String inputProjectName = mEtInputProjectName.getText().toString().trim();
        String inputRequirement = mEtInputPersonalRequirement.getText().toString().trim();
        // Checks run in the order name, requirement, upload state, and only the first failure is
        // toasted. Inputs are trimmed, so whitespace-only text counts as empty.
        if (TextUtils.isEmpty(inputProjectName)) {
            showShortToast(getString(R.string.project_name_not_empty));
            return;
        }

        if (TextUtils.isEmpty(inputRequirement)) {
            showShortToast(getString(R.string.requirement_not_empty));
            return;
        }
        // submitProject is only called once the presenter reports that every attachment upload has
        // finished.
        if (!presenter.isAllUploaded()) {
            showShortToast(getString(R.string.file_during_upload));
            return;
        }
        presenter.submitProject(inputProjectName, inputRequirement);
    }


    @Override
    public void showDialog(String projectName, String requirement) {
        // Fills both inputs with the given values. Once initData has attached its watcher, setting
        // the requirement also refreshes the counter.
        mEtInputProjectName.setText(projectName);
        mEtInputPersonalRequirement.setText(requirement);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the presenter started are handed to it after the base class has
        // seen them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Clears static state held by RequirementActivity and AcceptanceActivity so it does not
        // outlive this publish page.
        RequirementActivity.sharedProjectDetail = null;
        AcceptanceActivity.savedProjectCheck = null;
        try {
            // A failure to unregister is ignored so that super.onDestroy still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_publish;
    }

    @Override
    protected void initData() {
        mEtInputPersonalRequirement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 200; for example, 37 characters gives "37/200".
                // This code only displays the count.
                mTvInputPersonalRequirementCount.setText(String.format("%s/200", mEtInputPersonalRequirement.getText().length()));
            }
        });
    }


    @Override
    public View getRootView() {
        return mRootView;
    }

    @OnClick(2131366029)
    public void clickBack() {
        finish();
    }


    /**
     * 外包发布成功后关闭页面
     */
    @Subscribe(tags = {@Tag("out_source_publish_success")}, thread = EventThread.MAIN_THREAD)
    public void publishSuccess(Object data) {
        // Delivered on the main thread as declared, so calling finish here is valid even when the
        // event is posted from another thread.
        finish();
    }


}
