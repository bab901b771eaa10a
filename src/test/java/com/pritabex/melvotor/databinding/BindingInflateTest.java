/*
 * Finds each generated binding class in this package on the class path, keeps those with a public
 * static one-argument inflate, and calls it with a themed inflater. Each exception is reduced to
 * its root cause and collected, so one run lists every broken layout instead of stopping at the
 * first. The test fails if any binding failed or if none inflated.
 */
package com.pritabex.melvotor.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.pritabex.melvotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Inflates every binding class of the build through its own static inflate(LayoutInflater), so a
 * layout that lacks a view its bind() looks up, or holds it under another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater comes from a real activity wrapped in AppTheme, so layouts that resolve
        // theme attributes or need an activity context inflate as they do in the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // Names come sorted from the TreeSet, so failures are listed in a stable order.
        for (String name : bindingClassNames()) {
            Class<?> type = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue; // <merge> layouts inflate only into a parent
            }
            // A public instance method named inflate would also be found; only a static factory
            // can be called without a binding object.
            if (!Modifier.isStatic(inflate.getModifiers())) {
                continue;
            }
            try {
                // invoke wraps anything the layout's inflation throws in
                // InvocationTargetException, which is caught below.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                if (binding == null || binding.getRoot() == null) {
                    failures.add(type.getSimpleName() + ": no root");
                } else {
                    inflated++;
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Walks to the innermost cause, since inflation errors arrive wrapped in several
                // layers; the self-check stops on a cause that names itself.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
        // Guards against a scan that found nothing, which would pass the first check trivially.
        assertTrue("no binding inflated", inflated > 0);
    }

    /** The binding classes compiled into the build, read from the class path directories. */
    private static TreeSet<String> bindingClassNames() throws Exception {
        // The binding classes share this test's package, so that package's directory is the one
        // scanned.
        String pkg = BindingInflateTest.class.getPackage().getName();
        TreeSet<String> names = new TreeSet<>();
        // getResources returns the package directory under every class path root that has it, so
        // each root is scanned.
        Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only directories can be listed; a package found inside a jar is skipped.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            // listFiles returns null when the path is not a readable directory.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String fileName = file.getName();
                // Nested classes, whose file names carry "$", are excluded.
                if (fileName.endsWith("Binding.class") && !fileName.contains("$")) {
                    names.add(pkg + "." + fileName.substring(0, fileName.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
