/*
 * Converts date strings to millisecond timestamps and gives the start of today in seconds, both in
 * the default time zone. The two results differ in unit by a factor of 1000.
 */
package com.selberen.library_common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

/**时间工具 */
class TimeUtil {

    companion object {

        /**日期字符串（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）转毫秒时间戳，解析不了返回0 */
        @JvmStatic
        fun dateString2Stamp(date: String?): Long {
            if (date.isNullOrBlank()) return 0
            // The full pattern is tried first because parse ignores trailing text. The date-only
            // pattern would accept a full string and silently drop its time.
            for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
                try {
                    // A pattern that does not match throws, and the loop moves on to the next
                    // pattern.
                    return SimpleDateFormat(pattern, Locale.CHINA).parse(date)!!.time
                } catch (e: Exception) {
                }
            }
            return 0
        }

        /**今天零点的时间戳（秒） */
        @JvmStatic
        val todayZeroTimeStamp: Long
            get() {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                return calendar.timeInMillis / 1000
            }
    }
}
