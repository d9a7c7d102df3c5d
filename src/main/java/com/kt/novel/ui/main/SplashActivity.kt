/*
 * Shows the launch screen, waits for the app's init data and the user's privacy agreement, then
 * moves to the next screen. On first composition it asks LoginViewModel for init data with the
 * installed version name. Each value from initLiveData stores the two agreement texts and the
 * result in state, then runs checkUpgrade if the agreement flag is already saved. The privacy
 * dialog saves that flag and runs checkUpgrade if a value has already arrived, so the check starts
 * at whichever of the two comes last. checkUpgrade either raises the upgrade dialog or calls
 * jumpToMain, which opens the young-mode or main screen and finishes this one.
 */
package com.kt.novel.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.utils.AppManager
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_net.model.login.InitDataResult
import com.kt.lib_net.model.login.VersionData
import com.kt.novel.R
import com.kt.novel.ui.login.LoginViewModel
import com.kt.novel.ui.login.dialog.AppUpgradeDialog
import com.kt.novel.ui.login.dialog.PrivacyPolicyDialog
import com.kt.novel.ui.young.YoungModeActivity
import com.kt.novel.widget.LifecycleEffect
import kotlinx.coroutines.Job

class SplashActivity  : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // DisposableEffect(Unit) runs once on entering composition. The detectDarkMode lambda
            // returns false, so both bars always use their light-mode style whatever the system
            // theme is.
            DisposableEffect(Unit) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                    ) { false },
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim,
                    ) { false },
                )
                // Nothing needs undoing when the effect leaves composition.
                onDispose {}
            }


            SplashPage(this@SplashActivity)
        }
    }

    @Composable
    fun SplashPage(activity: SplashActivity){
        // Composes the upgrade dialog while true. Only checkUpgrade sets it, and the dialog's
        // callback clears it.
        var isShowUpgradeDialog = remember {
            mutableStateOf(false)
        }
        var isShowPrivacyDialog = remember {
            mutableStateOf(false)
        }
        // This plain local starts as null on every recomposition. It is only passed on to
        // jumpToMain, which cancels it when it is not null.
        var job: Job? = null
        // viewModel() ties the model to the activity, so recompositions and configuration changes
        // reuse the same instance and its pending request.
        val model: LoginViewModel = viewModel()
        val context = LocalContext.current
        // Asked once: each answer runs the upgrade check, which goes on to the next screen.
        remember { model.getInitData(AppManager.getAppVersionName(context)) }
        // Keeps the last non-null init result. If the request yields null, this stays null and
        // checkUpgrade finds no versionData.
        var initDataResult = remember {
            mutableStateOf<InitDataResult?>(null)
        }

        LifecycleEffect({
            // Values arrive only while the activity is at least started, because it is the
            // LiveData lifecycle owner.
            model.initLiveData.observe(activity){
                if (it != null){
                    // Keeps both agreement texts in MMKV, so they outlast this screen.
                    MMKVUtils.getInstance().save("privacy_policy", it.yszc)
                    MMKVUtils.getInstance().save("user_agreement",it.yhxy)
                    initDataResult.value = it

                }
                // The upgrade check waits for this answer, or its failure, once the user has agreed.
                if (MMKVUtils.getInstance().readBoolean("is_agree_policy")) checkUpgrade(context,initDataResult,isShowUpgradeDialog,job,activity)
            }
        })

        // The key never changes, so this runs only on the first composition.
        LaunchedEffect(key1 = null) {
            // Until the user has agreed once, only the privacy dialog is shown; the agreement is
            // saved below, so later launches go to the upgrade check when the init data comes.
            if (!MMKVUtils.getInstance().readBoolean("is_agree_policy")) {
                // 显示隐私政策弹窗
                isShowPrivacyDialog.value = true
            }

        }


        BasicScaffold(topBar = {}) {
            // 背景图
            Image(painter = painterResource(id = R.drawable.bg_launcher),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds)

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

            }

            // 隐私协议弹窗
            PrivacyPolicyDialog(isShowPrivacyDialog.value){
                // dialog的回调结果
                isShowPrivacyDialog.value = false
                // A true result means the user agreed.
                if (it){
                    MMKVUtils.getInstance().save("is_agree_policy",true)

                    // isInitialized is true once the LiveData has had any value. If the answer has
                    // not come yet, the observer runs the check when it does, now that the flag is
                    // saved.
                    if (model.initLiveData.isInitialized) checkUpgrade(context,initDataResult,isShowUpgradeDialog,job,activity)

                } else {
                    // 点击不同意退出应用
                    activity.finish()
                }
            }

            // 显示升级的dialog
            if (isShowUpgradeDialog.value) {
                // The flag is only set by checkUpgrade after it has read versionData, which the !!
                // here relies on.
                AppUpgradeDialog(
                    activity = activity,
                    isShow = isShowUpgradeDialog.value,
                    versionData = initDataResult.value?.versionData!!,
                    callback = {
                        isShowUpgradeDialog.value = false
                        jumpToMain(job,activity)
                    }
                )
            }

        }
    }

    /**
     * Shows the upgrade dialog when a different version is offered, otherwise leaves for the next
     * screen. It runs once the init data has come; if that request failed, versionData is null and
     * this goes straight to jumpToMain.
     */
    private fun checkUpgrade(context: Context, initDataResult: MutableState<InitDataResult?>,
                             isShowUpgradeDialog: MutableState<Boolean>, job: Job?, activity: SplashActivity){
        var isUpgrade = false
        // 比对版本
        initDataResult.value?.versionData?.let { versionData ->
            if (versionData.new_version != null) {
                // This compares plain strings, not version order. Installed "1.0.3" with offered
                // "1.0.4" sets isUpgrade. An equal or null new_version leaves it false.
                if (AppManager.getAppVersionName(context) != versionData.new_version) {
                    isUpgrade = true
                }
            }
        }
        if (isUpgrade) {
            // Navigation waits for the dialog's callback in this case.
            isShowUpgradeDialog.value = true
        } else {
            jumpToMain(job,activity)
        }
    }

    private fun jumpToMain(job: Job?, activity: SplashActivity) {
        job?.cancel()

        // The saved young_mode flag chooses the destination.
        if (MMKVUtils.getInstance().readBoolean("young_mode")){
            activity.startActivity(Intent(activity, YoungModeActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        // Finishing the splash means Back from the next screen does not return here.
        activity.finish()
    }
}
