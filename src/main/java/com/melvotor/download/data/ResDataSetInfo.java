/*
 * Plain holder for one data-set entry as the server describes it: names, file and install sizes,
 * version, extraction and file paths, checksums and flags. Every value is a string and stays null
 * until its setter runs.
 */
package com.melvotor.download.data;

import com.pritabex.melvotor.NaviObj;

public class ResDataSetInfo implements NaviObj{
	
	private String id = null;
	/**
	 * Sizes are kept as text, so callers must parse them before doing any arithmetic and must
	 * handle null when a size is unset.
	 */
	private String fileSize = null;
	private String fileName = null;
	private String displaySubName = null;
	private String makeVer = null;
	/**
	 * Paths are stored exactly as given; nothing here joins them to a base folder or normalizes
	 * separators.
	 */
	private String extractPath = null;
	private String versionPath = null;
	private String filePath = null;
	private String displayName = null;
	private String version = null;
	private String installSize = null;
	private String userCheck = null;
	private String strDefault = null;
	private String singleSel = null;
	private String patch = null;
	private String mD5checksum = null;
	private String splited = null;
	private String lastSplited = null;
	private String oldVerMD5checksum = null;
	
	/**
	 * Sets each field to null again, matching the initializers, so a new instance carries no
	 * values until the setters run.
	 */
	public ResDataSetInfo() {
		
		id = null;
		fileSize = null;
		fileName = null;
		displaySubName = null;
		makeVer = null;
		extractPath = null;
		versionPath = null;
		filePath = null;
		displayName = null;
		version = null;
		installSize = null;
		userCheck = null;
		strDefault = null;
		singleSel = null;
		patch = null;
		mD5checksum = null;
		splited = null;
		lastSplited = null;
		oldVerMD5checksum = null;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setDisplaySubName(String displaySubName) {
		this.displaySubName = displaySubName;
	}

	public void setMakeVer(String makeVer) {
		this.makeVer = makeVer;
	}

	public String getExtractPath() {
		return extractPath;
	}

	public void setExtractPath(String extractPath) {
		this.extractPath = extractPath;
	}

	public String getVersionPath() {
		return versionPath;
	}

	public void setVersionPath(String versionPath) {
		this.versionPath = versionPath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setInstallSize(String installSize) {
		this.installSize = installSize;
	}

	public String getInstallSize() {
		return installSize;
	}

	public void setUserCheck(String userCheck) {
		this.userCheck = userCheck;
	}

	/**
	 * Writes strDefault; the field cannot be named default because that is a Java keyword.
	 */
	public void setDefault(String strDefault) {
		this.strDefault = strDefault;
	}

	public void setSingleSel(String singleSel) {
		this.singleSel = singleSel;
	}
}
