/*
 * Defines the base view model for one bound list or pager item, wrapping an optional value of type
 * T and exposing it to data binding. Activation is edge-triggered: setActiveState feeds an
 * observable flag that calls attach only on a false-to-true change and detach only on a
 * true-to-false change. detach releases the item and clears the field observers registered through
 * observe. deactivate runs that detach step first, then disposes the holder behind scope, so
 * subscriptions made on scope should be tied to the active period.
 */
package app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import app.common.DisposableHolder
import app.common.ObservableFieldBinder
import app.common.StateHolder
import app.decoration.BaseDecoration
import app.decoration.DecorationSource
import app.decoration.Dimensions
import app.decoration.Identifiable
import app.decoration.SizeProvider
import app.decoration.TitleProvider
import com.troi.app.BR
import org.koin.core.KoinComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

abstract class BindingItem<T>(item: T? = null) : BaseObservable(), SizeProvider, DecorationSource, Identifiable, TitleProvider, StateHolder, Disposable, KoinComponent {
    private val observers = ObservableFieldBinder()
    private val disposables = DisposableHolder()

    open val scope: CompositeDisposable
        get() = disposables.getDisposable()

    open fun clearObservers() {
        observers.notifyCallbacks()
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed()
    }

    override fun dispose() {
        disposables.dispose()
    }

    override val sectionTitle = ""

    /**
     * Uses the wrapped item's hash when one is set, otherwise this object's own hash, so two
     * wrappers around equal items share an id.
     */
    override val id: Int
        get() = item?.hashCode() ?: hashCode()

    /**
     * Binding variable under which ItemPagerAdapter hands this object to the inflated layout.
     */
    override val variableId = BR.viewModel

    override val decorations: List<BaseDecoration>
        get() = subItems

    override fun observeItems(): ObservableField<Dimensions> {
        return bottomInfo
    }

    /**
     * Assigning any value, even the same one, calls notifyChange so every bound property
     * refreshes.
     */
    var item: T? = item
        set(item) {
            field = item
            notifyChange()
        }

    private val topInfo = ObservableField(Dimensions())
    private val bottomInfo = ObservableField(Dimensions())

    open fun attach() {
        initSelf()
    }

    /**
     * Repeated calls with the current value do nothing, so attach and detach never run twice in a
     * row.
     */
    private var isActive by Delegates.observable(false) { k, oV, nV ->
        if (oV != nV) {
            if (nV) attach()
            else detach()
        }
    }

    /** call to activate/deactivate item */
    open fun setActiveState(active: Boolean) {
        isActive = active
    }

    /**
     * Order matters: the flag change runs detach while the disposables still exist, and only then
     * is the scope holder disposed.
     */
    open fun deactivate() {
        setActiveState(false)
        dispose()
    }

    override fun toString(): String {
        // Example: a hash of 255 prints as "ff" next to the class's simple name and the item.
        return "[${this.javaClass.simpleName} (${hashCode().toString(16)})] >>> item: ${item}"
    }

    open fun detach() {
        releaseSelf()
        clearObservers()
    }

    /**
     * Callbacks collected here are dropped together by clearObservers, which detach calls.
     */
    open fun <T> observe(field: ObservableField<T>, callback: (T?) -> Unit) {
        observers.addObjectCallback(field, callback)
    }

    private var subItems: List<BaseDecoration> = emptyList()
}
