/*
 * Fetches an XML list of downloadable data sets and turns each file element into a ResDataSetInfo.
 * request checks the listener, the URL and the network, reporting each failure through
 * failedCommand, then sends a byte request to a DataSetRequestListener built with this adapter.
 * The static helpers take the adapter as an argument and give outside code access to parsing,
 * filling and the private list and listener. fillDataSetList rebuilds dataSetList and the set of
 * file names, and the size and name queries read these afterwards.
 */
package com.melvotor.download;

import android.text.TextUtils;

import com.melvotor.adapter.route.ReqFile;
import com.melvotor.download.data.ResDataSetInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.DeviceUtil;
import com.pritabex.melvotor.CommonDef;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import unnamed.DataSetRequestListener;

public class DataSetAdapter{

	/**
	 * Null until request is called; request returns without reporting anything when given a null
	 * listener.
	 */
	private RequestProcessListener<ArrayList<ResDataSetInfo>> requestListener;
	
	/**
	 * Null until a response with at least one file element has been filled in;
	 * getArrFrameDownloadDataSet returns the list itself.
	 */
	private ArrayList<ResDataSetInfo> dataSetList;
	
	/**
	 * File names taken from dataSetList, with duplicates and empty names left out; null until the
	 * first successful fill.
	 */
	private HashSet nameSet;
	
	/**
	 * Matched exactly, case included, against each file element's attribute names in
	 * fillDataSetList.
	 */
	private final String idKey = "ID";
	private final String displayNameKey = "DisplayName";
	private final String displaySubNameKey = "DisplaySubName";
	private final String versionKey = "Version";
	private final String makeVerKey = "MakeVer";
	private final String versionPathKey = "VersionPath";
	private final String fileNameKey = "FileName";
	private final String filePathKey = "FilePath";
	private final String fileSizeKey = "FileSize";
	private final String extractPathKey = "ExtractPath";
	private final String installSizeKey = "InstallSize";
	private final String userCheckKey = "UserCheck";
	private final String defaultKey = "Default";
	private final String singleSelKey = "SingleSel";

	public static RequestProcessListener getRequestListener(DataSetAdapter dataSetAdapter) {
		return dataSetAdapter.requestListener;
	}

	/**
	 * The adapter argument is not read; the result is the parsed document, or null when parsing
	 * fails.
	 */
	public static Document parseResponse(DataSetAdapter dataSetAdapter, byte[] body) {
		return parseXml(body);
	}

	public static ArrayList getDataSetList(DataSetAdapter dataSetAdapter) {
		return dataSetAdapter.dataSetList;
	}

	public ArrayList<ResDataSetInfo> getArrFrameDownloadDataSet() {
		return dataSetList;
	}
	
	public DataSetAdapter() {
		requestListener = null;
		dataSetList = null;
	}

