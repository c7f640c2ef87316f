/*
 * Builds the picker dialog in code: a button row above five NumberPickers for year, month, day,
 * hour and minute. The constructor parses the limits and fixes the year range from them. show()
 * parses and clamps the starting time, loads it into the wheels and opens the dialog. Changing the
 * year or month recomputes the day count. 确定 builds a Calendar from the wheels, clamps it to the
 * limits and formats it.
 */
package cn.cd100.fzys.fun.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date (and optionally time) picker dialog limited to [startTime, endTime]. Times are
 * "yyyy-MM-dd HH:mm"; 确定 hands the picked time to the ResultHandler, 全部 hands
 * "0000-00-00 00:00" (no date limit).
 */
public class CustomDatePicker {
    private static final String ALL = "0000-00-00 00:00";

    /**
     * Receives the result of 全部 and 确定; 取消 only closes the dialog.
     */
    private ResultHandler handler;
    /**
     * parse zeroes seconds and milliseconds in both limits, so a pick equal to a limit counts as
     * neither before nor after it.
     */
    private Calendar startTime;
    private Calendar endTime;
    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute;
    /**
     * Applied to the wheels only in show() and updateDayRange(), so setIsLoop takes effect from
     * the next show().
     */
    private boolean isLoop;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startTime, String endTime) {
        this.handler = resultHandler;
        this.startTime = parse(startTime);
        this.endTime = parse(endTime);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        // The year wheel covers only the years of the two limits, e.g. 2018 to 2020 gives three
        // values. The other wheels start at their full ranges.
        year = picker(context, pickers, this.startTime.get(Calendar.YEAR), this.endTime.get(Calendar.YEAR));
        month = picker(context, pickers, 1, 12);
        day = picker(context, pickers, 1, 31);
        hour = picker(context, pickers, 0, 23);
        minute = picker(context, pickers, 0, 59);
        // Only year and month listen, because only they change the length of the month.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);

        LinearLayout buttons = new LinearLayout(context);
        TextView all = button(context, buttons, "全部");
        TextView cancel = button(context, buttons, "取消");
        TextView ok = button(context, buttons, "确定");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(pickers);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(ALL);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                // Calendar months count from 0, so the 1–12 wheel value is lowered by one. clear()
                // zeroes seconds and milliseconds to match the limits. Hidden hour and minute
                // wheels still supply the values show() gave them.
                picked.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                // Clamping here catches picks that are inside the year range but outside the
                // limits, e.g. a month before startTime in its own year.
                handler.handle(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(clamp(picked).getTime()));
                dialog.dismiss();
            }
        });
    }

    private static NumberPicker picker(Context context, LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocks focus on the picker's inner text field, so taps scroll the wheel instead of
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }

    private static TextView button(Context context, LinearLayout parent, String text) {
        TextView textView = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#3388FF"));
        textView.setText(text);
        parent.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    /**
     * Reads year, month, day, hour and minute from the numbers in the text in that order
     * ("2019-05-01 08:30", "2019-05-01"); fields not given are taken from now.
     */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        Matcher matcher = Pattern.compile("\\d+").matcher(time == null ? "" : time);
        // Only the first five numbers count. A null text, or one with no numbers, keeps the
        // current date and time.
        for (int i = 0; i < fields.length && matcher.find(); i++) {
            int value = Integer.parseInt(matcher.group());
            // The month is stored one lower because Calendar months start at 0, e.g. "05" becomes
            // 4 for May.
            calendar.set(fields[i], fields[i] == Calendar.MONTH ? value - 1 : value);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private Calendar clamp(Calendar time) {
        if (time.before(startTime)) {
            // Returns the limit objects themselves; in the shown code, callers only read them.
            return startTime;
        }
        return time.after(endTime) ? endTime : time;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        // Months differ in length, e.g. February 2020 gives 29 and February 2019 gives 28.
        // NumberPicker pulls a day value above the new maximum down to it.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Changing the maximum resets the wheel's wrap setting, so isLoop has to be applied again
        // afterwards.
        day.setWrapSelectorWheel(isLoop);
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the dialog on the given time (moved into the allowed range)
     */
    public void show(String time) {
        Calendar current = clamp(parse(time));
        year.setValue(current.get(Calendar.YEAR));
        month.setValue(current.get(Calendar.MONTH) + 1);
        // The day range is set before the day value, so a 29th or 31st is not cut to the previous
        // month's maximum.
        updateDayRange();
        day.setValue(current.get(Calendar.DAY_OF_MONTH));
        hour.setValue(current.get(Calendar.HOUR_OF_DAY));
        minute.setValue(current.get(Calendar.MINUTE));
        year.setWrapSelectorWheel(isLoop);
        month.setWrapSelectorWheel(isLoop);
        hour.setWrapSelectorWheel(isLoop);
        minute.setWrapSelectorWheel(isLoop);
        dialog.show();
        // Widens the shown dialog window to the full screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
