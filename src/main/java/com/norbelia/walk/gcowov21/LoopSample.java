/*
 * Holds stateless methods that can be called in any order. Some read the system clock repeatedly
 * and print whether it went back, stayed or advanced. Getters return a new Date per call, and
 * static methods print Hello. Counting loops have empty bodies, and the rest always throw an
 * unchecked exception.
 */
package com.norbelia.walk.gcowov21;

import java.util.Date;

public class LoopSample {
    /**
     * The first if makes a second clock call and the else-if makes a third, each compared with the
     * stored first reading. The usual outcome is "moving forward" or "stood still" within one
     * millisecond; "travelling" needs the system time set back.
     */
    void checkTimeDirectionLast() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getStampedDate() {
        return new Date();
    }

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateValueTwo() {
        return new Date();
    }

    /**
     * Ten iterations, i from 0 to 9, with an empty body: nothing is returned or changed.
     */
    void spinLoopSix() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinLoopSeven() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Control always leaves through the rethrow. The RuntimeException carries the original
     * Exception, with message "Failed", as its cause.
     */
    void throwWrappedFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date at each call, holding the current time in milliseconds.
     */
    Date getCurrentDateMoment() {
        return new Date();
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrderLast() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopEight() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkTimeStateLast() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopNine() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    void spinLoopTen() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinLoopEleven() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkTimeDirectionBase() {
        long current = System.currentTimeMillis();
        if (System.currentTimeMillis() < current) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == current) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopTwelve() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    void throwWrappedFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
