/*
 * Forwards each logging record's logger name, level, message and throwable to AppLogger; flush and
 * close do nothing.
 */
package logging

import java.util.logging.Handler
import java.util.logging.LogRecord

object AppLogHandler : Handler() {

    override fun publish(record: LogRecord) {
        AppLogger.instance.log(record.loggerName, record.level, record.message, record.thrown)
    }

    override fun flush() {
    }

    override fun close() {
    }
}
