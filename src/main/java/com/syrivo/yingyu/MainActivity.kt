/*
 * Hosts the navigation graph and reacts to the subscription view model. When activeLiveData emits
 * true, it resets the value and navigates to the global active destination. Right after setting up
 * that observer it asks the model for pay info, and it forwards each resume and pause to the Umeng
 * analytics agent.
 */
package com.syrivo.yingyu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.syrivo.yingyu.pay.SubViewModel
import com.syrivo.yingyu.tools.Quick
import com.umeng.analytics.MobclickAgent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    private val quick: Quick by inject()
    private val model: SubViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navController = findNavController(R.id.nav_host_fragment)
        model.activeLiveData.observe(this, Observer { b ->
            if (b) {
                // Resetting to false before navigating means a later re-delivery of the stored
                // value to a new observer does not trigger a second navigation.
                model.activeLiveData.postValue(false)
                navController.navigate(R.id.action_global_activeFragment)
            }
        })
        model.obtainPayInfo()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
