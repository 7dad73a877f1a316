/*
 * Routes without a layout. It reads start_flag, which defaults to true if never written, and opens
 * SplashActivity or MainActivity. It then finishes, so it leaves no back-stack entry.
 */
package com.syrivo.yingyu

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syrivo.yingyu.tools.Quick
import org.koin.android.ext.android.inject

class StartActivity : AppCompatActivity(){
    private val quick: Quick by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initial()
    }

    private fun initial(){
        startActivity(Intent(this,if (quick.decodeBoolean("start_flag", true)) SplashActivity::class.java else MainActivity::class.java))
        finish()
    }
}
