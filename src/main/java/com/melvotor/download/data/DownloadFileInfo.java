/*
 * Holds the text properties of one downloadable file, such as name, paths, sizes, version and
 * selection flags. Every field starts null and is filled through setters. Only the extract path,
 * file name, file path, file size, install size and version path can be read back.
 */
package com.melvotor.download.data;

import com.pritabex.melvotor.Marker;

public class DownloadFileInfo implements Marker {
	private String id = null;
	/**
	 * Sizes are kept as strings, so callers must parse them and handle null before using them as
	 * numbers.
	 */
	private String fileSize = null;
	private String fileName = null;
	private String displayName=null;
	private String displaySubName=null;
	private String makeVer=null;
	private String extractPath=null;
	private String versionPath=null;
	private String filePath=null;
	private String version=null;
	private String installSize=null;
	private String userCheck=null;
	private String strDefault=null;
	private String singleSel=null;
	private String patch = null;
	private String mD5checksum = null;
	private String splited = null;
	private String lastSplited = null;
	private String oldVerMD5checksum = null;

	public String getExtractPath() {
		return this.extractPath;
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public String getFilePath() {
		return this.filePath;
	}
	
	/**
	 * Returns the size text exactly as it was set, or null if setFileSize was never called.
	 */
	public String getFileSize() {
		return this.fileSize;
	}
	
	public String getInstallSize() {
		return this.installSize;
	}
	
	public String getVersionPath() {
		return this.versionPath;
	}
	
	
	/**
	 * Stores into strDefault, which has no getter.
	 */
	public void setDefault(String strDefault)
	{
		this.strDefault = strDefault;
	}
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	public void setDisplaySubName(String displaySubName)
	{
		this.displaySubName = displaySubName;
	}
	
	public void setExtractPath(String extractPath)
	{
		this.extractPath = extractPath;
	}
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
	
	public void setFileSize(String fileSize)
	{
		this.fileSize = fileSize;
	}

	public void setId(String id)
	{
		this.id = id;
	}
	
	public void setInstallSize(String installSize)
	{
		this.installSize = installSize;
	}
	
	public void setMakeVer(String makeVer)
	{
		this.makeVer = makeVer;
	}
	
	public void setSingleSel(String singleSel)
	{
		this.singleSel = singleSel;
	}
	
	public void setUserCheck(String userCheck)
	{
		this.userCheck = userCheck;
	}
	
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	public void setVersionPath(String versionPath)
	{
		this.versionPath = versionPath;
	}
}
