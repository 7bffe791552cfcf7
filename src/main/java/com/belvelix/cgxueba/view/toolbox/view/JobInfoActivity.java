/*
 * Job posting screen driven by a JobPostPresenter, which is also stored as the base presenter. In
 * editable mode it shows a form with three dropdown fields and save, pause and publish actions.
 * Otherwise the form is read-only, and a resume-submission button shows a label that reflects the
 * user's status. The dropdowns share one flow: a click handler sets the presenter's option type (0
 * salary, 1 experience, 2 degree), showOptionsPopup anchors a list popup under that field, and
 * onItemClick writes the chosen option back into the same field. The presenter pushes loaded job
 * data into showJobDetail.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import util.ScreenUtils;

import app.recruitment.JobPostPresenter;
import app.recruit.JobDetailView;

import app.session.UserSession;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.JobDetail;

//职位信息：发布编辑，或查看并投递简历
public class JobInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, JobDetailView {
    @BindView(R.id.edt_company)
    EditText mCompanyNameEdt;

    @BindView(R.id.ll_publish)
    LinearLayout mPublishLLayout;

    @BindView(R.id.edt_job_name)
    EditText mJobNameEdt;
    @BindView(R.id.edt_require_count)
    EditText mRequireCountEdt;
    @BindView(R.id.tv_salary)
    TextView mSalaryTv;
    @BindView(R.id.tv_experience)
    TextView mExprienceTv;
    @BindView(R.id.tv_education)
    TextView mDegreeTv;
    @BindView(R.id.edt_workplace)
    EditText mWorkplaceEdt;
    @BindView(R.id.edt_job_describe)
    EditText mDescribeEdt;

    @BindView(R.id.ll_delivery_resume)
    LinearLayout mDeliveryResumeLLayout;

    @BindView(R.id.tv_delivery_resume)
    TextView mDeliveryResume;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private JobPostPresenter jobPostPresenter;

    /**
     * Holds the currently shown option popup so that onItemClick can dismiss it; it is replaced
     * each time a popup opens.
     */
    private PopupWindow popupWindow;

    /**
     * Puts every form field into a read-only state for view mode; no dropdown arrows are added in
     * this mode.
     */
    private void disableInputs() {
        mCompanyNameEdt.setEnabled(false);
        mJobNameEdt.setEnabled(false);
        mRequireCountEdt.setEnabled(false);

        mDegreeTv.setEnabled(false);
        mExprienceTv.setEnabled(false);
        mSalaryTv.setEnabled(false);

        mWorkplaceEdt.setEnabled(false);
        mDescribeEdt.setEnabled(false);
    }

    /**
     * The list content comes from the presenter through bindOptionList, which uses the option type
     * set by the calling click handler. The popup is 4px narrower than its anchor field, 150dp
     * tall, and dropped 2px right and 5px up from the anchor. It is focusable and
     * outside-touchable with a background drawable set, so a tap outside closes it.
     */
    private void showOptionsPopup() {
        ListView lvEducations = new ListView(this);
        lvEducations.setBackgroundResource(R.drawable.shape_blue_frame_bg);
        lvEducations.setVerticalScrollBarEnabled(true);
        lvEducations.setDividerHeight(0);
        lvEducations.setDivider(null);
        lvEducations.setOnItemClickListener(this);

        jobPostPresenter.bindOptionList(lvEducations);

        switch (jobPostPresenter.getOptionType()) {
            case 0:
                popupWindow = new PopupWindow(lvEducations, mSalaryTv.getWidth()- 4, ScreenUtils.dp2px(activity, 150));
                break;
            case 1:
                popupWindow = new PopupWindow(lvEducations, mExprienceTv.getWidth()- 4, ScreenUtils.dp2px(activity, 150));
                break;
            case 2:
                popupWindow = new PopupWindow(lvEducations, mDegreeTv.getWidth()- 4, ScreenUtils.dp2px(activity, 150));
                break;
            default:
                break;
        }

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white_ffffff)));
        popupWindow.setFocusable(true);
        switch (jobPostPresenter.getOptionType()) {
            case 0:
                popupWindow.showAsDropDown(mSalaryTv, 2, -5);
                break;
            case 1:
                popupWindow.showAsDropDown(mExprienceTv, 2, -5);
                break;
            case 2:
                popupWindow.showAsDropDown(mDegreeTv, 2, -5);
                break;
            default:
                break;
        }
    }

    /**
     * The flags and job id travel as the extras "editable", "isUpdate" and "jobId"; note that
     * isUpdate comes first in the parameter list.
     */
    public static void start(Context context, boolean isUpdate, boolean isEditabled, int jobId) {
        Intent intent = new Intent(context, JobInfoActivity.class);
        intent.putExtra("editable", isEditabled);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("jobId", jobId);
        startActivitySafely(context, intent);
    }

    /**
     * Checks run in priority order. A user holding purview 1 always gets the cannot-submit
     * message, even after applying. Next comes an application made today, then any earlier
     * application (offered as submit again), and finally the default submit label.
     */
    private void updateDeliveryResumeText() {
        final String text;
        if (UserSession.getInstance().hasPurview(1)) {
            text = "咨询师不能投递简历！";
        } else if (this.jobPostPresenter.hasAppliedToday()) {
            text = "当天已投递过该简历";
        } else if (this.jobPostPresenter.hasApplied()) {
            text = "再次投递简历";
        } else {
            text = "投递简历";
        }
        this.mDeliveryResume.setText(text);
    }

    private void enableInputs() {
        mCompanyNameEdt.setEnabled(true);
        mJobNameEdt.setEnabled(true);
        mRequireCountEdt.setEnabled(true);

        mDegreeTv.setEnabled(true);
        mExprienceTv.setEnabled(true);
        mSalaryTv.setEnabled(true);

        mWorkplaceEdt.setEnabled(true);
        mDescribeEdt.setEnabled(true);

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first. One drawable instance is shared by all three fields.
        Drawable drawable= getResources().getDrawable(R.mipmap.arrows_down_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 画在右边
        mDegreeTv.setCompoundDrawables(null, null, drawable, null);
        mExprienceTv.setCompoundDrawables(null, null, drawable, null);
        mSalaryTv.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void initComponents() {
        // The same object is kept both as the base presenter and as the typed reference used
        // throughout this activity.
        this.presenter = this.jobPostPresenter = new JobPostPresenter(this);
    }

    @Override
    protected void bindEvents() {
        // Mode is decided once, here. Editable mode shows the publish panel with dropdown arrows;
        // otherwise the resume panel is shown.
        if (this.jobPostPresenter.isEditable()) {
            mTitleTv.setText(getString(R.string.publish_job));
            enableInputs();
            this.mPublishLLayout.setVisibility(View.VISIBLE);
            this.mDeliveryResumeLLayout.setVisibility(View.GONE);
            // A new posting starts with defaults of negotiable salary, any experience and any
            // education. Updates leave these fields for showJobDetail to fill.
            if (!this.jobPostPresenter.isUpdate()) {
                this.mSalaryTv.setText("面议");
                this.mExprienceTv.setText("经验不限");
                this.mDegreeTv.setText("学历不限");
            }
        } else {
            mTitleTv.setText(getString(R.string.job_info));
            disableInputs();
            this.mDeliveryResumeLLayout.setVisibility(View.VISIBLE);
            this.mPublishLLayout.setVisibility(View.GONE);
            updateDeliveryResumeText();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showJobDetail(JobDetail jobDetail) {
        this.mCompanyNameEdt.setText(jobDetail.getCompanyName());
        this.mJobNameEdt.setText(jobDetail.getJobName());
        this.mRequireCountEdt.setText(jobDetail.getHireCount());
        this.mDegreeTv.setText(jobDetail.getDegree());
        this.mExprienceTv.setText(jobDetail.getExperience());
        this.mSalaryTv.setText(jobDetail.getWage());
        this.mWorkplaceEdt.setText(jobDetail.getWorkLoaction());
        this.mDescribeEdt.setText(jobDetail.getDescription());
    }

    @OnClick(R.id.tv_education)
    public void degree(View v) {
        // Clicks are ignored in view mode. The type byte must be set before showOptionsPopup,
        // because both the list content and the anchor depend on it.
        if (this.jobPostPresenter.isEditable()) {
            this.jobPostPresenter.setOptionType(((byte) 2));
            showOptionsPopup();
        }
    }

    @OnClick(R.id.tv_delivery_resume)
    public void deliveryResume(View view) {
        // Repeated fast clicks on the same view id are dropped so that the submission is not sent
        // twice.
        if (helper.isFastClick(view.getId())) return;
        this.jobPostPresenter.submitResume();
    }

    @OnClick(R.id.tv_experience)
    public void experience(View v) {
        if (this.jobPostPresenter.isEditable()) {
            this.jobPostPresenter.setOptionType(((byte) 1));
            showOptionsPopup();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the same option type the opening click handler set, so the chosen text goes into
        // the field the popup was anchored to.
        switch (this.jobPostPresenter.getOptionType()) {
            case 0:
                this.mSalaryTv.setText(this.jobPostPresenter.getOption(position));
                break;
            case 1:
                this.mExprienceTv.setText(this.jobPostPresenter.getOption(position));
                break;
            case 2:
                this.mDegreeTv.setText(this.jobPostPresenter.getOption(position));
                break;
            default:
                break;
        }
        this.popupWindow.dismiss();
    }

    @OnClick(R.id.btn_pause)
    public void pause(View view) {
        if (helper.isFastClick(view.getId())) return;
        this.jobPostPresenter.closeCurrentJob();
    }

    @OnClick(R.id.tv_publish)
    public void publish(View v) {
        if (helper.isFastClick(v.getId())) return;
        // Only the five typed fields are required after trimming; the dropdown texts are not
        // checked. Any empty field shows a toast, and nothing is sent.
        String companyName = this.mCompanyNameEdt.getText().toString().trim();
        String jobName = this.mJobNameEdt.getText().toString().trim();
        String requireCount = this.mRequireCountEdt.getText().toString().trim();
        String workplace = this.mWorkplaceEdt.getText().toString().trim();
        String description = this.mDescribeEdt.getText().toString().trim();
        if (companyName.length() == 0 || jobName.length() == 0 || requireCount.length() == 0 || workplace.length() == 0 || description.length() == 0) {
            showShortToast(this.getString(R.string.text_empty));
        } else {
            this.jobPostPresenter.deleteCurrentJob();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_job;
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages replace the resume button's label rather than appearing as a toast.
        this.mDeliveryResume.setText(message);
    }

    @OnClick(R.id.tv_salary)
    public void salary(View v) {
        if (this.jobPostPresenter.isEditable()) {
            this.jobPostPresenter.setOptionType(((byte) 0));
            showOptionsPopup();
        }
    }

    @OnClick(R.id.btn_save)
    public void save(View view) {
        if (helper.isFastClick(view.getId())) return;
        String companyName = this.mCompanyNameEdt.getText().toString().trim();
        String jobName = this.mJobNameEdt.getText().toString().trim();
        String requireCount = this.mRequireCountEdt.getText().toString().trim();
        String workplace = this.mWorkplaceEdt.getText().toString().trim();
        String description = this.mDescribeEdt.getText().toString().trim();
        // Uses the same required-field check as publish. The dropdown texts are passed untrimmed,
        // exactly as displayed.
        if (companyName.length() == 0 || jobName.length() == 0 || requireCount.length() == 0 || workplace.length() == 0 || description.length() == 0) {
            showShortToast(this.getString(R.string.text_empty));
        } else {
            this.jobPostPresenter.saveJobDetail(companyName, jobName, requireCount,
                    this.mSalaryTv.getText().toString(),
                    this.mExprienceTv.getText().toString(),
                    this.mDegreeTv.getText().toString(),
                    workplace, description);
        }
    }

    @OnClick(R.id.rl_reback)
    public void reback(View view) {
        // Closes without opening another screen, unlike the tool box's back handling.
        finish();
    }
}
