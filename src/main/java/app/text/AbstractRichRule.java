/*
 * Implements a regex-driven rich text rule: the caller sets the text with setText, then queries
 * the stored text against the pattern field, and each query compiles pattern again and scans from
 * the start. formatTags rewrites every tagPattern match through formatTemplate. getFirstMatch and
 * toSpannable call formatTags, so the offsets they report refer to the formatted text rather than
 * the raw input. toSpannable rebuilds the whole text with each match formatted and covered by a
 * ClickableSpan that paints it in linkColor and sends taps to the listener. The rule keeps its
 * text between calls, so one instance serves one text at a time.
 */
package app.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evmedor.androidbaseconfig.widget.rich.RichTextView;

/**
 * 富文本规则数据
 */
public abstract class AbstractRichRule implements RichRule {

    /**
     * 匹配规则
     */
    protected String pattern;
    /**
     * 用于格式化开始标签
     */
    protected String tagPattern;
    /**
     * 格式化模板
     */
    protected String formatTemplate;
    /**
     * Regex that parseColor uses to find the quoted number inside a raw matched tag.
     */
    protected String valuePattern;
    //匹配的文本
    protected String text;
    //默认匹配的组数
    protected final int defaultGroup = 1;
    /**
     * 高亮时文本颜色
     */
    protected int linkColor = 0xFF0000FF;
    // 截断指定偏移量
    protected int trimOffset = 0;

    /**
     * Receives taps from spans built by toSpannable; when it is null, taps do nothing.
     */
    protected OnRichClickListener listener;


    /**
     * 格式化文本里的标签
     */
    public String formatTags(String originalText) {

        // Without a tagPattern the text comes back unchanged. For each match, the value runs from
        // two characters after the first '>' up to the last '<' minus trimOffset. For example,
        // "<a>:abc</a>" with trimOffset 0 gives indexes 4 to 7, which is "abc".
        if (!TextUtils.isEmpty(tagPattern)) {
            Pattern pattern = Pattern.compile(tagPattern);
            Matcher matcher = pattern.matcher(originalText);
            String tempText = originalText;
            while (matcher.find()) {
                String matchedStr = matcher.group();
                int startIndex = matchedStr.indexOf('>');
                startIndex += 2;
                int endIndex = matchedStr.lastIndexOf('<');
                endIndex -= trimOffset;
                // 截取真实值
                String textStr = matchedStr.substring(startIndex, endIndex);
                // 对真实值进行格式化处理
                textStr = String.format(formatTemplate, textStr);
                // String.replace swaps every copy of the matched tag, so identical tags are all
                // formatted at once, while the matcher keeps scanning the unmodified input string.
                tempText = tempText.replace(matchedStr, textStr);
                originalText = tempText;
            }
        }
        return originalText;
    }


    /**
     * 返回匹配的开始位置
     */
    public int indexOfMatch() {
        // Returns -1 for empty text or no match; otherwise returns where the first matched string
        // first occurs in the text, found by indexOf.
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        String matchStr = getMatchedText();
        if (TextUtils.isEmpty(matchStr)) {
            return -1;
        }
        return text.indexOf(matchStr);
    }

    /**
     * 是否匹配到
     */
    public boolean hasMatch() {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // 匹配与规则匹配的内容
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);

