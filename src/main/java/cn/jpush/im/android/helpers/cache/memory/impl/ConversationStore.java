/*
 * Implements the cache interface with a ConcurrentHashMap. A null key or value makes put throw
 * NullPointerException, and getAll returns a snapshot copy rather than a live view.
 */
package cn.jpush.im.android.helpers.cache.memory.impl;

import cn.jpush.im.android.helpers.cache.memory.ConversationCache;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache kept in a concurrent map.
 */
public class ConversationStore<K, V> implements ConversationCache<K, V> {
    private final Map<K, V> values = new ConcurrentHashMap<K, V>();

    @Override
    public void put(K key, V value) {
        values.put(key, value);
    }

    @Override
    public V get(K key) {
        return values.get(key);
    }

    @Override
    public Iterable<V> getAll() {
        return new ArrayList<V>(values.values());
    }

    @Override
    public void clear() {
        values.clear();
    }
}
