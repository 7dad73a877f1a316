/*
 * Stand-in for the statistics SDK: a plain stand-in that logs each event it is given under the
 * tag "StatisticManager" (android.util.Log), with only the members the app calls.
 */
package com.shineyie.android.statistic;

import android.content.Context;
import android.util.Log;

import com.shineyie.android.base.constant.MarcketChannel;

public class StatisticManager {
    private static final String TAG = "StatisticManager";
    private static final StatisticManager INSTANCE = new StatisticManager();

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, MarcketChannel channel, boolean debug) {
        Log.i(TAG, "init " + context.getPackageName() + " channel=" + channel + " debug=" + debug);
    }

    public void enterSignup(String label) {
        Log.i(TAG, "enterSignup " + label);
    }

    public void signUpSuccess() {
        Log.i(TAG, "signUpSuccess");
    }

    public void enterPayPage(String label) {
        Log.i(TAG, "enterPayPage " + label);
    }

    public void payClick(String desc, String amount) {
        Log.i(TAG, "payClick " + desc + " " + amount);
    }

    public void paySuccess(String desc, String amount) {
        Log.i(TAG, "paySuccess " + desc + " " + amount);
    }

    public void payCancel(String desc, String amount) {
        Log.i(TAG, "payCancel " + desc + " " + amount);
    }
}
