/*
 * Lets a dialog be shown and hidden through a single small interface.
 */
package com.taptap.sdk.components.androidx.dialog

interface CommonDialogInterface {
    fun show()

    fun hide()
}
