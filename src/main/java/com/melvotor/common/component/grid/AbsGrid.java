/*
 * Abstract base declaring GridViewData, implementing none of its methods.
 */
package com.melvotor.common.component.grid;

public abstract class AbsGrid implements GridViewData
{
}
