package cn.jpush.im.android.api.callback;

/**
 * Progress callback of a transfer; the part only stores and looks these up.
 */
public abstract class ProgressUpdateCallback {
}
