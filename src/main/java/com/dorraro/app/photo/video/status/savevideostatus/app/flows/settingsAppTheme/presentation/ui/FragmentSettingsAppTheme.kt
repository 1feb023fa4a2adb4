/*
 * Lists the app themes and lets the user pick one. A tap goes from the adapter's click callback to
 * viewModel.changeTheme. It then returns through selectedTheme, where it is saved to shared
 * preferences and applied. On start, the stored theme is applied before the list is shown.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settingsAppTheme.presentation.ui

import datasources.AppThemeDataSource
import repositories.AppThemeRepository
import adapter.ThemeAdapter
import viewmodels.AppThemeViewModel
import viewmodels.AppThemeViewModelFactory
import app.binding.FragmentSettingsAppThemeBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

class FragmentSettingsAppTheme : BaseFragment<FragmentSettingsAppThemeBinding>(FragmentSettingsAppThemeBinding::inflate) {

    /**
     * The adapter is lazy because itemClick is declared further down. An eager initializer would
     * run before itemClick is set and capture null.
     */
    val adapter: ThemeAdapter by lazy {
        ThemeAdapter(itemClick)
    }

    /**
     * This repository is handed to the factory, which uses it only when the view model is first
     * created for this fragment.
     */
    val repository = AppThemeRepository(AppThemeDataSource())

    val viewModel: AppThemeViewModel by viewModels { AppThemeViewModelFactory(repository) }
    private val itemClick: (String) -> Unit = {
        viewModel.changeTheme(it)
    }

    override fun initObservers() {
        binding.recyclerView.adapter = adapter
        // Applying the saved theme before observing makes the screen start from the stored choice.
        viewModel.applyTheme(diComponent.sharedPrefs.selectedAppTheme)
        viewModel.themes.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Each emitted theme is saved before it is applied, so the preference always matches what
        // is shown.
        viewModel.selectedTheme.observe(viewLifecycleOwner) { theme ->
            diComponent.sharedPrefs.selectedAppTheme = theme
            viewModel.applyTheme(theme)
        }
        binding.toolbar.setNavigationOnClickListener { this.findNavController().popBackStack() }

    }
}
