/*
 * Backs a grid of images picked for upload. An UploadImageItem whose getUrlOrResId is null acts as
 * the trailing "add" placeholder. The list starts with one placeholder, and updateAddButton
 * removes or re-adds it as images are added or deleted. convert sizes each cell to a third of the
 * usable screen width and draws either a placeholder icon or the image with a delete button. The
 * constructor casts the context to Activity, so it must be given an Activity.
 */
package app.upload;

import app.util.ClickUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;

import util.ScreenUtils;

import app.image.ImageLoader;

public class UploadImageAdapter extends BaseRecyclerAdapter<UploadImageItem>
{
    /**
     * Stamped on every added item, and selects the placeholder icon for values 101 to 105.
     */
    private final int     resourceCategory;
    /**
     * One third of the screen width minus the margin, using integer division; a 1080 px screen
     * with a 60 px margin gives 340 px cells.
     */
    private final int     itemSize;
    private       boolean addButtonShown;
    /**
     * Chooses between the plain icons and the "_text" variants for a lone placeholder.
     */
    private       boolean useAddIcons = true;

    public UploadImageAdapter(Context context, int resourceCategory)
    {
        super(context, R.layout.gv_item_upload_image);
        this.resourceCategory = resourceCategory;
        //@formatter:off
        itemSize = (ScreenUtils.getScreenWidth((Activity) context)
                    - context.getResources().getDimensionPixelSize(R.dimen.publish_image_margin))
           / 3;
        //@formatter:on
        items.add(new UploadImageItem());
        // The adapter starts with only the placeholder, so the add button is shown.
        notifyItemInserted(0);
        addButtonShown = true;
    }

    /**
     * Repeated rapid taps under the "img_delete" key are ignored; after removal, updateAddButton
     * may restore a hidden placeholder.
     */
    private void onDeleteClicked(ViewHolder holder, View v)
    {
        if (ClickUtils.isFastClick("img_delete"))
            return;
        removeItem(holder.getPosition());
        updateAddButton();
    }

    /**
     * Marks the item as image category 1 with this adapter's resource category before inserting,
     * then rechecks the placeholder.
     */
    @Override
    public void insertItem(int pos, UploadImageItem item)
    {
        item.setImageCategory(1);
        item.setResourceCategory(resourceCategory);
        super.insertItem(pos, item);
        updateAddButton();
    }

    /**
     * Same stamping at the end of the list; updateAddButton also uses it to re-add the
     * placeholder.
     */
    public void appendItem(UploadImageItem item)
    {
        item.setImageCategory(1);
        item.setResourceCategory(resourceCategory);
        super.addItem(item);
        updateAddButton();
    }

    public void updateAddButton()
    {
        // With images inserted ahead of the placeholder, four images plus the placeholder and one
        // more image make six entries, so the last entry is dropped and five images remain.
        if (items.size() == 6)
        {
            removeItem(items.size() - 1);
            addButtonShown = false;
        } else if (items.size() == 4 && items.get(3).getUrlOrResId() != null)
        {
            appendItem(new UploadImageItem());
            addButtonShown = true;
        }
    }

    @Override
    protected void convert(int position, ViewHolder holder, UploadImageItem item)
    {
        holder.setSize(R.id.cardView, itemSize, itemSize);
        // A placeholder cell hides delete; if other entries exist it shows the plus icon, and only
        // a lone placeholder gets a category icon, with unknown categories keeping ic_upload_add.
        if (item.getUrlOrResId() == null)
        {
            holder.setVisible(R.id.btn_delete, false);
            int resid = R.drawable.ic_upload_add;
            if (items.size() > 1)
                resid = R.drawable.ic_upload_plus;
            else
            {
                // resource categories 101-105 each get their own placeholder icon
                if (useAddIcons)
                {
                    switch (resourceCategory)
                    {
                        case 101:
                            resid = R.drawable.ic_upload_portfolio;
                            break;
                        case 102:
                            resid = R.drawable.ic_upload_work_experience;
                            break;
                        case 103:
                            resid = R.drawable.ic_upload_project_experience;
                            break;
                        case 104:
                            resid = R.drawable.ic_upload_ethereal;
                            break;
                        case 105:
                            resid = R.drawable.ic_upload_cover;
                            break;
                    }
                } else
                {
                    switch (resourceCategory)
                    {
                        case 101:
                            resid = R.drawable.ic_upload_portfolio_text;
                            break;
                        case 102:
                            resid = R.drawable.ic_upload_work_experience_text;
                            break;
                        case 103:
                            resid = R.drawable.ic_upload_project_experience_text;
                            break;
                        case 104:
                            resid = R.drawable.ic_upload_ethereal_text;
                            break;
                        case 105:
                            resid = R.drawable.ic_upload_cover;
                            break;
                    }
                }
            }
            ImageLoader.loadRoundedResource(context, (ImageView) holder.getView(R.id
                            .img_photo),
                    resid, 5);
        } else
        {
            String url = item.getUrlOrResId().toString();
            // A value beginning with "http" in any letter case loads as a remote URL; any other
            // value is loaded as a local URI.
            if (url.toLowerCase().startsWith("http"))
                ImageLoader.loadUrlTransformedSized(context, (ImageView) holder.getView(R.id
                                .img_photo), url, (byte) 0, 5, itemSize, itemSize,
                        context.getResources().getDimensionPixelSize(R.dimen.image_cover_bounds),
                        ContextCompat.getColor(context, R.color.upload_image_background));
            else
                ImageLoader.loadRoundedUriStrokeSized(context, (ImageView) holder.getView(R.id.img_photo), url, (byte) 0, 5, itemSize, itemSize,
                        context.getResources().getDimensionPixelSize(R.dimen.image_cover_bounds),
                        ContextCompat.getColor(context, R.color.upload_image_background));
            holder.setVisible(R.id.btn_delete, true);
            // The delete listener is bound again on each bind, so it uses this holder's current
            // position.
            holder.setOnClickListener2(R.id.btn_delete, v -> onDeleteClicked(holder, v));
        }
    }

    @Override
    public void clear()
    {
        // Leaves a single placeholder: the trailing placeholder is reused, or a new one is made
        // when the last entry was an image; with one entry or fewer, only the refresh below runs.
        if (items.size() > 1)
        {
            UploadImageItem upload = items.get(items.size() - 1);
            UploadImageItem newItem;
            if (upload.getUrlOrResId() != null)
                newItem = new UploadImageItem();
            else
                newItem = upload;
            items.clear();
            items.add(newItem);
            addButtonShown = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes from index to the last image, leaving the trailing empty entry when it is shown and
     * appending it again when it was hidden. With three images and the button, removeFrom(1)
     * removes two entries. An index at or past the images does nothing.
     */
    @Override
    public void removeFrom(int index)
    {
        int count = items.size();
        // The placeholder is excluded, so count is the number of images.
        if (addButtonShown)
            count--;
        if (index < count)
        {
            removeRange(index, count - index);
            if (!addButtonShown)
            {
                appendItem(new UploadImageItem());
                addButtonShown = true;
            }
        }
    }

    public int getResourceCategory()
    {
        return resourceCategory;
    }

    /**
     * Only stores the flag; visible cells change when they are next bound.
     */
    public void setUseAddIcons(boolean useAddIcons)
    {
        this.useAddIcons = useAddIcons;
    }
}
