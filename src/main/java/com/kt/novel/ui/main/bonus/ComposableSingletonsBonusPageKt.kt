/*
 * Keeps two composable lambdas as single instances, each built once when the object is first used:
 * one draws nothing, and one shows the sign-in success dialog inside a BoxScope.
 */
package com.kt.novel.ui.main.bonus

import com.kt.novel.ui.main.bonus.dialog.SignSuccessDialog
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsBonusPageKt {
    // Empty composable content
    internal val lambda_1 = composableLambdaInstance(-98094246, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // This branch runs when the masked change bits equal 2 and the composer is skipping,
            // so the whole group is passed over.
            composer.skipToGroupEnd()
        } else {
            // The body is empty, so the only work here is a trace start and end, each behind its
            // own isTraceInProgress check.
            if (isTraceInProgress()) {
                traceEventStart(-98094246, changed, -1,
                        "com.kt.novel.ui.main.bonus.ComposableSingletons\$BonusPageKt.lambda-1.<anonymous> (BonusPage.kt:52)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * This wraps the dialog content under a fixed key, and the cast exposes it as a plain function
     * that takes the BoxScope receiver, the composer and the change bits.
     */
    internal val lambda_2 = composableLambdaInstance(32545203, false,
            SignSuccessDialogContent.INSTANCE) as (BoxScope, Composer, Int) -> Unit
}

/**
 * The page's BoxScope content: the sign-in success dialog.
 */
internal object SignSuccessDialogContent {
    val INSTANCE: @Composable BoxScope.() -> Unit = { SignSuccessDialog() }
}
