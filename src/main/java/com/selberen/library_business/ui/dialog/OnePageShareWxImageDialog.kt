/*
 * Shows a full-screen dialog that places the given bitmap above a QR image loaded from
 * VarConfig.WXSHARELINK, then captures the whole business_ll_share layout as one bitmap and shows
 * it in business_iv_share. The steps run in a fixed order through nested view posts: size the
 * image, start the QR load, then capture the layout. The capture happens whether the QR load
 * succeeds or fails, so the share preview is filled in either case. shareImage saves a bitmap
 * under mImageName in a wx_share_image folder in the app's external files directory, then
 * dismisses the dialog.
 */
package com.selberen.library_business.ui.dialog

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.selberen.library_business.R
import com.selberen.library_business.config.VarConfig
import com.selberen.library_common.ui.dialog.BaseDialogFragment
import com.selberen.library_common.util.BitmapUtil
import com.selberen.library_common.util.FileUtil
import com.selberen.library_common.util.GlideUtil
import com.selberen.library_common.util.PackageUtil
import com.selberen.library_common.util.ScreenUtil
import com.selberen.library_common.util.StatusBarUtil

@Suppress("unused")
class OnePageShareWxImageDialog(
    val mBitmap: Bitmap?,
    val mImageName: String
) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.business_dialog_page_wx_share
    }

    override fun initView(view: View) {
        width = ScreenUtil.getScreenWidth()
        // The status bar height is subtracted so the dialog fills the screen below it.
        height = ScreenUtil.getScreenHeight() - StatusBarUtil.getStatusBarHeight(requireActivity())

        view.findViewById<ImageView>(R.id.business_iv_close).setOnClickListener {
            dismiss()
        }

        val tvTitle = view.findViewById<TextView>(R.id.business_tv_title)
        tvTitle.text = PackageUtil.getAppName(tvTitle.context)

        val ivXzys = view.findViewById<ImageView>(R.id.business_iv_xzys)
        val ivQrCode = view.findViewById<ImageView>(R.id.business_iv_qrcode)
        val llShare = view.findViewById<LinearLayout>(R.id.business_ll_share)
        val ivShare = view.findViewById<ImageView>(R.id.business_iv_share)

        if (mBitmap != null) {
            // Posting waits until ivXzys has been laid out, because its width is still zero before
            // that and the computed height would also be zero.
            ivXzys.post {
                ivXzys.setImageBitmap(mBitmap)
                // Keep the image's aspect ratio at the laid-out width
                val layoutParams = ivXzys.layoutParams
                // For example, a 1080x1920 bitmap gives scale 0.5625, so a view 900px wide gets a
                // height of 1600px.
                val scale = mBitmap.width * 1.0f / mBitmap.height
                layoutParams.height = (ivXzys.width / scale).toInt()
                ivXzys.layoutParams = layoutParams
                llShare.post {
                    GlideUtil.loadNetImageListener(
                        VarConfig.WXSHARELINK,
                        ivQrCode,
                        false,
                        DiskCacheStrategy.AUTOMATIC,
                        object : GlideUtil.IOnGlideLoadListener {
                            override fun onGlideLoadSuccess(bitmap: Bitmap) {
                                ivQrCode.setImageBitmap(bitmap)
                                // This post lets ivQrCode show the new bitmap before llShare is
                                // captured, so the snapshot includes the QR image.
                                ivQrCode.post {
                                    ivShare.setImageBitmap(BitmapUtil.view2Bitmap(llShare))
                                }
                            }
                            override fun onGlideLoadError(e: GlideException?) {
                                // If the QR load fails, the layout is still captured, without the
                                // QR image.
                                ivShare.setImageBitmap(BitmapUtil.view2Bitmap(llShare))
                            }
                        })
                }
            }
        }
    }

    private fun shareImage(type: Int, bitmap: Bitmap?) {
        // A null bitmap returns at once, so nothing is saved and the dialog stays open.
        if (bitmap == null)
            return

        val filePath = "${requireContext().getExternalFilesDir(null)}/wx_share_image/"
        FileUtil.saveImage(
            requireContext(),
            bitmap,
            filePath,
            mImageName
        )

        dismiss()
    }
}
