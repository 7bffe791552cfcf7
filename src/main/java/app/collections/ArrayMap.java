/*
 * Adds the java.util.Map interface to the array-backed BaseArrayMap store. Lookups, insertion and
 * removal come from the base class, which owns count and array. The entry, key and value views
 * come from a single MapCollections adapter that is created on first use and kept in collections.
 * The adapter reads slots in array directly and routes every change back through put, setValueAt,
 * removeAt and clear, so the views and the map stay in step.
 */
package app.collections;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {
    /**
     * Null until a view method first calls getCollections; after that it holds the one adapter
     * that all views share.
     */
    MapCollections<K, V> collections;

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows the storage once, up front, instead of during the put loop. The size asked for
        // assumes no key in map is already present, so it can be larger than the final count.
        ensureCapacity(count + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(BaseArrayMap map) {
        super(map);
    }

    /**
     * Not synchronized: two threads calling it at the same time could each build an adapter.
     */
    private MapCollections<K, V> getCollections() {
        if (collections == null) {
            collections = new MapCollections<K, V>() {
                @Override
                protected int colGetSize() {
                    return count;
                }

                @Override
                protected Object colGetEntry(int index, int offset) {
                    // Each entry takes two adjacent slots, and offset picks one of them. For
                    // example, index 3 with offset 1 reads array[7].
                    return array[(index << 1) + offset];
                }

                @Override
                protected int colIndexOfKey(Object key) {
                    return indexOfKey(key);
                }

                @Override
                protected int colIndexOfValue(Object value) {
                    return indexOfValue(value);
                }

                @Override
                protected Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                protected void colPut(K key, V value) {
                    put(key, value);
                }

                @Override
                protected V colSetValue(int index, V value) {
                    return setValueAt(index, value);
                }

                @Override
                protected void colRemoveAt(int index) {
                    removeAt(index);
                }

                @Override
                protected void colClear() {
                    clear();
                }
            };
        }
        return collections;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }


    public boolean removeAll(Collection<?> collection) {
        return MapCollections.removeAllHelper(this, collection);
    }

    @Override
    public Collection<V> values() {
        return getCollections().getValues();
    }
}
