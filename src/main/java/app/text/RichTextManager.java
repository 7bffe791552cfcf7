/*
 * Keeps a keyed set of RichRule instances in one process-wide singleton and runs text through
 * them. Every query calls setText on each rule it visits, so a rule holds the latest text it was
 * given. toSpannableText repeatedly finds the rule whose match starts earliest, copies the plain
 * text before that match, appends that rule's spannable for the match, and continues on the rest
 * of the string. HashMap iteration order decides which rule is used when several rules match.
 */
package app.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理富文本解析
 */
public class RichTextManager {
    private final HashMap<String, RichRule> rules;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation ensures only one is built.
     */
    private static final class SingletonHolder {
        static final RichTextManager INSTANCE = new RichTextManager();
    }

    public static RichTextManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RichTextManager() {
        rules = new HashMap<>();
    }

    //寻找最近一个匹配的规则字符串
    private String findNearestMatchText(String text) {
        // 将原文本拆分
        int startIndex = Integer.MAX_VALUE;
        RichRule nearestRule = null;
        RichRule richRule;
        for (Map.Entry<String, RichRule> kv : rules.entrySet()) {
            richRule = kv.getValue();
            richRule.setText(text);
            // -1 means this rule has no match in the text. Only a strictly smaller index replaces
            // the current choice, so on a tie the rule seen first is kept.
            int index = richRule.indexOfMatch();
            // 取得起始位置最小的
            if (index < startIndex && index != -1) {
                startIndex = index;
                nearestRule = richRule;
            }
        }
        // Returns "" when no rule matches, which ends the loops in the callers.
        return nearestRule == null ? "" : nearestRule.getMatchedText();
    }
    //寻找最近一个匹配的规则
    private RichMatch findNearestMatch(String text) {
        // 将原文本拆分
        int startIndex = Integer.MAX_VALUE;
        RichRule nearestRule = null;
        RichRule richRule;
        for (Map.Entry<String, RichRule> kv : rules.entrySet()) {
            richRule = kv.getValue();
            richRule.setText(text);
            int index = richRule.indexOfMatch();
            // 取得起始位置最小的
            if (index < startIndex && index != -1) {
                startIndex = index;
                nearestRule = richRule;
            }
        }
        // The offsets come from getFirstMatch, so they refer to the formatted match within the
        // given text.
        return nearestRule != null ? nearestRule.getFirstMatch() : null;
    }

    /**
     * Sorts the list in place by ascending start by swapping any later element whose start is
     * smaller, using O(n²) comparisons.
     */
    private List<RichMatch> sortByStart(ArrayList<RichMatch> list) {
        // 起始位置升序排序
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(j).getStart() < list.get(i).getStart()) {
                    RichMatch temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    /**
     * Uses the first rule in map order that matches the fragment, and returns the fragment without
     * spans when no rule matches.
     */
    private SpannableString buildSpannable(Context context, final String text) {
        for (Map.Entry<String, RichRule> kv : rules.entrySet()) {
            RichRule richRule = kv.getValue();
            richRule.setText(text);
            if (richRule.hasMatch()) {
                return richRule.toSpannable(context);
            }
        }
        return new SpannableString(text);
    }
    /**
     * 是否包含富文本
     *
     */
    public boolean containsRichText(String text) {
        // Null or empty text is never rich; otherwise the method returns true as soon as any rule
        // matches.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        RichRule richRule;
        for (Map.Entry<String, RichRule> kv : rules.entrySet()) {
            richRule = kv.getValue();
            richRule.setText(text);
            if (richRule.hasMatch()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers every rule's raw-offset matches into one list sorted by start; overlapping matches
     * from different rules are all kept.
     */
    public List<RichMatch> findAllMatches(String text) {
        if (containsRichText(text)) {
            ArrayList<RichMatch> list = new ArrayList<>();
            for (Map.Entry<String, RichRule> kv : rules.entrySet()) {
                RichRule richRule = kv.getValue();
                richRule.setText(text);
                list.addAll(richRule.getAllMatches());
            }
            return sortByStart(list);
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 获取匹配字符串
     *
     */
    public List<RichMatch> findMatchPositions(Context context, String text) {
        // Walks the text match by match, as toSpannableText does. Each match is located by running
        // findNearestMatch on the text built so far plus the raw match, so its offsets count from
        // the start of the rebuilt string, with earlier matches already formatted. For example,
        // with the plain prefix "ab", the match starts at 2.
        if (containsRichText(text)) {
            ArrayList<RichMatch> list = new ArrayList<>();
            // 将原文本拆分
            String matchText = findNearestMatchText(text);
            StringBuilder temp = new StringBuilder();
            while (!TextUtils.isEmpty(matchText)) {
                int index = text.indexOf(matchText);
                temp.append(text.substring(0, index));
                RichMatch match = findNearestMatch(temp + matchText);
                // Appending a SpannableString to a StringBuilder keeps only its characters, so
                // temp holds the formatted text.
                temp.append(buildSpannable(context, matchText));
                // Drops the consumed prefix and the match; the next index is found by indexOf on
                // the shortened text.
                text = text.substring(index + matchText.length());
                matchText = findNearestMatchText(text);
                list.add(match);
            }
            return sortByStart(list);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 解析文本
     *
     */
    public SpannableStringBuilder toSpannableText(Context context, String text) {
        if (containsRichText(text)) {
            // 将原文本拆分
            String matchText = findNearestMatchText(text);
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            while (!TextUtils.isEmpty(matchText)) {
                // indexOf finds the first occurrence of the matched string, which is where the
                // rule also reported its match.
                int index = text.indexOf(matchText);
                ssb.append(text.substring(0, index));
                ssb.append(buildSpannable(context, matchText));
                text = text.substring(index + matchText.length());
                matchText = findNearestMatchText(text);
            }
            // The plain text left after the last match is appended without spans.
            ssb.append(text);
            return ssb;

        } else {
            return new SpannableStringBuilder(text);
        }
    }

    /**
     * 对文本标签做格式化
     *
     */
    public String applyFormat(String text) {
        // Formats tags with the first matching rule in map order only; returns an empty string,
        // not the input, when no rule matches.
        for (Map.Entry<String, RichRule> kv : rules.entrySet()) {
            RichRule richRule = kv.getValue();
            richRule.setText(text);
            if (richRule.hasMatch()) {
                return richRule.formatTags(text);
            }
        }
        return "";
    }

    /**
     * 注册规则
     */
    public void registerRule(String key, RichRule rule) {
        // The first rule registered under a key stays; later registrations under the same key are
        // ignored.
        if (!rules.containsKey(key)) {
            rules.put(key, rule);
        }
    }


}
