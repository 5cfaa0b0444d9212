package app.decoration

import androidx.recyclerview.widget.RecyclerView

/** determine rendering properties. */
enum class VisibilityStrategy {
    /** show on all sides */
    
    SHOW_ALWAYS {
        /**
         * @param side
         * @param index      of current [RecyclerView.ViewHolder]
         * @param topIndex   upper neighbour [RecyclerView.ViewHolder]
         * @param bottomIndex lower neighbour [RecyclerView.ViewHolder]
         */
        override fun isVisible(side: DecorationSide, index: Int, topIndex: Int, bottomIndex: Int): Boolean {
            // Ignores side and all indices, so the first and last items also draw.
            return true
        }
    }, /** show on all non-outer sides */
    
    HAS_ANY_ADJACENT_ITEM {
        /**
         * @param side
         * @param index      of current `RecyclerView.ViewHolder`
         * @param topIndex   upper neighbour `RecyclerView.ViewHolder`
         * @param bottomIndex lower neighbour `RecyclerView.ViewHolder`
         */
        override fun isVisible(side: DecorationSide, index: Int, topIndex: Int, bottomIndex: Int): Boolean {
            // NO_POSITION means no neighbour, so the first item gets no TOP and the last no
            // BOTTOM; LEFT, RIGHT, START and END always return false.
            return (side == DecorationSide.TOP && topIndex != RecyclerView.NO_POSITION) || (side == DecorationSide.BOTTOM && bottomIndex != RecyclerView.NO_POSITION)
        }
    }, /** only show in-between items */
    
    HAS_SAME_TYPE_ADJACENT_ITEM {
        /**
         * @param side
         * @param index      of current `RecyclerView.ViewHolder`
         * @param topIndex   upper neighbour `RecyclerView.ViewHolder`
         * @param bottomIndex lower neighbour `RecyclerView.ViewHolder`
         */
        override fun isVisible(side: DecorationSide, index: Int, topIndex: Int, bottomIndex: Int): Boolean {
            // Visible only when the neighbour value equals index: index 3 with topIndex 3 shows
            // TOP, with bottomIndex 5 hides BOTTOM. Horizontal sides never show.
            return (side == DecorationSide.TOP && index == topIndex) || (side == DecorationSide.BOTTOM && index == bottomIndex)
        }
    };
    
    
    /**
     * @param side
     * @param index      of current `RecyclerView.ViewHolder`
     * @param topIndex   upper neighbour `RecyclerView.ViewHolder`
     * @param bottomIndex lower neighbour `RecyclerView.ViewHolder`
     */
    abstract fun isVisible(side: DecorationSide, index: Int, topIndex: Int, bottomIndex: Int): Boolean
}
