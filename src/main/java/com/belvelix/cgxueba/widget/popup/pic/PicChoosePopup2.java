/*
 * Adds a gallery choice to the picture popup. Tapping it starts the system image picker. The
 * hosting activity must pass its onActivityResult calls here, where an OK result carrying a URI
 * becomes a PicItem that goes to the pick listener after the popup closes.
 */
package com.belvelix.cgxueba.widget.popup.pic;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import app.picture.PicItem;

/**
 * PicChoosePopup with one more way to choose: a picture from the gallery, whose result the screen
 * hands on through onActivityResult.
 */
public class PicChoosePopup2 extends PicChoosePopup {
    /**
     * Results with any other request code are ignored, so the host may forward all of its results
     * here.
     */
    private static final int REQUEST_GALLERY = 31;

    public PicChoosePopup2(Activity activity, View root) {
        super(activity);
        TextView gallery = new TextView(activity);
        gallery.setText(R.string.photo);
        gallery.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels; at density 2.0 the padding is 24 px.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        gallery.setPadding(padding, padding, padding, padding);
        gallery.setOnClickListener(v -> activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY));
        content.addView(gallery);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        PicItem item = new PicItem();
        item.setUrl(data.getData().toString());
        dismiss();
        notifyPicked(-1, item);
    }

    public void release() {
        dismiss();
        setOnSelectPickListener(null);
    }
}
