/*
 * Builds and wires the app's dialogs: most factories inflate a layout, wrap it in a Dialog with
 * the alert theme, size the window, and hand the view to a bind method that finds child views by
 * resource id and attaches click handlers. Many factories cast the Context to Activity to read the
 * screen width, so callers must pass an Activity there. Several public set and bind methods rebind
 * an already created dialog through its window's decor view, so the dialog must use a layout
 * holding the matching ids. The calendar dialogs share the static selectedDate across instances,
 * and ChoiceAdapter backs the single- and multi-choice list dialogs.
 */
package app.util2;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.ImagePickerHelper;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DeviceUtil;
import app.util.ListUtils;
import util.ScreenUtils;

import calendar.render.LunarDayPainter;

import com.belvelix.cgxueba.R;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.SelectedModel;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;
import net.evmedor.retrofit.bean.res.ClasssInfo;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.StudentsClasssInfo;

import org.joda.time.LocalDate;

import share.WeChatShare;

/**
 * Static-only holder; apart from selectedDate it keeps no state between calls.
 */
public class Dialogs {

    /**
     * Called by ChoiceAdapter after each tap that changes the selection, including a deselection
     * in multi-select mode; position is the row's adapter position.
     */
    public interface ItemListener {
        void onItemSelected(String item, int position);
    }

    public interface DateListener {
        void onDateSelected(LocalDate localDate);
    }

    /**
     * Receives the input text trimmed of leading and trailing whitespace; every dialog here that
     * calls it dismisses right after the call.
     */
    public interface TextListener {
        void onTextConfirmed(String text);
    }

    /**
     * stars is the bar rating truncated to int, so 3.5 stars arrive as 3; text is trimmed. The
     * picker dialog stays open after the call.
     */
    public interface RatingListener {
        void onRatingSubmitted(int stars, String text);
    }

    /**
     * Gets 0 for blank input, otherwise the value parsed by Float.parseFloat.
     */
    public interface ScoreListener {
        void onScoreConfirmed(float score);
    }

    /**
     * Receives the adapter's live list of selected row positions, not a copy.
     */
    public interface SelectionListener {
        void onSelectionConfirmed(List<Integer> list);
    }

    /**
     * Shared by every calendar dialog and kept after dismissal. bindCalendar compares new picks
     * against it by full date.
     */
    public static LocalDate selectedDate;

    /**
     * Single-select list with a visible title, no preselected row and no confirm button; each tap
     * goes straight to itemListener.
     */
    public static Dialog createListDialogNoDefault(Context context, String title, List<String> items, ItemListener itemListener) {
        return createChoiceDialog(context, false, title, items, null, itemListener, false, null);
    }

    public static Dialog createListDialog(Context context, List<String> items, String selection, ItemListener itemListener) {
        // The single preselection is wrapped in a one-item list because bindChoiceList maps
        // selected strings to row positions through indexOf.
        List<String> list = new ArrayList<>();
        list.add(selection);
        return createChoiceDialog(context, false, null, items, list, itemListener, false, null);
    }

