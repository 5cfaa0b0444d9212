package app.decoration

/**
 * Supplies both the decorations to draw and a feed of Dimensions.
 */
interface DecorationSource {
    
    /** items to be rendered */
    fun getDecorations(): List<BaseDecoration>
    
    fun observeItems(): androidx.databinding.n_2<Dimensions>
}
