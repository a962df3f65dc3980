package com.obdevik.tk.api

import com.obdevik.network.manager.HttpManager

object QuestionBankApiManager {

    /**
     * Created once, on first access. Later reads return the same instance.
     */
    @get:JvmName("api")
    val api: QuestionBankInterface by lazy {
        HttpManager.create(QuestionBankInterface::class.java)
    }

    /** The Java-style form the dialogs and the api pieces call. */
    fun getApi(): QuestionBankInterface = api

}
