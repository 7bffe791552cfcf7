/*
 * Collects the requirements of an outsourced project through several input dialogs and choice
 * popups, checks them, and hands them to an AcceptancePresenter for submission. Most fields are
 * held twice: a raw value (budget, deadlineDate, colorMode, contributeMode and the rest) that is
 * validated and submitted, and a display string or TextView text that the user sees. In
 * bindEvents, fillDetail seeds the values from the static sharedProjectDetail or, when that is
 * null, from a UnCompletedProject passed in the intent. onPause writes every current value back
 * into sharedProjectDetail, so the next instance is refilled from it. Tag lists come from the
 * presenter through showTags into a grid dialog that is built on first use, and the screen
 * finishes when the bus posts the publish-success tag.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;

import app.bus.AppDataManager;

import java.util.ArrayList;
import java.util.List;

import app.decoration.GridDividerDecoration;
import app.outsource.AcceptancePresenter;
import app.popup.ChoicePopup;
import app.popup.OptionItem;
import app.project.view.IdentityTagView;
import app.util.ListUtils;
import app.util2.DateUtils;
import app.util2.Dialogs;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.R2;
import com.belvelix.cgxueba.view.outsource_publish.IdentityTagAdapter;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.req.OutSourceProjectDetail;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.UnCompletedProject;

import org.joda.time.LocalDate;

import app.session.UserSession;

/**
 * Implements IdentityTagView so the presenter can push tag lists back through showTags. The
 * instance registers itself on the AppDataManager bus in initComponents and unregisters in
 * onDestroy.
 */
public class RequirementActivity extends BaseActivity implements IdentityTagView {

    @BindView(2131366030)
    TextView mTvTitle;
    @BindView(2131365453)
    RelativeLayout mRlRoot;

    @BindView(2131365438)
    TextView mTvBudgetNum;
    @BindView(2131365443)
    TextView mTvDate;
    @BindView(2131365452)
    RecyclerView mRcvLabel;
    @BindView(2131365451)
    TextView mTvLabelNotChoice;
    @BindView(2131365460)
    TextView mTvUsageContent;
    @BindView(2131365442)
    TextView mTvColorContent;
    @BindView(2131365448)
    TextView mTvFormatContent;
    @BindView(2131365456)
    TextView mTvSpecificationContent;
    @BindView(2131365427)
    RelativeLayout mRlAcceptancePersonRoot;
    @BindView(2131365429)
    TextView mTvAcceptancePersonContent;
    @BindView(2131365432)
    TextView mTvAcceptancePersonCount;


    /**
     * Each popup is built on its first click and reused afterwards. Its item handler reads the
     * picked OptionItem by position, stores it and dismisses the popup.
     */
    private ChoicePopup acceptancePersonPopup, formatPopup, specificationPopup, colorPopup;

    /**
     * Budget as last entered. A value at or below zero is stored but leaves the label unchanged,
     * and clickNextStep rejects it.
     */
    private float budget;

    /**
     * Deadline sent on submit: year, month and day joined by hyphens with no zero padding, built
     * in onDateSelected or copied from a loaded detail.
     */
    private String deadlineDate;
    private String usage;
    /**
     * Colour option code from showColorPopup, 1 to 3. Zero means nothing is chosen and blocks
     * clickNextStep.
     */
    private int colorMode;

    /**
     * Format option code from showFormatPopup, 1 to 3. Zero means nothing is chosen and blocks
     * clickNextStep.
     */
    private int contributeMode;
    /**
     * Holds the picked specification label text itself, not its option value; an empty value
     * blocks submission.
     */
    private String specification;
    /**
     * Each dialog is created lazily on its first click and reused, so its listener stays bound to
     * this instance.
     */
    private Dialog dateDialog, labelDialog, usageDialog, budgetDialog, acceptancePersonCountDialog;
    /**
     * Parsed from the count prompt. It must be above zero for clickNextStep to submit.
     */
    private int maxJoinUserNum;
    /**
     * The same instance is stored in the inherited presenter field in initComponents.
     */
    private AcceptancePresenter publishPresenter;
    private IdentityTagAdapter labelAdapter;

