/*
 * Links a delivery id and its date string to the UserInfo it belongs to. The date stays a string,
 * so any parsing or formatting happens in the caller.
 */
package net.evmedor.retrofit.bean.res;

public class UserDelivery {
    private String DeliveryDate;
    private int DeliveryId;
    private UserInfo User;

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public int getDeliveryId() {
        return DeliveryId;
    }

    public UserInfo getUser() {
        return User;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public void setDeliveryId(int deliveryId) {
        DeliveryId = deliveryId;
    }

    public void setUser(UserInfo user) {
        User = user;
    }
}
