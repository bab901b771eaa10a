/*
 * Builds a multipart/form-data POST body that uploads a block of GPS bytes as a file part, plus
 * text parts for the route flag, sample count, distance and an optional version. The caller fills
 * the fields through the setters, then makeParamToByte assembles the body. The constructor puts
 * the boundary in the Content-Type header, and the body must reuse exactly the same boundary
 * string or the server cannot split the parts.
 */
package com.melvotor.adapter.log;

import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttpByte;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ReqOneSecondLog extends ReqBase implements IParamHttpByte {

    private byte[] m_arrData = null;
    private int m_nLen = 0;
    private String m_strTimeStamp;
    private boolean m_bExistRoute;
    private float m_fDisplacement;
    private int m_nGpsCount;
    private String mSmrVersion;

    /**
     * The short constructors default to POST and take the SSL flag, host and port from the
     * ServerSelector singleton at construction time.
     */
    public ReqOneSecondLog() { this(ApiUrl.APP_AIR_UPLOAD_ONESECOND_LOG, "POST"); }
    public ReqOneSecondLog(String api) { this(api, "POST"); }
    public ReqOneSecondLog(String api, String Mode) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), api,
                ServerSelector.getInstance().getSvrPort(), Mode);
    }

    public ReqOneSecondLog(String use_ssl, String url, String api, int port, String  mode) {
        super(use_ssl, url, api, port, mode);

        final String MULIPART_BOUNDARY	  = "---------------------------7d115d2a20060c";
        addHeader("Content-Type",	  "multipart/form-data; boundary=" + MULIPART_BOUNDARY);
    }

    @Override
    public String makeParam() {
        return null;
    }
    @Override
    public byte[] makeParamToByte() {
        String strExisRoute = (m_bExistRoute ? "1" : "0");
        String strDisplacement = String.valueOf(m_fDisplacement);
        String strGpsCount = String.valueOf(m_nGpsCount);
        // A timestamp of "T1" gives "T1_onesecondGPS.adl"; an unset timestamp is formatted as
        // "null".
        String fileName = String.format("%s_onesecondGPS.adl",m_strTimeStamp);


        // Must stay identical to the boundary in the header set by the constructor.
        final String MULIPART_BOUNDARY	  = "---------------------------7d115d2a20060c";

        byte[] returnValue = null;
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream strm = new DataOutputStream(header);
        try {
            // writeBytes keeps only the low byte of each char, so every header and text value
            // written here must be ASCII.
            strm.writeBytes("\r\n");
            strm.writeBytes("--" + MULIPART_BOUNDARY);
            strm.writeBytes("\r\n");
            strm.writeBytes("Content-Disposition: form-data; name=\""+ "data" + "\"; filename=\"" + fileName + "\"");
            strm.writeBytes("\r\n");
            strm.writeBytes("Content-Type: application/octet-stream");
            strm.writeBytes("\r\n");
            strm.writeBytes("\r\n");
            // Only the first m_nLen bytes of the array are sent. The length must be set together
            // with the data and must not exceed the array size, or write throws an unchecked
            // exception that the catch below does not handle.
            strm.write(m_arrData, 0, m_nLen);

            //End of Data
            strm.writeBytes("\r\n" + "--" + MULIPART_BOUNDARY + "\r\n");
            strm.writeBytes("Content-Disposition: form-data; name=\"rtopt\"\r\n");
            strm.writeBytes("\r\n");
            // The route flag goes out as "1" or "0".
            strm.writeBytes(strExisRoute);

            //End of Data
            strm.writeBytes("\r\n" + "--" + MULIPART_BOUNDARY + "\r\n");
            strm.writeBytes("Content-Disposition: form-data; name=\"sec\"\r\n");
            strm.writeBytes("\r\n");
            strm.writeBytes(strGpsCount);

            //End of Data
            strm.writeBytes("\r\n" + "--" + MULIPART_BOUNDARY + "\r\n");
            strm.writeBytes("Content-Disposition: form-data; name=\"dist\"\r\n");
            strm.writeBytes("\r\n");
            // String.valueOf formats the float, e.g. 12.5f is sent as "12.5".
            strm.writeBytes(strDisplacement);

            // The version part is added only when a non-empty version was set; null or "" leaves
            // it out.
            if (mSmrVersion != null && mSmrVersion.length() > 0) {
                strm.writeBytes("\r\n" + "--" + MULIPART_BOUNDARY + "\r\n");
                strm.writeBytes("Content-Disposition: form-data; name=\"mrVersion\"\r\n");
                strm.writeBytes("\r\n");
                strm.writeBytes(mSmrVersion);
            }
            //End of Data
            strm.writeBytes("\r\n" + "--" + MULIPART_BOUNDARY + "--" + "\r\n");
            returnValue = header.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return returnValue;
    }


    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        super.clear();
    }

    public byte[] getData(){
        return m_arrData;
    }
    public void setData(byte[] mData){
        this.m_arrData = mData;
    }

    public int getDataLenth(){
        return m_nLen;
    }

    public void setDataLenth(int mnLen){
        this.m_nLen = mnLen;
    }

    public String getTimeStamp() {
        return m_strTimeStamp;
    }

    public void setTimeStamp(String mstrTimeStamp) {
        this.m_strTimeStamp = mstrTimeStamp;
    }

    public boolean isExistRoute() {
        return m_bExistRoute;
    }

    public void setExistRoute(boolean m_bExistRoute) {
        this.m_bExistRoute = m_bExistRoute;
    }

    public float getDisplacement() {
        return m_fDisplacement;
    }

    public void setDisplacement(float m_fDisplacement) {
        this.m_fDisplacement = m_fDisplacement;
    }

    public int getGpsCount() {
        return m_nGpsCount;
    }

    public void setGpsCount(int m_nGpsCount) {
        this.m_nGpsCount = m_nGpsCount;
    }

    public void setSmrVersion(String mSmrVersion) {
        this.mSmrVersion = mSmrVersion;
    }
}
