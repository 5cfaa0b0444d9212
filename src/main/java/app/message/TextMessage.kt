package app.message

import com.troi.app.R

/**
 * A message shown on a background of the given colour resource.
 */
class TextMessage(text: String, val colour: Int = R.color.charcoalGrey) : Message(text)