    /**
     * Passes the project as a Serializable extra. bindEvents reads it only when
     * sharedProjectDetail is null.
     */
    public static void start(Context context, UnCompletedProject project) {
        Intent intent = new Intent(context, RequirementActivity.class);
        intent.putExtra("projectData", project);
        startActivitySafely(context, intent);
    }

    /**
     * Passes only a projectTraceId extra. With no projectData extra, bindEvents fills fields from
     * sharedProjectDetail alone, and the form starts empty when that is null.
     */
    public static void start(Context context, int projectTraceId) {
        Intent intent = new Intent(context, RequirementActivity.class);
        intent.putExtra("projectTraceId", projectTraceId);
        startActivitySafely(context, intent);
    }

    /**
     * Tags to mark as selected whenever the label adapter receives data. It is set from a loaded
     * detail and may be null.
     */
    private List<IdentityTagItem> selectedLabels;
    /**
     * True only when the acceptance-person option with value 1 is picked. It is sent unchanged on
     * submit and saved in onPause.
     */
    private boolean onlyForCgwangStudent;
    /**
     * Set by the session purview check in bindEvents. When true, the acceptance-person row is
     * shown and its text must be non-empty for submission.
     */
    private boolean acceptancePersonEnabled;
    /**
     * Tags that showTags received before the label dialog and its adapter existed. showLabelDialog
     * applies them when it first builds the adapter.
     */
    private List<IdentityTagItem> pendingLabels;

    /**
     * Static, so it outlives this activity: onPause writes a snapshot, and bindEvents of the next
     * instance reads it before the intent extra. Nothing in this class sets it back to null, so
     * once written the snapshot takes priority over any projectData passed later.
     */
    public static OutSourceProjectDetail sharedProjectDetail;

    @Override
    protected int getLayoutId() {
        return 2131558519;
    }

    @Override
    protected void initComponents() {
        publishPresenter = new AcceptancePresenter(this);

        // Shares one presenter instance between this class and the inherited presenter field.
        presenter = publishPresenter;

        // Registers for bus delivery so publishSuccess receives the out_source_publish_success
        // tag; onDestroy undoes this.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(2131820910);

        if (UserSession.getInstance().hasPurview(97)) {
            acceptancePersonEnabled = true;
            mRlAcceptancePersonRoot.setVisibility(View.VISIBLE);
        }

        // The chosen tags show as one horizontal row under the label field.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvLabel.setLayoutManager(linearLayoutManager);
        // isLastPosition skips the spacing after the final item, so only the gaps between tags get
        // one.
        mRcvLabel.addItemDecoration(new SpacingItemDecoration.Builder(activity)
                .setHeightRes(2131165565)
                .setColorRes(2131100091)
                .setSkipCondition(RequirementActivity::isLastPosition)
                .build());

        // Runs before fillDetail, which passes the detail's tag objects to the same presenter.
        publishPresenter.initTagList(mRcvLabel);
        // A snapshot saved by onPause takes priority over the intent's project. With neither, all
        // fields keep their layout defaults.
        if (sharedProjectDetail != null) {
            fillDetail(sharedProjectDetail);
            return;
        }
        Object projectData = getIntent().getSerializableExtra("projectData");
        if (projectData == null) {
            return;
        }
        fillDetail(((UnCompletedProject) projectData).getDetailInfo());
    }

