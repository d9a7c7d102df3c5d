/*
 * Stateless two-argument composable body that calls CountdownKt.MyApp, wrapped in trace markers
 * when tracing is active. Its single INSTANCE is wrapped as lambda_1 in
 * ComposableSingletonsCountdownKt.
 */
package com.kt.novel.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Composable content that shows MyApp.
final class MyAppContent extends Lambda implements Function2 {
    public static final MyAppContent INSTANCE = new MyAppContent();

    /**
     * Untyped entry point: unboxes the change flags and forwards to the typed invoke, then returns
     * Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // If the masked change flags equal 2 and the composer allows skipping, MyApp is not called
        // again and the group is skipped.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches lambda_1's key in ComposableSingletonsCountdownKt.
                ComposerKt.traceEventStart(1001868695, changed, -1,
                        "com.kt.novel.ui.login.ComposableSingletons$CountdownKt.lambda-1.<anonymous> (Countdown.kt:32)");
            }
            // Passes 0 as MyApp's change flags.
            CountdownKt.MyApp(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    MyAppContent() {
        super(2);
    }
}
