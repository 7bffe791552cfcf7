/*
 * Data holder for a coupon's days to expiry, type, name and two integer values. Each field has
 * only a plain getter and setter with no checks, so unset ints read 0 and Name reads null.
 */
package net.evmedor.retrofit.bean.res;

public class WillExpireCouponInfo {
    private int ExpireDay;
    private int Type;
    private String Name;
    /**
     * Kept apart from Value; nothing here links or converts the two.
     */
    private int IOSValue;
    private int Value;

    public int getExpireDay() {
        return ExpireDay;
    }

    public int getIOSValue() {
        return IOSValue;
    }

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public int getValue() {
        return Value;
    }

    public void setExpireDay(int expireDay) {
        ExpireDay = expireDay;
    }

    public void setIOSValue(int IOSValue) {
        this.IOSValue = IOSValue;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setValue(int value) {
        Value = value;
    }
}
