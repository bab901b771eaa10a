/*
 * Adapts one saved user point (a UserPointGroupItem) into the row model that the search list base
 * class reads: titles, address lines, label chips, coordinates and buttons. The constructor
 * resolves the item's label IDs to label objects through UserPointManager once and keeps them for
 * the info getters. The address getters read the integer preference "keyMySetAddr" on every call
 * rather than caching it. Parceling keeps the base state and the item but not the labels, so a
 * restored instance has no labels and its info getters report nothing.
 */
package com.melvotor.activities.userpoints.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.search.view.IMainView;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;
import com.tw.cynebex.NUserLabel;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewDataUserPoint extends AbsRsearchMainView implements Parcelable, IMainView
{
    public static final Creator<ViewDataUserPoint> CREATOR = new Creator<ViewDataUserPoint>() {
        public ViewDataUserPoint createFromParcel(Parcel parcel) {
            return new ViewDataUserPoint(parcel);
        }

        public ViewDataUserPoint[] newArray(int size) {
            return new ViewDataUserPoint[size];
        }
    };
    /**
     * The constructor dereferences this item, so a null item fails at construction; most getters
     * also use it without a null check.
     */
    private UserPointGroupItem m_objData;
    /**
     * Resolved once at construction and never written to the Parcel, so it is null on a restored
     * instance.
     */
    private NUserLabel[] m_labels;
    /**
     * Fixed at construction; a restored instance keeps the default 0.
     */
    private int m_nLabelCount;

    public ViewDataUserPoint(UserPointGroupItem objData, int requestType) {
        this.m_objData = objData;
        this.m_labels = UserPointManager.getInstance().findLabels(this.m_objData.m_nLabelIDList);
        this.m_nLabelCount = this.m_labels.length;
        this.setRequestType(requestType);
    }

    // Returns the last address token, prefixed by the one before it when the last token is a lot number.
    public String getCompactAddress(boolean useNewAddr)
    {
        String oldAddr = this.m_objData.getOldAddr();
        String newAddr = this.m_objData.getNewAddr();
        // When both address forms are equal (both null included) there is nothing distinct to
        // show, so null is returned.
        if (!TextUtils.equals(oldAddr, newAddr)) {
            String address = useNewAddr ? newAddr : oldAddr;
            if (TextUtils.isEmpty(address)) {
                return null;
            } else {
                // Splits on single spaces, and fewer than two tokens gives null. For example,
                // "Main St 12-3" gives Main, St and 12-3; the last token has digits, so the result
                // is "St 12-3", while "Foo Bar" has none and yields just "Bar".
                ArrayList<String> tokens = new ArrayList(Arrays.asList(address.split(" ")));
                if (tokens.size() < 2) {
                    return null;
                } else {
                    String suffix = ""; int lastIndex =  tokens.size() - 1;
                    String prefix = tokens.get(lastIndex - 1);
                    String lastToken = tokens.get(lastIndex);
                    // The surrounding .* absorbs everything else, so this matches any token
                    // holding at least one digit.
                    if (lastToken.matches("^.*([0-9]+(-[0-9]+)*)+.*$")) {
                        suffix = " " + lastToken;
                    } else {
                        prefix = lastToken;
                    }

                    return String.format("%s%s", prefix, suffix);
                }
            }
        } else {
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getAdminCode() {
        return null;
    }

    /**
     * Button 0 is suppressed here, together with getButtonText and isVisibleButton; other indexes
     * defer to the base class.
     */
    public int getButtonIcon(int index) {
        return index == 0 ? 0 : super.getButtonIcon(index);
    }

    public CharSequence getButtonText(int index) {
        return index == 0 ? null : super.getButtonText(index);
    }

    public String getCateCode() {
        return null;
    }

    public UserPointGroupItem getData() {
        return this.m_objData;
    }

    public CharSequence getDistance() {
        return null;
    }

    /**
     * Integer coordinates are formatted as decimal strings; getDPY, getRPX and getRPY do the same
     * for their fields.
     */
    public String getDPX() {
        return String.format("%d", this.m_objData.m_nDpX);
    }

    public String getDPY() {
        return String.format("%d", this.m_objData.m_nDpY);
    }

    /**
     * Shows at most three label chips, and none when the labels are missing or the item carries
     * its default label; five labels give 3.
     */
    public int getInfoCount() {
        if (this.m_labels != null && !this.m_objData.hasDefaultLabel()) {
            int count = this.m_labels.length;
            if (count > 3) {
                count = 3;
            }

            return count;
        } else {
            return 0;
        }
    }

    /**
     * Label color IDs 1 to 12 map to the matching small label drawable; any other ID, or missing
     * labels, gives 0.
     */
    public int getInfoIcon(int index) {
        if (this.m_labels != null) {
            switch(this.m_labels[index].getColorId()) {
                case 1:
                    return R.drawable.tkl_label_color_01_s_normal;
                case 2:
                    return R.drawable.tkl_label_color_02_s_normal;
                case 3:
                    return R.drawable.tkl_label_color_03_s_normal;
                case 4:
                    return R.drawable.tkl_label_color_04_s_normal;
                case 5:
                    return R.drawable.tkl_label_color_05_s_normal;
                case 6:
                    return R.drawable.tkl_label_color_06_s_normal;
                case 7:
                    return R.drawable.tkl_label_color_07_s_normal;
                case 8:
                    return R.drawable.tkl_label_color_08_s_normal;
                case 9:
                    return R.drawable.tkl_label_color_09_s_normal;
                case 10:
                    return R.drawable.tkl_label_color_10_s_normal;
                case 11:
                    return R.drawable.tkl_label_color_11_s_normal;
                case 12:
                    return R.drawable.tkl_label_color_12_s_normal;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Names longer than four characters are cut to three plus an ellipsis, so "Office" becomes
     * "Off..." while "Home" stays whole.
     */
    public CharSequence getInfos(int index, boolean flag) {
        if (this.m_labels != null) {
            String labelName = this.m_labels[index].getLabelName();
            if (labelName.length() > 4) {
                labelName = labelName.substring(0, 3) + "...";
            }

            return labelName;
        } else {
            return null;
        }
    }

    public int getLabelCount() {
        return this.m_nLabelCount;
    }

    public CharSequence getMainTitle() {
        return this.m_objData.getName();
    }

    public CharSequence getNewAddr() {
        return this.m_objData.getNewAddr();
    }

    public CharSequence getOldAddr() {
        return this.m_objData.getOldAddr();
    }

    public int getPOIID() {
        return this.m_objData.m_nParentPOIID;
    }

    public String getRPX() {
        return String.format("%d", this.m_objData.m_nRpX);
    }

    public String getRPY() {
        return String.format("%d", this.m_objData.m_nRpY);
    }

    /**
     * Falls back to an empty string so callers never get a null point name.
     */
    public CharSequence getRPointName() {
        return this.getMainTitle() != null ? this.getMainTitle() : "";
    }

    public int getRefType() {
        return 0;
    }

    public int getSubOtherTitleImage() {
        return this.getOtherTitleImage();
    }

    /**
     * A nonzero setting builds the compact line from the new address, the opposite mapping from
     * getSubTitle, so the two lines show different address forms; when both forms match, this line
     * is null.
     */
    public CharSequence getSubOtherTitle(boolean flag) {
        int addrSetting = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
        return this.getCompactAddress(addrSetting != 0);
    }

    public CharSequence getSubTitle() {
        return this.getSubTitle(false);
    }

    /**
     * The flag is ignored, and the no-argument form forwards false.
     */
    public CharSequence getSubTitle(boolean flag) {
        int addrSetting = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
        boolean showNewAddr = addrSetting == 0;
        UserPointGroupItem data = this.m_objData;
        return showNewAddr ? data.getNewAddr() : data.getOldAddr();
    }

    /**
     * The character type code is widened to int; with no item it is 0.
     */
    public int getType() {
        return this.m_objData != null ? (int) this.m_objData.m_cType : 0;
    }

    public boolean hasSubPoiData() {
        return false;
    }

    public boolean isClickableInfos(int index) {
        return false;
    }

    public boolean isVisibleButton(int index) {
        return index == 0 ? false : super.isVisibleButton(index);
    }

    /**
     * Reads in the order writeToParcel writes, base fields first and then the item; the labels are
     * not restored.
     */
    public ViewDataUserPoint(Parcel parcel) {
        super(parcel);
        this.m_objData = parcel.readParcelable(UserPointGroupItem.class.getClassLoader());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.m_objData, 0);
    }
}
