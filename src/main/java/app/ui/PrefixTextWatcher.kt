/*
 * Keeps a fixed prefix at the start of an EditText and restyles the text after every edit: the
 * prefix and everything from the first '.' on use the light font, and the digits in between use
 * the regular font. afterTextChanged writes the rebuilt text back with setText, which calls the
 * watcher again; suppressChanges makes that nested call return at once.
 */
package app.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import app.data.observable.FragmentUtils
import com.troi.app.R

/* ---------- Keeps a fixed prefix and styles prefix, integer and decimal parts ---------- */

class PrefixTextWatcher(
    private val editText: EditText,
    private val prefix: String,
) : TextWatcher {

    // Re‑usable typefaces
    private val lightTypeface: Typeface =
        ServiceLocator.typefaceCache().getTypeface(R.font.troi_extra_light)!!
    /**
     * Both fonts come from the shared cache; the !! makes construction throw if either one
     * resolves to null.
     */
    private val regularTypeface: Typeface =
        ServiceLocator.typefaceCache().getTypeface(R.font.troi_regular)!!

    /**
     * Text after the prefix from the last edit that kept the prefix, used to restore the text when
     * the prefix is broken.
     */
    private var suffix: String = ""
    // Set while the watcher rewrites the text itself, so that change is skipped
    private var suppressChanges = false

    /**
     * setOnFocusChangeListener replaces any listener set earlier; the cursor move is posted so it
     * runs after the focus change is handled.
     */
    init {
        // On focus, move the cursor to the decimal point
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val decimalIndex = editText.text.toString().indexOf('.')
                if (decimalIndex != -1) {
                    editText.post { editText.setSelection(decimalIndex) }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(editable: Editable) {
        // This is the call triggered by setText below; clearing the flag lets the next edit
        // through.
        if (suppressChanges) {
            suppressChanges = false
            return
        }

        FragmentUtils.runSafely {
            suppressChanges = true

            val raw = editable.toString()
            // Example: with prefix "$" and suffix "12.50", deleting the "$" leaves "12.50", which
            // becomes "$12.50" again.
            val text = if (!raw.startsWith(prefix)) {
                prefix + suffix
            } else {
                suffix = raw.substring(prefix.length)
                raw
            }

            /* ---------- build the formatted result ---------- */
            val ss = SpannableStringBuilder(text)
            ss.setSpan(
                StyledTypefaceSpan("", lightTypeface),
                0,
                prefix.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // For "$12.50" this is 3, so "12" is regular and ".50" is light.
            val decimalIndex = text.indexOf('.')
            if (decimalIndex != -1) {
                ss.setSpan(
                    StyledTypefaceSpan("", regularTypeface),
                    prefix.length,
                    decimalIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                ss.setSpan(
                    StyledTypefaceSpan("", lightTypeface),
                    decimalIndex,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } else {
                ss.setSpan(
                    StyledTypefaceSpan("", regularTypeface),
                    prefix.length,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            val originalSelectionStart = editText.selectionStart
            editText.setText(ss)

            // Example: in "$12.50" a cursor at 0 moves to 3, before the '.', and one at 4 stays;
            // coerceAtMost keeps it inside a restored, shorter text.
            val targetSelection = when {
                // Keep cursor where user put it if it's already past the prefix
                originalSelectionStart >= prefix.length -> originalSelectionStart.coerceAtMost(text.length)

                // Otherwise place the cursor in the sensible default spot
                decimalIndex != -1 -> decimalIndex
                else -> text.length
            }

            editText.setSelection(targetSelection)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
