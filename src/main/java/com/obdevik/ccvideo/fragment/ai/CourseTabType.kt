/*
 * Lists the course tab kinds, each with a number code and a label; fromCode finds the first kind
 * with that code, or returns null when no kind matches.
 */
package com.obdevik.ccvideo.fragment.ai

import java.io.Serializable

/**
 * 课程 Tab 类型枚举
 */
enum class CourseTabType(val code: Int, val desc:String): Serializable {
  /** 课程总结 */
  SUMMARY(1, "课程总结"),
  /** 章节速览 */
  CHAPTER_OVERVIEW(2, "章节速览"),
  /** 课件 */
  COURSEWARE(3, "课件"),
  /** 文稿 */
  MANUSCRIPT(4, "文稿")
  ;

  companion object {
    fun fromCode(code: Int): CourseTabType? {
      return entries.firstOrNull { it.code == code }
    }
  }
}
