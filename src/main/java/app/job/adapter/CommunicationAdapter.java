/*
 * Binds chat-style message rows, each placed on the left or right layout by
 * CommunicationItemTypeResolver. For every row, convert decides whether to show a time header from
 * the gap to the previous item, binds the avatar, then fills the body as a sticker, an image
 * thumbnail or rich text, based on content type. Tapping a type 2 image opens a gallery of every
 * image message in the list, and a long press on the text hands it to a share dialog. The purview
 * flag and own user id are read once from UserSession in the constructor and stay fixed for the
 * adapter's lifetime.
 */
package app.job.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;

import app.adapter.ViewHolder;

import app.common.CommonActions;

import app.dialog2.ShareDialog;

import app.emotion.EmotionHelper;

import app.image.ImageLoader;

import app.session.UserSession;

import app.util2.DateUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.ArrayList;

import net.evmedor.retrofit.bean.res.IxbeLor;
import net.evmedor.retrofit.bean.res.IxbeLorDetail;

public class CommunicationAdapter extends BaseRecyclerAdapter<IxbeLorDetail> {
    private final ShareDialog shareDialog;
    /**
     * Taken from purview 8; only rows of view type 1 check it before opening the sender's profile.
     */
    private final boolean profileLinkEnabled;
    /**
     * Substituted for a sender id of 0 when opening a profile from a view type 2 row.
     */
    private final int selfUserId;

    public CommunicationAdapter(Context context, View anchorView) {
        super(context, new CommunicationItemTypeResolver());
        this.shareDialog = new ShareDialog(context, anchorView);
        this.profileLinkEnabled = UserSession.getInstance().hasPurview(8);
        this.selfUserId = UserSession.getInstance().getUserId();
    }

    /**
     * The time label is shown only for the first message of a group. The text view gets its
     * long-press listener even when the body later hides it in favour of an image.
     */
    private void bindHeader(ViewHolder holder, IxbeLorDetail item, boolean firstInGroup, String displayTime, int titleRes, int avatarRes, int textRes) {
        holder.setText2(titleRes, displayTime).setVisible(titleRes, firstInGroup);
        ImageView avatar = holder.getView(avatarRes);
        ImageLoader.loadRoundedUrl(this.context, avatar, item.getHeadImg());
        TextView textView = holder.getView(textRes);
        setCopyOnLongPress(textView);
    }

    private void bindRichText(CustomRichTextView view, String text) {
        view.setRichText(EmotionHelper.replaceWithImages(this.context, view, text));
    }

    /**
     * Content type 1 is shown as a sticker: the content is looked up as an emotion id, and -1 (not
     * found) falls back to the default sticker. The size comes from a 100dp square passed through
     * fitImageSize. The click listener is cleared because a recycled view may still hold one from
     * an image row.
     */
    private void bindSingleImage(ImageView view, IxbeLorDetail item) {
        view.setOnClickListener(null);
        int emotionId = EmotionHelper.getEmotionId(item.getContent());
        int[] bounds = CommonActions.fitImageSize(this.context.getResources().getDimensionPixelSize(R.dimen.dp100), this.context.getResources().getDimensionPixelSize(R.dimen.dp100));
        view.getLayoutParams().width = bounds[0];
        view.getLayoutParams().height = bounds[1];
        view.requestLayout();
        ImageLoader.loadGifResource(this.context, view, emotionId == -1 ? R.drawable.stiker_00_01 : emotionId);
    }

