/*
 * Binds OptionItem2 rows into a text view with an optional compound icon. A checked item may swap
 * its icon for badgeCount and its label for subtitle. MenuPopup's style flags decide the icon
 * side, the row width and the vertical padding.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

public class OptionAdapter extends BaseRecyclerAdapter<OptionItem2> {
    private boolean iconOnRight;
    private boolean fullWidth;
    /**
     * 0 keeps the layout's own padding.
     */
    private int paddingVertical;

    OptionAdapter(Context context) {
        super(context, R.layout.pop_menu_layout);
    }

    public void setIconOnRight(boolean iconOnRight) {
        this.iconOnRight = iconOnRight;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    @Override
    protected void convert(int position, ViewHolder helper, OptionItem2 item) {
        TextView textView = helper.getView(R.id.menu_item_text);
        if (paddingVertical > 0) {
            textView.setPadding(0, paddingVertical, 0, paddingVertical);
        }
        if (fullWidth) {
            textView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int iconRes = item.getIconRes();
        String text = item.getLabel();
        if (item.isChecked()) {
            // badgeCount is used as a drawable resource id; the default -1 keeps the item's own
            // icon.
            int badgeCount = item.getBadgeCount();
            if (badgeCount > 0) {
                iconRes = badgeCount;
            }
            String subtitle = item.getSubtitle();
            if (!TextUtils.isEmpty(subtitle)) {
                text = subtitle;
            }
        }
        // Guards against a null label so the length check below works.
        if (text == null) text = "";
        textView.setText(text);
        // The default iconRes of -1 means no icon, and the else branch clears any icon left from a
        // recycled row.
        if (iconRes > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, iconRes);
            if (iconOnRight) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // Longer labels get the smaller gap: "Edit" (4 characters) gets dp12, and "Settings"
            // (8) gets dp_6.
            if (text.length() > 4) {
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dp_6));
            } else {
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dp12));
            }
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
