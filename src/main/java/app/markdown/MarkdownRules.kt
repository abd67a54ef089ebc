package app.markdown

/**
 * The markdown-to-HTML rewrites MarkdownToHtmlSerializer applies, in order, each to the result of
 * the one before: links, then bold text.
 */
object MarkdownRules {

    private val link = Regex("""\[([^\]]*)]\(([^)]*)\)""")
    private val bold = Regex("""\*\*(.+?)\*\*""")

    val replacements: List<Pair<Regex, (MatchResult) -> CharSequence>> = listOf(
        link to { match -> "<a href=\"${match.groupValues[2]}\">${match.groupValues[1]}</a>" },
        bold to { match -> "<b>${match.groupValues[1]}</b>" },
    )
}
