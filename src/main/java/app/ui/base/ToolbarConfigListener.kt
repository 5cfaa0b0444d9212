/*
 * Declares the callback through which a ToolbarConfig reaches its receiver.
 */
package app.ui.base

import app.common.ToolbarConfig

interface ToolbarConfigListener {
    fun applyToolbarConfig(toolbarConfig: ToolbarConfig)
}
