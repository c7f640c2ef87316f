/*
 * Stores conversations as rows in a local database table reached through DbOperations, and turns
 * those rows back into conversation objects. The update helpers build ContentValues and pass them
 * to updateValues (asynchronous) or updateByValues (blocking). Each row is matched by
 * buildSelection and buildSelectionArgs: type and target id, plus the app key for single chats.
 * saveConversation runs get-or-create under LOCK, derives the keys, creates per-conversation
 * tables, then inserts or updates the row after a count query. Reads go through
 * cursorToConversation, which recomputes the title and roaming key. Every column name and SQL
 * fragment is an entry of STRINGS, filled once in the static initializer.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chatroom.ChatRoomConversation;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.GroupInfoImpl;
import cn.jpush.im.android.chatroom.InternalMessage;
import cn.jpush.im.android.conversation.table.MessageIdUtils;
import cn.jpush.im.android.utils.CacheUtils;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.SqlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConversationDao {
	/**
	 * Stores the path as given under the STRINGS[3] key; toContentValues writes the same column
	 * only when the avatar file exists on disk.
	 */
	protected static Task<Boolean> updateAvatar(ConversationType type, String targetId, String targetAppKey, String avatarPath) {
		ContentValues cv = new ContentValues();
		cv.put(STRINGS[3], avatarPath);
		return updateValues(type, targetId, targetAppKey, cv);
	}

	/**
	 * Same row matching as the Task-based updaters, but the write goes through updateByValues and
	 * blocks the caller until it finishes.
	 */
	protected static boolean updateExtra(ConversationType type, String targetId, String targetAppKey, String extra) {
		ContentValues cv = new ContentValues();
		cv.put(STRINGS[34], extra);
		return updateByValues(type, targetId, targetAppKey, cv);
	}

	protected static Task<Boolean> updateTitle(ConversationType type, String targetId, String targetAppKey, String title) {
		ContentValues cv = new ContentValues();
		cv.put(STRINGS[2], title);
		return updateValues(type, targetId, targetAppKey, cv);
	}

	/**
	 * Zeroes the STRINGS[12] column, the same value getUnreadCount reads back and toContentValues
	 * fills from getUnReadMsgCnt.
	 */
	protected static Task<Boolean> clearUnread(ConversationType type, String targetId, String targetAppKey) {
		ContentValues cv = new ContentValues();
		cv.put(STRINGS[12], 0);
		return updateValues(type, targetId, targetAppKey, cv);
	}

	/**
	 * Both guards return an already-completed false task, so callers can chain on the result
	 * without the database being touched. Selection and arguments come from the same type, which
	 * keeps the placeholder count equal to the argument count.
	 */
	protected static Task<Boolean> updateValues(ConversationType type, String targetId, String targetAppKey, ContentValues cv) {
		if (!CommonUtils.checkState(STRINGS[10])) {
			return Task.forResult(false);
		}
		if (targetId == null) {
			Logger.warn(STRINGS[5], STRINGS[9] + type + STRINGS[7] + targetId);
			return Task.forResult(false);
		}
		return DbOperations.updateAsync(STRINGS[1], cv, buildSelection(type), buildSelectionArgs(type, targetId, targetAppKey));
	}

	/**
	 * Blocking counterpart of updateValues with the same two guards; it also logs the values
	 * before writing them.
	 */
	protected static boolean updateByValues(ConversationType type, String targetId, String targetAppKey, ContentValues cv) {
		if (!CommonUtils.checkState(STRINGS[6])) {
			return false;
		}
		if (targetId == null) {
			Logger.warn(STRINGS[5], STRINGS[8] + type + STRINGS[7] + targetId);
			return false;
		}
		Logger.debug(STRINGS[5], STRINGS[4] + cv);
		return DbOperations.update(STRINGS[1], cv, buildSelection(type), buildSelectionArgs(type, targetId, targetAppKey));
	}

	/**
	 * Only text and prompt content put anything into the STRINGS[15] text column; every other
	 * content type stores an empty string there. With a null message the type is reset to text and
	 * the text to empty, but the time column keeps its old value.
	 */
	protected static Task<Boolean> updateLatestMessage(ConversationType type, String targetId, String targetAppKey, Message message) {
		ContentValues cv = new ContentValues();
		if (message != null) {
			cv.put(STRINGS[13], message.getContentType().toString());
			String text = "";
			if (ContentType.text == message.getContentType()) {
				// The cast is valid only because the branch was chosen by the message's own
				// content type; the prompt branch below relies on the same check.
				TextContent textContent = (TextContent) message.getContent();
				text = textContent.getText();
			} else if (ContentType.prompt == message.getContentType()) {
				PromptContent promptContent = (PromptContent) message.getContent();
				text = promptContent.getPromptText();
			}

			cv.put(STRINGS[15], text);
			cv.put(STRINGS[14], message.getCreateTime());
		}
		else {
			cv.put(STRINGS[13], ContentType.text.toString());
			cv.put(STRINGS[15], "");
		}
		return updateValues(type, targetId, targetAppKey, cv);
	}

	/**
	 * Returns null without querying when type or targetId is null or the state check fails.
	 * Otherwise only the first matching row is turned into a conversation.
	 */
	protected static ConversationImpl queryConversation(ConversationType type, String targetId, String targetAppKey) {
		ConversationImpl conv = null;
		if (type == null || targetId == null) {
			Logger.warn(STRINGS[5], STRINGS[58] + type + STRINGS[46] + targetId + STRINGS[56] + targetAppKey);
			return conv;
		}
		String selection = buildSelection(type);
		String[] selectionArgs = buildSelectionArgs(type, targetId, targetAppKey);
		if (CommonUtils.checkState(STRINGS[57])) {
			Cursor convsCursor = DbOperations.queryWithSelection(STRINGS[1], null, selection, selectionArgs, STRINGS[11], null);
			conv = cursorToFirstConversation(convsCursor);
		}
		return conv;
	}

	/**
	 * 根据Conversation唯一键清除该条记录
	 */
	static Task<Boolean> deleteConversation(final ConversationType type, final String targetId, final String targetAppKey, final String cacheKey) {
		// A null type or targetId yields false without scheduling a delete.
		if (type == null || targetId == null) {
			Logger.warn(STRINGS[5], STRINGS[60] + type + STRINGS[7] + targetId + STRINGS[59] + targetAppKey);
			return Task.forResult(false);
		}
		// The cache entry and CacheUtils data are cleared only when the delete reports success and
		// a cacheKey was given. Once the delete has completed, the continuation returns true in
		// either case.
		return DbOperations.deleteAsync(STRINGS[1], buildSelection(type), buildSelectionArgs(type, targetId, targetAppKey)).continueWith(new Continuation<Boolean, Boolean>() {
			@Override
			public Boolean then(Task<Boolean> task) throws Exception {
				if (task.getResult()) {
					if (cacheKey != null) {
						ConversationCache.remove(cacheKey);
						CacheUtils.clear(type, targetId, targetAppKey);
					}
				}
				return true;
			}
		});
	}

	/**
	 * Get-or-create with no explicit title, the current time as the last message date, and the row
	 * written asynchronously.
	 */
	protected static ConversationImpl findConversation(ConversationType type, String targetId, String targetAppKey) {
		return saveConversation(type, targetId, targetAppKey, null, CommonUtils.getCurrentTime(), true);
	}

	/**
	 * 保存会话
	 */
	protected static ConversationImpl saveConversation(final ConversationType type, final String targetId, String targetAppKey,
		String title, long date, boolean saveAsync) {
		// Null return here and below means nothing was created and nothing was written.
		if (!CommonUtils.checkState(STRINGS[53], null)) {
			return null;
		}
		if (type == null || TextUtils.isEmpty(targetId)) {
			Logger.error(STRINGS[5], STRINGS[54] + type + STRINGS[46] + targetId
			);
			return null;
		}
		// Group and chatroom ids must parse as a long because fillTitle calls Long.parseLong on
		// group ids. For example "12345" passes, while "abc" logs and returns null.
		if (type == ConversationType.group || type == ConversationType.chatroom) {
			try {
				Long.parseLong(targetId);
			} catch (NumberFormatException e) {
				Logger.logThrowable(STRINGS[5], STRINGS[50], e);
				return null;
			}
		}
		// A single chat with no app key is saved under this app's own key, the same default
		// cursorToConversation applies to stored rows.
		if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
			targetAppKey = JCoreInterface.getAppKey();
		}
		// The static LOCK lets only one thread at a time run the lookup and the creation step.
		synchronized (LOCK) {
			ConversationImpl conv = ConversationManager.getInstance().getOrCreateConversation(type, targetId, targetAppKey);
			// A new conversation is built and persisted only when the manager returns null. In
			// every other case the object is returned unchanged, and the title and date arguments
			// are ignored.
			if (null == conv) {
				if (type == ConversationType.single || type == ConversationType.group) {
					conv = new ConversationImpl();
					conv.setType(type);
					conv.setTargetId(targetId);
					conv.setLastMsgDate(date);
					conv.setTargetAppKey(targetAppKey);
					// Both keys hold the same hash of targetId plus app key; the STRINGS[48] and
					// STRINGS[39] prefixes are what make them differ.
					String conversationKey = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
					String roamingKey = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
					conv.setConversationKey(STRINGS[48] + conversationKey);
					conv.setRoamingKey(STRINGS[39] + roamingKey);
					Logger.debug(STRINGS[5], STRINGS[43] + conv.getRoamingKey());

					// The conversation key doubles as a table name, and the roaming key names a
					// second table created by MessageIdUtils. Chatroom conversations get neither
					// table and neither key.
					String tableName = conv.getConversationKey();
					DbOperations.execSql(STRINGS[49] + tableName + STRINGS[52]);
					DbOperations.execSql(MessageIdUtils.buildCreateTableSql(conv.getRoamingKey()));

				} else if (type == ConversationType.chatroom) {
					conv = new ChatRoomConversation();
					conv.setType(type);
					conv.setTargetId(targetId);
					conv.setLastMsgDate(date);
				}

				// Title and avatar path must be set before toContentValues so that they go into
				// the row.
				ConversationDao.fillTitle(conv, title);
				// In the async path the count query and the following insert or update are
				// scheduled as tasks. The method returns and LOCK is released before the row
				// exists, so an immediate query may not find it.
				if (saveAsync) {
					final ContentValues cv = toContentValues(conv);
					final ConversationImpl savedConv = conv;
					final ConversationType targetType = conv.getType();
					final String convTargetId = conv.getTargetId();
					final String convTargetAppKey = conv.getTargetAppKey();
					Task<Boolean> task = null;
					if (CommonUtils.checkState(STRINGS[55])) {
						if (targetType != null && convTargetId != null) {
							String selection = buildSelection(targetType);
							String[] selectionArgs = buildSelectionArgs(targetType, convTargetId, convTargetAppKey);
							// The WHERE part is appended only for a non-empty selection, the same
							// way countRows builds its SQL.
							String countSql = STRINGS[42];
							task = DbOperations.queryAsync(!TextUtils.isEmpty(selection) ? countSql + STRINGS[41] + selection : countSql, selectionArgs).continueWith(new Continuation<Cursor, Integer>() {
								@Override
								public Integer then(Task<Cursor> task) throws Exception {
									return readCount(task.getResult());
								}
							}).continueWith(new Continuation<Integer, Boolean>() {
								@Override
								public Boolean then(Task<Integer> task) throws Exception {
									// Any count above zero means a matching row exists, so the
									// continuation below updates it instead of inserting.
									return task.getResult() > 0;
								}
							});
						} else {
							Logger.warn(STRINGS[5], STRINGS[47] + targetType + STRINGS[46] + convTargetId + STRINGS[56] + convTargetAppKey);
							task = Task.forResult(false);
						}
					} else {
						// When the state check fails the row is taken as absent, so the
						// continuation inserts it.
						task = Task.forResult(false);
					}
					task.continueAsync(new Continuation<Boolean, Boolean>() {
						@Override
						public Boolean then(Task<Boolean> task) throws Exception {
							if (task.getResult()) {
								// The update matches the row through the STRINGS[45] clause and
								// the conversation id, not through the type and target selection
								// used for the count.
								DbOperations.update(STRINGS[1], cv, STRINGS[45], new String[]{savedConv.getId()});
							} else {
								DbOperations.insert(STRINGS[1], cv);
							}
							return true;
						}
					});
				} else {
					// Blocking path: the same exists-then-update-or-insert decision, finished
					// before LOCK is released.
					final ContentValues cv = toContentValues(conv);
					final ConversationType targetType = conv.getType();
					final String convTargetId = conv.getTargetId();
					final String convTargetAppKey = conv.getTargetAppKey();
					boolean convExists = false;
					if (CommonUtils.checkState(STRINGS[51])) {
						if (targetType != null && convTargetId != null) {
							String selection = buildSelection(targetType);
							String[] selectionArgs = buildSelectionArgs(targetType, convTargetId, convTargetAppKey);
							int cnt = countRows(selection, selectionArgs);
							convExists = cnt > 0;
						} else {
							Logger.warn(STRINGS[5], STRINGS[44] + targetType + STRINGS[46] + convTargetId + STRINGS[56] + convTargetAppKey);
						}
					}

					if (convExists) {
						DbOperations.update(STRINGS[1], cv, STRINGS[45], new String[]{conv.getId()});
					} else {
						DbOperations.insert(STRINGS[1], cv);
					}
				}
			}
			return conv;
		}
	}

	/**
	 * Blocking count used by the synchronous save path; readCount closes the cursor.
	 */
	public static int countRows(String selection, String[] selectionArgs) {
		String sql = STRINGS[42];
		if (!TextUtils.isEmpty(selection)) {
			sql += STRINGS[41] + selection;
		}
		Cursor cursor = DbOperations.query(sql, selectionArgs);
		return readCount(cursor);
	}

	/**
	 * Keeps the count column of the last row read and returns 0 for a null or empty cursor. The
	 * cursor is closed on every path. For example, a single row holding 3 returns 3.
	 */
	static int readCount(Cursor cursor) {
		int count = 0;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					count = cursor.getInt(cursor.getColumnIndex(STRINGS[20]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		Logger.debug(STRINGS[5], STRINGS[19] + count);
		return count;
	}

	/**
	 * The avatar column is set only when the file exists, so a missing file leaves it out of the
	 * values. Unlike updateLatestMessage, prompt content gets an empty text here; only text
	 * content keeps its text.
	 */
	private static ContentValues toContentValues(ConversationImpl conv) {
		ContentValues cv = new ContentValues();
		cv.put(STRINGS[38], conv.getId());
		cv.put(STRINGS[22], conv.getType().toString());
		cv.put(STRINGS[21], conv.getTargetId());
		cv.put(STRINGS[12], conv.getUnReadMsgCnt());
		cv.put(STRINGS[0], conv.getConversationKey());
		cv.put(STRINGS[2], conv.getTitle());
		cv.put(STRINGS[23], conv.getTargetAppKey());
		cv.put(STRINGS[36], conv.getRoamingCursor());
		cv.put(STRINGS[34], conv.getExtra());

		File avatarFile = conv.getAvatarFile();
		if (avatarFile != null && avatarFile.exists()) {
			cv.put(STRINGS[3], avatarFile.getAbsolutePath());
		}

		// The cast assumes the latest message is an InternalMessage.
		InternalMessage latestMsg = (InternalMessage) conv.getLatestMessage();
		if (latestMsg != null) {
			cv.put(STRINGS[13], latestMsg.getContentType().toString());
			if (latestMsg.getContentType().compareTo(ContentType.text) == 0) {
				TextContent textContent = (TextContent) latestMsg.getContent();
				cv.put(STRINGS[15], textContent.getText());
			} else {
				cv.put(STRINGS[15], "");
			}

			cv.put(STRINGS[14], latestMsg.getCreateTime());
		}
		else {
			cv.put(STRINGS[13], ContentType.text.toString());
			cv.put(STRINGS[15], "");
			cv.put(STRINGS[14], conv.getLastMsgDate());
		}
		return cv;
	}

	/**
	 * Title precedence: for a known single user, the explicit title, then note name, then
	 * nickname, then targetId; for an unknown user, the title, then targetId. For groups, the
	 * title, then group name, then buildDefaultName, then targetId. For chatrooms, the title, then
	 * targetId. The avatar path is set only from an existing user or group logo file, so chatrooms
	 * never get one here.
	 */
	private static void fillTitle(ConversationImpl conv, String title) {
		ConversationType type = conv.getType();
		String targetId = conv.getTargetId();
		String targetAppKey = conv.getTargetAppKey();
		File logoFile = null;
		String convTitle = null;
		if (ConversationType.single == type) {
			UserInfo userInfo = ContactDbManager.getInstance().getUserByName(targetId, targetAppKey);
			if (userInfo != null) {
				logoFile = userInfo.getAvatarFile();
				if (!TextUtils.isEmpty(title)) {
					Logger.debug(STRINGS[5], STRINGS[31] + title);
					convTitle = title;
					conv.setTitle(convTitle);
				} else if (!TextUtils.isEmpty(userInfo.getNotename())) {
					Logger.debug(STRINGS[5], STRINGS[32] + userInfo.getNotename());
					convTitle = userInfo.getNotename();
					conv.setTitle(convTitle);
				} else if (!TextUtils.isEmpty(userInfo.getNickname())) {
					Logger.debug(STRINGS[5], STRINGS[29] + userInfo.getNickname());
					convTitle = userInfo.getNickname();
					conv.setTitle(convTitle);
				} else {
					Logger.debug(STRINGS[5], STRINGS[26]);
					convTitle = targetId;
					conv.setTitle(convTitle);
				}
			} else {
				if (!TextUtils.isEmpty(title)) {
					Logger.debug(STRINGS[5], STRINGS[31] + title);
					convTitle = title;
					conv.setTitle(convTitle);
				} else {
					Logger.debug(STRINGS[5], STRINGS[28]);
					convTitle = targetId;
					conv.setTitle(convTitle);
				}
			}
		} else if (ConversationType.group == type) {
			// Ids reach this point from saveConversation, which has already checked they parse,
			// and from stored rows through cursorToConversation.
			long groupId = Long.parseLong(conv.getTargetId());
			GroupInfoImpl groupInfo = GroupManager.getInstance().getGroupInfo(groupId);
			if (null != groupInfo) {
				logoFile = groupInfo.getAvatarFile();
			}
			if (!TextUtils.isEmpty(title)) {
				Logger.debug(STRINGS[5], STRINGS[31] + title);
				convTitle = title;
				conv.setTitle(convTitle);
			} else if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
				Logger.debug(STRINGS[5], STRINGS[24] + groupInfo.getGroupName());
				convTitle = String.valueOf(groupInfo.getGroupName());
				conv.setTitle(convTitle);
			} else if (null != groupInfo) {
				Logger.debug(STRINGS[5], STRINGS[27]);
				// This branch runs only when the title is empty, so buildDefaultName receives that
				// empty or null value.
				convTitle = groupInfo.buildDefaultName(title);
				conv.setTitle(convTitle);
			} else {
				Logger.debug(STRINGS[5], STRINGS[25]);
				convTitle = targetId;
				conv.setTitle(convTitle);
			}
		} else if (ConversationType.chatroom == type) {
			if (!TextUtils.isEmpty(title)) {
				Logger.debug(STRINGS[5], STRINGS[31] + title);
				convTitle = title;
				conv.setTitle(convTitle);
			} else {
				convTitle = targetId;
				conv.setTitle(convTitle);
			}
		}

		if (logoFile != null && logoFile.exists()) {
			Logger.debug(STRINGS[5], STRINGS[30] + logoFile.getAbsolutePath());
			conv.setAvatarPath(logoFile.getAbsolutePath());
		}
	}

	/**
	 * Returns the value from the last matching row, or 0 when no row matches.
	 */
	protected static int getUnreadCount(ConversationType type, String targetId, String targetAppKey) {
		Cursor cursor = DbOperations.queryWithSelection(STRINGS[1], new String[]{STRINGS[12]}, buildSelection(type), buildSelectionArgs(type, targetId, targetAppKey), null, null);
		return readUnreadCount(cursor);
	}

	private static int readUnreadCount(Cursor cursor) {
		int unreadCount = 0;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					unreadCount = cursor.getInt(cursor.getColumnIndex(STRINGS[12]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return unreadCount;
	}

	/**
	 * Despite the name, this reads the STRINGS[0] column, which toContentValues fills from
	 * getConversationKey.
	 */
	public static List<String> listAllTargetIds() {
		Cursor cursor = DbOperations.queryWithSelection(STRINGS[1], new String[]{STRINGS[0]}, null, null, null, null);
		return cursorToIdList(cursor);
	}

	/**
	 * Null column values are added as null entries, and the cursor is closed on every path.
	 */
	private static List<String> cursorToIdList(Cursor cursor) {
		List<String> ids = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					ids.add(cursor.getString(cursor.getColumnIndex(STRINGS[0])));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return ids;
	}

	/**
	 * Appends to the caller's list and returns that same list, so entries already in it are kept.
	 */
	protected static <T extends Conversation> List<T> queryConversations(List<T> conversations) {
		Cursor cursor = DbOperations.queryWithSelection(STRINGS[1], null, null, null, STRINGS[11], null);
		return fillConversations(cursor, conversations);
	}

	private static <T extends Conversation> List<T> fillConversations(Cursor cursor, List<T> conversations) {
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					conversations.add((T) cursorToConversation(cursor));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return conversations;
	}

	/**
	 * Reads the current row without moving the cursor. Only chatrooms pass their stored title to
	 * fillTitle; single and group titles are rebuilt from contact or group info, and the stored
	 * title column is ignored for them.
	 */
	private static ConversationImpl cursorToConversation(Cursor cursor) {
		ConversationImpl conversation = null;
		String originTitle = null;
		if (cursor != null) {
			String targetId = cursor.getString(cursor.getColumnIndex(STRINGS[21]));
			ConversationType type = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[22])));
			if (type == ConversationType.single || type == ConversationType.group) {
				conversation = new ConversationImpl();
			} else if (type == ConversationType.chatroom) {
				conversation = new ChatRoomConversation();
				originTitle = cursor.getString(cursor.getColumnIndex(STRINGS[2]));
			}
			conversation.setId(cursor.getString(cursor.getColumnIndex(STRINGS[38])));
			conversation.setTargetId(targetId);
			conversation.setType(type);
			conversation.setLatestType(ContentType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[13]))));
			conversation.setLatestText(cursor.getString(cursor.getColumnIndex(STRINGS[15])));
			conversation.setLastMsgDate(cursor.getLong(cursor.getColumnIndex(STRINGS[14])));
			conversation.setUnReadMsgCnt(cursor.getInt(cursor.getColumnIndex(STRINGS[12])));
			conversation.setConversationKey(cursor.getString(cursor.getColumnIndex(STRINGS[0])));
			conversation.setExtra(cursor.getString(cursor.getColumnIndex(STRINGS[34])));
			String targetAppKey = cursor.getString(cursor.getColumnIndex(STRINGS[23]));
			// Single rows saved without an app key get this app's key in memory. An async update
			// then writes it back, matching on type and targetId only.
			if (TextUtils.isEmpty(targetAppKey) && type == ConversationType.single) {
				String appKey = JCoreInterface.getAppKey();
				conversation.setTargetAppKey(JCoreInterface.getAppKey());

				// Store the default app key for single conversations saved without one
				if (CommonUtils.checkState(STRINGS[35])) {
					if (targetId != null) {
						ContentValues cv = new ContentValues();
						cv.put(STRINGS[23], appKey);
						DbOperations.updateAsync(STRINGS[1], cv, SqlUtils.buildWhere(new String[]{STRINGS[22], STRINGS[21]}), new String[]{ConversationType.single.toString(), targetId});
					} else {
						Logger.warn(STRINGS[5], STRINGS[37]);
					}
				}
			} else {
				conversation.setTargetAppKey(targetAppKey);
			}
			fillTitle(conversation, originTitle);

			// The roaming key is rebuilt with the same formula as saveConversation so that it
			// names the same table, while the conversation key is taken straight from the row.
			String conversationKey = buildConversationId(conversation.getTargetId(), conversation.getTargetAppKey());
			conversation.setRoamingKey(STRINGS[39] + conversationKey);
			conversation.setRoamingCursor(cursor.getLong(cursor.getColumnIndex(STRINGS[36])));
			Logger.debug(STRINGS[5], STRINGS[33] + conversation.getRoamingKey());
			Logger.debug(STRINGS[5], STRINGS[40] + conversation);
		}
		return conversation;
	}

	/**
	 * Converts only the first row and closes the cursor whether or not a row was read.
	 */
	private static ConversationImpl cursorToFirstConversation(Cursor cursor) {
		ConversationImpl firstConv = null;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToFirst()) {
					firstConv = cursorToConversation(cursor);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return firstConv;
	}

	/**
	 * Concatenates the two values and takes the absolute value of String.hashCode; Java
	 * concatenation turns a null app key into the text "null". For example, "a" and "b" give
	 * "ab".hashCode() = 97*31+98 = 3105, so the result is "3105".
	 */
	public static String buildConversationId(String targetId, String targetAppKey) {
		Logger.debug(STRINGS[5], STRINGS[18] + targetId + STRINGS[17] + targetAppKey);
		Logger.debug(STRINGS[5], STRINGS[16] + String.valueOf(Math.abs((targetId + targetAppKey).hashCode())));
		return String.valueOf(Math.abs((targetId + targetAppKey).hashCode()));
	}

	/**
	 * Argument order must match the column order in buildSelection: type and targetId, then app
	 * key for single chats.
	 */
	private static String[] buildSelectionArgs(ConversationType type, String targetId, String targetAppKey) {
		if (ConversationType.group == type || ConversationType.chatroom == type) {
			return new String[]{type.toString(), targetId};
		} else {
			return new String[]{type.toString(), targetId, targetAppKey};
		}
	}

	/**
	 * Group and chatroom rows are unique by type and targetId; other types also need the app key.
	 */
	private static String buildSelection(ConversationType type) {
		if (ConversationType.group == type || ConversationType.chatroom == type) {
			return SqlUtils.buildWhere(new String[]{
				STRINGS[22],
				STRINGS[21]});
		}
		return SqlUtils.buildWhere(new String[]{
			STRINGS[22],
			STRINGS[21],
			STRINGS[23]});
	}

	// String table, XOR-decoded once when the class is loaded
	private static final String[] STRINGS;
	/**
	 * Guards the get-or-create and write step in saveConversation.
	 */
	private static final Object LOCK;

	static {
		// Runs once when the class loads. The 61 entries are indexed 0 through 60, and 60 is the
		// highest index used above.
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			""
		};
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		STRINGS = decoded;
		LOCK = new Object();
	}

	/**
	 * Each char is XORed with a key picked by its position modulo 5, cycling 51, 8, 62, 51, 8. For
	 * example, position 7 gives 7 % 5 = 2, so the key is 62. The result is interned, so equal
	 * entries share one instance.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 8;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 8;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		return new String(chars).intern();
	}
}
