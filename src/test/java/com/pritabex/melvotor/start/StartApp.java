package com.pritabex.melvotor.start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command's entry (scripts/start.sh runs it with -Dtest=StartApp): it looks whether the
 * manifest's Application (AppController) and launcher (UIActivity) are in the build and, when they
 * are, runs StartAppRun, which launches the app through Robolectric from its own manifest. When
 * they are not, it says where the start stops and why (the kept-out.txt reason), and passes: the
 * command reports, it does not judge.
 */
public class StartApp {

    static final String APPLICATION = "com.pritabex.melvotor.AppController";
    static final String LAUNCHER = "com.pritabex.melvotor.UIActivity";

    @Test
    public void start() throws IOException {
        System.out.println("[start] server: " + System.getProperty("melvotor.server", "(not set)"));
        boolean ready = true;
        for (String name : new String[]{APPLICATION, LAUNCHER}) {
            if (inBuild(name)) {
                System.out.println("[start] in the build: " + name);
            } else {
                ready = false;
                System.out.println("[start] NOT in the build: " + name + " — " + keptOutReason(name));
            }
        }
        if (!ready) {
            System.out.println("[start] STOPPED before launch: Android could not start the app from its manifest"
                    + " (application " + APPLICATION + ", launcher " + LAUNCHER + "); no screen reached.");
            return;
        }
        Result result = JUnitCore.runClasses(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[start] STOPPED with an error: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
    }

    static boolean inBuild(String className) {
        try {
            Class.forName(className, false, StartApp.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    static String keptOutReason(String className) throws IOException {
        Path keptOut = Paths.get("kept-out.txt");
        String path = "src/main/java/" + className.replace('.', '/');
        if (Files.exists(keptOut)) {
            List<String> lines = Files.readAllLines(keptOut, StandardCharsets.UTF_8);
            for (String line : lines) {
                if (line.startsWith(path + ".java") || line.startsWith(path + ".kt")) {
                    int hash = line.indexOf('#');
                    return hash < 0 ? line : line.substring(hash + 1).trim();
                }
            }
        }
        return "not found in kept-out.txt";
    }
}
