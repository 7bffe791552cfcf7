/*
 * Plain holder for span measurements: a count, start and end, and left and right values. All start
 * at zero and are set one by one, with no check between them. The flag starts at -1 and changes
 * only through setFlag.
 */
package app.model2;

public class SpanBean {
    private byte flag = -1;
    private int spanCount;
    private int spanEnd;
    private int spanLeft;
    private int spanRight;
    private int spanStart;

    public int getSpanLeft() {
        return spanLeft;
    }

    public int getSpanRight() {
        return spanRight;
    }

    public int getSpanEnd() {
        return spanEnd;
    }

    public int getSpanStart() {
        return spanStart;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanLeft(int spanLeft) {
        this.spanLeft = spanLeft;
    }

    public void setSpanRight(int spanRight) {
        this.spanRight = spanRight;
    }

    public void setSpanEnd(int spanEnd) {
        this.spanEnd = spanEnd;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setSpanStart(int spanStart) {
        this.spanStart = spanStart;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
