/*
 * Shows one slider page: its position argument picks an item from the activity-shared image list,
 * that item's URI string goes into this fragment's own PreviewViewModel, and observing that path
 * loads it into the zoom view.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import app.binding.ZoomCardBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import viewmodel.PreviewViewModel
import viewmodels.SharedStateViewModel

class FragmentImageStatusPreviewSlider :
    BaseFragment<ZoomCardBinding>(ZoomCardBinding::inflate) {

    private val sharedViewModel: SharedStateViewModel by activityViewModels()
    private val previewViewModel: PreviewViewModel by viewModels()

    override fun initObservers() {
        // Picks the image for this page from the shared list and shows it once its path is set
        val position = requireArguments().getInt("position")
        sharedViewModel.images.value
            ?.getOrNull(position)
            ?.let {
                previewViewModel.imagePath.value = it.uri.toString()
            }
        previewViewModel.imagePath.observe(viewLifecycleOwner) { imagePath ->
            binding.zoomImage.apply {
                visibility = View.VISIBLE
                imagePath?.let { Glide.with(requireContext()).load(it).into(this) }
            }
        }
    }

    companion object {}
}
