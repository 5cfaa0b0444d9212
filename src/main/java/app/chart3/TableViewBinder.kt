/*
 * Flattens a TableData tree into one row of cells per leaf and binds it to a TableView.
 * collectLeafRows walks the tree depth-first and keeps the ancestors of the current node on a
 * stack. All cells share one CurrencyValueFormatter. bindTableView installs a TableAdapter over
 * the root's children, then passes the column names and the flattened rows to it.
 */
package app.chart3

import app.dashboard.chart2.TableCellItem
import app.dashboard.chart2.TableHeaderItem
import chart.valueformat.CurrencyValueFormatter
import com.evrencoskun.tableview.TableView
import com.galtezo.troi.data.model.TableData
import com.galtezo.troi.data.model.TableDataGeneric
import java.util.Stack

/**
 * Produces one row per leaf. Each row holds its ancestor cells, then the leaf twice, with currencyFormatted
 * true on the second copy. Leaf B under A gives [A, B, B(end)].
 */
private fun flattenLeafRows(data: TableData): List<List<TableCellItem>> {
    val rows = ArrayList<List<TableCellItem>>()

    val currentPath = Stack<TableDataGeneric>()

    val cellViewModelFactory = CurrencyValueFormatter()
    data.children.forEach { collectLeafRows(it, rows, currentPath, cellViewModelFactory) }
    // The first row's cells start pressed and the last row's cells start selected. When there is
    // only one row, it gets both.
    rows.firstOrNull()?.forEach { it.updatePressed(true) }
    rows.lastOrNull()?.forEach { it.updateSelectedState(true) }
    return rows
}

private tailrec fun collectLeafRows(
    node: TableDataGeneric,
    rows: ArrayList<List<TableCellItem>>,
    currentPath: Stack<TableDataGeneric>,
    cellViewModelFactory: CurrencyValueFormatter,
): ArrayList<List<TableCellItem>> {
    // A node whose children are null or empty counts as a leaf. A top-level leaf D has an empty
    // path, so its row is only [D, D(end)], and rows can differ in length.
    if (node.children.isNullOrEmpty()) {
        rows += mutableListOf<TableCellItem>().apply {
            // The ancestor snapshot is taken once and shared as rowGroup by every cell in the row.
            // It does not include the leaf itself.
            val rowGroup = currentPath.toList()
            addAll(currentPath.map {
                TableCellItem(
                    data = it,
                    rowGroup = rowGroup,
                    currencyFormatted = false,
                    currencyFormatter = cellViewModelFactory
                )
            })

            this += TableCellItem(
                data = node,
                rowGroup = rowGroup,
                currencyFormatted = false,
                currencyFormatter = cellViewModelFactory
            )
            this += TableCellItem(
                data = node,
                rowGroup = rowGroup,
                currencyFormatted = true,
                currencyFormatter = cellViewModelFactory
            )
        }

        return rows
    } else {
        // Push before visiting the children and pop after, so the stack always holds exactly the
        // path from the top level to the current node.
        currentPath.push(node)
        node.children.forEach { collectLeafRows(it, rows, currentPath, cellViewModelFactory) }
        currentPath.pop()
    }

    return rows
}

fun TableView.bindTableView(data: TableData?) {
    data ?: return

    val tableAdapter = TableAdapter(context, data.children)
    // The adapter is attached before setAllItems, so the items go to the adapter the view already
    // uses.
    adapter = tableAdapter

    val rows = flattenLeafRows(data)

    val columns = data.columnNames.map { TableHeaderItem(text = it) }
    // Null row headers match the adapter, which creates no row-header views.
    tableAdapter.setAllItems(columns, null, rows)
}
