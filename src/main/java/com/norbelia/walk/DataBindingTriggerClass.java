package com.norbelia.walk;

/**
 * Databinding 触发类
 */

public class DataBindingTriggerClass {
}
