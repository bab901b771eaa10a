/*
 * Holds the type byte and id read for one control-file entry.
 */
package com.melvotor.utils.control;

public class ControlEntry
{
    public int id = 0;
    public byte type = 0;
}
