package app.resources

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Reads drawables, colors and fonts from resources through ResourcesCompat, which picks the
 * framework call that the running API level has. A null theme reads the resource unthemed.
 */
object DrawableLoader {

    @JvmStatic
    fun getDrawable(res: Resources, @DrawableRes id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(res, id, theme)

    @JvmStatic
    fun getColor(res: Resources, @ColorRes id: Int, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(res, id, theme)

    @JvmStatic
    fun getColorStateList(res: Resources, @ColorRes id: Int, theme: Resources.Theme?): ColorStateList? =
        ResourcesCompat.getColorStateList(res, id, theme)

    /**
     * Throws Resources.NotFoundException when the font cannot be loaded.
     */
    @JvmStatic
    fun getFont(context: Context, @FontRes id: Int): Typeface? =
        ResourcesCompat.getFont(context, id)
}
