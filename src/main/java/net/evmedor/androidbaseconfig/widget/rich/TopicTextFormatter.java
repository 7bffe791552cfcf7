/*
 * Singleton rule for topic anchors such as <a data-huixueba-linkId="12">#abc#</a>, with a
 * non-empty topic between the hashes. The constructor fills the inherited fields, and the holder
 * creates the instance on the first getInstance call.
 */
package net.evmedor.androidbaseconfig.widget.rich;

import app.text.AbstractRichRule;

/**
 * #Topic#
 * <p>格式化Topic</p>
 *
 */

public class TopicTextFormatter extends AbstractRichRule {

    private TopicTextFormatter() {
        pattern = "<a data-huixueba-linkId=\"[1-9][0-9]{0,}\">#.{1,}?#</a>";
        tagPattern = "<a data-huixueba-linkId=\"[1-9][0-9]{0,}\">#.{1,}?#</a>";
        formatTemplate = " #%s# ";
        // Unlike the mention rule, this value pattern has no capture group, so it matches the
        // whole attribute.
        valuePattern = "data-huixueba-linkId=\"[1-9][0-9]{0,}\"";
        trimOffset = 1;

    }


    public static TopicTextFormatter getInstance() {
        return TopicTextFormatter.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        static final TopicTextFormatter INSTANCE = new TopicTextFormatter();
    }
}
