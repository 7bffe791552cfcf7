/*
 * Callbacks through which the invite-earnings screen receives earning rows and loading-state
 * changes.
 */
package com.belvelix.cgxueba.view.invite.income.view

import net.evmedor.retrofit.bean.res.InviteUserEarning

interface InviteIncomeView {
    fun showInviteUsers(inviteUsers: List<InviteUserEarning>?, refresh: Boolean)
    fun startRefreshing()
    fun setLoadingState(isLoading: Boolean)
}
