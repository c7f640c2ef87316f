/*
 * Stands in for multi-image-selector 1.2 (me.nereo.multi_image_selector.MultiImageSelectorActivity).
 * Lists the device's images (MediaStore.Images, or else the .jpg/.jpeg/.png files under the public
 * Pictures directory) by path in a ListView built in code. Single mode: a tap returns that image.
 * Multi mode: taps tick/untick up to the count (the origin list starts ticked) and "完成" returns
 * the ticked paths. The result is an ArrayList<String> extra EXTRA_RESULT with RESULT_OK.
 * There is no camera entry: EXTRA_SHOW_CAMERA is read by nobody.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int count;
    private int mode;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        count = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (mode == MODE_MULTI && origin != null) {
            selected.addAll(origin);
        }
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mode == MODE_MULTI) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnResult(selected);
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public String getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) convertView;
                if (textView == null) {
                    textView = new TextView(MultiImageSelectorActivity.this);
                    textView.setPadding(24, 24, 24, 24);
                }
                String path = images.get(position);
                // Each row is only the path text, with a tick mark in multi mode, whereas the
                // library shows a grid of image thumbnails with folder switching.
                textView.setText(mode == MODE_MULTI ? (selected.contains(path) ? "☑ " : "☐ ") + path : path);
                return textView;
            }
        };
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void onImageClick(String path) {
        if (mode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < count) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多选择" + count + "张图片", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            // no read permission: fall back to the Pictures directory below
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        // The directory scan is this stub's own fallback for when MediaStore yields nothing or
        // refuses the query; the library loads from MediaStore only.
        if (images.isEmpty()) {
            addImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
    }

    private void addImageFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                addImageFiles(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
