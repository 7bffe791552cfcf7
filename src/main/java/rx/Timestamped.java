/*
 * Immutable pairing of a value with a millisecond timestamp, with equality, hash code and string
 * form based on both.
 */
package rx;

public final class Timestamped<T> {
  private final T value;
  private final long timestampMillis;
  public Timestamped(long timestampMillis, T value) {
    this.value = value;
    this.timestampMillis = timestampMillis;
  }
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof Timestamped)) {
      return false;
    }
    Timestamped<?> other = (Timestamped<?>) o;
    // Equal when the timestamps match and the values are both null, the same reference, or equal
    // by equals.
    return timestampMillis == other.timestampMillis && (value == other.value || value != null && value.equals(other.value));
  }
  @Override
  public int hashCode() {
    long h = timestampMillis;
    // Folds the long timestamp into an int by XOR of its two halves, then mixes in the value's
    // hash; a null value adds 0.
    return 31 * ((int) (h ^ (h >>> 32)) + 31) + (value == null ? 0 : value.hashCode());
  }
  public long getTimestampMillis() {
    return timestampMillis;
  }
  public T getValue() {
    return value;
  }
  @Override
  public String toString() {
    return String.format("Timestamped(timestampMillis = %d, value = %s)", timestampMillis, String.valueOf(value));
  }
}
