/*
 * Wraps a Cursor so that close() is handed to an Executor through Task.call, while every other
 * Cursor method is forwarded unchanged on the calling thread. wrap() is the only way to build one:
 * it wraps only on platform versions below ICE_CREAM_SANDWICH and otherwise returns the original
 * cursor, so callers must not assume the result is an ExecutorCursor. Because close() only queues
 * work, the other methods keep acting on the same inner cursor, and isClosed() can still report
 * false right after close() returns.
 */
package cn.jpush.im.android.database;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.im.android.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * 实现Cursor功能的类
 */
final class ExecutorCursor implements Cursor {

    /**
     * The wrapped cursor; every forwarded call and the queued close act on this one instance.
     */
    private Cursor cursor;
    /**
     * Runs the close task, so its threading decides where and when the inner cursor is really
     * closed.
     */
    private Executor executor;

    private ExecutorCursor(Cursor cursor, Executor executor) {
        this.cursor = cursor;
        this.executor = executor;
    }

    /**
     * Example: on an API 10 device SDK_INT 10 is below 14, so a new wrapper is returned; on API 21
     * the same cursor object comes back and its own close() runs directly on the caller's thread.
     */
    public static Cursor wrap(Cursor cursor, Executor executor) {
        //根据Android版本的不同选择是否封装，4.0以下用，4.0以上不需要用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new ExecutorCursor(cursor, executor);
        }
        return cursor;
    }

    /**
     * 异步地关闭游标
     */
    @Override
    public final void close() {
        // The task returned by Task.call is not kept, so the caller cannot wait for the close or
        // see its outcome.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                //执行Cursor的关闭操作
                cursor.close();
                // A Callable<Void> has to return something, and null is the only Void value.
                return null;
            }
        }, executor);
    }

    /**
     * From here on each method delegates straight to the wrapped cursor with no executor involved,
     * so it runs on whichever thread calls it.
     */
    @Override
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer charArrayBuffer) {
        cursor.copyStringToBuffer(columnIndex, charArrayBuffer);
    }

    @Deprecated
    @Override
    public final void deactivate() {
        cursor.deactivate();
    }

    @Override
    public final byte[] getBlob(int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    @Override
    public final int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public final int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public final int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public final String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public final String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    @Override
    public final int getCount() {
        return cursor.getCount();
    }

    @Override
    public final double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    @Override
    public final Bundle getExtras() {
        return cursor.getExtras();
    }

    @Override
    public final float getFloat(int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    @Override
    public final int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    @Override
    public final long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    /**
     * TargetApi only tells lint the call is intended; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public final Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    @Override
    public final int getPosition() {
        return cursor.getPosition();
    }

    @Override
    public final short getShort(int columnIndex) {
        return cursor.getShort(columnIndex);
    }

    @Override
    public final String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final int getType(int columnIndex) {
        return cursor.getType(columnIndex);
    }

    @Override
    public final boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public final boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    @Override
    public final boolean isBeforeFirst() {
        return cursor.isBeforeFirst();
    }

    @Override
    public final boolean isClosed() {
        return cursor.isClosed();
    }

    @Override
    public final boolean isFirst() {
        return cursor.isFirst();
    }

    @Override
    public final boolean isLast() {
        return cursor.isLast();
    }

    @Override
    public final boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    @Override
    public final boolean move(int offset) {
        return cursor.move(offset);
    }

    @Override
    public final boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    @Override
    public final boolean moveToLast() {
        return cursor.moveToLast();
    }

    @Override
    public final boolean moveToNext() {
        return cursor.moveToNext();
    }

    @Override
    public final boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    @Override
    public final boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    @Override
    public final void registerContentObserver(ContentObserver contentObserver) {
        cursor.registerContentObserver(contentObserver);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        cursor.registerDataSetObserver(dataSetObserver);
    }

    /**
     * The deprecated requery is passed through, and the inner cursor alone decides its result.
     */
    @Deprecated
    @Override
    public final boolean requery() {
        return cursor.requery();
    }

    @Override
    public final Bundle respond(Bundle bundle) {
        return cursor.respond(bundle);
    }

    @Override
    public final void setExtras(Bundle bundle) {
        cursor.setExtras(bundle);
    }

    @Override
    public final void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        cursor.setNotificationUri(contentResolver, uri);
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        cursor.unregisterContentObserver(contentObserver);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        cursor.unregisterDataSetObserver(dataSetObserver);
    }

}
