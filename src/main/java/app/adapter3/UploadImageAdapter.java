/*
 * Shows a grid of picked media for upload, where a null item is the "add" tile kept at the end of
 * the list. New items go in before that tile, and the list is capped at maxCount items, or one
 * more with extraSlot. Uploaded items are deleted through a server request first when serverDelete
 * is on; other deletions happen locally. Removals and drag moves repeat the change in
 * UploadCache's item list at the matching index. After a move, the affected rows get a
 * "refresh_index" payload that rebinds their delete button.
 */
package app.adapter3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.common.CommonActions;
import app.image.ImageLoader;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.util.ClickUtils;
import app.util.ListUtils;
import app.util2.TopicMediaLoader;
import app.util2.UploadCache;
import app.session.UserSession;
import callback.ResponseCallback;

import apiconfig.RemoteApi;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;

import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.UpdateFileInfo;
import net.evmedor.retrofit.bean.req.UpdateMediaOrFileInfoReq;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

/**
 * ItemDragCallback calls onItemMove and onItemRemove during drags and swipes.
 */
public class UploadImageAdapter extends BaseRecyclerAdapter<UploadImageItem> implements ItemDragCallback.OnItemMoveListener {
    /**
     * With true, the list holds the add tile even when it is empty.
     */
    private final boolean addPlaceholder;
    /**
     * Corner radius passed to every ImageLoader call in convert.
     */
    private final int thumbSize = 5;
    /**
     * With true, items that have an upload path are deleted through deleteFromServer.
     */
    private boolean serverDelete;
    private int maxCount;
    /**
     * When positive, used as both the width and the height of v_bottom.
     */
    private int badgeResId;
    /**
     * Most recent server delete; starting another disposes it, so at most one runs at a time.
     */
    private DisposableResourceSubscriber pendingRequest;
    //空白添加项使用的图标样式
    private int style;
    /**
     * The cap counts the null tile too: with maxCount 9 the list holds 8 items plus the tile, and
     * with this flag 9 items plus the tile.
     */
    private boolean extraSlot;

    public UploadImageAdapter(Context context, int maxCount, int layoutId, boolean addPlaceholder) {
        super(context, layoutId);
        this.addPlaceholder = addPlaceholder;
        this.maxCount = maxCount;
        // The add tile is present from the start.
        if (addPlaceholder) items.add(null);
    }

    public UploadImageAdapter(Context context, int maxCount, boolean addPlaceholder) {
        super(context, R.layout.item_upload_img);
        this.addPlaceholder = addPlaceholder;
        this.maxCount = maxCount;
        if (addPlaceholder) items.add(null);
    }

    private void onItemDeleteClick(ViewHolder holder, UploadImageItem item, View v) {
        // Shares the "delete" key with onRefreshIndexClick, so the two handlers debounce each
        // other.
        if (ClickUtils.isFastClick("delete")) {
            return;
        }
        // The position is read when the click happens; the bound check drops clicks on a row that
        // is already gone.
        int position = holder.getPosition();
        if (position >= getItemCount()) return;
        // Deletes locally when the item has no upload path or serverDelete is off.
        if (TextUtils.isEmpty(item.getUploadBackNetPath()) || !serverDelete) {
            removeItem(position);
            // The cache entry is removed only when the cache has an index that far.
            if (position < UploadCache.getInstance().getItems().size()) {
                UploadCache.mediaType = 1;
                UploadCache.getInstance().getItems().remove(position);
            }
        } else {
            deleteFromServer(position);
        }
    }


    private void onRefreshIndexClick(ViewHolder holder, View view) {
        if (ClickUtils.isFastClick("delete")) {
            return;
        }
        // Always deletes locally, whatever serverDelete is.
        int position = holder.getPosition();
        if (position >= getItemCount()) return;
        UploadCache.mediaType = 1;
        removeItem(position);
        if (position < UploadCache.getInstance().getItems().size()) {
            UploadCache.getInstance().getItems().remove(position);
        }
    }

