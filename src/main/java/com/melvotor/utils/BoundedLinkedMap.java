package com.melvotor.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * capacity가 제한된 LinkedHashMap
 *
 * @param <K>
 * @param <V>
 */
public class BoundedLinkedMap<K, V> extends LinkedHashMap<K, V> {

    private final int MaxSize;

    public BoundedLinkedMap(int maxSize) {
        this.MaxSize = maxSize;
    }

    @Override
    public V put(K key, V value) {
        // When full, drops the oldest inserted entry before adding, unless the key is already
        // present.
        if (this.size() >= MaxSize && !super.containsKey(key)) {
            Iterator<K> iter = super.keySet().iterator();
            while(iter.hasNext()) {
                super.remove(iter.next());
                if(super.size() <= MaxSize)
                    break;
            }
        }
        return super.put(key, value);
    }
}
