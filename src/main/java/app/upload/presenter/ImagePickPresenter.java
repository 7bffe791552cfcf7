/*
 * Drives an in-app image picker. It loads device albums through MediaPickerLauncher and shows them
 * in an album list and a paged grid of media. It keeps per-album selected counts in step with the
 * user's toggles, and on confirmation writes the chosen items back into the shared UploadCache.
 * onPrepare starts loading, and onAlbumsLoaded restores earlier selections from UploadCache before
 * posting showAlbumMedia to the main thread. List work in onAlbumSelected and onMediaToggled runs
 * on ThreadManager's executor and posts adapter updates back to the main thread. Both adapters
 * must be built through initAlbumList and initPicList before albums arrive, and onNewIntent must
 * run before initPicList.
 */
package app.upload.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.util2.UploadCache;
import app.media.Album;
import app.media.MediaPickerLauncher;
import app.picker.ImageChoiceAdapter;
import app.picker.MediaPickerAdapter;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.util.album.MediaBean;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import callback2.ContentView;

public class ImagePickPresenter extends FragmentPresenter {

    private final ContentView contentView;
    private ImageChoiceAdapter albumAdapter;//相册列表适配器
    /**
     * Set only after a successful album load; confirmSelection refuses to go on while it is false.
     */
    private boolean imagesLoaded = false;
    private MediaPickerAdapter picAdapter;
    /**
     * Album 0 seeds currentMedia on load, and its selected count changes with every toggle found
     * in any other album.
     */
    private List<Album> albums;
    /**
     * Media of the album now shown; the grid receives slices of it, 48 at first and then 24 per
     * loadMore.
     */
    private List<MediaBean> currentMedia;
    /**
     * Read from the intent in onNewIntent, default 6, and handed to MediaPickerAdapter.
     */
    private int maxPicNum;
    /**
     * Snapshot of the selection built from UploadCache at load time; confirmSelection compares the
     * adapter's current selection against it.
     */
    private ArrayList<UploadImageItem> uploadedItems;
    private boolean userHeadImg;
    private boolean showGif;

    public ImagePickPresenter(ContentView contentView) {
        super(contentView);
        this.contentView = contentView;
    }

    /**
     * Used when no albums come back: shows the tip string and closes the page.
     */
    private void showLoadError() {
        contentView.showShortToast(context.getString(R.string.select_pic_tip));
        contentView.finish();
    }

    /**
     * Runs on the main thread after loading. It shows only the first 48 media of album 0, and
     * loadMore adds the rest. Album 0's name is passed to contentView.showError.
     */
    private void showAlbumMedia() {
        //显示加载到的所有图片
        contentView.showError(albums.get(0).name);
        albumAdapter.setData(albums);
        if (currentMedia.size() > 48) {
            picAdapter.setData(currentMedia.subList(0, 48));
        } else {
            picAdapter.setData(currentMedia);
        }
        contentView.refreshList();
    }

