/*
 * Acts as its own coroutine scope on the IO dispatcher with a SupervisorJob, so one failed child
 * does not cancel its siblings. Uncaught errors are logged and passed to onJobError, which posts a
 * message and clears loading. onCleared cancels the job.
 */
package com.syrivo.yingyu.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel : ViewModel(), CoroutineScope {
    private val job by lazy { SupervisorJob() }
    val handler = CoroutineExceptionHandler { _, exception ->
        Log.e("hotsx", "$exception")
        // Timeouts get a fixed message; other errors pass their message text, which reads "null"
        // when absent.
        if (exception is SocketTimeoutException) {
            onJobError("网络超时")
        } else {
            onJobError("${exception.message}")
        }
    } + Dispatchers.IO
    val messageLiveData by lazy { MutableLiveData<String>() }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job + handler

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    open fun onJobError(msg: String) {
        messageLiveData.postValue(msg)
        loadingLiveData.postValue(false)
    }
}
