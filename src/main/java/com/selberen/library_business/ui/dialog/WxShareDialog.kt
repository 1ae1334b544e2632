/*
 * Shows a full-width dialog anchored to the bottom of the screen, with its own content inflated
 * from business_dialog_wx_share in place of the usual title, message and buttons. The init block
 * clears the title and message, hides the buttons and sets corner radii. block takes the dialog
 * and an int type.
 */
package com.selberen.library_business.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selberen.library_business.R
import com.selberen.library_common.ui.dialog.CustomDialog
import com.selberen.library_common.util.PackageUtil
import com.selberen.library_common.util.ScreenUtil
import com.selberen.library_common.util.dp2px

class WxShareDialog(context: Context,val block: ((dialog: WxShareDialog, type: Int) -> Unit)) : CustomDialog(context) {

    init {
        setDialogTitle("")
        setDialogMsg("")
        setShowBtn(false)
        setWidth(ScreenUtil.getScreenWidth())
        setGravity(Gravity.BOTTOM)
        setRadius(floatArrayOf(dp2px(10f), dp2px(10f), 0f, 0f))
    }

    override fun hasView(): Boolean {
        return true
    }

    override fun getView(root: ViewGroup): View {
        // attachToRoot is false, so the view gets layout params from root but is not added to it
        // here.
        val view = LayoutInflater.from(context).inflate(R.layout.business_dialog_wx_share, root, false)

        val tvShareTitle = view.findViewById<TextView>(R.id.business_dialog_tv_share_title)
        // The dollar sign is escaped, so the literal text ${app_name} is matched and replaced with
        // the app name. If the text has no such placeholder, it stays unchanged.
        tvShareTitle.text = tvShareTitle.text.toString().replace("\${app_name}", PackageUtil.getAppName(context))

        val ivWxShare = view.findViewById<ImageView>(R.id.business_iv_wx_share)
        val ivWxShare2 = view.findViewById<ImageView>(R.id.business_iv_wx_share2)
        ivWxShare.setOnClickListener {
        }
        ivWxShare2.setOnClickListener {
        }
        return view
    }
}
