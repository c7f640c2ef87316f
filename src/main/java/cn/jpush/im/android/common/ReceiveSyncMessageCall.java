/*
 * Wraps one event so an executor can hand it later to the session manager's receiveSyncMessage.
 * The constructor fixes notify to false, process to true and eventNotify to 0, so only the event
 * and the manager vary between instances.
 */
package cn.jpush.im.android.common;

import cn.jpush.im.android.protocol.packets.EventProto;

import java.util.concurrent.Callable;

final class ReceiveSyncMessageCall
    implements Callable<Object>
{

    ReceiveSyncMessageCall(SessionManager sessionManager, EventProto.EventMessage event)
    {
        super();
        this.sessionManager = sessionManager;
        this.event = event;
        notify = false;
        process = true;
        eventNotify = 0;
    }

    @Override
    public final Object call()
        throws Exception
    {
        sessionManager.receiveSyncMessage(event, notify, process, eventNotify);
        return null;
    }

    final boolean notify;
    final boolean process;
    final int eventNotify;
    final EventProto.EventMessage event;
    final SessionManager sessionManager;
}
