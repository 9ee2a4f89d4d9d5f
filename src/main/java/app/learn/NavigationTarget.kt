package app.learn

/**
 * Where a Learn link leads; LearnRouter.navigate maps each one to its destination.
 */
enum class NavigationTarget {
    GO_TO_PLAY_STORE_ARENA,
    GO_TO_LOCATOR_SECTION,
    GO_TO_SPELL_TABLE_SITE,
    GO_TO_LATEST_PRODUCTS,
    GO_TO_YOUTUBE_VIDEO_LIST
}
