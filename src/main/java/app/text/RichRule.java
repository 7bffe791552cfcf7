/*
 * The contract a rich text rule offers RichTextManager: set the text first with setText, then ask
 * whether and where it matches, read the matches, format tags, or build a clickable
 * SpannableString.
 */
package app.text;

import android.content.Context;
import android.text.SpannableString;

import java.util.List;

/**
 * 富文本规则接口
 */
public interface RichRule {
    /**
     * 格式化文本里的标签
     */
    String formatTags(String originalText);


    /**
     * 返回匹配的开始位置
     */
    int indexOfMatch();

    /**
     * 是否匹配到
     */
    boolean hasMatch();

    /**
     * 返回匹配到第一个内容
     */
    String getMatchedText();

    /**
     * 匹配所有数据
     */
    List<RichMatch> getAllMatches();

    /**
     * 匹配最上数据
     */
    RichMatch getFirstMatch();

    void setText(String text);

    SpannableString toSpannable(Context context);
}
