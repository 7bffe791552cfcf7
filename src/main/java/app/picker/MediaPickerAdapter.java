/*
 * Shows a grid of media items, each with a check box and tap-to-preview, and tracks which items
 * are selected. Every selection change goes through setItemSelected. It is reached from the check
 * box and from "pic_select" bus events sent back by the preview screen. It updates selectedCount,
 * the uploadItems and selectedPositions lists, the listener and the row together. In single-choice
 * mode an item is recorded and its path is posted on "picSelectAvatar" instead. The constructor
 * registers the adapter on the app bus, and unregisterBus undoes that registration.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import event.PicSelectEvent;
import app.image.ImageLoader;
import com.bumptech.glide.request.target.Target;
import app.util.AppHelper;
import app.util.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectToScanActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.util.album.MediaBean;

/**
 * 选取图片Adapter
 */
public class MediaPickerAdapter extends BaseRecyclerAdapter<MediaBean> {

    // 已选个数
    private int selectedCount = 0;
    // 是否可以操作
    private boolean clickable = true;
    // 图片列表最大选取个数
    private final int maxCount;
    // 选择项回调
    private OnSelectListener selectListener = null;
    // 待上传列表
    public ArrayList<UploadImageItem> uploadItems = new ArrayList<>();
    /**
     * Adapter positions of the selected items, appended in selection order alongside uploadItems.
     * The preview methods may pad this list with -1 entries.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    // 单选
    private final boolean singleChoice;
    // 图片显示尺寸
    private final int thumbSize;
    private final Context context;

    /**
     * itemSize is used as both width and height, for the cell and for the decoded thumbnail.
     * Glide.get returns the app-wide Glide instance, so raising its memory category affects every
     * Glide load. Registering on the bus lets selectByScan receive preview events.
     */
    public MediaPickerAdapter(Context context, int layoutRes, int maxCount, int itemSize, boolean singleChoice) {
        super(context, layoutRes);
        this.thumbSize = itemSize;

        this.context = context;
        this.maxCount = maxCount;
        this.singleChoice = singleChoice;

        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        AppDataManager.getInstance().register(this);
    }

    /**
     * Returns early when the item already has the requested state, so duplicate events do not
     * change the count twice. In single-choice mode bean.selected is never set, so only calls with
     * checked=true get past the first check, and each such call appends again.
     */
    private void setItemSelected(MediaBean bean, int pos, boolean checked) {
        if (bean.selected == checked)
            return;

        String uri = bean.path;
        if (singleChoice) {
            UploadImageItem imageItem = new UploadImageItem();
            imageItem.setImageType(0);// 展示0
            imageItem.setUrlOrResId(uri);
            uploadItems.add(imageItem);
            selectedPositions.add(pos);
            AppDataManager.getInstance().post("picSelectAvatar", uri);
            return;
        }

        if (!checked) {
            bean.selected = false;
            // Pre-decrement, so the listener receives the new count; with 3 selected it reports 2.
            int count = --selectedCount;

            if (selectListener != null) {
                selectListener.onSelectChanged(count, false, uri);
            }
            // The cast makes this remove(Object), which removes the value pos. With [4, 7],
            // removing 7 leaves [4]; remove(int) would treat 7 as an index and throw.
            selectedPositions.remove((Object) pos);
            removeUploadItem(uri);
            // Deselection rebinds the whole row without a payload, while selection below uses the
            // lighter payload bind.
            notifyItemChanged(pos);

        } else {
            // At the limit nothing changes except a toast naming the maximum.
            if (selectedCount >= maxCount) {
                AppHelper.showShortToast(context, context.getString(R.string.max_select_hint, maxCount));
            } else {
                long fileSize = FileUtils.getFileSize(uri);

                // Limits are in megabytes: 2 for GIFs and 10 for other files; for example, 2
                // allows up to 2 * 1024 * 1024 = 2,097,152 bytes.
                int galleryFileSize = 2;//我们给它一个默认值

                int imageFileSize = 10;//我们给它一个默认值

                // The GIF check is case-sensitive, so an extension of "GIF" is held only to the
                // general 10 MB limit. A gif must pass both checks.
                String imgExt = FileUtils.getFileExtension(uri);
                if (imgExt.equals("gif") && fileSize > galleryFileSize * 1024L * 1024L) {
                    AppHelper.showShortToast(context, context.getString(R.string.msg_gif_exceed_normal, galleryFileSize));
                    return;
                }
                if (fileSize > imageFileSize * 1024L * 1024L) {
                    AppHelper.showShortToast(context, context.getString(R.string.msg_file_exceed_normal, imageFileSize));
                    return;
                }

                bean.selected = true;
                // Pre-increment, so the listener receives the new count; with 2 selected it
                // reports 3.
                int count = ++selectedCount;

                if (selectListener != null) {
                    selectListener.onSelectChanged(count, true, uri);
                }
                UploadImageItem imageItem = new UploadImageItem();
                imageItem.setImageType(0);// 展示0
                imageItem.setUrlOrResId(uri);
                uploadItems.add(imageItem);
                selectedPositions.add(pos);
                // This payload makes convertPayloads redraw only the check box and frame, and skip
                // the thumbnail reload.
                notifyItemChanged(pos, "refresh_choice_state");

                // With a limit of one, the chosen path is also posted on the bus under
                // "pic_select_single_path".
                if (maxCount == 1) {
                    AppDataManager.getInstance().post("pic_select_single_path", uri);
                }
            }
        }
    }

