/*
 * Defines the closed set of Markdown pieces a renderer can receive, so a when over a token can
 * cover every case.
 */
package com.obdevik.mine.helpcenter.model

sealed class MarkdownToken {
    data class Heading(val level: Int, val text: String) : MarkdownToken()
    data class Text(val content: String) : MarkdownToken()
    data class Image(val url: String) : MarkdownToken()
    data class Link(val text: String, val url: String) : MarkdownToken()
    /**
     * Language is nullable, so a renderer must handle a block that has none.
     */
    data class CodeBlock(val code: String, val language: String?) : MarkdownToken()
    data class Bold(val text: String) : MarkdownToken()
}
