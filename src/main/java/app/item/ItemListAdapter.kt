/*
 * Adapts an ObservableList of SizeProvider items to a RecyclerView, where each item's layout id
 * doubles as its view type. listObserver is registered on whichever list is current and forwards
 * list changes to this adapter together with the given change listeners. Replacing items detaches
 * the observer, applies a DiffUtil result, then reattaches it to the new list. Binding adds
 * spacing layout params for OffsetProvider items and clears leftover translations, while attach
 * and detach switch ToggleListener items on and off. It also supplies stable ids from Identifiable
 * items and section titles for the fast scroller.
 */
package app.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.decoration.ChangeObserver
import app.decoration.Identifiable
import app.decoration.OffsetProvider
import app.decoration.SizeProvider
import app.decoration.TitleProvider
import app.decoration.ToggleListener
import app.recycler.AdapterUpdateCallback
import app.recycler.ListDiffCallback
import app.spacing.DecoratedLayoutParams
import app.spacing.SpacingParams
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import java.lang.ref.WeakReference

open class ItemListAdapter(
        items: ObservableList<SizeProvider>,
        changeListeners: ArrayList<WeakReference<ChangeObserver>>)
    : RecyclerView.Adapter<BindableViewHolder<in SizeProvider>>(), SectionTitleProvider {

    private val listObserver: AdapterUpdateCallback<BindableViewHolder<in SizeProvider>>

    var items: ObservableList<SizeProvider> = items
        set(value) {
            field.removeOnListChangedCallback(listObserver)
            // The diff is computed while field is still the old list; dispatch happens after the
            // swap because getItemCount then reads the new size.
            val diffResult = DiffUtil.calculateDiff(ListDiffCallback(field, value))
            field = value
            diffResult.dispatchUpdatesTo(this)
            field.addOnListChangedCallback(listObserver)
        }

    init {
        listObserver = AdapterUpdateCallback(this, changeListeners)
        // Stable ids must be enabled before any observer registers, so this is done in init; items
        // that are not Identifiable get NO_ID.
        setHasStableIds(true)
        if (items.isNotEmpty()) {
            notifyItemRangeInserted(0, items.size)
        }
        items.addOnListChangedCallback(listObserver)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindableViewHolder<in SizeProvider>, position: Int) {
        val resName = holder.itemView.resources.getResourceEntryName(holder.itemViewType)
        val t = System.currentTimeMillis()
        val item = getItem(position)
        holder.bind(item)
        // OffsetProvider items get their start and end spacing by wrapping the view's existing
        // layout params.
        holder.item?.let {
            if (it is OffsetProvider)
                holder.itemView.layoutParams = DecoratedLayoutParams(SpacingParams(it.start, it.end),
                        holder.itemView.layoutParams)
        }

        // Reset any translation left on the item's root view
        holder.binding.root.run {
            translationX = 0f
            translationY = 0f
            ViewCompat.setTranslationZ(this, 0f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<SizeProvider> {
        // The view type is a layout id, inflated with the parent for its layout params but not
        // attached to it.
        val binding = DataBindingUtil.bind<ViewDataBinding> (
                LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        return BindableViewHolder(binding!!)

    }

    override fun onViewAttachedToWindow(holder: BindableViewHolder<in SizeProvider>) {
        super.onViewAttachedToWindow(holder)
        (holder.item as? ToggleListener)?.onToggle(true)
    }

    override fun onViewDetachedFromWindow(holder: BindableViewHolder<in SizeProvider>) {
        super.onViewDetachedFromWindow(holder)
        // A holder left unrecyclable would never return to the pool, so recycling is turned back
        // on once it leaves the window.
        holder.clearAnimations()
        (holder.item as? ToggleListener)?.onToggle(false)
        if (!holder.isRecyclable) {
            holder.setIsRecyclable(true)
        }
    }

    override fun getSectionTitle(position: Int): String {
        // Items without a TitleProvider show an empty section title.
        return (items[position] as? TitleProvider)?.sectionTitle ?: ""
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Every toggleable item starts switched off, and onViewAttachedToWindow switches on only
        // those whose views appear.
        items.mapNotNull { it as? ToggleListener }.forEach { it.onToggle(false) }
    }

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = (items[position] as? Identifiable)?.id?.toLong() ?: RecyclerView.NO_ID

    /**
     * The item's layout id is the view type, which onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int
        = items[position].let(SizeProvider::layoutId)

    @Suppress("NAME_SHADOWING")
    final override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }

}
