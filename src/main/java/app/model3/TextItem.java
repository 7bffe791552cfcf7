/*
 * Wraps a single string in a public, mutable field that the constructor sets.
 */
package app.model3;

public class TextItem {
    public String text;

    public TextItem(String text) {
        this.text = text;
    }

}
