/*
 * Stand-in for the statistics SDK's market channel constants: only HW, the channel MyApplication
 * reports.
 */
package com.shineyie.android.base.constant;

public enum MarcketChannel {
    HW
}
