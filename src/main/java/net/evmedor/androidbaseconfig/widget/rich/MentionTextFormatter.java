/*
 * Singleton rule for mention anchor tags: the constructor fills the inherited pattern, tag,
 * template and value fields, and the holder class creates the single instance on the first
 * getInstance call. formatMention builds an anchor in the same shape that these patterns match.
 */
package net.evmedor.androidbaseconfig.widget.rich;

import java.util.Locale;

import app.text.AbstractRichRule;

/**
 * @用户 格式的链接标签
 */
public class MentionTextFormatter extends AbstractRichRule {

    private MentionTextFormatter() {
        pattern = "<a[ ]{1}target=\"_blank\"[ ]{1}href=\"/webshare/userprofile[?]userid=[1-9][0-9]{0,}\"[ ]{1}data-huixueba-linkuser-id=\"([1-9][0-9]{0,})\"[ ]{1}data-huixueba-linkuser-class=\"symbolat\">@.{1,}?</a>";
        tagPattern = "<a[ ]{1}target=\"_blank\"[ ]{1}href=\"/webshare/userprofile[?]userid=[1-9][0-9]{0,}\"[ ]{1}data-huixueba-linkuser-id=\"([1-9][0-9]{0,})\"[ ]{1}data-huixueba-linkuser-class=\"symbolat\">@.{1,}?</a>";
        formatTemplate = " @%s ";
        // Group 1 captures the id digits, e.g. "42" from data-huixueba-linkuser-id="42".
        valuePattern = "data-huixueba-linkuser-id=\"([1-9][0-9]{0,})\"";
    }

    public static MentionTextFormatter getInstance() {
        return MentionTextFormatter.InstanceHolder.INSTANCE;
    }

    /**
     * 生成 @用户 的链接标签
     */
    public String formatMention(String name, int userId) {
        // The output matches pattern only for a userId of 1 or above and a non-empty name; e.g.
        // userId 7 and name "a" put 7 in both href and data attribute and "@a" as the link text.
        return String.format(Locale.CHINESE, "<a target=\"_blank\" href=\"/webshare/userprofile?userid=%d\" data-huixueba-linkuser-id=\"%d\" data-huixueba-linkuser-class=\"symbolat\">@%s</a>", userId, userId, name);
    }

    private static final class InstanceHolder {
        static final MentionTextFormatter INSTANCE = new MentionTextFormatter();
    }
}
