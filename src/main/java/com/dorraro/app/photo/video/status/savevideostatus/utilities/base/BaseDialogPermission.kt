package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import androidx.fragment.app.DialogFragment

/** The dialogs' base for asking runtime permissions. */
abstract class BaseDialogPermission : DialogFragment()
