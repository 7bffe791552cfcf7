/*
 * Mutable holder for one match: its text, its start and end offsets, and a colour parsed from it.
 * Whether the offsets point into raw or formatted text depends on which rule method filled it.
 */
package app.text;

public class RichMatch {
    private int start;
    private int end;
    private String text;
    private int color;

    public int getEnd() {
        return end;
    }

    public int getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
