package app.spacing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the row's size and margins and sets its start and end margins from the spacing.
 */
class DecoratedLayoutParams(val spacing: SpacingParams, source: ViewGroup.LayoutParams) :
    RecyclerView.LayoutParams(source) {

    init {
        if (source is ViewGroup.MarginLayoutParams) {
            setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin)
        }
        marginStart = spacing.start
        marginEnd = spacing.end
    }
}
