package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class ParentDialogFragment<T : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> T,
) : BaseDialogPermission() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView so the fragment does not keep the view
     * tree.
     */
    var binding: T? = null
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        binding = bindingFactory(inflater)
        val builder = MaterialAlertDialogBuilder(requireContext())
        // The binding root is the dialog's whole content view.
        builder.setView(binding!!.root)
        val dialog = builder.create()
        return dialog
    }

    abstract fun setupViews()

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Dismisses the fragment's own dialog before the framework's dismissal handling runs.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        val currentDialog = getDialog()
        if (currentDialog != null) {
            currentDialog.dismiss()
        }
        super.onDismiss(dialog)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
