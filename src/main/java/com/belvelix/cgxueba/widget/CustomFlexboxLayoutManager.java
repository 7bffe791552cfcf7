/*
 * Lays out items like FlexboxLayoutManager but caps the number of lines. When the parent computes
 * more flex lines than maxLine, the extra lines are cut from the returned list, and the items they
 * held are removed from the adapter in a task posted to the RecyclerView, after which
 * ItemsChangedListener is told. attachToRecyclerView supplies the view used for posting, and
 * onAdapterChanged captures the adapter when it is a BaseListAdapter.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import app.adapter.BaseListAdapter;

public class CustomFlexboxLayoutManager extends FlexboxLayoutManager {
    /**
     * Zero or below means no cap.
     */
    private int maxLine = -1;
    private BaseListAdapter adapter;
    private RecyclerView recyclerView;
    private ItemsChangedListener itemsChangedListener;

    public CustomFlexboxLayoutManager(Context context) {
        super(context);
    }

    public CustomFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The count is checked again because the adapter may have changed between posting and running.
     */
    private void removeItemsAndNotify(int startPos,int itemCount){
        if(adapter.getItemCount()>startPos){
            adapter.removeRange(startPos,itemCount);
            if(itemsChangedListener!=null) itemsChangedListener.onItemsChanged();
        }
    }

    public void attachToRecyclerView(RecyclerView view){
        recyclerView = view;
        view.setLayoutManager(this);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lists = super.getFlexLinesInternal();
        int lineCount = lists.size();
        if(maxLine>0&&lineCount>maxLine){
            // With maxLine 2 and lines holding 3, 4 and 2 items, truncatePos is 7 and truncateLen
            // is 2: the third line is dropped, and the two items from position 7 on are removed
            // later.
            int truncatePos = 0;
            List<FlexLine> tempList = lists.subList(0,maxLine);
            for(FlexLine temp:tempList){
                truncatePos += temp.getItemCount();
            }
            int truncateLen = 0;
            tempList = lists.subList(maxLine,lineCount);
            for(FlexLine temp:tempList){
                truncateLen += temp.getItemCount();
            }
            // Clearing the subList removes those lines from the parent's own list.
            tempList.clear();
            if(truncateLen>0&&adapter!=null&&adapter.getItemCount()>truncatePos){
                int finalTruncatePos = truncatePos;
                int finalTruncateLen = truncateLen;
                // The removal runs later instead of changing the adapter inside this call;
                // recyclerView must have been set through attachToRecyclerView, or this throws
                // NullPointerException.
                recyclerView.post(()-> removeItemsAndNotify(finalTruncatePos, finalTruncateLen));
            }
        }
        return lists;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        if(newAdapter instanceof BaseListAdapter){
            adapter = (BaseListAdapter)newAdapter;
        }
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        // Always reports -1 whatever setMaxLine stored, so callers see no limit; the cap lives
        // only in the maxLine field.
        return -1;
    }

    @Override
    public void setMaxLine(int maxLine) {
        // Stores the cap here without passing it to the parent.
        this.maxLine = maxLine;
    }

    public void setItemsChangedListener(ItemsChangedListener listener){
        itemsChangedListener = listener;
    }

    public interface ItemsChangedListener{
        void onItemsChanged();
    }
}
