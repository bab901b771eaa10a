/*
 * Holds the state of one row in a checkable list: main and secondary text, a left image ID, up to
 * two right image IDs, a background resource, and selected and enabled flags. Instances are built
 * through overloaded constructors, changed through setters, and passed between Android components
 * as a Parcelable. The write and read steps must keep the same field order.
 */
package com.melvotor.activities.setting.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListObj implements Parcelable {
    public static final Creator<CheckListObj> CREATOR = new Creator<CheckListObj>() {
        public CheckListObj createFromParcel(Parcel in) {
            return new CheckListObj(in);
        }

        public CheckListObj[] newArray(int size) {
            return new CheckListObj[size];
        }
    };
    /**
     * These negative marker values are public for callers to use, and this class itself never
     * reads them.
     */
    public static final int DESCRIPTION_TEXT = -998;
    public static final int VOICE_PREVIEW = -997;
    public static final int ITEM_FOR_BBX_PATH = -996;
    public static final int CATEGORY_TITLE = -999;

    private String m_strText;
    private String m_strSubText;
    private int m_nLeftImageID;
    private int m_nRightImageID;
    private int m_nRightImage2ID;
    private boolean m_bSelected;
    private boolean m_bEnable;
    /**
     * Zero means no background resource, and each constructor that takes no BgRes argument leaves
     * this default in place.
     */
    private int m_BgRes = 0;

    public CheckListObj() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads the same eight values
     * in the same order, so adding or moving a field means changing both. Booleans are written as
     * the ints 1 or 0.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(m_nLeftImageID);
        out.writeString(m_strText);
        out.writeString(m_strSubText);
        out.writeInt(m_nRightImageID);
        out.writeInt(m_nRightImage2ID);
        out.writeInt(m_bSelected ? 1 : 0);
        out.writeInt(m_bEnable ? 1 : 0);
        out.writeInt(m_BgRes);
    }

    /**
     * Delegates with enabled set to true and background 0, which leaves the sub text null and the
     * second right image 0.
     */
    public CheckListObj(int nLeft, String strText, int nRight, boolean selected) {
        this(nLeft, strText, nRight, selected, true, 0);
    }

    public CheckListObj(int nLeft, String strText, int nRight, boolean selected, int BgRes) {
        this(nLeft, strText, nRight, selected, true, BgRes);
    }

    public CheckListObj(int nLeft, String strText, int nRight, boolean selected, boolean isEnable, int BgRes) {
        m_nLeftImageID = nLeft;
        m_strText = strText;
        m_nRightImageID = nRight;
        m_nRightImage2ID = 0;
        m_bSelected = selected;
        m_bEnable = isEnable;
        m_BgRes = BgRes;
    }

    /**
     * Unlike the six-argument form, this leaves m_BgRes at its default of 0.
     */
    public CheckListObj(int nLeft, String strText, String strSubText, int nRight, boolean selected) {
        m_nLeftImageID = nLeft;
        m_strText = strText;
        m_strSubText = strSubText;
        m_nRightImageID = nRight;
        m_nRightImage2ID = 0;
        m_bSelected = selected;
        m_bEnable = true;
    }

    public CheckListObj(int nLeft, String strText, String strSubText, int nRight, boolean selected, boolean enable, int BgRes) {
        m_nLeftImageID = nLeft;
        m_strText = strText;
        m_strSubText = strSubText;
        m_nRightImageID = nRight;
        m_nRightImage2ID = 0;
        m_bSelected = selected;
        m_bEnable = enable;
        m_BgRes = BgRes;
    }

    /**
     * The only constructor that sets a second right image. The sub text stays null and the
     * background stays 0.
     */
    public CheckListObj(int nLeft, String strText, int nRight, int nRight2, boolean selected) {
        m_nLeftImageID = nLeft;
        m_strText = strText;
        m_nRightImageID = nRight;
        m_nRightImage2ID = nRight2;
        m_bSelected = selected;
        m_bEnable = true;
    }

    public CheckListObj(Parcel in) {
        m_nLeftImageID = in.readInt();
        m_strText = in.readString();
        m_strSubText = in.readString();
        m_nRightImageID = in.readInt();
        m_nRightImage2ID = in.readInt();
        // Any stored value other than 1 reads back as false, which matches the 1/0 encoding in
        // writeToParcel.
        m_bSelected = in.readInt() == 1;
        m_bEnable = in.readInt() == 1;
        m_BgRes = in.readInt();
    }

    public boolean isEnabled() {
        return m_bEnable;
    }

    public void setEnable(boolean enable) {
        m_bEnable = enable;
    }

    public String getText() {
        return m_strText;
    }

    public String getSubText() {
        return m_strSubText;
    }

    public int getLeftImageID() {
        return m_nLeftImageID;
    }

    public int getRightImageID() {
        return m_nRightImageID;
    }

    public boolean isSelected() {
        return m_bSelected;
    }

    public int getBgRes() {
        return m_BgRes;
    }

    public void setLeftImageID(int nLeft) {
        m_nLeftImageID = nLeft;
    }

    public void setRightImageID(int nRight) {
        m_nRightImageID = nRight;
    }

    public void setRightImage2ID(int nRight2) {
        m_nRightImage2ID = nRight2;
    }

    public int getRightImage2ID() {
        return m_nRightImage2ID;
    }

    public void setSelected(boolean selected) {
        m_bSelected = selected;
    }

    public void setText(String strText) {
        m_strText = strText;
    }
    
    public void setSubText(String strSubText) {
        m_strSubText = strSubText;
    }
 }
