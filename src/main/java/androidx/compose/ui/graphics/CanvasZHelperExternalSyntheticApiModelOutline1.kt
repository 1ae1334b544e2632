/*
 * Builds platform RGB color spaces from raw numbers, with no state kept between calls. One method
 * packs seven transfer-function coefficients, and two build a named space from primaries and a
 * white point plus either those coefficients or a pair of conversion functions with a value range.
 */
package androidx.compose.ui.graphics

import android.graphics.ColorSpace
import java.util.function.DoubleUnaryOperator

// Outlined calls to platform APIs that are newer than the minimum SDK.
object `CanvasZHelper$$ExternalSyntheticApiModelOutline1` {
    @JvmStatic
    fun m(a: Double, b: Double, c: Double, d: Double, e: Double, f: Double, g: Double): ColorSpace.Rgb.TransferParameters {
        // Coefficients pass straight through by position, so swapping two arguments silently
        // changes the curve.
        return ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g)
    }

    @JvmStatic
    fun m(name: String, primaries: FloatArray, whitePoint: FloatArray, transferParameters: ColorSpace.Rgb.TransferParameters): ColorSpace.Rgb {
        return ColorSpace.Rgb(name, primaries, whitePoint, transferParameters)
    }

    @JvmStatic
    fun m(name: String, primaries: FloatArray, whitePoint: FloatArray, oetf: DoubleUnaryOperator, eotf: DoubleUnaryOperator, min: Float, max: Float): ColorSpace.Rgb {
        return ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max)
    }

    // Empty outline stub.
    @JvmStatic
    fun m() {
    }

    // Empty outline stub.
    @JvmStatic
    fun `m$1`() {
    }
}
