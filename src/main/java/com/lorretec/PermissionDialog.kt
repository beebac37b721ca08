/*
 * Builds an Outcome from the caller's block, then requests the REQUIRED permission group and runs
 * one of the Outcome's callbacks; a callback left unset does nothing.
 */
package com.lorretec

import android.app.Activity

/**
 * Asks for the app's required permissions (PermissionConstants.Group.REQUIRED) and reports the
 * outcome: PermissionDialog.show(activity) { onGranted { } ; onDenied { } }.
 */
object PermissionDialog {
    class Outcome {
        var granted: () -> kotlin.Unit = {}
        var denied: () -> kotlin.Unit = {}

        fun onGranted(block: () -> kotlin.Unit) {
            granted = block
        }

        fun onDenied(block: () -> kotlin.Unit) {
            denied = block
        }
    }

    fun show(activity: Activity, init: Outcome.() -> kotlin.Unit) {
        val outcome = Outcome().apply(init)
        // onSelect always runs the denied block; onDeselect runs the granted block only when z is
        // true, so with z false neither block runs.
        PermissionChecker(activity).permission(PermissionConstants.Group.REQUIRED).request(object : FileSelectionListener {
            override fun onSelect(list: List<String>, z: Boolean) {
                outcome.denied()
            }

            override fun onDeselect(list: List<String>, z: Boolean) {
                if (z) {
                    outcome.granted()
                }
            }
        })
    }
}
