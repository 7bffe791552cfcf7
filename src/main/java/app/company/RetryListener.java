/*
 * Single-method callback that a caller implements to be told to retry.
 */
package app.company;

public interface RetryListener {
    void onRetry();
}
