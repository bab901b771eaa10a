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

        FileInputStream in0 = null;

        try
        {
            in0 = new FileInputStream(file);
            DataInputStream in1 = new DataInputStream(in0);
            LittleEndianDataInputStream in2 = new LittleEndianDataInputStream(in1);

            int nVersion = in2.readInt();
            // Closing the outer stream also closes the file stream.
            in1.close();

            return nVersion;
        }
        catch (java.io.IOException ex)
        {
            if (in0 != null)
                try { in0.close(); } catch (IOException e) {}
            return -1;
        }
    }

}
