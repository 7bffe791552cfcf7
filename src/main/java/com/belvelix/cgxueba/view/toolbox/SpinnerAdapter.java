/*
 * Shows a list of strings in an AdapterView, one TextView per row. setItems copies the list and
 * refreshes the view. getView inflates and binds a Holder for new rows, reuses the tagged Holder
 * for recycled ones, and writes the string at that position.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    static class Holder {
        @BindView(R.id.content)
        TextView content;
    }

    private final LayoutInflater inflater;
    private final List<String> items;
    private final int layoutId;
    public SpinnerAdapter(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();
    }

    /**
     * The caller's list is copied rather than shared, so a later change to it shows only after
     * another setItems call.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        // A Holder is created and bound once per inflated row, then found again through the tag.
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(layoutId, null);
            ButterKnife.bind(holder,view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // A null string shows as empty text.
        holder.content.setText(items.get(position));

        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current list.
        return position;
    }
}
