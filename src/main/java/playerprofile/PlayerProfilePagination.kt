/*
 * Renders a paginated footer: a caption above a row of navigation buttons, with the page numbers
 * chosen by buildPageItems. BottomFooter holds the caption and PaginationBar. PaginationBar
 * remembers the page list for the given totalPages and currentPage, then lays out first and
 * previous arrows, one PageButton per page number, and next and last arrows. No page state is kept
 * here: every button reports the wanted page through onPageSelected, and the caller must pass the
 * new currentPage back in for the bar to change.
 */
package playerprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.misatix.winter_orb.R

// Builds the visible page numbers: all pages when they fit in the window, otherwise five pages around the current one.
fun buildPageItems(total: Int, current: Int, windowSize: Int = 4): List<PageItem> {
    // With no pages the list is empty, and the bar then shows only its four arrow buttons.
    if (total <= 0) return emptyList()
    // Out-of-range pages are clamped, so current 0 is treated as 1 and current 12 of 10 pages as
    // 10.
    val curr = current.coerceIn(1, total)
    // With the default window of 4, only totals of 1 to 4 list every page.
    if (total <= windowSize) return (1..total).map { PageItem.PageNumber(it) }

    // The five-page window follows the current page but is pinned to the ends: for 10 pages, page
    // 2 gives 1 to 5, page 5 gives 3 to 7 and page 8 gives 6 to 10.
    return when {
        curr <= 4 -> listOf(1, 2, 3, 4, 5).toPageItems()
        curr >= total - 3 -> listOf(total - 4, total - 3, total - 2, total - 1, total).toPageItems()
        else -> listOf(curr - 2, curr - 1, curr, curr + 1, curr + 2).toPageItems()
    }
}

/**
 * Drops repeated numbers and sorts them in ascending order before wrapping each one as a
 * PageNumber, so this never yields Ellipsis entries.
 */
private fun List<Int>.toPageItems(): List<PageItem> {
    return this.toSet().sorted().map { PageItem.PageNumber(it) }
}

@Composable
fun BottomFooter(
    totalPages: Int,
    currentPage: Int,
    onPageSelected: (Int) -> Unit,
    text: String
) {
    // Box does not arrange its children, so the divider and the column both start at the top edge;
    // the caption's 8dp top padding keeps it clear of the 1dp divider line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF000000))
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFF434472)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caption's semantics description is set to the same text. A letter spacing of
            // 0.5em at 14sp adds 7sp between letters.
            Text(
                text = text,
                modifier = Modifier
                    .semantics {
                        contentDescription = text
                    }
                    .padding(top = 8.dp, bottom = 8.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.gotham_narrow_medium)),
                    letterSpacing = 0.5.em
                )
            )
            PaginationBar(totalPages, currentPage, onPageSelected)

        }
    }
}

@Composable
fun PageButton(
    text: String,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The fill checks selected first, so a selected button keeps the accent fill even when it is
    // disabled, which is how PaginationBar shows the current page. Only unselected, disabled
    // buttons turn light gray. The border colour is the same in all three states.
    Box(
        modifier = Modifier
            .size(width = 37.dp, height = 40.dp)
            .background(
                if (selected) {
                    Color(0xFF5D5FC7)
                } else {
                    if (enabled) {
                        Color(0x33131530)
                    } else {
                        Color.LightGray
                    }
                }
            )
            .border(
                width = 1.dp,
                color = if (selected) {
                    Color(0xFF5D5FC7)
                } else {
                    if (enabled) {
                        Color(0xFF5D5FC7)
                    } else {
                        Color(0xFF5D5FC7)
                    }
                }
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // In the label, only the font weight marks selection; the text colour stays white in every
        // state.
        Text(
            text = text,
            color = Color.White,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

@Composable
fun PaginationBar(totalPages: Int, currentPage: Int, onPageSelected: (Int) -> Unit) {
    // remember is keyed on both values, so the list is rebuilt only when the page count or the
    // current page changes, not on every recomposition.
    val items = remember(totalPages, currentPage) { buildPageItems(totalPages, currentPage) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // This box is clipped to rounded left corners before its background is drawn, so the fill
        // stays inside the rounded border. The last box does the same on the right.
        val firstShape = RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
        Box(
            modifier = Modifier
                .size(width = 37.dp, height = 40.dp)
                .clip(firstShape)
                .background(Color(0x33131530))
                .border(
                    width = 1.dp,
                    color = Color(0xFF5D5FC7),
                    shape = firstShape
                )
        ) {
            // Always requests page 1. The enabled flag and the icon tint use the same currentPage
            // > 1 condition and must be changed together.
            IconButton(
                onClick = { onPageSelected(1.coerceAtLeast(1)) },
                enabled = currentPage > 1
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_white_double_left_arrow),
                    contentDescription = "First page",
                    tint = if (currentPage > 1) {
                        Color.White
                    } else {
                        Color.Gray
                    }
                )
            }
        }
        Box(
            modifier = Modifier
                .size(width = 37.dp, height = 40.dp)
                .background(Color(0x33131530))
                .border(
                    width = 1.dp,
                    color = Color(0xFF5D5FC7)
                )
        ) {
            // Steps back one page, clamped at 1, so page 3 requests page 2.
            IconButton(
                onClick = { onPageSelected((currentPage - 1).coerceAtLeast(1)) },
                enabled = currentPage > 1
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_white_left_arrow_small),
                    contentDescription = "Previous page",
                    tint = if (currentPage > 1) {
                        Color.White
                    } else {
                        Color.Gray
                    }
                )
            }
        }
        for (item in items) {
            when (item) {
                is PageItem.PageNumber -> {
                    // The current page is passed as selected and not enabled, so it shows the
                    // accent fill and cannot be clicked again; every other number requests its own
                    // value.
                    PageButton(
                        text = item.value.toString(),
                        selected = item.value == currentPage,
                        onClick = { onPageSelected(item.value) },
                        enabled = item.value != currentPage
                    )
                }
                // Draws a plain ellipsis character with horizontal padding in place of a page
                // button.
                PageItem.Ellipsis -> {
                    Text(
                        text = "…",
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }
        }


        Box(
            modifier = Modifier
                .size(width = 37.dp, height = 40.dp)
                .background(Color(0x33131530))
                .border(
                    width = 1.dp,
                    color = Color(0xFF5D5FC7)
                )
        ) {
            // Steps forward one page, clamped at totalPages, so page 9 of 10 requests page 10. The
            // button is disabled once currentPage reaches totalPages.
            IconButton(
                onClick = { onPageSelected((currentPage + 1).coerceAtMost(totalPages)) },
                enabled = currentPage < totalPages
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_white_right_arrow_small),
                    contentDescription = "Next page",
                    tint = if (currentPage < totalPages) {
                        Color.White
                    } else {
                        Color.Gray
                    }
                )
            }
        }
        val lastShape = RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
        Box(
            modifier = Modifier
                .size(width = 37.dp, height = 40.dp)
                .clip(lastShape)
                .background(Color(0x33131530))
                .border(
                    width = 1.dp,
                    color = Color(0xFF5D5FC7),
                    shape = lastShape
                )
        ) {
            // Always requests totalPages, the last page, under the same enabled rule as the
            // next-page button.
            IconButton(
                onClick = { onPageSelected(totalPages.coerceAtMost(totalPages)) },
                enabled = currentPage < totalPages
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_white_double_right_arrow),
                    contentDescription = "Last page",
                    tint = if (currentPage < totalPages) {
                        Color.White
                    } else {
                        Color.Gray
                    }
                )
            }
        }

    }
}
