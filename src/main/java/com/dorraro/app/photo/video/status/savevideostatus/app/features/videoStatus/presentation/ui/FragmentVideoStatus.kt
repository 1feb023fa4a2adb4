/*
 * Shows the video statuses in a RecyclerView and chooses how to load them. On API 30 and up, the
 * folder picked through the document tree picker goes to the shared view model. Each value from
 * its uri LiveData then gets a persistable permission, is wrapped as a DocumentFile and is passed
 * to the video view model's fetch. Below API 30, each uri emission triggers a fetch with no
 * DocumentFile. Results come back through videoStatuses, which fills the adapter and toggles the
 * progress bar and the empty-state group.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.ui

import analytics.AnalyticsLogger
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import extensions.onClick
import app.dashboard.nav.VideoStatusClicked
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository.RepositoryVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.adapter.VideoStatusAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel.VideoStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel.ViewModelVideoStatus
import app.binding.ProgressListBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import storage.MessageRecoveryRepository
import renranor.MessageRecoveryUseCase
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory

class FragmentVideoStatus :
    BaseFragment<ProgressListBinding>(ProgressListBinding::inflate) {

    private val repositoryVideoStatus by lazy { RepositoryVideoStatus() }

    private val useCaseVideoStatus by lazy { UseCaseVideoStatus(repositoryVideoStatus) }

    /**
     * Scoped to the activity, so this view model and the adapter stored on it outlive the
     * fragment's view. The factory supplies the lazily built use case.
     */
    private val viewModel by activityViewModels<ViewModelVideoStatus> {
        VideoStatusViewModelFactory(useCaseVideoStatus)
    }

    private val repositoryShared by lazy { MessageRecoveryRepository() }

    private val useCaseShared by lazy { MessageRecoveryUseCase(repositoryShared) }

    private val sharedViewModel by activityViewModels<SharedViewModel> {
        SharedViewModelFactory(useCaseShared)
    }

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the fragment starts. Below API 30 the chosen tree is ignored.
     */
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sharedViewModel.onUriReceived(uri, requireContext())
        }
    }

    private val itemClickListener: (position: Int) -> Unit = { position ->
        diComponent.navigation.directionsEvent.value = VideoStatusClicked(position)
    }

    override fun setupViews() {
            // A new adapter is built for each view and stored on the activity-scoped view model,
            // replacing any adapter from an earlier view.
            viewModel.adapter = VideoStatusAdapter(itemClickListener)
            binding.recyclerView.adapter = viewModel.adapter

            viewModel.videoStatuses.observe(
                viewLifecycleOwner,
                Observer { vidList ->
                    viewModel.adapter?.submitList(vidList)
                    binding.progressBar.visibility = View.GONE
                    // The empty-state group shows only for an empty list. A non-empty result sets
                    // the shared isLoading flag to true only when it reads false, so a null value
                    // is left as it is.
                    binding.contentGroup.visibility = if (vidList.isNotEmpty()) View.GONE else View.VISIBLE
                    if (vidList.isNotEmpty() && sharedViewModel.isLoading.value == false) {
                        sharedViewModel.isLoading.value = true
                    }
                }
            )
            sharedViewModel.uri.observe(viewLifecycleOwner, Observer { uri ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    uri?.let {
                        // The spinner comes back only when nothing is listed yet and the empty
                        // state is hidden, so a reload keeps existing rows on screen.
                        viewModel.adapter?.let { adapter ->
                            if (adapter.currentList.isEmpty() && binding.contentGroup.visibility != View.VISIBLE) binding.progressBar.visibility = View.VISIBLE
                        }

                        // Fetching happens only when the persistable permission call returns true.
                        if (sharedViewModel.takePersistablePermission(
                                requireActivity().contentResolver,
                                it
                            )
                        ) {
                            // fromTreeUri can return null, and the fetch takes a nullable
                            // DocumentFile.
                            val request = DocumentFile.fromTreeUri(
                                requireContext(),
                                Uri.parse(uri.toString())
                            )
                            viewModel.fetchWAVideoStatus(request, requireContext().contentResolver)
                        }
                    }

                } else {
                    viewModel.adapter?.let {
                        if (it.currentList.isEmpty() && binding.contentGroup.visibility != View.VISIBLE) binding.progressBar.visibility = View.VISIBLE
                    }
                    // The request is null because the use case ignores it below API 30 and reads
                    // through the ContentResolver instead.
                    viewModel.fetchWAVideoStatus(
                        requestObject = null,
                        requireContext().contentResolver
                    )

                }

            })
            binding.actionButton.onClick {
                AnalyticsLogger.launchPicker(requireContext(), pickerLauncher)
            }


    }

    override fun onDestroyView() {
        // Removes the videoStatuses observers tied to this view's lifecycle owner before the view
        // is torn down.
        viewModel.videoStatuses.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

}
