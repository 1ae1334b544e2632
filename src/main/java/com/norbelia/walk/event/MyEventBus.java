/*
 * Holds one static list of subscribers; post reflects over each subscriber's own declared methods
 * and invokes every MySubscribe-marked one with the event.
 */
package com.norbelia.walk.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyEventBus {

    private static List<Object> subscribers = new ArrayList<>();

    // 注册订阅者
    public static void register(Object subscriber) {
        // Null and duplicate (by equals) registrations are skipped, so handlers run once per post.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    // 注销订阅者
    public static void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    // 发布事件
    public static void post(Object event) {
        for (Object subscriber : subscribers) {
            Method[] methods = subscriber.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.isAnnotationPresent(MySubscribe.class)) {
                    try {
                        method.setAccessible(true);
                        // Inherited methods are not scanned; setAccessible lets private handlers
                        // run, and any exception, including an argument-type mismatch, is printed
                        // before delivery continues.
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
