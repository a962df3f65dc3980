package com.obdevik.tk.api

import com.obdevik.network.manager.HttpManager

object QuestionBankApiManager {

    /**
     * Created once, on first access. Later reads return the same instance.
     */
    val api: QuestionBankInterface by lazy {
        HttpManager.create(QuestionBankInterface::class.java)
    }

}
