/*
 * Wraps the default MMKV instance as a local key-value store, with typed encode and decode pairs,
 * key removal, a login check and a study-day counter. init must call MMKV.initialize before any
 * other method touches the lazily created instance. A list is stored by wrapping it in Medium, and
 * decodeList unwraps it again.
 */
package com.syrivo.yingyu.tools

import android.content.Context
import android.os.Parcelable

import com.tencent.mmkv.MMKV

import java.util.Calendar

/**
 * 本地缓存
 */
class Quick {
    fun init(context: Context) {
        MMKV.initialize(context)
    }

    /**
     * 本地存储
     */
    fun encode(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: ByteArray) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun <T : Parcelable> encode(key: String, value: T) {
        mmkv.encode(key, value)
    }

    fun encode(key: String, value: Set<String>) {
        mmkv.encode(key, value)
    }

    /**
     * A list is stored as a single Medium Parcelable, so it should be read back with decodeList
     * and not with decodeParcelable.
     */
    fun <T : Parcelable> encode(key: String, value: List<T>) {
        mmkv.encode(key, Medium(value))
    }

    /**
     * 删除数据
     */
    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    /**
     * 删除数据
     */
    fun remove(vararg keys: String) {
        mmkv.removeValuesForKeys(keys)
    }

    /**
     * 标记学习天数
     */
    fun markStudyDay() {
        // 上次学习是这一年第几天
        val lastStudyDay = decodeInt("last_study_day", 0)
        val currentDay =
            Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // On the first call only the day is saved and study_days is not incremented. For example,
        // with last_study_day 40 on day 41, study_days rises by one and last_study_day becomes 41.
        // A second call on day 41 changes nothing.
        if (lastStudyDay == 0) {
            // 第一次学习
            encode("last_study_day", currentDay)
        } else if (lastStudyDay != currentDay) {
            // 不是同一天
            encode("study_days", decodeInt("study_days", 0) + 1)
            encode("last_study_day", currentDay)
        }
    }

    fun decodeBoolean(key: String, def: Boolean): Boolean {
        return mmkv.decodeBool(key, def)
    }

    fun decodeInt(key: String, def: Int): Int {
        return mmkv.decodeInt(key, def)
    }

    fun decodeLong(key: String, def: Long): Long {
        return mmkv.decodeLong(key, def)
    }

    fun decodeFloat(key: String, def: Float): Float {
        return mmkv.decodeFloat(key, def)
    }

    fun decodeDouble(key: String, def: Double): Double {
        return mmkv.decodeDouble(key, def)
    }

    fun decodeByteArray(key: String, def: ByteArray): ByteArray {
        return mmkv.decodeBytes(key, def)
    }

    /**
     * A missing key yields an empty string, which isLogin reads as not logged in.
     */
    fun decodeString(key: String): String {
        return mmkv.decodeString(key, "")
    }

    fun decodeString(key: String, def: String): String {
        return mmkv.decodeString(key, def)
    }

    fun <T : Parcelable> decodeParcelable(key: String, t: Class<T>): T? {
        return mmkv.decodeParcelable(key, t)
    }

    fun <T : Parcelable> decodeParcelable(key: String, def: T): T {
        return mmkv.decodeParcelable(key, def.javaClass, def)
    }

    fun decodeStringSet(key: String, def: Set<String>): Set<String> {
        return mmkv.decodeStringSet(key, def)
    }

    fun <T : Parcelable> decodeList(key: String): List<T> {
        // Medium's class is passed as the lookup class. An absent key falls back to the empty
        // default and returns an empty list. The element type T is not checked at runtime.
        val default = Medium(emptyList<T>())
        val medium = mmkv.decodeParcelable(key, default.javaClass) ?: default
        return medium.data
    }

    /**
     * 是否已经登陆
     */
    fun isLogin(): Boolean {
        // A missing, empty or whitespace-only token counts as logged out.
        return decodeString("token").isNotBlank()
    }

    /**
     * This is created on first use, so init must have run before any encode or decode call.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }
}
