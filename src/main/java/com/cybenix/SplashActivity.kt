/*
 * Drives the launch screen as a chain of numbered steps. Each LoadInfoEvent, whether delivered
 * through EventBus or passed in directly, first updates the progress bar and info text and then
 * runs the work for its step. That work either starts a background task, sends an API request
 * whose callback is given this activity, shows a blocking dialog, or recurses straight into a
 * later step. onResume restarts the chain at step 1, and the subscription held between onCreate
 * and onDestroy lets tasks and callbacks deliver later steps on the main thread. The network and
 * date dialogs share one dialog field, so at most one of them shows at a time.
 */
package com.cybenix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.DeferredAction
import api.ApiClient
import app.player.ApiConfig
import app.player.TaskExecutor
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.e_2
import com.cybenix.common.VodService
import com.google.heatvod.R
import com.wochuang.json.DeviceIdUtil
import com.wochuang.json.NativeLib
import util.Enums
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import model.FaqItem
import org.acra.ACRA
import org.acra.builder.ReportBuilder
import org.acra.builder.ReportExecutor
import org.acra.reporter.ErrorReporterImpl
import org.greenrobot.eventbus.ThreadMode
import app.detail.ActivityKeyListener
import app.splash.ApiResponseCallback
import app.splash.LoadInfoEvent
import app.login.LoginCallback
import app.splash.SplashConfigTask
import app.splash.SplashDialogClickListener
import app.splash.SplashNetworkTask
import util.AppUtils
import util.SplashChecker
import app.vod.AppHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

@SuppressLint("CustomSplashScreen")
class SplashActivity : Activity() {

    companion object {
        /** Read (and ignored) by the splash screen's tasks and listeners. */
        @JvmField
        var DEFAULT_STATE = 0
    }

    /**
     * The progress value comes from AppUtils.progressOf for each step, on the fixed 0–100 scale
     * set in onCreate.
     */
    lateinit var pbActivitySplash: ProgressBar
    lateinit var tvActivitySplashInfo : TextView

    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Callers pass buttons fetched after show(), because AlertDialog.getButton returns them only
     * once the dialog is shown. Each button gets the selector text color and background, 20px
     * horizontal padding, and an ActivityKeyListener in mode 1 bound to this activity.
     */
    fun styleDialogButton(button: Button) {
        button.setTextColor(resources.getColorStateList(R.color.selector_dialog_text, null))
        button.setBackgroundResource(R.drawable.selector_dialog_button)
        button.setPadding(20, 0, 20, 0)
        button.setOnKeyListener(ActivityKeyListener(1, this))
    }

    /**
     * Returns early while the shared dialog is already showing. Otherwise it builds a
     * non-cancelable dialog that shows today's date in the default locale's "MMM d, yyyy" form.
     * TRY AGAIN uses listener code 0 and OPEN DATE SETTINGS uses code 1.
     */
    fun showDateErrorDialog() {
        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val today = Date()
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        // Clears ApiConfig.cache in the same way onCreate does, so a retry after this dialog
        // starts with an empty cache.
        ApiConfig.getInstance()
        ApiConfig.cache = null
        dialog = AlertDialog.Builder(this, R.style.XUpdate_DialogTheme)
            .setMessage(
                """
                            Please make sure your device Date and Time are set correctly.
                            ${dateFormat.format(today)}
                            """.trimIndent()
            )
            .setNegativeButton("TRY AGAIN", SplashDialogClickListener(this, 0))
            .setPositiveButton("OPEN DATE SETTINGS", SplashDialogClickListener(this, 1))
            .setCancelable(false)
            .create()
        dialog?.show()
        val positiveButton = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
        // The !! assertions rely on show() having run just above.
        styleDialogButton(positiveButton!!)
        styleDialogButton(negativeButton!!)
        // Focus starts on TRY AGAIN, so a single key press retries.
        negativeButton.requestFocus()
    }

