package app.decoration

/**
 * Reports width and height as plain integers with no unit attached.
 */
interface SizeProvider {
    
    fun getWidth(): Int
    
    fun getHeight(): Int
}
