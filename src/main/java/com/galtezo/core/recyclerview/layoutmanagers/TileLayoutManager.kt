package com.galtezo.core.recyclerview.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lays rows out as tiles, spanCount to a line, in the given orientation.
 */
class TileLayoutManager(context: Context, orientation: Int, spanCount: Int) :
    GridLayoutManager(context, spanCount, orientation, false)
