/*
 * Adds no members; it only passes the binding factory on to ParentDialogFragment.
 */
package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding>(
    bindingFactory: (LayoutInflater) -> T,
) : ParentDialogFragment<T>(
        bindingFactory,
    )
