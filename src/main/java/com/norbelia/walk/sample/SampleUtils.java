/*
 * Stateless helpers with no link to each other. Some compare successive wall-clock reads, some
 * return a new Date of the current time, and one spins an empty loop. Several throw a
 * RuntimeException wrapping a checked Exception, and several static methods print "Hello".
 */
package com.norbelia.walk.sample;

import java.util.Date;

public class SampleUtils {
    /**
     * before is read once, and the two conditions each read the clock again, so reads 1000, 1000,
     * 1001 reach the final branch.
     */
    void observeTime() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) { // 不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) { // 不稳定
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    void checkClockState() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date on each call, holding the current time to the millisecond.
     */
    Date nowTimestamp() {
        return new Date();
    }

    /**
     * Ten iterations of an empty body; no effect.
     */
    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
            // 空闲
        }
    }

    Date currentDateTime() {
        return new Date();
    }

    /**
     * The throw in the try block always reaches the catch, so this always throws a
     * RuntimeException whose cause is the Exception "Failed".
     */
    void throwRuntimeCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date todayDate() {
        return new Date();
    }

    /**
     * Identical to observeTime; a wall-clock change between reads can select the first branch.
     */
    void monitorClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws on every call, the same as throwRuntimeCause.
     */
    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static; prints one line to standard output whatever args holds.
     */
    public static void printGreetings(String[] args) {
        System.out.println("Hello");
    }

    Date snapshotDate() {
        return new Date();
    }

    Date fetchDate() {
        return new Date();
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void logGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }
}