    /**
     * Copies the detail into the raw fields first, then sets each label only when its value is
     * present, so an empty value keeps the layout's default text. The deadline, format and colour
     * labels are rebuilt from the raw values, not from the detail's saved display fields.
     */
    private void fillDetail(OutSourceProjectDetail detailBean) {
        budget = detailBean.getProjectMoney();
        deadlineDate = detailBean.getDealineDate();
        usage = detailBean.getPurpose();
        colorMode = detailBean.getColorMode();
        contributeMode = detailBean.getContributeMode();
        specification = detailBean.getContributeSize();

        onlyForCgwangStudent = detailBean.isOnlyForCgwangStudent();
        maxJoinUserNum = detailBean.getMaxJoinUserNum();

        // Formats the float with a string resource; a zero budget leaves the label untouched.
        if (budget > 0) {
            mTvBudgetNum.setText(getString(2131821149, budget));
        }

        publishPresenter.setTags(detailBean.getTagIdObjs());
        if (ListUtils.isNotEmpty(detailBean.getTagIdObjs())) {
            mTvLabelNotChoice.setVisibility(View.GONE);
        }

        // Kept so the label dialog's adapter can re-mark these tags once it has data, even if the
        // dialog is built later.
        selectedLabels = detailBean.getTagIdObjs();

        // The adapter exists only after showLabelDialog has run once; before that, restoring is
        // left to showLabelDialog and showTags.
        if (null != labelAdapter && labelAdapter.getItemCount() > 0) {
            labelAdapter.restoreSelection(selectedLabels);
        }

        if (!TextUtils.isEmpty(usage)) {
            mTvUsageContent.setText(usage);
        }

        if (!TextUtils.isEmpty(detailBean.getContributeSize())) {
            mTvSpecificationContent.setText(detailBean.getContributeSize());
        }

        // This always sets text, choosing the second option's label when the flag is false. As a
        // result, the acceptance-person check in clickNextStep passes once any detail has been
        // filled.
        mTvAcceptancePersonContent.setText(onlyForCgwangStudent ? getString(2131821016) : getString(2131821387));
        if (detailBean.getMaxJoinUserNum() > 0) {
            mTvAcceptancePersonCount.setText(String.valueOf(detailBean.getMaxJoinUserNum()));
        }

        if (!TextUtils.isEmpty(detailBean.getDealineDate())) {
            displayDeadline = detailBean.getDealineDate();
            // append the weekday name to the shown date
            int dayOfWeek = DateUtils.getDayOfWeek(detailBean.getDealineDate());
            // Values 1 to 7 each append one weekday resource, in the same order onDateSelected
            // uses; any other value leaves the date without a suffix.
            switch (dayOfWeek) {
                case 1:
                    displayDeadline = displayDeadline + getString(2131821283);
                    break;
                case 2:
                    displayDeadline = displayDeadline + getString(2131821773);
                    break;
                case 3:
                    displayDeadline = displayDeadline + getString(2131821834);
                    break;
                case 4:
                    displayDeadline = displayDeadline + getString(2131821750);
                    break;
                case 5:
                    displayDeadline = displayDeadline + getString(2131821024);
                    break;
                case 6:
                    displayDeadline = displayDeadline + getString(2131821623);
                    break;
                case 7:
                    displayDeadline = displayDeadline + getString(2131821711);
                    break;
            }
            mTvDate.setText(displayDeadline);
        }

        // Zero means unset. A value outside 1 to 3 leaves displayFormat as it was, which may still
        // hold a label picked earlier in this instance.
        if (detailBean.getContributeMode() != 0) {
            switch (detailBean.getContributeMode()) {
                case 1:
                    displayFormat = getString(2131821428);
                    break;
                case 2:
                    displayFormat = getString(2131821189);
                    break;
                case 3:
                    displayFormat = getString(2131821432);
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(displayFormat)) {
            mTvFormatContent.setText(displayFormat);
        }

        // Maps the same codes as showColorPopup. Code 3 uses the same string resource as format
        // code 3, matching the popups' third items.
        if (detailBean.getColorMode() != 0) {
            switch (detailBean.getColorMode()) {
                case 1:
                    displayColor = getString(2131821616);
                    break;
                case 2:
                    displayColor = getString(2131820760);
                    break;
                case 3:
                    displayColor = getString(2131821432);
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(displayColor)) {
            mTvColorContent.setText(displayColor);
        }
    }


    /**
     * Like every click handler, it returns early when helper.guard answers true for its key. This
     * one shares the clickPreStep key and, like clickPreStep, only finishes the activity.
     */
    @OnClick(R2.id.ivBack)
    public void clickBack() {
        if (helper.guard("clickPreStep")) {
            return;
        }

        finish();
    }

    /**
     * Labels as shown to the user, kept beside the raw values so onPause can save them. No
     * validation reads them.
     */
    private String displayDeadline;
    private String displayColor;
    private String displayFormat;

    @OnClick(R2.id.ivDate)
    public void clickDate() {
        if (helper.guard("clickDate")) {
            return;
        }
        showDateDialog();
    }

    @OnClick(R2.id.ivBudget)
    public void clickBudget() {
        if (helper.guard("clickBudget")) {
            return;
        }
        showBudgetDialog();
    }

    @Override
    @OnClick(R2.id.ivLabel)
    public void clickLabel() {
        if (helper.guard("clickLabel")) {
            return;
        }
        showLabelDialog();
    }

    @OnClick(R2.id.ivUsage)
    public void clickUsage() {
        if (helper.guard("clickUsage")) {
            return;
        }
        showUsageDialog();
    }

    @OnClick(R2.id.ivColor)
    public void clickColor() {
        if (helper.guard("clickColor")) {
            return;
        }
        showColorPopup();
    }


    @OnClick(R2.id.ivFormat)
    public void clickFormat() {
        if (helper.guard("clickFormat")) {
            return;
        }
        showFormatPopup();
    }

    @OnClick(R2.id.ivSpecification)
    public void clickSpecification() {
        if (helper.guard("clickSpecificatioin")) {
            return;
        }
        showSpecificationPopup();
    }

    @OnClick(R2.id.rlAcceptancePersonRoot)
    public void clickAcceptancePerson() {
        if (helper.guard("clickAcceptancePerson")) {
            return;
        }
        showAcceptancePersonPopup();
    }

    @OnClick(R2.id.llAcceptancePersonCount)
    public void clickAcceptancePersonCount() {
        if (helper.guard("clickAcceptancePersonCount")) {
            return;
        }
        showAcceptancePersonCountDialog();
    }

    @OnClick(R2.id.tvPreStep)
    public void clickPreStep() {
        if (helper.guard("clickPreStep")) {
            return;
        }
        finish();
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first one that fails, so the user
     * sees one message per tap. Only when every check passes are the raw values handed to the
     * presenter; the display strings are not sent.
     */
    @OnClick(R2.id.tvNextStep)
    public void clickNextStep() {
        if (helper.guard("clickNextStep")) {
            return;
        }

        if (budget <= 0) {
            showShortToast(getString(2131821495));
            return;
        }
        if (TextUtils.isEmpty(deadlineDate)) {
            showShortToast(getString(2131821494));
            return;
        }
        // Tags are checked through the presenter's joined id string, not selectedLabels. Only tags
        // confirmed in the dialog or set from a detail count.
        if (TextUtils.isEmpty(publishPresenter.joinTagIds())) {
            showShortToast(getString(2131821496));
            return;
        }
        if (TextUtils.isEmpty(usage)) {
            showShortToast(getString(2131821499));
            return;
        }
        if (colorMode == 0) {
            showShortToast(getString(2131821491));
            return;
        }
        if (contributeMode == 0) {
            showShortToast(getString(2131821492));
            return;
        }
        if (TextUtils.isEmpty(specification)) {
            showShortToast(getString(2131821493));
            return;
        }

        // The label text is read instead of a flag, so any text left by fillDetail or the popup
        // satisfies this check.
        if (acceptancePersonEnabled && TextUtils.isEmpty(mTvAcceptancePersonContent.getText().toString())) {
            showShortToast(getString(2131821489));
            return;
        }
        if (maxJoinUserNum <= 0) {
            showShortToast(getString(2131821497));
            return;
        }

        publishPresenter.submitAcceptance(budget, deadlineDate, usage, colorMode, contributeMode, specification, onlyForCgwangStudent, maxJoinUserNum);
    }

    /**
     * %d adds no zero padding, so a single-digit month or day stays one digit. The stored deadline
     * swaps the dots for hyphens, while the shown text keeps the dots and gains a weekday name.
     */
    private void onDateSelected(LocalDate date) {
        String dateStr = String.format("%d.%d.%d", date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        deadlineDate = dateStr.replace(".", "-");
        // Joda numbers Monday as 1 through Sunday as 7, so exactly one case matches each date.
        int dayOfWeek = date.getDayOfWeek();
        switch (dayOfWeek) {
            case 1:
                dateStr = dateStr + getString(2131821283);
                break;
            case 2:
                dateStr = dateStr + getString(2131821773);
                break;
            case 3:
                dateStr = dateStr + getString(2131821834);
                break;
            case 4:
                dateStr = dateStr + getString(2131821750);
                break;
            case 5:
                dateStr = dateStr + getString(2131821024);
                break;
            case 6:
                dateStr = dateStr + getString(2131821623);
                break;
            case 7:
                dateStr = dateStr + getString(2131821711);
                break;
        }

        mTvDate.setText(dateStr);
        this.displayDeadline = dateStr;
    }

    /**
     * Requires at least two selected tags; with fewer, a toast shows and the dialog stays open. On
     * success the adapter commits its selection and the presenter receives the tags, which
     * joinTagIds and onPause later read.
     */
    private void onLabelConfirmClick(View view) {
        if (labelAdapter.getSelectedTags().size() < 2) {
            showShortToast(getString(2131821478));
            return;
        }
        mTvLabelNotChoice.setVisibility(View.GONE);
        labelAdapter.saveSelection();
        publishPresenter.setTags(labelAdapter.getSelectedTags());
        labelDialog.dismiss();
    }

    /**
     * Closes the dialog without calling saveSelection or updating the presenter's tags.
     */
    private void onLabelCancelClick(View view) {
        labelDialog.dismiss();
    }

    /**
     * pos indexes the item list built in showColorPopup, so the stored code is 1, 2 or 3.
     */
    private void onColorSelected(View view, int pos) {
        OptionItem item = colorPopup.getItem(pos);
        mTvColorContent.setText(item.getLabel());
        this.colorMode = item.getValue();
        this.displayColor = item.getLabel();
        colorPopup.dismiss();
    }

    /**
     * pos indexes the list from showFormatPopup; the code goes to contributeMode and the label to
     * displayFormat for onPause.
     */
    private void onFormatSelected(View view, int pos) {
        OptionItem item = formatPopup.getItem(pos);
        mTvFormatContent.setText(item.getLabel());
        this.contributeMode = item.getValue();
        this.displayFormat = item.getLabel();
        formatPopup.dismiss();
    }


    /**
     * Called by the edit dialog with the entered amount. A zero or negative amount still replaces
     * budget, so clickNextStep then rejects it, while the label keeps its earlier text.
     */
    private void onBudgetInput(float inputBudget) {
        this.budget = inputBudget;
        if (budget > 0) {
            mTvBudgetNum.setText(getString(2131821149, budget));
        }
    }

    /**
     * A non-numeric, empty or out-of-int-range string makes parseInt throw; the exception is
     * swallowed and maxJoinUserNum stays unchanged. A parsed zero or negative number is stored but
     * not shown.
     */
    private void onAcceptancePersonCountInput(String text) {
        try {
            int result = Integer.parseInt(text);
            maxJoinUserNum = result;
            if (result > 0) {
                mTvAcceptancePersonCount.setText(text);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty input clears usage, which blocks submission, but the label keeps its previous text.
     */
    private void onUsageInput(String inputUsage) {
        this.usage = inputUsage;
        if (!TextUtils.isEmpty(usage)) {
            mTvUsageContent.setText(usage);
        }
    }

    /**
     * Option value 1 sets onlyForCgwangStudent true; value 2 sets it false.
     */
    private void onAcceptancePersonSelected(View view, int pos) {
        OptionItem item = acceptancePersonPopup.getItem(pos);
        mTvAcceptancePersonContent.setText(item.getLabel());
        onlyForCgwangStudent = item.getValue() == 1;
        acceptancePersonPopup.dismiss();
    }

    /**
     * Stores the label text because the option values here go unused.
     */
    private void onSpecificationSelected(View view, int pos) {
        OptionItem item = specificationPopup.getItem(pos);
        mTvSpecificationContent.setText(item.getLabel());
        this.specification = item.getLabel();
        specificationPopup.dismiss();
    }

    /**
     * The calendar dialog is created once and reopened on later clicks.
     */
    private void showDateDialog() {
        if (dateDialog == null) {
            dateDialog = Dialogs.createTodayCalendarDialog(activity, this::onDateSelected);
        }
        dateDialog.show();
    }

    /**
     * Asks the presenter for tags on every open so that showTags can refresh the adapter. The
     * adapter itself is created only on the first open, so tags that arrived earlier wait in
     * pendingLabels.
     */
    private void showLabelDialog() {
        publishPresenter.loadTags();

        if (labelDialog == null) {
            View dialogContentView = LayoutInflater.from(this).inflate(2131558584, null);
            labelDialog = new Dialog(this, com.king.zxing.R.style.Theme_AppCompat_Light_Dialog_Alert);
            labelDialog.setContentView(dialogContentView);
            Window window = labelDialog.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout supply its own, and
                // both dimensions come from dimension resources.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = (int) getResources().getDimension(2131165933);
                attributes.height = getResources().getDimensionPixelSize(2131165441);
                window.setAttributes(attributes);
            }
            RecyclerView rcvIdentityTags = dialogContentView.findViewById(R.id.rcvIdentityTags);
            // Lays the tags out in a three-column grid.
            rcvIdentityTags.setLayoutManager(new GridLayoutManager(this, 3));
            GridDividerDecoration dividerDecoration = new GridDividerDecoration(this)
                    .setVerticalSpacing(2131165508)
                    .setHorizontalSpacing(2131165508)
                    .setColor(2131100091);
            rcvIdentityTags.addItemDecoration(dividerDecoration);
            labelAdapter = new IdentityTagAdapter(this);
            rcvIdentityTags.setAdapter(labelAdapter);

            // Replays tags that showTags received before this adapter existed, then re-marks the
            // saved selection.
            if (ListUtils.isNotEmpty(pendingLabels)) {
                labelAdapter.setData(pendingLabels);
                if (ListUtils.isNotEmpty(selectedLabels)) {
                    labelAdapter.restoreSelection(selectedLabels);
                }
            }

            dialogContentView.findViewById(R.id.tvLabelCancel).setOnClickListener(this::onLabelCancelClick);
            dialogContentView.findViewById(R.id.tvLabelConfirm).setOnClickListener(this::onLabelConfirmClick);
        }
        labelDialog.show();
    }

    /**
     * Option values 1 to 3 are the same codes that fillDetail maps back to these strings.
     */
    private void showColorPopup() {
        if (colorPopup == null) {
            colorPopup = new ChoicePopup(activity, mRlRoot);
            colorPopup.setTitle(getString(2131821435));
            List<OptionItem> items = new ArrayList<>();
            items.add(new OptionItem(getString(2131821616), 1));
            items.add(new OptionItem(getString(2131820760), 2));
            items.add(new OptionItem(getString(2131821432), 3));
            colorPopup.setItems(items);
            colorPopup.setItemClickListener(this::onColorSelected);
        }
        colorPopup.show();
    }

    /**
     * Option values 1 to 3 become contributeMode, and fillDetail maps them back to the same
     * strings.
     */
    private void showFormatPopup() {
        if (formatPopup == null) {
            formatPopup = new ChoicePopup(activity, mRlRoot);
            formatPopup.setTitle(getString(2131821436));
            List<OptionItem> items = new ArrayList<>();
            items.add(new OptionItem(getString(2131821428), 1));
            items.add(new OptionItem(getString(2131821189), 2));
            items.add(new OptionItem(getString(2131821432), 3));
            formatPopup.setItems(items);
            formatPopup.setItemClickListener(this::onFormatSelected);
        }
        formatPopup.show();
    }

    private void showBudgetDialog() {
        if (budgetDialog == null) {
            budgetDialog = Dialogs.createEditDialog(activity, getString(2131821527), this::onBudgetInput);
        }
        budgetDialog.show();
    }

    private void showAcceptancePersonCountDialog() {
        if (acceptancePersonCountDialog == null) {
            // The numeric input type limits the keyboard, but onAcceptancePersonCountInput still
            // parses the text inside a catch.
            acceptancePersonCountDialog = Dialogs.createPromptDialog(activity, getString(2131821574), InputType.TYPE_CLASS_NUMBER, this::onAcceptancePersonCountInput);
        }
        acceptancePersonCountDialog.show();
    }

    private void showUsageDialog() {
        if (usageDialog == null) {
            usageDialog = Dialogs.createActivityDialog(activity, getString(2131821246), this::onUsageInput);
        }
        usageDialog.show();
    }

    private void showAcceptancePersonPopup() {
        if (acceptancePersonPopup == null) {
            acceptancePersonPopup = new ChoicePopup(activity, mRlRoot);
            acceptancePersonPopup.setTitle(getString(2131820598));
            List<OptionItem> items = new ArrayList<>();
            items.add(new OptionItem(getString(2131821016), 1));
            items.add(new OptionItem(getString(2131821387), 2));
            acceptancePersonPopup.setItems(items);
            acceptancePersonPopup.setItemClickListener(this::onAcceptancePersonSelected);
        }
        acceptancePersonPopup.show();
    }

    /**
     * The option values 1 to 3 are set here, but onSpecificationSelected keeps only the label
     * text.
     */
    private void showSpecificationPopup() {
        if (specificationPopup == null) {
            specificationPopup = new ChoicePopup(activity, mRlRoot);
            specificationPopup.setTitle(getString(2131821437));
            List<OptionItem> items = new ArrayList<>();
            items.add(new OptionItem(getString(2131821015), 1));
            items.add(new OptionItem(getString(2131821014), 2));
            items.add(new OptionItem(getString(2131820813), 3));
            specificationPopup.setItems(items);
            specificationPopup.setItemClickListener(this::onSpecificationSelected);
        }
        specificationPopup.show();
    }

    /**
     * True only for the last adapter position. With no adapter the target is -1, which no real
     * position equals, so nothing is skipped. For example, with 4 items only position 3 skips its
     * spacing.
     */
    private static boolean isLastPosition(int position, RecyclerView parent) {
        return position == (parent.getAdapter() == null ? -1 : parent.getAdapter().getItemCount() - 1);
    }



    /**
     * Called with the full tag list. If the dialog's adapter exists, the list goes straight in and
     * the saved selection is re-marked; otherwise it waits in pendingLabels until showLabelDialog
     * builds the adapter.
     */
    @Override
    public void showTags(List<IdentityTagItem> tags) {
        if (null != labelAdapter) {
            labelAdapter.setData(tags);
            if (ListUtils.isNotEmpty(selectedLabels)) {
                labelAdapter.restoreSelection(selectedLabels);
            }
        } else {
            this.pendingLabels = tags;
        }
    }

    /**
     * Runs on the main thread when the bus posts the tag. The payload is ignored and the screen
     * closes, which still passes through onPause and its snapshot.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("out_source_publish_success")
            }
    )
    public void publishSuccess(Object o) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Exceptions from clearing the static date or unregistering are swallowed so that
        // super.onDestroy always runs.
        try {
            Dialogs.selectedDate = null;
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Runs on every pause, not only on exit, so sharedProjectDetail always holds the latest
        // inputs.
        super.onPause();

        // keep the entered values so the page can be filled in again
        OutSourceProjectDetail detail = new OutSourceProjectDetail();
        detail.setProjectTraceId(publishPresenter.getProjectTraceId());
        detail.setProjectMoney(budget);
        detail.setDealineDate(deadlineDate);
        detail.setTagIds(publishPresenter.joinTagIds());
        detail.setPurpose(usage);
        detail.setColorMode(colorMode);
        detail.setContributeMode(contributeMode);
        detail.setContributeSize(specification);
        detail.setOnlyForCgwangStudent(onlyForCgwangStudent);
        detail.setMaxJoinUserNum(maxJoinUserNum);

        // The display strings go into separate save fields; fillDetail rebuilds its labels from
        // the raw values instead of reading these.
        detail.setSaveDeadlineDate(displayDeadline);
        detail.setSaveColorMode(displayColor);
        detail.setSaveContributeMode(displayFormat);

        // Tag objects are saved as well as the joined ids, because fillDetail hands getTagIdObjs
        // to the presenter and to restoreSelection.
        detail.setTagIdObjs(publishPresenter.getTags());

        // Replaces any earlier snapshot. The static reference keeps it after this activity is
        // gone.
        sharedProjectDetail = detail;


    }
}
