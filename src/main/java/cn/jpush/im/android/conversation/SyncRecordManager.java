/*
 * Remembers which sync events were handled, per group, each with its ctime, so isRecorded can
 * detect a repeated event before it is handled again. Reads go through concurrent maps without
 * locking.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sync events already handled, per group (0 for the user's own lists), in memory.
 */
public final class SyncRecordManager {
    private static final SyncRecordManager instance = new SyncRecordManager();
    private final Map<Long, Map<Long, Long>> records = new ConcurrentHashMap<Long, Map<Long, Long>>();

    private SyncRecordManager() {
    }

    public static SyncRecordManager getInstance() {
        return instance;
    }

    public boolean isRecorded(long groupId, long eventId) {
        Map<Long, Long> events = records.get(groupId);
        return events != null && events.containsKey(eventId);
    }

    /**
     * Synchronized so that two first records for the same group cannot each create an inner map,
     * where one map and its event would be lost.
     */
    public synchronized void record(long groupId, long eventId, long ctime) {
        Map<Long, Long> events = records.get(groupId);
        if (events == null) {
            events = new ConcurrentHashMap<Long, Long>();
            records.put(groupId, events);
        }
        // Recording the same event id again only overwrites its ctime.
        events.put(eventId, ctime);
    }

    public void recordAll(long groupId, List<SyncEventMessage> events) {
        for (SyncEventMessage event : events) {
            record(groupId, event.getEventId(), event.getCtime());
        }
    }

    public void clear() {
        records.clear();
    }
}
