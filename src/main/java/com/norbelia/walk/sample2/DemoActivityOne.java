/*
 * Sets its layout in onCreate and otherwise holds independent sample methods that read no fields
 * and never call one another. They print a fixed "Hello", compare successive wall-clock readings,
 * return a fresh Date, convert a checked Exception into an unchecked RuntimeException, or count
 * through an empty ten-step loop.
 */
package com.norbelia.walk.sample2;

import android.app.Activity;
import android.os.Bundle;

import com.norbelia.walk.R;

import java.util.Date;

/**
 * 仅加载布局的 Activity，附带若干示例方法。
 */
public class DemoActivityOne extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView so the base Activity finishes its own setup first; the
        // framework throws if an Activity's onCreate skips this call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walk_com_norbelia_walk_mbvjdh7_activity_cbprea0);
    }

    /**
     * Static and needs no instance; args is never read, so null or an empty array both print the
     * same "Hello" line to standard output.
     */
    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new mutable Date holding the wall-clock milliseconds at that moment.
     */
    Date createDate() {
        return new Date();
    }

    /**
     * Every comparison takes its own System.currentTimeMillis reading, and that clock follows
     * system time, so it can step back if the clock is reset. Example: start 1000, first read 1000
     * is not below it, second read 1000 prints "Time stood still!", while a second read of 1001
     * reaches the last branch.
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

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Only equality is tested in the middle branch, so a second reading below start also lands in
     * the final message.
     */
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

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    void checkClockMove() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockWrap() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws: the checked Exception "Failed" becomes the cause, and the wrapper's message
     * is the cause's toString, "java.lang.Exception: Failed".
     */
    void throwSimple() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void throwWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body and changes no state.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinTick() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinTimer() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinRound() {
        for (int i = 0; i < 10; i++) {}
    }
}
