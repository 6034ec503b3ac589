package com.taptap.sdk.profile.androidx;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int com_taptap_sdk_unfollow_dialog_background = 0x7f070138;

    public static final int com_taptap_sdk_unfollow_dialog_cancal_bg = 0x7f070139;

    public static final int com_taptap_sdk_unfollow_dialog_confirm = 0x7f07013a;

    public static final int ic_achievement = 0x7f070149;

    public static final int ic_achievement_platinum = 0x7f07014a;

    public static final int ic_arrow_dropdown = 0x7f07014b;

    public static final int ic_leaderboard_close = 0x7f07014d;

    public static final int ic_placeholder_avatar = 0x7f07014e;

    public static final int ic_placeholder_user_profile_header = 0x7f07014f;

    public static final int ic_selected = 0x7f070150;

    private drawable() {
    }
  }

  public static final class id {
    public static final int adapter = 0x7f090042;

    public static final int adapter_item = 0x7f090043;

    public static final int adapter_recyclerView = 0x7f090044;

    public static final int btn_cancel = 0x7f09017b;

    public static final int btn_confirm = 0x7f09017d;

    public static final int ditem_user_profile_leaderboard_dropdown_icon = 0x7f0901b0;

    public static final int item_user_profile_achievement_icon = 0x7f0901e5;

    public static final int item_user_profile_achievement_label_text = 0x7f0901e6;

    public static final int item_user_profile_achievement_value_text = 0x7f0901e7;

    public static final int item_user_profile_follow_btn = 0x7f0901e8;

    public static final int item_user_profile_game_duration_label = 0x7f0901e9;

    public static final int item_user_profile_game_duration_value = 0x7f0901ea;

    public static final int item_user_profile_header_avatar_container = 0x7f0901eb;

    public static final int item_user_profile_header_avatar_iv = 0x7f0901ec;

    public static final int item_user_profile_header_background = 0x7f0901ed;

    public static final int item_user_profile_header_title_bar = 0x7f0901ee;

    public static final int item_user_profile_header_title_tap_logo = 0x7f0901ef;

    public static final int item_user_profile_header_username = 0x7f0901f0;

    public static final int item_user_profile_leaderboard_rank_name = 0x7f0901f1;

    public static final int item_user_profile_leaderboard_rank_name_container = 0x7f0901f2;

    public static final int item_user_profile_leaderboard_rank_value = 0x7f0901f3;

    public static final int list_adapter_binding = 0x7f0904a1;

    public static final int profile_chat_container = 0x7f0904d0;

    public static final int profile_fragment_container = 0x7f0904d1;

    public static final int profile_invite_container = 0x7f0904d2;

    public static final int profile_landscape_close = 0x7f0904d3;

    public static final int profile_portrait_close = 0x7f0904d4;

    public static final int profile_unfollow_button = 0x7f0904d5;

    public static final int profile_unfollow_container = 0x7f0904d6;

    public static final int rcv = 0x7f0904ee;

    public static final int user_profile_dialog_container = 0x7f090595;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_user_profile = 0x7f0c001c;

    public static final int dialog_fragment_user_profile = 0x7f0c00a0;

    public static final int item_user_profile_achievement_landscape = 0x7f0c00a5;

    public static final int item_user_profile_achievement_portrait = 0x7f0c00a6;

    public static final int item_user_profile_follow_button_landscape = 0x7f0c00a7;

    public static final int item_user_profile_follow_button_portrait = 0x7f0c00a8;

    public static final int item_user_profile_game_duration_landscape = 0x7f0c00a9;

    public static final int item_user_profile_game_duration_portrait = 0x7f0c00aa;

    public static final int item_user_profile_header_landscape = 0x7f0c00ab;

    public static final int item_user_profile_header_portrait = 0x7f0c00ac;

    public static final int item_user_profile_leaderboard_landscape = 0x7f0c00ad;

    public static final int item_user_profile_leaderboard_portrait = 0x7f0c00ae;

    public static final int item_user_profile_relation = 0x7f0c00af;

    public static final int user_profile_unfollow_dialog = 0x7f0c018b;

    private layout() {
    }
  }

  public static final class style {
    public static final int TapSDKTheme_ActivityDialogStyle = 0x7f1000df;

    public static final int TapSDKTheme_FullScreenTheme = 0x7f1000e0;

    private style() {
    }
  }
}
