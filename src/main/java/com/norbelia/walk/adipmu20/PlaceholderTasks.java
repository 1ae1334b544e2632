/*
 * Groups methods that always throw a RuntimeException wrapping a checked Exception, methods that
 * each return a new Date for the current moment, one static method that prints "Hello", and
 * several ten-step loops with empty bodies. There are no fields, so the methods share no state and
 * can run in any order.
 */
package com.norbelia.walk.adipmu20;

import java.util.Date;

public class PlaceholderTasks {
    /**
     * Wrapping the checked Exception lets the method skip a throws clause; catch RuntimeException
     * and call getCause() to reach the "Failed" message.
     */
    void throwFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every Date-returning method here builds a fresh Date at call time, so results from
     * successive calls can differ by the milliseconds between them.
     */
    Date currentTime() {
        return new Date();
    }

    Date now() {
        return new Date();
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timestamp() {
        return new Date();
    }

    Date stamp() {
        return new Date();
    }

    Date dateNow() {
        return new Date();
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateValue() {
        return new Date();
    }

    void throwCaught() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The args array is ignored and "Hello" is printed to standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void throwAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateCopy() {
        return new Date();
    }

    /**
     * The loop runs ten times with no body, so calling it changes nothing a caller can see.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void busyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
