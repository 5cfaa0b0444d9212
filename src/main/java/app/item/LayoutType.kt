package app.item

/**
 * How XRecyclerView lays out its rows; each value picks a layout manager.
 */
enum class LayoutType {
    LINEAR_LAYOUT_HORIZONTAL,
    LINEAR_LAYOUT_HORIZONTAL_RTL,
    LINEAR_LAYOUT_VERTICAL,
    LINEAR_LAYOUT_VERTICAL_BOTTOM_STACKED,
    TILE_LAYOUT,
    GRID_LAYOUT,
    FLOW_LAYOUT
}
