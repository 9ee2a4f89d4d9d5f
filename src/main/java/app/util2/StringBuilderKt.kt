/*
 * Adds the delimiter only after existing content, so joined items get no leading delimiter.
 */
package app.util2

fun StringBuilder.appendIfNotEmpty(delimiter: Char): StringBuilder =
    if (isNotEmpty())
        append(delimiter)
    else
        this
