/*
 * Builds a bottom-sheet debug dialog with a password layer that is shown each time it opens and
 * hidden after the correct entry. Most controls write flags or a proxy address into
 * PreferenceHelper under host_config, log_config, http_config and http_proxy_config. As every
 * toast says, these apply only after the app process restarts. Other buttons show Tinker patch
 * state, hand a fixed external-storage file to Tinker, start URL printing, or list build and
 * version details. onCreateDialog must assign rootView before it calls initView, because every
 * view lookup goes through rootView.
 */
package com.cyvano.aries.module.fragment.main.myself

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.aries.common.util.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import com.cyvano.aries.R
import com.cyvano.aries.service.Host
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.AppUtils
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.urlprint.HttpUrlProviderManager
import java.util.Locale

class DebugDialogFragmentPro : DialogFragment() {

    /**
     * This is set in onCreateDialog. Any access before that throws, because the property is
     * lateinit.
     */
    lateinit var rootView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an activity here.
        val context = activity!!
        val dialog = Dialog(context, R.style.BottomShowDialog)
        val factory = LayoutInflater.from(context)
        // The decor view supplies layout params but the view is not attached to it. The dialog
        // takes the view as its content below.
        rootView = factory.inflate(
            R.layout.setting_dialog,
            activity?.window?.decorView as ViewGroup, false
        )

        initView()

        dialog.setContentView(rootView)
        // The dialog spans the full width and wraps its height. Touches outside do not cancel it.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun initView() {
        val switch = rootView.findViewById<Switch>(R.id.switch1)
        val etPass = rootView.findViewById<EditText>(R.id.et_pass)

        // Host types 2 and 3 count as production, and every other value shows test.
        val isProd = Host.hostType == 3 || Host.hostType == 2

        // The password layer reappears on every fresh dialog, because nothing records a prior
        // unlock.
        showPassWordLayout(true)


        switch.isChecked = isProd
        switch.text = if (isProd) "生产" else "测试"

