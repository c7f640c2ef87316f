/*
 * Supplies the contact-clearing step that ContactNotifyHandler runs before it posts its event. For
 * the sender uid of the sync message, it writes a log line, sets the contact flag to false and
 * blanks both the note text and the note name in ContactDbManager.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.conversation.ContactDbManager;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

public class ClearContactHandler extends ContactNotifyHandler {
    private static final String text = decode("");
    private static final String TAG = ClearContactHandler.class.getSimpleName();

    // 字符串按位异或解码
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public ClearContactHandler(SyncEventMessage sync) {
        super(sync);
    }

    @Override
    protected final void clearContactData() {
        //直接删除联系人
        Logger.info(TAG, text);
        // All three updates use the same sender uid. The flag is cleared first, and then both note
        // fields are set to empty strings.
        ContactDbManager.getInstance().updateContactFlag(
                synMsg.getFromUid(), false);
        ContactDbManager.getInstance().updateNoteText(synMsg.getFromUid(), "");
        ContactDbManager.getInstance().updateNotename(synMsg.getFromUid(), "");
    }

}
