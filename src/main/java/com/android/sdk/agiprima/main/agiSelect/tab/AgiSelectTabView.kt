/*
 * Extends BaseView with a single callback that hands the view a File to load.
 */
package com.android.sdk.agiprima.main.agiSelect.tab

import com.android.sdk.agiprima.main.base.BaseView
import java.io.File

interface AgiSelectTabView : BaseView {
    fun loadFile(file: File)
}
