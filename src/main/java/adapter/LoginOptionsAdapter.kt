/*
 * Feeds a ViewPager2 its login pages, building each fragment when the pager asks for its position
 * and choosing by that position and the SAML flag.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

/** The password page and the phone page; with SAML sign-in the password page is left out. */
class LoginOptionsAdapter(fragment: Fragment, private val isSAMLEnabled: Boolean) : FragmentStateAdapter(fragment) {
    /**
     * The count must agree with createFragment: with SAML on, position 0 is the only page and it
     * yields the phone page.
     */
    override fun getItemCount() = if (isSAMLEnabled) 1 else 2

    /**
     * Example: with SAML off, position 0 gives the password page and position 1 the phone page;
     * with SAML on, every position gives the phone page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0 && !isSAMLEnabled) LoginUserPasswordFragment() else LoginPhoneFragment()
}
