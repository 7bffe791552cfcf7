/*
 * Forwards every check change of the four contact boxes to
 * QuestionnaireActivity.forwardContactChoiceChecked, together with the activity, the boxes, their
 * check-mark images and the contact field this listener was built with. Beyond those references
 * the listener keeps no state of its own.
 */
package questionnaire;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvelix.cgxueba.view.question_step.QuestionnaireActivity;

/**
 * Step 4's contact options (single choice, with the contact field): each check change goes to the
 * questionnaire.
 */
public class ChoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final QuestionnaireActivity activity;
    private final CheckBox checkboxWechat, checkboxQQ, checkboxPhone, checkboxNoPreference;
    private final ImageView imgChoiceChecked1, imgChoiceChecked2, imgChoiceChecked3, imgChoiceChecked4;
    private final EditText editTextContact;

    /**
     * The parameter order differs from the field grouping: the first image comes before the
     * contact field and the other three images come after it, so callers must pass the arguments
     * in exactly this order.
     */
    public ChoiceCheckedListener(QuestionnaireActivity activity, CheckBox checkboxWechat, CheckBox checkboxQQ,
                                 CheckBox checkboxPhone, CheckBox checkboxNoPreference, ImageView imgChoiceChecked1,
                                 EditText editTextContact, ImageView imgChoiceChecked2, ImageView imgChoiceChecked3,
                                 ImageView imgChoiceChecked4) {
        this.activity = activity;
        this.checkboxWechat = checkboxWechat;
        this.checkboxQQ = checkboxQQ;
        this.checkboxPhone = checkboxPhone;
        this.checkboxNoPreference = checkboxNoPreference;
        this.imgChoiceChecked1 = imgChoiceChecked1;
        this.editTextContact = editTextContact;
        this.imgChoiceChecked2 = imgChoiceChecked2;
        this.imgChoiceChecked3 = imgChoiceChecked3;
        this.imgChoiceChecked4 = imgChoiceChecked4;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box that changed and its new state go last, after the fixed views, so one instance
        // can be set on every box and the static call still learns which box fired.
        QuestionnaireActivity.forwardContactChoiceChecked(activity, checkboxWechat, checkboxQQ, checkboxPhone,
                checkboxNoPreference, imgChoiceChecked1, editTextContact, imgChoiceChecked2, imgChoiceChecked3,
                imgChoiceChecked4, buttonView, isChecked);
    }
}
