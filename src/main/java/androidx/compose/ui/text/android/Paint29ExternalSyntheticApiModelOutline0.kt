/*
 * Forwards text and font work to framework constructors: typeface builders from an asset path, a
 * file or a file descriptor, a font variation axis, a line-break config builder, a boring layout,
 * a grapheme segment finder and a scroll-capture target. No state is shared and no call order is
 * needed. Each call returns a new platform object that the caller configures or uses directly.
 */
package androidx.compose.ui.text.android

import android.content.res.AssetManager
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import android.graphics.text.LineBreakConfig
import android.text.BoringLayout
import android.text.GraphemeClusterSegmentFinder
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.view.ScrollCaptureCallback
import android.view.ScrollCaptureTarget
import android.view.View
import java.io.File
import java.io.FileDescriptor

// Outlined calls to platform APIs that are newer than the minimum SDK.
object `Paint29$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(assetManager: AssetManager, path: String): Typeface.Builder {
        // The path is looked up inside the given asset manager, not on the file system.
        return Typeface.Builder(assetManager, path)
    }

    @JvmStatic
    fun m(file: File): Typeface.Builder {
        return Typeface.Builder(file)
    }

    @JvmStatic
    fun m(descriptor: FileDescriptor): Typeface.Builder {
        return Typeface.Builder(descriptor)
    }

    @JvmStatic
    fun m(tag: String, styleValue: Float): FontVariationAxis {
        // The framework constructor rejects a tag that is not a valid four-character axis tag.
        return FontVariationAxis(tag, styleValue)
    }

    @JvmStatic
    fun m(): LineBreakConfig.Builder {
        return LineBreakConfig.Builder()
    }

    @JvmStatic
    fun m(source: CharSequence, paint: TextPaint, outerWidth: Int, alignment: Layout.Alignment, spacingMult: Float, spacingAdd: Float, metrics: BoringLayout.Metrics, includePad: Boolean, ellipsize: TextUtils.TruncateAt?, ellipsizedWidth: Int, useFallbackLineSpacing: Boolean): BoringLayout {
        // All arguments pass through unchanged, and a null ellipsize turns truncation off.
        return BoringLayout(source, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing)
    }

    @JvmStatic
    fun m(text: CharSequence, paint: TextPaint): GraphemeClusterSegmentFinder {
        return GraphemeClusterSegmentFinder(text, paint)
    }

    @JvmStatic
    fun m(view: View, localVisibleRect: Rect, positionInWindow: Point, callback: ScrollCaptureCallback): ScrollCaptureTarget {
        // The rect is in the view's local coordinates and the point is in window coordinates, as
        // the framework constructor expects.
        return ScrollCaptureTarget(view, localVisibleRect, positionInWindow, callback)
    }

    // Empty outline stub.
    @JvmStatic
    fun m_4() {
    }

    // Empty outline stub.
    @JvmStatic
    fun `m$1`() {
    }

    // Empty outline stub.
    @JvmStatic
    fun `m$2`() {
    }
}
