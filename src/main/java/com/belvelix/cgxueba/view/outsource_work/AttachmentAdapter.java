/*
 * Shows a list of attachments that mixes TopicAttachMultimedia images with ResourceData files,
 * giving each a preview, a file name and an operate button. convert picks a binder by item type,
 * then wires the URL row to copy a link and the operate button to the download flow. The operate
 * button's label is the only download state: onDownloadClick reads it to choose open, cancel or
 * start, and the listener in downloadAttach rewrites it as the transfer runs. A saved download
 * writes its local location back into the item, so later binds and taps use that copy.
 */
package com.belvelix.cgxueba.view.outsource_work;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.util2.DownloadHelper;
import app.image.ImageLoader;
import app.community.reply3.ReplyPublisher;
import app.util.AppHelper;
import app.util.FileUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import java.io.File;

public class AttachmentAdapter extends BaseRecyclerAdapter<Object> {

    AttachmentAdapter(Context context) {
        super(context, R.layout.tiny_item_attach);
    }

    /**
     * Files get the generic file icon instead of a loaded preview, and the preview listener is
     * cleared so a row recycled from an image stops opening the image viewer.
     */
    private void bindResource(ViewHolder holder, ResourceData res) {
        holder.setScaleType2(R.id.iv_preview, ImageView.ScaleType.CENTER_INSIDE).setImageResource2(R.id.iv_preview, R.drawable.default_listitem_file);
        holder.setText2(R.id.tv_file_name, res.getFileName());
        holder.setOnClickListener2(R.id.iv_preview, null);
    }

