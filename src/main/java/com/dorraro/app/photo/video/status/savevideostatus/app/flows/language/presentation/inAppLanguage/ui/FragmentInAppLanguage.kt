/*
 * Shows a list of languages and lets the user pick one through a view model. A tap stores the code
 * in the view model's use case and publishes a fresh list with that entry marked. The languages
 * observer feeds that list to the adapter. When languageApplied emits, navigation pops to this
 * screen's destination.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.inAppLanguage.ui

import app.language.adapter.LanguageAdapter
import analytics.AnalyticsLogger
import androidx.fragment.app.viewModels
import app.language.cache.LanguageCache
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.ButtonListBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import app.ui.handlers.BackClickListener
import app.ui.handlers.FunctionObserver
import app.language.data.DefaultLanguageProvider
import app.language.settings.LanguageSettings
import app.language.ui.LanguageViewModel
import app.language.ui.LanguageViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

class FragmentInAppLanguage : BaseFragment<ButtonListBinding>(ButtonListBinding::inflate) {

    /**
     * Lazy delays building the adapter until setupViews, when itemClickListener, declared below,
     * has been initialised; eagerly it would get null.
     */
    private val adapter by lazy { LanguageAdapter(itemClickListener) }

    /**
     * Each tap rebuilds the default list, so only the tapped code is selected and earlier picks
     * are dropped; an unknown code publishes a list with nothing selected.
     */
    private val itemClickListener: (String) -> Unit = { code ->
        viewModel.useCase.selectedName = code

        val updatedList = DefaultLanguageProvider().languages
        updatedList.find { it.languageCode == code }?.isSelected = true
        viewModel.languages.value = updatedList
    }

    private val languageDataSource = LanguageSettings(LanguageCache())
    /**
     * The factory and its data source are only used when the view model is first created for this
     * fragment.
     */
    val viewModel: LanguageViewModel by viewModels {
        LanguageViewModelFactory(
            languageDataSource
        )
    }

    override fun setupViews() {
        AnalyticsLogger.logEvent("LANGUAGE_SCREEN")
        binding.recyclerView.adapter = adapter

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.languages.observe(
            viewLifecycleOwner,
            FunctionObserver(2) { languages: List<ItemLanguage>? -> adapter.submitList(languages) })
        viewModel.languageApplied.observe(
            viewLifecycleOwner,
            FunctionObserver(2) { _: Boolean? ->
                popUpTo(R.id.fragmentInAppLanguage)
            })
        binding.button.setOnClickListener(BackClickListener(this, 3))
    }
}
