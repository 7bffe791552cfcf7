/*
 * Renders one OtherUserRankInfo into a ranking row: an avatar image loaded from a URL, the user
 * name, the cumulative money and the monthly money. setRankInfo stores the item and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits and, if either is
 * set, reads every field and writes all four values. No observable fields are registered, so a
 * change inside the same rankInfo object shows only after setRankInfo or invalidateAll is called
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bind.ViewBindings;
import com.belvelix.cgxueba.R;
import net.evmedor.retrofit.bean.res.OtherUserRankInfo;

public class RankItemBindingImpl extends RankItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views have ids but no binding expressions; slots 5 and 6 become the inherited
   * rankContainer and avatarImage.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(R.id.rank_container, 5);
    sViewsWithIds.put(R.id.rank_icon, 6);
  }
  private final LinearLayout rootLayout;
  /**
   * Slot 1, the image that receives the head image URL; it is separate from the inherited
   * avatarImage at slot 6.
   */
  private final ImageView avatarImage2;
  private final TextView nameText;
  private final TextView moneyText;
  private final TextView monthText;

  /**
   * Starting at -1 marks every bit dirty until the first evaluation in executeBindings().
   */
  private long mDirtyFlags = -1L;
  public RankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0, the four bound views at 1 to 4, and the two id-mapped views at 5
    // and 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observed fields, which is why onFieldChange() always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarImage2 = (android.widget.ImageView) bindings[1];
    this.avatarImage2.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.moneyText = (android.widget.TextView) bindings[3];
    this.moneyText.setTag(null);
    this.monthText = (android.widget.TextView) bindings[4];
    this.monthText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2, which the 0x3 mask in executeBindings treats as a full
        // refresh.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        // Only variable id 1 is accepted, as the rank item; other ids return false.
        if (1 == variableId) {
            setRankInfo((net.evmedor.retrofit.bean.res.OtherUserRankInfo) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setRankInfo(OtherUserRankInfo RankInfo) {
    this.rankInfo = RankInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and cleared under the lock, so a setRankInfo during this pass
        // schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // rankInfo != null
    boolean rankInfoJavaLangObjectNull = false;
    // rankInfo
    net.evmedor.retrofit.bean.res.OtherUserRankInfo rankInfo = this.rankInfo;
    // rankInfo.getCumulativeStudyMoney()
    int rankInfoGetCumulativeStudyMoney = 0;
    // rankInfo.getHeadImgUrl()
    String rankInfoGetHeadImgUrl = null;
    // rankInfo.getMonthEarningsStudyMoney()
    int rankInfoGetMonthEarningsStudyMoney = 0;
    // rankInfo.getUserName()
    String rankInfoGetUserName = null;
    // String.valueOf(rankInfo.getCumulativeStudyMoney())
    String rankInfoGetCumulativeStudyMoneyJavaLangStringValueOfRankInfoGetCumulativeStudyMoney = null;
    // String.valueOf(rankInfo.getMonthEarningsStudyMoney())
    String rankInfoGetMonthEarningsStudyMoneyJavaLangStringValueOfRankInfoGetMonthEarningsStudyMoney = null;
    // rankInfo != null ? rankInfo.getUserName() : null
    String rankInfoRankInfoGetUserName = null;

    // 0x3 covers the item bit and the full-refresh bit; every field is read again whenever either
    // is set.
    if ((dirtyFlags & 0x3L) != 0) {
        // read rankInfo != null
        rankInfoJavaLangObjectNull = (rankInfo) != (null);


        // With a null item the ints stay 0 and the strings stay null, so the money views show "0"
        // rather than empty text.
        if (rankInfoJavaLangObjectNull) {
            // read rankInfo.getCumulativeStudyMoney()
            rankInfoGetCumulativeStudyMoney = rankInfo.getCumulativeStudyMoney();
            // read rankInfo.getHeadImgUrl()
            rankInfoGetHeadImgUrl = rankInfo.getHeadImgUrl();
            // read rankInfo.getMonthEarningsStudyMoney()
            rankInfoGetMonthEarningsStudyMoney = rankInfo.getMonthEarningsStudyMoney();
            // read rankInfo.getUserName()
            rankInfoGetUserName = rankInfo.getUserName();
        }
    // read String.valueOf(rankInfo.getCumulativeStudyMoney())
    rankInfoGetCumulativeStudyMoneyJavaLangStringValueOfRankInfoGetCumulativeStudyMoney = String.valueOf(rankInfoGetCumulativeStudyMoney);
    // read String.valueOf(rankInfo.getMonthEarningsStudyMoney())
    rankInfoGetMonthEarningsStudyMoneyJavaLangStringValueOfRankInfoGetMonthEarningsStudyMoney = String.valueOf(rankInfoGetMonthEarningsStudyMoney);
    // read rankInfo != null ? rankInfo.getUserName() : null
    rankInfoRankInfoGetUserName = ((rankInfo) != (null)) ? rankInfoGetUserName : null;
    }
    // All four views are written together, so any bit in 0x3 refreshes the whole row. For example,
    // a cumulative value of 1500 is shown as the text "1500".
    if ((dirtyFlags & 0x3L) != 0) {

        // The image goes through ViewBindings.loadImage with the URL, which is null when there is
        // no item.
        ViewBindings.loadImage(this.avatarImage2, rankInfoGetHeadImgUrl);
        TextViewBindingAdapter.setText(this.nameText, rankInfoRankInfoGetUserName);
        TextViewBindingAdapter.setText(this.moneyText, rankInfoGetCumulativeStudyMoneyJavaLangStringValueOfRankInfoGetCumulativeStudyMoney);
        TextViewBindingAdapter.setText(this.monthText, rankInfoGetMonthEarningsStudyMoneyJavaLangStringValueOfRankInfoGetMonthEarningsStudyMoney);
    }
  }
}
