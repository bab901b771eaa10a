package com.melvotor.adapter.map;

/**
 * The map adapter as the activity hands it out (UIActivity.getMapAdapter).
 */
public interface IMapAdapter {
}
