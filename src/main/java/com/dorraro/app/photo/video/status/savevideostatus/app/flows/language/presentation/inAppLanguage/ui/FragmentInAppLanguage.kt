package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.inAppLanguage.ui

import app.language.adapter.LanguageAdapter
import analytics.AnalyticsLogger
import androidx.fragment.app.viewModels
import cache.LanguageCache
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentInAppLanguageBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import app.ui.handlers.BackClickListener
import app.ui.handlers.FunctionObserver
import providers.DefaultLanguageProvider
import settings.LanguageSettings
import app.language.ui.LanguageViewModel
import app.language.ui.LanguageViewModelFactory

class FragmentInAppLanguage : BaseFragment<FragmentInAppLanguageBinding>(FragmentInAppLanguageBinding::inflate) {

    /**
     * Lazy because itemClickListener is declared below and is still null while properties
     * initialize in order.
     */
    private val adapter by lazy { LanguageAdapter(itemClickListener) }

    /**
     * Marks only the item whose code matches; an unknown code publishes the list with nothing
     * newly selected.
     */
    private val itemClickListener: (String) -> Unit = { code ->
        viewModel.useCase.selectedName = code

        val updatedList = DefaultLanguageProvider().languages
        updatedList.find { it.languageCode == code }?.isSelected = true
        viewModel.languages.value = updatedList
    }

    private val languageDataSource = LanguageSettings(LanguageCache())
    /**
     * The factory runs only when no stored ViewModel exists.
     */
    private val viewModel: LanguageViewModel by viewModels {
        LanguageViewModelFactory(
            languageDataSource
        )
    }

    override fun setupViews() {
        AnalyticsLogger.logEvent("LANGUAGE_SCREEN")
        binding.recyclerView.adapter = adapter

        // viewLifecycleOwner removes observers with the view, so recreated views add no
        // duplicates.
        viewModel.languages.observe(
            viewLifecycleOwner,
            FunctionObserver(2) { languages -> adapter.submitList(languages) })
        viewModel.selectedLanguage.observe(
            viewLifecycleOwner,
            FunctionObserver(2) {
                popUpTo(R.id.home_self)
            })
        binding.button.setOnClickListener(BackClickListener(this, 3))
    }
}
