/*
 * Carries an enum class, a key and the current choice to the enum picker.
 */
package app.settings

class EnumChoice {
    lateinit var enumType: Class<out Enum<*>>
        private set
    var key: String? = null
        private set
    var selected: Enum<*>? = null
        private set
}
