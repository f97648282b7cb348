package ru.lanneno.configurator

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.detector.SimulatedDetector

/**
 * The start of the app here: MainActivity in Robolectric with the detector's stand-in plugged in.
 * It prints the main screen after the splash, then presses Connect, lets one poll cycle run and
 * prints the screen again. The default test run leaves it out; the README names the command.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @Test
    fun start() {
        SimulatedDetector.plugIn(RuntimeEnvironment.getApplication())
        val activity = launchMainActivity()
        // Inflated into a PopupMenu's menu only to list it. Every top item must have a submenu.
        val menu = PopupMenu(activity, activity.binding.toolbar).menu.also { activity.onCreateOptionsMenu(it) }
        println("=== ${activity.binding.toolbar.title}")
        println("Меню: " + (0 until menu.size()).joinToString(" | ") { i ->
            val item = menu.getItem(i)
            "${item.title}: " + (0 until item.subMenu!!.size()).joinToString(", ") { item.subMenu!!.getItem(it).title }
        })
        println(screen(activity.binding.root))
        activity.connectAndPoll()
        println("=== После подключения и одного цикла опроса")
        println(screen(activity.binding.root))
    }

    private fun screen(view: View): String = when {
        // Hidden views, such as the splash after it has gone, print nothing.
        view.visibility != View.VISIBLE -> ""
        view is Spinner -> "[${view.selectedItem ?: "—"}]"
        // Subclasses come before their bases because the first match wins: RadioButton and
        // CheckBox before Button before TextView, SeekBar before ProgressBar.
        view is RadioButton -> (if (view.isChecked) "(•) " else "( ) ") + view.text
        view is CheckBox -> (if (view.isChecked) "[x] " else "[ ] ") + view.text
        view is Button -> "<${view.text}>"
        view is TextView -> view.text.toString()
        view is SeekBar -> "ползунок ${view.progress} из ${view.max}"
        view is ProgressBar -> "шкала ${view.progress} из ${view.max}"
        view is ViewGroup -> {
            val parts = (0 until view.childCount).map { screen(view.getChildAt(it)) }.filter { it.isNotBlank() }
            // Table rows, radio groups and two-child relative layouts print on one line.
            val oneLine = view is TableRow || view is RadioGroup || view is RelativeLayout && view.childCount == 2
            parts.joinToString(if (oneLine) "  " else "\n")
        }
        else -> ""
    }
}
