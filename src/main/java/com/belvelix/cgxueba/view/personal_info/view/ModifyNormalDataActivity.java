/*
 * Lets the user edit one profile text field, either the nickname or the signature, picked by the
 * integer `modifyType` extra that `start` puts on the intent and `dispatchIntent` reads back.
 * `bindEvents` fills the title, hint and current text from the session user and adds a save button
 * to the toolbar. That button calls `saveInput`, which sends the trimmed text to the matching
 * presenter method. A character counter tracks edits but is shown only for the signature.
 */
package com.belvelix.cgxueba.view.personal_info.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.widget.rich.RichEditText;
import net.evmedor.retrofit.bean.res.UserInfo;

import profile.ProfileEditPresenter;
import app.session.UserSession;

/**
 * 修改一般的个人数据
 */
public class ModifyNormalDataActivity extends BaseActivity {
    private ProfileEditPresenter editPresenter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tb_right)
    LinearLayout mTbRight;
    @BindView(R.id.et_input)
    RichEditText mEtInput;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Chosen at launch and fixed for the activity's life. Any value other than 0 or 1 leaves the
     * title and text unset, and save does nothing.
     */
    private int modifyType;           // 编辑类型：0 昵称，1 签名

    @Override
    protected void dispatchIntent(){
        super.dispatchIntent();
        // Defaults to 0, so an intent with no extra opens the nickname editor.
        modifyType = getIntent().getIntExtra("modifyType", 0);
    }

    @OnClick(R.id.lin_reback)
    public void clickReback(){
        finish();
    }

    private void saveInput(View v) {
        switch (modifyType) {
            case 0:
                // Leading and trailing spaces are dropped before sending. Input of only spaces is
                // still sent, as an empty string.
                editPresenter.changeNickname(mEtInput.getText().toString().trim());
                break;
            case 1:
                editPresenter.changeSignature(mEtInput.getText().toString().trim());
                break;
        }
    }

    public static void start(Context context, int modifyType) {
        Intent intent = new Intent(context, ModifyNormalDataActivity.class);
        intent.putExtra("modifyType", modifyType);
        startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        // Assigning both fields keeps the base class and this screen working with one presenter
        // instance.
        presenter = editPresenter = new ProfileEditPresenter(this);
    }

    @Override
    protected void bindEvents() {
        UserInfo user = UserSession.getInstance().getUser();
        // Without a session user there is nothing to prefill, so the screen closes before any view
        // is set up.
        if (user == null) {
            showShortToast(getString(R.string.base_user_invalid));
            finish();
            return;
        }

        switch (modifyType) {
            case 0:
                mTvTitle.setText(R.string.activity_modifyNormalData_nicknameTitle);
                mEtInput.setHintWithSize(getString(R.string.activity_modifyNormalData_nicknameHint), 12);
                mEtInput.setText(user.getNickname());
                break;
            case 1:
                mTvTitle.setText(R.string.activity_modifyNormalData_SignatureTitle);
                mEtInput.setHintWithSize(getString(R.string.activity_modifyNormalData_signatureHint), 12);
                mEtInput.setText(user.getSignature());
                // The counter starts from the preloaded signature's length. For example, a
                // 5-character signature shows 5 before any edit is made.
                mTvCount.setText(String.valueOf(mEtInput.getText().toString().length()));
                break;
            default:
                break;
        }
        // Puts the cursor after the preloaded text so that typing appends to it.
        mEtInput.setSelection(mEtInput.getText().length());
        // With a non-null parent, `inflate` attaches the toolbar layout into `mTbRight` and
        // returns that parent, so `tv_right` is looked up inside it.
        View root = View.inflate(this, R.layout.toolbar_content_text, mTbRight);
        TextView tvRight = root.findViewById(R.id.tv_right);
        tvRight.setText(R.string.common_save);
        tvRight.setOnClickListener(this::saveInput);
        if (modifyType == 1) {
            mTvCount.setVisibility(View.VISIBLE);
            mEtInput.setMinHeight(getResources().getDimensionPixelSize(R.dimen.ACTIVITY_SIGNATURE_INPUT_MIN_HEIGHT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_normal_data;
    }

    @Override
    protected void initData() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the length in UTF-16 units, so a character outside the basic plane,
                // such as many emoji, counts as 2.
                mTvCount.setText(String.valueOf((s.toString().length())));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
