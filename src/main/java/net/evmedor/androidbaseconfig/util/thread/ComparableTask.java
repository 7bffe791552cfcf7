/*
 * Base for runnable tasks that orders them by hashCode: equal hash codes compare as 0, otherwise
 * the larger hash code sorts after the smaller one.
 */
package net.evmedor.androidbaseconfig.util.thread;

public abstract class ComparableTask implements Runnable, Comparable {

    @Override
    public int compareTo(Object o) {
        if (this.hashCode() == o.hashCode()) {
            return 0;
        } else if (this.hashCode() > o.hashCode()) {
            return 1;
        } else {
            return -1;
        }
    }
}
