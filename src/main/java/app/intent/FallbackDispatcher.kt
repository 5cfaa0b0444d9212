/*
 * View model subclass of BaseViewModel with no members of its own.
 */
package app.intent

import app.viewmodel.BaseViewModel

class FallbackDispatcher : BaseViewModel() {

}
