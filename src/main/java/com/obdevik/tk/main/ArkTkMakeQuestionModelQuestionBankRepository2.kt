package com.obdevik.tk.main

import com.obdevik.tk.api.QuestionBankRepository

// 缓存仓库实例，避免重复创建
private val questionBankRepository by lazy { QuestionBankRepository() }
