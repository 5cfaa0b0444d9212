package app.decoration

/**
 * For RES the value is a resource id; the other units are plain amounts.
 */
enum class DimensionUnit {
    RES, // android resource
    DP, // density-independent pixel
    SP,  // scale-independent pixel
    PX, // raw pixel
}
