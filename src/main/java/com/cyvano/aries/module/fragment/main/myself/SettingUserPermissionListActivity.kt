/*
 * Shows one row per permission and makes each row's visibility follow whether that permission is
 * currently granted, with a link to the system app settings. Each grant check runs once inside
 * initView, so a row only reflects the grant state from when the view was set up. The link in
 * initListener leaves the user to change grants in the system page.
 */
package com.cyvano.aries.module.fragment.main.myself

import android.Manifest
import android.os.Build
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aries.common.base.BaseActivity
import com.aries.common.widget.TitleView
import com.cyvano.aries.R
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.PermissionUtils

class SettingUserPermissionListActivity : BaseActivity() {

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_user_permission_list
    }

    override fun initData() = Unit
    override fun initView() {
        findViewById<TitleView>(R.id.titleView).setTitle("系统权限管理")

        val visibleLocation = findViewById<ConstraintLayout>(R.id.cl_permission_location)
        val isGrantedLocation = PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The grant result goes straight to visible() on the row, so a row and its permission line
        // up only through the layout ids used here.
        visibleLocation.visible(isGrantedLocation)

        val visibleCallPhone = findViewById<ConstraintLayout>(R.id.cl_permission_phone)
        val isGrantedCallPhone = PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)
        visibleCallPhone.visible(isGrantedCallPhone)

        val visibleStore = findViewById<ConstraintLayout>(R.id.cl_permission_storage)
        val isGrantedStore = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        visibleStore.visible(isGrantedStore)

        val visibleRecord = findViewById<ConstraintLayout>(R.id.cl_permission_microphone)
        val isGrantedRecord = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
        visibleRecord.visible(isGrantedRecord)

        val visibleCamera = findViewById<ConstraintLayout>(R.id.cl_permission_camera)
        val isGrantedCamera = PermissionUtils.isGranted(Manifest.permission.CAMERA)
        visibleCamera.visible(isGrantedCamera)

        // The overlay check only runs on API 23 and up. On older devices the overlay row is not
        // touched and keeps whatever the layout declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val visibleDrawOverlays =
                findViewById<ConstraintLayout>(R.id.cl_permission_drawOverlay)
            val isGrantedDrawOverlays = PermissionUtils.isGrantedDrawOverlays()
            visibleDrawOverlays.visible(isGrantedDrawOverlays)
        }

    }

    override fun initListener() {
        val textView = findViewById<TextView>(R.id.tv_jump_app_setting)
        textView.setOnClickListener {

            // This only opens the app details settings page. Nothing here re-runs the checks above
            // when the user returns.
            PermissionUtils.launchAppDetailsSettings()
        }
    }


}
