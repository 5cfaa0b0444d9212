package app.decoration

interface LayoutHost {
    
    /**
     * Returns 48 unless an implementer overrides it.
     */
    fun getMaxCount(): Int {
        return 48
    }
    
    fun getReversed(): Boolean
    
    fun refresh()
}
