/*
 * An open ViewModel with no members of its own, for view models to extend.
 */
package ui

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
