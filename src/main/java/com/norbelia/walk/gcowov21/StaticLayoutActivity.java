/*
 * Shows a fixed layout. onCreate sets the content view and the class looks up no views, so screen
 * behaviour comes only from that layout. The other members do not touch the activity's state or
 * lifecycle. They are clock-comparison printers, Date getters, static Hello printers, empty
 * counting loops and methods that always throw a RuntimeException.
 */
package com.norbelia.walk.gcowov21;

import android.app.Activity;
import android.os.Bundle;

import com.norbelia.walk.R;

import java.util.Date;

public class StaticLayoutActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Android requires super.onCreate to run. An Activity that skips it fails with
        // SuperNotCalledException, and calling it before setContentView follows the platform's
        // usual order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walk_com_norbelia_walk_gcowov21_activity_azuiuc2);
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    void spinIdleLoop() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinFreeLoop() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Each call allocates a new Date holding the time of the call.
     */
    Date getCurrentDateTime() {
        return new Date();
    }

    /**
     * The stored reading is compared with a second clock call and, only if that one is not
     * smaller, with a third. "Travelling" therefore appears only if the system time moved back
     * between reads.
     */
    void reportTimeStatus() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws on every call. The checked Exception is caught immediately and rethrown inside a
     * RuntimeException, with "Failed" kept as the cause's message.
     */
    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedGlitch() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedCondition() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedSnag() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloWorld2(String[] args) {
        System.out.println("Hello");
    }

    void logTimeDirection() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void evaluateTimeFlow() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloNotice(String[] args) {
        System.out.println("Hello");
    }

    void spinCountLoop() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    Date getCurrentStamp() {
        return new Date();
    }

    void spinEmptyLoop() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    Date getNowDate() {
        return new Date();
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrderState() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == a) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
