/*
 * Provider exposing a single integer sort value through getSortData.
 */
package com.melvotor.activities.search.engine;

public interface SortProvider {

    int getSortData();

}
