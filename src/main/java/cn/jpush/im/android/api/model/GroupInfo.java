/*
 * Base of group data; subclasses report the group's no-disturb setting as an int.
 */
package cn.jpush.im.android.api.model;

public abstract class GroupInfo {

    public abstract int getNoDisturb();
}
