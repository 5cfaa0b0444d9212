package app.data.observable

import android.net.Uri

object ImageUrls {

    /**
     * The image address as a model Glide can load.
     */
    fun fromString(url: String): Uri = Uri.parse(url)
}
