package ru.lanneno.configurator

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, in 100 ms steps of its clock, until the condition holds. */
internal fun idleUntil(condition: () -> Boolean) {
    // 400 steps of 100 ms cover 40 s of looper time.
    repeat(400) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Gives transfers on IO threads real time to finish.
        Thread.sleep(5)
    }
    throw AssertionError("the screen did not reach the expected state")
}

/** Starts MainActivity as Android does and lets the splash pass. */
internal fun launchMainActivity(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Two seconds match the splash delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return activity
}

/** Presses Connect and waits for one full poll of the five blocks. */
internal fun MainActivity.connectAndPoll() {
    binding.btnConnect.performClick()
    // Five verified replies make one cycle, but only when the counters start at 0.
    idleUntil { packetsReceived >= 5 }
}
