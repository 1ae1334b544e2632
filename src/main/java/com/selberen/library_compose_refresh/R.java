package com.selberen.library_compose_refresh;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int usr_pull_down_to_refresh = 2131820874;
        public static int usr_release_to_refresh = 2131820879;
        public static int usr_refreshing = 2131820877;
        public static int usr_refresh_completed = 2131820876;
        public static int usr_last_refresh_time = 2131820871;
        public static int usr_pull_up_to_load = 2131820875;
        public static int usr_release_to_load = 2131820878;
        public static int usr_loading = 2131820873;
        public static int usr_load_completed = 2131820872;
        public static int usr_last_load_time = 2131820870;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int usr_classic_arrow = 2131165956;
        public static int usr_classic_refreshing = 2131165957;
    }
}