    /**
     * Rebinds an already created input dialog by looking its views up in the window's decor view,
     * so the dialog must use the input layout whose ids match. Does nothing when the dialog or its
     * window is null. Context must be an Activity, because the keyboard helper receives it cast.
     */
    public static void setRichInput(Context context, Dialog dialog, String title, boolean show, TextListener listener) {
        if (dialog != null && dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            CustomRichTextView textTitle = view.findViewById(2131362670);
            textTitle.setText(title);
            if (show) {
                // show marks the title as required by appending an asterisk in a resource color.
                textTitle.appendText("*", ContextCompat.getColor(context, 2131099842));
            }
            EditText editText = view.findViewById(2131362667);
            // Cancel dismisses without calling the listener; both buttons hide the keyboard after
            // dismissing.
            view.findViewById(2131362666).setOnClickListener(v -> {
                dialog.dismiss();
                AppHelper.hideKeyboardForView((Activity) context, editText);
            });
            view.findViewById(2131362669).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTextConfirmed(editText.getText().toString().trim());
                }
                dialog.dismiss();
                AppHelper.hideKeyboardForView((Activity) context, editText);
            });
        }
    }

    /**
     * Traced through createFullDialog and createTwoButtonDialog, the fixed string labels the
     * button with no listener, and buttonText labels the one that runs listener before dismissing.
     */
    public static Dialog createDialog(Context context, String title, String content, String buttonText, View.OnClickListener listener) {
        String defaultStr = context.getResources().getString(2131820690);
        return createFullDialog(context, title, content, defaultStr, null, buttonText, listener);
    }

    public static Dialog createSecondaryDialog(Context context, String title, String content, View.OnClickListener listener) {
        String cancel = context.getResources().getString(2131820690);
        return createDialogWithListeners(context, title, content, listener, cancel, null);
    }

    /**
     * start and end bound the pickable range; selected, when non-empty, preselects a day and is
     * also parsed with DateUtils into selectedDate. Context must be an Activity for the width.
     */
    public static Dialog createCalendarDialog(Context context, String start, String end, String selected, DateListener callback) {
        View view = LayoutInflater.from(context).inflate(2131558580, null);
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Window width is the screen width minus a margin dimension; the float result is
            // truncated to whole pixels.
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        // Binding runs after setContentView so the decor view already holds the calendar views
        // that bindCalendar looks up.
        bindCalendar(dialog, start, end, selected, callback);
        return dialog;
    }

    /**
     * canVerify decides whether the verify action shows for a coupon that is neither used nor
     * expired; cancelListener runs from that verify action, not from the dismiss button. A null
     * couponDetail shows the empty state.
     */
    public static Dialog createCouponDialog(Context context, boolean canVerify, CheckOutCouponDetailInfo couponDetail, View.OnClickListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(View.inflate(context, 2131558588, null));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
            window.setBackgroundDrawableResource(2131100091);
        }
        bindCouponDetail(context, dialog, canVerify, couponDetail, cancelListener);
        return dialog;
    }

    /**
     * Returns the dialog at index 0 and its inflated content view at index 1.
     */
    public static Object[] createCustomDialog(Context context, int layoutId, int widthOffset, boolean cancelable) {
        // The width offset must be in pixels; the dialog is returned untouched apart from sizing,
        // so the caller binds every view itself.
        Object[] result = new Object[2];
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        View view = View.inflate(context, layoutId, null);
        dialog.setContentView(view);
        // cancelable governs both back-button cancellation and touches outside the window, which
        // always match.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Unlike the other factories, the offset here is already whole pixels, so no float
            // truncation takes place.
            params.width = ScreenUtils.getScreenWidth((Activity) context) - widthOffset;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        result[0] = dialog;
        result[1] = view;
        return result;
    }

    public static Object[] createDefaultCustomDialog(Context context, int layoutId, boolean cancelable) {
        // Uses a fixed dimension resource, read as whole pixels, as the width offset.
        return createCustomDialog(context, layoutId, context.getResources().getDimensionPixelSize(2131165500), cancelable);
    }

    /**
     * Numeric entry dialog; confirm reports the parsed value through callback, and bindEditFields
     * handles blank and non-numeric input.
     */
    public static Dialog createEditDialog(Activity activity, String title, ScoreListener callback) {
        View view = LayoutInflater.from(activity).inflate(2131558592, null);
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindEditFields(activity, dialog, view, title, callback);
        return dialog;
    }

    /**
     * Through createDialogWithFlag, the string held in cancel labels the button that runs
     * listener, and the string held in confirm labels the one that only dismisses.
     */
    public static Dialog createConfirmDialogDefault(Context context, String title, View.OnClickListener listener) {
        String cancel = context.getString(2131821712);
        String confirm = context.getResources().getString(2131820690);
        return createDialogWithListeners(context, title, cancel, listener, confirm, null);
    }

    /**
     * Single-button rich text dialog with a string-resource label; a null listener leaves the
     * button only dismissing.
     */
    public static Dialog createMessageDialogDefault(Context context, CharSequence message, View.OnClickListener listener) {
        return createRichTextDialog(context, message, context.getString(2131821712), listener);
    }

    public static Dialog createFullDialog(Context context, String title, String message, String cancelText, View.OnClickListener cancelListener, String confirmText, View.OnClickListener confirmListener) {
        // Passes 0 as the cancel color, which bindAlertDialog treats as keeping the layout's own
        // text color.
        return createTwoButtonDialog(context, title, message, cancelText, 0, cancelListener, confirmText, confirmListener);
    }

    /**
     * cancelText and cancelListener go to the button bindAlertDialog calls positive, confirmText
     * and confirmListener to the one it calls negative; each button runs its listener when set and
     * then dismisses.
     */
    public static Dialog createTwoButtonDialog(Context context, String title, String message, String cancelText, int cancelColor, View.OnClickListener cancelListener, String confirmText, View.OnClickListener confirmListener) {
        View view = LayoutInflater.from(context).inflate(2131558583, null);
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindAlertDialog(dialog, view, title, message, null, 0, cancelText, cancelColor, cancelListener, confirmText, confirmListener);
        return dialog;
    }

    public static Dialog createDialogNoCallback(Context context, String title, String message, String cancelText, String confirmText, View.OnClickListener confirmListener) {
        // Same as createFullDialog with no cancel listener, so the cancel button only dismisses.
        return createFullDialog(context, title, message, cancelText, null, confirmText, confirmListener);
    }

    public static Dialog createDialogWithListeners(Context context, String title, String message, View.OnClickListener confirmListener, String secondaryButtonText, View.OnClickListener cancelListener) {
        return createDialogWithFlag(context, title, message, confirmListener, false, secondaryButtonText, cancelListener);
    }

    /**
     * Forwards positionally into createOptionDialog: title fills the body text, message labels the
     * secondary button, confirmListener runs on that secondary button, and secondaryButtonText
     * labels the primary button, which runs cancelListener. singleButton becomes bindTwoButtons'
     * dismissOnClick.
     */
    public static Dialog createDialogWithFlag(Context context, String title, String message, View.OnClickListener confirmListener, boolean singleButton, String secondaryButtonText, View.OnClickListener cancelListener) {
        return createOptionDialog(context, title, message, 0, confirmListener, singleButton, secondaryButtonText, 0, cancelListener);
    }

    /**
     * The body is set as rich text; a color of 0 leaves the layout's color. singleButton only
     * matters for the secondary button, and only when secondaryListener is set.
     */
    public static Dialog createOptionDialog(Context context, String content, String secondaryButtonText, int secondaryButtonColor, View.OnClickListener secondaryListener, boolean singleButton, String primaryButtonText, int primaryButtonColor, View.OnClickListener primaryListener) {
        View view = LayoutInflater.from(context).inflate(2131558589, null);
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindTwoButtons(dialog, view, content, primaryButtonText, primaryButtonColor, secondaryButtonText, secondaryButtonColor, singleButton, secondaryListener, primaryListener);
        return dialog;
    }

    /**
     * listener runs on the secondary button; with singleButton false that button stays open after
     * listener runs, so the listener must dismiss when needed. The primary button gets a resource
     * color and only dismisses.
     */
    public static Dialog createSimpleDialog(Context context, String title, View.OnClickListener listener, boolean singleButton) {
        String cancel = context.getString(2131821712);
        return createOptionDialog(context, title, cancel, 0, listener, singleButton, context.getResources().getString(2131820690), ContextCompat.getColor(context, 2131099842), null);
    }

    /**
     * The heading is a fixed string resource; the title argument fills the body and content labels
     * the button that runs listener.
     */
    public static Dialog createTitledMessageDialog(Context context, String title, String content, View.OnClickListener listener) {
        String message = context.getString(2131821754);
        String defaultStr = context.getResources().getString(2131820690);
        return createFullDialog(context, message, title, defaultStr, null, content, listener);
    }

    public static Dialog createSimpleMessage(Context context, CharSequence content) {
        // Message with a single button that only dismisses.
        return createMessageDialogDefault(context, content, null);
    }

    public static Dialog createImmediateListener(Context context, String title, View.OnClickListener listener) {
        // Fixed Chinese heading; title fills the body, and listener runs on the second button
        // after the fixed cancel label.
        return createFullDialog(context, "提示", title, context.getResources().getString(2131820690), null,
                context.getResources().getString(2131821712), listener);
    }

    public static Dialog createActivityDialog(Activity activity, String title, TextListener listener) {
        // inputType -1 keeps the layout's input type.
        return createPromptDialog(activity, title, -1, listener);
    }

    /**
     * Passing false for show and null texts leaves the title unmarked and the hint and button
     * labels as the layout defines them. A negative inputType keeps the layout's input type; any
     * other value replaces it.
     */
    public static Dialog createPromptDialog(Activity activity, String title, int inputType, TextListener listener) {
        View view = LayoutInflater.from(activity).inflate(2131558593, null);
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindInputFields(activity, dialog, view, title, false, null, null, null, inputType, listener);
        return dialog;
    }

    public static Dialog createRequiredDialog(Activity activity, String title, String hint, String cancelText, String confirmText, TextListener listener) {
        // show is false, so the title gets no required-field asterisk.
        return createRequiredInputDialog(activity, title, false, hint, cancelText, confirmText, listener);
    }

    /**
     * buttonText is not a button label here: when non-empty it is appended to the centered
     * message, together with titleSize. listener runs on the second button; the first only
     * dismisses.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, String buttonText, int titleSize, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(2131558583, null);
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindAlertDialog(dialog, view, title, message, buttonText, titleSize, context.getString(2131820690), 0, null, context.getResources().getString(2131821712), listener);
        return dialog;
    }

    /**
     * show appends a required-field asterisk to the title; an empty hint, cancelText or
     * confirmText keeps the layout's default.
     */
    public static Dialog createRequiredInputDialog(Activity activity, String title, boolean show, String hint, String cancelText, String confirmText, TextListener listener) {
        View view = LayoutInflater.from(activity).inflate(2131558594, null);
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindInputFields(activity, dialog, view, title, show, hint, cancelText, confirmText, -1, listener);
        return dialog;
    }

    /**
     * message is parsed as rich text, and the scroll area is capped after layout by
     * limitScrollHeight.
     */
    public static Dialog createRichTextDialog(Context context, CharSequence message, String buttonText, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(2131558606, null);
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
        }
        bindRichTextView(context, dialog, view, message, buttonText, listener);
        return dialog;
    }

    /**
     * One button opens the app settings screen and then dismisses; the two other views only
     * dismiss. No text is set, so all labels come from the layout.
     */
    public static Dialog createThreeButtonDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        View view = View.inflate(context, 2131558590, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimension(2131165626));
            window.setAttributes(params);
            window.setBackgroundDrawableResource(2131100091);
        }
        Button buttonLogin = view.findViewById(2131362103);
        TextView textViewClose = view.findViewById(2131362102);
        view.findViewById(2131362101).setOnClickListener(v -> dialog.dismiss());
        buttonLogin.setOnClickListener(v -> {
            PermissionSettings.openAppSettings(context);
            dialog.dismiss();
        });
        textViewClose.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Rating-and-review dialog whose width is a fixed dimension rather than screen-relative, so no
     * Activity cast happens here. Submitting does not dismiss; callers close it or clear it with
     * resetRatingDialog.
     */
    public static Dialog createGridPickerDialog(Context context, ImagePickerHelper helper, RatingListener ratingListener) {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(View.inflate(context, 2131558591, null));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(2131165932);
            window.setAttributes(params);
        }
        bindPickerView(context, dialog, helper, ratingListener);
        return dialog;
    }

    /**
     * Returns null after a toast when WeChat is not installed, so callers must check the result
     * before calling show. The given bitmap fills the image view; the share itself uses a capture
     * of the share container.
     */
    public static Dialog createWeChatShareDialog(Context context, Bitmap imageBitmap, String path) {
        if (DeviceUtil.isWeChatNotInstalled(context)) {
            AppHelper.showShortToast(context, "未检测到微信");
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        View view = View.inflate(context, 2131558595, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        view.findViewById(2131362675).setOnClickListener(v -> dialog.dismiss());
        View share = view.findViewById(2131362676);
        ImageView imageViewPrice = view.findViewById(2131362677);
        imageViewPrice.setImageBitmap(imageBitmap);
        view.findViewById(2131362672).setOnClickListener(v -> {
            // The capture is taken at tap time, so whatever the share container shows then is what
            // is saved and sent.
            Bitmap shareBitmap = BitmapUtils.captureView(share);
            // The callback builds the share model from the captured bitmap itself: it serves as
            // the thumbnail and, base64 encoded, as the content image. The callback's flag
            // argument is not read.
            ImageSaver.Companion.getInstance().saveBitmap(context, shareBitmap, flag -> {
                ShareModel shareModel = new ShareModel();
                shareModel.setBase64ContentImg(true);
                shareModel.setShareThumbBitmap(shareBitmap);
                shareModel.setShareContentImg(ImageSaver.Companion.getInstance().toBase64(shareBitmap));
                WeChatShare.getInstance().share(context, false, shareModel);
                return null;
            });
            // dismiss runs right after saveBitmap returns, without waiting for the callback.
            dialog.dismiss();
        });
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width here, with no margin subtracted.
            params.width = ScreenUtils.getScreenWidth((Activity) context);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(2131100091);
        }
        return dialog;
    }

    /**
     * Can rebind any dialog built on the calendar layout and does nothing when the dialog or its
     * window is null. The lint warning is suppressed because String.format runs without a locale.
     */
    @SuppressLint("DefaultLocale")
    public static void bindCalendar(Dialog dialog, String start, String end, String selected, DateListener dateListener) {
        if (dialog != null && dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            TextView textCurrentMonth = view.findViewById(2131362602);
            MonthCalendar monthCalendar = view.findViewById(2131362600);
            // Runs on each change the calendar reports; day may be null, in which case only the
            // month label updates.
            monthCalendar.setOnCalendarChangedListener((calendar, year, month, day) -> {
                // A month in the current year shows as the month number with 月; any other year
                // also prefixes the year with 年.
                if (DateUtils.getCurrentYear() == year) {
                    textCurrentMonth.setText(String.format("%d月", month));
                } else {
                    textCurrentMonth.setText(String.format("%d年%d月", year, month));
                }
                // The listener fires and the dialog closes only for a non-null day whose date
                // differs from selectedDate. Tapping the stored day again leaves the dialog
                // open. selectedDate is static, so a value from an earlier calendar dialog still
                // applies when selected is empty.
                if (day != null && (selectedDate == null || !selectedDate.equals(day))) {
                    if (dateListener != null) {
                        dateListener.onDateSelected(day);
                    }
                    selectedDate = day;
                    dialog.dismiss();
                }
            });
            monthCalendar.setCalendarPainter(new LunarDayPainter(monthCalendar));
            monthCalendar.setSelectedMode(SelectedModel.SINGLE_UNSELECTED);
            // With a non-empty selected, the three-argument interval also passes the preselected
            // day; otherwise only the range is set.
            if (!TextUtils.isEmpty(selected)) {
                monthCalendar.setDateInterval(start, end, selected);
            } else {
                monthCalendar.setDateInterval(start, end);
            }
            if (!TextUtils.isEmpty(selected)) {
                // selectedDate is stored before the posted call runs. Any change callback raised
                // for this preselected day then finds a matching date, so it neither calls
                // the listener nor dismisses the dialog.
                selectedDate = new LocalDate(DateUtils.parseToMillis(selected));
                // post defers jumpDate to the UI thread's queue, so it runs after this binding
                // returns.
                monthCalendar.post(() -> monthCalendar.jumpDate(selected));
            }
            // The arrows page the month view back and forward; the close view only dismisses and
            // leaves selectedDate as it is.
            view.findViewById(2131362601).setOnClickListener(v -> monthCalendar.toLastPager());
            view.findViewById(2131362603).setOnClickListener(v -> monthCalendar.toNextPager());
            view.findViewById(2131362105).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Fills the coupon dialog in one of four states: empty when info is null, used, expired, or
     * usable. Each state sets visibility and the dismiss button's top margin for the views it
     * touches, so layout defaults apply only to views a state leaves alone. The verify view
     * forwards to listener and does not dismiss.
     */
    public static void bindCouponDetail(Context context, Dialog dialog, boolean show, CheckOutCouponDetailInfo info, View.OnClickListener listener) {
        if (dialog != null && dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            ScrollView scrollView = view.findViewById(2131362638);
            TextView textStatus = view.findViewById(2131362630);
            TextView textEmpty = view.findViewById(2131362636);
            TextView textName = view.findViewById(2131362639);
            TextView textDiscount = view.findViewById(2131362633);
            TextView textCouponNo = view.findViewById(2131362632);
            TextView textValidity = view.findViewById(2131362631);
            TextView textStartTime = view.findViewById(2131362626);
            TextView textNickname = view.findViewById(2131362644);
            TextView textStudent = view.findViewById(2131362637);
            CustomRichTextView tvClassName = view.findViewById(2131362635);
            TextView textMobile = view.findViewById(2131362645);
            TextView textSchool = view.findViewById(2131362634);
            TextView textHandler = view.findViewById(2131362627);
            TextView textTips = view.findViewById(2131362629);
            TextView textCheckUser = view.findViewById(2131362641);
            TextView textCheckSchool = view.findViewById(2131362642);
            TextView textUseTime = view.findViewById(2131362643);
            TextView textVerify = view.findViewById(2131362640);
            textVerify.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            TextView textPositiveButton = view.findViewById(2131362628);
            textPositiveButton.setOnClickListener(v -> dialog.dismiss());
            // Empty state: hides every detail line and the verify view, shows a status and an
            // empty message, and uses the single-button margin.
            if (info == null) {
                textStatus.setVisibility(View.VISIBLE);
                textStatus.setText(2131821732);
                textEmpty.setVisibility(View.VISIBLE);
                textEmpty.setText(2131820686);
                textName.setVisibility(View.GONE);
                textDiscount.setVisibility(View.GONE);
                textCouponNo.setVisibility(View.GONE);
                textValidity.setVisibility(View.GONE);
                textStartTime.setVisibility(View.GONE);
                textNickname.setVisibility(View.GONE);
                textStudent.setVisibility(View.GONE);
                tvClassName.setVisibility(View.GONE);
                textMobile.setVisibility(View.GONE);
                textSchool.setVisibility(View.GONE);
                textHandler.setVisibility(View.GONE);
                textTips.setVisibility(View.GONE);
                textCheckUser.setVisibility(View.GONE);
                textCheckSchool.setVisibility(View.GONE);
                textUseTime.setVisibility(View.GONE);
                textVerify.setVisibility(View.GONE);
                // The cast requires the button's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textPositiveButton.getLayoutParams();
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131165522);
                textPositiveButton.setLayoutParams(layoutParams);
                textPositiveButton.setText(2131821611);
            } else {
                textEmpty.setVisibility(View.GONE);
                textName.setVisibility(View.VISIBLE);
                textName.setText(context.getString(2131820839, info.getCouponName()));
                textDiscount.setVisibility(View.VISIBLE);
                // The coupon kind is encoded as flag bits in the type value
                if ((info.getType() & 0x10000) > 0) {
                    // A positive precondition picks the two-argument string with the threshold
                    // first, for example precondition 100 and value 20 format as (100, 20);
                    // otherwise only the value is formatted.
                    if (info.getPreconditionValue() > 0) {
                        textDiscount.setText(context.getString(2131820835, info.getPreconditionValue(), info.getValue()));
                    } else {
                        textDiscount.setText(context.getString(2131820832, info.getValue()));
                    }
                } else if ((info.getType() & 0x20000) > 0) {
                    if (info.getPreconditionValue() > 0) {
                        textDiscount.setText(context.getString(2131820834, info.getPreconditionValue(), info.getValue()));
                    } else {
                        textDiscount.setText(context.getString(2131820831, info.getValue()));
                    }
                } else if ((info.getType() & 0x40000) > 0) {
                    if (info.getPreconditionValue() > 0) {
                        textDiscount.setText(context.getString(2131820836, info.getPreconditionValue(), info.getValue()));
                    } else {
                        textDiscount.setText(context.getString(2131820837, info.getValue()));
                    }
                } else if ((info.getType() & 0x80000) > 0) {
                    textDiscount.setText(2131820833);
                } else {
                    // No tested bit set, for example type 0, gives a fixed text.
                    textDiscount.setText(2131820838);
                }
                textCouponNo.setVisibility(View.VISIBLE);
                textCouponNo.setText(context.getString(2131820828, info.getCouponNo()));
                textValidity.setVisibility(View.VISIBLE);
                textValidity.setText(context.getString(2131820989, info.getStartDay(), info.getEndDay()));
                textStartTime.setVisibility(View.VISIBLE);
                textStartTime.setText(context.getString(2131820659, info.getStartTime()));
                textNickname.setVisibility(View.VISIBLE);
                textNickname.setText(context.getString(2131821803, info.getNickname()));
                // Student and class lines appear only when student info is present; the class line
                // also needs a non-empty class list.
                if (info.getStudentsClasssInfo() != null) {
                    textStudent.setVisibility(View.VISIBLE);
                    textStudent.setText(context.getString(2131821697, info.getStudentsClasssInfo().getUserName()));
                    if (ListUtils.isNotEmpty(info.getStudentsClasssInfo().getClasssInfoList())) {
                        tvClassName.setVisibility(View.VISIBLE);
                        // One class shows the school name and that class's study state; several
                        // show the school name followed by a clickable link that opens
                        // showClassList.
                        if (info.getStudentsClasssInfo().getClasssInfoList().size() == 1) {
                            tvClassName.setText(context.getString(2131821672, info.getStudentsClasssInfo().getSchoolName() + "-" + info.getStudentsClasssInfo().getClasssInfoList().get(0).getStudyState()));
                        } else {
                            tvClassName.setText(context.getString(2131821672, info.getStudentsClasssInfo().getSchoolName() + "-"));
                            tvClassName.appendClickableText("点击查看更多", ContextCompat.getColor(context, 2131099716),
                                    () -> Dialogs.showClassList(context, info.getStudentsClasssInfo()));
                        }
                    } else {
                        tvClassName.setVisibility(View.GONE);
                    }
                } else {
                    textStudent.setVisibility(View.GONE);
                    tvClassName.setVisibility(View.GONE);
                }
                textMobile.setVisibility(View.VISIBLE);
                textMobile.setText(context.getString(2131821805, info.getMobileNo()));
                textSchool.setVisibility(View.VISIBLE);
                textSchool.setText(context.getString(2131821633, info.getSchoolName()));
                textHandler.setVisibility(View.VISIBLE);
                textHandler.setText(context.getString(2131820661, info.getDistributeUserName()));
                // Used is checked before expired, so a coupon flagged both shows the used state.
                if (info.isHadUsed()) {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(2131821108);
                    textTips.setVisibility(View.GONE);
                    // The check-school line's top margin depends on whether the check-user line
                    // shows; the cast requires a RelativeLayout parent.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textCheckSchool.getLayoutParams();
                    if (TextUtils.isEmpty(info.getCheckUserName())) {
                        textCheckUser.setVisibility(View.GONE);
                        layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131165522);
                    } else {
                        textCheckUser.setVisibility(View.VISIBLE);
                        textCheckUser.setText(context.getString(2131821783, info.getCheckUserName()));
                        layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131165558);
                    }
                    textCheckSchool.setLayoutParams(layoutParams);
                    textCheckSchool.setVisibility(View.VISIBLE);
                    textCheckSchool.setText(context.getString(2131821785, info.getCheckAreaSchool()));
                    textUseTime.setVisibility(View.VISIBLE);
                    textUseTime.setText(context.getString(2131821786, info.getUseTime()));
                    textVerify.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams) textPositiveButton.getLayoutParams();
                    layParams.topMargin = context.getResources().getDimensionPixelSize(2131165522);
                    textPositiveButton.setLayoutParams(layParams);
                    textPositiveButton.setText(2131821611);
                } else if (info.isExpired()) {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(2131821078);
                    textTips.setVisibility(View.GONE);
                    textCheckUser.setVisibility(View.GONE);
                    textCheckSchool.setVisibility(View.GONE);
                    textUseTime.setVisibility(View.GONE);
                    textVerify.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textPositiveButton.getLayoutParams();
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131165522);
                    textPositiveButton.setLayoutParams(layoutParams);
                    textPositiveButton.setText(2131821611);
                } else {
                    // Usable state: tips shows the way name, and the dismiss button gets its text
                    // from a string resource.
                    textStatus.setVisibility(View.GONE);
                    textTips.setVisibility(View.VISIBLE);
                    textTips.setText(context.getString(2131820827, info.getWayName()));
                    textCheckUser.setVisibility(View.GONE);
                    textCheckSchool.setVisibility(View.GONE);
                    textUseTime.setVisibility(View.GONE);
                    textPositiveButton.setText(2131820690);
                    // show reveals verify and gives the button a different margin dimension;
                    // otherwise verify hides and the standard single-button margin is used.
                    if (show) {
                        textVerify.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textPositiveButton.getLayoutParams();
                        layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131165499);
                        textPositiveButton.setLayoutParams(layoutParams);
                    } else {
                        textVerify.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textPositiveButton.getLayoutParams();
                        layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131165522);
                        textPositiveButton.setLayoutParams(layoutParams);
                    }
                }
            }
            // Posted so the clamp reads the scroll view after layout, when its real height is
            // known.
            scrollView.post(() -> clampScrollHeight(scrollView, context));
        }
    }

    /**
     * Shows one line per class, fields tab separated with begin and end joined by ~, in a plain
     * message dialog. Nothing happens for null info or fewer than two classes.
     */
    public static void showClassList(Context context, StudentsClasssInfo studentsClasssInfo) {
        if (studentsClasssInfo != null && ListUtils.isNotEmpty(studentsClasssInfo.getClasssInfoList())
                && studentsClasssInfo.getClasssInfoList().size() > 1) {
            StringBuilder sb = new StringBuilder();
            List<ClasssInfo> classInfoList = studentsClasssInfo.getClasssInfoList();
            for (ClasssInfo classInfo : classInfoList) {
                sb.append(classInfo.getStudyState()).append('\t').append(classInfo.getClassName())
                        .append('\t').append(classInfo.getBeginDate()).append('~')
                        .append(classInfo.getEndDate()).append('\n');
            }
            if (sb.length() > 0) {
                // Drops the trailing newline after the last row, so two classes give two lines
                // with a single newline between them.
                sb.deleteCharAt(sb.length() - 1);
            }
            if (sb.length() > 0) {
                Dialogs.createSimpleMessage(context, sb.toString()).show();
            }
        }
    }

    /**
     * Binds the two-button alert layout. A color of 0 leaves the layout's text color. Both buttons
     * run their listener, if any, and then dismiss, so a listener cannot keep the dialog open.
     */
    private static void bindAlertDialog(Dialog dialog, View view, String title, String content, String secondaryContent, int secondaryTextSize, String positiveButtonText, int positiveButtonColor, View.OnClickListener positiveListener, String negativeButtonText, View.OnClickListener negativeListener) {
        TextView textTitle = view.findViewById(2131366131);
        textTitle.setText(title);
        CustomRichTextView textMessage = view.findViewById(2131366130);
        textMessage.setText(content);
        // A non-empty secondaryContent centers the message and appends to it.
        if (!TextUtils.isEmpty(secondaryContent)) {
            textMessage.setGravity(Gravity.CENTER_HORIZONTAL);
            textMessage.appendText(secondaryContent, secondaryTextSize);
        }
        TextView textPositiveButton = view.findViewById(2131362105);
        textPositiveButton.setText(positiveButtonText);
        if (positiveButtonColor != 0) {
            textPositiveButton.setTextColor(positiveButtonColor);
        }
        textPositiveButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dialog.dismiss();
        });
        TextView textNegativeButton = view.findViewById(2131362110);
        textNegativeButton.setText(negativeButtonText);
        textNegativeButton.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    public static void setRichTextAndClick(Dialog dialog, String title, View.OnClickListener listener) {
        // A null button text keeps the layout's label.
        setRichAndClick(dialog, title, null, listener);
    }

    /**
     * The button either runs listener or dismisses, never both: a non-null listener takes over
     * closing the dialog. Does nothing when the dialog or its window is null.
     */
    public static void setRichAndClick(Dialog dialog, String title, String buttonText, View.OnClickListener listener) {
        if (dialog != null && dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            CustomRichTextView messageView = view.findViewById(2131362752);
            messageView.setRichText(title);
            TextView textPositiveButton = view.findViewById(2131362753);
            if (!TextUtils.isEmpty(buttonText)) {
                textPositiveButton.setText(buttonText);
            }
            textPositiveButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * dialog must not be null, since only its window is checked. Sets the view that
     * bindAlertDialog fills with the message.
     */
    public static void setTitle(Dialog dialog, String title) {
        if (dialog.getWindow() != null) {
            TextView messageTextView = dialog.getWindow().getDecorView().findViewById(2131366130);
            messageTextView.setText(title);
        }
    }

    /**
     * dialog must not be null. The handler goes on the second alert button and dismisses after the
     * listener; the first button keeps its earlier binding.
     */
    public static void setRichTitleAction(Dialog dialog, String message, String buttonText, int buttonTextColor, View.OnClickListener listener) {
        if (dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            CustomRichTextView messageTextView = view.findViewById(2131366130);
            messageTextView.setText(message);
            if (!TextUtils.isEmpty(buttonText)) {
                messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                messageTextView.appendText(buttonText, buttonTextColor);
            }
            TextView textPositiveButton = view.findViewById(2131362110);
            textPositiveButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            });
        }
    }

    /**
     * Plain-text form of setRichTitleAction with nothing appended; dialog must not be null.
     */
    public static void setTitleWithAction(Dialog dialog, String message, View.OnClickListener listener) {
        if (dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            TextView messageTextView = view.findViewById(2131366130);
            messageTextView.setText(message);
            TextView textActionLabel = view.findViewById(2131362110);
            textActionLabel.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            });
        }
    }

    /**
     * Replaces the rich text of a dialog built by createRichTextDialog and caps its scroll height
     * again after the next layout.
     */
    public static void setRichContent(Context context, Dialog dialog, CharSequence content) {
        if (dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            CustomRichTextView richTextView = view.findViewById(2131366167);
            richTextView.setRichText(content);
            ScrollView scrollView = view.findViewById(2131365771);
            scrollView.post(() -> capScrollHeight(scrollView, context));
        }
    }

    /**
     * Reads the laid-out height; if it is still 0, measures with an unspecified spec to get the
     * content's natural height. Only taller content changes: 900 px against a 600 px max becomes
     * 600 px, while shorter content keeps its height. The parent must be a RelativeLayout.
     */
    private static void capScrollHeight(ScrollView scrollView, Context context) {
        int scrollViewHeight = scrollView.getHeight();
        if (scrollViewHeight == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            scrollView.measure(spec, spec);
            scrollViewHeight = scrollView.getMeasuredHeight();
        }
        int maxHeight = context.getResources().getDimensionPixelSize(2131165625);
        if (scrollViewHeight > maxHeight) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(2131165625);
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * Same clamp as capScrollHeight with a different max dimension, a check for zero or below, and
     * generic layout params, so any parent layout works.
     */
    private static void clampScrollHeight(ScrollView scrollView, Context context) {
        int scrollViewHeight = scrollView.getHeight();
        if (scrollViewHeight <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            scrollView.measure(spec, spec);
            scrollViewHeight = scrollView.getMeasuredHeight();
        }
        if (scrollViewHeight > context.getResources().getDimensionPixelSize(2131165448)) {
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(2131165448);
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * An empty hint, cancelText or confirmText keeps the layout's own value; the listener gets the
     * trimmed text before the dialog closes.
     */
    private static void bindInputFields(Context context, Dialog dialog, View view, String title, boolean show, String hint, String cancelText, String confirmText, int inputType, TextListener listener) {
        CustomRichTextView textTitle = view.findViewById(2131362670);
        textTitle.setText(title);
        if (show) {
            textTitle.appendText("*", ContextCompat.getColor(context, 2131099842));
        }
        EditText editText = view.findViewById(2131362667);
        // A negative inputType, as the factories pass -1, keeps the layout's input type.
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        TextView textCancel = view.findViewById(2131362666);
        if (!TextUtils.isEmpty(cancelText)) {
            textCancel.setText(cancelText);
        }
        textCancel.setOnClickListener(v -> {
            dialog.dismiss();
            AppHelper.hideKeyboardForView((Activity) context, editText);
        });
        TextView textConfirm = view.findViewById(2131362669);
        if (!TextUtils.isEmpty(confirmText)) {
            textConfirm.setText(confirmText);
        }
        textConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTextConfirmed(editText.getText().toString().trim());
            }
            dialog.dismiss();
            AppHelper.hideKeyboardForView((Activity) context, editText);
        });
    }

    /**
     * Cancel only dismisses; confirm reports through callback and then dismisses, and without a
     * callback it just dismisses.
     */
    private static void bindEditFields(Context context, Dialog dialog, View view, String title, ScoreListener callback) {
        TextView textTitle = view.findViewById(2131362665);
        textTitle.setText(title);
        EditText editText = view.findViewById(2131362662);
        TextView textCancel = view.findViewById(2131362661);
        textCancel.setOnClickListener(v -> dialog.dismiss());
        TextView textViewConfirm = view.findViewById(2131362664);
        textViewConfirm.setOnClickListener(v -> {
            if (callback != null) {
                // Blank input reports 0. Any other text goes through Float.parseFloat; text that
                // is not numeric leaves the dialog open without a callback.
                if (editText.getText().toString().trim().length() == 0) {
                    callback.onScoreConfirmed(0);
                } else {
                    float score;
                    try {
                        score = Float.parseFloat(editText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    callback.onScoreConfirmed(score);
                }
            }
            dialog.dismiss();
        });
        // Focus clears the hint and opens the keyboard; losing focus sets a fixed Chinese hint,
        // replacing the layout's hint from then on.
        editText.setOnFocusChangeListener((v, focus) -> {
            if (focus) {
                editText.setHint("");
                AppHelper.showSoftInput(editText, (Activity) context);
            } else {
                editText.setHint("输入金额");
            }
        });
        // A Dialog keeps one dismiss listener, so a caller setting its own later replaces this
        // keyboard cleanup.
        dialog.setOnDismissListener(dialog1 -> {
            AppHelper.hideKeyboardForView((Activity) context, editText);
            editText.clearFocus();
        });
    }

    /**
     * dismissOnClick arrives from the factories' singleButton argument.
     */
    private static void bindTwoButtons(Dialog dialog, View view, String text, String primaryText, int primaryColor, String secondaryText, int secondaryColor, boolean dismissOnClick, View.OnClickListener secondaryListener, View.OnClickListener primaryListener) {
        CustomRichTextView textView = view.findViewById(2131362752);
        textView.setRichText(text);
        TextView textPositiveButton = view.findViewById(2131362750);
        if (primaryColor != 0) {
            textPositiveButton.setTextColor(primaryColor);
        }
        textPositiveButton.setText(primaryText);
        // The primary button always dismisses after its listener.
        textPositiveButton.setOnClickListener(v -> {
            if (primaryListener != null) {
                primaryListener.onClick(v);
            }
            dialog.dismiss();
        });
        TextView textNegativeButton = view.findViewById(2131362753);
        if (secondaryColor != 0) {
            textNegativeButton.setTextColor(secondaryColor);
        }
        textNegativeButton.setText(secondaryText);
        textNegativeButton.setOnClickListener(v -> {
            if (secondaryListener != null) {
                secondaryListener.onClick(v);
            }
            // With a listener the dialog stays open unless told to close
            if (secondaryListener == null || dismissOnClick) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The single close button runs onClickListener if set and then dismisses; the scroll area is
     * capped after layout.
     */
    private static void bindRichTextView(Context context, Dialog dialog, View view, CharSequence charSequence, String closeText, View.OnClickListener onClickListener) {
        // The cast requires the layout's view to be a CustomRichTextView.
        RichTextView richTextView = (CustomRichTextView) view.findViewById(2131366167);
        richTextView.setRichParseEnable(true);
        richTextView.setRichText(charSequence);
        TextView textViewClose = view.findViewById(2131362110);
        textViewClose.setText(closeText);
        textViewClose.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        ScrollView scrollView = view.findViewById(2131365771);
        scrollView.post(() -> limitScrollHeight(scrollView, context));
    }

    /**
     * Same rule as capScrollHeight: measures when height is 0 and caps at the same max dimension;
     * the parent must be a RelativeLayout.
     */
    private static void limitScrollHeight(ScrollView scrollView, Context context) {
        int scrollViewHeight = scrollView.getHeight();
        if (scrollViewHeight == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            scrollView.measure(spec, spec);
            scrollViewHeight = scrollView.getMeasuredHeight();
        }
        int maxHeight = context.getResources().getDimensionPixelSize(2131165625);
        if (scrollViewHeight > maxHeight) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(2131165625);
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * multiSelect sets the adapter mode; showConfirm adds a confirm button that reports all
     * selected positions to selectionListener, while itemListener hears each tap either way. Width
     * is a fixed dimension.
     */
    private static Dialog createChoiceDialog(Context context, boolean multiSelect, String title, List<String> items, List<String> selectedItems, ItemListener itemListener, boolean showConfirm, SelectionListener selectionListener) {
        View view = LayoutInflater.from(context).inflate(2131558597, null);
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(2131165919);
            window.setAttributes(params);
        }
        bindChoiceList(context, dialog, view, multiSelect, title, items, selectedItems, itemListener, showConfirm, selectionListener);
        return dialog;
    }

    /**
     * showLabel is the multi-select flag and showJudge the confirm flag, passed through under
     * these names.
     */
    private static void bindChoiceList(Context context, Dialog dialog, View view, boolean showLabel, String hint, List<String> list, List<String> str, ItemListener itemListener, boolean showJudge, SelectionListener selectionListener) {
        RecyclerView recycleView = view.findViewById(2131365331);
        ChoiceAdapter adapter = new ChoiceAdapter(context);
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // The last divider is kept only when the confirm button follows the list.
        if (showJudge) {
            recycleView.addItemDecoration(new DividerDecoration.Builder(context)
                    .setColorRes(2131099927).build());
        } else {
            recycleView.addItemDecoration(new DividerDecoration.Builder(context).setColorRes(2131099927).hideLastDivider().build());
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(2131165508), context.getResources().getDimensionPixelSize(2131165508),
                context.getResources().getDimensionPixelSize(2131165508), context.getResources().getDimensionPixelSize(2131165508));
        recycleView.setLayoutParams(layoutParams);
        adapter.setSelectListener(itemListener);
        adapter.setMultiSelect(showLabel);
        // Selection is stored before setData so the first bind already draws the check marks.
        if (ListUtils.isNotEmpty(str)) {
            ArrayList<Integer> position = new ArrayList<>();
            for (String item : str) {
                // indexOf returns the first match, so duplicates in list get only their first row
                // checked; an absent string adds -1, which no row has.
                position.add(list.indexOf(item));
            }
            adapter.setSelected(position);
        }
        adapter.setData(list);
        TextView textView = view.findViewById(2131366145);
        // The title view shows only for a non-empty hint; otherwise its layout visibility stays.
        if (!TextUtils.isEmpty(hint)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(hint);
        }
        TextView textViewDay = view.findViewById(2131362108);
        // Confirm reports the adapter's live list, in the order positions were added, then
        // dismisses.
        if (showJudge) {
            textViewDay.setText(2131821712);
            textViewDay.setOnClickListener(v -> {
                if (selectionListener != null) {
                    selectionListener.onSelectionConfirmed(adapter.getSelected());
                }
                dialog.dismiss();
            });
        } else {
            textViewDay.setVisibility(View.GONE);
        }
        // Capped after layout, like the scroll views.
        recycleView.post(() -> limitRecyclerHeight(recycleView, context));
    }

    /**
     * Measures when not yet laid out and caps to the max dimension; the parent must be a
     * LinearLayout.
     */
    private static void limitRecyclerHeight(RecyclerView recycleView, Context context) {
        int recycleViewHeight = recycleView.getHeight();
        if (recycleViewHeight == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            recycleView.measure(spec, spec);
            recycleViewHeight = recycleView.getMeasuredHeight();
        }
        int maxHeight = context.getResources().getDimensionPixelSize(2131165625);
        if (recycleViewHeight > maxHeight) {
            LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
            layoutParmas.height = context.getResources().getDimensionPixelSize(2131165625);
            recycleView.setLayoutParams(layoutParmas);
        }
    }

    /**
     * Submit is enabled only while the rating is above 0 and the trimmed review text is non-empty;
     * the rating listener and the text watcher both recompute this, since either input can change
     * it. Submitting calls change without dismissing. The dialog's window is read without a null
     * check.
     */
    private static void bindPickerView(Context context, Dialog dialog, ImagePickerHelper helper, RatingListener change) {
        View view = dialog.getWindow().getDecorView();
        RatingBar ratingBar = view.findViewById(2131362657);
        EditText editTextReplaceName = view.findViewById(2131362653);
        TextView textNumber = view.findViewById(2131362654);
        RecyclerView recycleView = view.findViewById(2131362656);
        TextView textViewSubmit = view.findViewById(2131362652);
        TextView textViewScore = view.findViewById(2131362659);
        // Three columns; helper gets a column width of a dimension divided by 3, for example 900
        // px gives 300 px, with integer division truncating.
        recycleView.setLayoutManager(new GridLayoutManager(context, 3));
        recycleView.addItemDecoration(new SpacingItemDecoration.Builder(context).setHeightRes(2131165499).setColorRes(2131100091).build());
        helper.setupRecycler(recycleView, context.getResources().getDimensionPixelSize(2131165923) / 3);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (rating > 0 && editTextReplaceName.getText().toString().trim().length() > 0) {
                textViewSubmit.setEnabled(true);
                textViewSubmit.setBackgroundResource(2131231206);
            } else {
                textViewSubmit.setEnabled(false);
                textViewSubmit.setBackgroundResource(2131231128);
            }
            // The score shows twice the star rating with one decimal, for example 3.5 stars as
            // 7.0, in the default locale's number format.
            textViewScore.setText(String.format(Locale.getDefault(), "%.1f", rating * 2.0F));
            textViewScore.setTextColor(ContextCompat.getColor(context, rating > 0 ? 2131099848 : 2131099782));
        });
        editTextReplaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ratingBar.getRating() > 0 && editTextReplaceName.getText().toString().trim().length() > 0) {
                    textViewSubmit.setEnabled(true);
                    textViewSubmit.setBackgroundResource(2131231206);
                } else {
                    textViewSubmit.setEnabled(false);
                    textViewSubmit.setBackgroundResource(2131231128);
                }
                // The counter shows the untrimmed length and switches to the alternate color at
                // 1000 characters or more.
                int strLength = editTextReplaceName.getText().toString().length();
                textNumber.setText(String.valueOf(strLength));
                textNumber.setTextColor(ContextCompat.getColor(context, strLength >= 1000 ? 2131099840 : 2131099764));
            }
        });
        // The rating is truncated to int, so half stars are dropped: 4.5 sends 4.
        textViewSubmit.setOnClickListener(v ->
                change.onRatingSubmitted((int) ratingBar.getRating(), editTextReplaceName.getText().toString().trim()));
        view.findViewById(2131362651).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Clears rating, text and image list so the picker dialog can be reused. Setting the rating
     * and the text can fire the listeners bound in bindPickerView, which then disable submit and
     * reset the counter to 0.
     */
    public static void resetRatingDialog(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            View view = dialog.getWindow().getDecorView();
            RatingBar ratingBar = view.findViewById(2131362657);
            EditText editTextReplaceName = view.findViewById(2131362653);
            RecyclerView recycleView = view.findViewById(2131362656);
            ratingBar.setRating(0);
            editTextReplaceName.setText("");
            // The cast requires the adapter to extend BaseRecyclerAdapter; a missing adapter is
            // skipped.
            if (recycleView.getAdapter() != null) {
                ((BaseRecyclerAdapter<?>) recycleView.getAdapter()).clear();
            }
        }
    }

    public static Dialog createTodayCalendarDialog(Context context, DateListener dateListener) {
        // The range runs from today, formatted yyyy-MM-dd, to a fixed upper bound, with no
        // preselected day.
        return createCalendarDialog(context, DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), "2099-12-31", null, dateListener);
    }

    /**
     * Row adapter holding selected positions. In single-select mode a tap on an unselected row
     * leaves exactly that row selected; in multi-select mode each tap toggles its row.
     */
    static class ChoiceAdapter extends BaseRecyclerAdapter<String> {

        /**
         * Adapter positions in the order added; shared by reference through getSelected.
         */
        private final ArrayList<Integer> selected = new ArrayList<>();
        private boolean multiSelect;
        private ItemListener selectListener;

        ChoiceAdapter(Context context) {
            super(context, 2131558808);
        }

        @Override
        protected void convert(int i, ViewHolder viewHolder, String data) {
            // Rows use the holder's position, not i, both to check selection and to identify
            // clicks.
            if (selected.contains(viewHolder.getPosition())) {
                viewHolder.setEndDrawable(2131366146, 2131624603);
            } else {
                viewHolder.setEndDrawable(2131366146, 2131624604);
            }
            viewHolder.setText2(2131366146, data).setOnClickListener2(2131366146, v -> {
                // ClickUtils receives the position, so fast repeated taps are judged per row.
                if (ClickUtils.isFastClick(viewHolder.getPosition())) {
                    return;
                }
                // Positions whose check mark must be redrawn
                ArrayList<Integer> amounts = new ArrayList<>();
                // Single-select: tapping the already selected row changes nothing and fires no
                // listener.
                if (selected.contains(viewHolder.getPosition())) {
                    if (multiSelect) {
                        // Integer.valueOf makes remove delete by value, not by index.
                        selected.remove(Integer.valueOf(viewHolder.getPosition()));
                    } else {
                        return;
                    }
                } else {
                    // Single-select switch, for example selected [2] and a tap on 5: 2 goes into
                    // the redraw list, the selection becomes [5], and rows 2 and 5 are redrawn.
                    if (!multiSelect && selected.size() > 0) {
                        amounts.addAll(selected);
                        selected.clear();
                    }
                    selected.add(viewHolder.getPosition());
                }
                amounts.add(viewHolder.getPosition());
                for (Integer position : amounts) {
                    notifyItemChanged(position);
                }
                // Fires for selections and, in multi-select mode, deselections alike; the
                // arguments do not tell them apart.
                if (selectListener != null) {
                    selectListener.onItemSelected(data, viewHolder.getPosition());
                }
            });
        }

        /**
         * Returns the live list, so later taps change what a caller holds.
         */
        ArrayList<Integer> getSelected() {
            return selected;
        }

        void setSelected(ArrayList<Integer> selected) {
            // Appends rather than replaces, so calling it twice keeps both sets.
            this.selected.addAll(selected);
        }

        void setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
        }

        void setSelectListener(ItemListener selectListener) {
            this.selectListener = selectListener;
        }
    }
}
