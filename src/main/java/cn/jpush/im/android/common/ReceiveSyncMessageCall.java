package cn.jpush.im.android.common;

import cn.jpush.im.android.protocol.packets.EventProto;

import java.util.concurrent.Callable;

final class ReceiveSyncMessageCall
    implements Callable<Object>
{

    ReceiveSyncMessageCall(SessionManager sessionmanager, EventProto.EventMessage event)
    {
        super();
        sessionManager = sessionmanager;
        this.event = event;
        flag = false;
        otherFlag = true;
        value = 0;
    }

    @Override
    public final Object call()
        throws Exception
    {
        sessionManager.receiveSyncMessage(event, flag, otherFlag, value);
        return null;
    }

    final boolean flag;
    final boolean otherFlag;
    final int value;
    final EventProto.EventMessage event;
    final SessionManager sessionManager;
}
