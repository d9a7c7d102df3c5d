/*
 * Keeps two shared composable lambdas for the countdown screen: lambda_1 draws MyApp through
 * MyAppContent and lambda_2 wraps the empty CountdownEmptyContent. Both are built once when the
 * class loads and are read through their getters.
 */
package com.kt.novel.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsCountdownKt {
    public static final ComposableSingletonsCountdownKt INSTANCE = new ComposableSingletonsCountdownKt();
    /**
     * Key 1001868695 matches the trace key in MyAppContent.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1001868695,
            false, MyAppContent.INSTANCE);
    /**
     * Key -790363405 matches the trace key in CountdownEmptyContent; false is passed as the
     * tracked flag for both lambdas.
     */
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-790363405,
            false, CountdownEmptyContent.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2() {
        return lambda_2;
    }
}
