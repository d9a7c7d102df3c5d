package com.kt.lib_net;

public final class R {
    private R() {}
}
