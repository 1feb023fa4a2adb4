package com.dorraro.app.photo.video.status.savevideostatus.di.domain.navigation

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections

/**
 * Navigation requests that the dashboard's tabs and menus send to the screen that owns the
 * navigation: a destination id, or directions with their arguments.
 */
class NavigationEvents {
    val destinationEvent = MutableLiveData<Int>()
    val directionsEvent = MutableLiveData<NavDirections>()
}
