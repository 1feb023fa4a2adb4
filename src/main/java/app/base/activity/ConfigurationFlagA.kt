/*
 * Holds one enabled flag; the Configuration constructor ignores its second argument.
 */
package app.base.activity

import android.content.res.Configuration

class ConfigurationFlagA(val enabled: Boolean) {
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)
}
