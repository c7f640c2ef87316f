/*
 * Wraps one synced message so an executor can hand it later to the session manager's
 * receiveMessage. notify is always true, and the event-notify value comes from the caller.
 */
package cn.jpush.im.android.common;

import cn.jpush.im.android.protocol.packets.SyncProto;

import java.util.concurrent.Callable;

final class ReceiveMessageCall implements Callable<Object> {

	ReceiveMessageCall(SessionManager sessionManager,
			SyncProto.SyncedMessage packet, int eventNotify) {
		super();
		this.sessionManager = sessionManager;
		this.packet = packet;
		this.notify = true;
		this.eventNotify = eventNotify;
	}

	final boolean notify;
	final int eventNotify;
	final SyncProto.SyncedMessage packet;
	final SessionManager sessionManager;

	@Override
	public final Object call() throws Exception {
		sessionManager.receiveMessage(packet, notify, eventNotify);
		return null;
	}
}
