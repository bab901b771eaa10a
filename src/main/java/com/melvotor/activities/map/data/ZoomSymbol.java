/*
 * Holds zoom data as raw bytes, an IEG id string and an array of vertex points, and makes them
 * Parcelable. A null array and an empty one are both written as a count of 0 and come back as
 * null. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.melvotor.activities.map.data;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class ZoomSymbol implements Parcelable {

    private byte[]      m_arrZoomData;
    private String      m_strIEGId;
    private Point[]     m_arrVertex;

    public ZoomSymbol() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if(m_arrZoomData == null || m_arrZoomData.length == 0){
            dest.writeInt(0);
        }
        else{
            // The count goes out before writeByteArray, which also writes its own length; the
            // reader uses this count to size the array it passes to readByteArray, which expects
            // the two lengths to match.
            dest.writeInt(m_arrZoomData.length);
            dest.writeByteArray(m_arrZoomData);
        }

        dest.writeString(m_strIEGId);

        if (m_arrVertex == null || m_arrVertex.length == 0){
            dest.writeInt(0);
        }
        else{
            // Each point is sent as two ints, x then y, so a list of 3 points takes 1 + 6 ints.
            dest.writeInt(m_arrVertex.length);
            for(int i = 0; i < m_arrVertex.length; i++){
                dest.writeInt(m_arrVertex[i].x);
                dest.writeInt(m_arrVertex[i].y);
            }
        }
    }


    public ZoomSymbol(Parcel in) {

        int nLength = in.readInt();
        if(nLength > 0){
            m_arrZoomData = new byte[nLength];
            in.readByteArray(m_arrZoomData);
        }

        m_strIEGId = in.readString();

        nLength = in.readInt();
        if(nLength > 0){
            m_arrVertex = new Point[nLength];
        }

        // With a count of 0 the loop body never runs, so the null array is never touched.
        for(int i = 0; i < nLength; i++){
            m_arrVertex[i] = new Point();
            m_arrVertex[i].x = in.readInt();
            m_arrVertex[i].y = in.readInt();
        }
    }

    /**
     * Android's Parcelable contract looks for this static CREATOR, which hands the Parcel to the
     * Parcel constructor.
     */
    public static final Creator<ZoomSymbol> CREATOR = new Creator<ZoomSymbol>() {
        @Override
        public ZoomSymbol createFromParcel(Parcel in) {
            return new ZoomSymbol(in);
        }

        @Override
        public ZoomSymbol[] newArray(int size) {
            return new ZoomSymbol[size];
        }
    };

    // getter/setter
    public byte[] getZoomData() {
        return m_arrZoomData;
    }

    public String getIEGId() {
        return m_strIEGId;
    }

    public Point[] getVertex() {
        return m_arrVertex;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not show here, while getZoomData
     * returns the stored array itself.
     */
    public void setZoomData(byte[] arrZoomData) {

        if(arrZoomData == null || arrZoomData.length == 0){
            m_arrZoomData = null;
            return;
        }

        m_arrZoomData = new byte[arrZoomData.length];
        System.arraycopy(arrZoomData, 0, m_arrZoomData, 0, arrZoomData.length);
    }

    public void setIEGId(String strIEGId) {
        this.m_strIEGId = strIEGId;
    }

    /**
     * Unlike setZoomData, this keeps the caller's array without copying it.
     */
    public void setVertex(Point[] arrVertex) {
        this.m_arrVertex = arrVertex;
    }
}
