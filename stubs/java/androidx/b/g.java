// Stand-in for AndroidX Collection's SimpleArrayMap (androidx.b.g): a small map kept in the
// platform ArrayMap, read by index.
package androidx.b;

import android.util.ArrayMap;

public class g<K, V> {

    private final ArrayMap<K, V> map;

    public g() {
        map = new ArrayMap<>();
    }

    public g(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public int size() {
        return map.size();
    }

    /** The key at index. */
    public K b(int index) {
        return map.keyAt(index);
    }

    /** The value at index. */
    public V c(int index) {
        return map.valueAt(index);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
