/*
 * Hosts the login fragment in a plain frame layout. View models for this activity come from the
 * app's injected factory.
 */
package com.branelor.app.application

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.di.Injection
import com.branelor.auth.login.ui.LoginFragment

/** The launcher: shows the login screen. */
class LoginActivity : AppCompatActivity() {
    /**
     * Every ViewModelProvider that uses this activity as its owner builds its view models through
     * this factory.
     */
    override val defaultViewModelProviderFactory get() = Injection.viewModelFactory(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is content + 1, so it differs from the window's own content frame that this
        // layout sits inside.
        setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, and adding again would stack a second.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content + 1, LoginFragment()).commitNow()
        }
    }
}
