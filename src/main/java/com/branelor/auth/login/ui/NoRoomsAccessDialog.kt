/*
 * Shows a dialog whose only wiring is its close button; the binding exists only between
 * onCreateView and onDestroyView.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.NoRoomsAccessDialogBinding
import clicks.DismissClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoRoomsAccessDialog : Hilt_NoRoomsAccessDialog() {

    var binding: NoRoomsAccessDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NoRoomsAccessDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated follows onCreateView, so the assertion finds the binding set; the close
        // button gets a DismissClickListener built with 7 and this dialog.
        binding!!.run {
            closeBtn.setOnClickListener(
                DismissClickListener(
                    7,
                    this@NoRoomsAccessDialog,
                ),
            )
        }
    }
}
