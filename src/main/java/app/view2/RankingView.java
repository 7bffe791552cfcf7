/*
 * A page view contract for a ranking screen: the caller supplies the ranking list, signals that
 * there is no data, and turns the refresh indicator on or off.
 */
package app.view2;

import app.base.PageView;

import java.util.List;

import net.evmedor.retrofit.bean.res.UserRanking;

public interface RankingView extends PageView {

    void showRankingList(List<UserRanking> rankingList);

    void showEmpty();

    void setRefreshing(boolean refreshing);
}
