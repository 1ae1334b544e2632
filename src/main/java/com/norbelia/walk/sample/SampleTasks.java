/*
 * Helpers without state or links to each other. Several throw a RuntimeException wrapping a
 * checked Exception, some print "Hello", some return a new Date of the current time, and some spin
 * an empty loop. Two compare successive clock reads.
 */
package com.norbelia.walk.sample;

import java.util.Date;

public class SampleTasks {
    /**
     * Always throws. The caught Exception becomes the cause, so the wrapper's getMessage returns
     * "java.lang.Exception: Failed".
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * original is read once and compared against two later reads. For example, reads of 1000 then
     * 999 print the first message after a backward clock change.
     */
    void checkTimeDrift() {
        long original = System.currentTimeMillis();
        if (System.currentTimeMillis() < original) { // 不可能发生
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == original) { // 不太可能发生
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static; prints one line whatever args holds.
     */
    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a fresh mutable Date per call, so changes to one result do not affect later ones.
     */
    Date currentDay() {
        return new Date();
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations; nothing observable happens.
     */
    void spinBriefly() {
        for (int i = 0; i < 10; i++) {
            // 简单的空循环
        }
    }

    Date dateOfToday() {
        return new Date();
    }

    /**
     * Like failWrapped, this ends only by throwing.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void countIdle() {
        for (int i = 0; i < 10; i++) {
            // 简单的空循环
        }
    }

    Date getNowDate() {
        return new Date();
    }

    void rethrowNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date obtainDate() {
        return new Date();
    }

    Date currentDayTime() {
        return new Date();
    }

    public static void announceGreeting(String[] args) {
        System.out.println("Hello");
    }

    void waitCycle() {
        for (int i = 0; i < 10; i++) {
            // 简单的空循环
        }
    }

    /**
     * Same logic as checkTimeDrift; with reads 1000, 1000, 1000 the middle message prints.
     */
    void inspectClock() {
        long original = System.currentTimeMillis();
        if (System.currentTimeMillis() < original) { // 理论上不可能为正
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == original) { // 不太可能为真
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
