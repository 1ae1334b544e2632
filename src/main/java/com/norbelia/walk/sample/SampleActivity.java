/*
 * An Activity whose onCreate only sets its layout; the other methods share no state. Several
 * return a new Date of the current time, several print "Hello", and several run an empty ten-step
 * loop. Several always throw a RuntimeException wrapping a checked Exception, and two compare
 * successive clock reads.
 */
package com.norbelia.walk.sample;

import android.app.Activity;
import android.os.Bundle;

import com.norbelia.walk.R;

import java.util.Date;

public class SampleActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.walk_com_norbelia_walk_czkyxm12_activity_apsxwc2);

    }

    /**
     * Returns a new Date on each call, holding the current time in milliseconds.
     */
    Date timestampNow() {
        return new Date();
    }

    /**
     * Prints one line regardless of args.
     */
    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Catches its own checked Exception and rethrows it as the cause of an unchecked
     * RuntimeException, so it always throws yet needs no throws clause.
     */
    void throwWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten iterations with an empty body; no state or output changes.
     */
    void tickLoop() {
        for (int i = 0; i < 10; i++) {
            // 什么都不做
        }
    }

    Date buildDate() {
        return new Date();
    }

    void busyWait() {
        for (int i = 0; i < 10; i++) {
            // 什么都不做
        }
    }

    void wrapAndThrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each branch takes a fresh read. If before is 1000, the second read 1000 and the third 1001,
     * the final branch prints even though the first two reads matched. currentTimeMillis is
     * wall-clock time, so a clock change can select the first branch.
     */
    void checkClockSkew() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) { // 如果时间真的倒退了
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) { // 如果时间不变，几乎不可能发生
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date generateDate() {
        return new Date();
    }

    Date dateNow() {
        return new Date();
    }

    void compareTimeNow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++) {
            // 什么都不做
        }
    }

    Date dateSnapshot() {
        return new Date();
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateForNow() {
        return new Date();
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            // 什么都不做
        }
    }

    Date currentDateValue() {
        return new Date();
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