        return matcher.find();
    }

    /**
     * 返回匹配的内容
     */
    public String getMatchedText() {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 匹配所有数据
     */
    public List<RichMatch> getAllMatches() {
        // 匹配与规则匹配的内容
        Pattern regex = Pattern.compile(pattern);
        // Offsets are into the raw text. The text must not be null, because this method runs no
        // empty check before matching.
        Matcher matcher = regex.matcher(text);
        List<RichMatch> list = new ArrayList<>();
        // 判断是否匹配到了
        while (matcher.find()) {
            RichMatch richMatch = new RichMatch();
            richMatch.setText(matcher.group());
            richMatch.setStart(matcher.start());
            richMatch.setEnd(matcher.end());
            list.add(richMatch);
        }
        return list;
    }
    /**
     * 匹配最上数据
     */
    @Override
    public RichMatch getFirstMatch() {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);
        // Start is the length of the raw prefix, and end adds the length of the formatted match.
        // For example, with prefix "ab" and a match that formats to 3 characters, start is 2 and
        // end is 5.
        if (matcher.find()) {
            StringBuilder temp = new StringBuilder();
            RichMatch match = new RichMatch();
            temp.append(text.substring(0, matcher.start()));
            match.setStart(temp.length());
            match.setText(formatTags(matcher.group()));
            temp.append(formatTags(matcher.group()));
            match.setEnd(temp.length());
            return match;
        }
        return null;
    }

    /**
     * Walks the matches in order, copying the raw gap before each one and then its formatted form,
     * so each new RichMatch indexes the rebuilt string. For example, a gap of 3 characters
     * followed by a match that formats to 4 characters gives start 3 and end 7.
     */
    public SpannableString toSpannable(Context context) {
        StringBuilder temp = new StringBuilder();
        List<RichMatch> matches = getAllMatches();
        List<RichMatch> list = new ArrayList<>();
        int lastEnd = 0;
        for (RichMatch rm : matches) {
            RichMatch match = new RichMatch();
            temp.append(text.substring(lastEnd, rm.getStart()));
            match.setStart(temp.length());
            match.setText(formatTags(rm.getText()));
            temp.append(formatTags(rm.getText()));
            match.setEnd(temp.length());
            list.add(match);
            // The colour is parsed from the raw match text, before formatting, so valuePattern
            // still sees the original tag.
            match.setColor(parseColor(rm.getText()));
            lastEnd = rm.getEnd();
        }
        // Appends the tail after the last match; when there are no matches, the tail is the whole
        // text.
        temp.append(text.substring(lastEnd));
        SpannableString spannableString = new SpannableString(temp.toString());
        for (final RichMatch match : list) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When RichTextView reports a long click, the flag is cleared and this tap is
                    // ignored instead of reaching the listener.
                    if (RichTextView.isLongClick()) {
                        RichTextView.setIsLongClick(false);
                        return;
                    }
                    if (listener != null) {
                        listener.onRichClick(context, match);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // Spans that would run past the rebuilt string are skipped, because setSpan throws
            // when the end is out of range.
            if (spannableString.length() >= match.getEnd()) {
                spannableString.setSpan(clickableSpan, match.getStart(), match.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 获取匹配的详细信息
     */
    public RichMatch getMatchInfo() {
        // Like getFirstMatch, but keeps the raw match text and raw offsets; returns null when the
        // text is empty or nothing matches.
        RichMatch richMatch = null;
        if (TextUtils.isEmpty(text)) {
            return richMatch;
        }
        // 匹配与规则匹配的内容
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);
        if (matcher.find()) {
            richMatch = new RichMatch();
            richMatch.setText(matcher.group());
            richMatch.setStart(matcher.start());
            richMatch.setEnd(matcher.end());
        }
        return richMatch;
    }

    /**
     * Takes the first valuePattern match, cuts out the text between its first and last double
     * quote, and parses it as a decimal int. For example, color="255" gives 255. Returns 0 when
     * nothing matches; a non-numeric value makes parseInt throw NumberFormatException.
     */
    public int parseColor(String matchedText) {
        Pattern regex = Pattern.compile(valuePattern);
        Matcher matcher = regex.matcher(matchedText);
        if (matcher.find()) {
            String matchedStr = matcher.group();
            int startIndex = matchedStr.indexOf('\"');
            startIndex += 1;
            int endIndex = matchedStr.lastIndexOf('\"');
            // 截取真实值
            String textStr = matchedStr.substring(startIndex, endIndex);
            return Integer.parseInt(textStr);
        } else {
            return 0;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Applies formatTemplate to the given text as a whole, without cutting any value out of a tag.
     */
    public String formatText(String text) {
        return String.format(formatTemplate, text);
    }

    public void setLinkColor(int color) {
        linkColor = color;
    }

    /**
     * Returns this, so a rule can be created and given a listener in one chained expression.
     */
    public AbstractRichRule setListener(OnRichClickListener listener) {
        this.listener = listener;
        return this;
    }

}
