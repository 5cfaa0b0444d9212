/*
 * Singleton that holds preferences for the current user and their permissions string, plus an
 * observable number that starts at 0.0.
 */
package app.settings

import androidx.databinding.ObservableField
import app.data.observable.ObjectPreference
import app.data.observable.StringPreference
import org.koin.core.KoinComponent
import com.galtezo.troi.data.model.User

object UserSession : KoinComponent {

  val currentUserPref = ObjectPreference(User::class.java,"currentUser")
  val permissionsPref = StringPreference("currentUserPermissions")
  val doublePref : ObservableField<Double> = ObservableField(0.0)


}
