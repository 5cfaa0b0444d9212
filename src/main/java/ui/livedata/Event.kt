package ui.livedata

/**
 * A one-shot UI event that a view model posts through its SingleLiveEvent to the fragment and
 * activity.
 */
abstract class Event
