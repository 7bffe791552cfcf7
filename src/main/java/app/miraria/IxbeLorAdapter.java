/*
 * Binds IxbeLorBrief items to item_miraria rows. Each row shows a rounded head image, a friendly
 * creation time, a display form of the content, an unread count badge and a title and description.
 * The layout of the title and description depends on a session purview check.
 */
package app.miraria;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.common.CommonActions;
import app.image.ImageLoader;
import app.session.UserSession;
import app.util2.DateUtils;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.IxbeLorBrief;

public class IxbeLorAdapter extends BaseRecyclerAdapter<IxbeLorBrief> {

    @Override
    protected void convert(int i, ViewHolder viewHolder, IxbeLorBrief ixbeLorBrief) {
        // The top line shows only on the first row and the bottom line on every row but the last.
        // Row separators therefore never double up at either end.
        viewHolder.setVisible(R.id.line_top, viewHolder.getPosition() == 0);
        viewHolder.setVisible(R.id.line, viewHolder.getPosition() != (items.size() - 1));
        ImageLoader.loadRoundedUrl(context, (ImageView) viewHolder.getView(R.id.cover), ixbeLorBrief.getJobSeekerHeadImg());
        viewHolder.setText2(R.id.tv_time, DateUtils.getFriendlyDate(ixbeLorBrief.getCreationTime()));
        // The content is passed through getDisplayContent with its content type rather than shown
        // raw.
        viewHolder.setText2(R.id.tv_message, CommonActions.getDisplayContent(ixbeLorBrief.getContentType(), ixbeLorBrief.getContent()));
        // The badge shows the message count only when it is positive. Otherwise it is hidden, so a
        // recycled row never keeps a stale count.
        if (ixbeLorBrief.getMsgCount() > 0) {
            viewHolder.setVisible(R.id.unread, true)
                    .setText2(R.id.unread, String.valueOf(ixbeLorBrief.getMsgCount()));
        } else {
            viewHolder.setVisible(R.id.unread, false);
        }

        // With purview 8 the title joins the company and job names, and the description shows the
        // last communicator's nickname. Without it, the company name moves to the description and
        // the title holds only the job name.
        if (UserSession.getInstance().hasPurview(8)) {
            viewHolder.setText2(R.id.tv_des, ixbeLorBrief.getLastCommNickName());
            viewHolder.setText2(R.id.tv_title, ixbeLorBrief.getCompanyName() + " " + ixbeLorBrief.getJobName());
        } else {
            viewHolder.setText2(R.id.tv_des, ixbeLorBrief.getCompanyName());
            viewHolder.setText2(R.id.tv_title, ixbeLorBrief.getJobName());
        }
    }

    public IxbeLorAdapter(Context context) {
        super(context, R.layout.item_miraria);
    }

}
