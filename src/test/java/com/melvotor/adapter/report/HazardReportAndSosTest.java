/*
 * Tests that both a hazard report and an SOS reach the stub server. First it writes a map-data
 * version file. It then sends a hazard report through ReportSender, waiting on a CompletableFuture
 * until the server accepts it. Next it raises an SOS through GuideLayer. Because the SOS is not
 * awaited, the test rereads the report history until it holds two entries. It then checks their
 * order and categories. It also checks that the SOS's reporting point carries the current x
 * position and the map version as quoted JSON text.
 */
package com.melvotor.adapter.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.utils.FileUtil;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.jetbrains.annotations.NotNull;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import unnamed.ReportReadListener;
import unnamed.SearchResultListener;

/**
 * A hazard report sent through ReportSender (as the report screen submits it) and an accident
 * SOS raised on the driving screen (GuideLayer.callSosNumber, the VMS view's SOS button) both reach
 * the server, which lists them in the user's report history, the SOS with the current position.
 */
@RunWith(RobolectricTestRunner.class)
public class HazardReportAndSosTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void reportAndSosReachTheServer() throws Exception {
        AppController app = AppProcess.running();
        // the map data the app runs with (its version file, as the map download leaves it)
        File mapData = new File(AppController.appDataPath, "mapdata");
        mapData.mkdirs();
        // The version text is written as UTF-8 bytes, replacing any earlier file.
        Files.write(new File(mapData, "mapdatainfo.bin").toPath(), "25.12.01.AIR".getBytes("UTF-8"));

        CompletableFuture<SearchResponse> sent = new CompletableFuture<>();
        // In this listener, onResult is the failure path and handleSearch the success path. Only
        // completion is awaited here; the response itself is not checked.
        new ReportSender().insertReport2("46296504", "12913704", "단속 카메라", "이동식", "중앙대로 123", "중앙네거리", "카메라 위치 바뀜",
                new SearchResultListener() {
                    @Override
                    public void onResult(int id, @NotNull String msg) {
                        sent.completeExceptionally(new AssertionError(id + " " + msg));
                    }

                    @Override
                    public void handleSearch(@NotNull SearchResponse rsp) {
                        sent.complete(rsp);
                    }
                });
        sent.get(10, TimeUnit.SECONDS);

        // Raises the SOS for number 112 from a GuideLayer built with a null second argument. The
        // call is not awaited, hence the polling below.
        new GuideLayer(app, null).callSosNumber("112");

        List<ReportHistoryInfo> history = null;
        // Each round needs a new future, because a CompletableFuture completes only once. Up to
        // 100 reads, 50 ms apart, stop as soon as exactly two entries are listed. If that never
        // happens, the last list read is asserted, and a null list fails with a
        // NullPointerException.
        for (int i = 0; i < 100; i++) {
            CompletableFuture<ResReportRead> read = new CompletableFuture<>();
            new ReportSender().readReport2(new ReportReadListener() {
                @Override
                public void onEntry(int id, @NotNull String msg) {
                    read.completeExceptionally(new AssertionError(id + " " + msg));
                }

                @Override
                public void handleReport(@NotNull ResReportRead rsp) {
                    read.complete(rsp);
                }
            });
            history = read.get(10, TimeUnit.SECONDS).getReportHistory_list();
            // The history list can come back null, which is why the null check comes before
            // size().
            if (history != null && history.size() == 2) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(2, history.size());
        // newest first: the SOS, then the hazard report
        assertEquals("SOS", history.get(0).getMainCategory());
        // The SOS position is compared with the current location read after the SOS.
        LocationInfo here = LocationManager2.getInstance().getCurrentLocation(2);
        // This check matches exact JSON text: a single space after the colon and the number in
        // quotes. Any change in the server's formatting breaks it, even if the values are the
        // same.
        assertTrue(history.get(0).getReportingPoint().contains("\"evntLoctX\": \"" + here.x + "\""));
        assertTrue(history.get(0).getReportingPoint().contains("\"mrVer\": \"" + FileUtil.getAirVersion(false) + "\""));
        // Category and position name come from the third and sixth arguments of insertReport2.
        assertEquals("단속 카메라", history.get(1).getMainCategory());
        assertEquals("중앙네거리", history.get(1).getPosName());
    }
}
