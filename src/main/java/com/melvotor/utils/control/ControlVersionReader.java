/*
 * Reads a decimal version number stored as eight text digits at a fixed offset in a control file
 * and returns it, or a negative error code.
 */
package com.melvotor.utils.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ControlVersionReader 
{
    public static final int ERROR_MISSING = -1;
    public static final int ERROR_FORMAT = -2;

    public ControlVersionReader () {}

    /**
     * The argument is not used; this behaves like the no-argument constructor.
     */
    public ControlVersionReader (int ignored) {}

    /**
     * Returns ERROR_MISSING when the file doesn't exist or an I/O error occurs, and ERROR_FORMAT
     * when the eight bytes aren't an integer; for example, the bytes "00000123" parse to 123.
     */
    public int readVersion (String controlFile)
    {
        int retVal = ERROR_MISSING;
        File controlFileAsFile = new File(controlFile);
        if (controlFileAsFile.exists() == false)
            return retVal;
        else
        {
            FileInputStream fstream = null;
            try 
            {
                fstream = new FileInputStream(controlFileAsFile);
                LittleEndianInputStream istream = new LittleEndianInputStream(fstream);
                byte[] versionBytes = new byte [8];
                int offset = 52;
                istream.skip(offset);
                istream.read(versionBytes, 0, 8);
                // Bytes left unfilled by a short read stay zero and become NUL characters, which
                // make parseInt fail and give ERROR_FORMAT.
                String version = new String (versionBytes);
                int parsed = Integer.parseInt(version);
                istream.close();
                retVal = parsed;
            }
            catch (FileNotFoundException e) 
            {
                System.out.println("File not found" + e);
            } 
            catch (IOException e) 
            {
                System.out.println("Exception while reading the file " + e);
            }
            catch (NumberFormatException e) {
                System.out.println("Number Format Exception " + e);
                retVal = ERROR_FORMAT;
            }
            finally
            {
                if (fstream != null)
                    try { fstream.close(); } catch (IOException e) {}
            }
        }
        return retVal;
    }
}
