/*
 * Holds one group of SelectCGCompetitionTopicWork entries together with a byte GroupType, and
 * SelectCompetitionWorks carries a list of these groups.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class SelectCGCompetitionTopicWorkSection {

    private List<SelectCGCompetitionTopicWork> Group;
    private byte GroupType;

    public List<SelectCGCompetitionTopicWork> getGroup() {
        return Group;
    }

    public byte getGroupType() {
        return GroupType;
    }

    public void setGroup(List<SelectCGCompetitionTopicWork> group) {
        Group = group;
    }

    public void setGroupType(byte groupType) {
        GroupType = groupType;
    }
}
