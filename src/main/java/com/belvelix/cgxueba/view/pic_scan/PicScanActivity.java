/*
 * Full-screen viewer that pages through a list of images and videos. A static launcher normalises
 * the items into the shared static list and passes the viewing options through the intent, and
 * handleIntent reads them back. initData drops null entries and builds the pager adapter, which
 * turns each item into an image or video fragment and caches one fragment per position. During a
 * drag the page-change listener asks the neighbouring fragments to refresh, and the indicator
 * label tracks the selected page. onDestroy cancels downloads, releases the cached fragments and,
 * only when the viewer is closing, drops the list.
 */
package com.belvelix.cgxueba.view.pic_scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.video.ExoVideoPlayerFragment;

import app.util.AppHelper;
import app.util.ListUtils;
import app.util.FileUtils;
import app.util.StatusBarUtil;
import app.base.CoreFragment;
import app.util2.DownloadHelper;
import app.emotion.EmotionHelper;
import apiconfig.ApiClient;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import uk.co.senab.photoview.HackyViewPager;

/**
 * 图片查看页
 */
public class PicScanActivity extends BaseFragmentActivity {

    /**
     * Filled by PicScanActivity_ViewBinding from R.id.pager and R.id.indicator.
     */
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.indicator)
    TextView mIndicator;

    /**
     * Options read from the intent in handleIntent and handed to the image fragments the adapter
     * creates.
     */
    private boolean canLongClick;
    private boolean showOriginal;
    /**
     * Start page; it also sets the position != currentIndex flag and feeds the video flag in
     * getItem.
     */
    private int currentIndex;
    private ImagePagerAdapter imageAdapter;
    /**
     * Page the pager was on when the current drag began; the neighbour refreshes in onPageScrolled
     * are relative to it.
     */
    private int scrollStartPosition;
    //标记后续过往页面是否需要加载数据
    private boolean loadPrevPending, loadNextPending;
    private byte thumbnailType;

    /**
     * The list is static so launch() can pass items to the activity without putting them in the
     * intent. It is filled before the activity starts and set to null in onDestroy once the viewer
     * closes (a viewer recreated after a rotation keeps it), so only one list exists at a time.
     */
    private static List<UploadImageItem> imageList;

    @Override
    protected void handleIntent() {
        super.handleIntent();
        // The defaults match startSingle: long-press on, original off, thumbnail type 0, first
        // page.
        canLongClick = getIntent().getBooleanExtra("canLongClick", true);
        showOriginal = getIntent().getBooleanExtra("showOriginal", false);
        thumbnailType = getIntent().getByteExtra("needThumbnailType", (byte) 0);
        currentIndex = getIntent().getIntExtra("imageIndex", 0);
    }

    @Override
    protected void initConfig() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_scan;
    }

    /**
     * Wraps one item in a list and opens it at index 0 with long-press on, thumbnail type 0 and no
     * original.
     */
    public static void startSingle(Context context, UploadImageItem imageItem) {
        ArrayList<UploadImageItem> list = new ArrayList<>();
        list.add(imageItem);
        launch(context, list, 0, true, (byte) 0, false);
    }

    public static void startWithThumbnailType(Context context, UploadImageItem imageItem, byte needThumbnailType) {
        ArrayList<UploadImageItem> list = new ArrayList<>();
        list.add(imageItem);
        launch(context, list, 0, true, needThumbnailType, false);
    }

    public static void launchWithThumbnailType(Context context, ArrayList<UploadImageItem> imageUrls, int index, byte thumbnailType) {
        launch(context, imageUrls, index, true, thumbnailType, false);
    }

    /**
     * Same as startSingle, except that the caller chooses whether long-press is allowed.
     */
    public static void startWithLongClick(Context context, UploadImageItem imageItem, boolean canLongClick) {
        ArrayList<UploadImageItem> list = new ArrayList<>();
        list.add(imageItem);
        launch(context, list, 0, canLongClick, (byte) 0, false);
    }

    public static void launch(Context context, ArrayList<UploadImageItem> imageUrls, int index, boolean canLongClick, byte needThumbnailType, boolean showOriginal) {
        // When AppHelper.requestPermissions returns true for the storage permission, nothing is
        // stored or started; a non-Activity context skips the check.
        if (context instanceof Activity && AppHelper.requestPermissions(((Activity) context), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        // A fresh list replaces any earlier one before the intent is sent, so the activity reads
        // exactly these items.
        imageList = new ArrayList<>();
        for (UploadImageItem item : imageUrls) {
            // Type 2 items hold a numeric id; they are swapped for a copy whose URL is
            // EmotionHelper's big image path, resolved through ApiClient.
            if (item.getImageType() == 2) {
                try {
                    UploadImageItem imageItem = new UploadImageItem();
                    String url = EmotionHelper.getBigImagePath(context, Integer.parseInt(String.valueOf(item.getUrlOrResId())));
                    imageItem.setUrlOrResId(ApiClient.resolveImageUrl(url));
                    imageItem.setImageType(2);
                    imageList.add(imageItem);
                } catch (Exception e) {
                    imageList.add(item);
                }
            } else imageList.add(item);
        }

        Intent intent = new Intent(context, PicScanActivity.class);
        intent.putExtra("canLongClick", canLongClick);
        intent.putExtra("imageIndex", index);
        intent.putExtra("needThumbnailType", needThumbnailType);
        intent.putExtra("showOriginal", showOriginal);
        startActivityWithAnim(context, intent);
    }

    @Override
    protected void initData() {
        // Covers the null left behind by a closed viewer's onDestroy as well as an empty list;
        // either one closes the page with a toast.
        if (ListUtils.isEmpty(imageList)) {
            showToast(R.string.label_no_image);
            finish();
            return;
        }

        // Walks backwards so that removing index i does not shift the entries still to be checked;
        // for example, [a, null, null] removes index 2 and then index 1.
        for (int i = imageList.size() - 1; i >= 0; i--) {
            if (imageList.get(i) == null) {
                imageList.remove(i);
            }
        }
        // Every entry was null, so the page closes without the toast.
        if (imageList.size() == 0) {
            finish();
            return;
        }

        imageAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageList);
        mPager.setAdapter(imageAdapter);

        mPager.setCurrentItem(currentIndex);

        // With currentIndex 2 and 5 items, the label receives the arguments 3 and 5.
        String text = getString(R.string.label_scan_count, currentIndex + 1, imageAdapter.getCount());
        // 更改当前页码和总页码的关系
        mIndicator.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so the flag and the full-screen window are already
        // in place when the base class's onCreate runs.
        statusBarEnabled = false;
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);

        // After recreation, the page saved in onSaveInstanceState is restored only when an adapter
        // already exists at this point.
        if (savedInstanceState != null) {
            if (imageAdapter != null) {
                currentIndex = savedInstanceState.getInt("STATE_POSITION");
                String text = getString(R.string.label_scan_count, currentIndex + 1, imageAdapter.getCount());
                mIndicator.setText(text);
                mPager.setCurrentItem(currentIndex);
            }
        }
    }


    @Override
    protected void onDestroy() {
        DownloadHelper.cancelAll();
        // Image fragments in the cache have their zoom reset, and then the cache is cleared.
        if (imageAdapter != null) {
            imageAdapter.releaseFragments();
        }
        // isFinishing is false on a configuration change, so a recreated viewer still finds the
        // list in initData.
        if (isFinishing()) imageList = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under STATE_POSITION in onCreate.
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }

    @Override
    protected void loadData() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Each new drag records its start page and re-arms both neighbour refreshes, so
                // each refresh fires at most once per drag.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrollStartPosition = mPager.getCurrentItem();
                    loadPrevPending = true;
                    loadNextPending = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left-hand page of the scroll, so it equals the start page while
                // the user swipes towards the next page; the next page is refreshed first and the
                // previous one on a later callback. For example, starting at page 3 of 5, page 4
                // refreshes and then page 2; starting at page 4 of 5, only page 3 refreshes,
                // because index 5 is out of range.
                if (scrollStartPosition == position && scrollStartPosition + 1 < imageAdapter.getCount() && loadNextPending) { //若是仍然在原始位置则优先加载后一页面
                    loadNextPending = false;
                    ((CoreFragment) imageAdapter.getItem(scrollStartPosition + 1)).refreshData();
                    return;
                }
                if (scrollStartPosition - 1 >= 0 && loadPrevPending) {  //加载前一页面
                    loadPrevPending = false;
                    ((CoreFragment) imageAdapter.getItem(scrollStartPosition - 1)).refreshData();
                }
            }

            @Override
            public void onPageSelected(int selectItem) {
                // selectItem is zero-based, so the first page passes 1.
                String text = getString(R.string.label_scan_count, selectItem + 1, imageAdapter.getCount());
                // 更改当前页码和总页码的关系
                mIndicator.setText(text);
            }
        });
    }

    /**
     * Keeps its own copy of the items and creates fragments lazily, by position.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<UploadImageItem> imageItems;

        /**
         * Holds one fragment per position until releaseFragments clears it.
         */
        private final SparseArray<Fragment> fragmentCache = new SparseArray<>();

        //视频只加载第一个
        ImagePagerAdapter(FragmentManager fm, List<UploadImageItem> imageItems) {
            super(fm);
            this.imageItems = new ArrayList<>();
            for (UploadImageItem item : imageItems) {
                // Items of any type other than 1 are copied along with their high-definition
                // fields; type 1 items are added as they are.
                if (item.getImageType() != 1) {
                    String url = String.valueOf(item.getUrlOrResId());
                    UploadImageItem newItem = new UploadImageItem();
                    newItem.setImageType(item.getImageType());
                    newItem.setDefinitionImageMemorySize(item.getDefinitionImageMemorySize());
                    newItem.setHasHighDefinitionImage(item.isHasHighDefinitionImage());
                    newItem.setDefinitionImageUrl(item.getDefinitionImageUrl());
                    // http URLs and local files keep their text; anything else is resolved through
                    // ApiClient.resolveImageUrl.
                    if (url.startsWith("http") || FileUtils.isLocalFile(url)) {
                        newItem.setUrlOrResId(url);
                    } else {
                        newItem.setUrlOrResId(ApiClient.resolveImageUrl(url));
                    }
                    this.imageItems.add(newItem);
                } else {
                    this.imageItems.add(item);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (fragmentCache.get(position) == null) {
                Fragment fragment;
                // Types 1 and 4 get a video fragment, whose second flag is true only for a
                // one-item list or for position 0 when both the start index and the drag start are
                // 0. Every other type gets an image fragment, with position != currentIndex as its
                // third argument, which is true for every page except the start page.
                if (imageItems.get(position).getImageType() == 1 || imageItems.get(position).getImageType() == 4)
                    fragment = ExoVideoPlayerFragment.newInstance(String.valueOf(imageItems.get(position).getUrlOrResId()), imageItems.size() == 1 || (position == 0 && scrollStartPosition == 0 && currentIndex == 0), true);
                else
                    fragment = ImgVerticalFragment.newInstanceFull(String.valueOf(imageItems.get(position).getUrlOrResId()), canLongClick, position != currentIndex, thumbnailType, imageItems.get(position).isHasHighDefinitionImage(), imageItems.get(position).getDefinitionImageMemorySize(), imageItems.get(position).getDefinitionImageUrl(), showOriginal);
                // Caching means later calls, from the pager or from onPageScrolled, get this same
                // instance.
                fragmentCache.put(position, fragment);
                return fragment;
            }
            return fragmentCache.get(position);
        }

        void releaseFragments() {
            Fragment f;
            // valueAt walks the cache by index, so each cached fragment is visited once.
            int capacity = fragmentCache.size();
            for (int i = 0; i < capacity; i++) {
                f = fragmentCache.valueAt(i);
                if (f instanceof ImgVerticalFragment) {
                    ((ImgVerticalFragment) f).resetZoom();
                }
            }
            fragmentCache.clear();
        }

        @Override
        public int getCount() {
            // An adapter without a list reports 0 pages.
            return imageItems == null ? 0 : imageItems.size();
        }

    }

}