    /**
     * Every resource lookup made through this activity passes the Resources object through e_2.k
     * before it is returned.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        e_2.k(resources)
        return resources
    }
    
    /**
     * The views and the cleared cache must be ready before EventBus registration. A sticky
     * LoadInfoEvent can be delivered during register(), and its handler writes to both views at
     * once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        pbActivitySplash = findViewById<ProgressBar>(R.id.pb_activity_splash)!!
        tvActivitySplashInfo = findViewById<TextView>(R.id.tv_activity_splash_info)!!
        pbActivitySplash.max = 100
        ApiConfig.getInstance()
        ApiConfig.cache = null
        EventBus.getDefault().register(this)
        // This cast assumes ACRA's reporter is an ErrorReporterImpl; any other type throws
        // ClassCastException.
        val reporter = ACRA.errorReporter as ErrorReporterImpl

        // Sends a launch report through the reporter's internal executor
        val reportBuilder = ReportBuilder()
        val reportBuilderClazz = ReportBuilder::class.java

        // Reflection writes the builder's private "message" field, then reads the reporter's
        // private "reportExecutor" and runs the builder through it directly. If either field name
        // is missing, getDeclaredField throws NoSuchFieldException and onCreate fails.
        val fieldMessage = reportBuilderClazz.getDeclaredField("message")
        fieldMessage.isAccessible = true
        fieldMessage.set(reportBuilder, "LaunchEvent")

        val errorReporterImplClazz = ErrorReporterImpl::class.java
        val fieldReportExecutor = errorReporterImplClazz.getDeclaredField("reportExecutor")
        fieldReportExecutor.isAccessible = true

        (fieldReportExecutor.get(reporter)!! as ReportExecutor)
            .execute(reportBuilder)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The back key never reaches the default handling and goes to AppHelper.exitApp instead. All
     * other keys fall through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppHelper.exitApp()
            throw NullPointerException()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every resume restarts the chain at step 1, so coming back to this activity re-runs the
     * checks from the beginning.
     */
    public override fun onResume() {
        super.onResume()
        onSplashLoadingEvent(LoadInfoEvent(1))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSplashLoadingEvent(event: LoadInfoEvent) {
        val step = event.step
        pbActivitySplash.progress = AppUtils.progressOf(step)
        tvActivitySplashInfo.text = AppUtils.infoOf(step)
        // Branches by the step's position; new events are created with step values
        when (Enums.ordinal(step)) {
            0 -> {
                val connMgr =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null result, as when there is no active network, counts as offline, the same
                // as a network lacking the internet capability.
                val networkCapabilities: NetworkCapabilities? =
                    connMgr.getNetworkCapabilities(
                        connMgr.activeNetwork
                    )
                if (networkCapabilities == null || !networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    )
                ) {
                    // An existing dialog is kept as it is rather than replaced.
                    if (dialog != null && dialog!!.isShowing) {
                        return
                    }
                    // TRY AGAIN uses listener code 2 and OPEN NETWORK SETTINGS uses code 3. Only
                    // these codes set this dialog apart from the date dialog, which uses 0 and 1.
                    dialog = AlertDialog.Builder(this, R.style.XUpdate_DialogTheme)
                        .setMessage("Unable to access the Internet, please check the network and try again.")
                        .setNegativeButton(
                            "TRY AGAIN",
                            SplashDialogClickListener(
                                this,
                                2
                            )
                        )
                        .setPositiveButton(
                            "OPEN NETWORK SETTINGS",
                            SplashDialogClickListener(
                                this,
                                3
                            )
                        )
                        .setCancelable(false)
                        .create()
                    dialog?.show()
                    val positiveButton = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    val negativeButton = dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                    styleDialogButton(positiveButton!!)
                    styleDialogButton(negativeButton!!)
                    negativeButton.requestFocus()

                } else {
                    // Once online, the chain continues at once with event 2, without waiting for a
                    // task.
                    onSplashLoadingEvent(LoadInfoEvent(2))
                }
            }
            1 -> {
                // Runs one SplashNetworkTask with argument 0 off the main thread; later steps
                // arrive as events.
                TaskExecutor.execute(SplashNetworkTask(this, 0))
            }
            2 -> {
                // A new lock is made for each event, so only the five SplashConfigTask instances
                // started here, with indices 0 to 4, coordinate through it.
                val lock = ReentrantLock()
                for (index in 0 until 5) {
                    TaskExecutor.execute(
                        SplashConfigTask(
                            this@SplashActivity,
                            index,
                            lock,
                            0
                        )
                    )
                }
            }
            3 -> {
                val checker = SplashChecker(this)
                // Schedules SplashChecker inside a DeferredAction with code 7.
                TaskExecutor.execute(DeferredAction(7, checker))
            }
            4 -> {
                // A saved non-empty token skips device authorization and jumps to event 9.
                // TextUtils.isEmpty treats a null token as empty.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    onSplashLoadingEvent(LoadInfoEvent(9))
                    return
                }
                // NativeLib's result is kept in deviceAuthSN. "-1" routes to event 8, and any
                // other value routes to event 6.
                ApiConfig.getInstance().deviceAuthSN = NativeLib.getSystemInfo(this)
                if ("-1" != ApiConfig.getInstance().deviceAuthSN) {
                    onSplashLoadingEvent(LoadInfoEvent(6))
                } else {
                    onSplashLoadingEvent(LoadInfoEvent(8))
                }
            }
            5 -> {
                // Shorter values end the chain silently, because the credentials below come from
                // fixed slices. For a 48-character value, id is indices 8–13 (6 characters) and
                // the password is indices 40–47 (8 characters).
                if (ApiConfig.getInstance().deviceAuthSN.length < 48) {
                    return
                }
                val id = ApiConfig.getInstance().deviceAuthSN.substring(8, 14)
                val pwd = ApiConfig.getInstance().deviceAuthSN.substring(40, 48)
                val params = FaqItem(false)
                params.put("id", id)
                params.put("password", pwd)
                ApiClient.getInstance()
                // ApiResponseCallback with code 0 handles the getinfo reply.
                ApiClient.request("getinfo", params, ApiResponseCallback(this, 0))
            }
            6 -> {
                ApiClient.getInstance()
                val params1 = FaqItem(false)
                // The testable request carries empty parameters and replies through callback code
                // 2.
                ApiClient.request("testable", params1, ApiResponseCallback(this, 2))
            }
            7 -> {
                ApiClient.getInstance()
                val mac = DeviceIdUtil.getMac()
                val cpuID = DeviceIdUtil.getCPUId()
                // When MAC, CPU ID and ANDROID_ID are all empty, the serial falls back to
                // RANDOM_SN from the private "data" preferences, which defaults to "".
                var andId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(cpuID) && TextUtils.isEmpty(
                        andId
                    )
                ) {
                    andId = getSharedPreferences("data", MODE_PRIVATE).getString("RANDOM_SN", "")
                }
                val params2 = FaqItem(false)
                params2.put("id", "test")
                params2.put("password", "test")
                params2.put("testSn", andId)
                params2.put("testMac", mac)
                params2.put("testCpuId", cpuID)
                // Fixed test credentials are sent along with the device identifiers. The reply
                // goes to ApiResponseCallback with code 1.
                ApiClient.request("logintest", params2, ApiResponseCallback(this, 1))
            }
            8 -> {
                ApiClient.getInstance()
                // The userinfo request is handled by LoginCallback with code 1 rather than
                // ApiResponseCallback.
                ApiClient.request("userinfo", FaqItem(false), LoginCallback(this, 1))
            }
            9 -> {
                // Starts VodService only when AppHelper allows it; this branch posts no next step
                // itself.
                if (AppHelper.shouldStartVodService())
                    startService(Intent(this@SplashActivity, VodService::class.java))
            }
            11 -> {
                // Finishing here means the back key from MainActivity does not return to the
                // splash screen.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            12 -> {
                showDateErrorDialog()
            }
        }
    }

}
