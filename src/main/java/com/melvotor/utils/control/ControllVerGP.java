package com.melvotor.utils.control;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ControllVerGP
{
    /**
     * Returns the first 4 bytes of the file as a little-endian int, or -1 if the file is missing
     * or unreadable.
     */
    public int get_gp_version(String filePath)
    {
        File file = new File(filePath);
        if (!file.exists())
            return -1;

        FileInputStream fileIn = null;

        try
        {
            fileIn = new FileInputStream(file);
            DataInputStream dataIn = new DataInputStream(fileIn);
            LittleEndianDataInputStream littleEndianIn = new LittleEndianDataInputStream(dataIn);

            int nVersion = littleEndianIn.readInt();
            // Closing the outer stream also closes the file stream.
            dataIn.close();

            return nVersion;
        }
        catch (java.io.IOException ex)
        {
            if (fileIn != null)
                try { fileIn.close(); } catch (IOException e) {}
            return -1;
        }
    }

}
