/*
 * Shows the caller-supplied message as a short toast, nothing else.
 */
package ru.lanneno.configurator

import android.widget.Toast

fun MainActivity.sendServiceCommandDone(successMessage: String) {
    Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show()
}
