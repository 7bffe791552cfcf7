/*
 * Mutable holder for two int values, first and second, both 0 until set.
 */
package app.classvideo.ui;

public class PairInfo {

    private int first;
    private int second;

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