    /**
     * The preview gets every item's path, not just the selected ones, and opens at the tapped
     * position. Padding makes selectedPositions at least as long as uploadItems: with 3 upload
     * items and 1 position, two -1 entries are added, and they stay in the list afterwards.
     */
    private void openPreview(ViewHolder h, View v) {
        ArrayList<UploadImageItem> previews = new ArrayList<>();
        for (MediaBean item : items) {
            UploadImageItem imagePreviewItem = new UploadImageItem();
            imagePreviewItem.setImageType(0);
            imagePreviewItem.setUrlOrResId(item.path);
            previews.add(imagePreviewItem);
        }

        // 补齐位置列表，使其与待上传列表等长
        if (selectedPositions.size() < uploadItems.size()) {
            int realSize = selectedPositions.size();
            for (int i = 0; i < uploadItems.size() - realSize; i++) {
                selectedPositions.add(-1);
            }
        }
        PicSelectToScanActivity.start(context, previews, h.getPosition(), selectedPositions, maxCount);
    }

    /**
     * Ignored while clickable is false; otherwise it toggles the item's current state.
     */
    private void onCheckClick(MediaBean bean, ViewHolder h, View v) {
        if (!clickable) return;
        setItemSelected(bean, h.getPosition(), !bean.selected);
    }

    /**
     * Same behaviour as openPreview; the payload bind attaches this variant.
     */
    private void openPreviewFromAll(ViewHolder h, View v) {
        ArrayList<UploadImageItem> previews = new ArrayList<>();
        for (MediaBean item : items) {
            UploadImageItem imagePreviewItem = new UploadImageItem();
            imagePreviewItem.setImageType(0);
            imagePreviewItem.setUrlOrResId(item.path);
            previews.add(imagePreviewItem);
        }

        // 补齐位置列表，使其与待上传列表等长
        if (selectedPositions.size() < uploadItems.size()) {
            int realSize = selectedPositions.size();
            for (int i = 0; i < uploadItems.size() - realSize; i++) {
                selectedPositions.add(-1);
            }
        }
        PicSelectToScanActivity.start(context, previews, h.getPosition(), selectedPositions, maxCount);
    }

    private void onCheckClickFromAll(MediaBean bean, ViewHolder h, View v) {
        if (!clickable) return;
        setItemSelected(bean, h.getPosition(), !bean.selected);
    }

