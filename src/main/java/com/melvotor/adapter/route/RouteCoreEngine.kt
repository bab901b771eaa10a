/*
 * Fetches, decodes, caches and converts route data for navigation. Route requests go to the server
 * through RequestEngine, and each JSON reply becomes a RouteCore. The route, guide and traffic
 * buffers named by its URLs are then fetched in parallel coroutines and joined before the caller's
 * listener hears of success or failure. The route buffer passes through decodeRouteBuffer, which
 * checks a 16-bit checksum and rebuilds a same-sized buffer record by record before RouteResult
 * parses it. A finished RouteCore can be serialized to rc.bin with a version number and a server
 * flag, which loadSavedRouteCore reads back in the same order, deleting the file when any check
 * fails.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.otherinfo.OtherInfoRequest
import com.melvotor.adapter.route.data.RouteLink
import com.melvotor.adapter.route.data.RouteResult
import com.melvotor.network.ServerSelector
import com.melvotor.network.module.RequestEngine
import com.melvotor.utils.BinaryReader
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.control.ControlVersionReader
import com.elrivan.carapp.Logger
import com.pritabex.melvotor.air_util
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.MalformedURLException
import java.nio.BufferOverflowException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Has no fields of its own: every method works on the RouteCore, buffers or files passed in or
 * named by path. Listeners and runners receive the instance as this.
 */
