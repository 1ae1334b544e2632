/*
 * Holds unrelated sample methods with no fields, so instances share nothing and any call order
 * gives the same kind of result. The methods build current-time Date objects, wrap a checked
 * Exception in a RuntimeException, print a fixed greeting, test whether the wall clock moved
 * between reads, and run empty loops.
 */
package com.norbelia.walk.sample2;

import java.util.Date;

/**
 * 时间比较、异常包装、空循环等示例方法。
 */
public class TimeDemoFour {

    /**
     * A new Date on each call, set to the current time.
     */
    Date createDate() {
        return new Date();
    }

    /**
     * The RuntimeException message reads "java.lang.Exception: Failed", taken from the cause's
     * toString since no message of its own is given.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date createMoment() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Clock readings are in milliseconds since the epoch; with start 7000 and both later reads
     * 7000, the first test fails and the second prints "Time stood still!".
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

    Date createInstant() {
        return new Date();
    }

    Date createStamp() {
        return new Date();
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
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

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    Date createClock() {
        return new Date();
    }

    void checkClockSteady() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printBye(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts ten times with an empty body, i ending at 10 when the loop exits.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCycle() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinRound() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinTick() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinStep() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinWheel() {
        for (int i = 0; i < 10; i++) {}
    }
}
