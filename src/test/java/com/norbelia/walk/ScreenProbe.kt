package com.norbelia.walk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream

/** Test helper: visible texts of a view tree (TextViews and Compose semantics), its Compose clicks, and a PNG of it. */
object ScreenProbe {
    @JvmStatic
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun visit(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) {
                for (node in v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                }
            }
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        return out
    }

    /**
     * The click of the clickable Compose node in [v] (merged with its texts) that shows [text] (or, not [exact], a text
     * containing it).
     */
    @JvmStatic
    fun click(v: View, text: String, exact: Boolean): Runnable? {
        if (v !is ViewRootForTest) return null
        for (node in v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)) {
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: continue
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: continue
            if (texts.any { if (exact) it == text else text in it }) return Runnable { click() }
        }
        return null
    }

    @JvmStatic
    fun screenshot(root: View, file: File): File {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
