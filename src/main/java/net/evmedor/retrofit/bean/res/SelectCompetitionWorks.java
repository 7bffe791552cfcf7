/*
 * Top-level holder that pairs a long RequestMoreRanking with a list of
 * SelectCGCompetitionTopicWorkSection groups, each of which holds its own list of works and a
 * GroupType.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class SelectCompetitionWorks {

    private long RequestMoreRanking;
    private List<SelectCGCompetitionTopicWorkSection> WorkGroup;

    public long getRequestMoreRanking() {
        return RequestMoreRanking;
    }

    public List<SelectCGCompetitionTopicWorkSection> getWorkGroup() {
        return WorkGroup;
    }

    public void setRequestMoreRanking(long requestMoreRanking) {
        RequestMoreRanking = requestMoreRanking;
    }

    public void setWorkGroup(List<SelectCGCompetitionTopicWorkSection> workGroup) {
        WorkGroup = workGroup;
    }
}
