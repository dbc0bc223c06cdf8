package com.branelor.auth.login.ui

import android.os.Looper
import android.view.View
import com.branelor.app.application.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.AuthService
import stub.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        lateinit var auth: AuthService

        @BeforeClass
        @JvmStatic
        fun start() {
            auth = AuthService(StandInServer().useForApp())
            auth.organizations[7L] = "North High"
            auth.account("ann", "pw").apply { phone = "+1555"; signedIn = true; organizations.add(7L) }
            auth.account("sam", "pw").role = "staff"
        }

        fun until(condition: () -> Boolean) {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            }
            fail("timed out")
        }
    }

    private fun open(): LoginFragment {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return activity.supportFragmentManager.fragments.first() as LoginFragment
    }

    @Test
    fun screenOpens() {
        val binding = open().binding!!
        assertEquals(2, binding.loginOptionPager.adapter!!.itemCount)
        assertEquals(View.GONE, binding.wvSocialLogin.visibility)
    }
}