    /**
     * With image info, the size comes from its width and height, or from a 124dp square if either
     * is 0. Without it, the 124dp square is used and the content itself serves as the URL. Type 2
     * appends "t.jpg" to the path to load its thumbnail. Only type 2 stays clickable; every other
     * type clears the listener so recycled rows do not keep a stale preview.
     */
    private void bindMediaItem(ImageView view, IxbeLorDetail item) {
        int[] bounds;
        String url;
        if (item.getImageInfo() != null) {
            if (item.getImageInfo().getWidth() == 0 || item.getImageInfo().getHeight() == 0) {
                bounds = CommonActions.fitImageSize(this.context.getResources().getDimensionPixelSize(R.dimen.dp124), this.context.getResources().getDimensionPixelSize(R.dimen.dp124));
            } else {
                bounds = CommonActions.fitImageSize(item.getImageInfo().getWidth(), item.getImageInfo().getHeight());
            }
            view.getLayoutParams().width = bounds[0];
            view.getLayoutParams().height = bounds[1];
            view.requestLayout();
            url = item.getImageInfo().getPath();
            if (item.getContentType() == 2) {
                url = url + "t.jpg";
            }
            ImageLoader.loadUrlThumbnail(this.context, view, url, R.drawable.empty, 0.1f, bounds[0], bounds[1]);
        } else {
            bounds = CommonActions.fitImageSize(this.context.getResources().getDimensionPixelSize(R.dimen.dp124), this.context.getResources().getDimensionPixelSize(R.dimen.dp124));
            view.getLayoutParams().width = bounds[0];
            view.getLayoutParams().height = bounds[1];
            view.requestLayout();
            url = item.getContent();
            ImageLoader.loadUrlThumbnail(this.context, view, url, R.drawable.empty, 0.1f, bounds[0], bounds[1]);
        }
        if (item.getContentType() == 2) {
            view.setOnClickListener(imageView -> {
                previewImage(item, imageView);
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    /**
     * Content type 1 becomes a sticker, types 2 and 3 become an image, and anything else becomes
     * rich text. Exactly one of the image and text views is left visible.
     */
    private void bindBody(ViewHolder holder, int textRes, int imageRes, IxbeLorDetail item) {
        ImageView imageView = holder.getView(imageRes);
        if (item.getContentType() == 1) {
            bindSingleImage(imageView, item);
            holder.setVisible(imageRes, true);
            holder.setVisible(textRes, false);
            return;
        }
        if (item.getContentType() == 2 || item.getContentType() == 3) {
            bindMediaItem(imageView, item);
            holder.setVisible(imageRes, true);
            holder.setVisible(textRes, false);
            return;
        }
        bindRichText((CustomRichTextView) holder.getView(textRes), item.getContent());
        holder.setVisible(imageRes, false);
        holder.setVisible(textRes, true);
    }

    @Override
    protected void convert(int position, ViewHolder holder, final IxbeLorDetail item) {
        String previousTime;
        boolean showTime;
        int holderPosition = holder.getPosition();
        // Row 0 always shows its time. Other rows show it only when the previous item is not
        // within 5 minutes. For example, after a message at 10:00, one at 10:03 gets no header and
        // one at 10:07 does.
        if (holderPosition != 0) {
            previousTime = this.items.get(holderPosition - 1).getCreationTime();
            showTime = !DateUtils.isWithinMinutes(previousTime, item.getCreationTime(), 5);
        } else {
            showTime = true;
        }
        String displayTime = DateUtils.getFriendlyDateTime(item.getCreationTime());
        int itemViewType = getItemViewType(holderPosition);
        // The resolver returns only 1 or 2. Type 1 opens the gated sender profile, and type 2
        // opens a profile that falls back to the user's own id.
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                bindHeader(holder, item, showTime, displayTime, R.id.tv_time2, R.id.iv_avatar2, R.id.tv_content2);
                bindBody(holder, R.id.tv_content2, R.id.iv_image2, item);
                holder.setOnClickListener2(R.id.iv_avatar2, view -> openUserProfile(item, view));
            }
        } else {
            bindHeader(holder, item, showTime, displayTime, R.id.tv_time, R.id.iv_avatar, R.id.tv_content);
            bindBody(holder, R.id.tv_content, R.id.iv_image, item);
            holder.setOnClickListener2(R.id.iv_avatar, view -> openSenderProfile(item, view));
        }
    }

    private void openSenderProfile(IxbeLorDetail item, View view) {
        if (this.profileLinkEnabled) {
            CommunityPersonalActivityN.start(this.context, item.getSendUserId());
        }
    }

    /**
     * A sender id of 0 stands for the signed-in user's own message, so selfUserId is opened
     * instead. Unlike openSenderProfile, this does not check the purview flag.
     */
    private void openUserProfile(IxbeLorDetail item, View view) {
        int userId;
        if (item.getSendUserId() == 0) {
            userId = this.selfUserId;
        } else {
            userId = item.getSendUserId();
        }

        CommunityPersonalActivityN.start(this.context, userId);
    }

    /**
     * Collects, in list order, every type 2 item that has image info. The start index is the last
     * entry whose creation time and path both match the tapped item, or 0 if none matches. Nothing
     * is launched when no images are found.
     */
    private void previewImage(IxbeLorDetail item, View view) {
        int index;
        ArrayList<UploadImageItem> images = new ArrayList<>();
        index = 0;
        for (IxbeLor current : this.items) {
            if (current.getContentType() == 2 && current.getImageInfo() != null) {
                UploadImageItem uploader = new UploadImageItem();
                uploader.setImageType(0);
                uploader.setUrlOrResId(current.getImageInfo().getPath());
                images.add(uploader);
                if (current.getCreationTime().equals(item.getCreationTime()) && current.getImageInfo().getPath().equals(item.getImageInfo().getPath())) {
                    index = images.size() - 1;
                }
            }
        }
        if (images.size() > 0) {
            PicScanActivity.launchWithThumbnailType(this.context, images, index, (byte) 0);
        }
    }

    /**
     * Returning false leaves the long-click unconsumed, so other long-press handling on the view
     * can still run.
     */
    private boolean copyTextOnLongPress(TextView view, View ignored) {
        shareDialog.setContent(view.getText().toString());
        return false;
    }

    private void setCopyOnLongPress(final TextView view) {
        view.setOnLongClickListener(v -> copyTextOnLongPress(view, v));
    }
}
