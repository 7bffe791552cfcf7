/*
 * Mutable bean pairing a name with an integer count, read and written only through plain getters
 * and setters.
 */
package app.model3;

public class NamedCount {
    private int count;
    private String name;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
