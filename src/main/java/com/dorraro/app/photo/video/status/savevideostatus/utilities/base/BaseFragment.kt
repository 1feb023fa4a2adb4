/*
 * Passes the binding factory on to ParentFragment and adds a DIComponent that is built on first
 * access and reused after that.
 */
package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent

abstract class BaseFragment<T : ViewBinding>(
    bindingFactory: (LayoutInflater) -> T,
) : ParentFragment<T>(
        bindingFactory,
    ) {
        val diComponent: DIComponent by lazy { DIComponent() }
    }
