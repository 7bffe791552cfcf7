/*
 * Shows the attachment list of an outsourcing work stage, where title rows sit among image or
 * video items and file items, and lets the user preview, open or download each attachment.
 * OutsourceWorkViewTypeProvider picks each row's layout, and convert binds the row and wires its
 * three click targets. Each click handler drops quick repeat taps on the same view before it acts.
 * The download button's label text holds the row's state: onDownloadClick reads it to choose
 * between open, cancel and start, and the download listener writes it back as the download moves
 * on.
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

import app.community.reply3.ReplyPublisher;

import app.image.ImageLoader;

import app.util.AppHelper;
import app.util.FileUtils;

import app.util2.DownloadHelper;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

/**
 * Description :工作阶段附件的adapter
 */
public class OutsourceWorkAttachAdapter extends BaseRecyclerAdapter<Object> {
    public OutsourceWorkAttachAdapter(Context context) {
        super(context, new OutsourceWorkViewTypeProvider());
    }

    /**
     * File rows get a fixed document cover, drawn centered and never scaled up, with the file name
     * as the label; no preview is loaded for them.
     */
    private void bindResourceItem(ViewHolder holder, ResourceData info) {
        holder.setScaleType2(R.id.iv_attachment_item, ImageView.ScaleType.CENTER_INSIDE)
                .setImageResource2(R.id.iv_attachment_item, R.drawable.demo_cover_file);
        holder.setText2(R.id.tv_attachment_item, info.getFileName());
    }

