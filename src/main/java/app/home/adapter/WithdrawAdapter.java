/*
 * Keeps its own copy of the list passed to setData and builds one TextView per row from it. A
 * recycled view is reused only when it is a TextView.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.HomeWithdrawUser;

/**
 * The home page's ticker of recent withdrawals, one line a user, turned by its
 * AdapterViewFlipper.
 */
public class WithdrawAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeWithdrawUser> users = new ArrayList<>();

    public WithdrawAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing first makes every call replace the rows instead of adding to them. A null list
     * leaves the ticker empty. notifyDataSetChanged makes the flipper rebuild its views.
     */
    public void setData(List<HomeWithdrawUser> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public HomeWithdrawUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        HomeWithdrawUser user = getItem(position);
        // Both values go in through %s, so the amount shows exactly as the bean's getMoney value
        // prints.
        line.setText(String.format("%s 邀请好友提现了%s元", user.getUserName(), user.getMoney()));
        return line;
    }
}
