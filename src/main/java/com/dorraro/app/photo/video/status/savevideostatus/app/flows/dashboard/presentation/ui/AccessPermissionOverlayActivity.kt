package com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui

import app.binding.ConstraintButtonBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.ParentActivity

/**
 * Started over the folder picker, it tells the user how to grant access to the folder the picker
 * opens at; its button closes it.
 */
class AccessPermissionOverlayActivity :
    ParentActivity<ConstraintButtonBinding>(ConstraintButtonBinding::inflate) {

    override fun initClickAbleViews() {
        binding.button.setOnClickListener { finish() }
    }
}
