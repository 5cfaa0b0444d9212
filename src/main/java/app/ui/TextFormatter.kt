/*
 * Turns string resource IDs into text through the application context, giving an empty string for
 * null or 0. getString takes the plain or the formatted lookup depending on whether arguments were
 * passed, and the other names delegate to it or to getStringOrEmpty.
 */
package app.ui

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.di3.app

class TextFormatter {
    fun colorText(stringRes: Int, color: Int): CharSequence {
        val text = getStringOrEmpty(stringRes)
        val sb = SpannableString(text)
        // For stringRes 0 the text is empty and the span covers 0 to 0.
        sb.setSpan(ForegroundColorSpan(color), 0, text.length, 0)

        return sb
    }

    fun getStringOrEmpty(stringRes: Int?): String =
        if (stringRes != null && stringRes != 0) app().getString(stringRes) else ""

    /**
     * With no formatArgs this still formats, so a '%' in the string is parsed; getString skips
     * this path in that case.
     */
    fun getFormattedString(stringRes: Int?, vararg formatArgs: Any): String =
        if (stringRes != null && stringRes != 0) app().getString(stringRes, *formatArgs) else ""

    /**
     * The string of stringRes, formatted with formatArgs when there are any. The names below are
     * the ones callers use for this.
     */
    fun getString(stringRes: Int?, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) getStringOrEmpty(stringRes) else getFormattedString(stringRes, *formatArgs)

    fun format(stringRes: Int?, vararg formatArgs: Any): String = getString(stringRes, *formatArgs)

    fun getText(stringRes: Int?, vararg formatArgs: Any): String = getString(stringRes, *formatArgs)

    fun text(stringRes: Int?, vararg formatArgs: Any): String = getString(stringRes, *formatArgs)

    fun resolve(stringRes: Int?): String = getStringOrEmpty(stringRes)

    fun resolveString(stringRes: Int?): String = getStringOrEmpty(stringRes)

    fun formatOptional(stringRes: Int?): String = getStringOrEmpty(stringRes)

    operator fun get(stringRes: Int?): String = getStringOrEmpty(stringRes)

    fun getColoredString(stringRes: Int, color: Int): CharSequence = colorText(stringRes, color)
}
