package cn.jpush.im.android.common;

import cn.jpush.im.android.core.net.MessageProto;

import java.util.concurrent.Callable;

final class A2Closure3 implements Callable<Object> {

	A2Closure3(SessionManager sessionmanager,
			MessageProto.MsgCache msgCache, int value) {
		super();
		this.this$0 = sessionmanager;
		this.msgCache = msgCache;
		this.flag = true;
		this.value = value;
	}

	final boolean flag;
	final int value;
	final MessageProto.MsgCache msgCache;
	final SessionManager this$0;

	@Override
	public final Object call() throws Exception {
		SessionManager.access$4600(this$0, msgCache, flag, value);
		return null;
	}
}