    /**
     * Removes only the first entry whose type is not 2 and whose value matches the path. The break
     * is required, because continuing a for-each loop after remove would throw
     * ConcurrentModificationException.
     */
    private void removeUploadItem(String uri) {
        for (UploadImageItem item : uploadItems) {
            if (item.getImageType() != 2 && String.valueOf(item.getUrlOrResId()).equals(uri)) {
                uploadItems.remove(item);
                break;
            }
        }
    }

    /**
     * The click lambdas capture the holder and read getPosition when tapped, so they use the row's
     * position at click time.
     */
    @Override
    protected void convert(int pos, ViewHolder h, MediaBean bean) {
        h.setSize(R.id.montage_list_item_image_fl, thumbSize, thumbSize);
        ImageView ivImage = h.getView(R.id.montage_list_item_image_iv);
        ImageView ivCheck = h.getView(R.id.montage_list_item_checkbox_iv);
        FrameLayout frameLayout = h.getView(R.id.montage_list_item_image_fl);
        if (bean.selected) {
            ivCheck.setImageResource(R.drawable.pva_btn_check_on_holo_light);
            frameLayout.setBackgroundResource(R.drawable.pva_btn_check_on_holo_light_frame);
        } else {
            ivCheck.setImageResource(R.drawable.pva_btn_check_off_holo_light);
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        loadThumbnail(ivImage, bean.path);
        h.setOnClickListener2(R.id.montage_list_item_image_iv, v -> openPreview(h, v))
                .setOnClickListener2(R.id.montage_list_item_checkbox_iv, v -> onCheckClick(bean, h, v));
    }

    @Override
    protected void convertPayloads(int pos, ViewHolder h, MediaBean bean, List<Object> payloads) {
        // Only the first payload is examined. The click listeners are rebound whatever the payload
        // is.
        if ("refresh_choice_state".equals((String) payloads.get(0))) {
            ImageView ivCheck = h.getView(R.id.montage_list_item_checkbox_iv);
            FrameLayout frameLayout = h.getView(R.id.montage_list_item_image_fl);

            if (bean.selected) {
                ivCheck.setImageResource(R.drawable.pva_btn_check_on_holo_light);
                frameLayout.setBackgroundResource(R.drawable.pva_btn_check_on_holo_light_frame);
            } else {
                ivCheck.setImageResource(R.drawable.pva_btn_check_off_holo_light);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        h.setOnClickListener2(R.id.montage_list_item_image_iv, v -> openPreviewFromAll(h, v))
                .setOnClickListener2(R.id.montage_list_item_checkbox_iv, v -> onCheckClickFromAll(bean, h, v));
    }

    /**
     * On failure, the placeholder is set directly and true is returned, which tells Glide the
     * failure is handled. Returning false from onResourceReady lets Glide put the bitmap into the
     * view itself.
     */
    private void loadThumbnail(ImageView imageView, String path) {
        ImageLoader.loadUriBitmapListener(context, imageView, path, thumbSize, thumbSize,
                new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        imageView.setImageResource(R.drawable.vp_pic);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
    }

    /**
     * Any exception is swallowed, for example one caused by unregistering an adapter that is not
     * registered.
     */
    public void unregisterBus() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
    }

    public void setItemsClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Lets the caller seed the count, for example with items selected elsewhere, so that the
     * maximum check includes them.
     */
    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    public void setSelectListener(OnSelectListener l) {
        selectListener = l;
    }

    /**
     * The event's position is used both to look up the item and as the row to refresh, so it must
     * still be a valid index into items.
     */
    @Subscribe(tags = {@Tag("pic_select")}, thread = EventThread.MAIN_THREAD)
    public void selectByScan(PicSelectEvent event) {
        setItemSelected(getItem(event.getPosition()), event.getPosition(), event.isSelected());
    }

    /**
     * 选择项改变回调
     */
    public interface OnSelectListener {
        /**
         * 选择状态改变
         *
         * @param selectedCount 当前已选个数
         * @param checked       选择项是否已选择
         * @param uri           选择项的Uri
         */
        void onSelectChanged(int selectedCount, boolean checked, String uri);
    }

}
