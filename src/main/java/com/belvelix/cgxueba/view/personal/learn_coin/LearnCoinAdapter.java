/*
 * Holds six withdrawal amounts for a grid, tracks which one is selected, and draws each cell by
 * whether it is selected or affordable. An amount is affordable when amount × rate × multiplier is
 * at most the balance. The activity feeds in the balance and the rate, and either call can
 * auto-select the first cell.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class LearnCoinAdapter extends BaseRecyclerAdapter<Integer> {

    /**
     * -1 means nothing is selected. Once set, it is only moved by selectItem and never goes back
     * to -1.
     */
    private int selectedPosition = -1;
    private int balance;
    private int rate = 10;
    private final float multiplier = 1.1f;

    LearnCoinAdapter(Context context) {
        super(context, R.layout.bee_coin_detail_item);
    }

    /**
     * The selected cell gets the selected background and orange text. Other cells get darker gray
     * text when affordable and lighter gray when not.
     */
    @Override
    protected void convert(int position, ViewHolder holder, Integer item) {
        holder.setText2(R.id.tv_bee_coin_detail, context.getString(R.string.by_account_base_info_text_1,
                item))
                .setBackgroundResource2(R.id.tv_bee_coin_detail,
                        selectedPosition ==
                                holder.getPosition() ? R.drawable.learn_coin_item_selected :
                                R.drawable.learn_coin_item_unselected)
                .setTextColorRes(R.id.tv_bee_coin_detail,
                        selectedPosition == holder.getPosition() ? R.color.orange_FF7F27 : item * rate * multiplier <= balance ? R.color.gray_777777 : R.color.gray_C3C3C3
                );
    }

    /**
     * Only fills an empty selection, using the first item if it is affordable at the new rate; an
     * existing selection is kept. The redraw is skipped when there are no items.
     */
    void setRate(int rate){
        this.rate = rate;
        if(items.size() > 0 && selectedPosition == -1 && items.get(0) * this.rate * multiplier <= balance){
            selectedPosition = 0;
        }

        if(items.size() > 0){
            notifyDataSetChanged();
        }
    }

    public boolean selectItem(int position) {
        // An unaffordable or out-of-range position is rejected and the old selection stays.
        if (items.size() > position && items.get(position) * rate * multiplier <= balance) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
            return true;
        }
        return false;
    }

    void setBalance(int balance) {
        this.balance = balance;
        if(items.size() > 0 && selectedPosition == -1 && items.get(0) * rate * multiplier <= balance){
            selectedPosition = 0;
        }
        if(items.size() > 0){
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    float getMultiplier(){
        return multiplier;
    }
}
