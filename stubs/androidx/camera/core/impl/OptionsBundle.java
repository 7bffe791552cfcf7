/*
 * Keeps each option's values in an EnumMap by priority, inside a TreeMap sorted by id. The EnumMap
 * iterates in declaration order, so its first key is the highest priority set, and that is what
 * the reads without a priority take. The id order lets findOptions start at the prefix and stop at
 * the first id past it.
 */
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for CameraX core's OptionsBundle (camera-core is not served here): options sorted by
 * id, each holding a value per priority; a read without a priority takes the highest one set.
 */
public class OptionsBundle implements Config {

    protected final TreeMap<Option<?>, Map<OptionPriority, Object>> options =
            new TreeMap<>((x, y) -> x.getId().compareTo(y.getId()));

    OptionsBundle() {
    }

    public static OptionsBundle from(Config config) {
        OptionsBundle bundle = new OptionsBundle();
        for (Option<?> option : config.listOptions()) {
            Map<OptionPriority, Object> values = new EnumMap<>(OptionPriority.class);
            for (OptionPriority priority : config.getPriorities(option)) {
                values.put(priority, config.retrieveOptionWithPriority(option, priority));
            }
            bundle.options.put(option, values);
        }
        return bundle;
    }

    private Map<OptionPriority, Object> values(Option<?> option) {
        Map<OptionPriority, Object> values = options.get(option);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T retrieveOption(Option<T> option) {
        Map<OptionPriority, Object> values = values(option);
        return (T) values.get(values.keySet().iterator().next());
    }

    @Override
    public boolean containsOption(Option<?> option) {
        return options.containsKey(option);
    }

    @Override
    public Set<Option<?>> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public <T> T retrieveOption(Option<T> option, T defaultValue) {
        return containsOption(option) ? retrieveOption(option) : defaultValue;
    }

    @Override
    public OptionPriority getOptionPriority(Option<?> option) {
        return values(option).keySet().iterator().next();
    }

    @Override
    public void findOptions(String prefix, OptionMatcher matcher) {
        for (Option<?> option : options.tailMap(Option.create(prefix, Void.class)).keySet()) {
            if (!option.getId().startsWith(prefix) || !matcher.onOptionMatched(option)) {
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T retrieveOptionWithPriority(Option<T> option, OptionPriority priority) {
        Map<OptionPriority, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option " + option.getId() + " has no value at " + priority);
        }
        return (T) values.get(priority);
    }

    @Override
    public Set<OptionPriority> getPriorities(Option<?> option) {
        Map<OptionPriority, Object> values = options.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }
}