open class RouteCoreEngine {
    /**
     * Private decoding helpers; decodeRouteBuffer is the only one the instance code calls, and it
     * uses the other three.
     */
    companion object {
        /**
         * One's-complement 16-bit sum over every byte after the first two, which hold the stored
         * checksum. Byte pairs are added as little-endian shorts into a Long, and an odd last byte
         * is added alone. Carries above bit 15 are folded back twice, then the result is inverted
         * and masked to 16 bits. An IOException is swallowed and the sum reached so far is
         * returned. For example, trailing bytes 01 00 02 00 sum to 3 and give 0xFFFC.
         */
        private fun calcChecksumAlt(buf: ByteArray): Int {
            val len = buf.size
            var sum = 0L

            // Offset 2 skips the stored checksum. Because len counts past the end, the stream is
            // cut at the end of the array, so all remaining bytes are read.
            val inputStream = ByteArrayInputStream(buf, 2, len)
            val dataStream = DataInputStream(inputStream)

            try {
                var length: Int = dataStream.available()
                while (length > 1) {
                    sum += BinaryReader.readShortLE(dataStream)
                    length = dataStream.available()
                }
                if (length == 1) sum += BinaryReader.readUnsignedByte(dataStream)
                // Example: sum 0x2FFFF folds to 0xFFFF + 2 = 0x10001. Adding its carry gives
                // 0x10002, whose low 16 bits, 0x0002, invert to 0xFFFD.
                val folded = (sum and 0xffff) + (sum shr 16)
                sum = (folded + (folded shr 16)).inv() and 0xffff
            } catch (e: IOException) {
            } finally {
                try {
                    dataStream.close()
                    inputStream.close()
                } catch (e: IOException) {
                }
            }

            return sum.toInt()
        }

        /**
         * Same byte sum as calcChecksumAlt, but the folding happens after narrowing the Long to
         * Int, and a read failure returns 0 instead of a partial sum. decodeRouteBuffer accepts a
         * buffer when either variant matches the stored value.
         */
        private fun calcChecksum(buf: ByteArray): Int {
            val len = buf.size
            var cc = 0
            var sum: Long = 0

            val inputStream = ByteArrayInputStream(buf, 2, len)
            val dataStream = DataInputStream(inputStream)

            try {
                var length: Int = dataStream.available()
                while (length > 1) {
                    sum += BinaryReader.readShortLE(dataStream)
                    length = dataStream.available()
                }
                if (length == 1) sum += BinaryReader.readUnsignedByte(dataStream)
                cc = sum.toInt()
                cc = (cc and 0xffff) + (cc shr 16)
                cc = (cc + (cc shr 16)).inv() and 0xffff
            } catch (e: IOException) {
                return 0
            } finally {
                try {
                    dataStream.close()
                    inputStream.close()
                } catch (e: IOException) {
                }
            }

            return cc
        }

        /**
         * Reverses the four bytes of num, e.g. 0x01020304 becomes 0x04030201. decodeRouteBuffer
         * applies it to ints read through a little-endian buffer, so its counts are in effect read
         * big-endian: bytes 00 00 00 05 read as 0x05000000 and swap to 5.
         */
        private fun swapEndian(num: Int): Int {
            var returnNum = 0
            returnNum += num and 0xff shl 24 // 1번째 바이트 이동
            returnNum += num and 0xff00 shl 8 // 2번째 바이트 이동
            returnNum += num and 0xff0000 shr 8 // 3번째 바이트 이동
            returnNum += num shr 24 and 0xff // 4번째 바이트 이동
            return returnNum
        }

        // 길찾기 응답 데이터 복호화
        private fun decodeRouteBuffer(pack: ByteArray, uncompSize: Int): ByteArray? {
            // Returns null when the buffer is too short to carry the two checksum bytes. Otherwise
            // it builds an output of uncompSize bytes and fills it block by block
            // (createDownloadJobs passes the input length). A single cursor, pos, walks both
            // buffers at the same offsets. Out-of-range offsets throw buffer, index or argument
            // exceptions, which the caller turns into null.
            if (pack.size < 2) return null
            val msgType = calcChecksumAlt(pack)
            // The stored checksum is big-endian in bytes 0 and 1, so 0x12 0x34 gives 0x1234. The
            // buffer is rejected only when neither checksum variant equals it.
            val checkSum = (pack[0].toInt() and 0xff shl 8) or (pack[1].toInt() and 0xff)
            if (msgType != checkSum && calcChecksum(pack) != checkSum) return null
            val bbuf = ByteBuffer.wrap(pack)
            // Little-endian order governs every getInt on bbuf, which is why the counts below go
            // through swapEndian.
            bbuf.order(ByteOrder.LITTLE_ENDIAN)
            // dbuf is written with absolute puts, except the bulk copies, which set its position
            // first.
            val dbuf = ByteBuffer.allocate(uncompSize)

            dbuf.put(0, bbuf.get(1))
            dbuf.put(2, ByteBufferCopier.copyByte(bbuf, 0, dbuf, 1, 3))
            dbuf.put(4, ByteBufferCopier.copyByte(bbuf, 2, dbuf, 3, 4))
            // The value copyByte returns here is used as the number of group records walked from
            // offset 64.
            val groupCount = ByteBufferCopier.copyByte(bbuf, 5, dbuf, 5, 5)
            dbuf.put(7, ByteBufferCopier.copyByte(bbuf, 7, dbuf, 6, 6))
            // Link count from bytes 6 and 7, high byte first; 0x00 0x05 gives 5.
            val linkCount = (bbuf.get(6).toInt() shl 8) or (bbuf.get(7).toInt() and 0xff)
            dbuf.put(9, ByteBufferCopier.copyByte(bbuf, 9, dbuf, 8, 8))
            // Extra-record count from bytes 8 and 9, in the same high-then-low order.
            val extraCount = (bbuf.get(8).toInt() shl 8) or (bbuf.get(9).toInt() and 0xff)
            dbuf.put(11, ByteBufferCopier.copyByte(bbuf, 11, dbuf, 10, 10))
            // The ints at 12, 16 and 20 are read and written in the same little-endian order, so
            // their bytes land unchanged.
            dbuf.putInt(12, bbuf.getInt(12))
            dbuf.putInt(16, bbuf.getInt(16))
            dbuf.putInt(20, bbuf.getInt(20))
            // 길찾기 구간 정보의 헤더는 모두 복사
            dbuf.position(24)
            // Bytes 24 through 63 are copied verbatim, so the variable-length blocks start at
            // offset 64.
            dbuf.put(pack, 24, 40)

            var pos = 64
            var next: Int
            var last: Int
            // Each group record takes two chained copyInt calls. The first returns the offset for
            // the second, and the second's return value becomes the start of the next record.
            for (i in 0 until groupCount.toInt()) {
                next = IntBufferCopier.copyInt(bbuf, pos, dbuf, pos, pos, 4)
                pos = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, 8)
            }

            // The first two link records are handled here as one 24-byte pair, so the link loop
            // runs linkCount - 2 times. With linkCount 5 the links take 24 + 3 × 12 = 60 bytes.
            next = IntBufferCopier.copyInt(bbuf, pos, dbuf, pos, pos, 4)
            last = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, 8)
            dbuf.put(pos + 9, ByteBufferCopier.copyByte(bbuf, pos + 9, dbuf, last, last))
            dbuf.put(pos + 10, bbuf.get(pos + 10))
            dbuf.put(pos + 11, bbuf.get(pos + 11))
            next = IntBufferCopier.copyInt(bbuf, pos + 12, dbuf, pos + 12, pos, 16)
            last = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, 20)
            dbuf.put(pos + 21, ByteBufferCopier.copyByte(bbuf, pos + 21, dbuf, last, last))
            dbuf.put(pos + 22, bbuf.get(pos + 22))
            dbuf.put(pos + 23, bbuf.get(pos + 23))
            pos += 24

            for (i in 0 until linkCount - 2) {
                next = IntBufferCopier.copyInt(bbuf, pos, dbuf, pos, pos, 4)
                last = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, 8)
                dbuf.put(pos + 9, ByteBufferCopier.copyByte(bbuf, pos + 9, dbuf, last, last))
                dbuf.put(pos + 10, bbuf.get(pos + 10))
                dbuf.put(pos + 11, bbuf.get(pos + 11))
                pos += 12
            }

            // Each extra record is 40 bytes copied verbatim from the same offset.
            for (i in 0 until extraCount) {
                dbuf.position(pos)
                dbuf.put(pack, pos, 40)
                pos += 40
            }

            // 이후 각 블록의 개수 정보
            next = pos
            // A 120-byte block of counts follows from pos. Each count is read at whatever offset
            // the preceding copyInt chain returns, copied unchanged, then swapped into a usable
            // value.
            for (off in 4..52 step 4) next = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, off)
            dbuf.putInt(next, bbuf.getInt(next))
            val count1 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 56, dbuf, pos + 56, pos, 60)
            dbuf.putInt(next, bbuf.getInt(next))
            val count2 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 64, dbuf, pos + 64, pos, 68)
            dbuf.putInt(next, bbuf.getInt(next))
            val count3 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 72, dbuf, pos + 72, pos, 76)
            dbuf.putInt(next, bbuf.getInt(next))
            val count4 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 80, dbuf, pos + 80, pos, 84)
            dbuf.putInt(next, bbuf.getInt(next))
            val count5 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 88, dbuf, pos + 88, pos, 92)
            dbuf.putInt(next, bbuf.getInt(next))
            val count6 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 96, dbuf, pos + 96, pos, 100)
            dbuf.putInt(next, bbuf.getInt(next))
            val count7 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 104, dbuf, pos + 104, pos, 108)
            dbuf.putInt(next, bbuf.getInt(next))
            val count8 = swapEndian(bbuf.getInt(next))
            next = IntBufferCopier.copyInt(bbuf, pos + 112, dbuf, pos + 112, pos, 116)
            dbuf.putInt(next, bbuf.getInt(next))
            // tailSize is the number of bytes copied verbatim after all counted records.
            val tailSize = swapEndian(bbuf.getInt(next))
            // Skips the whole 120-byte count block, wherever the count reads landed.
            pos += 120

            // Records for count1, count3 and count5 share one layout whose length comes from the
            // offset copyInt returns. count2 records are 20 bytes long; count6 and count7 records
            // are 8 bytes each.
            for (i in 0 until count1) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                pos = IntBufferCopier.copyInt(bbuf, pos + 4, dbuf, pos + 4, pos, 8)
            }
            for (i in 0 until count2) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                dbuf.put(pos + 5, ByteBufferCopier.copyByte(bbuf, pos + 5, dbuf, pos + 4, pos + 4))
                dbuf.put(pos + 7, ByteBufferCopier.copyByte(bbuf, pos + 7, dbuf, pos + 6, pos + 6))
                next = IntBufferCopier.copyInt(bbuf, pos + 8, dbuf, pos + 8, pos, 12)
                last = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, 16)
                dbuf.put(pos + 17, ByteBufferCopier.copyByte(bbuf, pos + 17, dbuf, last, last))
                dbuf.put(pos + 18, bbuf.get(pos + 18))
                dbuf.put(pos + 19, bbuf.get(pos + 19))
                pos += 20
            }
            for (i in 0 until count3) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                pos = IntBufferCopier.copyInt(bbuf, pos + 4, dbuf, pos + 4, pos, 8)
            }
            // count4 records use the same two-step copyInt chain as the group records.
            for (i in 0 until count4) {
                next = IntBufferCopier.copyInt(bbuf, pos, dbuf, pos, pos, 4)
                pos = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, 8)
            }
            for (i in 0 until count5) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                pos = IntBufferCopier.copyInt(bbuf, pos + 4, dbuf, pos + 4, pos, 8)
            }
            for (i in 0 until count6) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                dbuf.put(pos + 4, bbuf.get(pos + 4))
                dbuf.put(pos + 5, bbuf.get(pos + 5))
                dbuf.put(pos + 7, ByteBufferCopier.copyByte(bbuf, pos + 7, dbuf, pos + 6, pos + 6))
                pos += 8
            }
            for (i in 0 until count7) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                dbuf.put(pos + 5, ByteBufferCopier.copyByte(bbuf, pos + 5, dbuf, pos + 4, pos + 4))
                dbuf.put(pos + 7, ByteBufferCopier.copyByte(bbuf, pos + 7, dbuf, pos + 6, pos + 6))
                pos += 8
            }
            // Each count8 record moves pos by 280 bytes: a 100-byte head that includes a 40-byte
            // verbatim copy at the offset its copyInt chain returns, six 28-byte entries, then a
            // 12-byte trailer. Two records therefore move pos by 560.
            for (i in 0 until count8) {
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 2, bbuf.get(pos + 2))
                dbuf.put(pos + 3, bbuf.get(pos + 3))
                next = pos + 4
                for (off in 8..60 step 4) next = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, off)
                dbuf.position(next)
                dbuf.put(pack, next, 40)
                pos += 100
                for (j in 0 until 6) {
                    next = pos
                    for (off in 4..24 step 4) next = IntBufferCopier.copyInt(bbuf, next, dbuf, next, pos, off)
                    dbuf.put(pos + 25, ByteBufferCopier.copyByte(bbuf, pos + 25, dbuf, next, next))
                    dbuf.put(pos + 26, bbuf.get(pos + 26))
                    dbuf.put(pos + 27, bbuf.get(pos + 27))
                    pos += 28
                }
                dbuf.put(pos + 1, ByteBufferCopier.copyByte(bbuf, pos + 1, dbuf, pos, pos))
                dbuf.put(pos + 3, ByteBufferCopier.copyByte(bbuf, pos + 3, dbuf, pos + 2, pos + 2))
                dbuf.put(pos + 5, ByteBufferCopier.copyByte(bbuf, pos + 5, dbuf, pos + 4, pos + 4))
                dbuf.put(pos + 7, ByteBufferCopier.copyByte(bbuf, pos + 7, dbuf, pos + 6, pos + 6))
                dbuf.put(pos + 9, ByteBufferCopier.copyByte(bbuf, pos + 9, dbuf, pos + 8, pos + 8))
                dbuf.put(pos + 11, ByteBufferCopier.copyByte(bbuf, pos + 11, dbuf, pos + 10, pos + 10))
                pos += 12
            }

            dbuf.position(pos)
            // The final tailSize bytes are copied as they are. The returned array is dbuf's
            // backing array, uncompSize bytes long.
            dbuf.put(pack, pos, tailSize)
            return dbuf.array()
        }
    }

    // 경로, 안내, 교통 데이터를 각각 내려받는 작업 시작
    fun createDownloadJobs(route: RouteCore): ArrayList<Job> {
        // Launches three coroutines in GlobalScope and returns at once. The jobs are not children
        // of the caller's scope, so callers must join them before reading routeBuffer, rtbl or the
        // other downloaded data.
        val result = ArrayList<Job>()
        result.add(GlobalScope.launch {
            // A missing rdata URL or a failed download ends this job without setting routeBuffer
            // or rtbl.
            val rtBuf = downloadBytes(route.rdata)
            if (rtBuf == null) return@launch
            // Malformed route data surfaces as one of these four exceptions from
            // decodeRouteBuffer, and each becomes null so the job just ends. Other exception types
            // are not caught here.
            val rtData = try {
                decodeRouteBuffer(rtBuf, rtBuf.size)
            } catch (e: IndexOutOfBoundsException) {
                null
            } catch (e: BufferOverflowException) {
                null
            } catch (e: BufferUnderflowException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
            if (rtData == null) return@launch
            // routeBuffer is set before parsing, so rtbl is built from the decoded bytes, not from
            // the raw download.
            route.routeBuffer = rtData
            val rtbl = RouteResult()
            rtbl.parse(route.routeBuffer)
            route.rtbl = rtbl
            // motorCycleNoWay is true only when the saved car type is 6 and the parsed header has
            // a positive toll rate. A missing header counts as toll rate 0.
            val carType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
            val tollRate = route.rtbl?.getHeader()?.getTollRate() ?: 0L
            route.motorCycleNoWay = (carType == 6 && tollRate > 0L)
        })

        // Guide and traffic loading run in parallel with the route job; each is given this engine
        // as well as the route.
        result.add(GlobalScope.launch { loadGuideBuffer(this@RouteCoreEngine, route) })
        result.add(GlobalScope.launch { loadTrafficBuffer(this@RouteCoreEngine, route) })

        return result
    }

    // 경로 데이터 다운로드 완료 후 결과 전달
    fun processDownloadRouteDataSingleLaunch(route: RouteCore, handler: RouteResultCallback) {
        // runBlocking holds the calling thread until all three jobs finish. handler is then called
        // once, on that thread, after every download has ended.
        runBlocking {
            val jobs = createDownloadJobs(route)
            jobs.joinAll()
            if (RouteCoreUtil.isDataComplete(route))
                handler.onRoute(route)
            else
                handler.onError(RouteErrorCode.DATA_DOWN_FAIL, "")
        }
    }

    // 다중경로 정보의 길안내 정보, Traffic 정보 변환
    fun processDownloadRouteDataBatch(routeInfo: Array<RouteCore>, handler: RouteArrayCallback) {
        // Blocks the calling thread until joinRouteDownloads returns for the whole routeInfo
        // array.
        runBlocking { joinRouteDownloads(this@RouteCoreEngine, routeInfo, handler) }
    }

    fun loadTrafficList(routeInfo: RouteCore): Boolean {
        // Returns false when tdata is null or empty or the download fails. trafficBuffer is stored
        // before parsing, so it stays set even when parseTrafficList returns null for a buffer
        // under 20 bytes.
        val trafficBuffer = downloadBytes(routeInfo.tdata) ?: return false
        routeInfo.trafficBuffer = trafficBuffer
        val trafficList = parseTrafficList(routeInfo.trafficBuffer) ?: return false
        routeInfo.trafficList = trafficList
        return true
    }

    fun downloadRouteData(routeInfo: RouteCore) {
        // Runs TrafficSumRunner to completion on the calling thread. The route request methods
        // call it after the buffers are in place and before notifying their listener.
        runBlocking { TrafficSumRunner(routeInfo, this@RouteCoreEngine).run() }
    }

    fun loadSavedRouteCore(): Pair<RouteCheckResult, RouteCore?> {
        try {
            // Checks run in a fixed order, and each failure reports its own RouteCheckResult:
            // existence, age of at most eight hours, the stored number 301457, the server flag,
            // the object's type, the route version and the distance to the goal. Every failure
            // after the existence check deletes rc.bin.
            val f = PathUtils.getPath(PrefKeys.StoragePathKey.INAVIDATA.value) + "rc.bin"
            val file = File(f)

            if (!file.exists()) return RouteCheckResult.FILE_EMPTY to null
            if (!isFileRecent(file)) {
                deleteFile(file)
                return RouteCheckResult.OLD_FILE to null
            }

            val fis = FileInputStream(f)
            val ois = ObjectInputStream(fis)
            // Reads the version, the server flag and the object in the order saveRouteCore writes
            // them. Any reordering there must be mirrored here.
            val version = ois.readInt()
            val isLiveServer = ois.readBoolean()
            val route = ois.readObject()
            fis.close()
            ois.close()

            if (version != 301457) {
                deleteFile(file)
                return RouteCheckResult.DIFF_VER_CODE to null
            }

            if (isLiveServer != ServerSelector.getInstance().isServiceVersion) {
                deleteFile(file)
                return RouteCheckResult.SERVER_CHANGE to null
            }

            if (route !is RouteCore) {
                deleteFile(file)
                return RouteCheckResult.READ_FAIL to null
            }

            // rtbl is rebuilt from routeBuffer rather than taken from the file. Its header's raw
            // version, 0 when absent, must pass isRouteVersionValid.
            val rtbl = RouteResult()
            rtbl.parse(route.routeBuffer)
            route.rtbl = rtbl
            val rgCount = route.rtbl?.getHeader()?.getVersionRaw() ?: 0
            if (!isRouteVersionValid(rgCount)) {
                deleteFile(file)
                return RouteCheckResult.MR_VER_FAIL to null
            }

            // A goal closer than 120 m to the current position rejects the saved route. With no
            // current location the route is kept.
            if (!isGoalFarFromRoad(route.goal)) {
                deleteFile(file)
                return RouteCheckResult.NEAR_GOAL to null
            }

            // downloadRouteData runs synchronously before SUCCESS is returned.
            downloadRouteData(route)
            return RouteCheckResult.SUCCESS to route
        } catch (e: Exception) {
            deleteRouteCoreFile()
            return RouteCheckResult.EXCEPTION to null
        } catch (t: Throwable) {
            deleteRouteCoreFile()
            return RouteCheckResult.THROWABLE to null
        }
    }

    fun downloadBytes(url: String?): ByteArray? {
        // Null or empty URLs give null without sending a request. Only MalformedURLException is
        // caught, so other failures from createHttpRequest or the synchronous request reach the
        // caller.
        if (url == null || url.isEmpty()) return null
        try {
            val req = RouteFactory.createHttpRequest(url, false)
            val ret = RequestEngine<ByteArray>().requestForByteSync(req, null)
            return ret
        } catch (e: MalformedURLException) {
            return null
        }
    }

    fun downloadBytesAsync(url: String?, handler: BytesCallback) {
        // Only null is rejected up front, with INVALID_RC_PARAMETER; an empty string still goes to
        // createHttpRequest. The reply is handed to BytesRequestListener along with this engine.
        if (url == null) {
            handler.onError(RouteErrorCode.INVALID_RC_PARAMETER, "")
            return
        }
        try {
            val req = RouteFactory.createHttpRequest(url, false)
            RequestEngine<ByteArray>().requestForByte(req, BytesRequestListener(handler, this))
        } catch (e: MalformedURLException) {
            handler.onError(RouteErrorCode.FAIL_OTHER_DATA, "")
        }
    }

    // =====================================================================
    // 요청별 응답 처리
    // =====================================================================
    fun requestReRoute(
        reRouteList: SearchRouteAgainParam,
        start: RPoint, goal: RPoint,
        viaPoints: Array<RPoint>? = null,
        oldcore: RouteCore,
        driverSpeed: Int, ttsLevel: Int, naviLevel: Int,
        optionStrBuffer: Array<String?>?, optionWorkBuffer: Array<String?>?,
        handler: RouteResultListener
    ) {
        // Sends the reroute request synchronously. A null or empty body gives INVALID_RESPONSE,
        // and JSON that does not parse gives DATA_NULL.
        val resp = RequestEngine<String>().requestForStringSync(reRouteList, null)
        if (resp == null || resp.length == 0) {
            handler.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val detail = JsonHelper.fromJson2(resp, RouteDetail::class.java)
        if (detail == null) {
            handler.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        // On SUCCESS a new RouteCore is built from the reply and takes group drive info, group
        // friends and avoidSchool from oldcore. Its three buffers are then fetched and joined, and
        // downloadRouteData runs before handler.onRoute.
        if (detail.resultCode == RouteErrorCode.SUCCESS.data) {
            var newcore = RouteCore(RouteErrorCode.SUCCESS)
            newcore = RouteCoreUtil.fillFromRouteDetail(newcore, detail)
            RouteCoreUtil.setRoutePoints(newcore, start, goal, viaPoints)
            RouteCoreUtil.setOptionLabels(newcore, optionStrBuffer, optionWorkBuffer)
            RouteCoreUtil.setRerouteCounts(newcore, driverSpeed, ttsLevel, naviLevel)
            RouteCoreUtil.setGroupDriveInfo(newcore, oldcore.groupDriveInfo)
            RouteCoreUtil.setGroupFriends(newcore, oldcore.groupFriends)
            newcore.avoidSchool = oldcore.avoidSchool

            processDownloadRouteDataSingleLaunch(newcore, object : RouteResultCallback {
                override fun onRoute(route: RouteCore) {
                    downloadRouteData(route)
                    handler.onRoute(route)
                }

                override fun onError(errCode: RouteErrorCode, errMsg: String?) {
                    handler.onError(errCode, errMsg ?: "")
                }
            })
        } else if (detail.resultCode == RouteErrorCode.OPTIMUM_ROUTE.data) {
            // On OPTIMUM_ROUTE the route is copied from oldcore and only its traffic is replaced
            // from detail.tdata. No route or guide buffer is downloaded in this branch.
            var newCore = RouteCore(RouteErrorCode.OPTIMUM_ROUTE)
            newCore = RouteCoreUtil.copyRoute(newCore, oldcore)
            RouteCoreUtil.setOptionLabels(newCore, optionStrBuffer, optionWorkBuffer)
            RouteCoreUtil.setRerouteCounts(newCore, driverSpeed, ttsLevel, naviLevel)

            // Missing tdata fails before any traffic state is reset, so newCore is simply dropped.
            if (detail.tdata.isNullOrEmpty()) {
                handler.onError(RouteErrorCode.DATA_NULL, "")
                return
            }

            RouteCoreUtil.resetTrafficData(newCore)
            newCore.tdata = detail.tdata
            val success = loadTrafficList(newCore)
            if (!success) {
                handler.onError(RouteErrorCode.DATA_NULL, "")
                return
            }
            downloadRouteData(newCore)
            handler.onRoute(newCore)
        } else {
            // Any other result code is mapped through toResultCode, which falls back to UNKNOWN,
            // and is passed on with the server's message.
            handler.onError(toResultCode(detail.resultCode), detail.resultMessage)
        }
    }

    fun requestAddOptRoute(reqPacket: OtherInfoRequest, oldcore: RouteCore, addOpt: OtherInfoOption, handler: RouteResultListener) {
        // Returns at once; RouteResponseListener gets the reply together with the old route, this
        // engine and addOpt.
        RequestEngine<String>().requestForString(reqPacket, RouteResponseListener(handler, oldcore, this, addOpt))
    }

    fun requestMultiRoute(routeList: RoutePlanRequest, start: RPoint, goal: RPoint, viaList: Array<RPoint>? = null, m0: Boolean, m1: Boolean, handler: RouteListener) {
        // The read timeout grows with the number of via points. More than 20 gives 30000, 4 to 20
        // gives 20000, 2 or 3 gives 15000, and zero, one or a null list gives 10000. Five via
        // points thus get 20000.
        val maxCount = viaList?.size ?: 0
        val timeOut = if (maxCount > 20) {
            30000
        } else if (maxCount > 3) {
            20000
        } else if (maxCount > 1) {
            15000
        } else {
            10000
        }

        val httpEngine = RequestEngine<String>()
        httpEngine.setReadTimeOut(timeOut)
        val resp = httpEngine.requestForStringSync(routeList, null)
        if (resp == null || resp.length == 0) {
            handler.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val routeResp = JsonHelper.fromJson2(resp, RouteListResponse::class.java)
        if (routeResp == null) {
            handler.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        // An absent or empty route list is reported with the server's result code before that code
        // is checked for SUCCESS.
        if (routeResp.routeList == null || routeResp.routeList.isEmpty()) {
            handler.onError(toResultCode(routeResp.resultCode), routeResp.resultMessage)
            return
        }

        if (routeResp.resultCode == RouteErrorCode.SUCCESS.data) {
            // Each route info becomes a RouteCore with the same endpoints. The first gets
            // avoidSchool m0 and every later one gets m1. A null entry throws at info!!.
            val cores = routeResp.routeList.mapIndexed { index, info ->
                val core = RouteCoreUtil.fillFromRouteInfo(RouteCore(RouteErrorCode.SUCCESS), info!!)
                RouteCoreUtil.setRoutePoints(core, start, goal, viaList)
                core.avoidSchool = if (index == 0) m0 else m1
                core
            }

            // All cores are downloaded together and reported through MultiRouteListenerImpl, which
            // also receives this engine.
            processDownloadRouteDataBatch(cores.toTypedArray(), MultiRouteListenerImpl(handler, this))
        } else {
            handler.onError(toResultCode(routeResp.resultCode), routeResp.resultMessage)
        }
    }

    fun requestRouteByPacket(reqPacket: GroupDriveRequest, oldcore: RouteCore, handler: RouteResultListener) {
        // This method and the four after it differ only in request type and listener. Each returns
        // at once, and its listener gets the reply together with this engine and the old route or
        // routes.
        RequestEngine<String>().requestForString(reqPacket, RouteCoreResultListener(handler, oldcore, this))
    }

    fun requestRouteBatch(reqPacket: GroupDriveRequest, oldcore: Array<RouteCore>, handler: RouteListener) {
        RequestEngine<String>().requestForString(reqPacket, RouteCoreArrayResultListener(handler, oldcore, this))
    }

    fun requestRerouteByPacket(reqPacket: LeaveGroupDriveRequest, oldcore: RouteCore, handler: RouteResultListener) {
        RequestEngine<String>().requestForString(reqPacket, RouteCoreListener(handler, oldcore, this))
    }

    fun requestRerouteBatch(reqPacket: LeaveGroupDriveRequest, oldcore: Array<RouteCore>, handler: RouteListener) {
        RequestEngine<String>().requestForString(reqPacket, RouteCoreArrayListener(handler, oldcore, this))
    }

    fun requestGroupRoute(reqPacket: ReqCurrentLocation, oldcore: RouteCore, handler: RouteResultListener) {
        RequestEngine<String>().requestForString(reqPacket, GroupRouteListener(handler, this, oldcore))
    }

    fun requestSingleRoute(routeList: RoutePlanRequest, start: RPoint, goal: RPoint, viaList: Array<RPoint>? = null, optionStrBuffer: Array<String?>?, optionWorkBuffer: Array<String?>?, groupDriveInfo: GroupShortLink?, m: Boolean, handler: RouteResultListener) {
        // Follows requestMultiRoute but keeps the default read timeout. Only routeList[0] is used,
        // even when the server returns more routes.
        val resp = RequestEngine<String>().requestForStringSync(routeList, null)
        if (resp == null || resp.length == 0) {
            handler.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val routeResp = JsonHelper.fromJson2(resp, RouteListResponse::class.java)
        if (routeResp == null) {
            handler.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        if (routeResp.routeList == null || routeResp.routeList.isEmpty()) {
            handler.onError(toResultCode(routeResp.resultCode), routeResp.resultMessage)
            return
        }
        if (routeResp.resultCode == RouteErrorCode.SUCCESS.data) {
            var newCore = RouteCore(RouteErrorCode.SUCCESS)
            newCore = RouteCoreUtil.fillFromRouteInfo(newCore, routeResp.routeList[0])
            RouteCoreUtil.setRoutePoints(newCore, start, goal, viaList)
            RouteCoreUtil.setOptionLabels(newCore, optionStrBuffer, optionWorkBuffer)
            RouteCoreUtil.setGroupDriveInfo(newCore, groupDriveInfo)
            newCore.avoidSchool = m

            // Same completion path as the SUCCESS branch of requestReRoute: join the three
            // downloads, run downloadRouteData, then notify.
            processDownloadRouteDataSingleLaunch(newCore, object : RouteResultCallback {
                override fun onRoute(route: RouteCore) {
                    downloadRouteData(route)
                    handler.onRoute(route)
                }

                override fun onError(errCode: RouteErrorCode, errMsg: String?) {
                    handler.onError(errCode, errMsg ?: "")
                }
            })
        } else {
            handler.onError(toResultCode(routeResp.resultCode), routeResp.resultMessage)
        }
    }

    fun requestSumRouteAsync(sumRouteList: RouteSummaryRequest, handler: ProgressListener) {
        // Asynchronous form of requestSumRouteSync; DistanceTimeListener receives the reply and
        // this engine.
        RequestEngine<String>().requestForString(sumRouteList, DistanceTimeListener(handler, this))
    }

    fun requestSumRouteSync(sumRouteList: RouteSummaryRequest, handler: ProgressListener) {
        // Blocks on the request. Empty replies, JSON that does not parse and non-SUCCESS codes map
        // to errors as in the route requests.
        val resp = RequestEngine<String>().requestForStringSync(sumRouteList, null)
        if (resp == null || resp.length == 0) {
            handler.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val routeResp = JsonHelper.fromJson2(resp, RouteSegment::class.java)
        if (routeResp == null) {
            handler.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        if (routeResp.resultCode == RouteErrorCode.SUCCESS.data) {
            // Distance and time pass straight from the reply to onProgress.
            handler.onProgress(routeResp.distance, routeResp.time)
        } else {
            handler.onError(toResultCode(routeResp.resultCode), routeResp.resultMessage)
        }
    }

    fun logTrafficFile() {
        // Reads the whole file into a buffer sized by its length and logs one line per parsed
        // traffic record. A read failure is ignored, leaving the buffer as allocated.
        val f = PathUtils.getPath(PrefKeys.StoragePathKey.INAVIDATA.value) + "0841.bin"
        val file = File(f)
        val buffer = ByteArray(file.length().toInt())
        var dis: DataInputStream? = null

        try {
            dis = DataInputStream(BufferedInputStream(FileInputStream(f)))
            dis.read(buffer)
        } catch (e: IOException) {
        } finally {
            try {
                dis?.close()
            } catch (e: IOException) {
            }
        }

        val trfList = parseTrafficList(buffer)
        if (trfList != null) {
            for (ti in trfList) {
                Logger.logDebugTagged("trf", "mapid : " + ti.mapid + ", linkid : " + ti.linkid + ", " +
                    "type : " + ti.type + ", roadType : " + ti.roadType + ", " +
                    "speed : " + ti.speed + ", src : " + ti.trafficSrc)
            }
        }
    }

    /**
     * Builds one colour code per route link, in path order. Links beyond the end of trafList use
     * speed 35: four paths and three traffic records give speeds from records 0 to 2, and 35 for
     * link 3.
     */
    fun toTrafficCodes(paths: ArrayList<RouteLink>, trafList: Array<TrafficInfo>): IntArray {
        val trfSize = trafList.size
        val trfCodes = IntArray(paths.size)
        for (i in paths.indices) {
            val speed = if (i < trfSize) trafList[i].speed else 35
            var level = paths[i].flags4to6
            // When flags0to1 is 0 and speed is within 1..254, the level becomes 5 whatever flags4to6
            // says.
            if (paths[i].flags0to1 == 0) if (speed > 0 && speed < 255) level = 5
            // getTrafficLevel combines the level and the speed; only the color of its result is
            // kept.
            val code = RouteOptions2.getTrafficLevel(level, speed)
            trfCodes[i] = code.color
        }
        return trfCodes
    }

    /**
     * Produces one RCBarLinkTrf per traffic record, in order, pairing its level with the distLink
     * worked out in parseTrafficList.
     */
    fun toTrafficConditions(trafList: Array<TrafficInfo>): Array<RCBarLinkTrf> {
        val conditions = ArrayList<RCBarLinkTrf>(trafList.size)
        for (ti in trafList) {
            // roadType serves as the level here, unlike flags4to6 in toTrafficCodes.
            val level = RouteOptions2.getTrafficLevel(ti.roadType, ti.speed)
            conditions.add(RCBarLinkTrf(level, ti.distLink))
        }
        return conditions.toTypedArray()
    }

    /**
     * Only two option names are restricted. real_traffic_freeroad uses the tollRate argument,
     * while motorcycle ignores that argument and uses the toll rate in rcore's parsed header, 0
     * when absent. Any other name is allowed.
     */
    fun isOptionAllowed(rcore: RouteCore, optName: String, tollRate: Int): Boolean {
        if (optName == "real_traffic_freeroad") {
            return tollRate <= 0
        } else if (optName == "motorcycle") {
            val motorCycleTollRate = rcore.rtbl?.getHeader()?.getTollRate() ?: 0L
            return motorCycleTollRate <= 0
        }
        return true
    }

    fun parseTrafficList(trafBuf: ByteArray?): Array<TrafficInfo>? {
        if (trafBuf == null) return null
        // Records are 20 bytes long and any remainder is ignored: 45 bytes give two records, and
        // fewer than 20 bytes give null.
        val dataCount = trafBuf.size
        if (dataCount < 20) return null

        val resultCount = dataCount / 20
        var trafficInfo: TrafficInfo
        var trafficInfoNextLink: TrafficInfo
        // Pre-filled so the array has its full size; each slot is replaced as its record is
        // parsed.
        val trafficInfoList = Array(resultCount, { TrafficInfo() })
        var offset = 0
        var i = 0
        var tmp: Int

        // VERTEX_TRF 파일을 TrafficInfo[] 형식으로 class형식 변환
        while (i < resultCount) {
            trafficInfo = TrafficInfo()
            // Record layout: map, link and node ids and the vertex index are unsigned shorts at 0
            // to 6, and distance and time to goal are ints at 8 and 12. A bit-field short sits at
            // 16, one more byte at 18 and the speed at 19.
            trafficInfo.mapid = air_util.readUnsignedShort(trafBuf, offset)
            trafficInfo.linkid = air_util.readUnsignedShort(trafBuf, offset + 2)
            trafficInfo.nodeid = air_util.readUnsignedShort(trafBuf, offset + 4)
            trafficInfo.vertexIdx = air_util.readUnsignedShort(trafBuf, offset + 6)
            trafficInfo.distToGoal = air_util.readInt(trafBuf, offset + 8)
            trafficInfo.timeToGoal = air_util.readInt(trafBuf, offset + 12)
            trafficInfo.addInfo1 = air_util.readUnsignedShort(trafBuf, offset + 16)
            trafficInfo.addInfo2 = air_util.readUnsignedByte(trafBuf, offset + 18)
            trafficInfo.speed = air_util.readUnsignedByte(trafBuf, offset + 19)

            offset += 20
            // addInfo1 비트 필드를 각 속성으로 분해
            tmp = trafficInfo.addInfo1
            // Bits 0–1 are type, 2 is trafficSrc, 3 is turnTraffic, 4–6 roadType, 7–9 roadPass,
            // 10–11 turnPoint, 12 linkDirection and 13–15 linkPosition. The += steps add onto the
            // fields of a freshly built TrafficInfo. For example, addInfo1 0x0033 gives type 3 and
            // roadType 3.
            trafficInfo.type += tmp and 1
            trafficInfo.type += (tmp shr 1 and 1) * 2
            trafficInfo.trafficSrc = tmp shr 2 and 1
            trafficInfo.turnTraffic = tmp shr 3 and 1
            trafficInfo.roadType += tmp shr 4 and 1 // 도로 타입1
            trafficInfo.roadType += (tmp shr 5 and 1) * 2 // 도로 타입2
            trafficInfo.roadType += (tmp shr 6 and 1) * 4 // 도로 타입3
            trafficInfo.roadPass += tmp shr 7 and 1 // 도로 통행1
            trafficInfo.roadPass += (tmp shr 8 and 1) * 2 // 도로 통행2
            trafficInfo.roadPass += (tmp shr 9 and 1) * 4 // 도로 통행3
            trafficInfo.turnPoint += tmp shr 10 and 1 // 회전 Point 1
            trafficInfo.turnPoint += (tmp shr 11 and 1) * 2 // 회전 Point 2
            trafficInfo.linkDirection += tmp shr 12 and 1
            trafficInfo.linkPosition += tmp shr 13 and 1 // 위치1
            trafficInfo.linkPosition += (tmp shr 14 and 1) * 2 // 위치2
            trafficInfo.linkPosition += (tmp shr 15 and 1) * 4 // 위치3

            try {
                if (i > 0) {
                    trafficInfoNextLink = trafficInfoList[i - 1]
                    // A record's distLink is known only once the next record is read: it is its
                    // own distToGoal minus the next one's. Distances 500, 300 and 100 give
                    // distLink values of 200, 200 and 100, the last taking its whole distToGoal.
                    // With a single record neither assignment runs.
                    trafficInfoNextLink.distLink = trafficInfoNextLink.distToGoal - trafficInfo.distToGoal

                    // 마지막 링크 처리
                    if (i == resultCount - 1) {
                        trafficInfo.distLink = trafficInfo.distToGoal
                    }
                }

                trafficInfoList[i] = trafficInfo
                i++
            } catch (t: Throwable) {
                return null
            }
        }

        return trafficInfoList
    }

    fun isFileRecent(cacheFile: File): Boolean {
        val fileSaveTime: Long
        val now: Long
        try {
            // Recent means modified at most eight hours (28,800,000 ms) ago. A file dated in the
            // future also counts as recent, and an error while reading the times counts as old.
            fileSaveTime = cacheFile.lastModified()
            now = System.currentTimeMillis()
        } catch (e: Exception) {
            return false
        }
        val DATA_OLD_TIME = 8 * 1000 * 60 * 60 // 8시간
        return now - fileSaveTime <= DATA_OLD_TIME
    }

    fun saveRouteCore(routeCore: RouteCore) {
        try {
            // The old rc.bin is removed first, and the write order of int, boolean and object must
            // match loadSavedRouteCore. Failures are dropped silently, so a failed save can leave
            // no rc.bin behind.
            deleteRouteCoreFile()
            val f = PathUtils.getPath(PrefKeys.StoragePathKey.INAVIDATA.value) + "rc.bin"
            val fos = FileOutputStream(f)
            val oos = ObjectOutputStream(fos)
            oos.writeInt(301457)
            oos.writeBoolean(ServerSelector.getInstance().isServiceVersion)
            oos.writeObject(routeCore)
            oos.flush()
            fos.close()
            oos.close()

            // The raw route and guide buffers are written beside rc.bin, only after the object
            // write succeeds.
            saveRouteBuffers(routeCore.routeBuffer, routeCore.guideBuffer)
        } catch (e: Exception) {
        }
    }

    fun saveRouteBuffers(rt: ByteArray?, rdf: ByteArray?) {
        // Both buffers are required; if either is null, nothing is deleted or written.
        if (rt == null || rdf == null) return
        // Existing rt.ihr and gd.rdf are removed before the new ones are written.
        deleteRouteBuffers()

        try {
            val iviPath = PathUtils.getPath(PrefKeys.StoragePathKey.INAVIDATA.value) ?: return
            val fosRt = FileOutputStream(iviPath + "rt.ihr")
            val fosRdf = FileOutputStream(iviPath + "gd.rdf")
            fosRt.write(rt)
            fosRdf.write(rdf)
            fosRt.close()
            fosRdf.close()
        } catch (e: Exception) {
        }
    }

    fun deleteRouteBuffers() {
        try {
            // A null storage path returns without deleting; other errors are swallowed.
            val iviPath = PathUtils.getPath(PrefKeys.StoragePathKey.INAVIDATA.value) ?: return
            val fileRt = File("${iviPath}rt.ihr")
            if (fileRt.exists()) fileRt.delete()

            val fileGuideBuf = File("${iviPath}gd.rdf")
            if (fileGuideBuf.exists()) fileGuideBuf.delete()
        } catch (e: Exception) {
        }
    }

    private fun isRouteVersionValid(routeMrVer: Int): Boolean {
        // A route version below 1 is never valid.
        if (routeMrVer < 1)
            return false

        val reader = ControlVersionReader(0)
        // A map version reading of -2 rejects the route; other negative readings fall through to
        // the comparison.
        val mrVer = reader.readVersion(PathUtils.getPath(PrefKeys.StoragePathKey.MAP_SMR_CREATE_VER.value))
        if (mrVer < 0) {
            if (mrVer == -2) return false
        }

        // Versions match when they are equal after integer division by 100: 12345 and 12399 match,
        // while 12345 and 12401 do not.
        return (routeMrVer / 100 == mrVer / 100)
    }

    fun isGoalFarFromRoad(goal: RPoint?): Boolean {
        // Returns true when the goal is at least 120 m from the current location (great-circle
        // kilometres times 1000) or when there is no current location. A null goal returns false.
        // current.x and current.y are passed in the same positions as goal.lon and goal.lat.
        if (goal != null) {
            val current = LocationManager2.getInstance().getCurrentLocation(2)
            if (current == null) return true

            val distance = GeoCoordinateConverter.greatCircleDistanceKm(goal.lon, goal.lat, current.x, current.y) * 1000.0f
            return !(distance < 120.0)
        }
        return false
    }

    fun copyRouteCore(oldCore: RouteCore?): RouteCore? {
        if (oldCore != null)
            // A null input gives null; otherwise the old route is copied into a new RouteCore
            // through RouteCoreUtil.
            return RouteCoreUtil.copyRouteWithRetcode(RouteCore(), oldCore)
        return null
    }

    fun toResultCode(resultVal: Int): RouteErrorCode {
        // Linear search over all codes: the first whose data equals resultVal wins, and UNKNOWN is
        // returned when none does.
        val rets = RouteErrorCode.values()
        for (res in rets) {
            if (res.data == resultVal) return res
        }
        return RouteErrorCode.UNKNOWN
    }

    fun deleteRouteCoreFile() {
        // Deletes rc.bin if it exists, swallowing any error; the delete result is not checked.
        try {
            val f = PathUtils.getPath(PrefKeys.StoragePathKey.INAVIDATA.value) + "rc.bin"
            val file = File(f)
            if (file.exists()) file.delete()
        } catch (e: Exception) {
        }
    }

    fun deleteFile(f: File) {
        try {
            // Any exception from exists or delete is ignored, and the delete result is not
            // checked.
            if (f.exists()) f.delete()
        } catch (e: Exception) {
        }
    }
}
