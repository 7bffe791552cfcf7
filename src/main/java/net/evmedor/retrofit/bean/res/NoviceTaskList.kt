/*
 * Holds one novice task's Id, Type, ReciveState and counts, and derives display values from them:
 * a capped progress count, an action label, a name and a reward amount, each chosen by Type.
 */
package net.evmedor.retrofit.bean.res

data class NoviceTaskList(
        val Id: Int,
        val ReciveState: Int,
        val Type: Int,
        val totalCount: Int = -1,
        val currentCount: Int = -1
){
    /**
     * True only for Types 1 to 4, whose action labels come from ReciveState or are fixed, not from
     * counts.
     */
    val hideCount: Boolean
        get() {
            return Type == 1 || Type == 2 || Type == 3 || Type == 4
        }

    /**
     * Caps currentCount at totalCount, so 5 of 3 gives 3; with both defaults it stays -1.
     */
    val realCurrentCount: Int
        get() = if (currentCount > totalCount) {
            totalCount
        } else {
            currentCount
        }



    val actionName: String
        get() {
            // Types 1 to 3 map ReciveState 1 to a go-do label, 2 to claim reward, and anything
            // else to claimed.
            return when (Type) {
                1 -> {//更换头像
                    when (ReciveState) {
                        1 -> "去更换"
                        2 -> "领取奖励"
                        else -> "已领取"
                    }
                }
                2 -> {//新手乐园
                    when (ReciveState) {
                        1 -> "去填写"
                        2 -> "领取奖励"
                        else -> "已领取"
                    }
                }
                3 -> {//更换昵称
                    when (ReciveState) {
                        1 -> "去修改"
                        2 -> "领取奖励"
                        else -> "已领取"
                    }
                }
                4 -> "去转发"
                5 -> {
                    // Here and in the fallback branch, 0 of 3 gives the start label, 2 of 3 in
                    // progress, and 3 of 3 or more completed, as do the -1 defaults.
                    if (currentCount < totalCount) {
                        if (currentCount == 0) {
                            "去评论"
                        } else {
                            "进行中"
                        }
                    } else {
                        "已完成"
                    }
                }
                else -> {
                    if (currentCount < totalCount) {
                        if (currentCount == 0) {
                            "去发布"
                        } else {
                            "进行中"
                        }
                    } else {
                        "已完成"
                    }
                }
            }
        }

    val name: String
        get() {
            return when (Type) {
                1 -> "头像更换"
                2 -> "新手乐园问卷"
                3 -> "昵称修改"
                4 -> "转发帖子"
                5 -> "评论帖子"
                else -> "发布帖子"
            }
        }

    val studyCoil: Int
        get() {
            // Type 5, like any unlisted Type, falls to the default of 1.
            return when (Type) {
                3, 1 -> 10
                2 -> 20
                6, 4 -> 2
                else -> 1
            }
        }
}
