/*
 * Binds consultation format panel items for a list in two view types, chosen by the type support
 * passed to the base class. Type 0 shows a text panel, rendered according to the item's panel
 * message type. Type 1 shows an image card parsed from the item's JSON content. One
 * selectedPosition, set from outside, drives the selected state of both types and is reapplied
 * through convertPayloads without a full rebind. Type 1 rows whose JSON does not parse are queued
 * during binding and removed only when the owner later calls refreshPending.
 */
package app.consult;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ConsultantConvenientDialogData;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import richtext.RichTextBinder;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.ConsultFormatData;
import net.evmedor.retrofit.bean.res.SystemHyperFormateModel;

public class ConsultFormatAdapter extends BaseRecyclerAdapter<ConsultFormatData> {

    /**
     * -1 means no row is selected, because no adapter position equals it. Every bind compares the
     * holder's position against this value.
     */
    private int selectedPosition = -1;
    /**
     * Positions of type 1 rows whose content failed to parse. Filled in convert and emptied by
     * refreshPending.
     */
    private final List<Integer> pendingRemovePositions = new ArrayList<>();

    public ConsultFormatAdapter(Context context) {
        super(context, new ConsultFormatTypeSupport());
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, ConsultFormatData item) {
        if (viewType == 0) {
            // The last row gets a dp_60 bottom margin and every other row gets 0. Setting 0
            // explicitly matters because holders are recycled, so a former last row can be reused
            // in the middle of the list.
            holder.setBottomMargin(R.id.consult_formate_panel_et_layout_rl, (holder.getPosition() == this.getItemCount() - 1) ? context.getResources().getDimensionPixelSize(R.dimen.dp_60) : 0)
                    .setVisible(R.id.consult_formate_panel_et_layout_rl_details, item.isWhetherDisplayDetailContent())
                    .setSelected(R.id.consult_formate_panel_et_layout_rl_selected, holder.getPosition() == selectedPosition);
            // Types 0 and 20 show the content as plain text. Type 21 renders it through
            // RichTextBinder into the same TextView. Type 22 parses JSON into a link model and
            // switches to the rich text view. Any other value changes no visibility, so the row
            // keeps what an earlier bind set.
            switch (item.getPanelMessageType()){
                case 0:
                case 20: // 纯文本
                    holder.setVisible(R.id.consult_formate_panel_richtext, false)
                            .setVisible(R.id.consult_formate_panel_et_layout_et_text, true)
                            .setText2(R.id.consult_formate_panel_et_layout_et_text, item.getPanelContent())
                    ;
                    break;
                case 21: { // 自定义文本
                    holder.setVisible(R.id.consult_formate_panel_richtext, false)
                            .setVisible(R.id.consult_formate_panel_et_layout_et_text, true)
                    ;
                    TextView textView = holder.getView(R.id.consult_formate_panel_et_layout_et_text);
                    RichTextBinder.bind(context, textView, item.getPanelContent());
                    break;
                }
                case 22:
                    // 带跳转的文本
                    SystemHyperFormateModel systemHyperFormateModel =
                            JsonUtils.parseObject(item.getPanelContent(), SystemHyperFormateModel.class);
                    // If the content does not parse, nothing in the panel is changed for this
                    // item.
                    if (systemHyperFormateModel == null) {
                        break;
                    }
                    holder.setVisible(R.id.consult_formate_panel_richtext, true)
                            .setVisible(R.id.consult_formate_panel_et_layout_et_text, false)
                    ;
                    CustomRichTextView richTextView = holder.getView(R.id.consult_formate_panel_richtext);
                    richTextView.setRichText(systemHyperFormateModel.getContentOrTitle());
                    // Tapping the rich text opens the model's jump URL in the web view screen.
                    richTextView.setOnClickListener(v -> onPanelLinkClick(systemHyperFormateModel, v));
                    break;
                default:
                    break;
            }
            // Attached on every type 0 row. onConvenientClick decides whether there is anything to
            // show.
            holder.setOnClickListener2(R.id.consult_formate_panel_et_layout_rl_details, (v -> {ConsultFormatAdapter.onConvenientClick(item, v);}));
        } else if (viewType == 1) {
            SystemHyperFormateModel systemHyperFormateModel =
                    JsonUtils.parseObject(item.getPanelContent(), SystemHyperFormateModel.class);
            if (systemHyperFormateModel == null) {
                // The row is not removed during binding. Its position is queued for
                // refreshPending, and none of its views are filled.
                pendingRemovePositions.add(holder.position);
                return ;
            }
            ImageLoader.loadRoundedUrlFlags(context, holder.getView(R.id.consult_formate_panel_et_layout_rl_image), systemHyperFormateModel.getResourcePath(), (byte) 0, 15, true, true,
                    false, false);
            holder.setText2(R.id.consult_formate_panel_et_layout_rl_text, systemHyperFormateModel.getContentOrTitle());
            holder.setSelected(R.id.consult_formate_panel_et_layout_rl_selected, holder.getPosition() == selectedPosition)
             .setBottomMargin(R.id.consult_formate_panel_enum_layout_rl, holder.getPosition() == getItemCount() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.dp_60) : 0)
            ;
        }
    }

    public void refreshPending(){
        if(pendingRemovePositions.size() > 0){
            // Walks the queue from the last entry to the first. When positions were queued in
            // ascending order, each removal leaves the earlier queued indices pointing at their
            // rows. Example: with [2, 5] queued, 5 is removed first, and row 2 is still at index
            // 2.
            for(int i = pendingRemovePositions.size() -1; i >=0; i--){
                removeItem((int) pendingRemovePositions.get(i));
            }
            // Cleared so the same positions are not removed again on a later call.
            pendingRemovePositions.clear();
        }
    }

    private void onPanelLinkClick(SystemHyperFormateModel model, View v) {
        WebViewActivity.startByUrl(context, model.getJumpLinkUrl());
    }

    /**
     * Static because it only reads the item and posts to the app-wide bus. The key string links it
     * to whichever subscriber shows the dialog.
     */
    private static void onConvenientClick(ConsultFormatData item, View v) {
        // Null or empty detail content posts nothing, so the tap has no effect.
        if (!TextUtils.isEmpty(item.getDetailContent())) {
            ConsultantConvenientDialogData data = new ConsultantConvenientDialogData();
            data.setType(item.getDetailMessageType());
            data.setJsonStr(item.getDetailContent());
            AppDataManager.getInstance().post("consultant_show_convenient_dialog", data);
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, ConsultFormatData item, List<Object> payloads) {
        // Only the selected flag is refreshed, whatever the payloads contain. A selection change
        // therefore redraws without reloading text or images.
        holder.setSelected(R.id.consult_formate_panel_et_layout_rl_selected, holder.getPosition() == selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value. The caller must notify the old and new positions for the change to
     * appear.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
