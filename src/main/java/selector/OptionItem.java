/*
 * Option node; the default level of -1 marks a group title row.
 */
package selector;

import java.util.List;

public class OptionItem {
    public String label;
    public String value;
    public int groupId;
    public int id;

    public List<OptionItem> children;

    public int level = -1;
}
