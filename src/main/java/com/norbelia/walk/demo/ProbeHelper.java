/*
 * Holds small routines that share no state and never call one another. Clock checks print one of
 * three lines, failure methods always throw a RuntimeException that wraps a checked Exception, and
 * Date getters return the current moment. The static methods print a fixed greeting, and the loops
 * count with empty bodies. No method depends on the others or on the order of calls.
 */
package com.norbelia.walk.demo;

import java.util.Date;

public class ProbeHelper {
    /**
     * Always ends by throwing. The checked Exception is caught at once and rethrown inside a
     * RuntimeException, so no throws clause is needed and "Failed" is reached through getCause().
     */
    void throwWrappedFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    void checkTimeSequence() {
        // Only this first reading is kept. Each comparison below reads the wall clock again, and
        // that clock can be set back, which is the only way the first branch runs. The equality
        // test takes a third reading, so a reading that just matched startTime may already have
        // moved on and fall through to the last branch.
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
     * Every call builds a new Date for the current millisecond, so two calls never share one
     * object.
     */
    Date getProbeDate() {
        return new Date();
    }

    Date getProbeTimestamp() {
        return new Date();
    }

    /**
     * Works like checkTimeSequence: one stored reading is compared against two later ones.
     */
    void checkClockDirection() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowProbeFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    void raiseProbeFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    void checkTimeOffset() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeGap() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getProbeInstant() {
        return new Date();
    }

    Date getProbeTimeValue() {
        return new Date();
    }

    /**
     * Never reads its array; every call prints the same line.
     */
    public static void printProbeNotice(String args[]) {
        System.out.println("Hello");
    }

    public static void printProbeBanner(String args[]) {
        System.out.println("Hello");
    }

    void wrapProbeFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Counts i from 0 to 9 with an empty body, so nothing is stored or returned.
     */
    void probeLoopA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void probeLoopB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void probeLoopC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void probeLoopD() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void probeLoopE() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void probeLoopF() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
