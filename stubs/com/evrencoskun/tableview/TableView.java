// Stand-in for TableView's TableView (0.8.x): shows its adapter's column headers, row headers and cells as rows of a table whose columns line up, scrolling sideways when wider than the view.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TableView extends FrameLayout {

    private final TableLayout mTable;
    private final List<AbstractViewHolder> mHolders = new ArrayList<>();
    private AbstractTableAdapter<?, ?, ?> mTableAdapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only sideways scrolling is given here, and the table grows to the height of all its
        // rows; the library's cell list also scrolls vertically.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mTable = new TableLayout(context);
        scroll.addView(mTable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> tableAdapter) {
        mTableAdapter = tableAdapter;
        if (tableAdapter != null) {
            tableAdapter.setTableView(this);
        }
        rebuild();
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return mTableAdapter;
    }

    /** (stand-in) makes the table's rows anew from the adapter's items */
    public void rebuild() {
        // Every rebuild creates and binds a holder for every header and cell at once and hands all
        // old ones to onViewRecycled; the library keeps its holders in RecyclerViews, binding only
        // those on screen and reusing them as it scrolls.
        for (AbstractViewHolder holder : mHolders) {
            holder.onViewRecycled();
        }
        mHolders.clear();
        mTable.removeAllViews();
        AbstractTableAdapter<?, ?, ?> adapter = mTableAdapter;
        if (adapter == null) {
            return;
        }
        List<?> columnHeaders = adapter.getColumnHeaderItems();
        List<?> rowHeaders = adapter.getRowHeaderItems();
        List<? extends List<?>> cells = adapter.getCellItems();
        boolean hasRowHeaders = rowHeaders != null && !rowHeaders.isEmpty();

        if (columnHeaders != null && !columnHeaders.isEmpty()) {
            TableRow header = new TableRow(getContext());
            if (hasRowHeaders) {
                header.addView(adapter.onCreateCornerView());
            }
            for (int x = 0; x < columnHeaders.size(); x++) {
                AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(x));
                adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(x), x);
                add(header, holder);
            }
            mTable.addView(header);
        }
        if (cells == null) {
            return;
        }
        for (int y = 0; y < cells.size(); y++) {
            TableRow row = new TableRow(getContext());
            if (hasRowHeaders && y < rowHeaders.size()) {
                AbstractViewHolder holder = adapter.onCreateRowHeaderViewHolder(row, adapter.getRowHeaderItemViewType(y));
                if (holder != null) {
                    adapter.onBindRowHeaderViewHolder(holder, rowHeaders.get(y), y);
                    add(row, holder);
                }
            }
            List<?> rowCells = cells.get(y);
            for (int x = 0; x < rowCells.size(); x++) {
                AbstractViewHolder holder = adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(x));
                adapter.onBindCellViewHolder(holder, rowCells.get(x), x, y);
                add(row, holder);
            }
            mTable.addView(row);
        }
    }

    private void add(TableRow row, AbstractViewHolder holder) {
        View view = holder.itemView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        row.addView(view);
        mHolders.add(holder);
    }
}
