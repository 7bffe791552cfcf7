/*
 * Shows a full-screen, swipeable preview of images and videos in which the user ticks which
 * positions are chosen, up to maxPicCount of them. start() copies the items into a static list,
 * turning type-2 emotion items into urls, and passes the choices, start index and limit in the
 * intent. handleIntent must run before initData, because initData's indicator and checkbox use
 * currentIndex and choices. initData drops null items and builds the adapter, and loadData
 * attaches the page and checkbox listeners. Each accepted toggle edits choices in place and posts
 * a PicSelectEvent on "pic_select". During a drag, the neighbouring page about to appear has its
 * fragment refreshed once.
 */
package com.belvelix.cgxueba.view.pic_select.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.ImgVerticalFragment;
import com.belvelix.cgxueba.view.video.ExoVideoPlayerFragment;

import app.emotion.EmotionHelper;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.FileUtils;
import app.util.StatusBarUtil;
import app.bus.AppDataManager;
import app.base.CoreFragment;
import app.util2.DownloadHelper;
import apiconfig.ApiClient;

import event.PicSelectEvent;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import uk.co.senab.photoview.HackyViewPager;

public class PicSelectToScanActivity extends BaseFragmentActivity {

    @BindView(R.id.hack_viewPager)
    HackyViewPager mPager;
    @BindView(R.id.indicator)
    TextView mIndicator;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.cbChoice)
    CheckBox mCbChoice;

    /**
     * Items travel in this static field, not in the intent. start() fills it and onDestroy()
     * clears it once the preview closes (a preview recreated after a rotation keeps it), so
     * initData() finishes at once if it is null or empty.
     */
    private static List<UploadImageItem> uploadItems;
    /**
     * Passed to every ImgVerticalFragment; start() always sends false, and true is used only when
     * the extra is absent.
     */
    private boolean canLongClick;
    /**
     * Pager position now shown; onPageSelected moves it, and onChoiceChanged adds or removes
     * exactly this value in choices.
     */
    private int currentIndex;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Positions in uploadItems that are currently chosen; never null after handleIntent.
     */
    private List<Integer> choices;
    private int maxPicCount;

    /**
     * Type-2 items carry a numeric emotion id and are replaced by a fresh type-2 item whose url is
     * the resolved big-image path; if any step throws, the original item is kept unchanged.
     */
    public static void start(Context context, ArrayList<UploadImageItem> uploadItems, int imagePos,
                             ArrayList<Integer> choices, int maxPicCount) {
        PicSelectToScanActivity.uploadItems = new ArrayList<>();
        for (UploadImageItem item : uploadItems) {
            // emotion items are resolved to their file url
            if (item.getImageType() == 2) {
                try {
                    UploadImageItem cloned = new UploadImageItem();
                    // A non-numeric id makes parseInt throw, which the catch below turns into
                    // keeping the item as it is.
                    String resName = EmotionHelper.getBigImagePath(context, Integer.parseInt(String.valueOf(item.getUrlOrResId())));
                    cloned.setUrlOrResId(ApiClient.resolveUrl(resName));
                    cloned.setImageType(2);
                    PicSelectToScanActivity.uploadItems.add(cloned);
                } catch (Exception e) {
                    PicSelectToScanActivity.uploadItems.add(item);
                }
            } else {
                PicSelectToScanActivity.uploadItems.add(item);
            }
        }
        Intent intent = new Intent(context, PicSelectToScanActivity.class);
        intent.putExtra("canLongClick", false);
        intent.putExtra("choices", choices);
        intent.putExtra("imageIndex", imagePos);
        intent.putExtra("maxPicCount", maxPicCount);
        BaseFragmentActivity.startActivityWithAnim(context, intent);
    }

    @OnClick(R.id.indicator)
    public void clickReBack() {
        finish();
    }

    @OnClick(R.id.tvSure)
    public void clickSure() {
        finish();
    }


    /**
     * The two first guards ignore calls where the box already matches choices, such as the
     * programmatic setChecked in initData and onPageSelected, so no duplicate event is posted.
     * Example with maxPicCount 3, choices [0,2,5], currentIndex 4: checking hits the limit, the
     * box is unchecked and a toast shown; that uncheck calls back with isChecked false, and the
     * second guard returns because 4 is not in choices.
     */
    private void onChoiceChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && choices.contains(currentIndex)) {
            return;
        }
        if (!isChecked && !choices.contains(currentIndex)) {
            return;
        }
        if (isChecked && choices.size() == maxPicCount && !choices.contains(currentIndex)) {
            mCbChoice.setChecked(false);
            AppHelper.showShortToast(activity, getString(R.string.alerts_chose_images_max_count, maxPicCount));
            return;
        }
        // After the guards, isChecked here always means the position is not yet chosen, and
        // unchecked means it is.
        if (isChecked && !choices.contains(currentIndex)) {
            choices.add(currentIndex);
        } else if (!isChecked) {
            // The cast selects remove(Object), so the value is removed rather than an index: with
            // choices [5,1] and currentIndex 1 this leaves [5], while remove(1) would drop 5.
            choices.remove((Integer) currentIndex);
        }
        mTvSure.setText(getString(R.string.upload_message_sure, choices.size()));
        PicSelectEvent event = new PicSelectEvent();
        event.setPosition(currentIndex);
        event.setChecked(isChecked);
        AppDataManager.getInstance().post("pic_select", event);
        // In single-pick mode any accepted change, including an uncheck, closes the preview.
        if (maxPicCount == 1) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pics_select_scanning;
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        canLongClick = getIntent().getBooleanExtra("canLongClick", true);
        currentIndex = getIntent().getIntExtra("imageIndex", 0);
        maxPicCount = getIntent().getIntExtra("maxPicCount", 1);
        // Unchecked cast of the serialized extra; a missing extra falls back to an empty list
        // below.
        choices = (List<Integer>) getIntent().getSerializableExtra("choices");
        if (choices == null) {
            choices = new ArrayList<>();
        }
    }

    @Override
    protected void initData() {
        if (ListUtils.isEmpty(PicSelectToScanActivity.uploadItems)) {
            finish();
        } else {
            // Walks backwards so removing an entry does not shift the indexes still to be visited.
            for (int i = PicSelectToScanActivity.uploadItems.size() - 1; i >= 0; i--) {
                UploadImageItem item = PicSelectToScanActivity.uploadItems.get(i);
                if (item == null) {
                    PicSelectToScanActivity.uploadItems.remove(i);
                }
            }
            if (ListUtils.isEmpty(PicSelectToScanActivity.uploadItems)) {
                finish();
                return;
            }
            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), PicSelectToScanActivity.uploadItems);
            mPager.setAdapter(pagerAdapter);
            // Example: currentIndex 2 with five items shows the string filled with 3 and 5.
            String indicatorStr = getString(R.string.preview_picture_count,
                    currentIndex + 1, pagerAdapter.getCount());
            mIndicator.setText(indicatorStr);
            mPager.setCurrentItem(currentIndex);
            mTvSure.setText(getString(R.string.upload_message_sure, choices.size()));
            // The box stays unchecked unless the start position is among the choices.
            for (Integer i : choices) {
                if (currentIndex == i) {
                    mCbChoice.setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The static list size equals the adapter count because the adapter adds exactly
                // one entry per item.
                mIndicator.setText(getString(R.string.preview_picture_count, position + 1,
                        PicSelectToScanActivity.uploadItems.size()));

                // Syncs the box with choices for the new page; onChoiceChanged's guards ignore
                // these programmatic changes.
                boolean isSelect = false;
                for (Integer i : choices) {
                    if (currentIndex == i) {
                        isSelect = true;
                        mCbChoice.setChecked(true);
                        break;
                    }
                }
                if (!isSelect) {
                    mCbChoice.setChecked(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At the start of each drag the current page is recorded and both neighbours are
                // armed, so each is refreshed at most once per drag.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageBeforeScroll = mPager.getCurrentItem();

                    loadPrevPending = true;
                    loadNextPending = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, which equals pageBeforeScroll
                // only while moving toward the next page: from page 3, dragging forward gives
                // position 3 and refreshes page 4, while dragging back gives position 2 and
                // refreshes page 2.
                if (pageBeforeScroll == position) {
                    if (position + 1 < pagerAdapter.getCount() && loadNextPending) {
                        loadNextPending = false;

                        // getItem hands back the cached instance, so the page the pager shows is
                        // the one refreshed; the cast expects every page fragment to be a
                        // CoreFragment.
                        CoreFragment nextFragment =
                                (CoreFragment) pagerAdapter.getItem(position + 1);
                        nextFragment.refreshData();
                        return;
                    }
                }

                if (pageBeforeScroll - 1 >= 0 && loadPrevPending) {
                    loadPrevPending = false;

                    CoreFragment prevFragment =
                            (CoreFragment) pagerAdapter.getItem(pageBeforeScroll - 1);
                    prevFragment.refreshData();
                }

            }

        });
        mCbChoice.setOnCheckedChangeListener(this::onChoiceChanged);
    }

    /**
     * Drag state shared by onPageScrollStateChanged and onPageScrolled.
     */
    private int pageBeforeScroll;
    private boolean loadPrevPending, loadNextPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate so the base class sets up the window without a status
        // bar.
        statusBarEnabled = false;
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
        // Restores the saved page only if the pager already has an adapter when super.onCreate
        // returns.
        if (null != savedInstanceState) {
            if (null != mPager.getAdapter()) {
                currentIndex = (savedInstanceState.getInt("STATE_POSITION"));
                String indicator = getString(R.string.preview_picture_count,
                        currentIndex + 1,
                        mPager.getAdapter().getCount());
                mIndicator.setText(indicator);
                mPager.setCurrentItem(currentIndex);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Once the preview closes, a later instance needs start() to fill the list again;
        // otherwise initData finishes.
        if (isFinishing()) uploadItems = null;
        DownloadHelper.cancelAll();
        // Null when initData finished early without building an adapter.
        if (null != pagerAdapter) {
            pagerAdapter.releaseFragments();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as STATE_POSITION in onCreate.
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }

    /**
     * Keeps its own position-to-fragment cache, so the pager and the scroll listener's getItem
     * calls share one fragment per position.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final SparseArray<Fragment> fragmentCache = new SparseArray<>();
        public ArrayList<UploadImageItem> items = new ArrayList<>();

        ImagePagerAdapter(FragmentManager fm, List<UploadImageItem> items) {
            super(fm);
            // Non-video items are copied with a resolved url. The url is kept if it starts with
            // "http" or names an existing file; otherwise it goes through ApiClient.resolveUrl.
            for (UploadImageItem item : items) {
                // type 1 is a video and is passed on unchanged
                if (item.getImageType() != 1) {
                    UploadImageItem cloned = new UploadImageItem();
                    String url = String.valueOf(item.getUrlOrResId());
                    cloned.setImageType(item.getImageType());
                    // For example, an existing "/sdcard/a.jpg" stays as is, while "a.jpg" with no
                    // such file becomes resolveUrl("a.jpg").
                    if (url.startsWith("http") || FileUtils.isFileExists(url)) {
                        cloned.setUrlOrResId(url);
                    } else {
                        cloned.setUrlOrResId(ApiClient.resolveUrl(url));
                    }
                    this.items.add(cloned);
                } else {
                    this.items.add(item);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                // Type 1 gets a video player fragment and every other type an image fragment; the
                // last image argument is fixed when the fragment is created, true for all but the
                // page shown at that moment.
                if (items.get(position).getImageType() == 1) {
                    fragment =
                            ExoVideoPlayerFragment.newInstance(String.valueOf(items.get(position).getUrlOrResId()), false, false);
                } else {
                    fragment =
                            ImgVerticalFragment.newInstance(String.valueOf(items.get(position).getUrlOrResId()), canLongClick,
                                    position != currentIndex);
                }
                fragmentCache.put(position, fragment);
                return fragment;
            } else {
                return fragmentCache.get(position);
            }
        }

        /**
         * Resets zoom on cached image fragments before dropping every cached entry; video
         * fragments are only dropped.
         */
        void releaseFragments() {
            for (int i = 0; i < fragmentCache.size(); i++) {
                Fragment fragment = fragmentCache.valueAt(i);
                if (fragment instanceof ImgVerticalFragment) {
                    ((ImgVerticalFragment) fragment).resetZoom();
                }
            }
            fragmentCache.clear();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

}
