/*
 * Holds a start and an end value as public, mutable long fields.
 */
package app.home.adapter;

public class TimeRange {
    public long start;
    public long end;
}
