/*
 * Shows one image in a full-screen viewer, using a GIF view, a zoomable small-image view or a
 * tiled large-image view. initPresenter reads the bundle into baseUrl and currentUrl and decides
 * the GIF, thumbnail-type and original-picture state. bindViews shows the progress bar and starts
 * an optional thumbnail request. lazyLoadData then loads the GIF, or resolves the file through
 * onFileResolved, showLocalImage and showLargeImage, and any failure ends in showFallback. The
 * flags thumbnailReady, localFileReady and largeImageLoaded are shared by the thumbnail listeners
 * and the main load, so whichever finishes second decides what stays on screen. The check-original
 * button switches currentUrl to originalUrl and reruns the same load path, showing progress in
 * percent.
 */
package com.belvelix.cgxueba.view.pic_scan;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelix.cgxueba.R;

import app.util.AppHelper;
import app.util.FileUtils;

import app.image.ImageLoader;

import app.cache.CacheCallback;

import app.database.OriginalPicDao;

import app.base.CoreFragment;

import app.dialog2.DataSourceView;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class ImgVerticalFragment extends CoreFragment {

    @BindView(R.id.rlRoot)
    RelativeLayout mRlRoot;
    @BindView(com.king.zxing.R.id.image)
    PhotoView mScaleImageView;
    @BindView(R.id.largeImage)
    SubsamplingScaleImageView mLargeImageView;
    @BindView(R.id.gifImage)
    ImageView mGifImageView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.checkOriginalPic)
    TextView mCheckOriginalPic;
    @BindView(R.id.loadingOriginalRoot)
    LinearLayout mLoadingOriginalRoot;
    @BindView(R.id.loadingOrginalProgress)
    TextView mLoadingOrginalProgress;

    /**
     * Set in initPresenter from the URL extension; it picks the GIF branch in bindViews,
     * initViews, lazyLoadData and showFallback.
     */
    private boolean isGif;
    /**
     * baseUrl is the URL passed in. currentUrl is what is loaded now: it becomes originalUrl while
     * the original is requested, and goes back to baseUrl on cancel or failure.
     */
    private String baseUrl;
    private String currentUrl;
    private boolean canLongClick;

    /**
     * 0 means no thumbnail, and 1 and 2 choose how bindViews builds the thumbnail URL. With 0,
     * showFallback always sets the failure icon.
     */
    private byte thumbnailType;
    /** 缩略图是否加载成功 */
    private boolean thumbnailFromFile;
    private DataSourceView longClickMenu;

    /**
     * Forced to false for GIFs in initPresenter.
     */
    private boolean hasOriginal;
    private OriginalPicDao originalCache;
    private String originalUrl;
    /**
     * True from a tap on the check-original button until that load ends. It attaches the progress
     * callback in loadImage and tells showLargeImage and showFallback which controls to update.
     */
    private boolean loadingOriginal;

    /** 大图是否已在未加载原图时显示，取消看原图时据此决定是否重新加载 */
    private boolean shownWithoutLoading;

    /**
     * thumbnailReady and localFileReady are set when the thumbnail request or the file lookup
     * finishes, whether it succeeded or failed. largeImageLoaded is set once any image reaches the
     * large view and is never reset. largeImageShown is set at the same point but is cleared when
     * the base image fails to decode.
     */
    private boolean thumbnailReady;
    private boolean localFileReady;
    private boolean largeImageLoaded;
    private boolean largeImageShown;

    /**
     * 创建详情图片页面实例
     */
    public static ImgVerticalFragment newInstance(String url, boolean canLongClick, boolean needLazyLoad) {
        // Plain variant: thumbnail type 0 and no original picture.
        return newInstanceWithThumb(url, canLongClick, needLazyLoad, (byte) 0, false, 0,
                null);
    }

    /**
     * 创建详情图片页面实例
     */
    public static ImgVerticalFragment newInstanceWithThumb(String url, boolean canLongClick, boolean needLazyLoad,
                                                           byte thumbnailType, boolean hasOriginal, float originalPicSize, String originalUrl) {
        // Same as newInstanceFull with isShowOriginal false, so the original opens directly only
        // if OriginalPicDao already holds its URL.
        return newInstanceFull(url, canLongClick, needLazyLoad, thumbnailType, hasOriginal, originalPicSize,
                originalUrl, false);
    }

    /**
     * 创建详情图片页面实例
     */
    public static ImgVerticalFragment newInstanceFull(String url, boolean canLongClick, boolean needLazyLoad,
                                                      byte thumbnailType, boolean hasOriginal, float originalPicSize, String originalUrl, boolean isShowOriginal) {
        ImgVerticalFragment instance = new ImgVerticalFragment();
        Bundle bundle = new Bundle();
        // initPresenter reads these keys back under these exact names, including needThumbnailType
        // and haveOriginal.
        bundle.putString("url", url);
        bundle.putBoolean("canLongClick", canLongClick);
        bundle.putBoolean("needLazyLoad", needLazyLoad);
        bundle.putByte("needThumbnailType", thumbnailType);
        bundle.putBoolean("haveOriginal", hasOriginal);
        bundle.putFloat("originalPicSize", originalPicSize);
        bundle.putString("originalUrl", originalUrl);
        bundle.putBoolean("isShowOriginal", isShowOriginal);

        instance.setArguments(bundle);
        return instance;
    }

    private void showMenu() {
        // The menu is created once and reused. Each call points it at currentUrl, so after
        // switching to the original the menu acts on the original URL.
        if (longClickMenu == null) {
            longClickMenu = new DataSourceView(hostActivity, mRlRoot);
        }
        longClickMenu.setDataSource(currentUrl, (byte) 0);
    }

    /** 点击GIF退出 */
    private void finishOnGifClick(View view) {
        hostActivity.finish();
    }

    private boolean onGifLongClick(View view) {
        // Returning false leaves the long press unconsumed when long press is disabled.
        if (!canLongClick) {
            return false;
        }

        showMenu();
        return true;
    }

    /** 点击缩放视图退出 */
    private void finishOnTap(View view, float x, float y) {
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    private boolean onScaleLongClick(View view) {
        if (!canLongClick) {
            return false;
        }

        showMenu();
        return true;
    }

    /** 点击大图退出 */
    private void finishOnLargeClick(View view) {
        hostActivity.finish();
    }

    private boolean onLargeLongClick(View view) {
        if (!canLongClick) {
            return false;
        }

        showMenu();
        return true;
    }

    /** 显示大图，uri 为空时显示失败状态 */
    private void showLargeImage(Uri uri) {
        // unbind sets this view to null, so a callback that arrives after the views are gone does
        // nothing.
        if (mLargeImageView == null) {
            return;
        }
        if (uri != null) {
            largeImageShown = true;

            mLargeImageView.setVisibility(View.VISIBLE);
            mScaleImageView.setVisibility(View.GONE);
            // If this display completes an original-picture load, the progress text shows 100% and
            // both original controls are hidden. Otherwise the base image is on screen, and the
            // flag lets cancel skip a reload.
            if (loadingOriginal) {
                loadingOriginal = false;

                mLoadingOrginalProgress.setText(R.string.loading_for_original_100_percent);
                mLoadingOriginalRoot.setVisibility(View.GONE);
                mCheckOriginalPic.setVisibility(View.GONE);
            } else {
                shownWithoutLoading = true;
            }
            mLargeImageView.setImage(ImageSource.uri(uri));

            // Set after every successful display. refreshData and lazyLoadData check it and never
            // reload.
            largeImageLoaded = true;
        } else {
            showFallback();
        }
    }

    /** 小图视图显示出错，GIF视图加载出错，或大图加载出错但没有默认小图时 */
    private void showFallback() {
        // progressBar is nulled by unbind, so a late callback does nothing here.
        if (progressBar == null) {
            return;
        }
        try {
            // 隐藏进度条
            progressBar.setVisibility(View.GONE);
            // 图片失败处理
            if (!isGif) {
                // When a large image is already up, for instance the base image while the original
                // failed, it is kept and only the original-picture controls are reset.
                if (!largeImageShown) {
                    mScaleImageView.setVisibility(View.VISIBLE);
                    mLargeImageView.setVisibility(View.GONE);
                    // 设置加载失败图标
                    if (thumbnailType == 0 ||
                            (thumbnailReady && !thumbnailFromFile)) {
                        mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        mScaleImageView.setImageResource(R.mipmap.icon_display_image_fail);
                    }
                }

                if (loadingOriginal) {
                    loadingOriginal = false;
                    // Going back to baseUrl makes the menu and later loads use the base image, and
                    // the check-original button is offered again.
                    currentUrl = baseUrl;

                    mCheckOriginalPic.setVisibility(View.VISIBLE);
                    mLoadingOriginalRoot.setVisibility(View.GONE);
                    showShortToast(hostActivity.getString(R.string.load_original_fail_tip));
                }
            } else {
                mGifImageView.setImageResource(R.mipmap.icon_display_image_fail);
            }
        } catch (Exception ex) {
        }
    }

    private void loadGif() {
        // When FileUtils.isAndroidQ() is false, a local path is loaded as a file URL. Otherwise
        // every URL, local paths included, goes through the GIF URL loader.
        if (!FileUtils.isAndroidQ() && FileUtils.isLocalFile(currentUrl)) {
            ImageLoader.loadFileUrlListener(hostActivity, mGifImageView, currentUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning true keeps Glide from applying its own error drawable;
                    // showFallback sets the failure icon instead.
                    showFallback();
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                        dataSource, boolean isFirstResource) {
                    // 隐藏圆形进度条
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Returning false lets Glide put the GIF into the view.
                    return false;
                }
            });
        } else {
            ImageLoader.loadGifUrlListener(hostActivity, mGifImageView, currentUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showFallback();
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                        dataSource, boolean isFirstResource) {
                    // 隐藏圆形进度条
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        }
    }

    private void loadImage() {
        if (FileUtils.isLocalFile(currentUrl)) {
            onFileResolved(
                    new File(currentUrl.startsWith("file://") ? currentUrl.substring("file://".length()) : currentUrl));
        } else {
            // Both listener methods return true, so Glide never writes into a view here. The File
            // result, or null on failure, goes to onFileResolved.
            ImageLoader.downloadFile(hostActivity, currentUrl, new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    onFileResolved(null);
                    return true;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean
                        isFirstResource) {
                    onFileResolved(resource);
                    return true;
                }
            }, !loadingOriginal ? null : new CacheCallback() {
                private void updateProgress(int progress) {
                    if (mLoadingOrginalProgress != null) {
                        mLoadingOrginalProgress.setText(progress + "%");
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onProgress(boolean fromCache, int percent) {
                    ThreadManager.getInstance().postToMain(() -> updateProgress(percent));
                }
            });
        }
    }

    /**
     * This runs from Glide callbacks or directly from loadImage, so its UI work is posted to the
     * main thread. Both branches set localFileReady so the thumbnail listeners know the main load
     * has settled.
     */
    private void onFileResolved(File resource) {
        if (resource != null) {
            if (loadingOriginal) {
                // Saving the original URL lets initPresenter open it directly next time through
                // isUrlSaved.
                originalCache.saveUrl(currentUrl);
            }

            localPath = resource.getAbsolutePath();
            localFileReady = true;

            ThreadManager.getInstance().postToMain(() -> showLocalImage());
        } else {
            localFileReady = true;

            ThreadManager.getInstance().postToMain(() -> showFallback());
        }
    }

    /**
     * Absolute path of the last resolved file; showLocalImage reads it.
     */
    private String localPath;

    private void showLocalImage() {
        if (progressBar == null) {
            return;
        }

        // 隐藏圆形进度条
        progressBar.setVisibility(View.GONE);

        // If the resolved file no longer exists and currentUrl is local, its path is tried
        // instead.
        File localFile = new File(localPath);
        boolean exist = localFile.exists();

        if (!exist && FileUtils.isLocalFile(currentUrl)) {
            localFile = new File(
                    currentUrl.startsWith("file://") ? currentUrl.substring("file://".length()) : currentUrl);
            exist = localFile.exists();
        }

        if (exist) {
            // The Uri arrives through a callback and goes to showLargeImage, which treats a null
            // Uri as failure.
            FileUtils.getUriForFile(hostActivity, localFile.getAbsolutePath(),
                    uri -> showLargeImage(uri));
        } else {
            showFallback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_img_vertical_new;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // These listener sets match the branch chosen in bindViews: a tap on any view closes the
        // host activity, and a long press opens the menu.
        if (isGif) {
            mGifImageView.setOnClickListener(this::finishOnGifClick);
            mGifImageView.setOnLongClickListener(this::onGifLongClick);
        } else {
            mScaleImageView.setOnViewTapListener(this::finishOnTap);
            mScaleImageView.setOnLongClickListener(this::onScaleLongClick);

            mLargeImageView.setOnClickListener(this::finishOnLargeClick);
            mLargeImageView.setOnLongClickListener(this::onLargeLongClick);

            mLargeImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {
                }

                @Override
                public void onImageLoaded() {
                }

                @Override
                public void onPreviewLoadError(Exception e) {
                    showFallback();
                }

                @Override
                public void onImageLoadError(Exception e) {
                    // Only a failure of the base image clears largeImageShown, so showFallback can
                    // swap back to the small view with the failure icon. If the original fails,
                    // the base image stays on screen.
                    if (currentUrl.equals(baseUrl)) {
                        largeImageShown = false;
                    }

                    showFallback();
                }

                @Override
                public void onTileLoadError(Exception e) {
                    showFallback();
                }

                @Override
                public void onPreviewReleased() {
                }
            });
        }
    }

    /**
     * 重置缩放图片视图
     */
    public void resetZoom() {
        if (mScaleImageView == null) {
            return;
        }

        // Setting the scale to its minimum undoes the user's zoom.
        mScaleImageView.setScale(mScaleImageView.getMinimumScale());
    }

    @OnClick(R.id.checkOriginalPic)
    public void clickCheckOriginal() {
        final String tag = "clickCheckOriginal";
        // A guard keyed by tag ignores repeated quick taps.
        if (ClickUtils.isFastClick(tag)) {
            return;
        }

        // This flag must be set before loadImage, so the download gets the progress callback and
        // onFileResolved saves the URL.
        loadingOriginal = true;
        ImageLoader.pauseLoading(hostActivity);

        // Without an original, only the loading controls change and currentUrl stays as it is.
        if (hasOriginal) {
            currentUrl = originalUrl;
            loadImage();
        }

        mCheckOriginalPic.setVisibility(View.GONE);
        mLoadingOriginalRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);

        // currentUrl and baseUrl start equal. With a null bundle the URL is null and the rest of
        // the setup is skipped. canLongClick defaults to true when absent.
        currentUrl = baseUrl = savedInstanceState != null ? savedInstanceState.getString("url") : null;
        canLongClick = savedInstanceState == null || savedInstanceState.getBoolean("canLongClick", true);
        thumbnailType = savedInstanceState != null ? savedInstanceState.getByte("needThumbnailType",
                (byte) 0) : (byte) 0;
        if (!TextUtils.isEmpty(currentUrl)) {
            // The extension is the text after the last dot, compared ignoring case, so "a.GIF"
            // counts as a GIF. With no dot, the whole URL is compared.
            isGif = currentUrl.substring(currentUrl.lastIndexOf(".") + 1).equalsIgnoreCase("gif");
            hasOriginal = !isGif && savedInstanceState.getBoolean("haveOriginal");

            if (hasOriginal && !TextUtils.isEmpty(originalUrl = savedInstanceState.getString("originalUrl"))) {
                boolean isShowOriginal = savedInstanceState.getBoolean("isShowOriginal");
                originalCache = new OriginalPicDao(hostActivity);

                // If the caller asked for the original, or it was saved before, loading starts
                // straight from originalUrl. Otherwise the check-original button is shown,
                // labelled with originalPicSize.
                if (isShowOriginal || originalCache.isUrlSaved(originalUrl)) {
                    currentUrl = originalUrl;
                } else {
                    mCheckOriginalPic.setVisibility(View.VISIBLE);
                    float picSize = savedInstanceState.getFloat("originalPicSize");
                    mCheckOriginalPic.setText(getString(R.string.scan_immage_tag_original, picSize));
                }
            }
        }
    }

    @Override
    protected void bindViews(View view) {
        // 展示加载进度条
        progressBar.setVisibility(View.VISIBLE);
        if (isGif) {
            // 设置图片视图
            mGifImageView.setVisibility(View.VISIBLE);
            mScaleImageView.setVisibility(View.GONE);
        } else {
            // 设置图片视图
            mScaleImageView.setVisibility(View.VISIBLE);
            mGifImageView.setVisibility(View.GONE);

            mScaleImageView.setMaximumScale(5F);
            // 先加载缩略图（地址加 "t.jpg" 后缀）
            if (thumbnailType == 1) {
                // Type 1 replaces the extension, so "img/a.png" gives "img/at.jpg"; a URL with no
                // dot only gets the suffix.
                String thumbUrl = new StringBuilder()
                        .append(currentUrl.contains(".") ? currentUrl.substring(0, currentUrl.lastIndexOf(".")) :
                                currentUrl).append("t.jpg").toString();
                mScaleImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoader.loadDrawableUrlListener(hostActivity, mScaleImageView, thumbUrl, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        thumbnailReady = true;

                        if (localFileReady && !largeImageLoaded) {
                            mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            mScaleImageView.setImageResource(R.mipmap.icon_display_image_fail);
                        }

                        // Returning true once the file lookup has settled keeps Glide from writing
                        // its error drawable. The failure icon is set here only if no large image
                        // was shown.
                        return localFileReady;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean
                            isFirstResource) {
                        thumbnailFromFile = true;
                        thumbnailReady = true;
                        // Returning true when the large image is already up keeps Glide from
                        // placing the late thumbnail into the small view.
                        return localFileReady && largeImageLoaded;
                    }
                });
            } else if (thumbnailType == 2) {
                // Type 2 appends to the whole URL, so "img/a.png" gives "img/a.pngt.jpg".
                String thumbUrl = new StringBuilder().append(currentUrl).append("t.jpg").toString();
                mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.loadDrawableUrlListener(hostActivity, mScaleImageView, thumbUrl, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        thumbnailReady = true;

                        if (localFileReady && !largeImageLoaded) {
                            mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            mScaleImageView.setImageResource(R.mipmap.icon_display_image_fail);
                        }
                        return localFileReady;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean
                            isFirstResource) {
                        thumbnailFromFile = true;
                        thumbnailReady = true;

                        // CENTER_INSIDE is applied only while the large image is not yet up.
                        if (!localFileReady || !largeImageLoaded) {
                            mScaleImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }

                        return localFileReady && largeImageLoaded;
                    }
                });
            }
        }
    }

    @Override
    public void refreshData() {
        // dataLoaded and viewCreated come from CoreFragment. A load starts only if nothing has
        // reached the large view yet.
        if (dataLoaded && viewCreated && !largeImageLoaded) {
            lazyLoadData();
        }
    }

    @Override
    protected void lazyLoadData() {
        if (largeImageLoaded) {
            return;
        }

        if (isGif) {
            loadGif();
        } else {
            loadImage();
        }
    }

    @OnClick(R.id.loadingOriginalCancel)
    public void clickLoadingOriginalCancel() {
        final String tag = "clickLoadingOriginalCancel";
        if (ClickUtils.isFastClick(tag)) {
            return;
        }

        // This flag is cleared before any reload, so a reload of the base URL gets no progress
        // callback and does not save to the cache.
        loadingOriginal = false;
        ImageLoader.pauseLoading(hostActivity);

        currentUrl = baseUrl;

        // The base image is reloaded only if it was never displayed on its own, as when the
        // original was loaded at startup.
        if (!shownWithoutLoading) {
            loadImage();
        }

        mLoadingOriginalRoot.setVisibility(View.GONE);
        mCheckOriginalPic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionDenied(String value) {
        super.onPermissionDenied(value);

        // Shows a long toast asking the user to turn on the file read/write permission in
        // settings.
        AppHelper.showLongToast(hostActivity, "文件读写权限被关闭，请在设置中开启对应的权限！");
    }
}
