/*
 * Backs a job posting screen that either shows a posting to apply to or lets its owner create,
 * edit, close or delete one. onNewIntent reads isUpdate, editable and jobId, then onPrepare loads
 * the detail unless the screen is editable but not an update. Applying is gated by login, a
 * permission check and a locally stored application date per user and job in DataDao.
 * saveJobDetail creates a posting when no jobDetail is held and updates it otherwise; the id the
 * server returns for a created posting is kept so later saves update it. Delete and close post a
 * refresh event chosen by editable, then finish the view.
 */
package app.recruitment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import app.common.CommonActions;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.SpinnerAdapter;

import event.CommunityEvents;

import app.database.DataDao;

import app.base.FragmentPresenter;

import app.session.UserSession;

import java.util.ArrayList;

import app.util2.DateUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobDetail;

import app.recruit.JobDetailView;

import app.bus.AppDataManager;

import app.util2.UrlRouter;

import callback.ResponseCallback;

import json.JsonUtils;

import app.repository.JobRepository;

public class JobPostPresenter extends FragmentPresenter {

    private final JobDetailView jobView;
    /** 数据仓库**/
    private final JobRepository repository;
    /** 本地数据仓库 **/
    private final DataDao localRepository;

    /** 职位详情 **/
    private JobDetail jobDetail;
    /** 编辑状态 **/
    private boolean editable = false;
    /** 是否为更新 **/
    private boolean isUpdate = true;
    /** 职位编号 **/
    private int jobId = -1;
    /** 创建或修改 **/
    private boolean isCreating = false;
    /** 薪酬，经验和学历列表 **/
    private final ArrayList<String> options = new ArrayList<>();
    /** 类型 **/
    private byte optionType = -1;

    public JobPostPresenter(JobDetailView view) {
        super(view);
        this.jobView = view;
        this.repository = new JobRepository(context, view.bindToLifecycle());
        this.localRepository = new DataDao(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isUpdate = intent.getBooleanExtra("isUpdate", true);
        editable = intent.getBooleanExtra("editable", false);
        jobId = intent.getIntExtra("jobId", -1);
    }

    @Override
    public void onPrepare() {
        // Editable with update loads the job, and editable without update loads nothing so the
        // blank form creates one. A non-editable screen always loads, whatever isUpdate is.
        if (editable) {
            if (isUpdate){
                loadJobDetail(jobId);
            }
        }else {
            loadJobDetail(jobId);
        }
    }

    /** 绑定选项列表 **/
    public void bindOptionList(ListView lvOptions){
        // Fills the list for the current optionType before the adapter receives it.
        fillOptions();
        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.toolbox_recruit_spinner_item);
        lvOptions.setAdapter(adapter);
        adapter.setItems(options);
    }

    /** 填充薪酬，经验，学历列表 **/
    private void fillOptions(){
        options.clear();
        // Fixed texts: type 0 has nine salary bands, type 1 seven experience levels and type 2
        // eight degree levels. Any other value, including the initial -1, leaves the list empty.
        if (optionType == 0 ){
            options.add("面议");
            options.add("1k以下");
            options.add("1k~2k");
            options.add("2k~4k");
            options.add("4k~6k");
            options.add("6k~8k");
            options.add("8k~10k");
            options.add("10k~15k");
            options.add("15k以上");

        }else if (optionType == 1){
            options.add("经验不限");
            options.add("无经验");
            options.add("一年以下");
            options.add("1~3年");
            options.add("3~5年");
            options.add("5~10年");
            options.add("十年以上");
        }else if (optionType == 2){
            options.add("学历不限");
            options.add("本科");
            options.add("硕士");
            options.add("博士");
            options.add("大专");
            options.add("中技");
            options.add("中专");
            options.add("高中以下");
        }
    }

    /**
     * 提交岗位投递请求
     */
    public void submitResume(){
        // When requireLogin returns true, nothing is sent.
        if(UrlRouter.requireLogin(context)){
            return;
        }
        // The view is refused when the session user has purview 1.
        if(UserSession.getInstance().hasPurview(1))//是否为课程顾问，禁止投放简历
        {
            jobView.showShortToast("咨询师不能投递简历！");
            return;
        }
        // 如果今天投递过,就不让其投递
        if (hasAppliedToday()){
            jobView.showShortToast("当天不能重复投递同一职位！");
            return;
        }
        applyForJob(jobId);
    }

    /** 删除岗位 */
    public void deleteCurrentJob() {
        // Uses the loaded detail's own id rather than the jobId field, and does nothing before a
        // detail is held.
        if (jobDetail != null) {
            deleteJob(jobDetail.getJobId());
        }
    }

    /** 关闭岗位信息 */
    public void closeCurrentJob(){
        // Refuses when no id came from the intent and none was returned by a create.
        if (jobId == -1 ){
            jobView.showShortToast(context.getResources().getString(R.string.job_null));
            return;
        }
        closeJob(jobId);
    }

    /** 编辑招聘信息 **/
    public void saveJobDetail(String companyName, String jobName, String count, String wage, String experience,
                              String degree, String location, String describe ){
        // With no loaded or created detail, this starts a new posting owned by the current user.
        // Setting isCreating makes saveJob call create.
        if (jobDetail == null){
            jobDetail = new JobDetail();
            jobDetail.setUserId(UserSession.getInstance().getUserId());
            isCreating = true;
        }
        jobDetail.setCompanyName(companyName);
        jobDetail.setJobName(jobName);
        jobDetail.setHireCount(count);
        jobDetail.setWage(wage);
        jobDetail.setExperience(experience);
        jobDetail.setDegree(degree);
        jobDetail.setWorkLoaction(location);
        jobDetail.setDescription(describe);
        saveJob(JsonUtils.toJson(jobDetail));
    }

