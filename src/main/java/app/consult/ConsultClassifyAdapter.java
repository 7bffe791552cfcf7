/*
 * Binds each classify type to an item_consult_classify row whose only bound field, tv_name, shows
 * the type name; the BaseRecyclerAdapter base calls convert for each row it shows.
 */
package app.consult;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ConsultDataClassifyType;

public class ConsultClassifyAdapter extends BaseRecyclerAdapter<ConsultDataClassifyType>
{
   public ConsultClassifyAdapter(Context context)
   {
      super(context, R.layout.item_consult_classify);
   }

   @Override
   protected void convert(int position, ViewHolder holder, ConsultDataClassifyType consultDataClassifyType)
   {
      holder.setText2(R.id.tv_name, consultDataClassifyType.getTypeName());
   }
}
