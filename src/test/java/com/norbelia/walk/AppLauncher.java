package com.norbelia.walk;

import android.view.View;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start for a person (README): mvn -q test-compile exec:exec@show -Dapp.steps="tap:confirmButton;steps:30"
 * Starts the backend stand-in, launches the app from its launcher intent under Robolectric (or, with
 * -Dapp.start=CLASS, that activity or fragment of the code), then does the steps a person would do on the phone,
 * printing the texts on screen (and the web pages' addresses) and writing target/screenshots/NN-step.png after each.
 * Steps, separated by ';':
 *   tap:ID (a view by id name, or else where a finger on that text lands)  type:ID=TEXT  back
 *   steps:N (step-counter events)  gps:LAT,LNG  grant:PERMISSION (e.g. ACCESS_FINE_LOCATION)  wait:MS (phone time
 *   passes)  launch (the launcher icon again, e.g. after the app has ended)
 * (Not a *Test class: plain `mvn test` does not run it.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private AppHost host;
    private int shot;

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        host = new AppHost();
        System.out.println("Backend stand-in: " + host.server.url());
        try {
            String start = System.getProperty("app.start", "");
            if (start.isEmpty()) host.launch();
            else host.start(start);
            host.settle(1500);
            show("start");
            for (String step : System.getProperty("app.steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                perform(step);
                host.settle(1000);
                show(step);
                if (host.exited || host.stack.isEmpty()) System.out.println("The app has ended.");
            }
        } finally {
            host.close();
        }
    }

    private void perform(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon), arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                int id = AppHost.app().getResources().getIdentifier(arg, "id", AppHost.app().getPackageName());
                if (id != 0 && host.screen().findViewById(id) != null) host.tap(arg);
                else host.tapText(arg);
                break;
            case "type":
                host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                host.back();
                break;
            case "steps":
                host.walk(Integer.parseInt(arg));
                break;
            case "gps":
                String[] ll = arg.split(",");
                host.gps(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
                break;
            case "grant":
                host.grant(arg.contains(".") ? arg : "android.permission." + arg);
                break;
            case "launch":
                host.launch();
                break;
            case "wait":
                host.advance(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private void show(String step) throws Exception {
        if (host.stack.isEmpty()) return;
        View screen = host.screen();
        String name = host.dialog() != null ? "dialog on " + host.activity().getClass().getSimpleName()
                : host.activity().getClass().getSimpleName();
        File png = new File(System.getProperty("app.screenshots", "target/screenshots"),
                String.format(Locale.ROOT, "%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9_-]+", "_")));
        ScreenProbe.screenshot(screen, png);
        System.out.println("== " + step + " -> " + name);
        System.out.println("On screen: " + host.texts());
        for (String url : host.webPages()) System.out.println("Web page: " + url);
        if (!host.external.isEmpty()) System.out.println("Sent to other apps: " + host.external);
        if (!host.server.feedback.isEmpty()) System.out.println("Feedback in the stand-in: " + host.server.feedback);
        System.out.println("Screenshot: " + png.getPath());
    }
}
