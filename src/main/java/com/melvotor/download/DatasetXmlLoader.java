/*
 * Fetches a dataset XML from a URL and turns each file element into a DownloadFileInfo for the
 * caller. requestFileList checks the URL and the network, sends the request through RequestEngine,
 * and on a response runs parseDocument and then parseFiles, which fills fileList and then rebuilds
 * fileNameSet from it. Results and failures go to the listener held in a field, so getFileList,
 * getFileNames and getTotalInstallSize only see data after a successful parse. Checks before the
 * request report ErrorCode values, parse failures report -107, and transport failures pass their
 * own code through unchanged.
 */
package com.melvotor.download;

import android.text.TextUtils;

import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.download.DownloadResultCodes.ErrorCode;
import com.melvotor.download.data.DownloadFileInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.pritabex.melvotor.InaviUtils;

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

public class DatasetXmlLoader {
    /**
     * Attribute names are compared with equals in parseFiles, so they must match the XML exactly,
     * case included; any other attribute is ignored.
     */
    public final String idAttr = "ID";
    public final String displayNameAttr = "DisplayName";
    public final String displaySubNameAttr = "DisplaySubName";
    public final String versionAttr = "Version";
    public final String makeVerAttr = "MakeVer";
    public final String versionPathAttr = "VersionPath";
    public final String fileNameAttr = "FileName";
    public final String filePathAttr = "FilePath";
    public final String fileSizeAttr = "FileSize";
    public final String extractPathAttr = "ExtractPath";
    public final String installSizeAttr = "InstallSize";
    public final String userCheckAttr = "UserCheck";
    public final String defaultAttr = "Default";
    public final String singleSelAttr = "SingleSel";
    /**
     * Set on every requestFileList call, even a null one; the response callbacks read this field
     * rather than the parameter, so a second request made before the first answers sends both
     * results to the newer listener.
     */
    public RequestProcessListener<ArrayList<DownloadFileInfo>> listener = null;

    /**
     * Stays null until parseFiles finds at least one file element; a later successful parse
     * replaces the whole list.
     */
    public ArrayList<DownloadFileInfo> fileList = null;
    /**
     * Null until buildFileNameSet runs, which parseFiles does after each successful parse.
     */
    public HashSet fileNameSet;

    public DatasetXmlLoader() {
    }

    /**
     * True when requiredSize is at most the free data space FileUtil reports, e.g. 100 required
     * with 500 free gives true and 600 required gives false.
     */
    public boolean isExpired(long requiredSize) {
        return requiredSize <= FileUtil.getDataAvailableSize();
    }

    public ArrayList<DownloadFileInfo> getFileList() {
        return fileList;
    }

    public HashSet getFileNames() {
        return fileNameSet;
    }

