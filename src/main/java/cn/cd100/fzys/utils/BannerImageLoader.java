/*
 * Banner image hook that passes each item to GlideUtils.loadDrawableImg.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast fails unless every banner item is a String.
        GlideUtils.loadDrawableImg(context, (String) path, imageView);
    }
}
