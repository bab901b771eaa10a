/*
 * Decodes one toll record for a route link from a binary stream and keeps its fields for later
 * lookup. setData reads the record in a fixed order: the link index, then two flag bytes that it
 * splits into toll type, accuracy and other bit fields, then two six-entry cost tables and the
 * toll name, then three discount groups and three extra-charge groups, each with a time-domain
 * descriptor, and finally six hi-pass discount values. setTimeDomainStr must run afterward,
 * because it uses the descriptors set by setData to cut EUC-KR text out of a shared byte array.
 * toDebugString logs the decoded state, and the getters hand it out.
 */
package com.melvotor.adapter.route.data;

import android.util.Log;

import com.melvotor.utils.TypeCast;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class RtblTollInfo {

    /**
     * Read as an unsigned 16-bit value, so it lies in 0..65535.
     */
    public int linkindex;
    /**
     * Raw flag bytes, each 0..255, kept as read after setData has split them into the fields
     * below.
     */
    public int addInfo1;
    public int addInfo2;
    /**
     * Number of bytes setData consumes for the toll name before trimming it.
     */
    public static final int MAX_STR_LEN = 40;
    /**
     * Accuracy codes 0..3, which matches the two-bit range setData unpacks into m_nAccuracy.
     */
    public static final int RT_ACC_NO =      0x00;
    public  static final int RT_ACC_CANNO =    0x01;
    public static final int RT_ACC_YES =      0x02;
    public static final int RT_ACC_NOCALC =  0x03;

    /**
     * setData stores this in any tollcost or tollexcost entry whose raw value is 0xFFFF or more.
     */
    public static final int RT_NOCOST =                 -1;
    /**
     * Sets the length of every cost, discount and rate array below, and the number of values each
     * read loop consumes.
     */
    public static final int TOLL_MAXCOSTCNT =           6;
    /**
     * Filled from bits 0..2 of addInfo1, so it can hold 0..7; the RT_TOLL constants below cover
     * 1..4.
     */
    public int m_nTollType;
    public int m_nTollFlagType;

    public int nDist20Km;
    public int m_nTollcostType;
    public int m_nAccuracy;
    public int m_nHiPassYN;

    public static final int RT_TOLLOPEN =              0x01;        // 일반요금소
    public static final int RT_TOLLCLOSE =             0x02;        // 폐쇄요금소
    public static final int RT_TOLLCLOSEIN =           0x03;        // 폐쇄요금소진입
    public static final int RT_TOLLCLOSEOUT =          0x04;        // 폐쇄요금소진출
    /**
     * Each of these three fields holds a single bit, 0 or 1, taken from the flag bytes.
     */
    public int m_nOneTolling;
    public int m_nVirtualTollgate;
    public int m_nOnlyHipass;

    /**
     * A raw value of 0xFFFF or more is replaced by RT_NOCOST.
     */
    public int[] tollcost = new int[TOLL_MAXCOSTCNT];
    public int excharge1 = 0;
    public int[] tollexcost = new int[TOLL_MAXCOSTCNT];

    public int tollindex = 0;
    public String tollname = null;
    /**
     * Each discount or extra-charge group pairs six values with a time-domain descriptor. The
     * descriptor has a block index (unsigned 16-bit), a start offset and a length (unsigned 8-bit
     * each), and setTimeDomainStr uses it to locate the group's text.
     */
    public int[] discounttoll1 = new int[TOLL_MAXCOSTCNT];
    public int discount_timedomain1_blockindex = 0;
    public int discount_timedomain1_start = 0;
    public int discount_timedomain1_len = 0;
    public int[] discounttoll2 = new int[TOLL_MAXCOSTCNT];
    public int discount_timedomain2_blockindex = 0;
    public int discount_timedomain2_start = 0;
    public int discount_timedomain2_len = 0;
    public int[] discounttoll3  = new int[TOLL_MAXCOSTCNT];
    public int discount_timedomain3_blockindex = 0;
    public int discount_timedomain3_start = 0;
    public int discount_timedomain3_len = 0;
    public int[] exchargerate1 = new int[TOLL_MAXCOSTCNT];
    public int ex_timedomain1_blockindex = 0;
    public int ex_timedomain1_start = 0;
    public int ex_timedomain1_len = 0;
    public int[] exchargerate2 = new int[TOLL_MAXCOSTCNT];
    public int ex_timedomain2_blockindex = 0;
    public int ex_timedomain2_start = 0;
    public int ex_timedomain2_len = 0;
    public int[] exchargerate3 = new int[TOLL_MAXCOSTCNT];
    public int ex_timedomain3_blockindex = 0;
    public int ex_timedomain3_start = 0;
    public int ex_timedomain3_len = 0;
    public int[] exhipass_discounttoll = new int[TOLL_MAXCOSTCNT];
    /**
     * Set by setTimeDomainStr; these stay null until it is called with a non-null array and the
     * matching length passes its check.
     */
    public String m_strTolTimeDomain1 = null;
    public String m_strTolTimeDomain2 = null;
    public int accuracy;
    public String m_strTolTimeDomain3 = null;

    public String m_strExtraTolTimeDomain1 = null;
    public String m_strExtraTolTimeDomain2 = null;
    public String m_strExtraTolTimeDomain3 = null;


    /**
     * Reads fields in exactly the order below, so the stream must sit at the start of a record
     * laid out in this same order. On return the stream sits just past the six hi-pass values. The
     * flag fields are added to rather than assigned, so their decoded values are right only on an
     * instance whose flag fields are still zero.
     */
    public void setData(DataInputStream dis) {
        this.linkindex = TypeCast.byte2UnsignedShort(dis);
        this.addInfo1 = TypeCast.byte2UnsignedChar(dis);
        this.addInfo2 = TypeCast.byte2UnsignedChar(dis);
        // unpack the flag bits of addInfo1
        this.m_nTollType += (this.addInfo1 >> 0) & 0x01;
        // With the line above, bits 0..2 give the toll type as bit0 + 2*bit1 + 4*bit2. For
        // addInfo1 0x2B (binary 00101011) this is 1+2+0 = 3, RT_TOLLCLOSEIN, and the lines that
        // follow give nDist20Km 1, m_nTollFlagType 0, m_nHiPassYN 1, m_nOneTolling 0 and
        // m_nVirtualTollgate 0.
        this.m_nTollType += ((this.addInfo1 >> 1) & 0x01)*2;
        this.m_nTollType += ((this.addInfo1 >> 2) & 0x01)*4;
        this.nDist20Km += ((this.addInfo1 >> 3) & 0x01);
        this.m_nTollFlagType += ((this.addInfo1 >> 4) & 0x01);
        this.m_nHiPassYN += ((this.addInfo1 >> 5) & 0x01);
        this.m_nOneTolling += ((this.addInfo1 >> 6) & 0x01);
        this.m_nVirtualTollgate += ((this.addInfo1 >> 7) & 0x01);

        // unpack the flag bits of addInfo2
        this.m_nAccuracy += (this.addInfo2 >> 0) & 0x01;
        // Bits 0..1 give an accuracy of 0..3, bits 2..3 a cost type of 0..3 and bit 4 the
        // only-hipass flag; bits 5..7 are not read. For addInfo2 0x16 (00010110) this gives
        // accuracy 0+2 = 2 (RT_ACC_YES), cost type 1+0 = 1 and m_nOnlyHipass 1.
        this.m_nAccuracy += ((this.addInfo2 >> 1) & 0x01)*2;
        this.m_nTollcostType += (this.addInfo2 >> 2) & 0x01;
        this.m_nTollcostType += ((this.addInfo2 >> 3) & 0x01)*2;
        this.m_nOnlyHipass += (this.addInfo2 >> 4) & 0x01;
        // The base costs go through readTollCosts, so sentinel values become RT_NOCOST; excharge1
        // follows as one plain value.
        readTollCosts(dis, this.tollcost);
        this.excharge1 = TypeCast.byte2Int(dis);

        readTollCosts(dis, this.tollexcost);
        this.tollindex = TypeCast.byte2Int(dis);
        // Consumes MAX_STR_LEN bytes. String.trim then strips leading and trailing characters up
        // to U+0020, which covers both spaces and NUL padding.
        this.tollname = TypeCast.byte2String(dis, MAX_STR_LEN);
        tollname= tollname.trim();

        // The discount and extra-rate tables use readIntValues, which keeps a raw 0xFFFF as it is
        // instead of mapping it to RT_NOCOST.
        readIntValues(dis, this.discounttoll1);
        this.discount_timedomain1_blockindex = TypeCast.byte2UnsignedShort(dis);
        this.discount_timedomain1_start = TypeCast.byte2UnsignedChar(dis);
        this.discount_timedomain1_len = TypeCast.byte2UnsignedChar(dis);

        readIntValues(dis, this.discounttoll2);
        this.discount_timedomain2_blockindex = TypeCast.byte2UnsignedShort(dis);
        this.discount_timedomain2_start = TypeCast.byte2UnsignedChar(dis);
        this.discount_timedomain2_len = TypeCast.byte2UnsignedChar(dis);

        readIntValues(dis, this.discounttoll3);
        this.discount_timedomain3_blockindex = TypeCast.byte2UnsignedShort(dis);
        this.discount_timedomain3_start = TypeCast.byte2UnsignedChar(dis);
        this.discount_timedomain3_len = TypeCast.byte2UnsignedChar(dis);

        readIntValues(dis, this.exchargerate1);
        this.ex_timedomain1_blockindex = TypeCast.byte2UnsignedShort(dis);
        this.ex_timedomain1_start = TypeCast.byte2UnsignedChar(dis);
        this.ex_timedomain1_len = TypeCast.byte2UnsignedChar(dis);

        readIntValues(dis, this.exchargerate2);
        this.ex_timedomain2_blockindex = TypeCast.byte2UnsignedShort(dis);
        this.ex_timedomain2_start = TypeCast.byte2UnsignedChar(dis);
        this.ex_timedomain2_len = TypeCast.byte2UnsignedChar(dis);

        readIntValues(dis, this.exchargerate3);
        this.ex_timedomain3_blockindex = TypeCast.byte2UnsignedShort(dis);
        this.ex_timedomain3_start = TypeCast.byte2UnsignedChar(dis);
        this.ex_timedomain3_len = TypeCast.byte2UnsignedChar(dis);
        // The six hi-pass values are read as unsigned 16-bit numbers, unlike the tables above.
        for(int i = 0; i < TOLL_MAXCOSTCNT; i++) {
            exhipass_discounttoll[i] = TypeCast.byte2UnsignedShort(dis);
        }
    }

    /**
     * setData must have run first, because each of the six blocks takes its start and length from
     * the descriptors set there. A null array returns at once and leaves all six strings
     * unchanged.
     */
    public void setTimeDomainStr(byte[] szTotalTollTimeDomainString) {
        if(szTotalTollTimeDomainString == null) {
            return;
        }

        try {
            int nIndex = discount_timedomain1_blockindex;
            int nLen = discount_timedomain1_len;
            int nOffset = discount_timedomain1_start;
            // The block index is read unsigned, so the first test always holds and the length
            // decides. Only lengths 1..59 are decoded; a length of 0 or 60..255 leaves the string
            // as it was. The text position comes from start alone, as an offset into the whole
            // array.
            if(nIndex >= 0 && nLen > 0 && nLen < 60) {
                // ByteArrayInputStream caps the readable range at the array's end, so this stream
                // covers the bytes from the offset to the last byte. For start 12 and len 5, bytes
                // 12..16 become the string.
                ByteArrayInputStream bais = new ByteArrayInputStream(szTotalTollTimeDomainString, nOffset, szTotalTollTimeDomainString.length);
                DataInputStream dis = new DataInputStream(bais);
                byte[] bytes = new byte[nLen];
                // If fewer than nLen bytes remain after the offset, read returns fewer, and the
                // unfilled tail of bytes stays zero but is still decoded.
                dis.read(bytes, 0, nLen);
                // The bytes are decoded as EUC-KR through Apache HttpCore's EncodingUtils.
                m_strTolTimeDomain1 = EncodingUtils.getString(bytes, 0, nLen, "EUC-KR");
                dis.close();
            }

            // The remaining five blocks repeat the same steps, each with its own descriptor and
            // target string.
            nIndex = discount_timedomain2_blockindex;
            nLen = discount_timedomain2_len;
            nOffset = discount_timedomain2_start;
            if(nIndex >= 0 && nLen > 0 && nLen < 60) {
                ByteArrayInputStream bais = new ByteArrayInputStream(szTotalTollTimeDomainString, nOffset, szTotalTollTimeDomainString.length);
                DataInputStream dis = new DataInputStream(bais);
                byte[] bytes = new byte[nLen];
                dis.read(bytes, 0, nLen);
                m_strTolTimeDomain2 = EncodingUtils.getString(bytes, 0, nLen, "EUC-KR");
                dis.close();
            }

            nIndex = discount_timedomain3_blockindex;
            nLen = discount_timedomain3_len;
            nOffset = discount_timedomain3_start;
            if(nIndex >= 0 && nLen > 0 && nLen < 60) {
                ByteArrayInputStream bais = new ByteArrayInputStream(szTotalTollTimeDomainString, nOffset, szTotalTollTimeDomainString.length);
                DataInputStream dis = new DataInputStream(bais);
                byte[] bytes = new byte[nLen];
                dis.read(bytes, 0, nLen);
                m_strTolTimeDomain3 = EncodingUtils.getString(bytes, 0, nLen, "EUC-KR");
                dis.close();
            }

            nIndex = ex_timedomain1_blockindex;
            nLen = ex_timedomain1_len;
            nOffset = ex_timedomain1_start;
            if(nIndex >= 0 && nLen > 0 && nLen < 60) {
                ByteArrayInputStream bais = new ByteArrayInputStream(szTotalTollTimeDomainString, nOffset, szTotalTollTimeDomainString.length);
                DataInputStream dis = new DataInputStream(bais);
                byte[] bytes = new byte[nLen];
                dis.read(bytes, 0, nLen);
                m_strExtraTolTimeDomain1 = EncodingUtils.getString(bytes, 0, nLen, "EUC-KR");
                dis.close();
            }

            nIndex = ex_timedomain2_blockindex;
            nLen = ex_timedomain2_len;
            nOffset = ex_timedomain2_start;
            if(nIndex >= 0 && nLen > 0 && nLen < 60) {
                ByteArrayInputStream bais = new ByteArrayInputStream(szTotalTollTimeDomainString, nOffset, szTotalTollTimeDomainString.length);
                DataInputStream dis = new DataInputStream(bais);
                byte[] bytes = new byte[nLen];
                dis.read(bytes, 0, nLen);
                m_strExtraTolTimeDomain2 = EncodingUtils.getString(bytes, 0, nLen, "EUC-KR");
                dis.close();
            }

            nIndex = ex_timedomain3_blockindex;
            nLen = ex_timedomain3_len;
            nOffset = ex_timedomain3_start;
            if(nIndex >= 0 && nLen > 0 && nLen < 60) {
                ByteArrayInputStream bais = new ByteArrayInputStream(szTotalTollTimeDomainString, nOffset, szTotalTollTimeDomainString.length);
                DataInputStream dis = new DataInputStream(bais);
                byte[] bytes = new byte[nLen];
                dis.read(bytes, 0, nLen);
                m_strExtraTolTimeDomain3 = EncodingUtils.getString(bytes, 0, nLen, "EUC-KR");
                dis.close();
            }
        } catch(IOException ie) {
            // An exception ends the method here, so every block after the one that failed keeps
            // its previous string.
            ie.printStackTrace();
        }
    }

    // values of 0xFFFF and above mean "no cost"
    private static void readTollCosts(DataInputStream dis, int[] tollcost) {
        for (int i = 0; i < TOLL_MAXCOSTCNT; i++) {
            tollcost[i] = TypeCast.byte2Int(dis);
            // For a raw 65535 or 70000 the entry becomes -1, while 65534 is kept as it is.
            if (tollcost[i] >= 0xFFFF) {
                tollcost [i] = RtblTollInfo.RT_NOCOST;
            }
        }
    }

    /**
     * Copies six values without any sentinel mapping, and advances the stream the same way
     * readTollCosts does.
     */
    private static void readIntValues(DataInputStream dis, int[] values) {
        for (int i = 0; i < TOLL_MAXCOSTCNT; i++) {
            values[i] = TypeCast.byte2Int(dis);
        }
    }
    /**
     * Builds one multi-line text of the decoded fields and logs it at error level under the tag
     * "tollinfo"; it returns nothing despite its name. Time-domain strings are printed only when
     * non-null, the three discount strings first and then the three extra-charge ones, all under
     * strExtraTimeDomain labels.
     */
    public void toDebugString(){
    	StringBuilder sb = new StringBuilder();
        sb.append("linkindex : ").append(linkindex).append("\n");
        sb.append("accuracy : ").append(m_nAccuracy).append("\n");
        for (int i : tollcost) {
            sb.append("tollcost : ").append(i).append("\n");
        }
        sb.append("excharge1 : ").append(excharge1).append("\n");
        for (int i : tollexcost) {
            sb.append("ex_tollcost : ").append(i).append("\n");
        }
        sb.append("tollindex : ").append(tollindex).append("\n");
        sb.append("tollname : ").append(tollname).append("\n");
        for (int i : discounttoll1) {
            sb.append("discounttoll1 : ").append(i).append("\n");
        }
        sb.append("discount_timedomain1_blockindex : ").append(discount_timedomain1_blockindex).append("\n");
        sb.append("discount_timedomain1_start : ").append(discount_timedomain1_start).append("\n");
        sb.append("discount_timedomain1_len : ").append(discount_timedomain1_len).append("\n");
        for (int i : discounttoll2) {
            sb.append("discounttoll2 : ").append(i).append("\n");
        }
        sb.append("discount_timedomain2_blockindex : ").append(discount_timedomain2_blockindex).append("\n");
        sb.append("discount_timedomain2_start : ").append(discount_timedomain2_start).append("\n");
        sb.append("discount_timedomain2_len : ").append(discount_timedomain2_len).append("\n");
        for (int i : discounttoll3) {
            sb.append("discounttoll3 : ").append(i).append("\n");
        }
        sb.append("discount_timedomain3_blockindex : ").append(discount_timedomain3_blockindex).append("\n");
        sb.append("discount_timedomain3_start : ").append(discount_timedomain3_start).append("\n");
        sb.append("discount_timedomain3_len : ").append(discount_timedomain3_len).append("\n");
        for (int i : exchargerate1) {
            sb.append("exchargerate1 : ").append(i).append("\n");
        }
        sb.append("ex_timedomain1_blockindex : ").append(ex_timedomain1_blockindex).append("\n");
        sb.append("ex_timedomain1_start : ").append(ex_timedomain1_start).append("\n");
        sb.append("ex_timedomain1_len : ").append(ex_timedomain1_len).append("\n");
        for (int i : exchargerate2) {
            sb.append("exchargerate2 : ").append(i).append("\n");
        }
        sb.append("ex_timedomain2_blockindex : ").append(ex_timedomain2_blockindex).append("\n");
        sb.append("ex_timedomain2_start : ").append(ex_timedomain2_start).append("\n");
        sb.append("ex_timedomain2_len : ").append(ex_timedomain2_len).append("\n");
        for (int i : exchargerate3) {
            sb.append("exchargerate3 : ").append(i).append("\n");
        }
        sb.append("ex_timedomain3_blockindex : ").append(ex_timedomain3_blockindex).append("\n");
        sb.append("ex_timedomain3_start : ").append(ex_timedomain3_start).append("\n");
        sb.append("ex_timedomain3_len : ").append(ex_timedomain3_len).append("\n");
        for (int i : exhipass_discounttoll) {
            sb.append("exhipass_discounttoll : ").append(i).append("\n");
        }
        if(m_strTolTimeDomain1 != null) {
            sb.append("strExtraTimeDomain1 : ").append(m_strTolTimeDomain1).append("\n");
        }
        if(m_strTolTimeDomain2 != null) {
            sb.append("strExtraTimeDomain2 : ").append(m_strTolTimeDomain2).append("\n");
        }
        if(m_strTolTimeDomain3 != null) {
            sb.append("strExtraTimeDomain3 : ").append(m_strTolTimeDomain3).append("\n");
        }
        if(m_strExtraTolTimeDomain1 != null) {
            sb.append("strExtraTimeDomain1 : ").append(m_strExtraTolTimeDomain1).append("\n");
        }
        if(m_strExtraTolTimeDomain2 != null) {
            sb.append("strExtraTimeDomain2 : ").append(m_strExtraTolTimeDomain2).append("\n");
        }
        if(m_strExtraTolTimeDomain3 != null) {
            sb.append("strExtraTimeDomain3 : ").append(m_strExtraTolTimeDomain3).append("\n");
        }
        Log.e("tollinfo", sb.toString());
    }
	public int getLinkindex() {
		return linkindex;
	}
	/**
	 * The array getters return the field itself, not a copy, so any writes a caller makes to the
	 * array change this record.
	 */
	public int[] getTollcost() {
		return tollcost;
	}
	public int getExcharge1() {
		return excharge1;
	}
	public int[] getTollexcost() {
		return tollexcost;
	}
	public int getTollindex() {
		return tollindex;
	}
	public String getTollname() {
		return tollname;
	}
	public int[] getDiscounttoll1() {
		return discounttoll1;
	}
	public int getDiscount_timedomain1_blockindex() {
		return discount_timedomain1_blockindex;
	}
	public int getDiscount_timedomain1_start() {
		return discount_timedomain1_start;
	}
	public int getDiscount_timedomain1_len() {
		return discount_timedomain1_len;
	}
	public int[] getDiscounttoll2() {
		return discounttoll2;
	}
	public int getDiscount_timedomain2_blockindex() {
		return discount_timedomain2_blockindex;
	}
	public int getDiscount_timedomain2_start() {
		return discount_timedomain2_start;
	}
	public int getDiscount_timedomain2_len() {
		return discount_timedomain2_len;
	}
	public int[] getDiscounttoll3() {
		return discounttoll3;
	}
	public int getDiscount_timedomain3_blockindex() {
		return discount_timedomain3_blockindex;
	}
	public int getDiscount_timedomain3_start() {
		return discount_timedomain3_start;
	}
	public int getDiscount_timedomain3_len() {
		return discount_timedomain3_len;
	}
	public int[] getExchargerate1() {
		return exchargerate1;
	}
	public int getEx_timedomain1_blockindex() {
		return ex_timedomain1_blockindex;
	}
	public int getEx_timedomain1_start() {
		return ex_timedomain1_start;
	}
	public int getEx_timedomain1_len() {
		return ex_timedomain1_len;
	}
	public int[] getExchargerate2() {
		return exchargerate2;
	}
	public int getEx_timedomain2_blockindex() {
		return ex_timedomain2_blockindex;
	}
	public int getEx_timedomain2_start() {
		return ex_timedomain2_start;
	}
	public int getEx_timedomain2_len() {
		return ex_timedomain2_len;
	}
	public int[] getExchargerate3() {
		return exchargerate3;
	}
	public int getEx_timedomain3_blockindex() {
		return ex_timedomain3_blockindex;
	}
	public int getEx_timedomain3_start() {
		return ex_timedomain3_start;
	}
	public int getEx_timedomain3_len() {
		return ex_timedomain3_len;
	}
	public  int[] getExhipass_discounttoll() {
		return exhipass_discounttoll;
	}
	public String getM_strTolTimeDomain1() {
		return m_strTolTimeDomain1;
	}
	public String getM_strTolTimeDomain2() {
		return m_strTolTimeDomain2;
	}
	public String getM_strTolTimeDomain3() {
		return m_strTolTimeDomain3;
	}
	public String getM_strExtraTolTimeDomain1() {
		return m_strExtraTolTimeDomain1;
	}
	public String getM_strExtraTolTimeDomain2() {
		return m_strExtraTolTimeDomain2;
	}
	public String getM_strExtraTolTimeDomain3() {
		return m_strExtraTolTimeDomain3;
	}
	/**
	 * These flag getters return the values unpacked by setData. m_nOneTolling, m_nVirtualTollgate
	 * and m_nOnlyHipass have no getter and are read through their public fields.
	 */
	public int getM_nTollType() {
		return m_nTollType;
	}
	public int getM_nTollFlagType() {
		return m_nTollFlagType;
	}
	public int getnDist20Km() {
		return nDist20Km;
	}
	public int getM_nTollcostType() {
		return m_nTollcostType;
	}
	public int getM_nAccuracy() {
		return m_nAccuracy;
	}
	public int getM_nHiPassYN() {
		return m_nHiPassYN;
	}
}
