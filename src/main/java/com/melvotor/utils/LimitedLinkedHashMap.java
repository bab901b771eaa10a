package com.melvotor.utils;

import java.util.LinkedHashMap;

/**
 *
 * 맵 크기를 제한 할 수 있는 LinkedHashMap
 * put연산이 계속적으로 호출될 경우 가장 먼저 등록된 데이터 순으로 삭제 된다.
 */
public class LimitedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LimitedLinkedHashMap( int maxSize )
    {
        super();

        this.maxSize = maxSize;
    }

    @Override
    public V put( K key, V value )
    {
        // At capacity the oldest entry in insertion order is removed first. This also happens when
        // value is being replaced under an existing key.
        if( size() >= maxSize )
        {
            for( K k : super.keySet() )
            {
                super.remove( k );
                if( size() > maxSize )
                    continue;
                else
                    break;
            }
        }

        return super.put( key, value );
    }
}
