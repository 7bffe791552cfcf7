/*
 * Runs a six-step onboarding questionnaire on top of BaseStepActivity. setupStepContent builds or
 * reuses the message and option views for mStepIndex, and the check handlers pass each step's
 * current answer to updateNextButton. Steps 1, 2 and 4 and the time version of step 5 are
 * single-choice, enforced through the shared selectedOptionId. Step 3 allows several boxes and
 * sets cityStepEnabled, which swaps step 5 between a city grid and a time question. On the last
 * step, submitAnswers routes mAnswers entries by contactType and cityStepEnabled into one save
 * request.
 */
package com.belvelix.cgxueba.view.question_step;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.DebugLog;

import apiconfig.RemoteApi;

import questionnaire.ChoiceCheckedListener;
import questionnaire.CityAdapter;
import questionnaire.ContactFocusListener;
import questionnaire.OptionCheckedListener;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.question_step.base.BaseStepActivity;

import event.CommunityEvents;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.NewbieParadiseSaveUserInformationReq;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * Step views are inflated once and kept in fields, so the checked state of every box survives
 * moving back and forth between steps. Whichever pair is current goes to the base class through
 * mMsgView and mChoiceView.
 */
public class QuestionnaireActivity extends BaseStepActivity {
    /**
     * Message views, one per step, each inflated on first visit. cityMessageView takes the place
     * of step5View when cityStepEnabled is true.
     */
    private View step1View, step2View, step3View, step4View, cityMessageView, step5View, step6View;
    /**
     * Option views paired with the message views above. cityListView holds the city grid, and step
     * 6 has no option view.
     */
    private View step1OptionsView, step2OptionsView, step3OptionsView,
            step4OptionsView, step5OptionsView, cityListView;
    /**
     * Compared with mStepIndex so the second button submits instead of advancing, and passed to
     * addOptionButtons.
     */
    private final int totalSteps = 6;
    /**
     * Id of the one checked box in the current single-choice step, or 0 when none is checked.
     * Handlers read it to find the box they must uncheck when another is picked.
     */
    private int selectedOptionId;
    /**
     * Stays false until the step-3 handler finds the first or second step-3 box checked. Read by
     * setupStep5, getVoiceRes and submitAnswers.
     */
    private boolean cityStepEnabled;
    /**
     * Set only when a step-4 box is checked: 1, 2 or 3 for the three boxes that reveal the contact
     * field, 4 for the box that hides it, and 0 before any. submitAnswers uses it to pick the
     * request field for the contact text.
     */
    private int contactType;
    /**
     * Raised before the save request and cleared in onFinish, so further taps on the final button
     * while a request is pending return early.
     */
    private boolean submitting;

