/*
 * Builds the dialog's whole view in code: a white vertical column holding a bold title, a message,
 * and a row of two equal-width buttons. Button clicks go only to the listener given to
 * setOnClickBottomListener. The dialog does not dismiss itself, so the listener has to call
 * dismiss(). setMessage and setTitle return the dialog, so they can be chained before show().
 */
package cn.cd100.fzys.fun.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: title, message and the buttons 取消 / 确定
 */
public class CommonDialog extends Dialog {
    private TextView txtTitle;
    private TextView txtMessage;
    /**
     * Stays null until set, and clicks do nothing while it is null.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        txtTitle = text(context, 17, Color.parseColor("#333333"));
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtMessage = text(context, 15, Color.parseColor("#666666"));
        root.addView(txtTitle);
        root.addView(txtMessage);

        LinearLayout buttons = new LinearLayout(context);
        TextView negative = text(context, 16, Color.parseColor("#999999"));
        negative.setText("取消");
        TextView positive = text(context, 16, Color.parseColor("#3388FF"));
        positive.setText("确定");
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }

    private static TextView text(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        // This is 16 dp in pixels, e.g. 32 px at density 2. The cast truncates any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        // A plain int size passed here is taken in sp.
        textView.setTextSize(sp);
        textView.setTextColor(color);
        return textView;
    }

    public CommonDialog setMessage(String message) {
        txtMessage.setText(message);
        return this;
    }

    /**
     * A String argument resolves to this overload, so it sets the title TextView, not the window
     * title that Dialog.setTitle(CharSequence) sets.
     */
    public CommonDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
