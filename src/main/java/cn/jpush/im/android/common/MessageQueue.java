/*
 * A synchronized first-in first-out queue of objects. Every call that changes the contents also
 * refreshes the volatile size, so other threads can read the length without taking the lock.
 */
package cn.jpush.im.android.common;

import java.util.LinkedList;

/**
 * A first-in first-out queue whose length is in {@link #size}.
 */
final class MessageQueue {
    private final LinkedList<Object> items = new LinkedList<Object>();
    volatile int size;

    synchronized void offer(Object item) {
        items.offer(item);
        size = items.size();
    }

    synchronized Object poll() {
        Object item = items.poll();
        size = items.size();
        return item;
    }

    synchronized void clear() {
        items.clear();
        size = 0;
    }

    synchronized boolean isNotEmpty() {
        return !items.isEmpty();
    }
}
