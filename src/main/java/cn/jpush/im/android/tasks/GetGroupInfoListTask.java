/*
 * Batch group fetch whose callback receives a map from group id to GroupEntity.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.im.api.BasicCallback;

import java.util.Map;

/**
 * Fetches several groups' details at once.
 */
public class GetGroupInfoListTask extends ServerTask {

    public abstract static class GetGroupInfoInBatchCallback extends BasicCallback {

        public abstract void gotResult(int status, String desc, Map<Long, GetGroupInfoListTaskMng.GroupEntity> result);

        @Override
        public void gotResult(int status, String desc) {
            // A plain two-argument result, such as ServerTask's ERROR_NO_CONNECTION, arrives here
            // and is passed on with a null map, so subclasses implement only the map form.
            gotResult(status, desc, (Map<Long, GetGroupInfoListTaskMng.GroupEntity>) null);
        }
    }

    public GetGroupInfoListTask(long uid, Map<Long, GetGroupInfoListTaskMng.GroupEntity> groups,
                                GetGroupInfoInBatchCallback callback, boolean sync) {
        super(callback);
    }
}
