package app.contract;

import android.graphics.Bitmap;

import app.base.PageView;

/**
 * The poster page of a competition work: it shows the work's mini-program code.
 */
public interface PosterView extends PageView {
    void setQrCode(Bitmap bitmap);
}
