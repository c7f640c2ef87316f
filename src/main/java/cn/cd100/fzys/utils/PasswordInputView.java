/*
 * An EditText limited to 6 numeric characters that passes its text to OnInputFinishListener
 * whenever the text reaches 6 characters. The length filter keeps the text from growing past 6, so
 * the watcher only tests for equality. Deleting a digit and typing it again reports the code
 * again.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input of the 6-digit SMS code; reports the code once all 6 digits are typed
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;

    private OnInputFinishListener onInputFinishListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read at change time, so a listener set after construction still
                // takes effect. With none set, a complete code is ignored.
                if (s.length() == LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }
}
