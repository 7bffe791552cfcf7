/*
 * Choice popup listing media sources, each tagged by an integer value. Value 0 is the album, 1 the
 * camera, 2 video picking, and 3 is used for both the file item and the record-video item. The
 * constructor always adds 0 and 1, and adds 2 only when hasVideo is true. The other methods enable
 * or disable items in place or add and remove them, and they notify the adapter per changed
 * position.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.popup.ChoicePopup;
import app.popup.OptionItem;

public class MediaTypeDialog extends ChoicePopup {
    public MediaTypeDialog(Context context, View anchor) {
        this(context, anchor, false);
    }

    public MediaTypeDialog(Context context, View anchor, boolean hasVideo) {
        super(context, anchor);
        animated = false;
        setTitle("请选中文件类型");
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem("从相册", 0));
        items.add(new OptionItem("拍照", 1));
        if (hasVideo) {
            items.add(new OptionItem("选择视频", 2));
        }
        adapter.setData(items);
    }

    /**
     * Enables or disables every item with value 0 or 1 and refreshes each one at its current
     * index.
     */
    public void setPhotoSelected(boolean selected) {
        for (OptionItem item : adapter.getItems()) {
            if (item.getValue() == 0 || item.getValue() == 1) {
                item.setEnabled(selected);
                adapter.notifyItemChanged(adapter.getItems().indexOf(item));
            }
        }
    }

    /**
     * Stops after the first value-2 item, so any later duplicate is left unchanged.
     */
    public void setVideoSelected(boolean selected) {
        for (OptionItem item : adapter.getItems()) {
            if (item.getValue() == 2) {
                item.setEnabled(selected);
                adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                return;
            }
        }
    }

    /**
     * Looks for the first value-3 item. It appends a new one only when shown and absent, and
     * removes the found one only when hidden and present, so repeated calls with the same flag do
     * nothing.
     */
    public void setFileItem(boolean show) {
        boolean exist = false;
        int position = 0;
        for (OptionItem item : adapter.getItems()) {
            if (item.getValue() == 3) {
                exist = true;
                position = adapter.getItems().indexOf(item);
                break;
            }
        }
        if (show && !exist) {
            adapter.addItem(new OptionItem("选择文件", 3));
        }else if(!show && exist){
            adapter.removeItem(position);
        }
    }

    /**
     * The record-video item is tracked by reference rather than by value, because the file item
     * also uses value 3.
     */
    private OptionItem recordVideoItem;

    /**
     * Same add-or-remove rule for the record-video item, type 3 as ImagePickerHelper reads it.
     */
    public void setRecordVideoVisible(boolean show) {
        for (OptionItem item : adapter.getItems()) {
            // An identity comparison, so a value-3 file item is never matched here.
            if (item == recordVideoItem) {
                if (!show) adapter.removeItem(adapter.getItems().indexOf(item));
                return;
            }
        }
        if (show) {
            recordVideoItem = new OptionItem("录制视频", 3);
            adapter.addItem(recordVideoItem);
        }
    }

    /**
     * Uses the same add-or-remove rule as setFileItem, applied to the first value-2 item.
     */
    public void setVideoItem(boolean show) {
        boolean exist = false;
        int position = 0;
        for (OptionItem item : adapter.getItems()) {
            if (item.getValue() == 2) {
                exist = true;
                position = adapter.getItems().indexOf(item);
                break;
            }
        }
        if (show && !exist) {
            adapter.addItem(new OptionItem("选择视频", 2));
        }else if(!show && exist){
            adapter.removeItem(position);
        }
    }
}
