package net.lorralin

import java.io.IOException

/** Thrown when the peer sends an explicit stream error.  */
internal class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
