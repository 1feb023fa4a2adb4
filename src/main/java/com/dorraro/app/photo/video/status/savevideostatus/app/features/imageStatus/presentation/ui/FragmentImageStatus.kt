/*
 * Shows the image statuses in a list and decides when to load them. Both view models are scoped to
 * the activity and built lazily from their repositories and use cases. Loading follows the shared
 * view model's uri. On API 30 and up, a non-null uri whose persistable permission is taken becomes
 * a DocumentFile tree for the fetch. Below API 30, each emission fetches through the resolver
 * alone. Results arrive through images, and the retry button opens the folder picker, whose uri
 * feeds back into the shared view model.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.ui

import analytics.AnalyticsLogger
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository.ImageStatusRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.adapter.ImageStatusAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel.ImageStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel.ViewModelImageStatus
import app.binding.ListProgressBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import app.dashboard.nav.ActionFragmentDashboardToFragmentImageStatusPreview
import storage.MessageRecoveryRepository
import renranor.MessageRecoveryUseCase
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory

class FragmentImageStatus : BaseFragment<ListProgressBinding>(ListProgressBinding::inflate) {
    //region For ImageStatus
    private val repositoryImageStatus by lazy {
        ImageStatusRepository()
    }
    private val useCaseImageStatus by lazy {
        UseCaseImageStatus(repositoryImageStatus)
    }


    /**
     * activityViewModels shares one instance across the activity, so the adapter and list kept on
     * it outlive this fragment's view. The factory is used only when the instance is first
     * created.
     */
    private val viewModel: ViewModelImageStatus by activityViewModels {
        ImageStatusViewModelFactory(
            useCaseImageStatus
        )
    }
    //endregion
    //region For SharedViewModel
    private val repositoryShared by lazy {
        MessageRecoveryRepository()
    }
    private val useCaseShared by lazy {
        MessageRecoveryUseCase(repositoryShared)
    }

    private val sharedViewModel: SharedViewModel by activityViewModels {
        SharedViewModelFactory(useCaseShared)
    }
    //endregion
    /** The folder picker; from API 30 up the folder it returns is taken as the status folder. */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sharedViewModel.onUriReceived(uri, requireContext())
        }
    }

    /**
     * Wraps the Int the adapter reports for a tap into the preview direction and sets it as the
     * navigation event's value.
     */
    private val itemClickListener:(Int)->Unit = {
        diComponent.navigation.directionsEvent.value = ActionFragmentDashboardToFragmentImageStatusPreview(it)
    }

    override fun setupViews() {
        // A new adapter is made for each view and stored on the view model, replacing any earlier
        // one.
        viewModel.adapter = ImageStatusAdapter(itemClickListener)
        binding.recyclerView.adapter = viewModel.adapter

        viewModel.images.observe(viewLifecycleOwner, Observer { images ->
            viewModel.adapter?.submitList(images)
            binding.progressBar.visibility = View.GONE
            // An empty result, such as a folder holding no images, shows the content group and
            // retry button in place of the list.
            binding.contentGroup.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
            binding.retryButton.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
            // isLoading flips to true only on a non-empty list while it is false; a null value is
            // left alone.
            if (images.isNotEmpty() && sharedViewModel.isLoading.value == false) {
                sharedViewModel.isLoading.value = true
            }
        })

        sharedViewModel.uri.observe(viewLifecycleOwner, Observer {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The progress bar shows only when a uri arrives, the list is empty and the
                // empty-state group is not already visible.
                if (it != null && viewModel.adapter?.currentList?.isEmpty() == true) {
                    if (binding.contentGroup.visibility != View.VISIBLE) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
                it?.let {
                    // The fetch runs only if the persistable permission on the tree uri is taken;
                    // otherwise nothing loads and the progress bar stays as set above.
                    if (sharedViewModel.takePersistablePermission(
                            requireActivity().contentResolver,
                            it
                        )
                    ) {
                        val request = DocumentFile.fromTreeUri(requireContext(),Uri.parse(it.toString()))
                        viewModel.fetchWAImageStatus(request, requireContext().contentResolver)
                    }
                }
            } else {
                if (viewModel.adapter?.currentList?.isEmpty() == true) {
                    if (binding.contentGroup.visibility != View.VISIBLE) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
                // Below API 30 each uri emission, null included, triggers a fetch without a
                // folder.
                viewModel.fetchWAImageStatus(null, requireContext().contentResolver)
            }
        })
        binding.retryButton.onClick {
            AnalyticsLogger.launchPicker(context,resultLauncher)
        }
    }

    override fun onDestroyView() {
        // The activity-scoped view model outlives this view, so observers tied to the view's owner
        // are cleared while it still exists.
        viewModel.images.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}