    /**
     * Sums InstallSize strings parsed as int; null entries are skipped and a value that fails to
     * parse is logged and left out, e.g. "10", "x", "5" gives 15. An unset or empty list gives 0.
     */
    public int getTotalInstallSize() {
        int iTotalSize = 0;
        if (fileList != null && fileList.size() > 0) {
            DownloadFileInfo dFileInfo = null;
            Iterator itr = fileList.iterator();
            if (itr == null) return iTotalSize;
            while (itr.hasNext()) {
                dFileInfo = (DownloadFileInfo) itr.next();
                if (dFileInfo == null)
                    continue;
                try {
                    int iInstallSize = Integer.valueOf(dFileInfo.getInstallSize());
                    iTotalSize += iInstallSize;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return iTotalSize;
    }

    /**
     * Needs fileList to be non-null, since size() is called on it directly; the set is rebuilt
     * from scratch, null entries and empty names are skipped, and duplicate names collapse to one.
     */
    public final void buildFileNameSet() {
        fileNameSet = new HashSet<String>();
        DownloadFileInfo dFileInfo = null;
        int count = fileList.size();
        if (count < 1) return;
        for (int i = 0; i < count; i++) {
            dFileInfo = fileList.get(i);
            if (dFileInfo == null) continue;
            String fileName = dFileInfo.getFileName();
            if (TextUtils.isEmpty(fileName))
                continue;
            fileNameSet.add(fileName);
        }
    }

    public final boolean parseFiles(Document document) {
        // With no file elements this returns false and leaves fileList and fileNameSet as they
        // were from any earlier parse.
        NodeList nodeList = document.getElementsByTagName("file");
        if (nodeList == null || nodeList.getLength() <= 0) {
            return false;
        }
        fileList = new ArrayList<DownloadFileInfo>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            nodeList.item(i);
            // getElementsByTagName only returns elements, so the cast holds for each item.
            NamedNodeMap attrs = ((Element) nodeList.item(i)).getAttributes();
            // One DownloadFileInfo per file element, added even when it carries none of the known
            // attributes; setters for absent attributes are simply not called.
            DownloadFileInfo file = new DownloadFileInfo();
            for (int j = 0; j < attrs.getLength(); j++) {
                String nodeName = attrs.item(j).getNodeName();
                String nodeValue = attrs.item(j).getNodeValue();
                if (nodeName.equals(idAttr)) {
                    file.setId(nodeValue);
                } else if (nodeName.equals(displayNameAttr)) {
                    file.setDisplayName(nodeValue);
                } else if (nodeName.equals(displaySubNameAttr)) {
                    file.setDisplaySubName(nodeValue);
                } else if (nodeName.equals(versionAttr)) {
                    file.setVersion(nodeValue);
                } else if (nodeName.equals(makeVerAttr)) {
                    file.setMakeVer(nodeValue);
                } else if (nodeName.equals(versionPathAttr)) {
                    file.setVersionPath(nodeValue);
                } else if (nodeName.equals(fileNameAttr)) {
                    file.setFileName(nodeValue);
                } else if (nodeName.equals(filePathAttr)) {
                    file.setFilePath(nodeValue);
                } else if (nodeName.equals(fileSizeAttr)) {
                    file.setFileSize(nodeValue);
                } else if (nodeName.equals(extractPathAttr)) {
                    file.setExtractPath(nodeValue);
                } else if (nodeName.equals(installSizeAttr)) {
                    file.setInstallSize(nodeValue);
                } else if (nodeName.equals(userCheckAttr)) {
                    file.setUserCheck(nodeValue);
                } else if (nodeName.equals(defaultAttr)) {
                    file.setDefault(nodeValue);
                } else if (nodeName.equals(singleSelAttr)) {
                    file.setSingleSel(nodeValue);
                }
            }
            fileList.add(file);
        }
        // Rebuilt here so the name set always matches the list just parsed.
        buildFileNameSet();
        return true;
    }

    /**
     * Any configuration, SAX or I/O failure is logged and gives null, so callers must check the
     * result; malformed XML surfaces as null here, not as an exception.
     */
    public final Document parseDocument(byte[] data) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        InputSource inputSource = new InputSource(inputStream);
        Document document = null;
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // entity references are not expanded
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            document = documentBuilder.parse(inputSource);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        } catch (SAXException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return document;
    }

    public void requestFileList(String dataset, final RequestProcessListener<ArrayList<DownloadFileInfo>> listener) {
        this.listener = listener;

        // The listener has already been stored, but with null there is nobody to report to, so
        // nothing is requested.
        if (listener == null) {
            return;
        }

        // An empty or null URL reports FrameInitDown (98) without any network call.
        if (TextUtils.isEmpty(dataset)) {
            this.listener.failedCommand(ErrorCode.FrameInitDown.getCode(), "DATASETURL is null");
            return;
        }

        // No connection reports NETWORK (99) before the request is built.
        if (!InaviUtils.isNetworkConnected()) {
            this.listener.failedCommand(ErrorCode.NETWORK.getCode(), "network connection fail");
            return;
        }

        try {
            RouteApiRequest request = new RouteApiRequest(dataset);
            // Only compression is declared here; unlike ByteDownloader no Referer header is sent.
            request.addHeader("Accept-Encoding", "gzip, deflate");
            new RequestEngine().requestForByte(request, new RequestProcessListener<byte[]>() {
                @Override
                public void successCommand(byte[] data) {
                    // Empty bodies, unparsable XML and XML without file elements all end with the
                    // same code -107 and the same fixed message, so the listener cannot tell them
                    // apart.
                    if (data == null || data.length == 0) {
                        DatasetXmlLoader.this.listener.failedCommand(-107, "초기다운로드 준비에 실패하였습니다.");
                        return;
                    }

                    Document document = parseDocument(data);
                    if (document == null) {
                        DatasetXmlLoader.this.listener.failedCommand(-107, "초기다운로드 준비에 실패하였습니다.");
                        return;
                    }

                    if (!parseFiles(document)) {
                        DatasetXmlLoader.this.listener.failedCommand(-107, "초기다운로드 준비에 실패하였습니다.");
                        return;
                    }

                    if (fileList == null) {
                        DatasetXmlLoader.this.listener.failedCommand(-107, "초기다운로드 준비에 실패하였습니다.");
                        return;
                    }

                    // The listener receives the field itself, so later parses by this loader
                    // replace what it sees through getFileList but not the list object already
                    // handed over.
                    DatasetXmlLoader.this.listener.successCommand(fileList);
                }

                @Override
                public void failedCommand(int code, String comment) {
                    // Transport failures are forwarded with the engine's own code and text,
                    // unchanged.
                    DatasetXmlLoader.this.listener.failedCommand(code, comment);
                }
            });
        } catch (MalformedURLException ex) {
            // A malformed URL is logged and reported to the listener like an empty URL.
            ex.printStackTrace();
            this.listener.failedCommand(ErrorCode.FrameInitDown.getCode(), "DATASETURL is malformed");
        }
    }

}
