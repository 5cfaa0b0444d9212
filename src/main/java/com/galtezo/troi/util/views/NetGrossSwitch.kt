package com.galtezo.troi.util.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.troi.app.R

/**
 * Use this view by simply calling [setSwitchListener] and passing it the callback function.
 */
class NetGrossSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The function to be invoked every time the state of this switch changes ([SwitchPosition.NET] or
     * [SwitchPosition.GROSS])
     */
    private var switchListener: ((position: SwitchPosition) -> Unit)? = null

    private var position = SwitchPosition.NET

    private val netLabel : TextView
    private val grossLabel : TextView

    private var accentColour = ContextCompat.getColor(context, R.color.accentBlue)
    private var whiteColour = ContextCompat.getColor(context, R.color.fullWhite)

    init {
        inflate(context, R.layout.layout_switch_netgross, this)

        netLabel = findViewById(R.id.net)!!
        grossLabel = findViewById(R.id.gross)!!

        netLabel.setOnClickListener { setValue(SwitchPosition.NET) }
        grossLabel.setOnClickListener { setValue(SwitchPosition.GROSS) }

        // Runs during init while no listener can be set yet, so the initial NET is not reported.
        setValue(SwitchPosition.NET)
    }

    /**
     * Updates the internal state of this switch. Also updates all visual aspects of this view.
     */
    private fun setValue(value: SwitchPosition) {
        // The selected label gets the accent background with white text, and the other label gets
        // the inverse.
        if(value == SwitchPosition.NET) {
            netLabel.setTextColor(whiteColour)
            netLabel.setBackgroundColor(accentColour)
            grossLabel.setTextColor(accentColour)
            grossLabel.setBackgroundColor(whiteColour)
        }
        else {
            netLabel.setTextColor(accentColour)
            netLabel.setBackgroundColor(whiteColour)
            grossLabel.setTextColor(whiteColour)
            grossLabel.setBackgroundColor(accentColour)
        }

        this.position = value
        // Fires on every click, even when the position does not change.
        switchListener?.invoke(value)
    }

    /**
     * Setting the listener does not invoke it with the current position.
     */
    fun setSwitchListener(switchListener: (position: SwitchPosition) -> Unit){
        this.switchListener = switchListener
    }

    /**
     * The two possible positions of a net / gross switch
     */
    enum class SwitchPosition {
        NET, GROSS
    }
}
