/*
 * Helpers without fields or links to one another. Some print "Hello", some return a new
 * current-time Date, and some spin an empty loop. Some always throw a RuntimeException wrapping a
 * checked Exception, and several compare successive wall-clock reads and print which order they
 * saw.
 */
package com.norbelia.walk.sample;

import java.util.Date;

public class SampleHelper {
    /**
     * Static; prints one line to standard output regardless of args.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The try block always throws, so the catch always runs and the method never returns normally;
     * the RuntimeException keeps the original as its cause.
     */
    void throwWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailureInRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses three separate reads: the first is saved, the second decides the first branch and the
     * third decides the second. With reads 1000, 1000, 1001 the last message prints.
     */
    void verifyClockSteady() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) { // 理论上不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) { // 不太可靠
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Loops ten times doing nothing, with no effect.
     */
    void idleWait() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    /**
     * Each call returns a distinct Date object for the current time.
     */
    Date currentDate() {
        return new Date();
    }

    void failAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date createDate() {
        return new Date();
    }


    /**
     * Same three-read comparison as verifyClockSteady; the middle branch fires when the first and
     * third reads share a millisecond.
     */
    void checkTimeOrder() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) { // 理论上不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) { // 不太可靠
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void detectTimeSkew() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) { // 理论上不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) { // 不太可靠
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * At millisecond resolution successive reads often match, so the middle message is common; a
     * backward wall-clock adjustment between reads selects the first.
     */
    void compareClockTicks() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) { // 理论上不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) { // 不太可靠
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    Date getCurrentDate() {
        return new Date();
    }

    void checkClockDrift() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) { // 理论上不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) { // 不太可靠
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }

    /**
     * currentTimeMillis follows the adjustable system wall clock, so this check reflects clock
     * changes as well as elapsed time.
     */
    void verifyClockMonotonic() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) { // 理论上不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) { // 不太可靠
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
