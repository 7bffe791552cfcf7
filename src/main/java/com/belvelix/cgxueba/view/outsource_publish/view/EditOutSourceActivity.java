/*
 * Edits an already published outsourcing project. The presenter hands the saved project to
 * showProject, which copies each value into a field and fills the matching view. Each popup or
 * dialog then overwrites one field and its label. clickSave checks those fields in a fixed order
 * and passes them to saveProject. Tags can arrive before or after the label dialog's adapter
 * exists, so pendingTags and selectedTags carry them until that adapter is built. The activity
 * registers with RxBus in initComponents, which lets a posted tag event hide the phase error tip,
 * and it unregisters in onDestroy.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_publish.IdentityTagAdapter;

import app.util2.DateUtils;
import app.util2.Dialogs;
import app.session.UserSession;
import app.decoration.GridDividerDecoration;
import com.hwangjr.rxbus.RxBus;
import app.outsource.OutsourcePublishPresenter;
import app.project.view.ProjectTagView;
import app.popup.ChoicePopup;
import app.popup.OptionItem;
import app.util.AppHelper;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.EditProject;
import net.evmedor.retrofit.bean.res.IdentityTagItem;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class EditOutSourceActivity extends BaseActivity implements ProjectTagView {
	/**
	 * Each popup and dialog below is built on its first use and kept, so later taps reopen the
	 * same instance with its earlier selection state.
	 */
	private Dialog budgetDialog;//预算
	private Dialog dateDialog;//日期
	private Dialog labelDialog;//标签
	private Dialog usageDialog;//用途
	private Dialog acceptancePersonCountDialog;//验收人数
	private ChoicePopup acceptancePersonDialog;
	private ChoicePopup colorDialog;//颜色
	private ChoicePopup formatDialog;//图纸格式
	private ChoicePopup specificationDialog;//规格
	private ChoicePopup trialTypeDialog;//试做类型

	/**
	 * Holds 1, 2 or 3 from the trial-type popup or from the project's trial state; only 2 makes
	 * the requirement input visible and required on save.
	 */
	private int trialType;//试做类型
	/**
	 * 0 means nothing chosen yet, and clickSave rejects 0; the popup supplies 1, 2 or 3.
	 */
	private int contributeMode;//图纸格式
	/**
	 * Same rule as contributeMode: 0 is unset and blocks saving, and the popup supplies 1, 2 or 3.
	 */
	private int colorMode;//颜色
	private String usage;//用途
	/**
	 * Kept as year-month-day joined by hyphens without zero padding, which is the form
	 * setDeadlineDate writes.
	 */
	private String deadlineDate;//截止日期
	/**
	 * Must be above zero for clickSave to go on, so the float default of 0 counts as not entered.
	 */
	private float budget;//预算
	private String specification;//规格
	/**
	 * Set to true only when the acceptance popup value is 1; since a boolean cannot be unset,
	 * clickSave checks the label text instead.
	 */
	private boolean onlyForCgwangStudent;//验收人员
	/**
	 * 0 counts as not set; text that does not parse as an int leaves the previous value in place.
	 */
	private int maxJoinUserNum;//验收人数

	private OutsourcePublishPresenter publishPresenter;
	private IdentityTagAdapter tagAdapter;
	/**
	 * Tags delivered by showTags before the label dialog's adapter exists; showLabelDialog applies
	 * them when it creates the adapter.
	 */
	private List<IdentityTagItem> pendingTags;
	/**
	 * The project's saved tags, reapplied as the selection each time the tag adapter receives
	 * data.
	 */
	private List<IdentityTagItem> selectedTags;

	@BindView(R.id.et_input_project_name)
	EditText mEtInputProjectName;//项目名
	@BindView(R.id.et_input_personal_requirement)
	EditText mEtInputPersonalRequirement;//个人要求
	@BindView(R.id.et_input_requirement)
	EditText mEtInputRequirement;//要求
	@BindView(R.id.rcv_pic)
	RecyclerView mRcvPic;//上传参考图
	@BindView(R.id.rcv_doc)
	RecyclerView mRcvDoc;//上传文档
	@BindView(R.id.rcv_label)
	RecyclerView mRcvLabel;//标签
	@BindView(R.id.rcv_step)
	RecyclerView mRcvStep;//阶段
	@BindView(R.id.rl_acceptance_person_root)
	RelativeLayout mRlAcceptancePersonRoot;
	@BindView(R.id.rl_net_error)
	RelativeLayout mRlNetError;
	@BindView(R.id.rv_root)
	RelativeLayout mRootView;
	@BindView(R.id.sv)
	ScrollView mSv;

	@BindView(R.id.tv_of_title)
	TextView mTvTitle;
	@BindView(R.id.tv_save)
	TextView mTvSave;//保存
	@BindView(R.id.tv_acceptance_person_content)
	TextView mTvAcceptancePersonContent;
	@BindView(R.id.tv_acceptance_person_count)
	TextView mTvAcceptancePersonCount;
	@BindView(R.id.tv_pay_title)
	TextView mTvPayTitle;
	@BindView(R.id.tv_requirement_tip)
	TextView mTvRequirementTip;
	@BindView(R.id.tv_budget_num)
	TextView mTvBudgetNum;//预算
	@BindView(R.id.tv_unit)
	TextView mTvUnit;
	@BindView(R.id.tv_step_tip)
	TextView mTvStepTip;
	@BindView(R.id.tv_date)
	TextView mTvDate;//日期
	@BindView(R.id.tv_usage_content)
	TextView mTvUsageContent;//用途
	@BindView(R.id.tv_format_content)
	TextView mTvFormatContent;//图纸格式
	@BindView(R.id.tv_color_content)
	TextView mTvColorContent;//颜色
	@BindView(R.id.tv_specificatioin_content)
	TextView mTvSpecificationContent;//规格

	@Override
	protected int getLayoutId() {
		return R.layout.activity_out_source_publish;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initComponents() {
		// The presenter takes this activity as its ProjectTagView and calls back into showProject,
		// showTags and setSelectedIndex.
		publishPresenter = new OutsourcePublishPresenter(this);
		// Also stored in the inherited presenter field, so BaseActivity code that uses that field
		// reaches the same instance.
		presenter = publishPresenter;
		// Registration lets hideWrongStepTip receive its tagged events; onDestroy undoes it.
		RxBus.get().register(this);
	}

	@Override
	protected void bindEvents() {
		mTvTitle.setText(R.string.title_edit_of_detail);

		//初始化参考图适配器
		mRcvPic.setLayoutManager(new GridLayoutManager(activity, 3));
		GridDividerDecoration picDecoration = new GridDividerDecoration(activity).setColor(R.color.c_f9).setHorizontalSpacing(R.dimen.value_9dp).setVerticalSpacing(R.dimen.value_9dp);
		mRcvPic.addItemDecoration(picDecoration);
		// The presenter owns the reference-picture adapter; the two flags after this call turn on
		// the add button and deletion for that list.
		publishPresenter.setupRecycler(mRcvPic);
		publishPresenter.setShowAddButton(true);
		publishPresenter.setDeletable(true);

		//初始化文档适配器
		mRcvDoc.setLayoutManager(new LinearLayoutManager(activity));
		publishPresenter.initDocAdapter(mRcvDoc);

		// The acceptance-person row is made visible only when the session has purview 97;
		// otherwise it keeps its layout visibility.
		if (UserSession.getInstance().hasPurview(97)) {
			mRlAcceptancePersonRoot.setVisibility(View.VISIBLE);
		}
		//标签
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRcvLabel.setLayoutManager(linearLayoutManager);
		// The skip condition leaves out spacing after the last tag, so the horizontal row has no
		// trailing gap.
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration.Builder(activity).setHeightRes(R.dimen.value_5dp).setColorRes(R.color.c_f9).setSkipCondition(EditOutSourceActivity::isLastItem).build();
		mRcvLabel.addItemDecoration(itemDecoration);
		publishPresenter.initTagAdapter(mRcvLabel);

		//阶段
		mRcvStep.setLayoutManager(new LinearLayoutManager(activity));
		publishPresenter.initPhaseAdapter(mRcvStep);
	}

	@OnClick(R.id.btn_net_error_refresh)
	public void clickNetErrorRefresh() {
		// Each handler passes its own key, so the fast-click guard debounces per button, not
		// across all buttons.
		if (helper.isFastClick("clickNetErrorRefresh")) {
			return;
		}

		// Starts the presenter's preparation again after a network error.
		publishPresenter.onPrepare();
	}

	@OnClick({R.id.tv_budget_num, R.id.tv_budget_unit})
	public void clickBudget() {
		if (helper.isFastClick("clickBudget")) {
			return;
		}

		showBudgetDialog();
	}

	@OnClick(R.id.tv_date)
	public void clickDate() {
		if (helper.isFastClick("clickDate")) {
			return;
		}

		showDatePicker();
	}

	@Override
	@OnClick(R.id.rl_root_label)
	public void clickLabel() {
		if (helper.isFastClick("clickLabel")) {
			return;
		}

		showLabelDialog();
	}

	@OnClick(R.id.rl_root_format)
	public void clickFormat() {
		if (helper.isFastClick("clickFormat")) {
			return;
		}

		showFormatDialog();
	}

	@OnClick(R.id.rl_root_color)
	public void clickColor() {
		if (helper.isFastClick("clickColor")) {
			return;
		}

		showColorDialog();
	}

	@OnClick(R.id.rl_usage_root)
	public void clickUsage() {
		if (helper.isFastClick("clickUsage")) {
			return;
		}

		showUsageDialog();
	}

	@OnClick(R.id.rl_root_specificatioin)
	public void clickSpecification() {
		if (helper.isFastClick("clickSpecificatioin")) {
			return;
		}

		showSpecificationDialog();
	}

	@OnClick(R.id.tv_pay_title)
	public void clickTrialType() {
		if (helper.isFastClick("clickTrialType")) {
			return;
		}

		showTrialTypeDialog();
	}

	@OnClick(R.id.rl_acceptance_person_root)
	public void clickAcceptancePerson() {
		if (helper.isFastClick("clickAcceptancePerson")) {
			return;
		}

		showAcceptancePersonDialog();
	}

	@OnClick(R.id.rl_acceptance_person_count_root)
	public void clickAcceptancePersonCount() {
		if (helper.isFastClick("clickAcceptancePersonCount")) {
			return;
		}

		showAcceptancePersonCountDialog();
	}

	@OnClick(R.id.tv_add_step)
	public void clickAddStep() {
		if (helper.isFastClick("clickAddStep")) {
			return;
		}

		// Handles the add-step tap through the presenter's resetPhaseList; the phase list itself
		// is held by the presenter.
		publishPresenter.resetPhaseList();
	}

	@OnClick(R.id.iv_of_back)
	public void clickBack() {
		if (helper.isFastClick("clickBack")) {
			return;
		}

		finish();
	}

	//保存
	@OnClick(R.id.tv_save)
	public void clickSave() {
		if (helper.isFastClick("clickSave")) {
			return;
		}

		// Checks run in a fixed order: name, description, tags, budget, date, usage, colour,
		// format, specification, acceptance person, count, trial requirement, then phases. The
		// first failure shows a toast or inline tip and returns, so nothing is saved.
		String projectName = mEtInputProjectName.getText().toString().trim();
		String personalRequirement = mEtInputPersonalRequirement.getText().toString().trim();
		if (TextUtils.isEmpty(projectName)) {
			showShortToast(getString(R.string.tip_input_project_name));
			return;
		}
		if (TextUtils.isEmpty(personalRequirement)) {
			showShortToast(getString(R.string.tip_input_project_intro));
			return;
		}

		if (!publishPresenter.hasSelectedTags()) {
			showShortToast(getString(R.string.tip_select_project_tag));
			return;
		}

		if (budget <= 0) {
			showShortToast(getString(R.string.tip_select_out_source_budget));
			return;
		}

		if (TextUtils.isEmpty(deadlineDate)) {
			showShortToast(getString(R.string.tip_select_out_source_date));
			return;
		}
		if (TextUtils.isEmpty(usage)) {
			showShortToast(getString(R.string.tip_select_out_source_usage));
			return;
		}

		if (0 == colorMode) {
			showShortToast(getString(R.string.tip_select_out_source_color));
			return;
		}

		if (0 == contributeMode) {
			showShortToast(getString(R.string.tip_select_out_source_format));
			return;
		}

		if (TextUtils.isEmpty(specification)) {
			showShortToast(getString(R.string.tip_select_out_source_specification));
			return;
		}

		// The label is empty until showProject or the acceptance popup sets it, so it stands in
		// for the unset state that onlyForCgwangStudent cannot hold.
		if (TextUtils.isEmpty(mTvAcceptancePersonContent.getText().toString())) {
			showShortToast(getString(R.string.tip_select_out_source_acceptance_person));
			return;
		}

		if (0 == maxJoinUserNum) {
			showShortToast(getString(R.string.tip_select_out_source_acceptance_person_count));
			return;
		}

		String requirement = mEtInputRequirement.getText().toString().trim();
		// For trial type 2 the typed amount is required, and a missing value marks the input with
		// the error background. Any other type sends "0", so the final Float.parseFloat gets 0.0f;
		// for example, trial type 1 with an empty box still saves with 0.
		if (trialType == 2) {
			if (TextUtils.isEmpty(requirement)) {
				mTvRequirementTip.setVisibility(View.VISIBLE);
				mEtInputRequirement.setBackgroundResource(R.drawable.bg_input_requirement_error);
				AppHelper.hideKeyboard(activity);
				return;
			} else {
				mTvRequirementTip.setVisibility(View.GONE);
				mEtInputRequirement.setBackgroundResource(R.drawable.bg_input_requirement);
			}
		} else {
			requirement = "0";
		}

		// The presenter reports phase problems as a code: 0 passes, -1 means too few phases, and 1
		// to 3 pick specific tips. Any other nonzero code still shows the tip with its previous
		// text and blocks the save.
		int stepErrorType = publishPresenter.getPhaseCount();
		if (stepErrorType != 0) {
			mTvStepTip.setVisibility(View.VISIBLE);
			switch (stepErrorType) {
				case -1:
					mTvStepTip.setText(R.string.tip_select_phase_count_too_little);
					break;

				case 1:
					mTvStepTip.setText(R.string.tip_select_out_source_step_first_tip);
					break;

				case 2:
					mTvStepTip.setText(R.string.tip_select_out_source_step_second_tip);
					break;

				case 3:
					mTvStepTip.setText(R.string.tip_select_out_source_step_third_tip);
					break;

				default:
					break;
			}
			// Hiding the keyboard keeps the inline tip in view after a failed check.
			AppHelper.hideKeyboard(activity);
			return;
		}

		mTvStepTip.setVisibility(View.GONE);
		// Float.parseFloat reads the trimmed requirement text for type 2 and the literal "0" for
		// other types.
		publishPresenter.saveProject(projectName, personalRequirement, budget, deadlineDate, usage, colorMode, contributeMode, specification, onlyForCgwangStudent, maxJoinUserNum, trialType, Float.parseFloat(requirement));
	}

	/**
	 * Opens the editor with only a project id under the "projectId" extra.
	 */
	public static void startByProjectId(Context context, int projectId) {
		Intent intent = new Intent(context, EditOutSourceActivity.class);
		intent.putExtra("projectId", projectId);
		BaseActivity.startActivitySafely(context, intent);
	}

	/**
	 * Opens the editor with a whole EditProject under the "editProject" extra.
	 */
	public static void startByProject(Context context, EditProject editProject) {
		Intent intent = new Intent(context, EditOutSourceActivity.class);
		intent.putExtra("editProject", editProject);
		BaseActivity.startActivitySafely(context, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the presenter after the base class has handled it.
		publishPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Clears the date held in the static field on Dialogs so it does not outlive this screen.
		Dialogs.selectedDate = null;
		// Any exception from unregistering is swallowed, so super.onDestroy still runs.
		try {
			RxBus.get().unregister(this);
		} catch (Exception ignored) {
		}
		super.onDestroy();
	}

	@Override
	public void showTags(List<IdentityTagItem> identityTagItems) {
		// With an adapter, the new list replaces its data and the saved selection is restored.
		// Without one, the list waits in pendingTags until showLabelDialog builds the adapter.
		if (null != tagAdapter) {
			tagAdapter.setData(identityTagItems);
			if (ListUtils.isNotEmpty(selectedTags)) {
				tagAdapter.restoreSelection(selectedTags);
			}
		} else {
			pendingTags = identityTagItems;
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void showProject(EditProject editProject) {
		// The scroll content and save button are shown only once project data has arrived.
		mSv.setVisibility(View.VISIBLE);
		mTvSave.setVisibility(View.VISIBLE);
		//项目名
		mEtInputProjectName.setText(editProject.getBaseInfo().getProjectName());
		//项目描述
		mEtInputPersonalRequirement.setText(editProject.getBaseInfo().getDescription());
		//预算
		budget = editProject.getDetailInfo().getProjectMoney();
		//截止日期
		deadlineDate = editProject.getDetailInfo().getDealineDate();
		//用途
		usage = editProject.getDetailInfo().getPurpose();
		//颜色
		colorMode = editProject.getDetailInfo().getColorMode();
		//图纸格式
		contributeMode = editProject.getDetailInfo().getContributeMode();
		//规格
		specification = editProject.getDetailInfo().getContributeSize();
		//验收人员
		onlyForCgwangStudent = editProject.getDetailInfo().isOnlyForCgwangStudent();
		//验收人数
		maxJoinUserNum = editProject.getDetailInfo().getMaxJoinUserNum();

		//初始化本地数据
		mTvBudgetNum.setText(String.format("%.2f", budget));//预算
		//标签
		publishPresenter.setTags(editProject.getDetailInfo().getTagIdObjs());
		// The same tag list goes to the presenter above and to selectedTags, so the dialog later
		// shows these tags as selected.
		selectedTags = editProject.getDetailInfo().getTagIdObjs();
		// The selection is restored here only if the adapter already has items; otherwise showTags
		// or showLabelDialog restores it when the data arrives.
		if (null != tagAdapter && tagAdapter.getItemCount() > 0) {
			tagAdapter.restoreSelection(selectedTags);
		}
		mTvUsageContent.setText(usage);//用途
		mTvSpecificationContent.setText(editProject.getDetailInfo().getContributeSize());//规格
		mTvAcceptancePersonContent.setText(getString(onlyForCgwangStudent ? R.string.tip_self_of_acceptance_person : R.string.tip_public_of_acceptance_person));//接单者 类型
		mTvAcceptancePersonCount.setText(String.valueOf(editProject.getDetailInfo().getMaxJoinUserNum()));//接单者数量
		// Days 1 to 7 from DateUtils get Monday to Sunday labels appended; any other value leaves
		// the date text bare.
		if (!TextUtils.isEmpty(editProject.getDetailInfo().getDealineDate())) {
			String date = editProject.getDetailInfo().getDealineDate();
			int dayOfWeek = DateUtils.getDayOfWeek(editProject.getDetailInfo().getDealineDate());
			switch (dayOfWeek) {
				case 1:
					date = date + getString(R.string.tip_monday);
					break;

				case 2:
					date = date + getString(R.string.tip_tuesday);
					break;

				case 3:
					date = date + getString(R.string.tip_wednesday);
					break;

				case 4:
					date = date + getString(R.string.tip_thursday);
					break;

				case 5:
					date = date + getString(R.string.tip_friday);
					break;

				case 6:
					date = date + getString(R.string.tip_saturday);
					break;

				case 7:
					date = date + getString(R.string.tip_sunday);
					break;

				default:
					break;
			}
			mTvDate.setText(date);//日期
		}
		// Format 1 shows the max-mode label and 2 the module-mode label; anything else, including
		// 3, shows the generic select text.
		String contributeModeShow = editProject.getDetailInfo().getContributeMode() == 1 ? getString(R.string.tip_max_mode) :
				(editProject.getDetailInfo().getContributeMode() == 2 ? getString(R.string.tip_module_mode) : getString(R.string.tip_select));//图纸格式
		mTvFormatContent.setText(contributeModeShow);
		// Colour follows the same pattern: 1 is black and white, 2 is hollow-out, and any other
		// value shows the select text.
		String colorShow = editProject.getDetailInfo().getColorMode() == 1 ? getString(R.string.tip_black_white_color) :
				(editProject.getDetailInfo().getColorMode() == 2 ? getString(R.string.tip_hollow_out_color) : getString(R.string.tip_select));
		mTvColorContent.setText(colorShow);//颜色
		// The project's trial state becomes trialType and sets the visibility of the amount input;
		// unknown states are treated like state 1.
		int needTrialState = editProject.getCheckInfo().getNeedTrialState();
		switch (needTrialState) {
			case 1:
				mTvPayTitle.setText(R.string.tp_titl_no_pay);
				mEtInputRequirement.setVisibility(View.GONE);
				mTvUnit.setVisibility(View.GONE);
				trialType = 1;
				break;

			case 2:
				mTvPayTitle.setText(R.string.tip_pay_titl);
				mEtInputRequirement.setVisibility(View.VISIBLE);
				// Only the paid state fills the input with the stored trial amount, which
				// clickSave later parses back.
				mEtInputRequirement.setText(String.valueOf(editProject.getCheckInfo().getTrialMoney()));
				mTvUnit.setVisibility(View.VISIBLE);
				trialType = 2;
				break;

			case 3:
				mTvPayTitle.setText(R.string.tip_unknow_project);
				mEtInputRequirement.setVisibility(View.GONE);
				mTvUnit.setVisibility(View.GONE);
				trialType = 3;
				break;

			default:
				mTvPayTitle.setText(R.string.tp_titl_no_pay);
				mEtInputRequirement.setVisibility(View.GONE);
				mTvUnit.setVisibility(View.GONE);
				trialType = 1;
				break;
		}
		//阶段显示
		publishPresenter.addPhases(editProject.getCheckInfo().getPhases());
	}

	//隐藏阶段错误提示
	@com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("out_source_hide_wrong_step_tip")}, thread = EventThread.MAIN_THREAD)
	public void hideWrongStepTip(Object object) {
		// Runs on the main thread for events tagged "out_source_hide_wrong_step_tip", clearing the
		// phase tip that clickSave may have shown.
		mTvStepTip.setVisibility(View.GONE);
	}

	//颜色选择
	private void showColorDialog() {
		// Options carry values 1 to 3; the value becomes colorMode and the label fills the colour
		// row.
		if (null == colorDialog) {
			colorDialog = new ChoicePopup(activity, mRootView);
			colorDialog.setTitle(getString(R.string.tip_select_color));

			List<OptionItem> dataList = new ArrayList<>();
			dataList.add(new OptionItem(getString(R.string.tip_black_white_color), 1));
			dataList.add(new OptionItem(getString(R.string.tip_hollow_out_color), 2));
			dataList.add(new OptionItem(getString(R.string.tip_select), 3));
			colorDialog.setItems(dataList);
			colorDialog.setItemClickListener(this::onColorSelected);
		}

		colorDialog.show();
	}

	//选择颜色
	private void onColorSelected(View view, int position) {
		// The position indexes the popup's item list, so label and value always come from the same
		// option.
		OptionItem optionBean = colorDialog.getItem(position);
		mTvColorContent.setText(optionBean.getLabel());
		colorMode = optionBean.getValue();
		colorDialog.dismiss();
	}

	//用途选择
	private void showUsageDialog() {
		if (null == usageDialog) {
			// The dialog's callback is setUsage, which stores the entered text and shows it in the
			// usage row.
			usageDialog = Dialogs.createActivityDialog(activity, getString(R.string.tip_usage), this::setUsage);
		}

		usageDialog.show();
	}

	//用途输入
	private void setUsage(String usage) {
		this.usage = usage;
		mTvUsageContent.setText(usage);
	}

	//接单者
	private void showAcceptancePersonDialog() {
		// Values 1 and 2 map to only-students and public; only value 1 sets onlyForCgwangStudent.
		if (null == acceptancePersonDialog) {
			acceptancePersonDialog = new ChoicePopup(activity, mRootView);
			acceptancePersonDialog.setTitle(getString(R.string.tip_acceptance_person));

			List<OptionItem> dataList = new ArrayList<>();
			dataList.add(new OptionItem(getString(R.string.tip_self_of_acceptance_person), 1));
			dataList.add(new OptionItem(getString(R.string.tip_public_of_acceptance_person), 2));
			acceptancePersonDialog.setItems(dataList);
			acceptancePersonDialog.setItemClickListener(this::onAcceptancePersonSelected);
		}

		acceptancePersonDialog.show();
	}

	//选择接单者
	private void onAcceptancePersonSelected(View view, int position) {
		OptionItem optionBean = acceptancePersonDialog.getItem(position);
		mTvAcceptancePersonContent.setText(optionBean.getLabel());
		// Any value other than 1, here 2, sets the flag to false.
		onlyForCgwangStudent = optionBean.getValue() == 1;
		acceptancePersonDialog.dismiss();
	}

	//规格
	private void showSpecificationDialog() {
		// The option values are not used here; a selection stores only its label.
		if (null == specificationDialog) {
			specificationDialog = new ChoicePopup(activity, mRootView);
			specificationDialog.setTitle(getString(R.string.tip_select_specification));

			List<OptionItem> dataList = new ArrayList<>();
			dataList.add(new OptionItem(getString(R.string.tip_module), 1));
			dataList.add(new OptionItem(getString(R.string.tip_search_all), 2));
			dataList.add(new OptionItem(getString(R.string.tip_other), 3));
			specificationDialog.setItems(dataList);
			specificationDialog.setItemClickListener(this::onSpecificationSelected);
		}

		specificationDialog.show();
	}

	//选择规格
	private void onSpecificationSelected(View view, int position) {
		OptionItem optionBean = specificationDialog.getItem(position);
		mTvSpecificationContent.setText(optionBean.getLabel());
		// The saved specification is the label string itself, matching showProject, which shows
		// getContributeSize directly as text.
		specification = optionBean.getLabel();
		specificationDialog.dismiss();
	}

	//接单者数量
	private void showAcceptancePersonCountDialog() {
		if (null == acceptancePersonCountDialog) {
			// The prompt's result comes back as text and goes to setAcceptancePersonCount for
			// parsing.
			acceptancePersonCountDialog = Dialogs.createPromptDialog(activity, getString(R.string.tip_acceptance_person_count), 2, this::setAcceptancePersonCount);
		}

		acceptancePersonCountDialog.show();
	}

	//接单者数量设置
	private void setAcceptancePersonCount(String count) {
		try {
			// Input that does not parse throws before the label changes, so the field and the
			// label keep their earlier values together.
			maxJoinUserNum = Integer.parseInt(count);
			mTvAcceptancePersonCount.setText(count);
		} catch (Exception e) {
		}
	}

	//试做类型
	private void showTrialTypeDialog() {
		if (null == trialTypeDialog) {
			trialTypeDialog = new ChoicePopup(activity, mRootView);
			trialTypeDialog.setTitle(getString(R.string.tip_is_pay));

			List<OptionItem> dataList = new ArrayList<>();
			dataList.add(new OptionItem(getString(R.string.tp_titl_no_pay), 1));
			dataList.add(new OptionItem(getString(R.string.tip_pay_titl), 2));
			dataList.add(new OptionItem(getString(R.string.tip_unknow_project), 3));
			trialTypeDialog.setItems(dataList);
			trialTypeDialog.setItemClickListener(this::onTrialTypeSelected);
		}

		trialTypeDialog.show();
	}

	//选择试做类型
	private void onTrialTypeSelected(View view, int position) {
		OptionItem optionBean = trialTypeDialog.getItem(position);
		mTvPayTitle.setText(optionBean.getLabel());
		trialType = optionBean.getValue();
		trialTypeDialog.dismiss();
		// Only type 2 shows the amount input and its unit; other types hide both, and clickSave
		// then ignores the input.
		if (trialType == 2) {
			mEtInputRequirement.setVisibility(View.VISIBLE);
			mTvUnit.setVisibility(View.VISIBLE);
		} else {
			mEtInputRequirement.setVisibility(View.GONE);
			mTvUnit.setVisibility(View.GONE);
		}
		// The requirement error tip is cleared on every trial-type change, whichever type is
		// picked.
		mTvRequirementTip.setVisibility(View.GONE);
	}

	//图纸格式选择
	private void showFormatDialog() {
		if (null == formatDialog) {
			formatDialog = new ChoicePopup(activity, mRootView);
			formatDialog.setTitle(getString(R.string.tip_format));

			List<OptionItem> dataList = new ArrayList<>();
			dataList.add(new OptionItem(getString(R.string.tip_max_mode), 1));
			dataList.add(new OptionItem(getString(R.string.tip_module_mode), 2));
			dataList.add(new OptionItem(getString(R.string.tip_select), 3));
			formatDialog.setItems(dataList);
			formatDialog.setItemClickListener(this::onFormatSelected);
		}

		formatDialog.show();
	}

	//选择图纸模式
	private void onFormatSelected(View view, int position) {
		OptionItem optionBean = formatDialog.getItem(position);
		mTvFormatContent.setText(optionBean.getLabel());
		// Stores the option value 1 to 3 as contributeMode; the label text is used only for
		// display.
		contributeMode = optionBean.getValue();
		formatDialog.dismiss();
	}

	//标签
	private void showLabelDialog() {
		// Tags are requested each time the dialog opens, even when it already exists; the response
		// comes back through showTags.
		publishPresenter.loadTags();
		if (null == labelDialog) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_project_label_bottom, null);
			labelDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
			labelDialog.setContentView(view);

			Window window = labelDialog.getWindow();
			if (null != window) {
				window.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams params = window.getAttributes();
				// Width and height come from dimension resources, and the transparent background
				// lets the layout's own shape show.
				params.width = (int) getResources().getDimension(R.dimen.value_395dp);
				params.height = getResources().getDimensionPixelSize(R.dimen.value_999dp);
				window.setAttributes(params);
			}

			RecyclerView mRvTag = view.findViewById(R.id.rv_of_tag);
			mRvTag.setLayoutManager(new GridLayoutManager(this, 3));
			GridDividerDecoration decoration = new GridDividerDecoration(this).setHorizontalSpacing(R.dimen.x280px).setVerticalSpacing(R.dimen.x280px).setColor(R.color.c_f9);
			mRvTag.addItemDecoration(decoration);
			tagAdapter = new IdentityTagAdapter(this);
			mRvTag.setAdapter(tagAdapter);

			// Tags that arrived before this adapter existed are applied now, followed by the
			// project's saved selection.
			if (ListUtils.isNotEmpty(pendingTags)) {
				tagAdapter.setData(pendingTags);
				if (ListUtils.isNotEmpty(selectedTags)) {
					tagAdapter.restoreSelection(selectedTags);
				}
			}

			// Cancel only dismisses the dialog; confirm saves the adapter's selection and hands
			// the selected tags to the presenter.
			view.findViewById(R.id.iv_of_cancel).setOnClickListener(this::onTagsCancel);
			view.findViewById(R.id.tv_of_confirm).setOnClickListener(this::onTagsConfirm);
		}

		labelDialog.show();
	}

	private void onTagsCancel(View view) {
		labelDialog.dismiss();
	}

	private void onTagsConfirm(View view) {
		// The adapter saves its selection before the selected tags are read and passed to the
		// presenter.
		tagAdapter.saveSelection();
		publishPresenter.setTags(tagAdapter.getSelectedTags());
		labelDialog.dismiss();
	}

	//日期选择
	private void showDatePicker() {
		if (null == dateDialog) {
			// The calendar dialog calls back with a Joda LocalDate that goes to setDeadlineDate.
			dateDialog = Dialogs.createTodayCalendarDialog(activity, this::setDeadlineDate);
		}

		dateDialog.show();
	}

	//设置截止日期
	private void setDeadlineDate(LocalDate localDate) {
		// Numbers are not zero-padded: month 5 and day 7 show as "...5.7" on screen and are stored
		// in deadlineDate as "...-5-7".
		String date = String.format("%d.%d.%d", localDate.getYear(), localDate.getMonthOfYear(), localDate.getDayOfMonth());
		deadlineDate = date.replace(".", "-");
		// Joda numbers Monday as 1 through Sunday as 7, the same order the showProject switch
		// expects from DateUtils.
		int dayOfWeek = localDate.getDayOfWeek();
		switch (dayOfWeek) {
			case DateTimeConstants.MONDAY:
				date = date + getString(R.string.tip_monday);
				break;

			case DateTimeConstants.TUESDAY:
				date = date + getString(R.string.tip_tuesday);
				break;

			case DateTimeConstants.WEDNESDAY:
				date = date + getString(R.string.tip_wednesday);
				break;

			case DateTimeConstants.THURSDAY:
				date = date + getString(R.string.tip_thursday);
				break;

			case DateTimeConstants.FRIDAY:
				date = date + getString(R.string.tip_friday);
				break;

			case DateTimeConstants.SATURDAY:
				date = date + getString(R.string.tip_saturday);
				break;

			case DateTimeConstants.SUNDAY:
				date = date + getString(R.string.tip_sunday);
				break;

			default:
				break;
		}

		mTvDate.setText(date);
	}

	private static boolean isLastItem(int position, RecyclerView parent) {
		// With no adapter the target is -1, which no position matches; with 4 items, only position
		// 3 counts as last.
		return position == (parent.getAdapter() == null ? -1 : parent.getAdapter().getItemCount() - 1);
	}

	@SuppressLint("DefaultLocale")
	private void showBudgetDialog() {
		if (null == budgetDialog) {
			// The edit dialog's callback gives a float that goes to setBudget.
			budgetDialog = Dialogs.createEditDialog(activity, getString(R.string.tip_budget), this::setBudget);
		}

		budgetDialog.show();
	}

	private void setBudget(float budget) {
		this.budget = budget;
		// Shown with two decimals, so 12.5 displays as "12.50", the same format showProject uses.
		mTvBudgetNum.setText(String.format("%.2f", budget));
	}

	@Override
	public void setSelectedIndex(int selectedIndex) {
		// The received value is passed straight to setVisibility on the network-error layout.
		mRlNetError.setVisibility(selectedIndex);
	}

	@Override
	public View getRootView() {
		return mRootView;
	}
}
