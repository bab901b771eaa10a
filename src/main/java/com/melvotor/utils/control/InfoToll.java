/*
 * Holds one toll record's index and type byte, as read by ControlInfoToll.
 */
package com.melvotor.utils.control;

public class InfoToll
{
    public int toll_idx = 0;
    public byte toll_type = 0;
}
