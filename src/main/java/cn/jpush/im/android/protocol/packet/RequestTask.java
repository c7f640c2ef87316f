/*
 * Abstract base for a request that is sent as a Packet and matched to its reply by taskId. A
 * subclass builds the packet in buildPacket, and createPacketResult wraps it with the taskId.
 * Replies go to dispatch, which looks up the task registered under that id in
 * PendingRequests.requests. For packets not of type 2, two error codes force a logout and a
 * login-state event and are routed to onError; everything else goes to onResponse. onFailure
 * reports through the callback and unregisters the task, and ErrorContinuation runs onFailure as a
 * Task step.
 */
package cn.jpush.im.android.protocol.packet;

import com.google.gson.annotations.Expose;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.core.protocol.transport.result.PacketResult;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.Executor;

 public abstract class RequestTask {

	    /**
	     * May stay null. getExecutor then uses the UI executor, and onFailure hands the null
	     * callback to CommonUtils.invokeCallback.
	     */
	    protected BasicCallback callback;
		private static final String[] strings;
		@Expose
	    protected long taskId;
	    @Expose
	    protected long targetId;
	    protected int requestType;

	    // Builds the class's string table when the class is loaded.
	    static {
	        // Four slots, filled by the same per-character XOR scheme as Packet, but with a
	        // different set of five keys.
	        String[] decoded = new String[4];
	        String encoded = "";
	        // State -1 stores slot 0, states 0 and 1 store slots 1 and 2, and state 2 stores slot
	        // 3 and publishes the table.
	        int state = -1;
	        String[] table = decoded;
	        int index = 0;
	        outer: while (true) {
	            char[] chars = encoded.toCharArray();
	            int length = chars.length;
	            int pos;
	            int done;
	            if (length <= 1) {
	                pos = 0;
	                done = 0;
	            } else {
	                pos = 0;
	                done = 1;
	            }
	            while (true) {
	                if (done == 0) {
	                    int keyPos = pos;
	                    char[] target = chars;
	                    while (true) {
	                        char ch = target[pos];
	                        int key;
	                        switch (keyPos % 5) {
	                            case 0:
	                                key = 21;
	                                break;
	                            case 1:
	                                key = 103;
	                                break;
	                            case 2:
	                                key = 15;
	                                break;
	                            case 3:
	                                key = 39;
	                                break;
	                            default:
	                                key = 56;
	                                break;
	                        }
	                        target[pos] = (char) (key ^ ch);
	                        pos = keyPos + 1;
	                        if (length != 0) {
	                            break;
	                        }
	                        target = chars;
	                        keyPos = pos;
	                        pos = length;
	                    }
	                    done = 1;
	                    continue;
	                }
	                if (length <= pos) {
	                    String value = new String(chars).intern();
	                    switch (state) {
	                        case 0:
	                            decoded[index] = value;
	                            encoded = "";
	                            index = 2;
	                            // decoded and table refer to the same array, so these
	                            // reassignments do not change the storage target.
	                            decoded = table;
	                            state = 1;
	                            continue outer;
	                        case 1:
	                            decoded[index] = value;
	                            index = 3;
	                            decoded = table;
	                            encoded = "";
	                            state = 2;
	                            continue outer;
	                        case 2:
	                            decoded[index] = value;
	                            strings = table;
	                            break outer;
	                        default:
	                            decoded[index] = value;
	                            encoded = "";
	                            index = 1;
	                            decoded = table;
	                            state = 0;
	                            continue outer;
	                    }
	                }
	                done = 0;
	            }
	        }
	    }

	    /**
	     * The zero assignments are overwritten at once by the parameter values.
	     */
	    public RequestTask(int requestType, long targetId, long taskId) {
	        this.taskId = 0L;
	        this.targetId = 0L;
	        this.requestType = requestType;
	        this.taskId = taskId;
	        this.targetId = targetId;
	    }

	    public abstract void execute();

	    /**
	     * Package-private. The token comes from createPacketResult, and targetId is the value
	     * given to the constructor.
	     */
	    abstract Packet buildPacket(long targetId, String token);

	    public abstract void onResponse(Packet packet);

	    public abstract void onError(String message);

	    public final void setCallback(BasicCallback callback) {
	        this.callback = callback;
	    }

	    /**
	     * Reports to the callback first and then removes this taskId from the pending map, so a
	     * late reply for this task finds nothing in dispatch.
	     */
	    protected final void onFailure(int code, String message) {
	        CommonUtils.invokeCallback(this.callback, code, message);
	        PendingRequests.requests.remove(this.taskId);
	    }

	    public final PacketResult createPacketResult(String token) {
	        return new PacketResult(this.taskId, this.buildPacket(this.targetId, token));
	    }

	    /**
	     * The handler is the task registered under this.taskId, not necessarily this object. If
	     * none is registered, the reply is only logged at debug level.
	     */
	    public final void dispatch(Packet packet) {
	        RequestTask matchedRequest = PendingRequests.requests.get(this.taskId);
	        if (matchedRequest == null) {
	            Logger.debug(strings[1], strings[3]);
	        } else {
	            boolean isHandled = false;
	            String errorMessage = null;
	            int errorCode = packet.extra.getErrorCode();
	            // Type 2 packets skip the error-code check and always go to onResponse.
	            if (packet.getType() != 2) {
	                switch(errorCode) {
	                case 800013:
	                case 800016:
	                    // For codes 800013 and 800016, a login-state change event is posted with
	                    // the current user and reason user_login_status_unexpected. The client is
	                    // then logged out before onError runs with a fixed message.
	                    EventBus.getDefault().post(new LoginStateChangeEvent(JMessageClient.getMyInfo(), LoginStateChangeEvent.Reason.user_login_status_unexpected));
	                    JMessageClient.logout();
	                    errorMessage = strings[2];
	                    isHandled = true;
	                    break;
	                }
	            }

	            if(isHandled) {
	                Logger.info(strings[1], strings[0]);
	                matchedRequest.onError(errorMessage);
	            } else {
	                matchedRequest.onResponse(packet);
	            }
	        }

	    }

	    public final Executor getExecutor() {
	        // Without a callback, the UI executor is used. Otherwise the callback's
	        // isRunInUIThread flag chooses between the UI executor and the background executor.
	        return this.callback != null?(this.callback.isRunInUIThread()? Task.uiExecutor : Task.executor):Task.uiExecutor;
	    }

	    public final int getRequestType() {
	        return this.requestType;
	    }

	    public final BasicCallback getCallback() {
	        return this.callback;
	    }

	    /**
	     * A continuation that ignores the finished task's result and reports a fixed code and
	     * message through its owner's onFailure.
	     */
	    public static final class ErrorContinuation implements Continuation {
	        private RequestTask owner;
	        private int errorCode;
	        private String errorMessage;

	        public ErrorContinuation(RequestTask owner, int errorCode, String errorMessage) {
	            this.owner = owner;
	            this.errorCode = errorCode;
	            this.errorMessage = errorMessage;
	        }

	        @Override
	        public final Object then(Task task) throws Exception {
	            // Calls the owner's callback and also removes the owner from PendingRequests. The
	            // continuation returns null.
	            this.owner.onFailure(this.errorCode, this.errorMessage);
	            return null;
	        }
	    }
	}
