/*
 * Turns markdown text into a flat token list, one line at a time. parse sends each line to
 * code-fence buffering, blank-line breaks, heading or image matching, or parseInline for bold,
 * links and bare URLs. mergeTextTokens then joins adjacent Text tokens.
 */
package com.obdevik.mine.helpcenter

import com.obdevik.mine.helpcenter.model.MarkdownToken

object MarkdownTokenParser {
    /**
     * A whitespace must follow one to six hashes, so '#Title' or a line starting with seven hashes
     * falls through to inline text.
     */
    private val headingRegex = Regex("^(#{1,6})\\s(.+)$")
    private val imageRegex = Regex("!\\[.*?]\\((.*?)\\)")
    private val codeBlockRegex = Regex("```(\\w+)?\\n([\\s\\S]*?)```")
    // An opening fence is ``` plus only ASCII word characters, the same \w that codeBlockRegex
    // takes as the language, so a closed block always matches codeBlockRegex from its start.
    private val codeFenceRegex = Regex("```\\w*")
    /**
     * Group 1 is bold text, groups 2 and 3 are link text and URL, and group 4 is a bare URL
     * running to the next whitespace, with any trailing punctuation included.
     */
    private val inlineRegex = Regex("\\*\\*(.+?)\\*\\*|\\[([^\\]]+)]\\(([^)]+)\\)|(https?://[^\\s]+)")

    fun parse(markdown: String): List<MarkdownToken> {
        val tokens = mutableListOf<MarkdownToken>()
        val lines = markdown.lines()
        var pendingCode: StringBuilder? = null

        for (line in lines) {
            val trimmedEnd = line.trimEnd()
            val openCode = pendingCode
            if (openCode != null) {
                openCode.append('\n').append(line)
                // A line whose trimmed end ends with ``` closes the block, even when code comes
                // before the backticks.
                if (!trimmedEnd.endsWith("```")) continue
                pendingCode = null
                // Example: the lines '```kotlin', 'val x = 1', '```' give a CodeBlock with code
                // 'val x = 1\n' and language 'kotlin'; without a language, group 1 is empty.
                codeBlockRegex.findAll(openCode).forEach { match ->
                    tokens.add(MarkdownToken.CodeBlock(match.groupValues[2], match.groupValues[1]))
                }
                continue
            }
            if (codeFenceRegex.matches(trimmedEnd)) {
                pendingCode = StringBuilder(trimmedEnd)
                continue
            }
            // Consecutive blank lines yield one paragraph break. Other lines add no separator of
            // their own, so adjacent text lines join directly.
            if (trimmedEnd.isBlank()) {
                val lastToken = tokens.lastOrNull()
                if (lastToken is MarkdownToken.Text && lastToken.content.endsWith("\n\n")) {
                    continue
                }
                addTextToken(tokens, "\n\n")
                continue
            }

            when {
                headingRegex.matches(trimmedEnd) -> {
                    val matchResult = headingRegex.find(trimmedEnd) ?: continue
                    tokens.add(
                        MarkdownToken.Heading(
                            matchResult.groupValues[1].length,
                            matchResult.groupValues[2]
                        )
                    )
                }

                // Headings win over images. From an image line only the images become tokens, and
                // other text on that line is dropped.
                imageRegex.containsMatchIn(trimmedEnd) -> {
                    imageRegex.findAll(trimmedEnd).forEach { match ->
                        tokens.add(MarkdownToken.Image(match.groupValues[1]))
                    }
                }

                else -> tokens.addAll(parseInline(trimmedEnd))
            }
        }

        // An unclosed fence is kept as plain text, fence line included.
        pendingCode?.let { addTextToken(tokens, it.toString()) }

        // 合并可能分片的文本Token
        return mergeTextTokens(tokens)
    }

    /**
     * Example: 'Go **now** please' yields Text 'Go ', Bold 'now', Text ' please'.
     */
    private fun parseInline(line: String): List<MarkdownToken> {
        val inline = mutableListOf<MarkdownToken>()
        var currentPos = 0

        inlineRegex.findAll(line).forEach { match ->
            // 处理普通文本
            if (match.range.first > currentPos) {
                addTextToken(inline, line.substring(currentPos, match.range.first))
            }

            // 处理匹配的Token
            when {
                match.groupValues[1].isNotEmpty() -> {
                    inline.add(MarkdownToken.Bold(match.groupValues[1]))
                }

                match.groupValues[2].isNotEmpty() -> {
                    inline.add(
                        MarkdownToken.Link(
                            text = match.groupValues[2],
                            url = match.groupValues[3]
                        )
                    )
                }

                match.groupValues[4].isNotEmpty() -> {
                    inline.add(
                        MarkdownToken.Link(
                            text = match.groupValues[4],
                            url = match.groupValues[4]
                        )
                    )
                }
            }
            // range.last is inclusive, so scanning resumes just past the match.
            currentPos = match.range.last + 1
        }

        // 添加剩余文本
        if (currentPos < line.length) {
            addTextToken(inline, line.substring(currentPos))
        }

        return inline
    }

    /**
     * Strips carriage returns and skips an empty result, so this never adds an empty Text token.
     */
    private fun addTextToken(tokens: MutableList<MarkdownToken>, text: String) {
        val cleanText = text.replace("\r", "")
        if (cleanText.isEmpty()) {
            return
        }

        tokens.add(MarkdownToken.Text(cleanText))
    }

    /**
     * Text 'a', Text '\n\n', Heading becomes Text 'a\n\n', Heading; any non-text token ends a run.
     */
    private fun mergeTextTokens(tokens: List<MarkdownToken>): List<MarkdownToken> {
        val result = mutableListOf<MarkdownToken>()
        val textBuilder = StringBuilder()

        tokens.forEach { token ->
            when (token) {
                is MarkdownToken.Text -> textBuilder.append(token.content)
                else -> {
                    flushText(textBuilder, result)
                    result.add(token)
                }
            }
        }

        flushText(textBuilder, result)
        return result
    }

    private fun flushText(builder: StringBuilder, result: MutableList<MarkdownToken>) {
        if (builder.isNotEmpty()) {
            result.add(MarkdownToken.Text(builder.toString()))
            builder.clear()
        }
    }


}

/**
 * True only for Text, Bold and Link, the kinds parseInline emits.
 */
fun MarkdownToken.isInline(): Boolean {
    return when (this) {
        is MarkdownToken.Text -> true
        is MarkdownToken.Bold -> true
        is MarkdownToken.Link -> true
        else -> false
    }
}
