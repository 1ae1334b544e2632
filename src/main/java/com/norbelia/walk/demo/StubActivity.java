/*
 * Shows a single layout when the activity is created. The other members are self-contained helpers
 * on the same object that touch no view or field. The time checks print one of three messages, the
 * failure methods always throw a RuntimeException wrapping a checked Exception, and the getters
 * return a new Date. The static printers write a fixed line, and the warm-up loops count to ten.
 * onCreate calls none of them, so they run only when invoked directly.
 */
package com.norbelia.walk.demo;

import android.app.Activity;
import android.os.Bundle;

import com.norbelia.walk.R;

import java.util.Date;

public class StubActivity extends Activity {
    /**
     * Calls super.onCreate first, as the platform requires of every Activity, then inflates the
     * layout resource named here as the screen's content. savedInstanceState is passed up but not
     * read here, so no state is restored by this class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walk_com_norbelia_walk_iadvtb1_activity_augscd3);

    }

    /**
     * Throws on every call: the checked Exception becomes the cause of the RuntimeException that
     * leaves the method.
     */
    void throwWrappedFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Static and independent of any activity instance; its array is never read.
     */
    public static void printBanner(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Each call creates a new Date at the current millisecond.
     */
    Date getCurrentDate() {
        return new Date();
    }

    void checkTimeProgress() {
        // The stored reading is compared with two fresh ones. Because the wall clock can be set
        // back, the "travelling" branch is reachable, though rare.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockAdvance() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same output as printBanner: one fixed line to standard output.
     */
    public static void printFooter(String args[]) {
        System.out.println("Hello");
    }

    void checkTimeOrdering() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getSplashDate() {
        return new Date();
    }

    /**
     * Always throws. The message "Failed" sits on the wrapped cause, not on the outer
     * RuntimeException.
     */
    void throwSplashFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }


    void checkTimeStability() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printSplashNotice(String args[]) {
        System.out.println("Hello");
    }

    /**
     * A clock set back between readings selects the first branch. Equal readings in one
     * millisecond select the second, and any later reading selects the third.
     */
    void checkTimeRegression() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Gives the moment of this call, not the time the activity started.
     */
    Date getStartTime() {
        return new Date();
    }

    void wrapSplashError()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    void checkTimeJitter() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDelta() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: the try block always throws and the catch always rethrows wrapped.
     */
    void throwWrappedSplash()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Counts i from 0 to 9 with an empty body, leaving no state behind.
     */
    void warmupLoopA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void warmupLoopB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void warmupLoopC() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
