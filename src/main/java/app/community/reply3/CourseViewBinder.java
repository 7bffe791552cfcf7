/*
 * Fills a course card in a list ViewHolder: it loads the rounded cover and sets the title,
 * introduction and visit/chapter count. It then sets the corner mark and price from either the
 * subscript type or the charge type. After the title is laid out, a posted task limits the
 * introduction's lines so that title and introduction together fit in four lines.
 */
package app.community.reply3;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.CourseData;

/**
 * 公开课绑定器
 */
public class CourseViewBinder {

    /**
     * 绑定公开课角标
     */
    public static void bindSubscript(Context context, ViewHolder viewHolder, CourseData item) {
        // For subscripted items, types 0 and 1 get the member-share mark in orange and type 2 the
        // promotion mark in red. Any other type leaves the mark view as it was. The price row then
        // depends only on money being above zero.
        if(item.isHadSubScripted()){
            switch (item.getSubScriptType()) {
                case 0:
                case 1:
                    viewHolder.setVisible(R.id.tv_course_mark, true)
                            .setText2(R.id.tv_course_mark, context.getString(R.string.member_share))
                            .setTextColorRes(R.id.tv_course_mark, R.color.color_orange);
                    break;
                case 2:
                    viewHolder.setVisible(R.id.tv_course_mark, true)
                            .setText2(R.id.tv_course_mark, context.getString(R.string.promotion))
                            .setTextColorRes(R.id.tv_course_mark,R.color.color_red);
                    break;
            }
            if(item.getMoney()>0){
                viewHolder.setVisible(R.id.ll_course_price,true)
                        .setVisible(R.id.tv_course_price,true)
                        .setText2(R.id.tv_course_price,context.getString(R.string.shopping_car_recommend_sale,item.getMoney()));
            }else{
                viewHolder.setVisible(R.id.ll_course_price,false)
                        .setVisible(R.id.tv_course_price,false);
            }
        } else {
            // Non-subscripted items always get a red mark colour first. Charge type 0 shows the
            // free label and hides the price. Type 1 shows the member label with the price. Type 2
            // hides the price row and puts the price itself into the mark, or the free label when
            // money is zero or less. Other charge types change only the colour.
            viewHolder.setTextColorRes(R.id.tv_course_mark, R.color.color_red);
            switch (item.getChargeType()) {
                case 0:
                    viewHolder.setVisible(R.id.tv_course_mark, true)
                            .setText2(R.id.tv_course_mark, context.getString(R.string.course_charge_free))
                            .setVisible(R.id.ll_course_price,false)
                            .setVisible(R.id.tv_course_price,false);
                    break;
                case 1:
                    viewHolder.setVisible(R.id.tv_course_mark, true)
                            .setText2(R.id.tv_course_mark, context.getString(R.string.course_charge_member))
                            .setVisible(R.id.ll_course_price,true)
                            .setVisible(R.id.tv_course_price,true)
                            .setText2(R.id.tv_course_price,context.getString(R.string.shopping_car_recommend_sale,item.getMoney()));
                    break;
                case 2:
                    viewHolder.setVisible(R.id.ll_course_price, false)
                           .setVisible(R.id.tv_course_price, false)
                           .setVisible(R.id.tv_course_mark, true)
                           .setText2(R.id.tv_course_mark, item.getMoney()>0?context.getString(R.string.shopping_car_recommend_sale,item.getMoney()):context.getString(R.string.course_charge_free));
                    break;
            }
        }
    }

    /**
     * 根据标题行数调整简介的最大行数
     */
    private static void bindCountdown(ViewHolder viewHolder){
        // The introduction gets whatever is left of four lines: a one-line title leaves 3, a
        // two-line title leaves 2.
        int lines = (int) (4L - viewHolder.getLineCount2(R.id.tv_course_title));
        viewHolder.setMaxLines2(R.id.tv_course_intro,lines);
    }

    /**
     * 绑定公开课卡片
     */
    public static void bindCourse(Context context, ViewHolder viewHolder, CourseData item) {

        // 封面图
        ImageView ivCover = viewHolder.getView(R.id.iv_course_cover);
        ImageLoader.loadRoundedUrlByte(context, ivCover, item.getThumbUrl(), (byte) 1, 5);

        // Posting on the title view defers the line-limit step until the title has been measured,
        // since its line count is not known before layout.
        viewHolder.setText2(R.id.tv_course_title, item.getTitle())
                .setText2(R.id.tv_course_intro, item.getIntroduction())
                .setText2(R.id.tv_course_count, context.getString(R.string.course_count_format, item.getVisitNum(), item.getChapterCount()))
                // 在布局完成后，动态修改简介行数
                .post2(R.id.tv_course_title, () -> bindCountdown(viewHolder));
        bindSubscript(context,viewHolder,item);
    }
}
