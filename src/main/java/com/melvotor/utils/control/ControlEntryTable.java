/*
 * Loads a control file laid out as a little-endian entry count followed by fixed-size records. For
 * each record whose id is not negative, it keeps the type byte and the int id. load fills count
 * and entries, which the getters return, so load must run before they are read.
 */
package com.melvotor.utils.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ControlEntryTable
{
    /**
     * Each record read by load consumes 2 + 1 + 49 + 4 + 220 = 276 bytes, the same number as this
     * value.
     */
    public static final int HEADER_LENGTH = 0x114;
    public ControlEntry[] entries = null;
    public int count = 0;
    public ControlEntry [] getEntries() { 
        return entries; 
    }
    public int getCount() { 
        return count; 
    }
    /**
     * Returns 0 after a full read and -1 when the file is missing or an I/O error occurs. On
     * success, count becomes the number of kept entries, not the count from the header.
     */
    public int load (String zipPath)
    {
        int retVal = -1;
        FileInputStream fstream = null;
        File controlFile = new File(zipPath);
        if (controlFile.exists() == false)
            return retVal;
        else
        {
            try 
            {
                fstream = new FileInputStream(controlFile);
                LittleEndianInputStream istream = new LittleEndianInputStream(fstream);
                // First, read the count information
                count = istream.readInt();
                ArrayList <ControlEntry> arrayEntry = new ArrayList <ControlEntry> ();
                // A zero or negative header count runs no iterations, which leaves count 0 and
                // entries null while the method still returns 0.
                for (int i = 0; i < count; i++)
                {
                    ControlEntry next = new ControlEntry();
                    istream.skip(2);
                    next.type = istream.readByte();
                    istream.skip(49);
                    next.id = istream.readInt();
                    // Skipping the rest of the control entry.
                    istream.skip(220);
                    if (next.id >= 0)   // Keep only entries with a valid id
                        arrayEntry.add(next);
                }
                istream.close();
                if (arrayEntry.size() == 0)
                {
                    count = 0;
                    entries = null;
                }
                else
                {
                    count = arrayEntry.size();
                    entries = new ControlEntry[arrayEntry.size()];
                    for (int i = 0; i < arrayEntry.size(); i++)
                        entries[i] = arrayEntry.get(i);
                }
                retVal = 0;
            } 
            catch (FileNotFoundException e) 
            {
                System.out.println("File not found" + e);
            } 
            catch (IOException e) 
            {
                System.out.println("Exception while reading the file " + e);
            }
            finally
            {
                if (fstream != null)
                {
                    try
                    {
                        fstream.close();
                    }
                    catch (IOException e)
                    {
                        System.out.println("Exception while closing the file " + e);
                    }
                }
            }
        }
        return retVal;
    }
}
