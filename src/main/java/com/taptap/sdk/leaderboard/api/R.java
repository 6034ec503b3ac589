package com.taptap.sdk.leaderboard.api;

public final class R {
  private R() {
  }
}
