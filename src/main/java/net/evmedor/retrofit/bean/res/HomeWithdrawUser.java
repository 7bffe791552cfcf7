package net.evmedor.retrofit.bean.res;

/**
 * One entry of the home feed's withdrawal ticker (HomePageDataItem.inviteList).
 */
public class HomeWithdrawUser {
}
