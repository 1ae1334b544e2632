package com.norbelia.walk.base;

/**
 * 步数排行的一项
 */
public class StepRank {
}
