// Stand-in for TableView's AbstractViewHolder (0.8.x): the view holder of a table cell or header, with its selection hooks.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public enum SelectionState {
        SELECTED,
        UNSELECTED,
        SHADOWED
    }

    private SelectionState mSelectionState = SelectionState.UNSELECTED;

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public void setSelected(SelectionState selectionState) {
        mSelectionState = selectionState;
        itemView.setSelected(selectionState == SelectionState.SELECTED);
    }

    public boolean isSelected() {
        return mSelectionState == SelectionState.SELECTED;
    }

    public void setBackgroundColor(int color) {
        itemView.setBackgroundColor(color);
    }

    /** called when the table lets go of the holder's view */
    public void onViewRecycled() {
    }
}
