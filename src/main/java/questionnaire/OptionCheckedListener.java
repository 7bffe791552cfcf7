/*
 * Forwards every check change of the six software boxes to
 * QuestionnaireActivity.forwardStep1OptionChecked, together with the activity, the other-app
 * field, the boxes and their six images. The listener holds only those references, so the same
 * instance can be set on every box.
 */
package questionnaire;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvelix.cgxueba.view.question_step.QuestionnaireActivity;

/**
 * Step 1's software options (single choice): each check change goes to the questionnaire.
 */
public class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final QuestionnaireActivity activity;
    private final EditText editTextOtherApp;
    /**
     * The boxes are kept and passed in the order PS, ZBlender, Maya, C4D, 3DMax, OtherApp.
     */
    private final CheckBox checkboxPS, checkboxZBlender, checkboxMaya, checkboxC4D, checkbox3DMax, checkboxOtherApp;
    /**
     * The images follow the same PS-to-OtherApp order as the boxes.
     */
    private final ImageView imgChoicePS, imgChoiceZBlender, imgChoiceMaya, imgChoiceC4D, imgChoice3DMax, imgChoiceOtherApp;

    /**
     * Unlike ChoiceCheckedListener, the constructor takes the text field second, then all six
     * boxes, then all six images, so the arguments must be passed in that grouping.
     */
    public OptionCheckedListener(QuestionnaireActivity activity, EditText editTextOtherApp,
                                 CheckBox checkboxPS, CheckBox checkboxZBlender, CheckBox checkboxMaya,
                                 CheckBox checkboxC4D, CheckBox checkbox3DMax, CheckBox checkboxOtherApp,
                                 ImageView imgChoicePS, ImageView imgChoiceZBlender, ImageView imgChoiceMaya,
                                 ImageView imgChoiceC4D, ImageView imgChoice3DMax, ImageView imgChoiceOtherApp) {
        this.activity = activity;
        this.editTextOtherApp = editTextOtherApp;
        this.checkboxPS = checkboxPS;
        this.checkboxZBlender = checkboxZBlender;
        this.checkboxMaya = checkboxMaya;
        this.checkboxC4D = checkboxC4D;
        this.checkbox3DMax = checkbox3DMax;
        this.checkboxOtherApp = checkboxOtherApp;
        this.imgChoicePS = imgChoicePS;
        this.imgChoiceZBlender = imgChoiceZBlender;
        this.imgChoiceMaya = imgChoiceMaya;
        this.imgChoiceC4D = imgChoiceC4D;
        this.imgChoice3DMax = imgChoice3DMax;
        this.imgChoiceOtherApp = imgChoiceOtherApp;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box that changed and its new state go last, after the twelve fixed views.
        QuestionnaireActivity.forwardStep1OptionChecked(activity, editTextOtherApp, checkboxPS, checkboxZBlender,
                checkboxMaya, checkboxC4D, checkbox3DMax, checkboxOtherApp, imgChoicePS, imgChoiceZBlender,
                imgChoiceMaya, imgChoiceC4D, imgChoice3DMax, imgChoiceOtherApp, buttonView, isChecked);
    }
}
