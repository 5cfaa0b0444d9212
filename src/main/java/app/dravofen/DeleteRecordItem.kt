/*
 * A list item for the delete layout that holds its label text and the click action to run.
 */
package app.dravofen

import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.troi.app.R

class DeleteRecordItem(val onClick: () -> Unit) : BindingItem<Unit>() {
  override var layoutId = R.layout.delete_item_record
  val deleteLabel = ServiceLocator.textFormatter().getString(R.string.delete_item_layout)
}