    /** 填写招聘信息 **/
    private void saveJob(String json) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Data "0" is treated as a failed create; any other value is parsed as the new
                    // job id.
                    if (isCreating) {
                        if ("0".equals(response.getData())) {
                            jobView.showShortToast(context.getResources().getString(R.string.job_detail_submit_fail));
                        } else {
                            try {
                                // Storing the id and clearing isCreating makes the next save an
                                // update of this job. A non-numeric value is only logged, and
                                // isCreating stays true.
                                jobId = Integer.parseInt(response.getData());
                                jobDetail.setJobId(jobId);
                                isCreating = false;
                                jobView.showShortToast(context.getResources().getString(R.string.job_detail_submit_success));
                                // Tells the recruit manager screen to refresh after a new posting.
                                AppDataManager.getInstance().postEvent("data_back_toolbox_recruit_manager", CommunityEvents.NONE);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        jobView.showShortToast(context.getResources().getString(R.string.job_detail_change_success));
                    }
                }else if (!isCreating && response.getResultCode().equals("02")){
                    jobView.showShortToast(context.getResources().getString(R.string.job_detail_permission_fail));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        };
        // isCreating is read when the request is sent; the callback reads it again when the reply
        // arrives.
        if (isCreating) {
            repository.create(json, responseCallback);
        } else {
            repository.update(json, responseCallback);
        }
    }

    /**
     * 判断今天是否投递过工作
     * @return        true 已经投递   false 还没投递
      */
    public boolean hasAppliedToday() {
        // The stored value is the date string applyForJob saved in yyyy/MM/dd form; no record
        // means not applied.
        String createTime = localRepository.getData(UserSession.getInstance().getUserId(), jobId);
        return createTime != null && DateUtils.isToday(createTime);
    }
    /** 是否已经投递过简历 **/
    public boolean hasApplied() {
        String createTime = localRepository.getData(UserSession.getInstance().getUserId(), jobId);
        // Any saved date counts, however old.
        return createTime != null;
    }

    /** 投递某个职位 **/
    private void applyForJob(int jobId) {
        repository.apply(UserSession.getInstance().getUserId(), jobId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    jobView.showShortToast(context.getResources().getString(R.string.recruitment_deliver_success));
                    // 保存投递时间到本地
                    localRepository.saveData(UserSession.getInstance().getUserId(), jobId,
                            DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd"));
                    // The same success text is shown as both a toast and a message.
                    jobView.showMessage(context.getResources().getString(R.string.recruitment_deliver_success));

                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /** 加载人才招聘详情 **/
    private void loadJobDetail(int id) {
        repository.getDetail(id, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response) ) {
                    // Empty data leaves jobDetail unset, so a later saveJobDetail would create a
                    // new posting.
                    if (!TextUtils.isEmpty(response.getData())){
                        JobDetail job = JsonUtils.fromJson(response.getData(), JobDetail.class);
                        jobDetail = job;
                        jobView.showJobDetail(job);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /** 删除某个招聘信息 **/
    private void deleteJob(int jobId) {
        repository.delete(UserSession.getInstance().getUserId(), jobId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    jobView.showShortToast(context.getResources().getString(R.string.job_detail_delete_success));
                    // Editable screens notify "data_back_toolbox_recruit_manager" and others
                    // "data_back_toolbox_recruitment" before the view closes.
                    if (editable) {
                        AppDataManager.getInstance().postEvent("data_back_toolbox_recruit_manager", CommunityEvents.NONE);
                    } else {
                        AppDataManager.getInstance().postEvent("data_back_toolbox_recruitment", CommunityEvents.NONE);
                    }
                    jobView.finish();
                }else if (response.getResultCode().equals("01")){
                    jobView.showShortToast(context.getResources().getString(R.string.job_detail_permission_fail));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /**
     * Handles replies exactly like deleteJob, differing only in the request and the success text.
     */
    private void closeJob(int jobId){
        repository.close(UserSession.getInstance().getUserId(), jobId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    jobView.showShortToast(context.getResources().getString(R.string.job_detail_close_success));
                    if (editable) {
                        AppDataManager.getInstance().postEvent("data_back_toolbox_recruit_manager", CommunityEvents.NONE);
                    } else {
                        AppDataManager.getInstance().postEvent("data_back_toolbox_recruitment", CommunityEvents.NONE);
                    }
                    jobView.finish();
                }else if (response.getResultCode().equals("01")){
                    jobView.showShortToast(context.getResources().getString(R.string.job_detail_permission_fail));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /**
     * 设置Option的类型   0：薪酬 1：经验 2：学历
     */
    public void setOptionType(byte optionType) {
        this.optionType = optionType;
    }
    /** 得到当前选项的类型 **/
    public byte getOptionType() {
        return optionType;
    }

    /** 得到选项文字 **/
    public String getOption(int posotion){
        // posotion must lie within the current options list, otherwise get throws
        // IndexOutOfBoundsException.
        return options.get(posotion);
    }

    /** 获取当前详情的是否允许编辑 **/
    public boolean isEditable() {
        return editable;
    }

    public boolean isUpdate(){
        return isUpdate;
    }
}
