/*
 * Stateless two-argument composable body that emits no UI. When tracing is active it only opens
 * and closes a trace event. A single shared INSTANCE is wrapped by
 * ComposableSingletonsCodeLoginPageKt.
 */
package com.kt.novel.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Empty composable content used by the code login page.
final class CodeLoginPageEmptyContent extends Lambda implements Function2 {
    public static final CodeLoginPageEmptyContent INSTANCE = new CodeLoginPageEmptyContent();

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
        // If the masked change flags equal 2 and the composer allows skipping, the group is
        // skipped; otherwise the empty body runs between trace markers.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the one registered in ComposableSingletonsCodeLoginPageKt,
                // linking trace events to that lambda.
                ComposerKt.traceEventStart(-1543449055, changed, -1,
                        "com.kt.novel.ui.login.ComposableSingletons$CodeLoginPageKt.lambda-1.<anonymous> (CodeLoginPage.kt:89)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    CodeLoginPageEmptyContent() {
        // Arity 2 covers the composer and change-flag parameters.
        super(2);
    }
}
