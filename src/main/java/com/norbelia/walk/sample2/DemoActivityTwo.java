/*
 * Inflates one layout resource when created; all other members are self-contained samples with no
 * shared state, and onCreate invokes none of them. Several groups repeat identical bodies: fresh
 * Date factories, wrappers that rethrow a checked exception as unchecked, wall-clock comparisons
 * and empty ten-pass loops.
 */
package com.norbelia.walk.sample2;

import android.app.Activity;
import android.os.Bundle;

import com.norbelia.walk.R;

import java.util.Date;

/**
 * 仅加载布局的 Activity，附带若干示例方法。
 */
public class DemoActivityTwo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay ahead of setContentView; skipping the superclass call makes the framework
        // throw when the Activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walk_com_norbelia_walk_mbvjdh7_activity_coscmc2);
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Only a RuntimeException escapes, so callers need no throws clause; getCause returns the
     * original Exception with message "Failed".
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The first read is compared with start before the second is taken; with start 5000, reads
     * 5000 then 5002 print "Ok, time still moving forward".
     */
    void checkClockJump() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date per call, so callers may mutate it without affecting other results.
     */
    Date createDate() {
        return new Date();
    }

    Date createStamp() {
        return new Date();
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, so it runs without an Activity instance; args is ignored.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    Date createInstant() {
        return new Date();
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    Date createClock() {
        return new Date();
    }

    void throwLogged() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations of i from 0 to 9; nothing is read or written outside the loop.
     */
    void spinRound() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinTimer() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCycle() {
        for (int i = 0; i < 10; i++) {}
    }
}
