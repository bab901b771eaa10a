/*
 * Loads toll records from a little-endian binary file into an InfoToll array and keeps the number
 * of records kept. get_toll_info must run first: until then the getters return null and 0. Each
 * successful call replaces the earlier results.
 */
package com.melvotor.utils.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ControlInfoToll
{
    private InfoToll[] tolls = null;
    private int tollCount = 0;

    public InfoToll[] get_info_toll()
    {
        return tolls;
    }

    // 톨게이트 카운트 정보를 가져온다
    public int get_info_toll_count()
    {
        return this.tollCount;
    }

    /**
     * Returns 0 on success, or -1 if the file is missing or a read fails; after a failed read,
     * tollCount may already hold the header count.
     */
    public int get_toll_info(String filePath)
    {
        File file = new File(filePath);
        boolean isFile = file.exists();
        if (!isFile)
            return -1;

        FileInputStream fileInputStream = null;
        LittleEndianDataInputStream dataInputStream = null;

        try
        {
            fileInputStream = new FileInputStream(file);
            dataInputStream = new LittleEndianDataInputStream(fileInputStream);
            // The leading int gives the number of fixed-size records that follow.
            this.tollCount = dataInputStream.readInt();

            List<InfoToll> list = new ArrayList<InfoToll>();
            for(int i = 0; i < this.tollCount; i++)
            {
                InfoToll unitToll = new InfoToll();

                // Each record spans 276 bytes: 2 skipped, 1 type byte, 49 skipped, a 4-byte index
                // and 220 skipped.
                dataInputStream.skip(2);
                unitToll.toll_type = dataInputStream.readByte(); // Toll type
                dataInputStream.skip(49);
                unitToll.toll_idx = dataInputStream.readInt();
                dataInputStream.skip(220);

				// Records with a negative index are dropped, so tollCount ends as the number kept
				// rather than the header value.
				if(unitToll.toll_idx >= 0)
                    list.add(unitToll);
            }
            dataInputStream.close();

			if(list.size() == 0)
			{
				// When no records are kept, tolls is null rather than an empty array.
				tolls = null;
				tollCount = 0;
			}
			else
			{
				tollCount = list.size();
				tolls = new InfoToll[list.size()];
				for(int i = 0; i < list.size(); i++)
					tolls[i] = list.get(i);
			}

        }
        catch (FileNotFoundException ex)
        {
            System.out.println("File not found" + ex);
            return -1;
        }
        catch (java.io.IOException ex)
        {
            System.out.println("Exception while reading the file " + ex);
            if (fileInputStream != null)
            {
                try
                {
                    fileInputStream.close();
                }
                catch (IOException closeEx)
                {
                }
            }
            return -1;
        }
        return 0;
    }

}
