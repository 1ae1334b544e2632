/*
 * Reads and writes int and string values in a named SharedPreferences file, which is opened in
 * private mode from LibraryCommon.context on every call. The setters use apply, so later reads see
 * a new value at once while the disk write runs in the background.
 */
package com.selberen.library_common.helper

import android.content.Context
import com.selberen.library_common.LibraryCommon
import kotlin.jvm.JvmStatic

/**按文件名读写 SharedPreferences */
class SharedPreferenceHelper {

    companion object {

        private fun sp(fileName: String) =
            LibraryCommon.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        @JvmStatic
        fun getInt(fileName: String, key: String, defValue: Int = 0): Int = sp(fileName).getInt(key, defValue)

        @JvmStatic
        fun setInt(fileName: String, key: String, value: Int) = sp(fileName).edit().putInt(key, value).apply()

        @JvmStatic
        fun getString(fileName: String, key: String, defValue: String = ""): String =
            sp(fileName).getString(key, defValue) ?: defValue

        @JvmStatic
        fun setString(fileName: String, key: String, value: String) = sp(fileName).edit().putString(key, value).apply()
    }
}
