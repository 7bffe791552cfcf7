/*
 * Plain holder pairing a byte flag with an int count; both start at zero and change only through
 * their setters.
 */
package app.model2;

public class IntByteBean {
    private byte flag;
    private int count;

    public byte getFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