    /**
     * 从服务器删除素材
     */
    private void deleteFromServer(int position) {
        // Disposes any earlier request that is still running before a new one starts.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        UploadImageItem item = getItem(position);
        UpdateMediaOrFileInfoReq req = new UpdateMediaOrFileInfoReq(UserSession.getInstance().getCheckCode());
        UpdateFileInfo info = new UpdateFileInfo();
        // The request carries the adapter position and the item's upload path, flagged as a
        // deleted non-file entry.
        info.setIndex(position);
        info.setIdOrUrl(item.getUploadBackNetPath());
        info.setFile(false);
        info.setDeleted(true);
        req.setJson(info);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = RemoteApi.getInstance().updateMediaOrFileInfo(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The row is removed only after handleResponseCode accepts the response, using the
                // position captured when the request was sent.
                if (CommonActions.handleResponseCode(UploadImageAdapter.this.context, response)) {
                    UploadImageAdapter.this.removeItem(position);
                    UploadCache.mediaType = 1;
                    UploadCache.getInstance().getItems().remove(position);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(UploadImageAdapter.this.context, msg);
            }
        }, null);
    }


    @Override
    protected void convert(int viewType, ViewHolder holder, UploadImageItem item) {
        ImageView previewView = holder.getView(R.id.iuiv_preview);
        // Applied to every row, placeholder included.
        if (badgeResId > 0) {
            holder.setWidth(R.id.v_bottom, badgeResId).setHeight(R.id.v_bottom, badgeResId);
        }
        holder.setBackgroundResource2(R.id.iuiv_preview, R.color.bt_click_red_selector2);
        // The add tile gets a style-dependent icon, and the early return leaves it without a
        // delete listener.
        if (item == null) { // 这种情况一般是添加空白素材项
            holder.setVisible(R.id.imgCornerMark, false).setVisible(R.id.iuiv_delete, false);
            switch (style) {
                case 1:
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.add_assets, thumbSize);
                    break;
                case 2:
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.pic_add_label, thumbSize);
                    break;
                case 3:
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.pic_add_resource, thumbSize);
                    break;
                case 4:
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.grey_add, thumbSize);
                    break;
                case 5:
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.pic_add1, thumbSize);
                    break;
                case 6:
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.infinit, thumbSize);
                    break;
                case 0:
                default:
                    // Style 0 and any unlisted style use the default add icon.
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.vip_material_add, thumbSize);
                    break;
            }
            return;
        } else {
            if (item.isThumbnail()) {
                holder.setVisible(R.id.imgCornerMark, false);
                // A thumbnail with no source shows an add icon and no delete button.
                if (item.getUrlOrResId() == null) {
                    holder.setVisible(R.id.iuiv_delete, false);
                    ImageLoader.loadRoundedResource(context, previewView, R.mipmap.vip_material_add_, thumbSize);
                    return;
                }
                holder.setVisible(R.id.iuiv_delete, true);
            } else {
                holder.setVisible(R.id.iuiv_delete, true).setVisible(R.id.imgCornerMark, false);
            }
            // Image types with no case here load nothing into the preview.
            switch (item.getImageType()) {
                case 5:
                    // The value is parsed as a resource id, so a non-numeric value throws
                    // NumberFormatException.
                    ImageLoader.loadRoundedBitmapResource(context, previewView, Integer.parseInt(String.valueOf(item.getUrlOrResId())), thumbSize);
                    break;
                case 4:
                    // Type 4 is wrapped as a resource of type 4 so TopicMediaLoader draws its
                    // thumbnail.
                    TopicAttachMultimedia topicAttachMultimedia = new TopicAttachMultimedia();
                    topicAttachMultimedia.setResourceType(4);
                    topicAttachMultimedia.setResourceUrl((String) item.getUrlOrResId());
                    TopicMediaLoader.bindThumbnail(context, previewView, topicAttachMultimedia);
                    break;
                case 3:
                    ImageLoader.loadRoundedUrlStroke(context, previewView, String.valueOf(item.getUrlOrResId()), (byte) 0, thumbSize, context.getResources().getDimensionPixelSize(R.dimen.radius_for_loading_icon), ContextCompat.getColor(context, R.color.color_bg_secondary));
                    break;
                case 2:
                    ImageLoader.loadRoundedBitmapResource(context, previewView, Integer.parseInt(String.valueOf(item.getUrlOrResId())), thumbSize);
                    break;
                case 1:
                    // Only type 1 shows the corner mark.
                    holder.setVisible(R.id.imgCornerMark, true);
                    ImageLoader.loadRoundedUri(context, previewView, String.valueOf(item.getUrlOrResId()), (byte) 0, thumbSize);
                    break;
                case 0:
                    ImageLoader.loadRoundedUri(context, previewView, String.valueOf(item.getUrlOrResId()), (byte) 0, thumbSize);
                    break;
            }
        }
        // Reaching this line means the item is a real entry, so it gets a delete handler.
        holder.setOnClickListener2(R.id.iuiv_delete, view -> onItemDeleteClick(holder, item, view));
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, UploadImageItem item, List<Object> payLoad) {
        for (Object payLoa : payLoad) {
            if ("refresh_index".equals(String.valueOf(payLoa))) {
                // Only the delete handler is replaced; the image is not reloaded.
                holder.setOnClickListener2(R.id.iuiv_delete, view -> onRefreshIndexClick(holder, view));
            }
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isDeletable() {
        // Returns addPlaceholder.
        return addPlaceholder;
    }

    public void setExtraSlot(boolean extraSlot) {
        this.extraSlot = extraSlot;
    }

    public void ensurePlaceholder() {
        // Adds the tile when the list is empty and addPlaceholder is on, or when the last item
        // isn't null; an empty list without addPlaceholder stays empty.
        if (items.size() != 0 || !addPlaceholder) {
            if (items.size() <= 0 || items.get(items.size() - 1) == null) return;
        }
        items.add(null);
        // Notifies the index of the tile just appended.
        notifyItemChanged(items.size() - 1);
    }

    @Override
    public void onItemRemove(int position) {
        removeItem(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The tile and thumbnails can't be dragged. Dropping on the tile moves to the row before
        // it; dropping on a thumbnail moves to the row after it.
        if (getItem(fromPosition) == null) return;
        if (getItem(fromPosition).isThumbnail()) return;
        if (getItem(toPosition) == null) {
            toPosition--;
        }
        if (getItem(toPosition).isThumbnail()) {
            toPosition++;
        }
        // Compared after the target adjustments above.
        if (fromPosition == toPosition) return;
        UploadCache.mediaType = 1;
        // With an empty cache, nothing moves, the adapter list included.
        if (ListUtils.isEmpty(UploadCache.getInstance().getItems())) return;
        int step = fromPosition - toPosition;
        //同步调整缓存列表中的顺序
        if (Math.abs(step) > 1 || getItem(toPosition) != null) {
            int lowerEnd = 0;
            // Uses fromPosition, or one less when a null item lies at or before it, since the
            // cache has no entry for the tile.
            for (int i = 0; i <= fromPosition; i++) {
                if (getItem(i) == null) {
                    lowerEnd = fromPosition - 1;
                    break;
                }
                lowerEnd = fromPosition;
            }
            int upperEnd = 0;
            // Same adjustment for the target index.
            for (int i = 0; i <= toPosition; i++) {
                if (getItem(i) == null) {
                    upperEnd = toPosition - 1;
                    break;
                }
                upperEnd = toPosition;
            }
            if (fromPosition < toPosition) {
                for (int i = lowerEnd; i < upperEnd; i++) {
                    Collections.swap(UploadCache.getInstance().getItems(), i, i + 1);
                }
            } else {
                for (int i = lowerEnd; i > upperEnd; i--) {
                    Collections.swap(UploadCache.getInstance().getItems(), i, i - 1);
                }
            }
        }
        // Adjacent swaps carry the item to its target and shift the items between by one, e.g.
        // from 3 to 1 turns [A,B,C,D] into [A,D,B,C].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
        if (fromPosition > toPosition) {
            // e.g. from 3 to 1 gives step 2 and refreshes rows 1 to 3, so their delete buttons use
            // current positions.
            notifyItemRangeChanged(toPosition, step + 1, "refresh_index");
        } else {
            notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1, "refresh_index");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void clear() {
        if (items != null) {
            items.clear();
            // Clearing keeps the add tile when addPlaceholder is on.
            if (addPlaceholder) items.add(null);
            notifyDataSetChanged();
        }
    }

    /**
     * @param list 在原有基础上再上传，上传的素材在最前，新素材往后叠加
     */
    @Override
    public void insertItems(int position, List<UploadImageItem> list) {
        if (ListUtils.isEmpty(list)) return;
        // Once the list is over maxCount, nothing more is added.
        if (items.size() > maxCount) {
            return;
        }
        int start;
        // New items go before a trailing tile; otherwise they are appended and a tile is added
        // after them.
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            start = items.size() - 1;
            items.addAll(items.size() - 1, list);
        } else {
            start = items.size();
            items.addAll(list);
            items.add(null);
        }
        // Truncation drops items from the end. For example, with maxCount 9 and 8 items plus the
        // tile, inserting 3 keeps the 8 old items and 1 new one, and the tile is cut off.
        int limit = extraSlot ? maxCount + 1 : maxCount;
        if (items.size() > limit) {
            items = items.subList(0, limit);
        }
        // Refreshes everything from the first new row to the end instead of notifying an
        // insertion.
        notifyItemRangeChanged(start, items.size() - start);
    }

    /**
     * 添加素材
     */
    public void addItem(UploadImageItem item) {
        // Same rules as insertItems, for a single item.
        if (items.size() > maxCount) {
            return;
        }
        int start;
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            start = items.size() - 1;
            items.add(items.size() - 1, item);
        } else {
            start = items.size();
            items.add(item);
            items.add(null);
        }
        int limit = extraSlot ? maxCount + 1 : maxCount;
        if (items.size() > limit) {
            items = items.subList(0, limit);
        }
        notifyItemRangeChanged(start, items.size() - start);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void removeItem(int position) {
        items.remove(position);
        boolean refreshAll = false;
        // Restores the tile in an empty list when addPlaceholder is on.
        if (items.size() == 0 && addPlaceholder) {
            items.add(null);
        } else if (items.size() > 0 && items.get(items.size() - 1) != null) {
            //最后一项不是'添加'占位
            items.add(null);
        } else if (!addPlaceholder && items.size() == 1 && items.get(0) == null) {
            // Without addPlaceholder, a lone tile is removed and the whole list is redrawn.
            items.remove(0);
            refreshAll = true;
        }
        notifyItemRemoved(position);
        if (refreshAll) {
            notifyItemRemoved(0);
            notifyDataSetChanged();
        } else {
            // Rows after the removed one shift up, so they are rebound.
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void setBadgeResId(int badgeResId) {
        this.badgeResId = badgeResId;
    }

    public void setMaxCount(int maxCount) {
        // Does not trim items already in the list.
        this.maxCount = maxCount;
    }

    public void setServerDelete(boolean serverDelete) {
        this.serverDelete = serverDelete;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
