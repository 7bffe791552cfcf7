package communityview;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.CGCompetitionGroup;

/**
 * A page showing one group of a past competition: it hands over the group it was opened with.
 */
public interface CompetitionGroupView extends PageView {
    CGCompetitionGroup getData();
}
