/*
 * The booking context that decides which checks a calculation position must pass.
 */
package app.calculation.position

enum class BookingMode {
    TIME_TRACKING,
    BOOK_KEEPING
}
