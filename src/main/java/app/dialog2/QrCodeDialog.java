/*
 * Bottom popup showing a QR code and the text code for a customer id. showQrCode builds a
 * timestamped payload, encodes it, appends an encrypted check value, renders the result as a
 * bitmap and shows the popup. The overlay, the cancel button and the close icon all dismiss it,
 * and the copy button copies the plain code, not the QR payload.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.zxing.util.CodeUtils;
import com.belvelix.cgxueba.R;

import app.util.AppHelper;
import app.popup.BasePopup;
import util.SearchResultAdapter;
import util.StringUtil;

public class QrCodeDialog extends BasePopup implements View.OnClickListener {
    private String codeValue;
    private ImageView qrImage;
    private TextView codeText;

    public QrCodeDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_qrcode, null);
        setContentView(view);

        overlay = view.findViewById(R.id.overlay);
        container = view.findViewById(R.id.ll_content);
        qrImage = view.findViewById(R.id.iv_title);
        codeText = view.findViewById(R.id.tv_id);
        
        overlay.setOnClickListener(this);
        TextView closeButton = view.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(this);
        View closeIcon = view.findViewById(R.id.iv_qr_close);
        closeIcon.setOnClickListener(this);
        View btnCopyLink = view.findViewById(R.id.tv_copy);
        btnCopyLink.setOnClickListener(this);

        addBottomMargin(closeButton);
    }

    /**
     * The code is shown and copied as given, while the id goes only into the QR payload.
     */
    public void showQrCode(View parent, int id, String code) {
        codeValue = code;
        codeText.setText(context.getString(R.string.customer_code, code));
        long time = System.currentTimeMillis();
        // Milliseconds times 10000, then the id. For example, 1234 ms and id 7 give "12340000,7".
        // Current epoch millis times 10000 still fits in a long.
        String raw = time * 10000 + "," + id;
        String token = StringUtil.encode(raw);
        // The encoded token is wrapped in fixed text on both sides before encryption, and the
        // result is joined to the token as "token,check".
        String secure = SearchResultAdapter.encrypt("YOUR_SIGN_SECRET," + token + ",YOUR_SIGN_SECRET");
        raw = String.format("%s,%s", token, secure);
        // Renders the payload as a square QR bitmap 543 pixels on a side.
        Bitmap bitmap = CodeUtils.createQRCode(raw, 543);
        qrImage.setImageBitmap(bitmap);
        showAtBottom(parent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay:
            case R.id.btn_cancel:
            case R.id.iv_qr_close:
                dismissWithAnimation();
                break;
            case R.id.tv_copy:
                AppHelper.copyToClipboard(context, codeValue);
                break;
        }
    }
}
