package com.taptap.sdk.leaderboard.unity;

public final class R {
  private R() {
  }
}
