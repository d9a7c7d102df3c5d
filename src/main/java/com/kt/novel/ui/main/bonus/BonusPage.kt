/*
 * Builds the scrolling bonus screen, stacking its reward sections in a column and layering three
 * dialogs over it. Each dialog's visibility lives in a remembered boolean state, and the section
 * and dialog callbacks receive those states, so changing one recomposes the page.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.kt.novel.ui.main.bonus.dialog.GetGoldDialog
import com.kt.novel.ui.main.bonus.dialog.OpenBoxDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import com.kt.lib_base.widget.BasicScaffold

/**
 * 页面
 */
@Composable
fun BonusPage() {
    // These flags survive recomposition and each starts false, so no dialog shows when the page
    // first appears.
    val isShowGetGoldDialog = remember { mutableStateOf(false) }
    val isShowOpenBoxDialog = remember { mutableStateOf(false) }
    val isShowSignSuccessDialog = remember { mutableStateOf(false) }
    // The coroutine scope is held in a reference cell and passed, with the sign-in flag, to the
    // sign item's action.
    val scope = Ref.ObjectRef<CoroutineScope>().apply { element = rememberCoroutineScope() }

    BasicScaffold(
        topBar = { }
    ) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            BonusGoldItem()
            BonusSignItem(ShowSignSuccessDialogAction(scope, isShowSignSuccessDialog))
            BonusNewPerson()
            BonusReadMakeMoneyItem(ShowOpenBoxDialogAction(isShowOpenBoxDialog))
            BonusEveryDayTask()
        }
        if (isShowSignSuccessDialog.value) SignSuccessDialogContent.INSTANCE(this)
        // This is composed on every pass but draws nothing while its flag is false. Its done
        // action receives both the box flag and the gold flag.
        OpenBoxDialog(isShowOpenBoxDialog.value, OpenBoxDoneAction(isShowOpenBoxDialog, isShowGetGoldDialog))
        GetGoldDialog(isShowGetGoldDialog.value, HideGetGoldDialogAction(isShowGetGoldDialog))
    }


}
