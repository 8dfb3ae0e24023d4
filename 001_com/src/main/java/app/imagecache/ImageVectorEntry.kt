package app.imagecache

import e1.e_2

/**
 * ImageVector and its valid configuration based on [configFlags]
 */
data class ImageVectorEntry(
    val imageVector: e_2,
    val configFlags: Int
)
