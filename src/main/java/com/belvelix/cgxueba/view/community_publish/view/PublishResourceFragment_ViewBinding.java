/*
 * Connects the publish-resource fragment's layout to its view fields and routes taps on four views
 * to its click methods: the thumbnail, the thumbnail delete icon, the file-size row and the money
 * row. The constructor runs once against the inflated root and fills every field. It fails with an
 * exception if any listed id is missing or has the wrong view type. It keeps references to the
 * four clickable views so that unbind can detach their listeners. unbind then clears the fields
 * and listeners, and may be called only once per binding.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class PublishResourceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks this binding as spent.
   */
  private PublishResourceFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View thumbnailView;

  private View thumbnailDeleteView;

  private View fileSizeView;

  private View moneyView;

  public PublishResourceFragment_ViewBinding(final PublishResourceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mSvRootView = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'mSvRootView'", NestedScrollView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", CustomRichTextView.class);
    target.mEtFileDescribe = Utils.findRequiredViewAsType(source, R.id.et_file_describe, "field 'mEtFileDescribe'", EditText.class);
    target.mTvFileDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_file_describe_count, "field 'mTvFileDescribeCount'", CustomRichTextView.class);
    target.mTvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'mTvUploadTitle'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both; the
    // cast on the next line separately checks the type.
    view = Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'mIvThumbnail' and method 'clickThumbnail'");
    target.mIvThumbnail = Utils.castView(view, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    thumbnailView = view;
    // The listener captures the constructor's final target rather than this.target, so it would
    // keep calling the fragment after unbind if it were not removed there. The debouncing base
    // ignores a repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThumbnail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumbnail_delete, "field 'mIvThumbnailDelete' and method 'clickDeleteThumbnail'");
    target.mIvThumbnailDelete = Utils.castView(view, R.id.iv_thumbnail_delete, "field 'mIvThumbnailDelete'", ImageView.class);
    thumbnailDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeleteThumbnail();
      }
    });
    // mEtLink, mRcvPic and the other plain fields get no listener here; any adapter or text
    // handling is left to the fragment.
    target.mEtLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'mEtLink'", EditText.class);
    target.mRcvPic = Utils.findRequiredViewAsType(source, R.id.rcv_pic, "field 'mRcvPic'", RecyclerView.class);
    target.mTvFileSizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_file_size_title, "field 'mTvFileSizeTitle'", TextView.class);
    // The whole file-size row is clickable, not just its inner edit text, so taps anywhere on it
    // reach clickFileSize.
    view = Utils.findRequiredView(source, R.id.rl_file_size, "field 'mRlFileSize' and method 'clickFileSize'");
    target.mRlFileSize = Utils.castView(view, R.id.rl_file_size, "field 'mRlFileSize'", RelativeLayout.class);
    fileSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFileSize();
      }
    });
    target.mTvFileSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_file_size_unit, "field 'mTvFileSizeUnit'", TextView.class);
    target.mEtFileSize = Utils.findRequiredViewAsType(source, R.id.et_file_size, "field 'mEtFileSize'", EditText.class);
    target.mTvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'mTvRewardTitle'", TextView.class);
    // Same pattern as the file-size row: field plus click handler on the money row.
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'mRlMoney' and method 'clickMoney'");
    target.mRlMoney = Utils.castView(view, R.id.rl_money, "field 'mRlMoney'", RelativeLayout.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoney();
      }
    });
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mRcvLabel = Utils.findRequiredViewAsType(source, R.id.rcv_label, "field 'mRcvLabel'", RecyclerView.class);
    target.mTvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'mTvLabelTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishResourceFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails fast.
    this.target = null;

    target.mSvRootView = null;
    target.mEtTitle = null;
    target.mTvTitleCount = null;
    target.mEtFileDescribe = null;
    target.mTvFileDescribeCount = null;
    target.mTvUploadTitle = null;
    target.mIvThumbnail = null;
    target.mIvThumbnailDelete = null;
    target.mEtLink = null;
    target.mRcvPic = null;
    target.mTvFileSizeTitle = null;
    target.mRlFileSize = null;
    target.mTvFileSizeUnit = null;
    target.mEtFileSize = null;
    target.mTvRewardTitle = null;
    target.mRlMoney = null;
    target.mTvReward = null;
    target.mRcvLabel = null;
    target.mTvLabelTitle = null;

    // Listeners are removed because each anonymous listener holds the fragment; nulling the saved
    // view afterwards drops this binding's last hold on it.
    thumbnailView.setOnClickListener(null);
    thumbnailView = null;
    thumbnailDeleteView.setOnClickListener(null);
    thumbnailDeleteView = null;
    fileSizeView.setOnClickListener(null);
    fileSizeView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
  }
}
