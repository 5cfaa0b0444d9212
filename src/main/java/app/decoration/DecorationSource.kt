/*
 * Supplies the decorations to render and an observable field holding item dimensions.
 */
package app.decoration

import androidx.databinding.ObservableField

interface DecorationSource {
    
    /** items to be rendered */
    val decorations: List<BaseDecoration>
    
    fun observeItems(): ObservableField<Dimensions>
}
