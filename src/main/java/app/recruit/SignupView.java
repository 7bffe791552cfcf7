/*
 * Page view contract for a signup flow: step display, toasts, errors, read-only mode, results and
 * a new form.
 */
package app.recruit;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.SignupData;

public interface SignupView extends PageView {

    void showStep(int step);

    void showToast(String msg);

    void showSuccess();

    void showReadOnly();

    void showSignupResult(SignupData data);

    void showError(String msg);

    void initNewSignup();

}
