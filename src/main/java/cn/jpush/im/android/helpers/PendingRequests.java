package cn.jpush.im.android.helpers;

import cn.jpush.im.android.protocol.packet.RequestTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests sent and not answered yet, by task id.
 */
public final class PendingRequests {
    public static final Map<Long, RequestTask> requests = new ConcurrentHashMap<Long, RequestTask>();

    private PendingRequests() {
    }
}