	/**
	 * Each failure is reported to the listener and ends the call; the network request is sent only
	 * when the URL is non-empty and a network is available.
	 */
	public void request(String dataSetURL,RequestProcessListener<ArrayList<ResDataSetInfo>> listener) {
		this.requestListener = listener;
		if(this.requestListener == null)
			return;
		
		if(TextUtils.isEmpty(dataSetURL)) {
			requestListener.failedCommand(DownStatus.ERROR_CODE.FrameInitDown.VALUE(),
											"DATASETURL is null");
			return;
		}

		if (!CommonDef.IsNetworkAvailable()) {
			requestListener.failedCommand(DownStatus.ERROR_CODE.NETWORK.VALUE(),
                    "network connection fail");
			return;
		}

		try {
			ReqFile reqFile = new ReqFile(dataSetURL);
			// Lets the server send a gzip or deflate compressed body.
			reqFile.addHeader("Accept-Encoding", "gzip, deflate");
			RequestEngine<byte[]> request = new RequestEngine<byte[]>();
			DataSetRequestListener rquestEventListener = new DataSetRequestListener(this);
			request.requestForByte(reqFile, rquestEventListener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			requestListener.failedCommand(DownStatus.ERROR_CODE.FrameInitDown.VALUE(),
											"DATASETURL is malformed");
		}

	}
	
	/**
	 * Prints the exception and returns null when the body cannot be read or is not well-formed
	 * XML.
	 */
	private static Document parseXml(byte[] body) {
		
		ByteArrayInputStream byteInputStream = new ByteArrayInputStream(body);
		
		Document document = null;
		
		InputSource sourceFile = new InputSource(byteInputStream);
		
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			// Makes the parser reject any document that carries a DOCTYPE declaration; a parser
			// without this feature throws here, and the exception is ignored so parsing still goes
			// ahead.
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// parser does not support this feature
		}
		// Entity references are kept as nodes instead of being replaced by their text.
		documentBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = null;

		try {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			document = documentBuilder.parse(sourceFile);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return document;
	}

	/**
	 * Requires dataSetList to be non-null; an empty list gives an empty set.
	 */
	private void buildNameSet() {
		nameSet = new HashSet();
		int size = dataSetList.size();
		if(size <= 0) return;
		for(int i=0; i<size; i++) {
			ResDataSetInfo dataSet = dataSetList.get(i);
			if(dataSet!= null){
				String fileName = dataSet.getFileName();
				if(!TextUtils.isEmpty(fileName))
					nameSet.add(fileName);
			}
		}
	}
	
	/**
	 * Returns true when size fits the free internal space DeviceUtil reports; a size exactly equal
	 * to that space counts as fitting.
	 */
	public boolean checkMememorySize(long size) {
		return size <= DeviceUtil.getServiceableInternalMemorySize();
	}
	
	/**
	 * Sums the InstallSize of every entry and skips any entry whose value is missing or not a
	 * whole number; for example, "100", "abc" and "250" give 350. Returns 0 before a list has been
	 * filled.
	 */
	public int makeDataSetInstallSize() {

		int allSize = 0;
		
		if(dataSetList == null || dataSetList.size() <= 0)
			return 0;
		
		Iterator iter = dataSetList.iterator();
		
		if(iter == null)
			return 0;
		
		while (iter.hasNext()) {
			ResDataSetInfo dataSet = (ResDataSetInfo) iter.next();
			if(dataSet!= null){
				try {
					allSize += Integer.valueOf(dataSet.getInstallSize()).intValue();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return allSize;
	}
	
	public HashSet getNameSet() {return nameSet;}
	
	/**
	 * A fresh list is made only when the document has at least one file element, so a response
	 * with none keeps the earlier list and returns false. Each element becomes one entry,
	 * attributes with unknown names are ignored, and fields without an attribute are left unset.
	 */
	public static boolean fillDataSetList(DataSetAdapter dataSetAdapter, Document document) {
		NodeList nodeList = document.getElementsByTagName("file");
		NamedNodeMap clsNamedNodeMap = null;
		if (nodeList != null && nodeList.getLength() > 0) {
			dataSetAdapter.dataSetList = new ArrayList<ResDataSetInfo>();

			for (int i = 0; i < nodeList.getLength(); i++) {
				nodeList.item(i);

				// Nodes returned by getElementsByTagName are elements, so this cast holds.
				clsNamedNodeMap = ((Element) nodeList.item(i)).getAttributes();

				ResDataSetInfo dataSet = new ResDataSetInfo();

				for (int j = 0; j < clsNamedNodeMap.getLength(); j++) {

					String nodeName = clsNamedNodeMap.item(j).getNodeName();
					String nodeValue = clsNamedNodeMap.item(j).getNodeValue();

					if (nodeName.equals(dataSetAdapter.idKey)) {
						dataSet.setId(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.displayNameKey)) {
						dataSet.setDisplayName(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.displaySubNameKey)) {
						dataSet.setDisplaySubName(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.versionKey)) {
						dataSet.setVersion(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.makeVerKey)) {
						dataSet.setMakeVer(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.versionPathKey)) {
						dataSet.setVersionPath(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.fileNameKey)) {
						dataSet.setFileName(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.filePathKey)) {
						dataSet.setFilePath(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.fileSizeKey)) {
						dataSet.setFileSize(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.extractPathKey)) {
						dataSet.setExtractPath(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.installSizeKey)) {
						dataSet.setInstallSize(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.userCheckKey)) {
						dataSet.setUserCheck(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.defaultKey)) {
						dataSet.setDefault(nodeValue);
					} else if (nodeName.equals(dataSetAdapter.singleSelKey)) {
						dataSet.setSingleSel(nodeValue);
					}
				}

				dataSetAdapter.dataSetList.add(dataSet);
			}
			// Rebuilt after all entries are added, so the name set matches the new list.
			dataSetAdapter.buildNameSet();
			return true;
		}
		return false;
	}

}
