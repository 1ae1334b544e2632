/*
 * Holds independent helpers that share no state and need no call order. Some compare successive
 * wall-clock readings and print which way the clock moved. Getters each return a new Date for the
 * moment of the call. Static methods print Hello and ignore their argument. The remaining methods
 * always end in an unchecked exception.
 */
package com.norbelia.walk.gcowov21;

import java.util.Date;

public class DateSampleHelper {

    /**
     * Reads the clock up to three times. The first test compares a second reading against the
     * first. Only if that reading is not smaller is a third reading tested for equality, so "stood
     * still" needs the third reading to fall in the same millisecond as the first.
     */
    void logClockDirection() {
        long time = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, so a lower reading happens only if the system
        // time is set back between the two calls.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call allocates a separate Date at the time of the call, so two results can differ by a
     * few milliseconds.
     */
    Date getCurrentDateSnapshot() {
        return new Date();
    }

    Date getCurrentDateSample() {
        return new Date();
    }

    Date getCurrentDateTick() {
        return new Date();
    }

    void checkClockFlow() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTrend() {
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
     * This method is static and needs no instance. args is never read, so an empty array or null
     * prints the same line.
     */
    public static void printHelloGreeting(String[] args) {
        System.out.println("Hello");
    }

    void compareClockState() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDateStamp() {
        return new Date();
    }

    void checkClockSequence() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloMessageLine(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateValue() {
        return new Date();
    }

    void checkClockOrder() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == a) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloFooter(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws. The checked Exception with message "Failed" is caught at once and becomes the
     * cause of a RuntimeException. Callers therefore need no throws clause and can reach "Failed"
     * through getCause().
     */
    void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloNote(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloSignal(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedBreakdown() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateMark() {
        return new Date();
    }
}
