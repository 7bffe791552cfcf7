/*
 * Supplies the four fixed cancellation warnings as a no-argument function, used as a lazy
 * initializer.
 */
package app.dialog2

object WarningItemsProvider: () -> List<String> {
    override fun invoke(): List<String> {

        return listOf(
            "该账号的全部个人资料和历史信息将无法找回",
            "该账号的粉丝将无法通过账号找到您或联系您",
            "该账号下的观看、下载、购买记录都将被清空，"+" 且无法恢复",
            "任何您之前累计的活跃等级、学币、会员权益 等将作废且无法恢复"
        )
    }
}
