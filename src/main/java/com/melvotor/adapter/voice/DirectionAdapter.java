/*
 * Downloads guidance voice clips from a server, stores them as files and indexes them by voice id
 * in a bounded in-memory cache. DownloadDirectionInfo fetches a clip's metadata. requestVoiceFile
 * then fetches the bytes from the returned data URL, and its callback writes the file and caches a
 * DirectionItem. getGuideDirection turns a cached file into a PlayItem, and getLoadCacheFile
 * rebuilds the cache from files already on disk. Three shared collections carry state between
 * these steps: the cache, ids reported missing, and ids with a request pending.
 */
package com.melvotor.adapter.voice;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.melvotor.adapter.route.ReqFile;
import com.melvotor.databuilder.voice.PlayItem;
import com.melvotor.network.module.IHttpResponse;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.LimitedLinkedHashMap;
import com.melvotor.utils.FileUtils;
import com.melvotor.utils.NaviFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

/**
 * 유도 음성 다운로드 및 관리
 */
public class DirectionAdapter {
    /**
     * Wrapped as a synchronized map so the network callbacks and callers can share it; the limit
     * passed is DIR_MAX_ENTRY (200).
     */
    private Map<String, DirectionItem> cache = null;
    /**
     * Ids for which the metadata request returned no item; getGuideDirection returns null for them
     * and isCache counts them as handled.
     */
    private HashSet<String> notExistSet = null;
    /**
     * Ids whose metadata or file request is still pending, so a repeat call for the same id does
     * not start a second download.
     */
    private HashSet<String> requestedSet = new HashSet<>();
    private String directory = null;

    public DirectionAdapter(String directory, Context context) {
        if (cache == null) {
            cache = Collections.synchronizedMap(
                    new LimitedLinkedHashMap<String, DirectionItem>(VoiceDef.DIR_MAX_ENTRY));
        }
        if (notExistSet == null) {
            notExistSet = new HashSet<String>();
        }

        this.directory = directory;
    }

