/*
 * Builds a dropdown of comment actions whose rows carry numeric values: 0 report, 1 delete, 2 set
 * top, 3 shield and 4 pull black. The constructor adds shield, report and delete rows according to
 * session purview and the canReport flag. The set... methods later insert, remove or mark rows by
 * searching the adapter for a value. Clicks are dispatched by the row's value rather than its
 * position, so inserting rows never shifts which callback runs, and each callback receives the
 * popup's selectedValue and extraValue.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.View;

import app.common.CommonActions;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CommentMenuPopup extends DropdownPopup {

    public CommentMenuPopup(Context context) {
        this(context, true);
    }

    /**
     * Set from purview 4 at construction and consulted again by setDeleteVisibility.
     */
    private final boolean canDelete;

    public CommentMenuPopup(final Context ctx, boolean canReport) {
        super(ctx);
        canDelete = UserSession.getInstance().hasPurview(4);

        List<ListItem> items = new ArrayList<>();
        // Rows are added in shield, report, delete order, and the single-argument constructor
        // always includes report.
        if (UserSession.getInstance().hasPurview(97)) {
            items.add(new ListItem(ctx.getString(R.string.phrase_shield_action), 3));
        }
        if (canReport) {
            items.add(new ListItem(ctx.getString(R.string.phrase_report_action), 0));
        }
        if (canDelete) {
            items.add(new ListItem(ctx.getString(R.string.phrase_delete_action), 1));
        }
        setItems(items);
        setItemClickListener((v, position) -> onItemClick(ctx, v, position));
    }

    private CommentMenuListener listener;

    /**
     * Each case first checks its own key for a too-fast click and skips the callback if so; with
     * no listener set, nothing runs at all.
     */
    private void onItemClick(Context ctx, View view, int position) {
        if (listener != null) {
            int value = getItem(position).getValue();
            switch (value) {
                case 0:
                    if (helper.isFastClick("onClickReport")) {
                        break;
                    }
                    listener.onReport(selectedValue, extraValue);
                    break;
                case 1:
                    if (helper.isFastClick("onClickDelete")) {
                        break;
                    }
                    listener.onDelete(selectedValue, extraValue);
                    break;
                case 2:
                    if (helper.isFastClick("onClickSetTop")) {
                        break;
                    }
                    listener.onSetTop(selectedValue, extraValue);
                    break;
                case 3:
                    if (helper.isFastClick("onClickShield")) {
                        break;
                    }
                    // The flag is the row's selection inverted, so a selected shield row asks to
                    // unshield and an unselected one asks to shield.
                    listener.onShield(selectedValue, extraValue, !getItem(position).isSelected());
                    break;
                case 4:
                    if (helper.isFastClick("onClickPullBlack")) {
                        break;
                    }
                    listener.onPullBlack(selectedValue, extraValue, !getItem(position).isSelected());
                    // userId is whatever setUserBlockState stored last, or 0 if it was never
                    // called.
                    CommonActions.confirmBlackUser(ctx, userId, !getItem(position).isSelected());
                    break;
                default:
                    break;
            }
        }
    }

    private boolean shielded;

    public boolean isShielded() {
        return shielded;
    }

    /**
     * Only the first row valued 3 is updated, and with no such row, shielded keeps its old value.
     * The row ends up selected unless value is 1 and selected is false: value 2 with selected
     * false gives true, while value 1 with false gives false.
     */
    public void setShieldItem(int value, boolean selected) {
        for (ListItem item : adapter.getItems()) {
            if (item.getValue() != 3) continue;
            shielded = selected;
            item.setSubtitle(selected ? "取消屏蔽" : (value == 2 ? "已强屏蔽" : "已弱屏蔽"));
            item.setSelected(value != 1 || selected);
            adapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Only marks the set-top row's selection and never adds or removes it; setTopped does that.
     */
    public void setTopVisibility(boolean visible) {
        for (ListItem item : adapter.getItems()) {
            if (item.getValue() != 2) continue;
            item.setSelected(visible);
            adapter.notifyDataSetChanged();
            break;
        }
    }

    public void setDeleteVisibility(boolean visible) {
        boolean contain = false;
        int index = 0;
        for (ListItem dto : adapter.getItems()) {
            if (dto.getValue() == 1) {
                contain = true;
                index = adapter.getItems().indexOf(dto);
                break;
            }
        }
        // Removal needs both no delete purview and visible false; with purview 4, calling with
        // false still appends a missing delete row at the end.
        if (!canDelete && !visible) {
            if (contain) {
                adapter.removeItem(index);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!contain) {
                ListItem item = new ListItem("删除", 1);
                adapter.addItem(item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setBlacklistVisibility(boolean visible) {
        boolean contain = false;
        int index = 0;
        // The index counts every set-top and shield row met before a pull-black row, so with [top,
        // shield, report] a new row goes in at 2, right after them; when the row exists, index
        // becomes its own position for removal.
        for (ListItem dto : adapter.getItems()) {
            if (dto.getValue() == 2 || dto.getValue() == 3) {
                index++;
                continue;
            }
            if (dto.getValue() == 4) {
                contain = true;
                index = adapter.getItems().indexOf(dto);
                break;
            }
        }

        if (visible) {
            if (!contain) {
                ListItem item = new ListItem("拉黑用户", 4);
                item.setSubtitle("取消拉黑");
                adapter.insertItem(index, item);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (contain) {
                adapter.removeItem(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setReportVisibility(boolean visible) {
        boolean contain = false;
        int index = 0;
        for (ListItem dto : adapter.getItems()) {
            if (dto.getValue() == 0) {
                contain = true;
                index = adapter.getItems().indexOf(dto);
                break;
            }
        }

        if (visible) {
            // A new report row always goes first, ahead of any set-top or shield row.
            if (!contain) {
                ListItem item = new ListItem("举报", 0);
                adapter.insertItem( 0,item);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (contain) {
                adapter.removeItem(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An existing set-top row gets the new selection even when topped is false, just before it is
     * removed.
     */
    public void setTopped(boolean topped, boolean selected) {
        boolean contain = false;
        int index = 0;
        for (ListItem dto : adapter.getItems()) {
            if (dto.getValue() == 2) {
                contain = true;
                index = adapter.getItems().indexOf(dto);
                dto.setSelected(selected);
                break;
            }
        }

        if (topped) {
            if (!contain) {
                ListItem item = new ListItem("置顶", 2);
                item.setSubtitle("取消置顶");
                item.setSelected(selected);
                adapter.insertItem( 0,item);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (contain) {
                adapter.removeItem(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setShieldVisibility(boolean visible) {
        boolean contain = false;
        // With no set-top row the index stays 0, so a new shield row goes first; with [top,
        // report] it becomes 1.
        int index = 0;
        for (ListItem dto : adapter.getItems()) {
            if (dto.getValue() == 2) {
                // the shield item goes right after the set-top item
                index = adapter.getItems().indexOf(dto) + 1;
                continue;
            }
            if (dto.getValue() == 3) {
                contain = true;
                index = adapter.getItems().indexOf(dto);
                break;
            }
        }

        if (visible) {
            if (!contain) {
                ListItem item = new ListItem("屏蔽", 3);
                adapter.insertItem(index, item);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (contain) {
                adapter.removeItem(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses selected false, so level 1 leaves the shield row unselected and any other level marks
     * it selected.
     */
    public void setShieldLevel(int level) {
        this.setShieldItem(level, false);
    }

    private int userId;

    /**
     * Stores the user id even when no pull-black row exists, so a row added later by
     * setBlacklistVisibility uses it.
     */
    public void setUserBlockState(int userId, boolean black) {
        this.userId = userId;
        for (ListItem item : adapter.getItems()) {
            if (item.getValue() != 4) continue;
            item.setSelected(black);
            adapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Gives empty bodies for set-top, pull-black and shield, leaving onReport and onDelete to
     * subclasses.
     */
    public abstract static class SimpleCommentMenuListener implements CommentMenuListener {

        @Override
        public void onSetTop(int id, int idx) {
        }

        @Override
        public void onPullBlack(int id, int userId, boolean pull) {
        }

        @Override
        public void onShield(int id, int idx, boolean shield) {
        }
    }

    public interface CommentMenuListener {
        void onReport(int id, int idx);

        void onDelete(int id, int idx);

        void onSetTop(int id, int idx);

        void onPullBlack(int id, int userId, boolean pull);

        void onShield(int id, int idx, boolean shield);
    }

    public void setListener(CommentMenuListener listener) {
        this.listener = listener;
    }
}
