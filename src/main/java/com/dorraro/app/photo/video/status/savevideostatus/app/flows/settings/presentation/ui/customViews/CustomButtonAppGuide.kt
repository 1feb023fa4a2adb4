/*
 * Inflates a card layout into this frame and fills its title, description and icon from attributes
 * set on the XML tag; a view built in code without attributes keeps the layout's own values.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorraro.app.photo.video.status.savevideostatus.R

class CustomButtonAppGuide @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this view as parent with attach set to true places the card's children inside
        // the frame, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_button_app_guide, this, true)

        val tvTitle: TextView = findViewById(R.id.tvCardTitle)
        val tvDescription: TextView = findViewById(R.id.tvCardDescription)
        val ivIcon: ImageView = findViewById(R.id.ivCardIcon)

        // Retrieve custom attributes
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomButtonAppGuide, 0, 0)
            val title = typedArray.getString(R.styleable.CustomButtonAppGuide_guideTitle)
            val description = typedArray.getString(R.styleable.CustomButtonAppGuide_guideSubtitle)
            // 0 is returned when the attribute is missing; Android never assigns 0 as a resource
            // id, so it marks "no icon".
            val icon = typedArray.getResourceId(R.styleable.CustomButtonAppGuide_guideIcon, 0)

            // getString returns null for a missing attribute, which leaves the text view empty.
            tvTitle.text = title
            tvDescription.text = description
            if (icon != 0) ivIcon.setImageResource(icon)

            // The TypedArray is returned to the system here, so it must not be read after this
            // line.
            typedArray.recycle()
        }
    }
}
