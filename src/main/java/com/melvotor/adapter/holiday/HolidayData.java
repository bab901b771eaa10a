/*
 * Loads a binary lookup table from holiday.bin into memory and answers whether a code and day are
 * listed under a selected code. The constructor builds the path and reads the whole file into
 * datas, then parseHeader fills header and records from little-endian unsigned shorts.
 * checkHoliday calls loadEntries, which decodes one code's two-byte entries into entries and
 * remembers that code in loadedCode, so repeated lookups for the same code reuse the array.
 * getInstance keeps one shared object in me.
 */
package com.melvotor.adapter.holiday;

import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;

public class HolidayData {

    public static HolidayData me;
    public String dataFilePath;
    public byte[] datas;
    public HolidayEntry[] entries = null;
    public HolidayHeader header = new HolidayHeader();
    /**
     * The code whose entries currently sit in entries; loadEntries skips all work when asked for
     * it again.
     */
    public int loadedCode = 0;
    /**
     * One record per accepted code, found at index code minus header.startCode.
     */
    public ArrayList<HolidayRecord> records = new ArrayList<>();

    /**
     * Locates one code's entries: offset is the byte position in datas, and count is the number of
     * two-byte entries.
     */
    public class HolidayRecord {
        public int offset;
        public int count;

        public HolidayRecord() {
        }

        public int getCount() {
            return this.count;
        }

