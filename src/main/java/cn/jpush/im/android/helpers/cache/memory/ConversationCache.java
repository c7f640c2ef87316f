package cn.jpush.im.android.helpers.cache.memory;

/**
 * A cache of values by key.
 */
public interface ConversationCache<K, V> {

    void put(K key, V value);

    V get(K key);

    Iterable<V> getAll();

    void clear();
}
