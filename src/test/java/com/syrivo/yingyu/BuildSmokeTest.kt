package com.syrivo.yingyu

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun startsApp() {
        assertNotNull(Robolectric.buildActivity(StartActivity::class.java).setup().get())
    }
}
