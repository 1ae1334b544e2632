/*
 * Wraps single Android framework calls in static methods, covering a blend-mode color filter, a
 * locale list, a view's autofill ID, a translation request builder and an editor's hint locales.
 * The object holds no state, so the calls need no order, but none checks the platform level, so
 * callers must do that first.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package androidx.compose.ui.graphics

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.LocaleList
import android.view.autofill.AutofillId
import android.view.inputmethod.EditorInfo
import android.view.translation.ViewTranslationRequest
import androidx.compose.ui.platform.AndroidComposeView
import java.util.Locale

// Outlined calls to platform APIs that are newer than the minimum SDK.
object `Api26Bitmap$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(color: Int, mode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(color, mode)
    }

    @JvmStatic
    fun m(locales: Array<Locale>): LocaleList {
        // Spreads the array into the vararg constructor, so the list keeps the array's order; an
        // empty array gives an empty list.
        return LocaleList(*locales)
    }

    @JvmStatic
    fun m(view: AndroidComposeView): AutofillId? {
        return view.autofillId
    }

    @JvmStatic
    fun m(autofillId: AutofillId, virtualChildId: Long): ViewTranslationRequest.Builder {
        return ViewTranslationRequest.Builder(autofillId, virtualChildId)
    }

    // Empty outline stub.
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(editorInfo: EditorInfo, hintLocales: LocaleList?) {
        // Replaces any hint locales already set on the editor, and passing null clears them.
        editorInfo.hintLocales = hintLocales
    }

    // Empty outline stub.
    @JvmStatic
    fun `m$1`() {
    }
}
