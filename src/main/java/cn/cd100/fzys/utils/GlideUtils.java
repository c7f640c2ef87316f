/*
 * Static helpers around Glide for showing network, resource and GIF images, plus CompressHelper
 * wrappers that shrink a picture to a JPEG in Constants.COMPRESS_PATH. The load, load1 and
 * loadRoundCircleImage paths use the log72 drawable as placeholder and error image, while the
 * other loads set none. The compress variants differ only in their maximum width and height.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.mode.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;

public class GlideUtils {

    /**
     * Shared by every loadGif call; override makes Glide request a 160x120 pixel target, and
     * fitCenter scales the GIF inside it.
     */
    private static RequestOptions fitCenter_160_120 = new RequestOptions().fitCenter().override(160, 120);

    /**
     * A String argument selects this overload over load(Context, Object, ImageView), so plain URLs
     * always get the crop plus placeholder.
     */
    public static void load(Context context, String url, ImageView icon) {
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.log72).placeholder(R.drawable.log72);
        Glide.with(context).load(url).apply(options).into(icon);
    }

    /**
     * Uses the same placeholder and error drawable as load, but with no centerCrop transform.
     */
    public static void load1(Context context, String url, ImageView icon) {
        RequestOptions options = new RequestOptions().error(R.drawable.log72).placeholder(R.drawable.log72);
        Glide.with(context).load(url).apply(options).into(icon);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners(20), so the 20 pixel corners are cut on the
        // already cropped bitmap and are not trimmed away.
        Glide.with(context).load(url).apply(new RequestOptions().transforms(new CenterCrop(),
                new RoundedCorners(20)).error(R.drawable.log72).placeholder(R.drawable.log72)).into(imageView);
    }

    public static void load(Context context, int id, ImageView icon) {
        Glide.with(context).load(id).into(icon);
    }

    /**
     * Reached for non-String objects such as a File or Uri, with no placeholder or error image.
     */
    public static void load(Context context, Object obj, ImageView icon) {
        Glide.with(context).load(obj).into(icon);
    }

    public static void loadGif(Context context, int id, ImageView icon) {
        Glide.with(context).asGif().load(id).apply(fitCenter_160_120).into(icon);
    }

    /**
     * 压缩图片，最大宽*高 = 750*375
     */

    public static File compress(Context context, String fileName, File oldFile) {
        // 750 * 1 / 2 evaluates left to right to 375, giving the 750x375 bound; quality 80 applies
        // to the JPEG output.
        File newFile = new CompressHelper.Builder(context)
                .setMaxWidth(750)
                .setMaxHeight(750 * 1 / 2)
                .setQuality(80)
                .setFileName(fileName) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                .setDestinationDirectoryPath(Constants.COMPRESS_PATH)
                .build()
                .compressToFile(oldFile);
        return newFile;
    }

    /**
     * 压缩图片，最大宽*高 = 750*1024
     */
    public static File compress1(Context context, String fileName, File oldFile) {
        File newFile = new CompressHelper.Builder(context)
                .setMaxWidth(750)
                .setMaxHeight(1024)
                .setQuality(80)
                .setFileName(fileName) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                .setDestinationDirectoryPath(Constants.COMPRESS_PATH)
                .build()
                .compressToFile(oldFile);
        return newFile;
    }

    /**
     * 压缩图片，最大宽*高 = 375*330
     */
    public static File compress2(Context context, String fileName, File oldFile) {
        File newFile = new CompressHelper.Builder(context)
                .setMaxWidth(375)
                .setMaxHeight(330)
                .setQuality(80)
                .setFileName(fileName) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                .setDestinationDirectoryPath(Constants.COMPRESS_PATH)
                .build()
                .compressToFile(oldFile);
        return newFile;
    }

    /**
     * 加载非安卓资源文件图片
     *
     * @param context
     * @param drawable
     * @param displayView
     */
    public static void loadDrawableImg(Context context, String drawable, ImageView displayView) {

        // asBitmap decodes a still bitmap, so an animated GIF source shows only its first frame.
        Glide.with(context).asBitmap().load(drawable).into(displayView);
    }
}
