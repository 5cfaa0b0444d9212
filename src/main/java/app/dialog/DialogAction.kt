package app.dialog

/**
 * What a dialog button does besides its own action: confirm or abort.
 */
enum class DialogAction { CONFIRM, ABORT }
