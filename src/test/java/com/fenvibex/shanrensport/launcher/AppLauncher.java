package com.fenvibex.shanrensport.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app for a person, outside the test suite (README, "Start"): runs {@link LaunchScreen}
 * through JUnit, which launches the app under Robolectric, acts as told, prints the screen and
 * saves a PNG of it.
 */
public final class AppLauncher {

    public static void main(String[] args) {
        String os = System.getProperty("os.arch", "");
        String arch = os.equals("amd64") || os.equals("x86_64") ? "x86_64" : "aarch64";
        boolean nativeGraphics = AppLauncher.class.getClassLoader()
                .getResource("native/linux/" + arch + "/libandroid_runtime.so") != null
                && !"wireframe".equals(System.getProperty("app.render"));
        if (System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", nativeGraphics ? "NATIVE" : "LEGACY");
        }
        System.setProperty("java.awt.headless", "true");
        Result result = new JUnitCore().run(Request.method(LaunchScreen.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private AppLauncher() {}
}
