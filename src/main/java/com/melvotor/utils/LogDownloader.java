/*
 * Asks a server for a JSON array of log file names, then downloads each named file that does not
 * yet exist under the local storage root. The base URL comes from the melvotor.server system
 * property. The list request runs through RequestEngine, and the per-file work all happens inside
 * its success callback. In that callback each download is made and written to disk one after
 * another. DownloadListener gets onFailure for a failed request, an empty body or bad JSON,
 * onFileDownloaded after each download that returns a non-empty result, and onComplete once at the
 * end of the loop.
 */
package com.melvotor.utils;

import android.text.TextUtils;

import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.Normalizer;

import org.json.JSONArray;
import org.json.JSONException;

public class LogDownloader {

    /**
     * Neither constructor stores anything; requestLogList keeps all of its state in local
     * variables.
     */
    public LogDownloader(){

    }

    public LogDownloader(int i){

    }

    /**
     * 원격 서버와 통신하여 파일 다운로드에 대한 결과를 넘겨줌.
     */
    public interface DownloadListener {
        /**
         * 목록의 모든 파일 처리가 끝났을 때
         * @param success : true if every listed file already existed locally, false if any file was missing
         */
        void onComplete(boolean success);

        /**
         * 다운로드 완료된 경우
         * @param fileName : The name of downloaded
         * @param progress : The current number of downloaded files
         * @param total : The total number of files for download
         */
        void onFileDownloaded(String fileName, int progress, int total);

        /**
         * 다운로드 실패된 경우
         * @param code : The failure code
         * @param description : The message of failure
         */
        void onFailure(int code, String description);
    }

    /**
     * 다운로드 가능한 로그파일을 요청하고 없는 파일에 대해서는 다운로드를 진행함.
     * @param listener
     */
    public void requestLogList(final DownloadListener listener){

        // The list request carries only a URL; headers and method are left to the engine's
        // defaults.
        HttpRequestParams logListRequestParams = new HttpRequestParams();

        try {
            // If the melvotor.server property is unset, a built-in default base URL is used
            // instead.
            logListRequestParams.setURL(new URL(System.getProperty("melvotor.server", "http://203.0.113.10") + "/sdteam/loglist.php"));

            RequestEngine<String> request = new RequestEngine<>();
            request.requestForString(logListRequestParams, new RequestProcessListener<String>(){
                @Override
                public void successCommand(String response) {

                    // An empty body ends the run with code -1, and onComplete is never called.
                    if(TextUtils.isEmpty(response)){
                        if(listener != null){
                            listener.onFailure(-1, "결과 데이터가 없음.");
                        }
                        return;
                    }

                    // A trailing separator is added so that plain concatenation gives a path
                    // inside the root, e.g. "/data/air" becomes "/data/air/" and then
                    // "/data/air/a.log".
                    String saveRoot = PathUtils.getStoragePath( PrefKeys.StoragePathKey.AIR_ROOT.getValue() );
                    if( !File.separator.equalsIgnoreCase( saveRoot.substring(saveRoot.length() - 1,
                            saveRoot.length()) )){
                        saveRoot = saveRoot + File.separator;
                    }

                    JSONArray responseArray = null;
                    try {
                        responseArray = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When parsing fails, responseArray stays null and the run ends with code -2,
                    // without calling onComplete.
                    if(responseArray == null){
                        if(listener != null){
                            listener.onFailure(-2, "JSon 파싱 실패.");
                        }
                        return;
                    }

                    // Starts true. It is cleared for any entry that fails the path check or the
                    // encoding, and for every file that was missing, even when its download works.
                    // Empty names and unreadable entries are skipped and leave it unchanged.
                    boolean isAllSuccess = true;
                    for(int i = 0; i < responseArray.length(); i++){
                        String fileName = null;
                        try {
                            fileName = responseArray.getString(i);
                            if(TextUtils.isEmpty(fileName)){
                                continue;
                            }

                            // NFD로 정규화된 파일명은 NFC로 변환함.
                            if(Normalizer.isNormalized(fileName, Normalizer.Form.NFD)){
                                // A decomposed name is switched to its composed form. The exists
                                // check and the saved file then both use the NFC spelling.
                                fileName = Normalizer.normalize(fileName, Normalizer.Form.NFC);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            continue;
                        }

                        File file = new File(String.format("%s%s", saveRoot, fileName));
                        // The canonical path check rejects names such as "../x" that would resolve
                        // outside the root.
                        if(!isInsideDirectory(saveRoot, file)){
                            isAllSuccess = false;
                            continue;
                        }
                        if(!file.exists()){

                            String encoded = null;
                            try {
                                // URLEncoder applies form encoding and turns spaces into "+".
                                // Changing them to %20 makes a valid path segment, so "a b.log"
                                // becomes "a%20b.log". A literal "+" is already encoded as %2B, so
                                // only spaces are affected.
                                encoded = URLEncoder.encode(fileName, "UTF-8");
                                encoded = encoded.replace("+", "%20");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                isAllSuccess = false;
                                continue;
                            }

                            RouteApiRequest downloadFileRequest = null;
                            try {
                                // Each file gets its own request. Headers are cleared first, and
                                // then a GET with a gzip/deflate Accept-Encoding header is set up.
                                downloadFileRequest = new RouteApiRequest(String.format("%s%s", System.getProperty("melvotor.server", "http://203.0.113.10") + "/sdteam/log/", encoded));
                                downloadFileRequest.clearHeader();
                                downloadFileRequest.setMethodType("GET");
                                downloadFileRequest.addHeader("Accept-Encoding", "gzip, deflate");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                isAllSuccess = false;
                                continue;
                            }

                            RequestEngine<byte[]> downloadRequest = new RequestEngine<byte[]>();

                            // The file is written under the unencoded name. A non-empty returned
                            // string is taken as a successful download.
                            String result = downloadRequest.requestForByteSyncAndWriteFile(
                                    downloadFileRequest,
                                    String.format("%s%s", saveRoot, fileName),
                                    null);

                            isAllSuccess = false;

                            if(!TextUtils.isEmpty(result)){
                                if(listener != null){
                                    // progress is the entry's position in the server list, not a
                                    // count of downloads. If only the third of five entries was
                                    // missing, this reports 3 of 5.
                                    listener.onFileDownloaded(fileName, i + 1, responseArray.length());
                                }
                            }
                        }
                    }

                    if(listener != null){
                        listener.onComplete(isAllSuccess);
                    }
                }

                @Override
                public void failedCommand(int i, String s) {
                    // The engine's failure code and message are passed through unchanged.
                    if(listener != null){
                        listener.onFailure(i, s);
                    }
                }
            });
        } catch (MalformedURLException e) {
            // A malformed base URL is only printed, so the listener gets no callback at all.
            e.printStackTrace();
        }
    }

    /**
     * Both paths are made canonical, and the root gets a trailing separator, so a sibling such as
     * "/root2/x" does not match root "/root". Any IOException is treated as outside.
     */
    private static boolean isInsideDirectory(String root, File file) {
        try {
            String base = new File(root).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
