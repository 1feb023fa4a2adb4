package com.dorraro.app.photo.video.status.savevideostatus.app.common.ui.views

import android.content.Context
import android.util.AttributeSet

/** The pinch-to-zoom image view of the previews, from the Zoomage library. */
class ZoomageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.jsibbold.zoomage.ZoomageView(context, attrs)
