package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.TrackingDayItem;

import com.google.android.material.button.MaterialButton;
import com.galtezo.core.recyclerview.XRecyclerView;

/**
 * Abstract binding for a layout with two labels, a title, two dividers, an action button and a
 * list view, plus a protected TrackingDayItem model field that a subclass binds. It only stores
 * the views passed to it.
 */
public abstract class RecyclerBinding2 extends ViewDataBinding {
    public final MaterialButton mActionButton;
    public final View mDivider;
    public final View mDivider2;
    public final TextView mFirstLabel;
    public final XRecyclerView mList;
    protected TrackingDayItem mModel;
    public final TextView mSecondLabel;
    public final TextView mTitle;

    /**
     * Subclasses pass views in this parameter order, not in the field order.
     */
    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mFirstLabel
        , TextView mSecondLabel
        , View mDivider
        , MaterialButton mActionButton
        , View mDivider2
        , TextView mTitle
        , XRecyclerView mList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFirstLabel = mFirstLabel;
        this.mSecondLabel = mSecondLabel;
        this.mDivider = mDivider;
        this.mActionButton = mActionButton;
        this.mDivider2 = mDivider2;
        this.mTitle = mTitle;
        this.mList = mList;
    }

}
