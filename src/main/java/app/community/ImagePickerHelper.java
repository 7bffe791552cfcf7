/*
 * Runs a grid of pictures and videos for upload: it builds the RecyclerView adapter with drag
 * support and a media-type menu, opens picker, camera, video and edit screens, and merges their
 * results back in onActivityResult. The UploadCache singleton's item list holds the data and the
 * adapter mirrors it, so the paths that change items touch both, cache first. New files from the
 * camera, trimmer, compressor, resetImagesFrom and uploadAll go through uploadImage and appear
 * only when the async callback fires. Compression results arrive on RxBus tags, subscribed in the
 * constructor and unsubscribed in onDestroyed, which also resets the cache. initAdapter must run
 * before any method that uses popup or imageAdapter without a null check.
 */
package app.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ItemDragCallback;
import app.adapter3.UploadImageAdapter;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.dialog2.MediaTypeDialog;
import app.util.AppHelper;
import app.util.FileUtils;
import util.ScreenUtils;
import app.util2.UploadCache;
import video.VideoCompressor;
import app.view.RootViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.pic_upload_modify.PicUploadModifyActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper extends FragmentPresenter {
    /**
     * Path returned by AppHelper.takePhoto; read by addPendingImage when request 101 comes back.
     */
    private String pendingPath;
    private final RootViewHolder rootViewHolder;
    /**
     * Default limit of 6; it is copied into the adapter when initAdapter builds it, and
     * setMaxCount also pushes it to an existing adapter.
     */
    protected int maxCount = 6;
    protected boolean showAddButton = true;
    protected UploadImageAdapter imageAdapter;
    /**
     * Set true by resetPopup and false by onImageItemClick; it limits the gallery pick to one when
     * mediaType is 2 and shifts the adapter index in resetImagesFrom.
     */
    protected boolean reverseOrder = false;
    protected MediaTypeDialog popup;
    private Object rxBusSubscriber;
    private View.OnClickListener itemClickListener;
    protected boolean pendingCamera;
    protected boolean pendingGallery;

    public ImagePickerHelper(RootViewHolder rootViewHolder) {
        super(rootViewHolder);
        this.rootViewHolder = rootViewHolder;
        registerRxBus();
    }

    public ImagePickerHelper(Context context, RootViewHolder rootViewHolder) {
        super(context, rootViewHolder);
        this.rootViewHolder = rootViewHolder;
        registerRxBus();
    }

    /**
     * 添加菜单选项点击事件
     */
    private void onAddItemClick(View view, int position) {
        // The item's value, not its row, picks the action: 0 gallery, 1 photo, 2 pick video, 3
        // record video.
        switch (popup.getItem(position).getValue()) {
            case 0://相册
                pendingGallery = true;
                // Only a cover pick (reverseOrder) with mediaType 2 limits the picker to one file;
                // every other case allows up to maxCount.
                if (UploadCache.mediaType == 2 && reverseOrder)
                    PicSelectActivity.startSimple((Activity) context, 1);
                else
                    PicSelectActivity.startSimple((Activity) context, maxCount);
                break;
            case 1://拍照
                pendingGallery = true;
                // When the cache already holds maxCount items (e.g. 6 of 6), a tip is shown and
                // the camera is not opened, so pendingPath keeps its old value.
                if (UploadCache.getInstance().getItems().size() == maxCount)
                    AppHelper.showShortToast(context, context.getString(R.string.upload_content_tip73, maxCount));
                else
                    pendingPath = AppHelper.takePhoto((Activity) context);
                break;
            case 2://选择视频
                pendingCamera = true;
                if (UploadCache.getInstance().getItems().size() == maxCount)
                    AppHelper.showShortToast(context, context.getString(R.string.upload_content_tip73, maxCount));
                else
                    AppHelper.pickVideo((Activity) context);
                break;
            case 3://录制视频
                // Recording has no count check, unlike the other capture options.
                AppHelper.recordVideo((Activity) context);
                break;
        }
    }

    /**
     * 图片item点击事件
     */
    private void onImageItemClick(View view, int position) {
        AppHelper.hideKeyboard((Activity) context);

        // Clicks past the adapter's item count are ignored.
        if (position >= imageAdapter.getItemCount())
            return;

        // A grid click returns to picture mode and leaves cover mode before the menu or editor
        // opens.
        UploadCache.mediaType = 1;
        reverseOrder = false;
        // A null item is the add slot. At position == adapter maxCount the video rows are hidden.
        // Any real item opens the edit screen at its position.
        if (imageAdapter.getItem(position) == null) {
            if (position == imageAdapter.getMaxCount()) {
                popup.setVideoItem(false);
                popup.setRecordVideoVisible(false);
            } else {
                popup.setVideoItem(true);
                popup.setRecordVideoVisible(true);
            }
            // The menu's two selection states copy the adapter's deletable flag and showAddButton
            // each time it opens.
            popup.setPhotoSelected(imageAdapter.isDeletable());
            popup.setVideoSelected(showAddButton);
            popup.show();
            // The outside listener gets the clicked view only after the menu is shown.
            if (itemClickListener != null)
                itemClickListener.onClick(view);
        } else {
            PicUploadModifyActivity.start((Activity) context, position);
        }
    }

    /**
     * 重新载入数据
     */
    private void reloadImages() {
        // Rebuilds the adapter from the cache in cache order; request 99 uses this.
        imageAdapter.clear();
        UploadCache.mediaType = 1;
        imageAdapter.addAll(UploadCache.getInstance().getItems());
    }

    /**
     * 重新定位后数据重置
     */
    private void resetImagesFrom(int changedIndex) {
        boolean hasVideo = false;

        // In cover mode the adapter index is one ahead of the cache index. Example: changedIndex
        // -1 becomes 0, is raised to 1, rows from 1 are removed, then the cache index returns to
        // 0. In normal mode a negative index is clamped to 0.
        if (reverseOrder) {
            changedIndex++;
            if (changedIndex < 1)
                changedIndex = 1;
        } else if (changedIndex < 0)
            changedIndex = 0;

        imageAdapter.removeFrom(changedIndex);
        if (reverseOrder)
            changedIndex--;

        // The copy is taken before the live tail is cleared, so the loop below can still read the
        // removed items.
        List<UploadImageItem> imageItems = new ArrayList<>(UploadCache.getInstance().getItems());
        if (imageItems.size() > changedIndex)
            UploadCache.getInstance().getItems().subList(changedIndex, imageItems.size()).clear();

        // Each removed item is uploaded again with its url and type but no stored net path, and
        // returns through addImageItem.
        for (int i = changedIndex; i < imageItems.size(); i++) {
            hasVideo = true;
            addUploadImage(String.valueOf(imageItems.get(i).getUrlOrResId()), imageItems.get(i).getImageType());
        }

        // When no item was re-added, the adapter is asked for its placeholder.
        if (!hasVideo)
            imageAdapter.ensurePlaceholder();
    }

    /**
     * The index from the callback is not used; the item is always appended at the end.
     */
    private void onUploadCallback(int type, int index, String urlFragment, String uploadUrl) {
        addImageItem(urlFragment, type, uploadUrl);
    }

    /**
     * Appends to the cache, then to the adapter, keeping both in the same order.
     */
    private void addImageItem(String url, int type, String uploadPath) {
        UploadCache.mediaType = 1;

        UploadImageItem imageItem = new UploadImageItem();
        imageItem.setUrlOrResId(url);
        imageItem.setImageType(type);
        imageItem.setUploadBackNetPath(uploadPath);
        UploadCache.getInstance().getItems().add(imageItem);

        //刷新界面
        imageAdapter.addItem(imageItem);
    }

    private void addPendingImage() {
        addUploadImage(pendingPath, 0);
    }

    private void addUploadImage(String pathLocal, int type) {
        uploadImage(pathLocal, type, null);
    }

    /**
     * Each upload gets a fresh remote name, the upload dir plus a new file name. pathNet is null
     * from addUploadImage and the stored path from uploadAll.
     */
    private void uploadImage(String pathLocal, int type, String pathNet) {
        String urlImageRemote = FileUtils.getUploadDir(context) + FileUtils.createFileName();

        CommonActions.processImageAsync(context, pathLocal, type, urlImageRemote, pathNet,
                (index, urlFragment, uploadUrl) -> onUploadCallback(type, index, urlFragment, uploadUrl));
    }

    private void registerRxBus() {
        // An anonymous object carries the @Subscribe methods; the field keeps it so onDestroyed
        // can unregister the same instance.
        rxBusSubscriber = new Object() {
            @Subscribe(tags = {@Tag(value = "rxbus_compress_success")}, thread = EventThread.MAIN_THREAD)
            public void compressSuccess(String path) {
                // Events are ignored while the root view is hidden.
                if (rootViewHolder.isHiddenState())
                    return;

                // The compressed video is added as type 1, then hiding the loader is posted to the
                // main thread.
                addUploadImage(path, 1);

                ThreadManager.getInstance().postToMain(rootViewHolder::hideLoading);
            }

            @Subscribe(tags = {@Tag(value = "rxbus_compress_failure")}, thread = EventThread.MAIN_THREAD)
            public void compressFailure(String msg) {
                if (rootViewHolder.isHiddenState())
                    return;

                // On failure a compress tip is shown and the loader from request 103 is hidden.
                rootViewHolder.showShortToast(context.getString(R.string.compress_tip));
                ThreadManager.getInstance().postToMain(rootViewHolder::hideLoading);
            }
        };
        AppDataManager.getInstance().register(rxBusSubscriber);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Request codes: 22 reorder from extras, 100 reset from an index, 101 camera photo, 99
        // full reload, 103 picked video, 15 trimmed video.
        if (requestCode == 22 && data != null) {
            int changedIndex = data.getIntExtra("changeIndex", 0);
            ArrayList<String> choiceList = data.getStringArrayListExtra("choiceList");
            reorderImages(changedIndex, choiceList);
        } else if (requestCode == 100) {
            if (data != null) {
                int changedIndex = data.getIntExtra("changeIndex", 0);
                resetImagesFrom(changedIndex);
            } else {
                // With no data the whole list is rebuilt from index 0.
                resetImagesFrom(0);
            }
        } else if (requestCode == 101) {
            //相机拍照
            addPendingImage();
        } else if (requestCode == 99) {
            reloadImages();
        } else if (requestCode == 103 && data != null) {
            //选择视频
            String videoPath = FileUtils.getPathFromUri(context, data.getData());
            // A path that can't be resolved shows a tip. Videos over 30000 ms go to the trimmer,
            // which returns as request 15. Shorter ones are compressed, and the result returns
            // through the RxBus handlers.
            if (TextUtils.isEmpty(videoPath))
                rootViewHolder.showShortToast(context.getString(R.string.file_empty));
            else {
                //超过30000时先进行裁剪，否则直接压缩
                if (FileUtils.getVideoDuration(context, videoPath) > 30000L)
                    VideoTrimmerActivity.launch((Activity) context, videoPath);
                else {
                    // The loader shown here is hidden by either RxBus handler.
                    rootViewHolder.showLoading();
                    VideoCompressor.compress(context, videoPath);
                }
            }
        } else if (requestCode == 15 && data != null) {
            //裁剪视频
            String trimmerPath = data.getStringExtra("trimmerPath");
            if (TextUtils.isEmpty(trimmerPath))
                rootViewHolder.showShortToast(context.getString(R.string.no_exist_file));
            else
                addUploadImage(trimmerPath, 1);
        }
    }

    /**
     * 重新定位
     *
     * @param changedIndex 更改的index
     * @param choiceList   选择的图片list
     */
    public void reorderImages(int changedIndex, ArrayList<String> choiceList) {
        // Keeps the first changedIndex items, then matches each remaining choice against cache
        // items at or after changedIndex. changedIndex must not exceed the cache size. Cache
        // items past choiceList's length are dropped.
        List<UploadImageItem> imageItems = UploadCache.getInstance().getItems();
        List<UploadImageItem> weightedImages = new ArrayList<>();
        for (int i = 0; i < changedIndex; i++) {
            weightedImages.add(imageItems.get(i));
        }

        // Example: changedIndex 1, cache [a,b,c], choices [a,c,"5"]. a is kept, c is matched at
        // j=2, and "5" gets a new type 2 item, giving [a,c,item5]; b is dropped.
        for (int i = changedIndex; i < choiceList.size(); i++) {
            boolean exist = false;
            for (int j = changedIndex; j < imageItems.size(); j++) {
                if (imageItems.get(j).getUrlOrResId().equals(choiceList.get(i))) {
                    exist = true;
                    weightedImages.add(imageItems.get(j));
                    break;
                }
            }

            if (!exist) {
                UploadImageItem newItem = new UploadImageItem();
                newItem.setImageType(2);
                // A choice with no match is parsed with Integer.valueOf, so it must be a numeric
                // string or a NumberFormatException is thrown.
                newItem.setUrlOrResId(Integer.valueOf(choiceList.get(i)));
                weightedImages.add(newItem);
            }
        }

        imageItems.clear();
        imageItems.addAll(weightedImages);
        // The adapter drops its rows from changedIndex and takes the rebuilt cache tail, so the
        // rows before it stay as they were.
        imageAdapter.removeFrom(changedIndex);
        imageAdapter.addAll(imageItems.subList(changedIndex, imageItems.size()));
    }

    /**
     * Style 2 when deletable, else 0; setShowAddButton and setLayoutMode also set the style, and
     * the last call wins.
     */
    public void setDeletable(boolean deletable) {
        if (imageAdapter != null)
            imageAdapter.setStyle(deletable ? 2 : 0);

        if (popup != null)
            popup.setPhotoSelected(deletable);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Style 1 or 0. The flag is also stored because onImageItemClick reads it each time the menu
     * opens.
     */
    public void setShowAddButton(boolean showAddButton) {
        if (imageAdapter != null)
            imageAdapter.setStyle(showAddButton ? 1 : 0);

        if (popup != null)
            popup.setVideoSelected(showAddButton);

        this.showAddButton = showAddButton;
    }

    /**
     * Called before initAdapter, only the field changes and the adapter gets it at construction.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if (imageAdapter != null)
            imageAdapter.setMaxCount(maxCount);
    }

    /**
     * Has effect only after initAdapter has created the popup.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (popup != null)
            popup.setOnDismissListener(onDismissListener);
    }

    public void initAdapter(RecyclerView recyclerView, int imageW, int pendingPos, boolean isDelete) {
        popup = new MediaTypeDialog(context, rootViewHolder.getRootView());
        popup.setItemClickListener(this::onAddItemClick);

        // A pendingPos above 0 picks the four-argument adapter constructor; 0 or below uses the
        // three-argument one.
        if (pendingPos > 0)
            imageAdapter = new UploadImageAdapter(context, maxCount, pendingPos, isDelete);
        else
            imageAdapter = new UploadImageAdapter(context, maxCount, isDelete);

        // Width 0 means the width is worked out: (screen width minus twice normal_padding minus
        // twice btn_24_size) / 3. Example: 1080 - 2*16 - 2*24 = 1000, and 1000/3 = 333 px.
        if (imageW == 0) {
            final int dis = context.getResources().getDimensionPixelSize(R.dimen.normal_padding) * 2
                    + context.getResources().getDimensionPixelSize(R.dimen.btn_24_size) * 2;
            imageAdapter.setBadgeResId((ScreenUtils.getScreenWidth((Activity) context) - dis) / 3);
        } else
            imageAdapter.setBadgeResId(imageW);

        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this::onImageItemClick);

        // The drag callback is bound to the adapter before the touch helper attaches to the list.
        ItemDragCallback callback = new ItemDragCallback();
        callback.bind(context, imageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setLayoutMode(int mode) {
        if (imageAdapter != null)
            imageAdapter.setStyle(mode);
    }

    public void resetPopup() {
        // Shows the menu without the add option for the cover, which is one picture, and the
        // listener receives a null view.
        reverseOrder = true;
        popup.setVideoSelected(false);
        popup.show();
        if (itemClickListener != null)
            itemClickListener.onClick(null);
    }

    @Override
    public void onDestroyed() {
        // Clears temp files, unregisters the subscriber and ignores errors, then empties the
        // shared UploadCache before the base teardown.
        FileUtils.clearTemp(context);
        // 取消注册RxBus
        try {
            AppDataManager.getInstance().unregister(rxBusSubscriber);
        } catch (Exception ignored) {
        }
        UploadCache.getInstance().reset();
        super.onDestroyed();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // The menu is closed with its animation whenever the screen pauses.
        if (popup != null)
            popup.dismissWithAnimation();
    }

    public void clearItems() {
        if (imageAdapter != null)
            imageAdapter.clear();
    }

    /**
     * Each item goes through uploadImage again with its stored net path; items reach the grid in
     * callback order.
     */
    public void uploadAll(ArrayList<UploadImageItem> items) {
        for (int i = 0; i < items.size(); i++) {
            uploadImage(String.valueOf(items.get(i).getUrlOrResId()), items.get(i).getImageType(), items.get(i).getUploadBackNetPath());
        }
    }

    /**
     * Examples: empty adapter gives 0; [x,y,null] gives 2 (the add slot); [x,y] gives 2 (past the
     * end).
     */
    public int getAddPosition() {
        if (imageAdapter.getItemCount() == 0)
            return 0;
        else if (imageAdapter.getItem(imageAdapter.getItemCount() - 1) == null)
            return imageAdapter.getItemCount() - 1;
        else
            return imageAdapter.getItemCount();
    }

    /**
     * These overloads default the width to 0 (computed), pendingPos to 0, and always pass
     * deletable true.
     */
    public void setupRecycler(RecyclerView recyclerView) {
        setupRecycler(recyclerView, 0);
    }

    public void setupRecycler(RecyclerView recyclerView, int w) {
        setupRecycler(recyclerView, w, 0);
    }

    public void setupRecycler(RecyclerView recyclerView, int w, int pendingPos) {
        initAdapter(recyclerView, w, pendingPos, true);
    }
}
