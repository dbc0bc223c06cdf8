/*
 * Shows a dialog with two choice buttons, each wired to a StaffUserClickListener that holds this
 * dialog and its own index, 0 or 1; the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.DefaultSelectionCallback
import app.login.StaffUserClickListener
import callbacks.SelectionCallback
import dagger.hilt.android.AndroidEntryPoint
import views.StaffUserDialogBinding

@AndroidEntryPoint
class StaffUserDialog : Hilt_StaffUserDialog() {

    var binding: StaffUserDialogBinding? = null
    /**
     * Starts as DefaultSelectionCallback and, being a public var, can be replaced before the
     * buttons are used.
     */
    var selectionCallback: SelectionCallback = DefaultSelectionCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StaffUserDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated follows onCreateView, so the assertion finds the binding that was just
        // inflated.
        binding!!.run {
            parentsBtn.setOnClickListener(StaffUserClickListener(this@StaffUserDialog, 0))
            staffSutdentsBtn.setOnClickListener(StaffUserClickListener(this@StaffUserDialog, 1))
        }
    }
}
