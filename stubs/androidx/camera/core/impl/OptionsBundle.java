package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for CameraX core's OptionsBundle (camera-core is not served here): options sorted by
 * id, each holding a value per priority; a read without a priority takes the highest one set.
 * C = from (a copy of another Config).
 */
public class OptionsBundle implements Config {

    protected final TreeMap<Option<?>, Map<OptionPriority, Object>> options =
            new TreeMap<>((x, y) -> x.getId().compareTo(y.getId()));

    OptionsBundle() {
    }

    public static OptionsBundle C(Config config) {
        OptionsBundle bundle = new OptionsBundle();
        for (Option<?> option : config.c()) {
            Map<OptionPriority, Object> values = new EnumMap<>(OptionPriority.class);
            for (OptionPriority priority : config.t(option)) {
                values.put(priority, config.n(option, priority));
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
    public <T> T a(Option<T> option) {
        Map<OptionPriority, Object> values = values(option);
        return (T) values.get(values.keySet().iterator().next());
    }

    @Override
    public boolean b(Option<?> option) {
        return options.containsKey(option);
    }

    @Override
    public Set<Option<?>> c() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public <T> T d(Option<T> option, T defaultValue) {
        return b(option) ? a(option) : defaultValue;
    }

    @Override
    public OptionPriority e(Option<?> option) {
        return values(option).keySet().iterator().next();
    }

    @Override
    public void m(String prefix, OptionMatcher matcher) {
        for (Option<?> option : options.tailMap(Option.create(prefix, Void.class)).keySet()) {
            if (!option.getId().startsWith(prefix) || !matcher.onOptionMatched(option)) {
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T n(Option<T> option, OptionPriority priority) {
        Map<OptionPriority, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option " + option.getId() + " has no value at " + priority);
        }
        return (T) values.get(priority);
    }

    @Override
    public Set<OptionPriority> t(Option<?> option) {
        Map<OptionPriority, Object> values = options.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }
}
