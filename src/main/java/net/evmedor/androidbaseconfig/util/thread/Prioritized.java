/*
 * Declares a single accessor returning an int priority for implementing types.
 */
package net.evmedor.androidbaseconfig.util.thread;

public interface Prioritized {
    public int getPriority();
}
