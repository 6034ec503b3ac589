package com.taptap.sdk.leaderboard.androidx;

public final class R {

    private R() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int dialog_fragment_filter = 2131493022;
        public static final int dialog_fragment_leaderboard = 2131493023;
        public static final int item_filter_category_selected = 2131493027;
        public static final int item_filter_leaderboard_selected = 2131493028;
        public static final int leaderboard_view_empty_tips = 2131493217;
    }

    public static final class id {

        private id() {
        }

        public static final int tvCategoryName = 2131297641;
        public static final int tvOptionName = 2131297643;
        public static final int rvLeftCategories = 2131297534;
        public static final int rvRightItems = 2131297535;
        public static final int radioButton = 2131297516;
        public static final int empty_tips_content = 2131296702;
        public static final int webViewContainer = 2131297701;
        public static final int selectedIndicator = 2131297554;
        public static final int iv_empty_icon = 2131296764;
        public static final int tv_empty_description = 2131297663;
        public static final int tv_empty_title = 2131297664;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int selector_item_filter_category = 2131165852;
        public static final int selector_item_filter_leaderboard = 2131165853;
        public static final int ic_selected = 2131165520;
        public static final int ic_empty_placeholder = 2131165516;
    }

    public static final class string {

        private string() {
        }

        public static final int empty_leaderboard_description = 2131689664;
        public static final int empty_leaderboard_title = 2131689665;
    }

    public static final class style {

        private style() {
        }

        public static final int TapSDKTheme_FullScreenTheme = 2131755232;
    }

}
