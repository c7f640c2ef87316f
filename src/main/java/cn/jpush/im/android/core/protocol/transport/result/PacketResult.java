package cn.jpush.im.android.core.protocol.transport.result;

import cn.jpush.im.android.protocol.packet.Packet;

/**
 * A packet ready to send, with the id of the task that sends it.
 */
public class PacketResult {
    public final long taskId;
    public final Packet packet;

    public PacketResult(long taskId, Packet packet) {
        this.taskId = taskId;
        this.packet = packet;
    }
}
