package net.lorralin

/**
 * Settings describe characteristics of the sending peer, which are used by the receiving peer.
 * Settings are id/value pairs. Ids outside `0 until COUNT` are ignored.
 */
internal class Settings {
    /**
     * Bit n of this mask is 1 once id n has been written. For example, after set(1, x) and set(7,
     * y) it is 0b10000010, which is 130.
     */
    private var set = 0
    private val values: IntArray

    /**
     * Only ids set in other are copied. Ids set only here keep their values, and ids set in both
     * take other's value.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.get(i))
        }
    }

    /**
     * Writes `value` for `id` to this [Settings] and marks `id` as set.
     */
    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0 until COUNT are dropped silently and leave both the mask and the values
        // unchanged.
        if (id >= 0 && id < values.size) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Returns the value for `id`. If unset,
     * returns `0`.
     *
     * @param id Settings id in the range `0..COUNT-1`.
     */
    operator fun get(id: Int): Int {
        // Out-of-range ids throw here instead of being ignored. An unset id reads as 0 because the
        // array starts zero-filled.
        return values[id]
    }

    fun headerTableSize(): Int {
        // -1 means the peer never sent a header table size, which tells it apart from a real 0.
        return if (set and (1 shl SETTINGS_HEADER_TABLE_SIZE) != 0) values[SETTINGS_HEADER_TABLE_SIZE] else -1
    }

    fun initialWindowSize(): Int {
        return if (set and (1 shl SETTINGS_INITIAL_WINDOW_SIZE) != 0) values[SETTINGS_INITIAL_WINDOW_SIZE] else 65535
    }

    fun maxConcurrentStreams(): Int {
        return if (set and (1 shl SETTINGS_MAX_CONCURRENT_STREAMS) != 0) values[SETTINGS_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    fun maxFrameSize(defaultValue: Int): Int {
        return if (set and (1 shl SETTINGS_MAX_FRAME_SIZE) != 0) values[SETTINGS_MAX_FRAME_SIZE] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return set and bit != 0
    }

    /** Returns the number of settings that have values.  */
    fun size(): Int {
        // Counts set ids, not nonzero values, so an id set to 0 still counts.
        return Integer.bitCount(set)
    }

    companion object {
        const val COUNT = 10

        /**
         * Sets the size of the header compression table used when decoding headers sent by the
         * peer.
         */
        const val SETTINGS_HEADER_TABLE_SIZE = 1

        /**
         * Indicates the maximum number of concurrent streams that the sender will allow.
         */
        const val SETTINGS_MAX_CONCURRENT_STREAMS = 4

        /**
         * Sender's initial flow control window (in bytes).
         */
        const val SETTINGS_INITIAL_WINDOW_SIZE = 7

        /**
         * Indicates the largest frame size the sender is willing to receive, in bytes.
         */
        const val SETTINGS_MAX_FRAME_SIZE = 5
    }

    init {
        values = IntArray(COUNT)
    }
}
