/*
 * Shows the saved statuses in a list. setupViews creates the adapter, stores it on the
 * activity-scoped view model, starts observing savedStatuses and then asks the view model to
 * fetch. Each emitted list is handed to the adapter, hides the progress bar, and makes
 * contentGroup visible only when the list is empty. A row click posts ItemSelected, carrying the
 * Int the adapter passes, to the navigation directions event.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.ui

import app.savedstatus.ui.SavedStatusAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.data.repository.RepositorySavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.usecases.UseCaseSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel.SavedStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel.ViewModelSavedStatus
import app.binding.FragmentSavedStatusBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import app.dashboard.nav.ItemSelected

class FragmentSavedStatus : BaseFragment<FragmentSavedStatusBinding>(FragmentSavedStatusBinding::inflate) {

    private val useCase = UseCaseSavedStatus(RepositorySavedStatus())
    /**
     * activityViewModels shares one instance across fragments of the same activity, and the
     * factory is used only when that instance is first created.
     */
    private val viewModel: ViewModelSavedStatus by activityViewModels {
        SavedStatusViewModelFactory(useCase)
    }
    private val itemClickListener: (Int) -> Unit = {
        diComponent.navigation.directionsEvent.value = ItemSelected(it)
    }

    override fun setupViews() {
        viewModel.adapter = SavedStatusAdapter(itemClickListener)
        binding.list.adapter = viewModel.adapter
        viewModel.savedStatuses.observe(viewLifecycleOwner) {
            viewModel.adapter?.submitList(it)
            binding.progressBar.visibility = View.GONE
            binding.contentGroup.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.fetchSavedStatusList(requireContext())
    }

    override fun onDestroyView() {
        // Clears this fragment's observers on the view model's LiveData before the view is torn
        // down.
        viewModel.savedStatuses.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}