    /**
     * Returns null for ids marked missing, ids not cached, items without a file path, or a failed
     * read; otherwise the whole file becomes the clip data.
     */
    public PlayItem getGuideDirection(String id) {
        if (notExistSet.contains(id)) {
            return null;
        }

        if (!cache.containsKey(id)) {
            return null;
        } else {
            DirectionItem item = cache.get(id);
            // A null play time counts as 0, which is what items rebuilt from disk carry; a
            // non-numeric value throws NumberFormatException, which the IOException handler below
            // does not catch.
            int playTime = Integer.parseInt(item.getPlaytime() == null ? "0" : item.getPlaytime());
            String filePath = item.getFilePath();

            if (filePath == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(filePath)) {
                int length = in.available();
                byte[] pDat = new byte[length];
                in.read(pDat, 0, pDat.length);

                PlayItem playitem = new PlayItem();
                playitem.setType(VoiceDef.VOICETYPE_DIR);
                playitem.setId(item.getVid());
                playitem.setPlayTime(playTime);
                playitem.setFileName(filePath);
                playitem.setData(pDat);
                return playitem;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Deletes every entry of the directory whose name contains "ogg", the ".ogg" clip folder
     * included; the in-memory cache is left as it is.
     */
    public void deleteCache(String directory) {
        ArrayList<String> list = VoiceDef.getDirCacheFolderList(directory);
        for (String fileName : list) {
            NaviFileUtil.DeleteDir(fileName);
        }
    }

    public boolean existValidDirection(String id) {
        if (cache == null)
            return false;
        if (cache.size() <= 0)
            return false;

        return cache.containsKey(id);
    }

    /**
     * True when the id is either known to be missing or already cached, so the caller can tell
     * that no download is needed.
     */
    public boolean isCache(String id) {
        if (!isNotExistData(id)) {
            if (cache == null)
                return false;
            if (cache.size() <= 0)
                return false;
            return cache.containsKey(id);
        } else {
            return true;
        }
    }

    public boolean isNotExistData(String id) {
        if (notExistSet == null)
            return false;
        if (notExistSet.size() <= 0)
            return false;
        return notExistSet.contains(id);
    }

    /**
     * The id is marked pending before the request is sent, so any later call for it returns at
     * once until a callback releases it.
     */
    public void DownloadDirectionInfo(String id, int type) {
        if (requestedSet.contains(id)) {
            return;
        }
        ReqDirectionVoice req = new ReqDirectionVoice();
        req.setVid(id);
        req.setType(String.valueOf(type));
        final String final_id = id;
        requestedSet.add(final_id);
        new RequestEngine<ResDirectionVoice>().requestForString(req
                , new IHttpResponse<ResDirectionVoice>() {

                    @Override
                    public void onResponse(ResDirectionVoice item) {
                        if (item != null) {
                            // If the clip request could not be started, the id is released so a
                            // later call can retry; if it started, the id stays pending until the
                            // file callback.
                            if (!requestVoiceFile(final_id, item, type)) {
                                requestedSet.remove(final_id);
                            }
                        } else {
                            notExistSet.add(final_id);
                            removeItem(final_id);
                            requestedSet.remove(final_id);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestedSet.remove(final_id);
                    }
                });
    }

    /**
     * Returns false without starting a download when the result or its data URL is empty, or when
     * the file name cannot be encoded; the caller then releases the id.
     */
    private boolean requestVoiceFile(String vid, ResDirectionVoice result, int type) {
        if (result == null)
            return false;
        String dataUrlPath = result.getData_url();
        if (TextUtils.isEmpty(dataUrlPath)) {
            return false;
        }
        try {
            // Splits at the last '/': "path/to/voice 1.ogg" gives base "path/to/" and name "voice
            // 1.ogg", which is encoded to "voice+1.ogg". With no '/', the base is empty and the
            // whole string is the name.
            String basicUrlPath = dataUrlPath.substring(0, dataUrlPath.lastIndexOf('/') + 1);
            String fileName = dataUrlPath.substring(dataUrlPath.lastIndexOf('/') + 1);
            String downloadUrlPath;
            try {
                downloadUrlPath = basicUrlPath + URLEncoder.encode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }

            ReqFile reqFile = new ReqFile(new URL(downloadUrlPath));
            reqFile.setMethodType("GET");
            reqFile.addHeader("Accept-Encoding", "gzip, deflate");
            reqFile.addHeader("Referer", "navi-vendor.example");

            final String final_id = vid;
            requestedSet.add(final_id);
            new RequestEngine<byte[]>().requestForByte(reqFile,
                    new IHttpResponse<byte[]>() {

                        @Override
                        public void onResponse(byte[] item) {
                            // The file write, the cache insert and the release of the id happen
                            // under one lock on requestedSet; the file is saved under the
                            // unencoded name.
                            synchronized (requestedSet) {
                                String dirName = VoiceDef.getDirCacheFolderName(directory, type);
                                FileUtils.writeBytes(dirName, fileName, item);

                                DirectionItem dItem = new DirectionItem(result,
                                        dirName + File.separator + fileName);
                                cache.put(vid, dItem);
                                requestedSet.remove(final_id);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestedSet.remove(final_id);
                        }
                    }
            );
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The id is released here and true is still returned, so the caller does not release
            // it a second time.
            requestedSet.remove(vid);
        }
        return true;
    }

    private synchronized void removeItem(String vid) {
        cache.remove(vid);
    }

    /**
     * Clears only the cache; ids marked missing stay marked.
     */
    public void clearMappingTable() {
        if (cache == null)
            return;
        cache.clear();
    }

    /**
     * Rebuilds the cache from clip files on disk, keying each by its name and leaving the play
     * time unset; files are inserted in the order the last-modified sort gives.
     */
    public void getLoadCacheFile(String directory, int voiceType) {
        String cacheFolder = VoiceDef.getDirCacheFolderName(directory, voiceType);
        File baseDirectory = new File(cacheFolder);
        File[] cacheFiles = NaviFileUtil.FileListSortForLastModify(baseDirectory.listFiles());

        if (cacheFiles == null)
            return;

        cache.clear();

        for (File file : cacheFiles) {
            if (file == null)
                continue;

            // the file name without its extension is the voice id
            String id = file.getName();
            if (!TextUtils.isEmpty(id)) {
                // "1234.ogg" gives "1234", "abc" has no dot and stays "abc", and ".ogg" gives an
                // empty id that is skipped.
                int length = id.lastIndexOf('.');
                if (length >= 0) {
                    id = id.substring(0, length);
                }
            }

            if (!TextUtils.isEmpty(id)) {
                String path = file.getAbsolutePath();
                DirectionItem item = new DirectionItem(id, path);
                cache.put(id, item);
            }

        }
    }
}
