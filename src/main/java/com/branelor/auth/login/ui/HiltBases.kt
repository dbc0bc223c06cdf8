/*
 * Gives the login fragment the injected-fragment base unchanged.
 */
package com.branelor.auth.login.ui

import app.di.InjectedFragment

abstract class Hilt_LoginFragment : InjectedFragment()
