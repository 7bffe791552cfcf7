/*
 * Callback contract for dialog dismissal, cancellation, confirmation and entered text.
 */
package app.callback2;

public interface DialogListener {
    void onDismiss();
    void onCancel();
    void onConfirm();
    void onTextEntered(String text );
}
