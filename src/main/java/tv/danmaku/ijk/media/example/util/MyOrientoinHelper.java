/*
 * Maps raw device angles from OrientationEventListener into three bands: portrait, landscape and
 * reverse landscape. It notifies the listener only when the reading enters a band different from
 * the last one seen. Each callback gets true when the system auto-rotate setting is off or
 * missing. Two switches gate delivery: onResume/onStop turn the sensor on and off, and
 * setOrientoinEnabled must also be true. Readings that fall between bands leave the remembered
 * band unchanged.
 */
package tv.danmaku.ijk.media.example.util;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

import tv.danmaku.ijk.media.example.listener.GravitySeneorListener;

public class MyOrientoinHelper extends OrientationEventListener {

    /**
     * Last band entered: 0 portrait, 1 landscape, 2 reverse landscape. It starts at 0, so a first
     * portrait reading sends no callback.
     */
    private int preOrien;
    private Context context;
    private GravitySeneorListener action;
    /**
     * False by default, so no callbacks arrive until setOrientoinEnabled(true), even while the
     * sensor is enabled.
     */
    private boolean isEnable;

    public MyOrientoinHelper(Context context,
                             GravitySeneorListener action) {
        super(context);
        this.context = context;
        this.action = action;
    }

    public void setGravitySeneorListener(GravitySeneorListener action) {
        this.action = action;
    }

    @Override
    public void onOrientationChanged(int orientaion) {
        if(!isEnable) {
            return;
        }

        // Bands are 0–29 or above 330 for portrait, 241–299 for landscape and 61–119 for reverse
        // landscape. For example, 270 then 280 gives one landscape callback. A later 200, or -1
        // from a flat device, matches no band and leaves preOrien at 1.
        if ((orientaion >= 0 && orientaion < 30) || orientaion > 330) {
            if (preOrien != 0) {
                if (action != null) {
                    action.gravityChangeToPortrait(!checkIsSystemOrientationEnabled());
                }
            }
            preOrien = 0;
        } else if (orientaion > 240 && orientaion < 300) {
            if (preOrien != 1) {
                if (action != null) {
                    action.gravityChangeToLandscape(!checkIsSystemOrientationEnabled());
                }
            }
            preOrien = 1;
        } else if (orientaion > 60 && orientaion < 120) {
            if (preOrien != 2) {
                if (action != null) {
                    action.gravityChangeToReverseLandscape(!checkIsSystemOrientationEnabled());
                }
            }
            preOrien = 2;
        }
    }

    /**
     * 检查是否开启跟随重力感应旋转。
     *
     * @return 是否开启系统跟随重力感应旋转
     */
    private boolean checkIsSystemOrientationEnabled() {
        try {
            // Reads ACCELEROMETER_ROTATION, where 1 means auto-rotate is on. A missing setting
            // counts as off, so listeners are told rotation is locked.
            int isSystemRotateEnabled = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (isSystemRotateEnabled == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * Turns off the sensor itself. setOrientoinEnabled is a separate flag left untouched here.
     */
    public void onStop() {
        this.disable();
    }

    public void onResume() {
        this.enable();
    }

    public void setOrientoinEnabled(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
