package cn.jpush.im.android.common;

import cn.jpush.im.android.protocol.packets.SyncProto;

import java.util.concurrent.Callable;

final class ReceiveMessageCall implements Callable<Object> {

	ReceiveMessageCall(SessionManager sessionmanager,
			SyncProto.SyncedMessage msgCache, int value) {
		super();
		this.sessionManager = sessionmanager;
		this.msgCache = msgCache;
		this.flag = true;
		this.value = value;
	}

	final boolean flag;
	final int value;
	final SyncProto.SyncedMessage msgCache;
	final SessionManager sessionManager;

	@Override
	public final Object call() throws Exception {
		sessionManager.receiveMessage(msgCache, flag, value);
		return null;
	}
}
