/*
 * Checks in one Robolectric test that the wrappers of three outline objects (Paint29, Api26 and
 * CanvasZ) give back usable platform objects. Each call is judged only by one property read from
 * its result, such as styleValue, text, containingView, mode, a list element, name or getMaxValue.
 * Where a result is a builder, build() is called on it and the built value must not be null. All
 * calls share one application context, one TextPaint and one View made at the start.
 */
package com.norbelia.walk

import android.graphics.BlendMode
import android.graphics.ColorSpace
import android.graphics.Point
import android.graphics.Rect
import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import android.view.ScrollCaptureCallback
import android.view.View
import androidx.compose.ui.graphics.`Api26Bitmap$$ExternalSyntheticApiModelOutline0` as Api26
import androidx.compose.ui.graphics.`CanvasZHelper$$ExternalSyntheticApiModelOutline1` as CanvasZ
import androidx.compose.ui.text.android.`Paint29$$ExternalSyntheticApiModelOutline0` as Paint29
import java.io.File
import java.io.FileDescriptor
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 33: one call of each outline object's constructor wrappers gives the platform object. */
@RunWith(RobolectricTestRunner::class)
class OutlineObjectsTest {
    @Test
    fun constructorWrappersReturnThePlatformObjects() {
        val ctx = RuntimeEnvironment.getApplication()
        val paint = TextPaint()
        val view = View(ctx)
        assertNotNull(Paint29.m(ctx.assets, "fonts/a.ttf"))
        assertNotNull(Paint29.m(File("a.ttf")))
        assertNotNull(Paint29.m(FileDescriptor()))
        assertEquals(700f, Paint29.m("wght", 700f).styleValue, 0f)
        assertNotNull(Paint29.m().build())
        // metrics comes from BoringLayout.isBoring for the same text and paint, so the layout
        // built from it is expected to keep exactly that text.
        val metrics = BoringLayout.isBoring("步数", paint)
        assertEquals("步数", Paint29.m("步数", paint, 100, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, metrics, false, null, 0, false).text.toString())
        assertNotNull(Paint29.m("步数", paint))
        // A dynamic Proxy implements ScrollCaptureCallback with every method returning null. Only
        // the containing view is checked, and it is checked by identity.
        assertSame(view, Paint29.m(view, Rect(0, 0, 1, 1), Point(), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScrollCaptureCallback::class.java)) { _, _, _ -> null } as ScrollCaptureCallback).containingView)

        assertEquals(BlendMode.SRC_IN, Api26.m(0xFF00FF00.toInt(), BlendMode.SRC_IN).mode)
        assertEquals(Locale.CHINA, Api26.m(arrayOf(Locale.CHINA))[0])
        assertNotNull(Api26.m(view.autofillId!!, 1L).build())

        // The seven numbers are the sRGB transfer curve's parameters. The primaries and white
        // point below are the xy coordinates of sRGB and D65.
        val srgb = CanvasZ.m(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.0, 0.0, 2.4)
        val primaries = floatArrayOf(0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f)
        val white = floatArrayOf(0.3127f, 0.3290f)
        assertEquals("s", CanvasZ.m("s", primaries, white, srgb).name)
        // With identity conversions over the range 0 to 1, component 0 should report a maximum of
        // 1.
        assertEquals(1f, CanvasZ.m("l", primaries, white, { x -> x }, { x -> x }, 0f, 1f).getMaxValue(0), 0f)
    }
}
