/*
 * Downloads a list of map files over HTTP into a mapdata_temp folder under a root path, resuming
 * partial files and reporting progress to an Android Handler. prepare stores the root, expected
 * total size and file list and creates the folder; startProcess then walks the list on a
 * coroutine, checks each file on disk and calls downloadFile, trying each file up to five times.
 * The byte counters are shared between that loop and downloadFile and feed updateProgress, which
 * sends what=12 messages. When the list is done, notifyResult sends 11 if counted bytes equal the
 * total, otherwise 10; setting isStopped skips the rest and sends no result.
 */
package com.melvotor.download

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.melvotor.download.data.DownloadFileInfo
import com.melvotor.utils.FileUtil
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FullMapDownAdapter(var handler: Handler) {
    /**
     * Expected size of the whole set, set by prepare; progress and the final success check compare
     * against it.
     */
    private var totalBytes: Long = 0
    /**
     * Bytes on disk plus bytes received, summed across files; downloadFile adds per chunk and the
     * loop adds or subtracts existing file lengths.
     */
    private var downloadedBytes : Long = 0
    /**
     * Updated only when a file is checked, not per chunk, so between files the time estimate moves
     * only with elapsed time and session bytes.
     */
    private var remainingBytes: Long = 0
    /**
     * Bytes actually received in this run, the rate denominator for the time estimate.
     */
    private var currentSessionBytes = 0L
    private var startTime: Long = 0
    private var endTime: Long = 0
    var isStopped = false
    private var fileList = ArrayList<DownloadFileInfo>()
    private var path: String = ""

    private fun updateProgress() {
        if(totalBytes<=0)
            return
        // Both sizes are truncated to whole MiB before the percentage, e.g. 5,500,000 of
        // 10,485,760 bytes gives 5 and 10, so 50.
        val downSize: Long = (downloadedBytes / 1024 ) / 1024
        val fullSize: Long = (totalBytes / 1024) / 1024
        val per = ((downSize.toFloat() / fullSize.toFloat()) * 100f).toInt()
        val elapsedSinceStart = endTime - startTime
        val remainingTime = if (elapsedSinceStart > 0) {
            // Remaining bytes times elapsed over session bytes estimates the time for the rest;
            // e.g. 100 MB left, 20 s spent on 10 MB gives 200 s, then 20 s is subtracted to give
            // 180 s.
            val estimatedTotalTime = (remainingBytes.toFloat() * elapsedSinceStart / currentSessionBytes).toLong()
            formatRemainingTime(estimatedTotalTime - elapsedSinceStart)
        } else {
            "00:00:00"
        }
        val remainingTimeText = "남은시간 : $remainingTime ( $downSize MB/ $fullSize MB)"

        // The percentage goes in arg1 and the text in obj.
        val message = Message.obtain()
        message.what = 12
        message.arg1 = per
        message.obj = remainingTimeText
        handler.sendMessage(message)
    }

    private fun notifyResult() {
        updateProgress()
        // Only an exact byte match counts as success.
        if (totalBytes != downloadedBytes) {
            val message = Message.obtain()
            message.what = 10
            handler.sendMessage(message)
        } else {
            val message = Message.obtain()
            message.what = 11
            handler.sendMessage(message)
        }
    }

    /**
     * Counters accumulate across runs, so this is needed before reuse; totalBytes, times and the
     * file list stay as they were.
     */
    fun reset() {
        downloadedBytes = 0
        remainingBytes = 0
        currentSessionBytes = 0
        isStopped = false
    }

    /**
     * Returns true when the stream ends or the stop flag ends the loop, false on an IO or URL
     * error; bytes written before a failure stay counted in downloadedBytes for the caller to
     * subtract.
     */
    private fun downloadFile(url: String, savePath: String): Boolean {
        var input: InputStream? = null
        var output: RandomAccessFile? = null
        var connection: HttpURLConnection? = null
        return try {
            val mURL = URL(url)
            connection = mURL.openConnection() as HttpURLConnection
            connection.addRequestProperty("REFERER", "mapvendor.example")
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val bytes = ByteArray(8192)
            val file = File(savePath).let { file ->
                RandomAccessFile(file, "rw")
            }
            output = file
            // A non-empty file is appended to from its end, with a Range request starting at that
            // length.
            val len = file.length()
            // resume a partial file by requesting only the missing bytes
            if (len > 0) {
                file.seek(len)
                val range = String.format("bytes=%d-", len)
                connection.addRequestProperty("Range", range)
            }
            input = connection.inputStream
            // a server that ignores the Range header sends the whole file, so start over from zero
            if (len > 0 && connection.responseCode == HttpURLConnection.HTTP_OK) {
                file.setLength(0)
                file.seek(0)
                // The caller had already counted the old length, so it is taken back when the file
                // restarts.
                downloadedBytes -= len
            }
            var length = 0
            // Each read fills up to 8192 bytes; -1 marks the end of the body.
            while (!isStopped && input.read(bytes).also { length = it } != -1) {
                try {
                    if (!isStopped) {
                        file.write(bytes, 0, length)
                    } else {
                        break
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    file.close()
                    input.close()
                    connection.disconnect()
                    return false
                }
                downloadedBytes += length.toLong()
                currentSessionBytes += length.toLong()
                endTime = System.currentTimeMillis()
                // A progress message goes out after every chunk.
                throttleProgress()
            }
            if (isStopped) {
                throttleProgress()
            }
            file.close()
            input.close()
            connection.disconnect()
            true
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            try {
                output?.close()
                input?.close()
                connection?.disconnect()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            false
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                output?.close()
                input?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            connection?.disconnect()
            false
        }
    }


    /**
     * Turns milliseconds into hour, minute and second parts, e.g. 3,725,000 ms is 3725 s, giving
     * 01시간 02분 05초; a zero input uses the shorter colon form.
     */
    private fun formatRemainingTime(remainingTime: Long): String {
        if (remainingTime.toInt() == 0) {
            return "00:00:00"
        }
        val totalSeconds = remainingTime / 1000
        val hours = (totalSeconds / 3600).toInt()
        val minutes = ((totalSeconds - 3600 * hours) / 60).toInt()
        val seconds = (totalSeconds - 3600 * hours - 60 * minutes).toInt()
        val hoursStr = if (hours > 0) "%02d시간".format(hours) else "00시간"
        val minutesStr = if (minutes > 0) "%02d분".format(minutes) else "00분"
        val secondsStr = if (seconds > 0) "%02d초".format(seconds) else "00초"
        return "%s %s %s".format(hoursStr, minutesStr, secondsStr)
    }

    /**
     * Must run before startProcess, which returns early when the path is empty.
     */
    fun prepare(rootPath: String, totalSize: Long, data: ArrayList<DownloadFileInfo>){
        this.path = rootPath
        totalBytes = totalSize
        fileList = data
        val destDir = "$path${File.separator}mapdata_temp"
        if (!FileUtil.isExistingDirectory(destDir)) {
            FileUtil.createDirectories(destDir)
        }
    }

    /**
     * Returns at once; the work runs on GlobalScope, and the inner job is awaited so the result is
     * sent only after every file is handled.
     */
    fun startProcess(){
        GlobalScope.launch {
            if (TextUtils.isEmpty(path))
                return@launch
            val iterator = fileList?.iterator() ?: return@launch
            val mapInfo = DownloadManager.getInstance().downloadInfo ?: return@launch
            val tempPath: String = "$path${File.separator}mapdata_temp"
            startTime = System.currentTimeMillis()

            val job = launch{
                var check : Boolean
                var checkExist = false
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // When stopped, the rest of the list is drained without downloading.
                    if (isStopped)
                        continue

                    val versionPath = item.versionPath
                    val filePath = item.filePath
                    val fileName = item.fileName
                    val exPath = item.extractPath
                    // Built from the server base, version path, file path and name, with
                    // backslashes turned into forward slashes for the URL.
                    val downUrl = "${mapInfo.map_info.full_serverUrl}${versionPath}${filePath}${File.separator}${fileName}".replace("\\", "/")
                    val savePath = "${tempPath}${exPath}${File.separator}${fileName}"
                    // An entry whose folder or file would resolve outside the temp folder, such as
                    // one with .. in its extract path, is skipped.
                    if (!isWithinDirectory(tempPath, tempPath + exPath) || !isWithinDirectory(tempPath, savePath))
                        continue

                    // up to five attempts per file, waiting between failed attempts
                    for (cnt in 0..4){
                        val destFolderPath: String = tempPath + exPath
                        if (FileUtil.isFileExists(destFolderPath, fileName)) {
                            checkExist = true
                            val fileSize = FileUtil.getFileLength(savePath)
                            val size: Long = try{
                                // A non-numeric or out-of-range size becomes 0, so any existing
                                // file counts as larger and is deleted and fetched again.
                                Integer.valueOf(item.fileSize).toLong()
                            }catch (e: NumberFormatException){
                                e.printStackTrace()
                                0L
                            }
                            // Equal length means done, shorter means resume, longer means delete
                            // and start over.
                            check = if(size == fileSize){
                                downloadedBytes += fileSize
                                remainingBytes = totalBytes - downloadedBytes
                                true
                            }else if(size > fileSize){
                                downloadedBytes += fileSize
                                remainingBytes = totalBytes - downloadedBytes
                                // Saved so a failed resume can restore the session count.
                                val sessionBytes = currentSessionBytes
                                val resumed = downloadFile(downUrl, savePath)
                                // The existing length was counted before the resume, so a failed
                                // resume takes back the whole file length before the next attempt
                                // counts the file again.
                                if (!resumed) {
                                    downloadedBytes -= FileUtil.getFileLength(savePath)
                                    currentSessionBytes = sessionBytes
                                }
                                resumed
                            }else{
                                FileUtil.deleteWithRetry(savePath)
                                val fresh = downloadFile(downUrl, savePath)
                                if (!fresh) {
                                    val partSize = FileUtil.getFileLength(savePath)
                                    downloadedBytes -= partSize
                                    currentSessionBytes -= partSize
                                }
                                fresh
                            }
                            if(check) break
                            // After a failed attempt the thread sleeps 5 s before the next one.
                            try {
                                endTime = System.currentTimeMillis()
                                Thread.sleep(5000L)
                            } catch (e: InterruptedException) {
                                //ignore
                            }
                        }else{
                            // No existing file has been found yet in this run, so everything is
                            // still treated as remaining.
                            if(!checkExist){
                                remainingBytes = totalBytes
                            }
                            FileUtil.createDirectories(destFolderPath)
                            check = downloadFile(downUrl, savePath)
                            if(check){
                                break
                            }else{
                                // The partial file from this failed attempt is taken back out; on
                                // the next attempt it exists and goes through the resume branch,
                                // which counts it again.
                                val mmSize = FileUtil.getFileLength(savePath)
                                downloadedBytes -= mmSize
                                currentSessionBytes -= mmSize
                                try {
                                    endTime = System.currentTimeMillis()
                                    Thread.sleep(5000L)
                                } catch (e: InterruptedException) {
                                    //ignore
                                }
                            }
                        }
                    }
                }
            }
            job.join()
            // A stopped run sends no completion message.
            if (!isStopped) {
                notifyResult()
            }

        }
    }

    private fun throttleProgress() {
        if(!isStopped)
            updateProgress()
    }

    /**
     * Canonical paths resolve .. and links before comparing, and the separator added to the prefix
     * keeps a sibling such as mapdata_temp2 from matching; any IOException counts as outside.
     */
    private fun isWithinDirectory(baseDir: String, target: String): Boolean {
        return try {
            val base = File(baseDir).canonicalPath
            val resolved = File(target).canonicalPath
            resolved == base || resolved.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
