package app.community.view;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.GetUserMoneyRes;

/**
 * The add-reward screen as its presenter sees it: the user's balance for the pay options.
 */
public interface RewardView extends PageView {

    void showUserMoney(GetUserMoneyRes getUserMoneyRes);
}
