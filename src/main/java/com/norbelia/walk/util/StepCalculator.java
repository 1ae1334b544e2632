/*
 * Turns a step count into calories and kilometres using fixed per-step factors.
 */
package com.norbelia.walk.util;

/**
 * 步数换算：步长按 0.7 米，每步消耗按 0.04 千卡
 */
public class StepCalculator {
    /**
     * 步长（米）
     */
    private static final double STRIDE_METERS = 0.7;
    /**
     * 每步消耗（千卡）
     */
    private static final double KCAL_PER_STEP = 0.04;

    /**
     * 消耗的千卡，取整
     */
    public static int calculateCalories(int steps) {
        return (int) Math.round(steps * KCAL_PER_STEP);
    }

    /**
     * 走过的公里数，保留两位小数
     */
    public static double calculateKilometers(int steps) {
        // Rounds to whole tens of metres, then divides: 1234 steps gives 863.8 m, which becomes
        // 86.38, rounds to 86 and returns 0.86 km.
        return Math.round(steps * STRIDE_METERS / 10) / 100.0;
    }
}
