/*
 * Stands in for multi-image-selector 1.2 (me.nereo.multi_image_selector.MultiImageSelector):
 * collects the options and starts MultiImageSelectorActivity for a result.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {

    public static final String EXTRA_RESULT = MultiImageSelectorActivity.EXTRA_RESULT;

    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private int mMode = MultiImageSelectorActivity.MODE_MULTI;
    private ArrayList<String> mOriginData;

    private MultiImageSelector(Context context) {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mMode = MultiImageSelectorActivity.MODE_SINGLE;
        return this;
    }

    public MultiImageSelector multi() {
        mMode = MultiImageSelectorActivity.MODE_MULTI;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    /**
     * No storage-permission check is made before starting, unlike the library's start, which shows
     * a no-permission toast and starts nothing when read access is missing.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mMode);
        if (mOriginData != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
