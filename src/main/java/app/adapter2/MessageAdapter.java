/*
 * Binds BrowseRecord rows. Position 0 shows a relative day label for the visit time; other rows
 * show one line of text with an end icon, both picked by the record's type. With showText on, the
 * text is a formatted sentence built around the title; with it off, the bare title is shown. Types
 * 1, 7, 8 and 9 share one sentence and, like any unlisted type, the chat icon.
 */
package app.adapter2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.util2.DateUtils;

import com.belvelix.cgxueba.R;

import app.entity.BrowseRecord;

public class MessageAdapter extends BaseRecyclerAdapter<BrowseRecord> {
    /**
     * Defaults to true; setShowText only affects rows bound after it, since nothing here notifies
     * the list.
     */
    private boolean showText = true;

    public MessageAdapter(Context context) {
        super(context, new MessageTypeProvider());
    }

    @Override
    protected void convert(int position, ViewHolder holder, BrowseRecord entity) {
        // The header is picked by position, not by isTitle on the record.
        if (position == 0) {
            holder.setText2(
                    R.id.title,
                    DateUtils.getRelativeDayLabel(entity.getVisitTime())
            );
        } else {
            String interactionMsg;
            if (showText) {
                switch (entity.getType()) {
                    case 1:
                    case 7:
                    case 8:
                    case 9:
                        interactionMsg = context.getString(R.string.fmt_replied_comment, entity.getTitle());
                        break;
                    case 2:
                        interactionMsg = context.getString(R.string.fmt_liked_topic, entity.getTitle());
                        break;
                    case 3:
                        interactionMsg = context.getString(R.string.fmt_favorite_topic, entity.getTitle());
                        break;
                    case 4:
                        interactionMsg = context.getString(R.string.fmt_follow_author, entity.getTitle());
                        break;
                    case 5:
                        interactionMsg = context.getString(R.string.fmt_recommended_resource, entity.getTitle());
                        break;
                    case 6:
                        interactionMsg = context.getString(R.string.fmt_root_comment, entity.getTitle());
                        break;
                    case 10:
                        interactionMsg = context.getString(R.string.fmt_question_answered, entity.getTitle());
                        break;
                    // An unlisted type with showText on gets empty text, though it still gets the
                    // chat icon below.
                    default:
                        interactionMsg = "";
                        break;
                }
            } else {
                // Without showText the title is shown unchanged for every type.
                interactionMsg = entity.getTitle();
            }

            int icon;
            // Icon selection runs whatever showText is; types 1, 7, 8, 9 and any unknown type fall
            // to the default chat icon.
            switch (entity.getType()) {
                case 2:
                    icon = R.drawable.icon_heart_red;
                    break;
                case 3:
                    icon = R.drawable.icon_favorites1;
                    break;
                case 4:
                    icon = R.drawable.icon_follow2;
                    break;
                case 5:
                    icon = R.drawable.icon_recommend;
                    break;
                case 6:
                    icon = R.drawable.icon_sheping;
                    break;
                case 10:
                    icon = R.drawable.icon_question_colorful;
                    break;
                default:
                    icon = R.drawable.icon_chat;
                    break;
            }

            holder.setText2(R.id.text_tv, interactionMsg)
                    .setEndDrawable(R.id.text_tv, icon);
        }
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }
}
