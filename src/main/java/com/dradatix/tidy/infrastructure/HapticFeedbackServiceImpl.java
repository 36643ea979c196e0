/*
 * Gives three kinds of haptic cue through the system Vibrator: a short 100 ms buzz, a longer 400
 * ms buzz, and a patterned alert, each logged after it is started.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;

public class HapticFeedbackServiceImpl implements HapticFeedbackService {

    private Vibrator mVibrator;
    private final Context mContext;
    private static final String TAG = HapticFeedbackServiceImpl.class.getSimpleName();

    public HapticFeedbackServiceImpl(Context context) {
        mContext = context;
    }

    @Override
    public void vibratePositive() {
        this.vibrate(100);

        Log.i(TAG, "vibratePositive");
    }

    @Override
    public void vibrateNegative() {
        this.vibrate(400);

        Log.i(TAG, "vibrateNegative");
    }

    @Override
    public void vibrateAlert() {
        // Two arguments select the varargs overload, giving the pattern {100, 200}: wait 100 ms,
        // then vibrate for 200 ms, once.
        this.vibrate(100, 200);

        Log.i(TAG, "vibrateAlert");
    }

    /**
     * Looked up once on first use and cached; needs the Context passed to the constructor.
     */
    private Vibrator getVibrator() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }

        return mVibrator;
    }

    private void vibrate(long duration) {
        getVibrator().vibrate(duration);
    }

    private void vibrate(long... pattern) {
        // -1 in the code below indicates no repeat.
        getVibrator().vibrate(pattern, -1);
    }

    private boolean hasVibrator() {
        return getVibrator().hasVibrator();
    }
}