        // Only the preference is written. Host.hostType is untouched, so the running process keeps
        // its current host.
        switch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.setBoolean("host_config", isChecked)
            switch.text = if (isChecked) "生产" else "测试"
            Toast.makeText(activity, "设置成功，请重启APP进程，谢谢！", Toast.LENGTH_LONG).show()
        }

        rootView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // The input is trimmed. Empty input and wrong input give different toasts.
            val pass = etPass.text.toString().trim()
            if (pass.isNotEmpty()) {
                if ("aries123" == pass) {
                    // On a match the three password views are hidden. Nothing in this class shows
                    // them again.
                    showPassWordLayout(false)
                } else {
                    ToastUtils.show(activity, "密码错误", Toast.LENGTH_LONG)
                }
            } else {
                ToastUtils.show(activity, "空密码", Toast.LENGTH_LONG)
            }
        }

        rootView.findViewById<Button>(R.id.btn_log).setOnClickListener {
            // The log and http buttons only ever store true. This dialog offers no way to set them
            // back to false.
            PreferenceHelper.setBoolean("log_config", true)
            Toast.makeText(activity, "设置成功，请重启APP进程，谢谢！", Toast.LENGTH_LONG).show()
        }
        rootView.findViewById<Button>(R.id.btn_http).setOnClickListener {
            PreferenceHelper.setBoolean("http_config", true)
            Toast.makeText(activity, "设置成功，请重启APP进程，谢谢！", Toast.LENGTH_LONG).show()
        }

        rootView.findViewById<Button>(R.id.btn_patch_info).setOnClickListener {
            val patchInfo = StringBuilder()
            val tinkerContext = activity?.applicationContext
            val tinker = com.tencent.tinker.lib.tinker.Tinker.with(tinkerContext)
            // When a patch is loaded, TINKER_ID and patchMessage come from the load result and ROM
            // space is added. Otherwise TINKER_ID is read from the manifest.
            if (tinker.isTinkerLoaded) {
                patchInfo.append(String.format("[patch is loaded] \n"))
                // Both branches print the same fixed base id value.
                patchInfo.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", 37.toString()))
                patchInfo.append(
                    String.format(
                        "[TINKER_ID] %s \n",
                        tinker.tinkerLoadResultIfPresent.getPackageConfigByName("TINKER_ID")
                    )
                )
                patchInfo.append(
                    String.format(
                        "[packageConfig patchMessage] %s \n",
                        tinker.tinkerLoadResultIfPresent.getPackageConfigByName("patchMessage")
                    )
                )
                patchInfo.append(String.format("[TINKER_ID Rom Space] %d k \n", tinker.tinkerRomSpace))
            } else {
                patchInfo.append(String.format("[patch is not loaded] \n"))
                patchInfo.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", 37.toString()))
                patchInfo.append(
                    String.format(
                        "[TINKER_ID] %s \n",
                        ShareTinkerInternals.getManifestTinkerID(activity?.applicationContext)
                    )
                )
            }
            showInfo(patchInfo)
        }

        rootView.findViewById<Button>(R.id.btn_patch).setOnClickListener {
            // The patch must sit at patch_signed in the external storage root. Tinker reports the
            // outcome, not this dialog.
            val filePath = Environment.getExternalStorageDirectory().absolutePath +
                "/patch_signed";
            //接收补丁
            TinkerInstaller.onReceiveUpgradePatch(
                activity, filePath
            )
        }

        // 代理地址
        rootView.findViewById<Button>(R.id.btn_proxy).setOnClickListener {
            // A missing or empty field stores an empty string. Any other text is stored as typed,
            // without trimming.
            val proxy = rootView.findViewById<TextInputEditText>(R.id.et_proxy)?.text?.toString()
            if (proxy.isNullOrEmpty()) {
                PreferenceHelper.setString("http_proxy_config", "")
                Toast.makeText(activity, "设置成功，请重启APP进程，谢谢！", Toast.LENGTH_LONG).show()
            } else {
                PreferenceHelper.setString("http_proxy_config", proxy)
                Toast.makeText(activity, "设置成功，请重启APP进程，谢谢！", Toast.LENGTH_LONG).show()
            }
        }

        // The field is prefilled with the stored proxy, so reopening the dialog shows the current
        // value.
        rootView.findViewById<TextInputEditText>(R.id.et_proxy)
            .setText(PreferenceHelper.getString("http_proxy_config", ""))

        rootView.findViewById<Button>(R.id.btn_print).setOnClickListener {
            // This requires the fragment to still be attached.
            HttpUrlProviderManager.startUrlPrint(activity!!)
        }

        // APP信息
        rootView.findViewById<Button>(R.id.btn_jump).setOnClickListener {
            val autoJumpInfo = StringBuilder()
            // Both revision lines are fixed literals.
            autoJumpInfo.append(String.format("[build_rev] %s \n", "3227443b1457ef324d8899657662bd0d6abd2053"))
            autoJumpInfo.append(String.format("[library_build_rev] %s \n", "76d7f19e8349774a10409fbafb6938afa62ac14b"))
            autoJumpInfo.append(String.format("[ver      ] %s \n", AppUtils.getAppVersionName()))
            // Locale.CHINA fixes how the version code number is formatted.
            autoJumpInfo.append(String.format(Locale.CHINA, "[c.ver    ] %d \n", AppUtils.getAppVersionCode()))
            autoJumpInfo.append(
                String.format(
                    Locale.CHINA,
                    "[eabi     ] %s \n",
                    Build.SUPPORTED_ABIS.joinToString(",", "[", "]")
                )
            )
            showInfo(autoJumpInfo)
        }
    }

    // 显示信息
    private fun showInfo(sb: StringBuilder) {
        // Despite its name, this is a plain TextView. Monospace text keeps the bracketed labels
        // aligned.
        val scrollView = TextView(context)
        scrollView.text = sb
        scrollView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        scrollView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        scrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        scrollView.setTextColor(Color.BLACK)
        scrollView.typeface = Typeface.MONOSPACE
        // Padding is given in raw pixels, not dp.
        scrollView.setPadding(16, 16, 16, 16)
        val builder = AlertDialog.Builder(context)
        // The info dialog can be dismissed by back or by an outside tap, unlike the settings
        // dialog.
        builder.setCancelable(true)
        builder.setView(scrollView)
        val dlg = builder.create()
        dlg.show()
    }

    private fun showPassWordLayout(show: Boolean) {
        // The overlay, the input and the confirm button are always toggled together.
        rootView.findViewById<View>(R.id.pass_bg).visible(show)
        rootView.findViewById<EditText>(R.id.et_pass).visible(show)
        rootView.findViewById<Button>(R.id.btn_confirm).visible(show)
    }
}
