/*
 * Starts the app process. It starts Koin with the four modules, initialises the injected Quick,
 * then sets up Umeng and the statistics SDK. The order matters: quick is resolved lazily through
 * Koin, so it can only be touched after startKoin has registered its modules.
 */
package com.syrivo.yingyu

import android.app.Application
import android.util.Log
import com.syrivo.yingyu.modules.apiModule
import com.syrivo.yingyu.modules.viewModelModule
import com.syrivo.yingyu.pay.module.subServiceModule
import com.syrivo.yingyu.pay.module.subViewModelModule
import com.syrivo.yingyu.tools.Quick
import com.shineyie.android.base.constant.MarcketChannel
import com.shineyie.android.statistic.StatisticManager
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplication : Application() {
    private val quick: Quick by inject()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@MyApplication)
            modules(
                arrayListOf(
                    apiModule, viewModelModule, subServiceModule, subViewModelModule
                )
            )
        }
        // This is the first access to the lazy quick, which is why it has to come after startKoin.
        quick.init(this)
        UMConfigure.init(
            this@MyApplication,
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        // The channel is a fixed constant and is not read at runtime.
        val channel = MarcketChannel.HW
        // runCatching stops a failure in StatisticManager.init from crashing app start. The
        // outcome is only logged.
        runCatching {
            StatisticManager.init(
                this@MyApplication,
                channel,
                false
            )
        }.onSuccess {
            Log.v("StatisticManager", "Success")
        }.onFailure {
            Log.e("StatisticManager", "onFailure")
        }
    }
}