    private void bindMultimediaItem(ViewHolder holder, TopicAttachMultimedia info) {
        // Prefers the high-definition image when the item has one; onDownloadClick makes the same
        // choice, so preview and download use one URL.
        String url = info.isHasHighDefinitionImage() ? info.getDefinitionImageUrl() : info.getResourceUrl();
        holder.setScaleType2(R.id.iv_attachment_item, ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadRoundedBitmapUrlBorder(context, (ImageView) holder.getView(R.id.iv_attachment_item), url,
                (byte) 3,
                5, ContextCompat.getColor(context, R.color.primaryColor_45bd56));
        // The label is the last path segment: for a/b/c.png the substring after the last slash is
        // c.png, and with no slash -1 + 1 = 0 keeps the whole string.
        holder.setText2(R.id.tv_attachment_item, url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * 当用户点击试稿图片
     */
    private void onImageClick(Object info, View view) {
        // Debounce keyed by the view id, so a quick second tap on the same control is dropped.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        if (info instanceof TopicAttachMultimedia) {
            // Images and videos open in the picture viewer after being converted to an upload
            // item.
            PicScanActivity.startWithThumbnailType(context,
                    ReplyPublisher.toEditUploadItem((TopicAttachMultimedia) info),
                    (byte) 0);
        } else if (info instanceof ResourceData) {
            ResourceData resourceData = (ResourceData) info;

            // An empty path means no local copy is known. onDownloadClick fills this path as soon
            // as a download starts, before it finishes, so from then on this branch tries to open
            // the planned path.
            if (TextUtils.isEmpty(resourceData.getFilePath())) {
                AppHelper.showShortToast(context, context.getString(R.string.outsource_file_deleted));
            } else {
                FileUtils.openFile(context, resourceData.getFilePath());
            }
        }
    }

    /**
     * 点击查看附件
     */
    private void onViewClick(Object info, View view) {
        // Behaves exactly like onImageClick; the two handlers are separate copies of the same
        // logic.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        if (info instanceof TopicAttachMultimedia) {
            PicScanActivity.startWithThumbnailType(context,
                    ReplyPublisher.toEditUploadItem((TopicAttachMultimedia) info),
                    (byte) 0);
        } else if (info instanceof ResourceData) {
            ResourceData resourceData = (ResourceData) info;

            if (TextUtils.isEmpty(resourceData.getFilePath())) {
                AppHelper.showShortToast(context, context.getString(R.string.outsource_file_deleted));
            } else {
                FileUtils.openFile(context, resourceData.getFilePath());
            }
        }
    }

    /**
     * 点击下载按钮:已下载则打开,下载中则取消,否则开始下载
     */
    private void onDownloadClick(ViewHolder holder, Object info, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // The label text is the state: when it equals the downloaded string the item is opened
        // instead of being fetched again.
        if (holder.getText2(R.id.tv_attachment_download).equals(context.getString(R.string.outsource_downloaded))) {
            if (info instanceof ResourceData) {
                ResourceData resourceData = (ResourceData) info;
                FileUtils.openFile(context, resourceData.getFilePath());
            } else if (info instanceof TopicAttachMultimedia) {
                TopicAttachMultimedia multimedia = (TopicAttachMultimedia) info;
                PicScanActivity.startWithThumbnailType(context,
                        ReplyPublisher.toEditUploadItem (multimedia),
                        (byte) 0);
            }
        } else {
            // The progress dot is shown before the cancel/start branch, so it also becomes visible
            // when a download is cancelled.
            holder.setVisible(R.id.dot_attachment_download, true);
            String filePath = null;
            String url = "";
            int type = 0;
            if (info instanceof ResourceData) {
                ResourceData resourceData = (ResourceData) info;
                filePath = resourceData.getFilePath();
                // A file without a path gets one reserved in the download directory from its file
                // name. The path is stored on the item at once, so later clicks and onImageClick
                // see the same target.
                if (TextUtils.isEmpty(filePath)) {
                    filePath = FileUtils.getAvailableFilePath(context,
                            FileUtils.getDownloadDir() + resourceData.getFileName());
                    resourceData.setFilePath(filePath);
                }
                url = resourceData.getUrl();
                // Type 2 marks a resumable file download; media use 1 for video and 0 for image,
                // later passed on as a byte.
                type = 2;
            } else if (info instanceof TopicAttachMultimedia) {
                TopicAttachMultimedia multimedia = (TopicAttachMultimedia) info;
                type = multimedia.isVideo() ? 1 : 0;
                url = multimedia.isHasHighDefinitionImage() ? multimedia.getDefinitionImageUrl() : multimedia.getResourceUrl();
            }
            // A tap while the label reads downloading cancels the transfer by its URL and restores
            // the plain download label.
            if (holder.getText2(R.id.tv_attachment_download)
                    .equals(context.getString(R.string.outsource_downloading))) {
                holder.setTextRes(R.id.tv_attachment_download, R.string.outsource_download);
                DownloadHelper.cancelDownload(url);
            } else {
                holder.setTextRes(R.id.tv_attachment_download, R.string.outsource_downloading);
                int finalType = type;
                DownloadHelper.DownloadListenerAdapter listener = new DownloadHelper.DownloadListenerAdapter() {
                    @Override
                    public void setProgress(int progress) {
                        // Progress is treated as a percentage, with the dot's maximum fixed at
                        // 100.
                        holder.setProgressAndMax(R.id.dot_attachment_download, progress,
                                100);
                    }

                    @Override
                    public void onSaved(String fileName) {
                        // Saves the local location on the model. Files record the path, while
                        // media replace their resource URL with the saved file name and change
                        // their resource type. The label then switches to downloaded and the dot
                        // is hidden.
                        if (info instanceof ResourceData) {
                            ((ResourceData) info).setFilePath(fileName);
                        } else if (info instanceof TopicAttachMultimedia) {
                            ((TopicAttachMultimedia) info).setResourceUrl(fileName);
                            ((TopicAttachMultimedia) info).setResourceType(10086);
                        }
                        holder.setTextRes(R.id.tv_attachment_download, R.string.outsource_downloaded)
                                .setVisible(R.id.dot_attachment_download, false);
                    }

                    @Override
                    public void onFinished(boolean success) {
                        // Sets the label to the download text whatever value success has.
                        holder.setTextRes(R.id.tv_attachment_download, R.string.outsource_download);
                    }
                };
                // Files resume into the reserved path; media go through the plain download call,
                // which takes no target path.
                if (finalType == 2) {
                    DownloadHelper.resumeDownload(context, url, filePath, listener);
                } else {
                    DownloadHelper.download(context, (byte) finalType, url, listener);
                }
            }
        }
    }

    /**
     * 绑定附件标题或附件内容
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(int position, ViewHolder holder, Object info) {
        // The switch values are the type codes from OutsourceWorkViewTypeProvider: 0 title, 1
        // media, 2 file.
        switch (position) {
            case 0:
                // Only a title in the list's first row has no top margin; later titles get dp_8 to
                // separate groups. The title item itself is the format argument of the count
                // string, which is why DefaultLocale is suppressed.
                holder.setTopMargin(R.id.ll_outwork_file_title,
                        holder.getPosition() == 0 ? 0 : context.getResources().getDimensionPixelSize(R.dimen.dp_8))
                        .setText2(R.id.ll_outwork_file_title, context.getString(R.string.outsource_attach_number, info));
                break;
            case 1:
                bindMultimediaItem(holder, (TopicAttachMultimedia) info);
                break;
            case 2:
                bindResourceItem(holder, (ResourceData) info);
                break;
        }
        // Title rows have no buttons, so only attachment rows get the open label and the three
        // listeners. The download listener captures this holder so onDownloadClick can read and
        // rewrite its label.
        if (position != 0) {
            //初始化查看按钮的文字
            holder.setText2(R.id.tv_attachment_open,
                    context.getString(R.string.outsource_download_text));
            //点击图片的点击事件
            holder.setOnClickListener2(R.id.iv_attachment_item,
                    view -> onImageClick(info, view))
                    .setOnClickListener2(R.id.tv_attachment_open,
                            view -> onViewClick(info, view))
                    .setOnClickListener2(R.id.tv_attachment_download,
                            view -> onDownloadClick(holder, info, view));
        }
    }
}