    private void bindMultimedia(ViewHolder holder, TopicAttachMultimedia multimedia) {
        //优先使用高清图
        String url = multimedia.isHasHighDefinitionImage() ? multimedia.getDefinitionImageUrl() : multimedia.getResourceUrl();
        holder.setScaleType2(R.id.iv_preview, ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadRoundedBitmapUrlBorder(context, (ImageView) holder.getView(R.id.iv_preview), url, (byte) 3, 5, ContextCompat.getColor(context, R.color.gray13));
        // The name is the URL's last segment: for ".../img/a.png" lastIndexOf finds the slash
        // before "a.png", so the text is "a.png"; a URL with no slash gives -1 and the whole
        // string is shown.
        int startPosition = url.lastIndexOf("/");
        holder.setText2(R.id.tv_file_name, url.substring(startPosition + 1));
        holder.setOnClickListener2(R.id.iv_preview, v -> onImageClick(multimedia, v));
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(int position, ViewHolder holder, Object item) {
        // Items of any other type get no preview or name binding here, only the two listeners
        // below.
        if (item instanceof TopicAttachMultimedia) {
            bindMultimedia(holder, (TopicAttachMultimedia) item);
        } else if (item instanceof ResourceData) {
            bindResource(holder, (ResourceData) item);
        }
        // Both listeners are replaced on every bind, so each lambda captures this row's item and
        // holder rather than those of a recycled row.
        holder.setOnClickListener2(R.id.tv_url, v -> onItemClick(item, v))
                .setOnClickListener2(R.id.tv_operate, v -> onDownloadClick(holder, item, v));
    }

    private void onItemClick(Object item, View v) {
        // Taps that ClickUtils reports as too fast for this view id are dropped.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // Copies the same URL the preview uses. That is the high-definition image when there is
        // one, otherwise the resource URL, which is the saved local path once a multimedia item
        // has been downloaded.
        if (item instanceof ResourceData) {
            ResourceData resourceData = (ResourceData) item;
            AppHelper.copyToClipboard(context, resourceData.getUrl());
        } else if (item instanceof TopicAttachMultimedia) {
            TopicAttachMultimedia multimedia = (TopicAttachMultimedia) item;
            if (multimedia.isHasHighDefinitionImage()) {
                AppHelper.copyToClipboard(context, multimedia.getDefinitionImageUrl());
            } else {
                AppHelper.copyToClipboard(context, multimedia.getResourceUrl());
            }
        }
    }

    private void onDownloadClick(ViewHolder holder, Object item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The button label doubles as state: has_downloaded means a local copy exists, so this tap
        // opens it instead of downloading again.
        if (holder.getText2(R.id.tv_operate).equals(context.getString(R.string.has_downloaded))) {
            if (item instanceof ResourceData) {
                ResourceData resourceData = (ResourceData) item;
                FileUtils.openFile(context, resourceData.getFilePath());
            } else if (item instanceof TopicAttachMultimedia) {
                TopicAttachMultimedia multimedia = (TopicAttachMultimedia) item;
                // A downloaded image opens in the viewer through toUploadItem, while a tap on the
                // preview uses toEditUploadItem.
                PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toUploadItem(multimedia), (byte) 0);
            }
        } else {
            holder.setVisible(R.id.progress, true);
            // path stays null for multimedia items; only the file download takes a target path.
            String path = null;
            int type = 0;
            String url = "";
            if (item instanceof ResourceData) {
                ResourceData resourceData = (ResourceData) item;
                path = resourceData.getFilePath();
                // With no stored path, one is built from the download directory plus the sanitized
                // file name and passed through getSaveFilePath. It is then stored on the item, so
                // a later tap resumes into the same file.
                if (TextUtils.isEmpty(path)) {
                    String filePath = FileUtils.getDownloadDir() + localFileName(resourceData.getFileName());
                    path = FileUtils.getSaveFilePath(context, filePath);
                    resourceData.setFilePath(path);
                }
                // Type 2 selects resumeDownload in downloadAttach; multimedia uses 1 for video and
                // 0 otherwise, and these are passed as the byte type to download.
                type = 2;
                url = resourceData.getUrl();
            } else if (item instanceof TopicAttachMultimedia) {
                TopicAttachMultimedia multimedia = (TopicAttachMultimedia) item;
                type = multimedia.isVideo() ? 1 : 0;
                url = multimedia.isHasHighDefinitionImage() ? multimedia.getDefinitionImageUrl() : multimedia.getResourceUrl();
            }
            // a running download is cancelled on the second tap
            if (holder.getText2(R.id.tv_operate).equals(context.getString(R.string.cancel_download))) {
                holder.setTextRes(R.id.tv_operate, R.string.downloader).setVisible(R.id.progress, false);
                // Cancellation is keyed by URL, which is recomputed here the same way it was when
                // the download started.
                DownloadHelper.cancelDownload(url);
            } else {
                holder.setTextRes(R.id.tv_operate, R.string.cancel_download);
                downloadAttach(holder, type, path, url, item);
            }
        }
    }

    /**
     * Keeps only the last path segment, so "dir/sub/a.pdf" becomes "a.pdf". The bare names "." and
     * ".." become "_" and "__", and a null name becomes the text "null" through String.valueOf.
     */
    private static String localFileName(String fileName) {
        String name = new File(String.valueOf(fileName)).getName();
        if (".".equals(name) || "..".equals(name)) {
            name = name.replace('.', '_');
        }
        return name;
    }

    private void downloadAttach(ViewHolder holder, int type, String path, String url, Object item) {
        DownloadHelper.DownloadListenerAdapter listener = new DownloadHelper.DownloadListenerAdapter() {
            @Override
            public void onSaved(String savePath) {
                // The saved location replaces the item's file path or resource URL; for multimedia
                // the resource type is also set to 10086, and both changes stay on the item for
                // later binds.
                if (item instanceof ResourceData) {
                    ((ResourceData) item).setFilePath(savePath);
                } else if (item instanceof TopicAttachMultimedia) {
                    ((TopicAttachMultimedia) item).setResourceUrl(savePath);
                    ((TopicAttachMultimedia) item).setResourceType(10086);
                }
                holder.setTextRes(R.id.tv_operate, R.string.has_downloaded).setVisible(R.id.progress, false);
            }

            @Override
            public void onFinished(boolean success) {
                // onFinished resets the button to the download label and hides the progress bar
                // for both success and failure.
                holder.setTextRes(R.id.tv_operate, R.string.downloader).setVisible(R.id.progress, false);
            }

            @Override
            public void setProgress(int progress) {
                // Progress is applied against a fixed maximum of 100, so the listener's values are
                // read as percentages.
                holder.setProgressAndMax(R.id.progress, progress, 100);
            }
        };
        // Only ResourceData items arrive with type 2 and a path; images and videos go through
        // download, which takes no target path.
        if (type == 2) {
            DownloadHelper.resumeDownload(context, url, path, listener);
        } else {
            DownloadHelper.download(context, (byte) type, url, listener);
        }
    }

    private void onImageClick(TopicAttachMultimedia multimedia, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toEditUploadItem(multimedia), (byte) 0);
    }
}
