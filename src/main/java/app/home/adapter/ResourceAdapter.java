/*
 * Binds recommended resource links into two row kinds chosen by ResourceTypeProvider. When the
 * first argument to convert is 0, a file row is filled with an icon, name, download count, size
 * and a rounded cover image. Otherwise only the item's name is set in the check-more text view.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.RecommendResourceLink;

public class ResourceAdapter extends BaseRecyclerAdapter<RecommendResourceLink> {

    @Override
    protected void convert(int position, ViewHolder holder, RecommendResourceLink item) {
        if (position == 0) {
            // Holder positions 0 to 6 map to the bmp, exr, hdr, fbx, dae, max and obj icons; any
            // other position keeps the unknown icon. Holder position 3 gets fbx, and 9 gets
            // unknown.
            int fileTypeRes = R.mipmap.img_file_unknow;
            switch (holder.getPosition()) {
                case 0:
                    fileTypeRes = R.mipmap.img_file_bmp;
                    break;
                case 1:
                    fileTypeRes = R.mipmap.img_file_exr;
                    break;
                case 2:
                    fileTypeRes = R.mipmap.img_file_hdr;
                    break;
                case 3:
                    fileTypeRes = R.mipmap.img_file_fbx;
                    break;
                case 4:
                    fileTypeRes = R.mipmap.img_file_dae;
                    break;
                case 5:
                    fileTypeRes = R.mipmap.img_file_max;
                    break;
                case 6:
                    fileTypeRes = R.mipmap.img_file_obj;
                    break;
            }
            holder.setImageResource2(R.id.iv_resource_file_type, fileTypeRes)
                    .setText2(R.id.tv_resource_file_name, item.getResourceName())
                    .setText2(R.id.tv_resource_file_downloads, context.getString(
                            R.string.resource_downloads_with_count,
                            item.getSaleCount()
                    ))
                    .setText2(R.id.tv_resource_file_size, item.getFileSizeDescribe());
            ImageView cover = holder.getView(R.id.iv_resource_cover);
            ImageLoader.loadRoundedUrlByte(context, cover, item.getResourceImageUrl(), (byte) 3, 5);
        } else {//查看更多
            holder.setText2(R.id.tv_check_more, item.getResourceName());
        }
    }

    ResourceAdapter(Context context) {
        // The provider supplies the layouts for the two row kinds, in place of one fixed layout.
        super(context, new ResourceTypeProvider());
    }
}
