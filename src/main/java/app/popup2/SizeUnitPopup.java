/*
 * A unit picker shown through AnchoredPopup. It inflates its own layout and points anchorView at
 * one of its rows, so the parent can measure a height before showing. Each unit row reports a byte
 * code and a label to UnitListener: 2 for GB, 1 for MB, 0 for KB.
 */
package app.popup2;

import android.content.Context;
import android.view.View;

import app.R;

public class SizeUnitPopup extends AnchoredPopup {

    private UnitListener unitListener;

    private void initView() {
        View view = View.inflate(context, R.layout.popup_tab_clip_size_mode, null);
        setContentView(view);
        // Must be set before any showInScrollView call, since the inherited height fallback
        // measures anchorView.
        anchorView = view.findViewById(R.id.tvUncompressed);
        view.findViewById(R.id.tvGb).setOnClickListener(this::onGbClick);
        view.findViewById(R.id.tvMb).setOnClickListener(this::onMbClick);
        view.findViewById(R.id.tvKb).setOnClickListener(this::onKbClick);
    }

    private void onGbClick(View view) {
        // Nothing here dismisses the popup; with no listener set, a tap does nothing.
        if (unitListener != null) {
            unitListener.onUnitSelected((byte) 2, "GB");
        }
    }

    private void onMbClick(View view) {
        if (unitListener != null) {
            unitListener.onUnitSelected((byte) 1, "MB");
        }
    }

    private void onKbClick(View view) {
        if (unitListener != null) {
            unitListener.onUnitSelected((byte) 0, "KB");
        }
    }

    public SizeUnitPopup(Context context) {
        super(context);
        initView();
    }

    public void setUnitListener(UnitListener unitListener) {
        this.unitListener = unitListener;
    }

    public interface UnitListener {
        void onUnitSelected(byte code, String name);
    }
}
