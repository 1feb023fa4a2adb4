package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.dorraro.app.photo.video.status.savevideostatus.R

/**
 * Inflates the subclass's binding as the content view, applies the bar colours the subclass
 * chose, then runs the setup hooks in order.
 */
abstract class ParentActivity<T : ViewBinding>(
    private val inflate: (LayoutInflater) -> T,
) : AppCompatActivity() {

    val binding: T by lazy { inflate(layoutInflater) }

    /** Status bar colour as "#RRGGBB"; null keeps the theme's. */
    var statusBarColor: String? = null

    /** Dark status bar icons, for a light status bar. */
    var isDarkModeEnabled = false
    var lightStatusBar = false
    var isPurchased = false

    /** Lays the content out behind the status and navigation bars. */
    var isDrawUnderSystemBars = false

    /** A see-through navigation bar. */
    var isTranslucent = false

    /** How bars hidden by the screen come back: a WindowInsetsControllerCompat BEHAVIOR_ value. */
    private var systemBarsMode: Int? = null

    open fun installSplashTheme() {}
    open fun primaryStatusColor() {}
    open fun setThemeColor() {}
    open fun initSetup() {}
    open fun initViews() {}
    open fun initClickAbleViews() {}
    open fun registerBackPress() {}

    /** Bar hook of full-screen activities: sets the colour, icons, mode and drawing of the bars. */
    open fun configureSystemBars() {}

    fun setSystemBarsMode(mode: Int) {
        systemBarsMode = mode
    }

    /** Sets the activity's theme: 0 the launch theme, any other value the app theme. */
    fun applyTheme(theme: Int) {
        setTheme(if (theme == 0) R.style.Theme_App_Starting else R.style.Theme_App)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashTheme()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        primaryStatusColor()
        setThemeColor()
        configureSystemBars()
        statusBarColor?.let { window.statusBarColor = Color.parseColor(it) }
        WINDOW_BACKGROUND_COLOR?.let { window.setBackgroundDrawable(ColorDrawable(Color.parseColor(it))) }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = isDarkModeEnabled || lightStatusBar
        systemBarsMode?.let { insetsController.systemBarsBehavior = it }
        if (isDrawUnderSystemBars) WindowCompat.setDecorFitsSystemWindows(window, false)
        if (isTranslucent) window.navigationBarColor = Color.TRANSPARENT
        initSetup()
        initViews()
        initClickAbleViews()
        registerBackPress()
    }

    companion object {
        var NAV_BAR_FOR_LIGHT_THEME = false
        var NAV_BAR_FOR_DARK_THEME = false
        var WINDOW_BACKGROUND_COLOR: String? = null
        var HIDE_MENU_ITEM_SEARCH_ON_TOP_SCREENS = false
    }
}
