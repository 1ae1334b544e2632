/*
 * Holds independent helpers with no fields. Time checks compare one stored clock reading with
 * fresh readings and print a verdict. Failure methods always throw a RuntimeException around a
 * checked Exception. Getters hand back a new Date, static printers emit a fixed word, and idle
 * loops count to ten without doing work. No method calls another, and callers may use them in any
 * order.
 */
package com.norbelia.walk.demo;

import java.util.Date;

public class ScratchHelper {
    void checkTimeDrift() {
        // The branches below each take a new clock reading, so they compare three readings in
        // total. Example: if startTime is 1000, the first check reads 1000 and the second reads
        // 1001, the output is "Ok, time still moving forward".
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
     * Throws on every call. The checked Exception is converted into an unchecked RuntimeException
     * carrying it as the cause, so callers need no catch or throws clause.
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
     * Returns a new Date holding the time of the call, not a cached value.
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

    void raiseWrappedFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    Date getNowTimestamp() {
        return new Date();
    }

    void compareClockTicks() {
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
     * Same wrap-and-rethrow shape: control never reaches the end of the method normally.
     */
    void propagateFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    void propagateWrappedFailure()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Prints "Hello" and ignores its array, including a null one.
     */
    public static void printNotice(String args[]) {
        System.out.println("Hello");
    }

    /**
     * The first branch runs only if the wall clock was set back between readings. The middle
     * branch runs only if the third reading is still in startTime's millisecond.
     */
    void checkClockMonotonic() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureWrapped()
    {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    Date getCurrentInstant() {
        return new Date();
    }

    Date getCurrentTimeValue() {
        return new Date();
    }

    /**
     * Loops ten times, from 0 through 9, with an empty body and no side effect.
     */
    void idleLoopOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopFive() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
