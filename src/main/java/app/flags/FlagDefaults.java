/*
 * Holds three public Boolean constants, all set in the static initializer to the same
 * Boolean.FALSE instance.
 */
package app.flags;

public final class FlagDefaults {
    public static final Boolean DISABLED_FLAG;
    public static final Boolean DISABLED_FLAG_ALIAS;
    public static final Boolean DISABLED_FLAG_COPY;

    static {
        DISABLED_FLAG = Boolean.FALSE;
        DISABLED_FLAG_ALIAS = DISABLED_FLAG;
        DISABLED_FLAG_COPY = DISABLED_FLAG_ALIAS;
    }
}
