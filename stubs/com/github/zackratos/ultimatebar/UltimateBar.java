/*
 * Stand-in for the UltimateBar status bar library, with only the calls the app makes:
 * with(activity).statusDark(dark).create().immersionBar() makes the status bar transparent, lays
 * the content out behind it, and shows its icons dark (statusDark true) or light.
 */
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;
    private boolean statusDark;

    private UltimateBar(Activity activity) {
        this.activity = activity;
    }

    public static UltimateBar with(Activity activity) {
        return new UltimateBar(activity);
    }

    public UltimateBar statusDark(boolean statusDark) {
        this.statusDark = statusDark;
        return this;
    }

    public UltimateBar create() {
        return this;
    }

    public void immersionBar() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
