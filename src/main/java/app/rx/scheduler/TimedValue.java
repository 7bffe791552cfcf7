/*
 * Immutable holder that pairs a value, which may be null, with a timestamp and a non-null
 * TimeUnit, and compares instances by all three.
 */
package app.rx.scheduler;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * A value paired with a time and its unit.
 */
public final class TimedValue<T> {
  final T value;
  final long time;
  final TimeUnit unit;

  public TimedValue(T value, long time, TimeUnit unit) {
    this.value = value;
    this.time = time;
    // A null unit fails here with NullPointerException, so later code can call unit.hashCode()
    // without checking.
    this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
  }


  @Override
  public boolean equals(Object other) {
    // Matches any TimedValue whatever its type parameter; values are compared with null-tolerant
    // equality.
    if (other instanceof TimedValue) {
      TimedValue<?> t = (TimedValue<?>)other;
      return ObjectHelper.equals(value, t.value)
          && time == t.time
          && ObjectHelper.equals(unit, t.unit);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null value hashes as 0, consistent with equals treating two null values as equal.
    int h = value != null ? value.hashCode() : 0;
    // Folds the long time into an int by XOR with its shifted self; for example, time 5
    // contributes 5 ^ 0 = 5.
    h = h * 31 + (int)(time ^ (time >>> 31));
    h = h * 31 + unit.hashCode();
    return h;
  }

  public long getTime() {
    return time;
  }

  public T getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
  }
}
