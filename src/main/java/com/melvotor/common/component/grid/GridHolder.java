/*
 * Empty holder class with no fields or methods.
 */
package com.melvotor.common.component.grid;

public class GridHolder
{
}
