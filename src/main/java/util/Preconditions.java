package util;

import java.util.Objects;

/**
 * Static argument checks.
 */
public final class Preconditions {
    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param message exception message
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNull(T reference, String message) {
        // Delegates to Objects.requireNonNull, so the same reference comes back and message is
        // used unchanged.
        return Objects.requireNonNull(reference, message);
    }
}
