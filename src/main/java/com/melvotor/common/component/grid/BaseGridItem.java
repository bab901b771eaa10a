/*
 * Abstract grid item base; neither constructor keeps the viewType value.
 */
package com.melvotor.common.component.grid;

/**
 * base grid item
 */
public abstract class BaseGridItem implements GridItem2
{
    public BaseGridItem(){}

    public BaseGridItem(int viewType)
    {
    }

}
