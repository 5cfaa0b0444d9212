/*
 * Turns a contact event into a system intent started from the fragment: phone opens the dialer,
 * mail opens a send-to and address opens a map query.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import app.contacts4.ContactEvent
import app.contacts4.ContactItem
import com.galtezo.troi.core.mvvm.BaseFragment

object IntentDispatcher {
    
    /**
     * Returns true even when no branch matched, so callers always treat the event as consumed.
     */
    fun dispatch(fragment: BaseFragment<*, *>, event: ContactEvent): Boolean {
        when (event.event) {
            ContactItem.ContactAction.PHONE -> fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", event.event.text, null)))
            ContactItem.ContactAction.MAIL -> fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + event.event.text)))
            // Encodes the text so spaces and symbols stay inside the query parameter.
            ContactItem.ContactAction.ADDRESS -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(event.event.text))))
            else -> {}
        }
        
        // default to be consumed
        return true
    }
}
