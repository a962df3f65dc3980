/*
 * Holds one word's text, its analysis and its audio link, each empty by default.
 */
package com.obdevik.tk.fragment.makequestion.tab.adapter

data class TkWord(var words: String = "", var wordsAnalysis: String = "", var audioLink: String = "")
