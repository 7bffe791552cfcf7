package app.callback2;

/**
 * Handles a pair of values.
 *
 * @param <T> the first argument type
 * @param <V> the second argument type
 */
public interface PairHandler<T, V> {
    /**
     * Performs an operation on the given arguments.
     *
     * @param t  the first argument
     * @param dv the second argument
     */
    void accept(T t, V dv);
}
