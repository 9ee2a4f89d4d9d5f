// Part of the stand-in servers: the paged answer shape that the app's list endpoints share.
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.HttpUrl

/**
 * One page of [all], as asked by the url's itemsPerPage or pageSize (default [defaultPerPage]) and
 * pageIndex (from 1), with the paging fields the app reads; each item is written by [item].
 */
internal fun <T> page(all: List<T>, url: HttpUrl, defaultPerPage: Int, item: (T) -> JsonObject): JsonObject {
    val perPage = ((url.queryParameter("itemsPerPage") ?: url.queryParameter("pageSize"))?.toIntOrNull() ?: defaultPerPage).coerceAtLeast(1)
    val pageIndex = (url.queryParameter("pageIndex")?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val page = all.drop((pageIndex - 1) * perPage).take(perPage)
    return JsonObject().apply {
        addProperty("totalItems", all.size)
        addProperty("pageIndex", pageIndex)
        addProperty("itemsPerPage", perPage)
        addProperty("totalPages", (all.size + perPage - 1) / perPage)
        addProperty("startIndex", (pageIndex - 1) * perPage + 1)
        addProperty("currentItemCount", page.size)
        add("items", JsonArray().apply { page.forEach { add(item(it)) } })
    }
}
