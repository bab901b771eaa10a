package com.velviria.common.network.data;

/**
 * A network data holder that can be reset to its empty state.
 */
public interface Clearable {
    void clear();
}
