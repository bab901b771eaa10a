/*
 * Reads the first four bytes of a file as a little-endian int and returns it, or -1 when the file
 * is missing or can't be read.
 */
package com.melvotor.utils.control;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ControlCountReader 
{
    public ControlCountReader () {}
    
    /**
     * A file shorter than four bytes makes readInt throw EOFException, which is caught here as an
     * IOException, so -1 is returned.
     */
    public int readCount (String zipPath)
    {
        int retVal = -1;
        File controlFile = new File(zipPath);
        if (controlFile.exists() == false)
            return retVal;
        else
        {
            FileInputStream   fstream = null;
            DataInputStream   istream = null;
            LittleEndianInputStream lis = null;
            try 
            {
                fstream = new FileInputStream(controlFile);
                istream = new DataInputStream (fstream);
                lis = new LittleEndianInputStream (istream);
                int value = lis.readInt();
                istream.close();
                retVal = value;
            } 
            catch (IOException e) {}
            finally
            {
                // Closing istream already closed fstream; closing it again here covers the path
                // where the read threw.
                if (fstream != null)
                    try { fstream.close(); } catch (IOException e) {}
            }
        }
        return retVal;
    }
}
