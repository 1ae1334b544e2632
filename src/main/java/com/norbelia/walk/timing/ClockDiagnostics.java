/*
 * Groups independent diagnostics with no shared fields. Clock checks take one reading and compare
 * it with two later ones to print a verdict. Failure methods always throw a RuntimeException
 * around a checked Exception, getters return a new Date, static printers write "Hello", and idle
 * loops run ten empty passes. No method calls another.
 */
package com.norbelia.walk.timing;

import java.util.Date;

public class ClockDiagnostics {
    void checkTimeMovement() {
        // The wall clock can be set back, which alone makes the first branch possible. The
        // equality test reads the clock once more, so its reading can differ from the one just
        // compared.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Always throws. The outer RuntimeException carries the checked Exception, and with it the
     * message "Failed", as its cause.
     */
    void raiseWrappedError()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns a new Date at the current millisecond on every call.
     */
    Date getCurrentDate() {
        return new Date();
    }

    void rethrowWrappedFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    Date getCurrentTimestamp() {
        return new Date();
    }

    /**
     * Like printHello, ignores its array and prints the same fixed line.
     */
    public static void printGreeting(String args[]) {
        System.out.println("Hello");
    }

    public static void printWelcome(String args[]) {
        System.out.println("Hello");
    }

    public static void printSalutation(String args[]) {
        System.out.println("Hello");
    }

    public static void printHi(String args[]) {
        System.out.println("Hello");
    }

    public static void printGreetingMessage(String args[]) {
        System.out.println("Hello");
    }

    Date getNowDate() {
        return new Date();
    }

    void checkClockDrift() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    void failWithWrappedError()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Counts i from 0 to 9 with an empty body and changes nothing.
     */
    void idleLoopAlpha() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopBeta() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopGamma() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopDelta() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopEpsilon() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopZeta() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
