/*
 * Plain holder for a bottom and a top integer, both starting at zero and set independently.
 */
package app.model2;

public class IntPairBean {
    private int bottom;
    private int top;

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
