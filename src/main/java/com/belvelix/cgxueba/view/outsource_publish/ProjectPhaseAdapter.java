/*
 * Binds an editable list of acceptance steps, each with a name and a cumulative percentage, and
 * writes edits straight back into the bound ProjectPhase objects through per-row text watchers.
 * validateSteps marks bad steps and sets hasWrongStep. clearWrongStatus wipes those marks and
 * posts a hide-tip event. Deleting a step calls clearWrongStatus, so error marks disappear once
 * the list changes, and then posts the new step count on the shared data bus.
 */
package com.belvelix.cgxueba.view.outsource_publish;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.bus.AppDataManager;

import event.CommunityEvents;

import java.util.HashMap;
import java.util.Map;

import net.evmedor.retrofit.bean.req.ProjectPhase;

/**
 * 验收步骤列表适配器
 */
public class ProjectPhaseAdapter extends BaseRecyclerAdapter<ProjectPhase> {

    public ProjectPhaseAdapter(Context context) {
        super(context, 2131558670);
    }

    /**
     * True from a failed validateSteps until clearWrongStatus runs; while it is set, a deletion
     * leaves the full refresh to clearWrongStatus.
     */
    private boolean hasWrongStep = false;

    /**
     * 文本变化监听器缓存
     */
    private final Map<EditText, TextWatcher> textWatchers = new HashMap<>();

    @Override
    protected void convert(int position, ViewHolder holder, final ProjectPhase item) {
        final EditText editTextName = holder.getView(R.id.etProjectPhaseName);
        final EditText editTextPercent = holder.getView(R.id.etProjectPhasePercent);

        // A recycled row still carries the watcher of the item it showed before; removing it first
        // stops the setText below, and later typing, from writing into that old item.
        if (textWatchers.get(editTextName) != null) {
            editTextName.removeTextChangedListener(textWatchers.get(editTextName));
            textWatchers.remove(editTextName);
        }
        if (textWatchers.get(editTextPercent) != null) {
            editTextPercent.removeTextChangedListener(textWatchers.get(editTextPercent));
            textWatchers.remove(editTextPercent);
        }

        // The view hidden at position 0 and the connector line hidden on the last row depend on
        // position, so rows next to a removed step must be rebound.
        holder.setBottomMargin(2131363409, holder.getHeight(2131363408))
                .setVisible(2131363407, holder.getPosition() != 0)
                .setVisible(R.id.viewProjectPhaseLine, holder.getPosition() != getItemCount() - 1)
                .setText2(R.id.etProjectPhaseName, item.getName())
                .setText2(R.id.etProjectPhasePercent, String.valueOf(item.getPercent()))
                .setBackgroundResource2(R.id.etProjectPhaseName, item.isWrongStatus() ? 2131231186 : 2131231183)
                .setVisible(R.id.tvTagError, item.isWrongStatus());

        TextWatcher textWatcherName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Names are stored trimmed; empty text stores an empty string.
                if (s.length() > 0)
                    item.setName(s.toString().trim());
                else item.setName("");
            }
        };
        TextWatcher textWatcherPercent = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores 0; otherwise the typed text is parsed as the percentage.
                if (s.length() > 0)
                    item.setPercent(Integer.parseInt(s.toString()));
                else item.setPercent(0);
            }
        };
        holder.setOnClickListener2(2131363401, view ->
                        ProjectPhaseAdapter.this.onDeleteStepClick(holder, view))
                .addTextChangedListener2(R.id.etProjectPhaseName, textWatcherName)
                .addTextChangedListener2(R.id.etProjectPhasePercent, textWatcherPercent);
        // Stored so the next bind of the same EditText can detach these watchers.
        textWatchers.put(editTextName, textWatcherName);
        textWatchers.put(editTextPercent, textWatcherPercent);
    }

    /**
     * p is read before removal so it can be compared with the shorter list. If p equals the new
     * size, the last step was removed and the new last row is rebound to hide its line. If p is 0,
     * every row shifts and all are rebound. Both refreshes are skipped while hasWrongStep is set,
     * because clearWrongStatus then redraws the whole list.
     */
    private void onDeleteStepClick(ViewHolder holder, View view) {
        int p = holder.getPosition();
        // Ignores a position past the end of the list.
        if (p >= items.size()) return;

        removeItem(holder.getPosition());
        // 移除的不是第一个项目
        if (!hasWrongStep && p != 0 && p == items.size()) {
            notifyItemChanged(p - 1);
        }
        // 第一个项目被移除
        if (!hasWrongStep && p == 0) {
            notifyDataSetChanged();
        }

        clearWrongStatus();

        AppDataManager.getInstance().post("out_source_acceptance_step_nums_listener", items.size());
    }

    /**
     * 清除错误状态
     */
    public void clearWrongStatus() {
        // Does nothing when no validation error is marked, so callers can invoke it at any time.
        if (hasWrongStep) {
            hasWrongStep = false;
            for (ProjectPhase item : items) item.setWrongStatus(false);
            notifyDataSetChanged();
            AppDataManager.getInstance().post("out_source_hide_wrong_step_tip", CommunityEvents.NONE);
        }
    }

    /**
     * 校验步骤设置是否正确
     */
    public int validateSteps() {
        // Result codes: -1 empty list, 2 last step not at 100, 3 a step without a name, 1 a step
        // less than 10 above the one before, 0 all valid. Only the first failure found sets the
        // code, except that a nameless first step sets 3 before the loop runs. Example: percents
        // 30, 35, 100 return 1, and only the second step is marked.
        if (items.size() == 0) {
            hasWrongStep = true;
            return -1;
        }

        // A single step must reach 100 by itself; its name is checked only if this passes.
        if (items.size() == 1 && items.get(0).getPercent() != 100) {
            hasWrongStep = true;
            return 2;
        }

        // Percent checks start at index 1 because each step is compared with the one before it, so
        // the first step's percent is not checked on its own here.
        int result = 0;

        // 先校验第一项
        if (TextUtils.isEmpty(items.get(0).getName())) {
            items.get(0).setWrongStatus(true);
            hasWrongStep = true;
            result = 3;
        }

        // 再校验后面的
        for (int i = 1; i < items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i).getName())) {
                if (result == 0) result = 3;
                items.get(i).setWrongStatus(true);
                hasWrongStep = true;
            } else {
                // Each step must be at least 10 above the previous one: 40 after 30 passes, 39
                // after 30 fails.
                if (items.get(i).getPercent() - items.get(i - 1).getPercent() < 10) {
                    if (result == 0) result = 1;
                    items.get(i).setWrongStatus(true);
                    hasWrongStep = true;
                } else {
                    if (i == items.size() - 1 && items.get(i).getPercent() != 100) {
                        if (result == 0) result = 2;
                        items.get(i).setWrongStatus(true);
                        hasWrongStep = true;
                    } else {
                        // Only a step that passes every check is unmarked here; the first step is
                        // never unmarked by this method.
                        items.get(i).setWrongStatus(false);
                    }
                }
            }
        }

        // One full refresh shows every mark set or cleared above.
        notifyDataSetChanged();

        return result;
    }
}
