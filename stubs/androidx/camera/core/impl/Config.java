package androidx.camera.core.impl;

import java.util.Set;

/**
 * Stand-in for CameraX core's Config (androidx.camera:camera-core is not served here): options
 * keyed by id, each holding a value per priority.
 */
public interface Config {

    <T> T retrieveOption(Option<T> option);

    boolean containsOption(Option<?> option);

    Set<Option<?>> listOptions();

    <T> T retrieveOption(Option<T> option, T defaultValue);

    OptionPriority getOptionPriority(Option<?> option);

    /** Calls the matcher for each option whose id starts with the prefix, in id order, until it returns false. */
    void findOptions(String prefix, OptionMatcher matcher);

    <T> T retrieveOptionWithPriority(Option<T> option, OptionPriority priority);

    Set<OptionPriority> getPriorities(Option<?> option);

    /** An option's key: its id and the class of its value. */
    final class Option<T> {
        private final String id;
        private final Class<T> valueClass;

        private Option(String id, Class<T> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<T> valueClass) {
            return new Option<>(id, valueClass);
        }

        public String getId() {
            return id;
        }

        public Class<T> getValueClass() {
            return valueClass;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Option && id.equals(((Option<?>) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    /** Priorities of an option's values, highest first. */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    interface OptionMatcher {
        /** Returns false to stop the search. */
        boolean onOptionMatched(Option<?> option);
    }
}
