/*
 * Forwards every focus change of the other-software field to
 * QuestionnaireActivity.forwardContactFocusChanged, together with the activity and the six
 * software boxes. The listener keeps only these references and no state of its own.
 */
package questionnaire;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvelix.cgxueba.view.question_step.QuestionnaireActivity;

/**
 * Step 1's "other software" field: focus changes go to the questionnaire with the option boxes.
 */
public class ContactFocusListener implements View.OnFocusChangeListener {
    private final QuestionnaireActivity activity;
    private final EditText editText;
    /**
     * The six boxes are stored and passed on in one fixed order, from PS through OtherApp, right
     * after the field.
     */
    private final CheckBox checkboxPS, checkboxZBlender, checkboxMaya, checkboxC4D, checkbox3DMax, checkboxOtherApp;

    public ContactFocusListener(QuestionnaireActivity activity, EditText editText, CheckBox checkboxPS, CheckBox checkboxZBlender,
                                CheckBox checkboxMaya, CheckBox checkboxC4D, CheckBox checkbox3DMax, CheckBox checkboxOtherApp) {
        this.activity = activity;
        this.editText = editText;
        this.checkboxPS = checkboxPS;
        this.checkboxZBlender = checkboxZBlender;
        this.checkboxMaya = checkboxMaya;
        this.checkboxC4D = checkboxC4D;
        this.checkbox3DMax = checkbox3DMax;
        this.checkboxOtherApp = checkboxOtherApp;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view whose focus changed and its new focus state go last, after the field and the
        // boxes this instance was built with.
        QuestionnaireActivity.forwardContactFocusChanged(activity, editText, checkboxPS, checkboxZBlender, checkboxMaya,
                checkboxC4D, checkbox3DMax, checkboxOtherApp, view, hasFocus);
    }
}
