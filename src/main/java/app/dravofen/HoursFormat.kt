package app.dravofen

// Formats with one decimal and drops the decimal part when it is zero.
fun Double.formatHours(): String {
  var str = String.format("%.1f", this)
  // E.g. 8.0 formats as "8.0" and becomes "8"; 7.5 stays "7.5".
  if (str.endsWith("0")) {
    str = str.substring(0, str.length - 2)
  }
  return str
}
