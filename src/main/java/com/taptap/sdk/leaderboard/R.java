package com.taptap.sdk.leaderboard;

public final class R {

    private R() {
    }

}
