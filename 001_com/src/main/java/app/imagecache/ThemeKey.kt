/*
 * Pairs a theme with a resource id, so equal pairs compare and hash alike.
 */
package app.imagecache

import android.content.res.Resources

/**
 * Theme and resource id
 */
data class ThemeKey(val theme: Resources.Theme, val resourceId: Int) {
    override fun toString(): String = "Key(theme=$theme, id=$resourceId)"
}
