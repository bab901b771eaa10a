package com.elrivan.carapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.Session;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.Item;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.OnClickDelegate;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.model.SectionedItemList;
import androidx.car.app.navigation.model.PlaceListNavigationTemplate;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestCarContext;
import androidx.lifecycle.Lifecycle;

import com.melvotor.kt.PriterelHudConnector;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.elrivan.carapp.screen.MainScreen;
import com.elrivan.carapp.screen.MessageScreen;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The head unit for the car app tests (androidx.car.app:app-testing): the phone app has been set
 * up (permissions granted), the host binds AirCarAppService from the manifest, asks it for a
 * session and runs that session with a TestCarContext up to RESUMED.
 */
final class CarHead {

    final AppController app;
    final TestCarContext carContext;
    final SessionController session;

    private CarHead(AppController app, TestCarContext carContext, SessionController session) {
        this.app = app;
        this.carContext = carContext;
        this.session = session;
    }

    static CarHead start(Intent intent) throws Exception {
        // Android ends the app on an uncaught exception: here the test fails with it (Crashlytics
        // hands it on to this handler).
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("uncaught in " + thread.getName(), e);
        });
        AppController app = AppProcess.start();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // What the phone app's first start leaves: its data folders (UIActivity.prepareDataDirectories)
        // and the clause agreement with the server's key (ActySettingClause).
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "mapdata").mkdirs();
        new File(dataPath + "inavidata").mkdirs();
        // ... and the map data it downloaded: the server's map version (26.12a) and guide points
        // (26.12(T01)), as FileUtil.getAirVersion, readMapVersion and readGuidePointVersion read them.
        File mapData = new File(dataPath, "mapdata");
        Files.write(new File(mapData, "mapdatainfo.bin").toPath(), "26.12a.AIR".getBytes(StandardCharsets.UTF_8));
        new File(mapData, "point").mkdirs();
        Files.write(new File(mapData, "point/newguidepoint.mdc").toPath(),
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(261201).array());
        new File(dataPath, "downxml").mkdirs();
        FileUtil.writeVersionXml(dataPath + "downxml", "FullMapVerFile.xml", "26.12a");
        PreferenceManager2.getInstance().init(app);
        // The phone's storage is mounted with 1 GiB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        PreferenceManager2.getInstance().putBoolean2("keyClauseAgree", true);
        PreferenceManager2.getInstance().putString("keyPrivateKey", "car-test-key");
        // No HUD app is installed on the phone: binding to one finds no service.
        for (String action : PriterelHudConnector.ACTION_NAMES) {
            shadowOf(app).declareActionUnbindable(action);
        }
        AirCarAppService service = Robolectric.setupService(AirCarAppService.class);
        Session carSession = service.onCreateSession();
        TestCarContext carContext = TestCarContext.createCarContext(app);
        SessionController controller = new SessionController(carSession, carContext, intent);
        // The head unit shows the app: its screens follow the car context's lifecycle.
        carContext.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED);
        controller.moveToState(Lifecycle.State.RESUMED);
        CarHead head = new CarHead(app, carContext, controller);
        // The session's start chain (AirAutoInit) ends when MainScreen leaves its loading state.
        head.idleUntil(() -> !(head.top() instanceof MainScreen) || !((MainScreen) head.top()).isPlaceSelectionNeeded(), 600);
        return head;
    }

    /** Runs the main looper (and lets the app's request threads answer) until done holds, 20 s at most. */
    void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 200);
    }

    void idleUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    Screen top() {
        return carContext.getCarService(ScreenManager.class).getTop();
    }

    Template template() {
        return top().onGetTemplate();
    }

    /** Starts the session and confirms the first-run volume notice: MainScreen is on top. */
    static CarHead startOnMainScreen(Intent intent) throws Exception {
        CarHead head = start(intent);
        if (head.top() instanceof MessageScreen) {
            head.click(((MessageTemplate) head.template()).getActions().get(0).getOnClickDelegate());
        }
        return head;
    }

    /** The action of the top template's action strip (0: search, 1: settings on MainScreen). */
    void clickStripAction(int index) throws InterruptedException {
        Template t = template();
        ActionStrip strip = t instanceof PlaceListNavigationTemplate ? ((PlaceListNavigationTemplate) t).getActionStrip()
                : t instanceof ListTemplate ? ((ListTemplate) t).getActionStrip()
                : ((NavigationTemplate) t).getActionStrip();
        click(strip.getActions().get(index).getOnClickDelegate());
    }

    /** Waits until the top screen's list has rows (or the top screen changes). */
    void awaitRows() throws InterruptedException {
        Screen screen = top();
        idleUntil(() -> top() != screen || !rows().isEmpty());
    }

    /** The driver taps a row or button on the head unit. */
    void click(OnClickDelegate delegate) throws InterruptedException {
        delegate.sendClick(new OnDoneCallback() { });
        idleUntil(() -> false, 10);
    }

    /** The rows of the top screen's list (place list, list, search or route preview template). */
    List<Row> rows() {
        Template t = template();
        ItemList list = null;
        if (t instanceof PlaceListNavigationTemplate) list = ((PlaceListNavigationTemplate) t).getItemList();
        else if (t instanceof ListTemplate) list = firstList((ListTemplate) t);
        else if (t instanceof SearchTemplate) list = ((SearchTemplate) t).getItemList();
        else if (t instanceof RoutePreviewNavigationTemplate) list = ((RoutePreviewNavigationTemplate) t).getItemList();
        else if (t instanceof PlaceListMapTemplate) list = ((PlaceListMapTemplate) t).getItemList();
        List<Row> rows = new ArrayList<>();
        if (list != null) {
            for (Item item : list.getItems()) {
                if (item instanceof Row) rows.add((Row) item);
            }
        }
        return rows;
    }

    /** A list template's only list, or its first section's (null while it loads). */
    static ItemList firstList(ListTemplate t) {
        if (t.getSingleList() != null) return t.getSingleList();
        return t.getSectionedLists().isEmpty() ? null : t.getSectionedLists().get(0).getItemList();
    }

    /** All rows of a list template, over its sections. */
    List<Row> allRows() {
        ListTemplate t = (ListTemplate) template();
        List<Row> rows = new ArrayList<>();
        List<ItemList> lists = new ArrayList<>();
        if (t.getSingleList() != null) lists.add(t.getSingleList());
        for (SectionedItemList section : t.getSectionedLists()) lists.add(section.getItemList());
        for (ItemList list : lists) {
            for (Item item : list.getItems()) {
                if (item instanceof Row) rows.add((Row) item);
            }
        }
        return rows;
    }

    Row row(String title) {
        List<Row> rows = template() instanceof ListTemplate ? allRows() : rows();
        for (Row row : rows) {
            if (String.valueOf(row.getTitle()).equals(title)) return row;
        }
        throw new AssertionError("no row " + title + " in " + rowTitles(rows));
    }

    static List<String> rowTitles(List<Row> rows) {
        List<String> titles = new ArrayList<>();
        for (Row row : rows) {
            titles.add(String.valueOf(row.getTitle()));
        }
        return titles;
    }

    static List<String> rowTitles(ItemList list) {
        List<String> titles = new ArrayList<>();
        for (Item item : list.getItems()) {
            if (item instanceof Row) {
                titles.add(String.valueOf(((Row) item).getTitle()));
            }
        }
        return titles;
    }
}
