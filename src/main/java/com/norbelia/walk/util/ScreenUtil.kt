/*
 * Converts between pixels, dp and sp using the application context's display metrics. It also
 * reads screen dimensions, sets per-window brightness and flags tall screens. The density getters
 * query the metrics on every access, so conversions follow configuration changes. The Int and
 * Float extensions at the end delegate to the companion converters.
 */
package com.norbelia.walk.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.norbelia.walk.MyApplication

class ScreenUtil {
	companion object {
		/**
		 * @return the logical density of the display
		 */
		@JvmStatic
		val density: Float
			get() = MyApplication.getContext().resources.displayMetrics.density

		@JvmStatic
		val densityDpi: Int
			get() = MyApplication.getContext().resources.displayMetrics.densityDpi


		@JvmStatic
		val scaleDensity: Float
			get() = MyApplication.getContext().resources.displayMetrics.scaledDensity

		/**
		 * @return 字体缩放比例
		 */
		@JvmStatic
		val fontScale: Float
			get() = MyApplication.getContext().resources.configuration.fontScale


		@JvmStatic
		fun px2dp(px: Float): Float {
			// Adding 0.5 lets a later toInt round to the nearest value: density 2.0, px 3 gives
			// 1.5 + 0.5 = 2.0, which becomes 2. Zero is returned as is, so it does not become 0.5.
			return if (px == 0f) 0f else px / density + 0.5f
		}

		@JvmStatic
		fun dp2px(dp: Float): Float {
			// With density 2.75 and dp 10, this gives 27.5 + 0.5 = 28.0.
			return if (dp == 0f) 0f else dp * density + 0.5f
		}

		@JvmStatic
		fun px2sp(px: Float): Float {
			return if (px == 0f) 0f else (px / scaleDensity) + 0.5f
		}

		@JvmStatic
		fun sp2px(sp: Float): Float {
			return if (sp == 0f) 0f else (sp * scaleDensity) + 0.5f
		}

		/**
		 * 获取屏幕宽度
		 */
		@JvmStatic
		val screenWidth: Int
			get() = getScreenWidth(MyApplication.getContext())


		/**
		 * 获取屏幕的分辨率中的纵向高度
		 * 比如 1920×1080 ， 1920 就是高度
		 * @return
		 */
		@JvmStatic
		val screenRealHeight: Int
			get() {
				val windowManager = MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
				val display = windowManager.defaultDisplay
				val size = Point()
				// getRealSize reports the full display size without subtracting system
				// decorations, unlike displayMetrics.widthPixels.
				display.getRealSize(size)
				return size.y
			}

		@JvmStatic
		fun getScreenWidth(context: Context): Int {
			val displayMetrics = context.resources.displayMetrics
			return displayMetrics.widthPixels
		}

		@JvmStatic
		fun setScreenBrightness(context: Activity, brightness: Float) {
			// Values outside 0 to 1 are ignored, and the window keeps its current brightness.
			if (brightness < 0 || brightness > 1) {
				return
			}
			val window = context.window
			val attributes = window.attributes
			attributes.screenBrightness = brightness
			window.setAttributes(attributes)
		}

		@JvmStatic
		fun setAutoBrightness(context: Activity) {
			val window = context.window
			val attributes = window.attributes
			// -1 is BRIGHTNESS_OVERRIDE_NONE, so the window falls back to the user's system
			// brightness.
			attributes.screenBrightness = -1f
			window.setAttributes(attributes)
		}

		/**
		 * 传入Context 来判断当前屏幕是否为全面屏
		 */
		@JvmStatic
		fun isAllScreenDevice(context: Context): Boolean {
			val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
			val display = windowManager.defaultDisplay
			val point = Point()
			//显示屏分辨率
			display.getRealSize(point)
			//屏幕短边与长边尺寸
			val width: Float
			val height: Float
			// Ordering the sides as short and long makes the ratio independent of rotation:
			// 1080×2340 gives about 2.17, so the result is true, while 1080×1920 gives about 1.78.
			if (point.x < point.y) {
				width = point.x.toFloat()
				height = point.y.toFloat()
			} else {
				width = point.y.toFloat()
				height = point.x.toFloat()
			}
			val ratio = height / width
			//这里给个极限值设置为1.97
			val ratioLimit = 1.97f
			return ratio >= ratioLimit
		}
	}
}

/**
 * The Int forms truncate the Float result, which was already offset by 0.5.
 */
fun Int.dp2px(): Int = ScreenUtil.dp2px(this.toFloat()).toInt()
fun Int.px2dp(): Int = ScreenUtil.px2dp(this.toFloat()).toInt()
fun Int.sp2px(): Int = ScreenUtil.sp2px(this.toFloat()).toInt()
fun Int.px2sp(): Int = ScreenUtil.px2sp(this.toFloat()).toInt()

fun Float.dp2px(): Float = ScreenUtil.dp2px(this)
fun Float.px2dp(): Float = ScreenUtil.px2dp(this)
fun Float.sp2px(): Float = ScreenUtil.sp2px(this)
fun Float.px2sp(): Float = ScreenUtil.px2sp(this)
