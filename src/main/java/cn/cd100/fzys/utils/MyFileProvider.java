/*
 * Adds no members; all file URI sharing comes from inherited FileProvider behaviour.
 */
package cn.cd100.fzys.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
