/*
 * Gathers named int constants for string resources in one nested Strings class, so code can refer
 * to each value by its name. Most fields get their value in the declaration. Four are blank finals
 * set in the static block; their values are the same kind, but the Java language treats such
 * fields differently.
 */
package com.library.zomato.calleridprovider;

public final class CalleridResources {

    /**
     * Values rise with the field names in alphabetical order, from abc_action_bar_home_description
     * at 2131820588 to zomato_callerid_authority at 2131824121.
     */
    public static final class Strings {
        /**
         * The abc_ entries run consecutively, each one more than the field above it: 2131820588
         * through 2131820614, 27 values.
         */
        public static final int abc_action_bar_home_description = 2131820588;
        public static final int abc_action_bar_up_description = 2131820589;
        public static final int abc_action_menu_overflow_description = 2131820590;
        public static final int abc_action_mode_done = 2131820591;
        public static final int abc_activity_chooser_view_see_all = 2131820592;
        public static final int abc_activitychooserview_choose_application = 2131820593;
        public static final int abc_capital_off = 2131820594;
        public static final int abc_capital_on = 2131820595;
        public static final int abc_menu_alt_shortcut_label = 2131820596;
        public static final int abc_menu_ctrl_shortcut_label = 2131820597;
        public static final int abc_menu_delete_shortcut_label = 2131820598;
        public static final int abc_menu_enter_shortcut_label = 2131820599;
        public static final int abc_menu_function_shortcut_label = 2131820600;
        public static final int abc_menu_meta_shortcut_label = 2131820601;
        public static final int abc_menu_shift_shortcut_label = 2131820602;
        public static final int abc_menu_space_shortcut_label = 2131820603;
        public static final int abc_menu_sym_shortcut_label = 2131820604;
        public static final int abc_prepend_shortcut_label = 2131820605;
        public static final int abc_search_hint = 2131820606;
        public static final int abc_searchview_description_clear = 2131820607;
        public static final int abc_searchview_description_query = 2131820608;
        public static final int abc_searchview_description_search = 2131820609;
        public static final int abc_searchview_description_submit = 2131820610;
        public static final int abc_searchview_description_voice = 2131820611;
        public static final int abc_shareactionprovider_share_with = 2131820612;
        public static final int abc_shareactionprovider_share_with_application = 2131820613;
        public static final int abc_toolbar_collapse_description = 2131820614;
        /**
         * app_name breaks the run, jumping from 2131820614 to 2131820791.
         */
        public static final int app_name = 2131820791;
        /**
         * Because its value is not given in the declaration, this is not a constant variable:
         * other classes read it at run time instead of having the number inlined, and it cannot
         * serve as a switch case label.
         */
        public static final int callerid_directory_name;
        public static final int callerid_valet_display_name;
        /**
         * The common_google_play_services_ and common_ entries are consecutive as well, 18 values
         * from 2131821078 to 2131821095.
         */
        public static final int common_google_play_services_enable_button = 2131821078;
        public static final int common_google_play_services_enable_text = 2131821079;
        public static final int common_google_play_services_enable_title = 2131821080;
        public static final int common_google_play_services_install_button = 2131821081;
        public static final int common_google_play_services_install_text = 2131821082;
        public static final int common_google_play_services_install_title = 2131821083;
        public static final int common_google_play_services_notification_channel_name = 2131821084;
        public static final int common_google_play_services_notification_ticker = 2131821085;
        public static final int common_google_play_services_unknown_issue = 2131821086;
        public static final int common_google_play_services_unsupported_text = 2131821087;
        public static final int common_google_play_services_update_button = 2131821088;
        public static final int common_google_play_services_update_text = 2131821089;
        public static final int common_google_play_services_update_title = 2131821090;
        public static final int common_google_play_services_updating_text = 2131821091;
        public static final int common_google_play_services_wear_update_text = 2131821092;
        public static final int common_open_on_phone = 2131821093;
        public static final int common_signin_button_text = 2131821094;
        public static final int common_signin_button_text_long = 2131821095;
        public static final int fcm_fallback_notification_channel_label = 2131821404;
        /**
         * Another blank final, set to 2131823147 in the static block.
         */
        public static final int phone_type_work;
        public static final int search_menu_title = 2131823600;
        public static final int status_bar_notification_info_overflow = 2131823758;
        /**
         * Last blank final; the static block assigns it 2131824121, the largest value in the
         * class.
         */
        public static final int zomato_callerid_authority;

        static {
            // Java requires each blank static final to be assigned exactly once in a static
            // initializer, so all four must be set here.
            callerid_directory_name = 2131820960;
            callerid_valet_display_name = 2131820961;
            phone_type_work = 2131823147;
            zomato_callerid_authority = 2131824121;
        }
    }
}
