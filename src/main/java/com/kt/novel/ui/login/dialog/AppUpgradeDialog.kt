/*
 * Shows an app upgrade prompt built from a VersionData and drives the download from inside the
 * dialog. Tapping the update button requests MANAGE_EXTERNAL_STORAGE through XXPermissions. Only a
 * full grant switches the dialog into progress mode and starts AppUpdateUtils on
 * versionData.download_url. AppUpdateUtils shares the remembered LiveData with the dialog, and the
 * observer copies each value into Compose state, which redraws the Slider and the percentage text.
 * The caller owns isShow, and callback fires only when enforce is 0.
 */
package com.kt.novel.ui.login.dialog

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.MutableLiveData
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.login.VersionData
import com.kt.novel.R
import com.kt.novel.permission.PermissionInterceptor
import com.kt.novel.utils.AppUpdateUtils

/**
 * The dialog renders nothing unless isShow is true. When enforce is 0, both a dismiss request and
 * the close icon call callback, so the caller should clear isShow there to close the dialog.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun AppUpgradeDialog(
    activity: ComponentActivity,
    isShow: Boolean = false,
    versionData: VersionData,
    callback: () -> Unit,
) {
    // Returning before the remember calls drops all remembered state while hidden, so a reopened
    // dialog starts again at 0 progress with the button showing.
    if (!isShow) return

    // Holds the percentage fed by the LiveData observer, and both the Slider and the text below
    // read it.
    val progress = remember {
        mutableStateOf(0f)
    }
    // Set to true only after a full permission grant, and nothing here sets it back. It swaps the
    // update button for the progress views.
    var isProgressShown by remember {
        mutableStateOf(false)
    }
    // The remembered instance is both the DisposableEffect key and the object handed to
    // AppUpdateUtils, so progress reaches the observer below.
    val liveData = remember { MutableLiveData<Float>() }
    // The activity is the lifecycle owner, so progress values only reach the UI while the activity
    // is at least started. Values are percentages on the 0 to 100 scale used by the Slider below.
    // Observed once while the dialog is shown, and no longer once it is hidden.
    DisposableEffect(liveData) {
        liveData.observe(activity) {
            Log.e("======upgrade=","progress===livedata==="+it)
            // Null values are skipped and leave the last progress unchanged.
            it?.let {
                progress.value = it
                if (it ==100f){
                }
            }
        }
        // removeObservers clears every observer this activity registered on this LiveData.
        onDispose { liveData.removeObservers(activity) }
    }

    // A back press or outside tap closes nothing for a forced upgrade (enforce not 0), which keeps
    // the user on this dialog.
    Dialog(onDismissRequest = {
        if (versionData.enforce == 0) callback()
    }) {
        // Layers overlap in this fixed 248 by 340 dp box. The coloured header runs from 8 to 143
        // dp and the content column starts at 108 dp, so the two overlap by 35 dp. The column's 43
        // dp bottom padding leaves a strip for the close icon.
        Box(
            modifier = Modifier
                .width(248.dp)
                .height(340.dp)
        ) {
            // 弹窗背景
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(135.dp)
                    .background(
                        colorResource(R.color.theme),
                        RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    )
            )

            // 顶部图片
            Image(
                painter = painterResource(R.drawable.ic_upgrade_rocket),
                contentDescription = "",
                modifier = Modifier
                    .width(248.dp)
                    .height(135.dp),
            )

            // 更新内容
            Column(
                modifier = Modifier
                    .padding(top = 108.dp, bottom = 43.dp)
                    .fillMaxWidth()
                    .background(
                        Color.White,
                        RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VSpacer(15.dp)
                Text(
                    text = "1.修复了已知问题 \n2.优化了部分功能",
                    color = colorResource(R.color.black_333),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(horizontal = 22.dp)
                )

                Spacer(modifier = Modifier.weight(1f, false))

                // The 0 to 100 range matches the percentages posted to the LiveData.
                if (isProgressShown) Slider(
                    value = progress.value,
                    onValueChange = { progress.value = it },
                    valueRange = 0f..100f,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    colors = SliderDefaults.colors(
                        thumbColor = colorResource(R.color.theme),
                        activeTrackColor = colorResource(R.color.theme),
                        inactiveTrackColor = colorResource(R.color.black_f5),
                    )
                )

                // The raw Float is interpolated, so a value of 37.5f shows as "已更新37.5 %".
                if (isProgressShown) Text(
                    text = "已更新${progress.value} %",
                    color = colorResource(R.color.black_666),
                    fontSize = 12.sp,
                )

                // The button is hidden once the download starts, so it cannot be tapped again
                // while progress is showing.
                if (!isProgressShown) Row(
                    modifier = Modifier
                        .width(135.dp)
                        .height(36.dp)
                        .background(
                            colorResource(R.color.theme),
                            RoundedCornerShape(24.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "立即更新",
                        color = colorResource(R.color.white),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.clickableWithoutIndication {

                            // The permission request runs on every tap until a grant switches the
                            // dialog into progress mode.
                            XXPermissions.with(activity)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .interceptor(PermissionInterceptor())
                                .request(object : OnPermissionCallback {

                                    override fun onGranted(
                                        permissions: MutableList<String>,
                                        all: Boolean
                                    ) {
                                        // When not all requested permissions are granted, a toast
                                        // is shown and the download does not start, so the button
                                        // stays visible.
                                        if (!all) {
                                            ToastUtil.toast("获取部分权限成功，但部分权限未正常授予")
                                            return
                                        }
                                        // Setting this first means the Slider is composed before
                                        // AppUpdateUtils posts any progress.
                                        isProgressShown = true
                                        // A new AppUpdateUtils is created for each full grant and
                                        // receives the shared LiveData that carries progress back
                                        // to this dialog.
                                        AppUpdateUtils(
                                            activity,
                                            liveData
                                        ).downFile(versionData.download_url)
                                    }

                                    override fun onDenied(
                                        permissions: MutableList<String>,
                                        never: Boolean,
                                    ) {
                                        // On a permanent denial, the app's system permission
                                        // settings open for the denied permissions. The user must
                                        // come back and tap the button again.
                                        if (never) {
                                            ToastUtil.toast("被永久拒绝授权，请手动授予录音和日历权限")
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                permissions
                                            )
                                        } else {
                                            // On a temporary denial only a toast is shown, and the
                                            // button stays available for a retry.
                                            ToastUtil.toast("获取读写权限失败")
                                        }
                                    }
                                })


                        })
                }

                // Spacer that keeps the last content row away from the column's rounded bottom
                // edge.
                VSpacer(23.dp)
            }

            //非强制升级才显示
            if (versionData.enforce == 0) {
                // The close icon is centred in the bottom strip of the box and calls the same
                // callback as a dismiss request.
                Image(
                    painter = painterResource(R.drawable.ic_upgrade_close_white),
                    contentDescription = "",
                    modifier = Modifier
                        .clickableWithoutIndication { callback() }
                        .align(Alignment.BottomCenter)
                )
            }
        }

    }

}
