/*
 * Counts down on a resend-code TextView: each tick disables it and shows the seconds left in grey,
 * and the finish restores its prompt text, main color and clickability.
 */
package com.elnorio.yingyufanyiguan.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnorio.yingyufanyiguan.R;

public class TimeCount extends CountDownTimer {
        private TextView tv;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.tv = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv.setClickable(false);
            // Integer division drops the remainder: 59,600 ms left shows as 59.
            tv.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
            tv.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            tv.setText("获取验证码");
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorMain));
            tv.setClickable(true);
        }
    }
