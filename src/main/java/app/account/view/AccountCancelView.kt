/*
 * Callbacks the cancel-account presenter uses to show the phone number and report a sent code.
 */
package app.account.view

import app.base.PageView

interface AccountCancelView : PageView {
    fun showPhoneNumber(phoneNumber: String?)
    fun onCodeSent()
}
