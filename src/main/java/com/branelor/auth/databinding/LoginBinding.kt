/*
 * Keeps direct references to the login layout's views, each looked up once by id when the binding
 * is built. requireViewById throws if an id is missing, so binding a layout that lacks a view
 * fails at once instead of on first use. inflate never lets the inflater attach the view. It adds
 * the view to the parent itself only when attachToParent is true, and a null parent then skips the
 * add. bind requires the view to be the layout's FrameLayout root.
 */
package com.branelor.auth.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewpager2.widget.ViewPager2
import com.branelor.auth.login.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import widgets.OtpView

class LoginBinding private constructor(val root: FrameLayout) {
    val loginOptionsCv: MaterialCardView = requireViewById(root, R.id.loginOptionsCv)
    val cvLogin: MaterialCardView = requireViewById(root, R.id.cvLogin)
    val cvForgotPassword: MaterialCardView = requireViewById(root, R.id.cvForgotPassword)
    val tvForgotPassword: TextView = requireViewById(root, R.id.tvForgotPassword)
    val cvLoginDistrict: MaterialCardView = requireViewById(root, R.id.cvLoginDistrict)
    val tvDistrictSignIn: TextView = requireViewById(root, R.id.tvDistrictSignIn)
    val googleCv: MaterialCardView = requireViewById(root, R.id.googleCv)
    val appleCv: MaterialCardView = requireViewById(root, R.id.appleCv)
    val saviCv: MaterialCardView = requireViewById(root, R.id.saviCv)
    val qrCodeBtn: Button = requireViewById(root, R.id.qrCodeBtn)
    val getHelpBtn: Button = requireViewById(root, R.id.getHelpBtn)
    val backBtn: Button = requireViewById(root, R.id.backBtn)
    val versionTxt: TextView = requireViewById(root, R.id.versionTxt)
    val loginBtn: Button = requireViewById(root, R.id.loginBtn)
    /**
     * A second name for loginBtn that returns the same Button, so both names reach one view.
     */
    val loginButton: Button get() = loginBtn
    val continueBtn: Button = requireViewById(root, R.id.continueBtn)
    val emailInput: EditText = requireViewById(root, R.id.emailInput)
    val otpView: OtpView = requireViewById(root, R.id.otpView)
    /**
     * Returns the same OtpView as otpView, not a separate field.
     */
    val loginInputPasswordTxt: OtpView get() = otpView
    val wvSocialLogin: WebView = requireViewById(root, R.id.wvSocialLogin)
    val progressIndicatorContainer: FrameLayout = requireViewById(root, R.id.progressIndicatorContainer)
    val loginOptionPager: ViewPager2 = requireViewById(root, R.id.loginOptionPager)
    val indicatorTbl: TabLayout = requireViewById(root, R.id.indicatorTbl)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginBinding =
            bind(inflater.inflate(R.layout.login, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View): LoginBinding = LoginBinding(view as FrameLayout)
    }
}
