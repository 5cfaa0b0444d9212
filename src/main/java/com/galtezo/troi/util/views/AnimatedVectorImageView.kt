package com.galtezo.troi.util.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.troi.app.R
import timber.log.Timber

/**
 * An [ImageView] that toggles between two vector animations as specified via the [setForwardAnimation] and
 * [setBackwardAnimation] properties of this view when tapped.
 */
class AnimatedVectorImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    /**
     * If [toggleOnClick] is set to `true`, this animation will be played when the View enters [STATE_OPEN].
     */
    var forwardAnimation : AnimatedVectorDrawableCompat? = null
        set(value) {
            field = value
            value?.registerAnimationCallback(forwardCallback)
        }

    /**
     * If [toggleOnClick] is set to `true`, this animation will be played when the View enters [STATE_CLOSED].
     */
    var backwardAnimation : AnimatedVectorDrawableCompat? = null
        set(value) {
            field = value
            value?.registerAnimationCallback(backwardCallback)
        }
    /**
     * Gets invoked every time this view starts transitioning between [STATE_OPEN] and [STATE_CLOSED].
     */
    var stateChangedListener : ((Int) -> Unit)? = null

    /**
     * Controls whether or not the View should play either [forwardAnimation] or [backwardAnimation] whenever it is
     * clicked depending on it's current [state].
     */
    var toggleOnClick = true

    /**
     * Stays STATE_NOT_ANIMATED only until readAttributes sets STATE_CLOSED during init.
     */
    private var currentState = STATE_NOT_ANIMATED
    /**
     * Declared above init so both callbacks exist before readAttributes assigns the animations and
     * their setters register them.
     */
    private val forwardCallback = ForwardAnimationCallback(this)
    private val backwardCallback = ReverseAnimationCallback(this)

    init {
        readAttributes(attrs, 0)
    }

    /**
     * Transitional states report their target, so STATE_OPENING reads as STATE_OPEN; every other
     * state, including STATE_NOT_ANIMATED, reads as STATE_CLOSED.
     */
    fun getState() : Int = if(currentState == STATE_OPEN || currentState == STATE_OPENING) STATE_OPEN else STATE_CLOSED

    override fun performClick(): Boolean {
        // Toggling needs both drawables; without them the click is only passed on.
        if(toggleOnClick && forwardAnimation != null && backwardAnimation != null ) {
            // A tap during an animation reverses it: closing turns to opening and opening turns to
            // closing.
            animateTo(if (currentState == STATE_CLOSED || currentState == STATE_CLOSING) STATE_OPEN else STATE_CLOSED)
        }

        return super.performClick()
    }

    /**
     * Starts the animation towards the desired state as specified in [setForwardAnimation] and
     * [setBackwardAnimation].
     * The state of this view is updated and the [stateChangedListener] is invoked as soon as the animation starts.
     * If this view is currently already in that state, the swap will not execute and no change will occur.
     **/
    fun setState(newState : Int) {
        // Only STATE_CLOSED (0) and STATE_OPEN (1) are accepted; the transitional states are set
        // internally only.
        if(newState < 0 || newState > 1) {
            throw IllegalArgumentException("Invalid state " + newState)
        }
        if(forwardAnimation == null || backwardAnimation == null) {
            throw IllegalStateException("both forward and backward animation need to be set in order to update _state")
        }

        animateTo(newState)
    }

    private fun animateTo(state: Int) {
        // A request toward the current or in-progress target is ignored, so the listener fires
        // only when the direction actually changes.
        if(state == STATE_OPEN && (currentState == STATE_OPEN || currentState == STATE_OPENING)) return
        if(state == STATE_CLOSED && (currentState == STATE_CLOSED || currentState == STATE_CLOSING)) return

        if(Timber.treeCount() > 0)  {
            Timber.d(null as Throwable?, "animating from ${getState()} to $state")
        }
        // Halts the animation in progress before the other drawable replaces it.
        if(currentState == STATE_CLOSING) backwardAnimation?.stop()
        if(currentState == STATE_OPENING) forwardAnimation?.stop()

        if(state == STATE_OPEN) {
            this.setImageDrawable(forwardAnimation)

            currentState = STATE_OPENING
            forwardAnimation?.start()
        }
        else {
            this.setImageDrawable(backwardAnimation)

            currentState = STATE_CLOSING
            backwardAnimation?.start()
        }

        stateChangedListener?.invoke(getState())
    }

    /**
     * Reads all custom XML attributes and applies them to this view.
     */
    private fun readAttributes(set : AttributeSet, defStyleAttr: Int) {
        val attrIds = R.styleable.AnimatedVectorImageView

        val attrs = context.obtainStyledAttributes(set, attrIds, defStyleAttr, 0)

        // Styleable index 0 is the backward animation, 1 the forward animation and 2
        // toggleOnClick, which defaults to true.
        val forward = attrs.getResourceId(1, 0)
        val backward = attrs.getResourceId(0, 0)

        this.toggleOnClick = attrs.getBoolean(2, true)

        if(forward != 0) this.forwardAnimation = AnimatedVectorDrawableCompat.create(context, forward)
        if(backward != 0) this.backwardAnimation = AnimatedVectorDrawableCompat.create(context, backward)

        attrs.recycle()

        if(toggleOnClick) this.isClickable = true
        // The closed state shows the forward drawable without starting it.
        this.setImageDrawable(forwardAnimation)
        currentState = STATE_CLOSED
    }

    companion object {
        const val STATE_CLOSED = 0
        const val STATE_OPEN = 1
        const val STATE_OPENING = 2
        const val STATE_CLOSING = 3
        const val STATE_NOT_ANIMATED = -1

        /**
         * Writes the private state directly and bypasses animateTo and the listener.
         */
        fun setCurrentState(that : AnimatedVectorImageView, state : Int) {
            that.currentState = state
        }
    }
}
