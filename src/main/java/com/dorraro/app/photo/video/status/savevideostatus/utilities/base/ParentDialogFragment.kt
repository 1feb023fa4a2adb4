/*
 * Builds a Material alert dialog around a view made by the binding factory, runs setupViews on it,
 * and clears the binding when the view is destroyed. The binding is set only in onCreateDialog, so
 * reading binding before that call or after onDestroyView throws, because the getter uses the
 * non-null assertion on the backing field.
 */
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

    private var viewBinding: T? = null

    var binding: T
        get() = viewBinding!!
        set(value) {
            viewBinding = value
        }
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This uses the nullable context, while the dialog builder below uses requireContext.
        val inflater = LayoutInflater.from(context)
        binding = bindingFactory(inflater)
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
        val dialog = builder.create()
        // A dialog built here has no fragment view, so onViewCreated never runs for it.
        setupViews()
        return dialog
    }

    /** Runs once the dialog's views exist; by default the click hook. */
    open fun setupViews() {
        initClickableViews()
    }

    open fun initClickableViews() {}

    /**
     * Sets the binding back to null, so subclasses must not read binding after this point.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * If the fragment's own dialog still exists, it is dismissed before the usual dismiss handling
     * runs.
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