    /**
     * On first entry, builds step 1 by inflating its views and wiring six single-choice boxes plus
     * a free-text box. On later entries it only recomputes selectedOptionId from the boxes,
     * because the field may hold 0 or another step's id.
     */
    private void setupStep1() {
        if (step1View == null) {
            // Inflated without a parent view, so nothing is attached here; the view is only handed
            // on through mMsgView below.
            step1View = View.inflate(activity, R.layout.item_question_step1_message, null);
        }

        if (step1OptionsView == null) {
            step1OptionsView = View.inflate(activity, R.layout.item_question_step1_choice, null);
            final CheckBox checkboxPS = step1OptionsView.findViewById(R.id.cb_option_ps);
            final CheckBox checkboxZBlender = step1OptionsView.findViewById(R.id.cb_option_zblender);
            final CheckBox checkboxMaya = step1OptionsView.findViewById(R.id.cb_option_maya);
            final CheckBox checkboxC4D = step1OptionsView.findViewById(R.id.cb_option_c4d);
            final CheckBox checkbox3DMax = step1OptionsView.findViewById(R.id.cb_option_3d_max);
            final CheckBox checkboxOtherApp = step1OptionsView.findViewById(R.id.cb_option_other);

            final ImageView imgChoicePS = step1OptionsView.findViewById(R.id.img_choice_checked_ps);
            final ImageView imgChoiceZBlender = step1OptionsView.findViewById(R.id.img_choice_checked_zblender);
            final ImageView imgChoiceMaya = step1OptionsView.findViewById(R.id.img_choice_checked_maya);
            final ImageView imgChoiceC4D = step1OptionsView.findViewById(R.id.img_choice_checked_c4d);
            final ImageView imgChoice3DMax = step1OptionsView.findViewById(R.id.img_choice_checked_3d_max);
            final ImageView imgChoiceOtherApp = step1OptionsView.findViewById(R.id.img_choice_checked_other);
            // The text box offers a typed answer in place of a box. onContactFocusChanged and
            // onStep1OptionChecked show how typing and ticking clear one another.
            final EditText editTextOtherApp = step1OptionsView.findViewById(R.id.edittext_other_app);

            //各个选项包含EditText焦点变化监听
            final ContactFocusListener contactFocusListener = new ContactFocusListener(
                    this, editTextOtherApp, checkboxPS, checkboxZBlender,
                    checkboxMaya, checkboxC4D, checkbox3DMax, checkboxOtherApp);
            //编辑框和复选框进行关联
            editTextOtherApp.setOnFocusChangeListener(contactFocusListener);

            //底部按钮根据输入的文本进行更新
            editTextOtherApp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming means input of only spaces reaches updateNextButton as an empty
                    // string.
                    updateNextButton(editTextOtherApp.getText().toString().trim());
                }
            });

            //各个选项处理
            final OptionCheckedListener optionCheckedListener = new OptionCheckedListener(
                    this, editTextOtherApp,
                    checkboxPS, checkboxZBlender, checkboxMaya, checkboxC4D, checkbox3DMax, checkboxOtherApp,
                    imgChoicePS, imgChoiceZBlender, imgChoiceMaya, imgChoiceC4D, imgChoice3DMax, imgChoiceOtherApp);
            // All six boxes share one listener object, built with every box and tick image, so a
            // change to one box can update the others.
            checkboxPS.setOnCheckedChangeListener(optionCheckedListener);
            checkboxZBlender.setOnCheckedChangeListener(optionCheckedListener);
            checkboxMaya.setOnCheckedChangeListener(optionCheckedListener);
            checkboxC4D.setOnCheckedChangeListener(optionCheckedListener);
            checkbox3DMax.setOnCheckedChangeListener(optionCheckedListener);
            checkboxOtherApp.setOnCheckedChangeListener(optionCheckedListener);
        } else {
            // On a revisit the views are already wired, so only the selection id is rebuilt from
            // the box states.
            final CheckBox checkboxPS = step1OptionsView.findViewById(R.id.cb_option_ps);
            final CheckBox checkboxZBlender = step1OptionsView.findViewById(R.id.cb_option_zblender);
            final CheckBox checkboxMaya = step1OptionsView.findViewById(R.id.cb_option_maya);
            final CheckBox checkboxC4D = step1OptionsView.findViewById(R.id.cb_option_c4d);
            final CheckBox checkbox3DMax = step1OptionsView.findViewById(R.id.cb_option_3d_max);
            final CheckBox checkboxOtherApp = step1OptionsView.findViewById(R.id.cb_option_other);

            // Boxes are tested in layout order, and the first checked one wins.
            if (checkboxPS.isChecked()) {
                selectedOptionId = checkboxPS.getId();
            } else if (checkboxZBlender.isChecked()) {
                selectedOptionId = checkboxZBlender.getId();
            } else if (checkboxMaya.isChecked()) {
                selectedOptionId = checkboxMaya.getId();
            } else if (checkboxC4D.isChecked()) {
                selectedOptionId = checkboxC4D.getId();
            } else if (checkbox3DMax.isChecked()) {
                selectedOptionId = checkbox3DMax.getId();
            } else if (checkboxOtherApp.isChecked()) {
                selectedOptionId = checkboxOtherApp.getId();
            }
        }

        // Every setupStep method assigns both fields on each call, including when it reuses cached
        // views.
        mMsgView = step1View;
        mChoiceView = step1OptionsView;
    }

    /**
     * Follows the same pattern as step 1, with four single-choice boxes and no text input. The
     * lambda passes every box and tick image to onStep2OptionChecked along with the changed
     * button.
     */
    private void setupStep2() {
        if (step2View == null) {
            step2View = View.inflate(activity, R.layout.item_question_step2_message, null);
        }

        if (step2OptionsView == null) {
            step2OptionsView = View.inflate(activity, R.layout.item_question_step2_choice, null);
            final CheckBox checkboxSatisfied = step2OptionsView.findViewById(R.id.cb_option_satisfied);
            final CheckBox checkboxStudy = step2OptionsView.findViewById(R.id.cb_option_study);
            final CheckBox checkboxFindJob = step2OptionsView.findViewById(R.id.cb_option_find_job);
            final CheckBox checkboxOther = step2OptionsView.findViewById(R.id.cb_option_step2_other);

            final ImageView imgChoiceChecked1 = step2OptionsView.findViewById(R.id.img_step2_choice_checked_1);
            final ImageView imgChoiceChecked2 = step2OptionsView.findViewById(R.id.img_step2_choice_checked_2);
            final ImageView imgChoiceChecked3 = step2OptionsView.findViewById(R.id.img_step2_choice_checked_3);
            final ImageView imgChoiceChecked4 = step2OptionsView.findViewById(R.id.img_step2_choice_checked_4);

            final CompoundButton.OnCheckedChangeListener optionCheckedListener = (buttonView, isChecked) ->
                    onStep2OptionChecked(checkboxSatisfied, checkboxStudy, checkboxFindJob, checkboxOther, imgChoiceChecked1,
                            imgChoiceChecked2, imgChoiceChecked3, imgChoiceChecked4, buttonView, isChecked);
            checkboxSatisfied.setOnCheckedChangeListener(optionCheckedListener);
            checkboxStudy.setOnCheckedChangeListener(optionCheckedListener);
            checkboxFindJob.setOnCheckedChangeListener(optionCheckedListener);
            checkboxOther.setOnCheckedChangeListener(optionCheckedListener);
        } else {
            // On a revisit only selectedOptionId is rebuilt, and the first checked box in order
            // wins.
            final CheckBox checkboxSatisfied = step2OptionsView.findViewById(R.id.cb_option_satisfied);
            final CheckBox checkboxStudy = step2OptionsView.findViewById(R.id.cb_option_study);
            final CheckBox checkboxFindJob = step2OptionsView.findViewById(R.id.cb_option_find_job);
            final CheckBox checkboxOther = step2OptionsView.findViewById(R.id.cb_option_step2_other);

            if (checkboxSatisfied.isChecked()) {
                selectedOptionId = checkboxSatisfied.getId();
            } else if (checkboxStudy.isChecked()) {
                selectedOptionId = checkboxStudy.getId();
            } else if (checkboxFindJob.isChecked()) {
                selectedOptionId = checkboxFindJob.getId();
            } else if (checkboxOther.isChecked()) {
                selectedOptionId = checkboxOther.getId();
            }
        }

        mMsgView = step2View;
        mChoiceView = step2OptionsView;
    }

    /**
     * Step 3 is multi-choice, so it has no revisit branch. It never reads or writes
     * selectedOptionId, and its handler recomputes the whole answer from all four boxes each time
     * one changes.
     */
    private void setupStep3() {
        if (step3View == null) {
            step3View = View.inflate(activity, R.layout.item_question_step3_message, null);
        }

        if (step3OptionsView == null) {
            step3OptionsView = View.inflate(activity, R.layout.item_question_step3_choice, null);
            final CheckBox checkboxTechCG = step3OptionsView.findViewById(R.id.cb_option_tech_cg);
            final CheckBox checkboxRec = step3OptionsView.findViewById(R.id.cb_option_rec);
            final CheckBox checkboxInstruction = step3OptionsView.findViewById(R.id.cb_option_instruction);
            final CheckBox checkboxAnswer = step3OptionsView.findViewById(R.id.cb_option_answer);

            final ImageView imgChoiceChecked1 = step3OptionsView.findViewById(R.id.img_step3_choice_checked_1);
            final ImageView imgChoiceChecked2 = step3OptionsView.findViewById(R.id.img_step3_choice_checked_2);
            final ImageView imgChoiceChecked3 = step3OptionsView.findViewById(R.id.img_step3_choice_checked_3);
            final ImageView imgChoiceChecked4 = step3OptionsView.findViewById(R.id.img_step3_choice_checked_4);

            final CompoundButton.OnCheckedChangeListener optionCheckedListener = (buttonView, isChecked) ->
                    onStep3OptionChecked(imgChoiceChecked1, imgChoiceChecked2, imgChoiceChecked3, imgChoiceChecked4,
                            checkboxTechCG, checkboxRec, checkboxInstruction, checkboxAnswer, buttonView, isChecked);
            checkboxTechCG.setOnCheckedChangeListener(optionCheckedListener);
            checkboxRec.setOnCheckedChangeListener(optionCheckedListener);
            checkboxInstruction.setOnCheckedChangeListener(optionCheckedListener);
            checkboxAnswer.setOnCheckedChangeListener(optionCheckedListener);
        }

        mMsgView = step3View;
        mChoiceView = step3OptionsView;
    }

    /**
     * Step 4 picks a contact channel. Three of its four boxes reveal editTextContact, whose text
     * becomes the answer; the fourth box answers with its own label.
     */
    private void setupStep4() {
        if (step4View == null) {
            step4View = View.inflate(activity, R.layout.item_question_step4_message, null);
        }

        if (step4OptionsView == null) {
            step4OptionsView = View.inflate(activity, R.layout.item_question_step4_choice, null);

            final CheckBox checkboxWechat = step4OptionsView.findViewById(R.id.cb_option_wechat);
            final CheckBox checkboxQQ = step4OptionsView.findViewById(R.id.cb_option_qq);
            final CheckBox checkboxPhone = step4OptionsView.findViewById(R.id.cb_option_phone);
            final CheckBox checkboxNoPreference = step4OptionsView.findViewById(R.id.cb_option_no_preference);

            final ImageView imgChoiceChecked1 = step4OptionsView.findViewById(R.id.img_step4_choice_checked_1);
            final ImageView imgChoiceChecked2 = step4OptionsView.findViewById(R.id.img_step4_choice_checked_2);
            final ImageView imgChoiceChecked3 = step4OptionsView.findViewById(R.id.img_step4_choice_checked_3);
            final ImageView imgChoiceChecked4 = step4OptionsView.findViewById(R.id.img_step4_choice_checked_4);

            final EditText editTextContact = step4OptionsView.findViewById(R.id.edittext_contact);
            // The watcher fires on every edit, including the setText("") done when the fourth box
            // is chosen, and passes the trimmed contact text on.
            editTextContact.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateNextButton(editTextContact.getText().toString().trim());
                }
            });

            // In the argument order, editTextContact sits after the first tick image, matching the
            // parameter order of forwardContactChoiceChecked and onContactChoiceChecked.
            final ChoiceCheckedListener optionCheckedListener = new ChoiceCheckedListener(
                    this, checkboxWechat, checkboxQQ, checkboxPhone, checkboxNoPreference, imgChoiceChecked1,
                    editTextContact, imgChoiceChecked2, imgChoiceChecked3, imgChoiceChecked4);
            checkboxWechat.setOnCheckedChangeListener(optionCheckedListener);
            checkboxQQ.setOnCheckedChangeListener(optionCheckedListener);
            checkboxPhone.setOnCheckedChangeListener(optionCheckedListener);
            checkboxNoPreference.setOnCheckedChangeListener(optionCheckedListener);
        } else {
            // On a revisit only selectedOptionId is rebuilt, with the first checked box in order
            // winning.
            final CheckBox checkboxWechat = step4OptionsView.findViewById(R.id.cb_option_wechat);
            final CheckBox checkboxQQ = step4OptionsView.findViewById(R.id.cb_option_qq);
            final CheckBox checkboxPhone = step4OptionsView.findViewById(R.id.cb_option_phone);
            final CheckBox checkboxNoPreference = step4OptionsView.findViewById(R.id.cb_option_no_preference);

            if (checkboxWechat.isChecked()) {
                selectedOptionId = checkboxWechat.getId();
            } else if (checkboxQQ.isChecked()) {
                selectedOptionId = checkboxQQ.getId();
            } else if (checkboxPhone.isChecked()) {
                selectedOptionId = checkboxPhone.getId();
            } else if (checkboxNoPreference.isChecked()) {
                selectedOptionId = checkboxNoPreference.getId();
            }
        }

        mMsgView = step4View;
        mChoiceView = step4OptionsView;
    }

    /**
     * Chooses between two versions of step 5 using cityStepEnabled as step 3 left it. Both
     * versions are cached separately, so changing step-3 answers and coming back shows each
     * version in its prior state.
     */
    private void setupStep5() {
        if (cityStepEnabled) {
            if (cityMessageView == null) {
                cityMessageView = View.inflate(activity, R.layout.item_question_step5_message_city, null);
            }
            mMsgView = cityMessageView;

            if (cityListView == null) {
                cityListView = View.inflate(activity, R.layout.item_question_step5_choice_city, null);
                RecyclerView recyclerView = cityListView.findViewById(R.id.recyclerview_city);
                // With four columns, the 13 cities below fill three full rows of four (12 cells)
                // and one cell of a fourth row.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                // Grid lines between cells use the item_line_space dimension in both directions
                // and the bg_line_3 colour, set through chained setters.
                recyclerView.addItemDecoration(new GridDividerDecoration(activity).setVerticalSpacing(R.dimen.item_line_space)
                        .setHorizontalSpacing(R.dimen.item_line_space).setColor(R.color.bg_line_3));

                final CityAdapter cityAdapter = new CityAdapter(activity);
                recyclerView.setAdapter(cityAdapter);
                // The city names are fixed in code. The chosen name itself, not its position,
                // becomes the answer through onCitySelected.
                List<String> cityList = new ArrayList<>();
                cityList.add("广州");
                cityList.add("北京");
                cityList.add("上海");
                cityList.add("深圳");
                cityList.add("杭州");
                cityList.add("南京");
                cityList.add("厦门");
                cityList.add("成都");
                cityList.add("重庆");
                cityList.add("武汉");
                cityList.add("青岛");
                cityList.add("郑州");
                cityList.add("西安");

                cityAdapter.setData(cityList);
                // cityAdapter is captured so the click handler can mark the selection and read the
                // item text.
                cityAdapter.setOnItemClickListener((view, position) -> onCitySelected(cityAdapter, view, position));
            }
            // The city version never touches selectedOptionId; the selection is handed to
            // cityAdapter through setSelectedPosition instead.
            mChoiceView = cityListView;
        } else {
            if (step5View == null) {
                step5View = View.inflate(activity, R.layout.item_question_step5_message_time, null);
            }
            mMsgView = step5View;

            // Time version: four single-choice boxes handled by onStep5OptionChecked, with the
            // same revisit logic as steps 1, 2 and 4.
            if (step5OptionsView == null) {
                step5OptionsView = View.inflate(activity, R.layout.item_question_step5_choice_time, null);
                final CheckBox checkboxYear = step5OptionsView.findViewById(R.id.cb_option_year);
                final CheckBox checkboxHalfYear = step5OptionsView.findViewById(R.id.cb_option_half_year);
                final CheckBox checkboxFewMonth = step5OptionsView.findViewById(R.id.cb_option_few_month);
                final CheckBox checkboxNone = step5OptionsView.findViewById(R.id.cb_option_none);

                final ImageView imgChoiceChecked1 = step5OptionsView.findViewById(R.id.img_step5_choice_checked_1);
                final ImageView imgChoiceChecked2 = step5OptionsView.findViewById(R.id.img_step5_choice_checked_2);
                final ImageView imgChoiceChecked3 = step5OptionsView.findViewById(R.id.img_step5_choice_checked_3);
                final ImageView imgChoiceChecked4 = step5OptionsView.findViewById(R.id.img_step5_choice_checked_4);

                final CompoundButton.OnCheckedChangeListener optionCheckedListener = (buttonView, isChecked) ->
                        onStep5OptionChecked(checkboxYear, checkboxHalfYear, checkboxFewMonth, checkboxNone,
                                imgChoiceChecked1, imgChoiceChecked2, imgChoiceChecked3, imgChoiceChecked4,
                                buttonView, isChecked);
                checkboxYear.setOnCheckedChangeListener(optionCheckedListener);
                checkboxHalfYear.setOnCheckedChangeListener(optionCheckedListener);
                checkboxFewMonth.setOnCheckedChangeListener(optionCheckedListener);
                checkboxNone.setOnCheckedChangeListener(optionCheckedListener);
            } else {
                final CheckBox checkboxYear = step5OptionsView.findViewById(R.id.cb_option_year);
                final CheckBox checkboxHalfYear = step5OptionsView.findViewById(R.id.cb_option_half_year);
                final CheckBox checkboxFewMonth = step5OptionsView.findViewById(R.id.cb_option_few_month);
                final CheckBox checkboxNone = step5OptionsView.findViewById(R.id.cb_option_none);

                if (checkboxYear.isChecked()) {
                    selectedOptionId = checkboxYear.getId();
                } else if (checkboxHalfYear.isChecked()) {
                    selectedOptionId = checkboxHalfYear.getId();
                } else if (checkboxFewMonth.isChecked()) {
                    selectedOptionId = checkboxFewMonth.getId();
                } else if (checkboxNone.isChecked()) {
                    selectedOptionId = checkboxNone.getId();
                }
            }
            mChoiceView = step5OptionsView;
        }
    }

    /**
     * The last step shows only a message. mChoiceView is set to null so step 5's option view does
     * not stay assigned.
     */
    private void setupStep6() {
        if (step6View == null) {
            step6View = View.inflate(activity, R.layout.item_question_step6_message, null);
        }
        mMsgView = step6View;
        mChoiceView = null;
    }

    /**
     * Handles focus changes on the step-1 text box. On gaining focus, the hint is blanked, the
     * checked box is unchecked and the typed text becomes the answer. On losing focus, only the
     * hint string resource is restored, and the answer and boxes stay as they were.
     */
    private void onContactFocusChanged(EditText editText, CheckBox checkboxPS, CheckBox checkboxZBlender, CheckBox checkboxMaya,
                                       CheckBox checkboxC4D, CheckBox checkbox3DMax, CheckBox checkboxOtherApp, View view, boolean hasFocus) {
        if (hasFocus) {
            editText.setHint("");
            // The id is copied and the field zeroed before unchecking. Any uncheck handling that
            // compares the box's id with selectedOptionId therefore finds no match, and the text
            // update below sets the answer.
            int clearedOptionId = selectedOptionId;
            selectedOptionId = 0;
            switch (clearedOptionId) {
                case R.id.cb_option_ps:
                    checkboxPS.setChecked(false);
                    break;
                case R.id.cb_option_zblender:
                    checkboxZBlender.setChecked(false);
                    break;
                case R.id.cb_option_maya:
                    checkboxMaya.setChecked(false);
                    break;
                case R.id.cb_option_c4d:
                    checkboxC4D.setChecked(false);
                    break;
                case R.id.cb_option_3d_max:
                    checkbox3DMax.setChecked(false);
                    break;
                case R.id.cb_option_other:
                    checkboxOtherApp.setChecked(false);
                    break;
                default:
                    break;
            }
            // Example: a box holding "  abc " passes "abc", and an empty box passes "".
            updateNextButton(editText.getText().toString().trim());
        } else {
            editText.setHint(R.string.l_nb_main_tv_course_15);
        }
    }

    /**
     * Single-choice handler for step 1, called with the box whose state changed. Checking a box
     * empties and unfocuses the text box, swaps the previous box out and shows the tick.
     * Unchecking hides the tick and clears the answer only if that box is the current choice.
     */
    private void onStep1OptionChecked(EditText editTextOtherApp, CheckBox checkboxPS, CheckBox checkboxZBlender, CheckBox checkboxMaya,
                                      CheckBox checkboxC4D, CheckBox checkbox3DMax, CheckBox checkboxOtherApp,
                                      ImageView imgChoicePS, ImageView imgChoiceZBlender, ImageView imgChoiceMaya,
                                      ImageView imgChoiceC4D, ImageView imgChoice3DMax, ImageView imgChoiceOtherApp,
                                      CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //选中任一选项时，清空输入框内容并隐藏键盘
            editTextOtherApp.setText("");
            editTextOtherApp.clearFocus();
            AppHelper.hideKeyboardForView(activity, editTextOtherApp);

            // The new id is stored before the old box is unchecked, so an uncheck that comes back
            // here sees unequal ids and only hides the old tick. Example: box A checked, then box
            // B tapped. cleared holds A's id, the field takes B's id, A is unchecked, and the
            // answer becomes B's label.
            int clearedOptionId = selectedOptionId;
            selectedOptionId = buttonView.getId();
            // This check keeps the handler from unchecking the box that was just checked when the
            // stored id already names it.
            if (clearedOptionId != selectedOptionId) {
                switch (clearedOptionId) {
                    case R.id.cb_option_ps:
                        checkboxPS.setChecked(false);
                        break;
                    case R.id.cb_option_zblender:
                        checkboxZBlender.setChecked(false);
                        break;
                    case R.id.cb_option_maya:
                        checkboxMaya.setChecked(false);
                        break;
                    case R.id.cb_option_c4d:
                        checkboxC4D.setChecked(false);
                        break;
                    case R.id.cb_option_3d_max:
                        checkbox3DMax.setChecked(false);
                        break;
                    case R.id.cb_option_other:
                        checkboxOtherApp.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
            // The box's label text, not its id, becomes the answer.
            updateNextButton(buttonView.getText().toString());

            // Each box has its own tick image, and this switch maps the box to it so the image
            // mirrors the checked state.
            switch (buttonView.getId()) {
                case R.id.cb_option_ps:
                    imgChoicePS.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_zblender:
                    imgChoiceZBlender.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_maya:
                    imgChoiceMaya.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_c4d:
                    imgChoiceC4D.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_3d_max:
                    imgChoice3DMax.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_other:
                    imgChoiceOtherApp.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // Only unchecking the recorded choice clears the answer. An uncheck caused by
            // switching boxes arrives after selectedOptionId already names the new box, so it
            // falls through to hiding the tick.
            if (buttonView.getId() == selectedOptionId) {
                updateNextButton(null);
                selectedOptionId = 0;
            }

            // The tick is hidden for any unchecked box, whether or not it was the recorded choice.
            switch (buttonView.getId()) {
                case R.id.cb_option_ps:
                    imgChoicePS.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_zblender:
                    imgChoiceZBlender.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_maya:
                    imgChoiceMaya.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_c4d:
                    imgChoiceC4D.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_3d_max:
                    imgChoice3DMax.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_other:
                    imgChoiceOtherApp.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the same single-choice logic as step 1 but without a text box: store the new id,
     * uncheck the old box, pass the label on, then show or hide the tick.
     */
    private void onStep2OptionChecked(CheckBox checkboxSatisfied, CheckBox checkboxStudy, CheckBox checkboxFindJob,
                                      CheckBox checkboxOther, ImageView imgChoiceChecked1, ImageView imgChoiceChecked2,
                                      ImageView imgChoiceChecked3, ImageView imgChoiceChecked4, CompoundButton buttonView,
                                      boolean isChecked) {
        if (isChecked) {
            // Example: the first box is checked and then the third is tapped. cleared holds the
            // first id and the field takes the third. Unchecking the first box re-enters this
            // method through the lambda with isChecked false. That call sees unequal ids and only
            // hides tick 1, so the answer stays the third label.
            int clearedOptionId = selectedOptionId;
            selectedOptionId = buttonView.getId();
            if (clearedOptionId != selectedOptionId) {
                switch (clearedOptionId) {
                    case R.id.cb_option_satisfied:
                        checkboxSatisfied.setChecked(false);
                        break;
                    case R.id.cb_option_study:
                        checkboxStudy.setChecked(false);
                        break;
                    case R.id.cb_option_find_job:
                        checkboxFindJob.setChecked(false);
                        break;
                    case R.id.cb_option_step2_other:
                        checkboxOther.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
            updateNextButton(buttonView.getText().toString());
            switch (buttonView.getId()) {
                case R.id.cb_option_satisfied:
                    imgChoiceChecked1.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_study:
                    imgChoiceChecked2.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_find_job:
                    imgChoiceChecked3.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_step2_other:
                    imgChoiceChecked4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            if (buttonView.getId() == selectedOptionId) {
                updateNextButton(null);
                selectedOptionId = 0;
            }
            switch (buttonView.getId()) {
                case R.id.cb_option_satisfied:
                    imgChoiceChecked1.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_study:
                    imgChoiceChecked2.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_find_job:
                    imgChoiceChecked3.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_step2_other:
                    imgChoiceChecked4.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Multi-choice handler. It toggles the tick for the changed box, then rebuilds the whole
     * answer from all four boxes, so the order of taps does not affect the result.
     */
    private void onStep3OptionChecked(ImageView imgChoiceChecked1, ImageView imgChoiceChecked2, ImageView imgChoiceChecked3,
                                      ImageView imgChoiceChecked4, CheckBox checkboxTechCG, CheckBox checkboxRec,
                                      CheckBox checkboxInstruction, CheckBox checkboxAnswer, CompoundButton buttonView,
                                      boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_option_tech_cg:
                    imgChoiceChecked1.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_rec:
                    imgChoiceChecked2.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_instruction:
                    imgChoiceChecked3.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_answer:
                    imgChoiceChecked4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            switch (buttonView.getId()) {
                case R.id.cb_option_tech_cg:
                    imgChoiceChecked1.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_rec:
                    imgChoiceChecked2.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_instruction:
                    imgChoiceChecked3.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_answer:
                    imgChoiceChecked4.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        //选中前两项之一时，第五步改为选择城市
        cityStepEnabled = false;
        // The answer lists the positions 1 to 4 of the checked boxes, joined by commas in box
        // order. Example: first and third checked gives "1,3" with cityStepEnabled true; only the
        // fourth checked gives "4" with it false.
        StringBuilder sb = new StringBuilder();
        if (checkboxTechCG.isChecked()) {
            cityStepEnabled = true;
            sb.append("1,");
        }
        if (checkboxRec.isChecked()) {
            cityStepEnabled = true;
            sb.append("2,");
        }
        if (checkboxInstruction.isChecked()) {
            sb.append("3,");
        }
        if (checkboxAnswer.isChecked()) {
            sb.append("4,");
        }
        // The trailing comma is dropped. With no boxes checked the builder stays empty, so "" is
        // passed rather than null.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        updateNextButton(sb.toString());
    }

    /**
     * Single-choice handler for step 4. Besides swapping out the old box, each checked box sets
     * contactType. The first three boxes show the contact field with their own hint and pass its
     * trimmed text on; the fourth hides and empties the field and passes its label.
     */
    private void onContactChoiceChecked(CheckBox checkboxWechat, CheckBox checkboxQQ, CheckBox checkboxPhone,
                                        CheckBox checkboxNoPreference, ImageView imgChoiceChecked1, EditText editTextContact,
                                        ImageView imgChoiceChecked2, ImageView imgChoiceChecked3, ImageView imgChoiceChecked4,
                                        CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            // The new id is stored before the old box is unchecked, as in the other single-choice
            // handlers.
            int clearedOptionId = selectedOptionId;
            selectedOptionId = buttonView.getId();
            if (clearedOptionId != selectedOptionId) {
                switch (clearedOptionId) {
                    case R.id.cb_option_wechat:
                        checkboxWechat.setChecked(false);
                        break;
                    case R.id.cb_option_qq:
                        checkboxQQ.setChecked(false);
                        break;
                    case R.id.cb_option_phone:
                        checkboxPhone.setChecked(false);
                        break;
                    case R.id.cb_option_no_preference:
                        checkboxNoPreference.setChecked(false);
                        break;
                    default:
                        break;
                }
            }

            // Each case sets contactType together with the field's visibility and hint, so
            // submitAnswers can later map the typed text to the matching request field.
            switch (buttonView.getId()) {
                case R.id.cb_option_wechat:
                    imgChoiceChecked1.setVisibility(View.VISIBLE);
                    editTextContact.setVisibility(View.VISIBLE);
                    editTextContact.setHint("输入你的微信号");
                    // The field keeps its text when switching among the first three boxes, so what
                    // was typed stays as the answer under the new channel and hint.
                    updateNextButton(editTextContact.getText().toString().trim());
                    contactType=1;
                    break;
                case R.id.cb_option_qq:
                    imgChoiceChecked2.setVisibility(View.VISIBLE);
                    editTextContact.setVisibility(View.VISIBLE);
                    editTextContact.setHint("输入你的QQ号");
                    updateNextButton(editTextContact.getText().toString().trim());
                    contactType=2;
                    break;
                case R.id.cb_option_phone:
                    imgChoiceChecked3.setVisibility(View.VISIBLE);
                    editTextContact.setVisibility(View.VISIBLE);
                    editTextContact.setHint("请输入你的称呼+手机号");
                    updateNextButton(editTextContact.getText().toString().trim());
                    contactType=3;
                    break;
                case R.id.cb_option_no_preference:
                    imgChoiceChecked4.setVisibility(View.VISIBLE);
                    // Clearing the text fires the watcher with "". The label update two lines down
                    // runs after it and wins.
                    AppHelper.hideKeyboard(activity);
                    editTextContact.setText("");
                    editTextContact.setVisibility(View.GONE);
                    updateNextButton(buttonView.getText().toString());
                    contactType=4;
                    break;
                default:
                    break;
            }
        } else {
            // Unchecking the current box clears the answer and hides the field and the keyboard;
            // contactType keeps its last value.
            if (buttonView.getId() == selectedOptionId) {
                updateNextButton(null);
                editTextContact.setVisibility(View.GONE);
                selectedOptionId = 0;
                AppHelper.hideKeyboard(activity);
            }
            switch (buttonView.getId()) {
                case R.id.cb_option_wechat:
                    imgChoiceChecked1.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_qq:
                    imgChoiceChecked2.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_phone:
                    imgChoiceChecked3.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_no_preference:
                    imgChoiceChecked4.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For a city click, the adapter is told which position is selected, and the name at that
     * position becomes the answer.
     */
    private void onCitySelected(CityAdapter cityAdapter, View view, int position) {
        cityAdapter.setSelectedPosition(position);
        updateNextButton(cityAdapter.getItem(position));
    }

    /**
     * Single-choice handler for the time version of step 5. It works like step 2's handler, with
     * its own ids and tick images.
     */
    private void onStep5OptionChecked(CheckBox checkboxYear, CheckBox checkboxHalfYear, CheckBox checkboxFewMonth,
                                      CheckBox checkboxNone, ImageView imgChoiceChecked1, ImageView imgChoiceChecked2,
                                      ImageView imgChoiceChecked3, ImageView imgChoiceChecked4, CompoundButton buttonView,
                                      boolean isChecked) {
        if (isChecked) {
            int clearedOptionId = selectedOptionId;
            selectedOptionId = buttonView.getId();
            if (clearedOptionId != selectedOptionId) {
                switch (clearedOptionId) {
                    case R.id.cb_option_year:
                        checkboxYear.setChecked(false);
                        break;
                    case R.id.cb_option_half_year:
                        checkboxHalfYear.setChecked(false);
                        break;
                    case R.id.cb_option_few_month:
                        checkboxFewMonth.setChecked(false);
                        break;
                    case R.id.cb_option_none:
                        checkboxNone.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
            updateNextButton(buttonView.getText().toString());
            switch (buttonView.getId()) {
                case R.id.cb_option_year:
                    imgChoiceChecked1.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_half_year:
                    imgChoiceChecked2.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_few_month:
                    imgChoiceChecked3.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_option_none:
                    imgChoiceChecked4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            if (buttonView.getId() == selectedOptionId) {
                updateNextButton(null);
                selectedOptionId = 0;
            }
            switch (buttonView.getId()) {
                case R.id.cb_option_year:
                    imgChoiceChecked1.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_half_year:
                    imgChoiceChecked2.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_few_month:
                    imgChoiceChecked3.setVisibility(View.GONE);
                    break;
                case R.id.cb_option_none:
                    imgChoiceChecked4.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the collected answers once. The submitting guard drops calls while a request is
     * pending, and onFinish clears it.
     */
    private void submitAnswers() {
        if(submitting){
            return;
        }
        // The answers are serialized to JSON and logged before the request is built.
        DebugLog.logError(JsonUtils.toJson(mAnswers));
        // The flag is raised before the request is built, so a second call at any point after this
        // returns at the guard.
        submitting = true;
        // The request takes the session's check code in its constructor and the user id through a
        // setter.
        NewbieParadiseSaveUserInformationReq  request = new NewbieParadiseSaveUserInformationReq(UserSession.getInstance().getCheckCode());
        request.setUserId(UserSession.getInstance().getUserId());
        // Entries are read by position. The entry at index 3 is routed by contactType, and with
        // contactType 4 or 0 no contact field is set.
        request.setSubject(mAnswers.get(0));
        request.setLearningTarget(mAnswers.get(1));
        request.setLearningMethod(mAnswers.get(2));
        // contactType values 1, 2 and 3 choose the three contact setters in the order of the
        // step-4 boxes.
        if(contactType==1){
            request.setWechat(mAnswers.get(3));
        }else if(contactType==2){
            request.setQq(mAnswers.get(3));
        }else if(contactType==3){
            request.setMobileNo(mAnswers.get(3));
        }
        // Index 4 goes to setAreaSchool when step 5 showed cities and to setLearnTime otherwise,
        // mirroring the branch in setupStep5.
        if(cityStepEnabled){
            request.setAreaSchool(mAnswers.get(4));
        }else{
            request.setLearnTime(mAnswers.get(4));
        }

        RemoteApi.getInstance().newbieParadiseSaveUserInformation(request, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The success toast, the three bus posts and finish run only when
                // handleResponseCode accepts the response; otherwise the activity stays open.
                if (CommonActions.handleResponseCode(activity, response)) {
                    showShortToast("新手乐园问卷填写完成");
                    AppDataManager.getInstance().post("finish_check_in",0);
                    AppDataManager.getInstance().post("newbie_paradise_receive_questionnaire_gift",CommunityEvents.value);
                    AppDataManager.getInstance().post("home_refresh_novice_paradise",CommunityEvents.value);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // Clearing the flag here re-enables submission once the callback reports the
                // request done, and the loading view is hidden together with it.
                submitting=false;
                hideLoading();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(activity,message);
            }
        },bindToLifecycle());
    }

    /**
     * Calls nextStep once before adding the buttons, then registers the step buttons for
     * totalSteps steps. The first button goes back, and the second either submits on the last step
     * or advances.
     */
    @Override
    protected void bindEvents() {
        super.bindEvents();
        nextStep();
        addOptionButtons(totalSteps, new OnStepActionListener() {
            @Override
            public void onFirstOptionClick() {
                previousStep();
            }

            @Override
            public void onSecondOptionClick() {
                // mStepIndex equal to totalSteps (6) means the message-only final step is showing,
                // so the second button submits.
                if (mStepIndex == totalSteps) {
                    submitAnswers();
                } else {
                    // Zeroing the id before advancing leaves the next step's first check with
                    // nothing to uncheck. A revisited step rebuilds the id in its own setup
                    // method.
                    selectedOptionId = 0;
                    nextStep();
                }
            }
        });
    }

    /**
     * Returns the voice clip for the current step. Step 5's clip follows cityStepEnabled, and any
     * index outside 1 to 6 gets 0.
     */
    @Override
    protected int getVoiceRes() {
        switch (mStepIndex) {
            case 1:
                return R.raw.question_step1;
            case 2:
                return R.raw.question_step2;
            case 3:
                return R.raw.question_step3;
            case 4:
                return R.raw.question_step4;
            case 5:
                return cityStepEnabled ? R.raw.question_step5_city : R.raw.question_step5_time;
            case 6:
                return R.raw.question_step6;
            default:
                break;
        }
        return 0;
    }

    /**
     * Dispatches to the setup method for mStepIndex. Each one assigns mMsgView and mChoiceView,
     * and an index outside 1 to 6 leaves both as they were.
     */
    @Override
    protected void setupStepContent() {
        switch (mStepIndex) {
            case 1:
                setupStep1();
                break;
            case 2:
                setupStep2();
                break;
            case 3:
                setupStep3();
                break;
            case 4:
                setupStep4();
                break;
            case 5:
                setupStep5();
                break;
            case 6:
                setupStep6();
                break;
            default:
                break;
        }
    }

    /**
     * Starts this activity through the BaseActivity helper with the given context.
     */
    public static void start(Context context) {
        BaseActivity.startActivity(context, QuestionnaireActivity.class);
    }

    /**
     * These public static forwarders let code outside the class reach the private handlers on a
     * given activity instance. Every argument is passed through unchanged.
     */
    public static void forwardContactFocusChanged(QuestionnaireActivity activity, EditText editText, CheckBox checkboxPS, CheckBox checkboxZBlender, CheckBox checkboxMaya,
                                           CheckBox checkboxC4D, CheckBox checkbox3DMax, CheckBox checkboxOtherApp, View view, boolean hasFocus) {
        activity.onContactFocusChanged(editText, checkboxPS, checkboxZBlender, checkboxMaya, checkboxC4D, checkbox3DMax, checkboxOtherApp, view, hasFocus);
    }

    /**
     * Forwards to onStep1OptionChecked; b carries the new checked state.
     */
    public static void forwardStep1OptionChecked(QuestionnaireActivity activity, EditText editTextOtherApp, CheckBox checkboxPS, CheckBox checkboxZBlender, CheckBox checkboxMaya,
                                          CheckBox checkboxC4D, CheckBox checkbox3DMax, CheckBox checkboxOtherApp,
                                          ImageView imgChoicePS, ImageView imgChoiceZBlender, ImageView imgChoiceMaya,
                                          ImageView imgChoiceC4D, ImageView imgChoice3DMax, ImageView imgChoiceOtherApp,
                                          CompoundButton buttonView, boolean b) {
        activity.onStep1OptionChecked(editTextOtherApp, checkboxPS, checkboxZBlender, checkboxMaya, checkboxC4D,
                checkbox3DMax, checkboxOtherApp, imgChoicePS, imgChoiceZBlender, imgChoiceMaya, imgChoiceC4D,
                imgChoice3DMax, imgChoiceOtherApp, buttonView, b);
    }

    /**
     * Forwards to onContactChoiceChecked with the same argument order.
     */
    public static void forwardContactChoiceChecked(QuestionnaireActivity activity, CheckBox checkboxWechat,
                                            CheckBox checkboxQQ, CheckBox checkboxPhone, CheckBox checkboxNoPreference,
                                            ImageView imgChoiceChecked1, EditText editTextContact,
                                            ImageView imgChoiceChecked2, ImageView imgChoiceChecked3,
                                            ImageView imgChoiceChecked4, CompoundButton buttonView,
                                            boolean isChecked) {
        activity.onContactChoiceChecked(checkboxWechat, checkboxQQ, checkboxPhone, checkboxNoPreference,
                imgChoiceChecked1, editTextContact, imgChoiceChecked2, imgChoiceChecked3, imgChoiceChecked4,
                buttonView, isChecked);
    }

    /**
     * Returns the step images for 1 to 5, with step 5 using one image for both versions. Step 6 or
     * any other index falls through to the step-6 image.
     */
    @Override
    protected int getStepImageRes() {
        switch (mStepIndex) {
            case 1:
                return R.drawable.img_questionnaire_step_1;
            case 2:
                return R.drawable.img_questionnaire_step_2;
            case 3:
                return R.drawable.img_questionnaire_step_3;
            case 4:
                return R.drawable.img_questionnaire_step_4;
            case 5:
                return R.drawable.img_questionnaire_step_5;
            default:
                break;
        }
        return R.drawable.img_questionnaire_step_6;
    }
}
