/*
 * Holds stateless methods with no required order. Some are counting loops with empty bodies, and
 * getters return a fresh Date each call. Static methods print Hello regardless of their argument.
 * The rest always throw a RuntimeException wrapping a checked Exception.
 */
package com.norbelia.walk.gcowov21;

import java.util.Date;

public class ExceptionLoopSample {

    /**
     * i runs from 0 to 9 with nothing in the body, so the method returns with no observable
     * effect.
     */
    void spinLoopOne() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    Date getCurrentDateAlpha() {
        return new Date();
    }

    Date getCurrentDateBeta() {
        return new Date();
    }

    void spinLoopTwo() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * args is not read, so any array, or null, yields the same single line.
     */
    public static void printHelloDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEpsilon(String[] args) {
        System.out.println("Hello");
    }

    void spinLoopThree() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The catch receives the Exception thrown just above. Wrapping it keeps "Failed" reachable
     * through getCause() while the signature declares no throws.
     */
    void throwWrappedRupture() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedCollapse() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedAbort() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedStall() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloZeta(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateDelta() {
        return new Date();
    }

    void spinLoopFour() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void printHelloOmega(String[] args) {
        System.out.println("Hello");
    }

    void spinLoopFive() {
        //Empty loop
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void printHelloGamma(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedMeltdown() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateTheta() {
        return new Date();
    }

    public static void printHelloAlpha(String[] args) {
        System.out.println("Hello");
    }
}
