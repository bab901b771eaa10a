/*
 * Uploads a binary one-second GPS log as multipart/form-data. LogAdapter sets the data bytes,
 * their length and the metadata through the setters. makeParamToByte then writes them as form
 * parts: the file itself, the route flag, the GPS count, the distance and, when present, a version
 * string. makeParam returns null, and the body comes from makeParamToByte.
 */
package com.melvotor.adapter.log;

import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttpByte;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class OneSecondLogRequest extends ApiRequest implements IParamHttpByte {

	private byte[] m_arrData;
	private int m_nLen;
	private String m_strTimeStamp;
	private boolean m_bExistRoute;
	private float 	m_fDisplacement;
	private int 	m_nGpsCount;
	private String mSmrVersion;

	public OneSecondLogRequest() {
		this(ApiUrl.APP_AIR_UPLOAD_ONESECOND_LOG, "POST");
	}
	public OneSecondLogRequest(String path) {
		this(path, "POST");
	}
	public OneSecondLogRequest(String path, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), 
				ServerSelector.getInstance().getSvrURL(),
				path,
				ServerSelector.getInstance().getSvrPort(), 
				method);
	}
	public OneSecondLogRequest(String pro, String url, String path, int port, String method) {
		super(pro, url, path, port, method);
		// Declares the boundary once for the whole request. Every delimiter written in
		// makeParamToByte is two hyphens plus this boundary, so the two strings must change
		// together.
		addHeader("Content-Type", "multipart/form-data; boundary=---------------------------7d115d2a20060c");
	}

	@Override
	public void clear() {
		super.clear();
	}

	public byte[] getData() {
		return m_arrData;
	}

	public int getDataLenth() {
		return m_nLen;
	}

	public float getDisplacement()
	{
		return m_fDisplacement;
	}

	public int getGpsCount() {
		return m_nGpsCount;
	}

	public String getTimeStamp() {
		return m_strTimeStamp;
	}

	public boolean isExistRoute() {
		return m_bExistRoute;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}

	@Override
	public String makeParam() {
		return null;
	}

	@Override
	public byte[] makeParamToByte() {
		// The file name is built from the timestamp, so setTimeStamp must be called first; a null
		// timestamp yields a name starting with "null".
		String strFileName = m_strTimeStamp + "_onesecondGPS.adl";
		// For example, a present route, 60 GPS fixes and a displacement of 12.5f become "1", "60"
		// and "12.5".
		String strExistRoute = m_bExistRoute ? "1" : "0";
		String nDisplacement = String.valueOf(m_fDisplacement);
		String strGpsCount = String.valueOf(m_nGpsCount);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);

		byte[] data = null;
		try {
			// -----------------------------7d115d2a20060c

			dos.writeBytes("\r\n");
			dos.writeBytes("-----------------------------7d115d2a20060c");
			dos.writeBytes("\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"data\"; filename=\""
					+ strFileName		+ "\"");
			dos.writeBytes("\r\n");
			dos.writeBytes("Content-Type: application/octet-stream");
			dos.writeBytes("\r\n");
			dos.writeBytes("\r\n");
			// Writes just the first m_nLen bytes. A null array, or an m_nLen larger than the
			// array, throws here, and that is not caught because only IOException is handled.
			dos.write(m_arrData, 0, m_nLen);
			// -----------------------------7d115d2a20060c
			dos.writeBytes("\r\n-----------------------------7d115d2a20060c\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"rtopt\"\r\n");
			dos.writeBytes("\r\n");
			dos.writeBytes(strExistRoute);
			// -----------------------------7d115d2a20060c
			dos.writeBytes("\r\n-----------------------------7d115d2a20060c\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"sec\"\r\n");
			dos.writeBytes("\r\n");
			dos.writeBytes(strGpsCount);
			// -----------------------------7d115d2a20060c
			dos.writeBytes("\r\n-----------------------------7d115d2a20060c\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"dist\"\r\n");
			dos.writeBytes("\r\n");
			dos.writeBytes(nDisplacement);
			// -----------------------------7d115d2a20060c
			if(mSmrVersion != null && mSmrVersion.length() > 0) {
				dos.writeBytes("\r\n-----------------------------7d115d2a20060c\r\n");
				dos.writeBytes("Content-Disposition: form-data; name=\"mrVersion\"\r\n");
				dos.writeBytes("\r\n");
				dos.writeBytes(mSmrVersion);
			}
			// -----------------------------7d115d2a20060c--
			dos.writeBytes("\r\n-----------------------------7d115d2a20060c--");
			dos.writeBytes("\r\n");

			data = bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null only if writing threw an IOException.
		return data;
	}

	public void setData(byte[] arrData) {
		m_arrData= arrData;
	}

	public void setDataLenth(int nLen) {
		m_nLen	= nLen;
	}

	public void setDisplacement(float nDisplacement)
	{
		m_fDisplacement = nDisplacement;
	}

	public void setExistRoute(boolean bExistRoute) {
		m_bExistRoute	= bExistRoute;
	}

	public void setGpsCount(int nGpsCount) {
		m_nGpsCount	= nGpsCount;
	}
	public void setSmrVersion(String smrVersion)
	{
		mSmrVersion = smrVersion;
	}

	public void setTimeStamp(String strTimeStamp) {
		m_strTimeStamp	= strTimeStamp;
	}

}
