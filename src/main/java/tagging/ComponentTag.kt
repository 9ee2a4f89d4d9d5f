package tagging

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * The name a composable is reported under by view tracking, kept in its semantics.
 */
val ComponentTagKey = SemanticsPropertyKey<String>("ComponentTag")

/**
 * Tags this element with name for view tracking; isImage also gives it the Image role, so the
 * element is tracked as an image.
 */
fun Modifier.componentTag(name: String, isImage: Boolean): Modifier = semantics {
    this[ComponentTagKey] = name
    if (isImage) role = Role.Image
}
