/*
 * Plain holder for a start and an end integer, both starting at zero; nothing enforces their
 * order.
 */
package app.model2;

public class RangeBean {
    private int end;
    private int start;

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
