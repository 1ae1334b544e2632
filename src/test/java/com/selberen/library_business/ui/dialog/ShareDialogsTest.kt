/*
 * Shows the two share dialogs over a Robolectric activity and checks their layout. Native graphics
 * mode gives bitmaps real pixels and views real sizes, which the pixel and size checks depend on.
 * WxShareDialog is a plain dialog anchored to the bottom of its window. OnePageShareWxImageDialog
 * is a DialogFragment that shows the passed bitmap, a QR code and a screenshot of its share area,
 * and it is removed when its close button is tapped.
 */
package com.selberen.library_business.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.walk.AppHost
import com.selberen.library_business.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareDialogsTest {

    /**
     * Each call builds a fresh activity that setup() moves through its lifecycle to the resumed
     * state.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun wxShareDialogShowsAppNameAtBottom() {
        val dialog = WxShareDialog(activity()) { _, _ -> }
        dialog.show()
        // Idling the main looper runs posted work, so the dialog's views and window attributes are
        // in place before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("分享走路计步给微信好友", dialog.findViewById<TextView>(R.id.business_dialog_tv_share_title).text.toString())
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
    }

    @Test
    fun onePageDialogShowsBitmapAndQrCodeAndCloses() {
        // AppHost is created here for waitFor, and it is closed in finally even when an assertion
        // fails.
        val host = AppHost()
        try {
            val activity = activity()
            val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            val dialog = OnePageShareWxImageDialog(bitmap, "share.png")
            dialog.show(activity.supportFragmentManager, "share")
            shadowOf(Looper.getMainLooper()).idle()
            val view = dialog.requireView()
            val ivShare = view.findViewById<ImageView>(R.id.business_iv_share)
            // The share image is set asynchronously, so the test waits for it instead of checking
            // at once.
            host.waitFor { ivShare.drawable != null }

            assertEquals("走路计步", view.findViewById<TextView>(R.id.business_tv_title).text.toString())
            // 图按宽度铺满、高度按 2:1 缩放
            val ivXzys = view.findViewById<ImageView>(R.id.business_iv_xzys)
            // assertSame shows the dialog displays the passed bitmap object itself.
            assertSame(bitmap, (ivXzys.drawable as BitmapDrawable).bitmap)
            assertTrue(ivXzys.width > 0)
            // The bitmap is 200×100, so the view's height must be half its laid-out width.
            assertEquals(ivXzys.width / 2, ivXzys.height)
            // 二维码来自后台（左上角是定位块的黑边，中间是白的），分享图是整块分享区域的截图
            val qr = (view.findViewById<ImageView>(R.id.business_iv_qrcode).drawable as BitmapDrawable).bitmap
            assertEquals(Color.BLACK, qr.getPixel(1, 1))
            assertEquals(Color.WHITE, qr.getPixel(qr.width / 2, qr.height / 2))
            val shot = (ivShare.drawable as BitmapDrawable).bitmap
            val llShare = view.findViewById<android.view.View>(R.id.business_ll_share)
            // Comparing pairs checks width and height in one assertion.
            assertEquals(llShare.width to llShare.height, shot.width to shot.height)

            view.findViewById<ImageView>(R.id.business_iv_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // isAdded being false after idling means the fragment was removed, not just hidden.
            assertFalse(dialog.isAdded)
        } finally {
            host.close()
        }
    }
}
