/*
 * Shared constants: a success code, zero and empty defaults, a fixed course name, and string keys
 * for course, history, study-day and message data.
 */
package com.syrivo.yingyu.constants

const val SUCCESS_CODE = 200
const val ZERO = 0
const val empty = ""
const val FREE_NAME="新概念英语"
const val HOTSX = "hotsx"
const val PID = "pid"
const val TITLE = "title"
const val URL = "url"
//更多课程类别
const val MINE_CLASS = "mine_class"
//收藏
const val COLLECTION = "collection"
//历史
const val HISTORY = "history"
const val BOOK = "book"
const val POLICY_FLAG = "policy_flag"
const val CURRENT_BOOK = "current_book"
const val STUDY_DAYS="study_days"
/**
 * This value alone is capitalised, so any lookup must match that exact case.
 */
const val MASTERED = "Mastered"

const val LAST_STUDY_DAY = "last_study_day"
const val START_FLAG = "start_flag"

//message主题
const val MESSAGE = "message"
