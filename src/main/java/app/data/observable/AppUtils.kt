/*
 * Small helpers used across the app: status bar height and default preference lookups, MD5 and
 * Base64 string encoding, colour mixing and alpha, number formatting, enum and string membership
 * tests, an unsynchronised lazy, and delayed actions posted to MainThread.handler. Each function
 * stands alone and keeps no state.
 */
package app.data.observable

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.preference.PreferenceManager
import android.util.Base64
import androidx.annotation.ColorInt
import app.recycler.MainThread
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.pow

val Context.statusBarHeight: Int
  get() {
    // getIdentifier yields 0 when the platform has no such dimension, so the height falls back to
    // 0 instead of throwing.
    val identifier: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
  }

fun String.md5Hex(): String {
  try {
    val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
    messageDigest.update(this.toByteArray(Charsets.UTF_8))
    val digest: ByteArray = messageDigest.digest()
    val stringBuilder = StringBuilder()
    for (b in digest) {
      // Masking with 0xFF turns a signed byte such as -1 into 255 ("ff"). The loop pads 10 ("a")
      // to "0a", so a successful digest gives two hex digits per byte, 32 in all.
      var hexString: String = Integer.toHexString(b.toInt() and 0xFF)
      while (hexString.length < 2) {
        hexString = "0" + hexString
      }
      stringBuilder.append(hexString)
    }
    return stringBuilder.toString()
  } catch (e: NoSuchAlgorithmException) {
    e.printStackTrace()
    return ""
  }
}

/**
 * ratio is the weight of colour, and other gets 1 - ratio; at 0.5 the red values 200 and 100 give
 * 150.
 */
fun blendColors(colour: Int, other: Int, ratio: Float = 0.5f): Int {
  val alpha: Float = ratio * Color.alpha(colour)
  val otherAlpha: Float = Color.alpha(other).toFloat()
  val otherRatio: Float = 1 - ratio
  return Color.argb(
      (alpha + (otherAlpha * otherRatio)).toInt(),
      ((Color.red(colour) * ratio) + (Color.red(other) * otherRatio)).toInt(),
      ((Color.green(colour) * ratio) + (Color.green(other) * otherRatio)).toInt(),
      ((Color.blue(colour) * ratio) + (Color.blue(other) * otherRatio)).toInt())
}

/**
 * One zero is added for each power of ten from 10 up to 10^(width-1) that number is below, so
 * (7, 3) gives "007".
 */
fun padWithZeros(number: Int, width: Int): String {
  val stringBuilder: StringBuilder = StringBuilder(number.toString())
  for (power in 1 until width) {
    if (number < 10.0.pow(power.toDouble())) {
      stringBuilder.insert(0, "0")
    }
  }
  return stringBuilder.toString()
}

fun formatNumber(value: Double): String {
  // Only the first decimal digit is tested, so 2.5 gives "2.50" and 3.0 gives "3". String.format
  // uses the default locale, so the decimal separator can be a comma.
  return if ((value * 10.0).toInt() % 10 != 0) String.format("%.2f", value) else value.toInt().toString()
}

fun String.base64Encode(): String {
  return String(Base64.encode(this.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
}

val Context.defaultPreferences: SharedPreferences
  get() = PreferenceManager.getDefaultSharedPreferences(this)

/**
 * Mode NONE adds no locking, so the value should be read from only one thread.
 */
fun <T> lazyOperation(operation: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, operation)

fun <T : Enum<*>> T.isAnyOf(vararg checks: T): Boolean {
  return this in checks
}

fun String?.equalsAny(vararg checks: String): Boolean {
  // A null receiver is never found, because every check is a non-null String.
  return this in checks
}

fun withAlpha(@ColorInt color: Int, alpha: Double): Int {
  // Any other alpha is multiplied by 256 and truncated, so 0.5 becomes 128.
  return if (alpha == 1.0) {
    color
  } else Color.argb(
      (alpha * 256).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}

fun postDelayed2(delay: Long, action: () -> Unit) {
  MainThread.handler.postDelayed({
    action()
  }, delay)
}
