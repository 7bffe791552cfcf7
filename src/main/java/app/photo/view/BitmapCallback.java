/*
 * Page view that can be handed a Bitmap to display.
 */
package app.photo.view;

import android.graphics.Bitmap;

import app.base.PageView;

public interface BitmapCallback extends PageView{
    void showBitmap(Bitmap b);
}
