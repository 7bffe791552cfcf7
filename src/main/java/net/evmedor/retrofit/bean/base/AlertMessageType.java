/*
 * Integer codes for alert kinds: 0 means no alert, 1 an unread count.
 */
package net.evmedor.retrofit.bean.base;

public class AlertMessageType {

    /**
     * 无类型，不提示
     */
    public static final int None = 0;

    /**
     * 未读数
     */
    public static final int UnReadNum = 1;

}
