/*
 * Keeps one composable lambda built around WechatLoginPageEmptyContent, so callers share a single
 * instance through lambda_1 or getLambda_1 instead of creating one per use.
 */
package com.kt.novel.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsWechatLoginPageKt {
    public static final ComposableSingletonsWechatLoginPageKt INSTANCE = new ComposableSingletonsWechatLoginPageKt();
    /**
     * Built once when the class loads, with false passed as the tracked flag.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1703291335,
            false, WechatLoginPageEmptyContent.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1() {
        return lambda_1;
    }
}
