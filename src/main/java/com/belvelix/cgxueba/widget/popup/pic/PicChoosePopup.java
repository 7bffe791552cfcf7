/*
 * Shows a horizontal row of picture thumbnails in a popup and tracks which one is selected.
 * setPics fills the list and sets the starting selection. A tap calls choose, which moves the
 * frame, redraws the list and reports the index and item to the listener. Subclasses can add views
 * to content and override choose or notifyPicked.
 */
package com.belvelix.cgxueba.widget.popup.pic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import app.picture.PicItem;

/**
 * A row of pictures at the bottom of the screen to choose one from; the chosen one is framed and
 * handed to the listener with its index.
 */
public class PicChoosePopup extends PopupWindow {
    protected final Activity activity;
    protected final LinearLayout content;
    /**
     * The popup's own list, filled from the caller's list and replaced as a whole by setPics.
     */
    private final List<PicItem> pics = new ArrayList<>();
    private final RecyclerView listView;
    /**
     * Index of the framed picture. setPics does not check it, so a value outside the list simply
     * frames nothing.
     */
    private int selected;
    private OnSelectPickListener listener;

    public interface OnSelectPickListener {
        void onPick(int index, PicItem item);
    }

    public PicChoosePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // Thumbnails are 80 dp square, and the list row is the same height.
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        listView = new RecyclerView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Six raw pixels of padding let the blue background show as a frame around the
                // selected picture.
                image.setPadding(6, 6, 6, 6);
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                // Every bind sets the background, so a recycled view never keeps an old frame.
                image.setBackgroundColor(position == selected ? Color.parseColor("#1E88E5") : Color.TRANSPARENT);
                ImageLoader.loadUrl(activity, image, pics.get(position).getUrl(), (byte) 0);
                // The position is read when the click happens, because the bound position can be
                // out of date after changes; it is -1 while the item is being removed, and choose
                // ignores that.
                image.setOnClickListener(v -> choose(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return pics.size();
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches allowed and a background drawable set, so a touch
        // outside the popup or the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnSelectPickListener(OnSelectPickListener listener) {
        this.listener = listener;
    }

    public void setPics(List<PicItem> list, int selected) {
        pics.clear();
        pics.addAll(list);
        this.selected = selected;
        // The whole list is redrawn, since both the items and the frame may have changed.
        listView.getAdapter().notifyDataSetChanged();
    }

    protected void choose(int index) {
        // Indices outside the list, including -1 from an item being removed, are ignored.
        if (index < 0 || index >= pics.size()) {
            return;
        }
        selected = index;
        // Every item is redrawn, so the old frame is cleared and the new one drawn.
        listView.getAdapter().notifyDataSetChanged();
        notifyPicked(index, pics.get(index));
    }

    protected void notifyPicked(int index, PicItem item) {
        if (listener != null) {
            listener.onPick(index, item);
        }
    }

    public void showAtBottom(View anchor) {
        // Placed at the bottom of the window that holds the anchor, at full width.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
