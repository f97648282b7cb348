/*
 * Hosts the configurator screen for a detector reached over a USB-serial line. It fills the
 * controls, wires buttons and menu items to coroutines in scope, and holds, as internal fields,
 * the state that the USB, polling, writing and file functions share. Connect opens the link, and
 * polling reads the detector's blocks about once a second while isConnected is true. Writes and
 * service commands use the same exchange path, which lineMutex keeps to one request at a time.
 * Coroutines in scope run on the main thread, since MainScope uses the main dispatcher.
 */
package ru.lanneno.configurator

import android.app.Activity
import android.app.AlertDialog
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Spinner
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import ru.lanneno.configurator.databinding.ActivityMainBinding

class MainActivity : Activity() {
    internal lateinit var binding: ActivityMainBinding
    internal val scope = MainScope()

    /**
     * Checked by the polling loop before every block and by each write. disconnect clears it,
     * which ends the loop at its next check.
     */
    internal var isConnected = false
    /**
     * Counts failed or rejected replies in a row. Polling shows the no-reply status at 3 and sets
     * this back to 0 on the next good reply.
     */
    internal var consecutiveFailures = 0
    /**
     * exchange adds one here for every request that reaches the link. It adds to packetsReceived
     * only when the reply passes verification. The traffic menu item sets both to 0.
     */
    internal var packetsSent = 0
    internal var packetsReceived = 0
    /**
     * While these flags are set, polling leaves the settings controls alone. Read all clears them,
     * so the next poll cycle fills the controls from the detector again, as PollingTest checks.
     */
    internal var isConfigLoaded = false
    internal var isTimeLoaded = false
    /**
     * Base for composeConfigWord, whose bits outside the mask 0x033D reach the detector unchanged.
     * A successful save stores the written word here.
     */
    internal var curConfigValue = 0

    // The USB-serial link; one exchange at a time goes over it.
    internal var usbDevices: List<UsbDevice> = emptyList()
    /**
     * openLink sets these together, and disconnect clears them together under lineMutex. exchange
     * returns null if any of them is missing.
     */
    internal var usbConnection: UsbDeviceConnection? = null
    internal var usbInterface: UsbInterface? = null
    internal var endpointIn: UsbEndpoint? = null
    internal var endpointOut: UsbEndpoint? = null
    /**
     * disconnect takes this lock too, so the link is closed only between exchanges.
     */
    internal val lineMutex = Mutex()
    /**
     * startPolling cancels any previous job before launching a new one, so only one loop runs.
     */
    internal var pollingJob: Job? = null

    /** Each diagnostic row with its key in ModbusCore.parseDiagnostic. */
    internal val diagnosticRows by lazy {
        // Lazy because binding exists only after onCreate inflates it. The order pairs each row
        // with the label at the same index in onCreate.
        listOf(
            "cpu" to binding.rowCpu, "adc" to binding.rowAdc, "clock" to binding.rowClock,
            "config" to binding.rowConfig, "ipp" to binding.rowIpp, "ir" to binding.rowIr,
            "uv" to binding.rowUv, "optic" to binding.rowOptic,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBar(binding.toolbar)
        // The splash hides after 2000 ms. The tests idle the looper that long before they look at
        // the screen.
        binding.root.postDelayed({ binding.splashScreen.visibility = View.GONE }, 2000)

        fill(binding.spinSpeed, listOf("9600", "19200", "38400", "57600", "115200"))
        // The order matters: lineCoding maps positions 0, 1 and 2 to the CDC parity codes 0, 2 and
        // 1.
        fill(binding.spinParity, listOf("Нет", "Чёт", "Нечёт"))
        fill(binding.spinStopBit, listOf("1", "2"))
        // Position p stands for Modbus slave address p + 1, so the range is 1 to 247. Every
        // request reads the address back from this spinner.
        fill(binding.spinAddress, (1..247).map { it.toString() })
        fill(binding.spinFixation, listOf("Без фиксации", "С фиксацией"))
        // Positions 0 to 4. composeConfigWord encodes position 4 as bit 0x0020 and positions 0 to
        // 3 in bits 3 and 4.
        fill(binding.spinAlgorithm, (1..5).map { "Алгоритм $it" })
        val labels = listOf("Процессор", "АЦП", "Часы", "Конфигурация", "ИПП", "ИК-канал", "УФ-канал", "Оптика")
        diagnosticRows.forEachIndexed { i, (_, row) -> row.diagLabel.text = labels[i] }

        onProgress(binding.seekSens) { binding.tvSensLabel.text = "Чувствительность: $it" }
        // The bar holds the time minus 5, so progress 15 shows 20 s. Writes and the config file
        // store progress + 5.
        onProgress(binding.seekTime) { binding.tvTimeLabel.text = "Время срабатывания: ${it + 5} с" }

        // One button toggles. disconnect runs at once, while connecting suspends in a coroutine.
        binding.btnConnect.setOnClickListener { if (isConnected) disconnect() else scope.launch { connectToDevice() } }
        binding.btnSaveParams.setOnClickListener { scope.launch { saveConfigurationOnClick() } }
        binding.btnSyncTime.setOnClickListener { scope.launch { syncDeviceTimeOnClick() } }
    }

    override fun onResume() {
        super.onResume()
        refreshDeviceList()
    }

    override fun onDestroy() {
        // disconnect comes before scope.cancel because its link cleanup is a coroutine in scope.
        // It starts undispatched, so it closes the link at once when no exchange holds the lock.
        disconnect()
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_about -> showAbout()
            R.id.action_open_config -> openConfigFromFile()
            R.id.action_save_config -> saveConfigToFile()
            // Only clears the loaded flags; the running poll does the reading.
            R.id.action_read_all -> { isConfigLoaded = false; isTimeLoaded = false }
            R.id.action_write_all -> scope.launch { saveConfigurationOnClick() }
            R.id.action_disconnect -> disconnect()
            // Command codes 1 to 3 each become one write to register 0x0020 in sendServiceCommand.
            R.id.action_reboot -> scope.launch { sendServiceCommand(1, "Перезагрузка") }
            R.id.action_reset -> scope.launch { sendServiceCommand(2, "Сброс тревоги") }
            R.id.action_check_optics -> scope.launch { sendServiceCommand(3, "Проверка оптики") }
            R.id.action_traffic -> { packetsSent = 0; packetsReceived = 0; scope.launch { showTrafficClearDone() } }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every listed item counts as handled; all others go to the base class.
        return true
    }

    internal fun fill(spinner: Spinner, items: List<String>) {
        spinner.adapter = ArrayAdapter(this, R.layout.custom_spinner_dropdown, items)
    }

    /** Shows a seek bar's value now and on every change. */
    private fun onProgress(seekBar: SeekBar, show: (Int) -> Unit) {
        // Called once directly because setting the listener does not report the current value.
        show(seekBar.progress)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) = show(progress)
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    private fun showAbout() {
        // The version comes from the installed package. MainActivityTest expects "Версия 1.0" in
        // the dialog.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        AlertDialog.Builder(this)
            .setIcon(R.drawable.about_logo)
            .setTitle(R.string.app_name)
            .setMessage("Версия $version")
            .setPositiveButton("OK", null)
            .show()
    }
}
