/*
 * Keeps two composable lambdas that draw nothing, each created once with its own key when the
 * object is first used. Both follow the same shape: they skip the group when allowed and otherwise
 * emit only trace events.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsBonusReadMakeMoneyItemKt {
    // Empty composable content
    internal val lambda_1 = composableLambdaInstance(689628312, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // This branch is taken when the masked change bits equal 2 and the composer is
            // skipping, and nothing else in the lambda runs.
            composer.skipToGroupEnd()
        } else {
            // Nothing is drawn, so tracing is the only work, and each trace call is guarded
            // separately.
            if (isTraceInProgress()) {
                traceEventStart(689628312, changed, -1,
                        "com.kt.novel.ui.main.bonus.ComposableSingletons\$BonusReadMakeMoneyItemKt.lambda-1.<anonymous> (BonusReadMakeMoneyItem.kt:183)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    // Empty composable content
    internal val lambda_2 = composableLambdaInstance(1589281793, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // The skip rule is the same as in lambda_1; the two lambdas differ only in their key
            // and trace label.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1589281793, changed, -1,
                        "com.kt.novel.ui.main.bonus.ComposableSingletons\$BonusReadMakeMoneyItemKt.lambda-2.<anonymous> (BonusReadMakeMoneyItem.kt:189)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
