package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" button. startCountDown disables it and shows the seconds left before a new code may
 * be requested; when the time is up its own text returns and it is enabled again.
 */
public class VerificationCodeTextView extends AppCompatTextView {
    private static final int SECONDS = 60;
    private CountDownTimer timer;
    private CharSequence originalText;

    public VerificationCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        stopCountDown();
        originalText = getText();
        setClickable(false);
        setSelected(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                restore();
            }
        }.start();
    }

    /** Ends a running countdown at once and gives the button back. */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            restore();
        }
    }

    private void restore() {
        setText(originalText);
        setClickable(true);
        setSelected(true);
    }
}