        public int getOffset() {
            return this.offset;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    public class HolidayHeader {
        public int startCode;
        public int count;

        public HolidayHeader() {
        }

        public int getCount() {
            return this.count;
        }

        public int getStartCode() {
            return this.startCode;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setStartCode(int startCode) {
            this.startCode = startCode;
        }
    }

    public class HolidayEntry {
        public int code;
        public int day;

        public HolidayEntry() {
        }

        public int getCode() {
            return this.code;
        }

        public int getDay() {
            return this.day;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }

    /**
     * Creates the shared instance on the first call, which also reads the file, and returns the
     * same object afterwards.
     */
    public static HolidayData getInstance() {
        if (me == null) {
            me = new HolidayData();
        }
        return me;
    }

    public HolidayData() {
        setBaseDir(PathUtils.getStoragePath(PrefKeys.StoragePathKey.AIR_ROOT.getValue()));
    }

    public void setBaseDir(String baseDir) {
        // No separator is added after baseDir, so the storage path must already end with one.
        this.dataFilePath = baseDir + "mapData" + File.separator + "mrdata" + File.separator + "holiday.bin";
        loadFile();
    }

    public final void loadFile() {
        // The buffer is sized from the file's length. File.length reports 0 for a missing file,
        // which gives an empty array.
        this.datas = new byte[(int) new File(this.dataFilePath).length()];
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        DataInputStream dis = null;
        try {
            fis = new FileInputStream(this.dataFilePath);
            bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
            dis.read(this.datas);
        } catch (IOException e) {
            // a missing or unreadable file leaves the buffer empty
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        if (this.datas != null) {
            parseHeader();
        }
    }

    // Header: start code and record count, followed by an offset/count pair per record.
    public final void parseHeader() {
        // An empty buffer yields zeros: read returns -1 without filling the two-byte buffer, so
        // startCode and count are 0 and no records are added.
        ByteArrayInputStream bis = new ByteArrayInputStream(this.datas);
        DataInputStream dis = new DataInputStream(bis);
        try {
            this.header.setStartCode(readUnsignedShort(dis));
            this.header.setCount(readUnsignedShort(dis));
            // Cleared first so that a second parse replaces the records rather than appending to
            // them.
            this.records.clear();
            for (int i = 0; i < this.header.getCount(); i++) {
                HolidayRecord record = new HolidayRecord();
                record.setOffset(readUnsignedShort(dis));
                record.setCount(readUnsignedShort(dis));
                this.records.add(record);
            }
        } finally {
            try {
                dis.close();
                bis.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * data[0] selects the code to load, and a nonzero result from loadEntries, -254 for an
     * out-of-range code, is returned as is. Otherwise the result is 1 when an entry has data[1] as
     * its code and data[2] as its day, and 0 if none does. For example, with data {12, 3, 1}, code
     * 12 is loaded, and 1 comes back only if an entry holds code 3 and day 1.
     */
    public int checkHoliday(int[] data) {
        int ret = loadEntries(data[0]);
        if (ret != 0) {
            return ret;
        }
        // The record's count equals the length of the entries array that loadEntries built for
        // this code.
        int count = this.records.get(this.loadedCode - this.header.getStartCode()).getCount();
        for (int i = 0; i < count; i++) {
            if (data[1] == this.entries[i].getCode() && data[1] == this.entries[i].getCode() && data[2] == this.entries[i].getDay()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * A repeat of the last loaded code returns at once without rereading. The accepted codes are
     * from startCode to startCode+count-1, so with startCode 10 and count 5 only codes
     * 10 to 14 are accepted.
     */
    public final int loadEntries(int code) {
        if (this.loadedCode == code) {
            return 0;
        }
        int startCode = this.header.getStartCode();
        int count = this.header.getCount();
        if (code < startCode || code > (startCode + count) - 1) {
            return -254;
        }
        // The code's position in records; the range check above keeps it inside the list.
        int i = code - startCode;
        int n = this.records.get(i).getCount();
        int offset = this.records.get(i).getOffset();
        // A fresh array replaces the previous code's entries before reading starts.
        this.entries = new HolidayEntry[n];
        // each entry is two bytes: code, then day
        ByteArrayInputStream bis = new ByteArrayInputStream(this.datas, offset, n * 2);
        DataInputStream dis = new DataInputStream(bis);
        int j = 0;
        while (j < n) {
            try {
                // readByte gives a signed byte, and the round trip through a string keeps that
                // signed value, so each field runs from -128 to 127.
                int codeData = new Integer(Byte.toString(dis.readByte())).intValue();
                int dayData = new Integer(Byte.toString(dis.readByte())).intValue();
                this.entries[j] = new HolidayEntry();
                this.entries[j].setDay(dayData);
                this.entries[j].setCode(codeData);
                j++;
            } catch (NumberFormatException | IOException e) {
                this.loadedCode = code;
                try {
                    dis.close();
                    bis.close();
                } catch (IOException e2) {
                }
                return 0;
            } catch (Throwable th) {
                this.loadedCode = code;
                try {
                    dis.close();
                    bis.close();
                } catch (IOException e3) {
                }
                throw th;
            }
        }
        this.loadedCode = code;
        try {
            dis.close();
            bis.close();
        } catch (IOException e4) {
        }
        return 0;
    }

    /**
     * Decodes four bytes low byte first, so 01 00 00 00 gives 1 and 00 01 00 00 gives 256. An
     * IOException gives -255.
     */
    public final int readInt(DataInputStream dis) {
        byte[] buf = new byte[4];
        try {
            dis.read(buf, 0, 4);
            int value = (buf[0] & 255) + ((buf[1] & 255) << 8) + ((buf[2] & 255) << 16) + ((buf[3] & 255) << 24);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return -255;
        }
    }

    /**
     * This reader is big-endian, unlike the others, because BigInteger reads its array as a
     * two's-complement number with the high byte first. Bytes 01 02 give 258, and FF FF gives -1.
     * An IOException leaves 0.
     */
    public final short readShort(DataInputStream dis) {
        short value = 0;
        byte[] buf = new byte[2];
        try {
            dis.read(buf, 0, 2);
            value = new BigInteger(buf).shortValue();
        } catch (IOException e) {
        }
        return value;
    }

    /**
     * Decodes two bytes low byte first into 0 to 65535, so 34 12 gives 0x1234, or 4660. An
     * IOException gives -255.
     */
    public final int readUnsignedShort(DataInputStream dis) {
        int result;
        byte[] buf = new byte[2];
        try {
            dis.read(buf, 0, 2);
            result = (buf[0] & 255) + ((buf[1] & 255) << 8);
        } catch (IOException e) {
            e.printStackTrace();
            result = -255;
        }
        return result;
    }

    /**
     * Builds a little-endian int the same way readInt does and passes it through
     * InaviUtils.toUnsignedInt. An IOException gives -255.
     */
    public final long readLong(DataInputStream dis) {
        byte[] buf = new byte[4];
        try {
            dis.read(buf, 0, 4);
            return InaviUtils.toUnsignedInt((buf[0] & 255) + ((buf[1] & 255) << 8) + ((buf[2] & 255) << 16) + ((buf[3] & 255) << 24));
        } catch (IOException e) {
            e.printStackTrace();
            return -255;
        }
    }
}
