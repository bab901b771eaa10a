/*
 * Reads a version number stored as eight text characters at byte offset 52 of a file and parses it
 * as a decimal int. Failures return negative codes.
 */
package com.melvotor.utils.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ControllVerSMRCreate
{
    /**
     * Returned when the file is missing or cannot be read.
     */
    public static final int NORMAL_EXCEPTION = -1;
    /**
     * Returned when the eight bytes do not parse as a decimal integer.
     */
    public static final int NUMBER_FORMAT_EXCEPTION = -2;

    /**********************************************************
     * Program : get_smr_create_version Description : SMR Create 버전을 가져온다
     * Parameter : file-path Return : version
     **********************************************************/
    public int get_smr_create_version(String filePath)
    {
        File file = new File(filePath);
        boolean isFile = file.exists();
        if (!isFile)
            return NORMAL_EXCEPTION;

        FileInputStream fileInputStream = null;
        LittleEndianDataInputStream dataInputStream = null;

        try
        {
            fileInputStream = new FileInputStream(file);
            dataInputStream = new LittleEndianDataInputStream(fileInputStream);
            byte[] buffer = new byte[8];
            dataInputStream.skip(52);
            dataInputStream.read(buffer, 0, 8);
            // The bytes are decoded with the platform default charset. "00000123" yields 123,
            // spaces or other non-digits throw NumberFormatException, and a leading sign is
            // accepted.
            int version = Integer.parseInt(new String(buffer));
            dataInputStream.close();
            return version;
        }
        catch (FileNotFoundException ex)
        {
            System.out.println("File not found" + ex);
            return NORMAL_EXCEPTION;
        }
        catch (java.io.IOException ex)
        {
            System.out.println("Exception while reading the file " + ex);
            return NORMAL_EXCEPTION;
        }
        catch (NumberFormatException ex)
        {
            System.out.println("Number Format Exception " + ex);
            return NUMBER_FORMAT_EXCEPTION;
        }
        finally
        {
            // Runs on every return path, including after the close above, so the file handle is
            // released even when parsing fails.
            if (fileInputStream != null)
            {
                try
                {
                    fileInputStream.close();
                }
                catch (IOException ex)
                {
                }
            }
        }
    }

}