    /**
     * Callback from MediaPickerLauncher, where a null or empty list ends in showLoadError.
     * Otherwise it rebuilds the selection. Items whose image type is not 0 are kept unchanged.
     * Type-0 items have their path translated through UploadCache's key mapping, are copied into a
     * new item, and mark the matching media in each album as selected.
     */
    private void onAlbumsLoaded(List albumList) {
        ThreadManager.getInstance().postToMain(contentView::hideLoading);
        if (albumList != null && albumList.size() > 0) {
            albums = albumList;
            currentMedia = new ArrayList<>();
            // A copy, so the later clear and addAll in onAlbumSelected leave album 0's own list
            // untouched.
            currentMedia.addAll(albums.get(0).medias);
            uploadedItems = new ArrayList<UploadImageItem>();
            //将已经选中的图片标记为选中
            for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                if (item.getImageType() != 0) {
                    uploadedItems.add(item);
                } else {
                    String realPath = String.valueOf(item.getUrlOrResId());
                    // When the cached path is a key in UploadCache, the mapped value is the path
                    // compared with media paths.
                    if (UploadCache.getInstance().containsKey(realPath)) {
                        realPath = UploadCache.getInstance().getMappedValue(realPath);
                    }
                    UploadImageItem uploadImageItem = new UploadImageItem();
                    uploadImageItem.setImageType(item.getImageType());
                    uploadImageItem.setUrlOrResId(realPath);
                    uploadImageItem.setUploadBackNetPath(item.getUploadBackNetPath());
                    uploadedItems.add(uploadImageItem);
                    //在各相册中标记为选中，第一个相册还记录选中位置
                    for (int index = 0; index < albums.size(); index++) {
                        List<MediaBean> albumMedias = albums.get(index).medias;
                        for (MediaBean mediaBean : albumMedias) {
                            if (realPath.equals(mediaBean.path)) {
                                mediaBean.selected = true;
                                if (index == 0) {
                                    // currentMedia holds album 0's media in the same order, so
                                    // indexOf gives the grid position; picAdapter must already
                                    // exist here.
                                    picAdapter.selectedPositions.add(currentMedia.indexOf(mediaBean));
                                }
                                // Stops at the first match within this album, then goes on to the
                                // next album.
                                break;
                            }
                        }
                    }
                }
            }
            imagesLoaded = true;
            picAdapter.setSelectedCount(uploadedItems.size());
            picAdapter.uploadItems.addAll(uploadedItems);
            // Recounts each album's selected media from the flags just set, so each album row
            // starts with a correct count.
            for (int index = 0; index < albums.size(); index++) {
                Album album = albums.get(index);
                int selectedCount = 0;
                for (int j = 0; j < album.medias.size(); j++) {
                    MediaBean mediaBean = album.medias.get(j);
                    if (mediaBean.selected) {
                        selectedCount++;
                    }
                }
                album.selectedCount = selectedCount;
            }
            ThreadManager.getInstance().postToMain(() -> showAlbumMedia());
        } else {
            ThreadManager.getInstance().postToMain(() -> showLoadError());
        }
    }

    /**
     * Click handler for the album list. It moves the checked mark and refreshes both the old and
     * new rows with payload 1. On the executor it refills currentMedia from the chosen album and
     * recomputes the selected grid positions, then posts a fresh first page of up to 48 items.
     */
    private void onAlbumSelected(View view, int position) {
        int lastPosition = albumAdapter.getCheckedIndex();
        albumAdapter.setCheckedIndex(position);
        albumAdapter.notifyItemChanged(position, 1);
        albumAdapter.notifyItemChanged(lastPosition, 1);
        contentView.showError(albumAdapter.getItem(position).name);
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                currentMedia.clear();
                // A position past the end falls back to the last album; with no albums
                // currentMedia stays empty.
                if (position < albums.size()) currentMedia.addAll(albums.get(position).medias);
                else if (albums.size() > 0) {
                    currentMedia.addAll(albums.get(albums.size() - 1).medias);
                }
                picAdapter.selectedPositions.clear();
                for (UploadImageItem item : picAdapter.uploadItems) {
                    for (MediaBean mediaBean : currentMedia) {
                        // Items of image type 2 are never matched; others match by path and record
                        // their index in the new currentMedia.
                        if (item.getImageType() != 2 && String.valueOf(item.getUrlOrResId()).equals(mediaBean.path)) {
                            mediaBean.selected = true;
                            picAdapter.selectedPositions.add(currentMedia.indexOf(mediaBean));
                            break;
                        }
                    }
                }
                ThreadManager.getInstance().postToMain(() -> {
                    picAdapter.clear();
                    if (currentMedia.size() > 48) picAdapter.setData(currentMedia.subList(0, 48));
                    else picAdapter.setData(currentMedia);
                    contentView.showEmpty();
                });
            }
        });
    }

    /**
     * Selection listener from the grid, where amount is the new total: the label shows the
     * no-selection text at zero, else the count. The file search starts at album 1. The first
     * album holding the path gets its count raised or lowered by one, and so does album 0.
     * Example: selecting a photo found in album 3 raises the counts of albums 0 and 3 by one each,
     * then rows 0 and 3 are refreshed on the main thread.
     */
    private void onMediaToggled(int amount, boolean selected, String filePath) {
        //显示已选图片文字
        if (amount == 0) {
            contentView.showMessage(context.getString(R.string.no_img_select_txt));
        } else {
            contentView.showMessage(context.getString(R.string.select_img_amount, amount));
        }
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                boolean find = false;
                //找到对应相册
                for (int albumIndex = 1; albumIndex < albums.size(); albumIndex++) {
                    for (MediaBean mediaBean : albums.get(albumIndex).medias) {
                        if (!TextUtils.isEmpty(mediaBean.path) && mediaBean.path.equals(filePath)) {
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        //更新相册的选中数量
                        if (selected) {
                            albumAdapter.getItem(0).selectedCount = albumAdapter.getItem(0).selectedCount + 1;
                            albumAdapter.getItem(albumIndex).selectedCount = albumAdapter.getItem(albumIndex).selectedCount + 1;
                        } else {
                            albumAdapter.getItem(0).selectedCount = albumAdapter.getItem(0).selectedCount - 1;
                            albumAdapter.getItem(albumIndex).selectedCount = albumAdapter.getItem(albumIndex).selectedCount - 1;
                        }
                        // Copied into a local so the lambda captures a value that does not change.
                        int index = albumIndex;
                        ThreadManager.getInstance().postToMain(() -> {
                            albumAdapter.notifyItemChanged(0, 1);
                            albumAdapter.notifyItemChanged(index, 1);
                        });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Shows loading, then starts the launcher with the GIF flag; results arrive in onAlbumsLoaded,
     * which hides the loading view.
     */
    private void openPicker() {
        contentView.showLoading();
        MediaPickerLauncher mediaPickerLauncher = new MediaPickerLauncher((FragmentActivity) context, this::onAlbumsLoaded);
        mediaPickerLauncher.setShowGif(showGif);
        mediaPickerLauncher.start();
    }


    //加载更多
    public void loadMore() {
        // Passes the next slice of up to 24 items after those the adapter already holds. Example:
        // with 48 shown and 60 in currentMedia, 48 + 24 >= 60, so items 48 to 59 are passed; with
        // 48 shown and 100 in currentMedia, items 48 to 71 are passed.
        int count = picAdapter.getItemCount();
        if (count < currentMedia.size()) {
            if (count + 24 >= currentMedia.size())
                picAdapter.setData(currentMedia.subList(picAdapter.getItemCount(), currentMedia.size()));
            else picAdapter.setData(currentMedia.subList(picAdapter.getItemCount(), picAdapter.getItemCount() + 24));
        }
    }

    //初始相册列表
    public void initAlbumList(RecyclerView recyclerView) {
        albumAdapter = new ImageChoiceAdapter(context, R.layout.item_image_choice);
        recyclerView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener((view, position) -> onAlbumSelected(view, position));
    }

    //初始图片列表
    public void initPicList(RecyclerView recyclerView) {
        // Cell width is the screen width minus three times the x244 dimension, split four ways.
        // Example: a 1080 px screen with a 12 px dimension gives (1080 - 36) / 4 = 261.
        int width = (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.x244) * 3) / 4;
        picAdapter = new MediaPickerAdapter(context, R.layout.item_media_picker, maxPicNum, width, userHeadImg);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setSelectListener((amount, selected, filePath) -> onMediaToggled(amount, selected, filePath));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //最大可选文件数量
        this.maxPicNum = intent.getIntExtra("maxPicNumSelect", 6);
        // Defaults are no head-image mode and GIFs shown.
        this.userHeadImg = intent.getBooleanExtra("isUserHeadImg", false);
        this.showGif = intent.getBooleanExtra("isShowGif", true);
    }

    @Override
    public void onDestroyed() {
        // picAdapter is null if initPicList never ran.
        if (picAdapter != null) picAdapter.unregisterBus();
        super.onDestroyed();
    }

    /**
     * Confirm handler. It copies upload net paths from the load-time snapshot onto matching
     * current items and finds the first index where the two selections differ. If nothing changed
     * it closes the page. Otherwise it maps paths back to UploadCache keys, stores the selection
     * and opens the next page with changeIndex.
     */
    public void confirmSelection() {
        if (!imagesLoaded) {
            contentView.showShortToast("图片加载未完成！");
            return;
        }

        for (UploadImageItem uploadImageItem : uploadedItems) {
            for (UploadImageItem item : picAdapter.uploadItems) {
                if (String.valueOf(uploadImageItem.getUrlOrResId()).equals(String.valueOf(item.getUrlOrResId()))) {
                    //先将网路地址设置进各个项
                    item.setUploadBackNetPath(uploadImageItem.getUploadBackNetPath());
                    break;
                }
            }
        }

        //比较选中的图片与原先选中的图片是否一致
        int changeIndex = 0;
        // changeIndex ends as the first differing position, or as the shorter list's length when
        // the shared prefix matches. Example: old [A, B] and new [A, C, D]: i = 0 matches and sets
        // 2, then i = 1 differs and sets 1. Old [A, B] and new [A, B] give 2, so the page just
        // closes.
        if (uploadedItems.size() >= picAdapter.uploadItems.size()) {
            for (int i = 0; i < picAdapter.uploadItems.size(); i++) {
                if (!String.valueOf(uploadedItems.get(i).getUrlOrResId()).equals(String.valueOf(picAdapter.uploadItems.get(i).getUrlOrResId()))) {
                    changeIndex = i;
                    break;
                }
                changeIndex = picAdapter.uploadItems.size();
            }
        } else {
            for (int i = 0; i < uploadedItems.size(); i++) {
                if (!String.valueOf(uploadedItems.get(i).getUrlOrResId()).equals(String.valueOf(picAdapter.uploadItems.get(i).getUrlOrResId()))) {
                    changeIndex = i;
                    break;
                }
                changeIndex = uploadedItems.size();
            }
        }
        //图片没有改变则直接退出
        if (changeIndex == uploadedItems.size() && picAdapter.uploadItems.size() == uploadedItems.size()) {
            contentView.finish();
            return;
        }

        // Reverses the load-time mapping: a path found as a value in UploadCache goes back to its
        // key.
        for (UploadImageItem item : picAdapter.uploadItems) {
            //找出Url在Map中对应的key
            if (UploadCache.getInstance().containsValue(String.valueOf(item.getUrlOrResId())))
                item.setUrlOrResId(UploadCache.getInstance().findKeyByValue(String.valueOf(item.getUrlOrResId())));
        }
        //将变化的选中存入缓存
        UploadCache.getInstance().setItems(picAdapter.uploadItems);
        picAdapter.uploadItems.clear();
        Intent intent = new Intent();
        intent.putExtra("changeIndex", changeIndex);
        // The extra carries the first position where the selection changed.
        contentView.openPage(intent);
    }

    /**
     * True while the grid holds fewer items than currentMedia, which is set by the album load.
     */
    public boolean hasMore() {
        return picAdapter.getItemCount() < currentMedia.size();
    }

    public boolean isImagesLoaded() {
        return imagesLoaded;
    }

    public boolean isUserHeadImg() {
        return userHeadImg;
    }

    /**
     * Forwards to the grid adapter's setItemsClickable, so initPicList must have run.
     */
    public void setMultiSelect(boolean isMulti) {
        this.picAdapter.setItemsClickable(isMulti);
    }

    /**
     * Loading begins here: opening the picker starts the album query.
     */
    @Override
    public void onPrepare() {
        openPicker();
    }
}
