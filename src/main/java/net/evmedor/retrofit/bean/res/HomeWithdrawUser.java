package net.evmedor.retrofit.bean.res;

/**
 * One entry of the home feed's withdrawal ticker (HomePageDataItem.inviteList): who withdrew their
 * invitation earnings and how much.
 */
public class HomeWithdrawUser {
    private String UserName;
    private String Money;

    public String getUserName() {
        return UserName;
    }

    public String getMoney() {
        return Money;
    }
}
