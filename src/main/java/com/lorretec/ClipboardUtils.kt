/*
 * Copies text to the system clipboard as unlabelled plain text and can show a centred confirmation
 * toast.
 */
package com.lorretec

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardUtils {

    companion object {
        @JvmStatic
        fun copyToClipboard(context: Context?, text: String?, showToast: Boolean) {
            // The context supplies the clipboard service, and setting the primary clip replaces
            // whatever was there before.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, text)
            clipboard.setPrimaryClip(clip)
            if (showToast) {
                TextBuilder.makeToast(android.view.Gravity.CENTER, 0, 0).show("已复制")
            }
        }
    }

}
