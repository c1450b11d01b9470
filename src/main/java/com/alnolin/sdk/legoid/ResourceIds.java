/*
 * Defines integer constants grouped under a nested Strings class for code that needs resource
 * identifiers by name. Two identifiers are assigned in a static initializer and the rest directly
 * in their declarations. That difference decides whether the Java compiler copies a value into the
 * classes that use it.
 */
package com.alnolin.sdk.legoid;

/**
 * Exposes resource identifiers.
 */
public final class ResourceIds {

    /**
     * Exposes string resource identifiers.
     */
    public static final class Strings {
        /**
         * A blank final set in the static block below is not a compile-time constant. Code that
         * reads it loads the field at run time, triggering class initialisation, instead of
         * receiving a copy of the value at compile time.
         */
        public static final int REDIRECT_AUTH_RESPONSE;
        public static final int REDIRECT_CUSTOM_FLOW_RESPONSE;
        /**
         * This and the following fields are initialised with constant expressions. The compiler
         * therefore copies their values into each class that uses them, and a changed value
         * reaches those classes only after they are recompiled.
         */
        public static final int abc_action_bar_home_description = 2131689479;
        public static final int abc_action_bar_up_description = 2131689480;
        public static final int abc_action_menu_overflow_description = 2131689481;
        public static final int abc_action_mode_done = 2131689482;
        public static final int abc_activity_chooser_view_see_all = 2131689483;
        public static final int abc_activitychooserview_choose_application = 2131689484;
        public static final int abc_capital_off = 2131689485;
        public static final int abc_capital_on = 2131689486;
        public static final int abc_font_family_body_1_material = 2131689487;
        public static final int abc_font_family_body_2_material = 2131689488;
        public static final int abc_font_family_button_material = 2131689489;
        public static final int abc_font_family_caption_material = 2131689490;
        public static final int abc_font_family_display_1_material = 2131689491;
        public static final int abc_font_family_display_2_material = 2131689492;
        public static final int abc_font_family_display_3_material = 2131689493;
        public static final int abc_font_family_display_4_material = 2131689494;
        public static final int abc_font_family_headline_material = 2131689495;
        public static final int abc_font_family_menu_material = 2131689496;
        public static final int abc_font_family_subhead_material = 2131689497;
        public static final int abc_font_family_title_material = 2131689498;
        public static final int abc_menu_alt_shortcut_label = 2131689499;
        public static final int abc_menu_ctrl_shortcut_label = 2131689500;
        public static final int abc_menu_delete_shortcut_label = 2131689501;
        public static final int abc_menu_enter_shortcut_label = 2131689502;
        public static final int abc_menu_function_shortcut_label = 2131689503;
        public static final int abc_menu_meta_shortcut_label = 2131689504;
        public static final int abc_menu_shift_shortcut_label = 2131689505;
        public static final int abc_menu_space_shortcut_label = 2131689506;
        public static final int abc_menu_sym_shortcut_label = 2131689507;
        public static final int abc_prepend_shortcut_label = 2131689508;
        public static final int abc_search_hint = 2131689509;
        public static final int abc_searchview_description_clear = 2131689510;
        public static final int abc_searchview_description_query = 2131689511;
        public static final int abc_searchview_description_search = 2131689512;
        public static final int abc_searchview_description_submit = 2131689513;
        public static final int abc_searchview_description_voice = 2131689514;
        public static final int abc_shareactionprovider_share_with = 2131689515;
        public static final int abc_shareactionprovider_share_with_application = 2131689516;
        public static final int abc_toolbar_collapse_description = 2131689517;
        public static final int search_menu_title = 2131689649;
        public static final int status_bar_notification_info_overflow = 2131689655;
        public static final int title_activity_kotlin = 2131689657;

        static {
            // Runs once, when Strings is first initialised, so both fields hold their values
            // before any read completes.
            REDIRECT_AUTH_RESPONSE = 2131689477;
            REDIRECT_CUSTOM_FLOW_RESPONSE = 2131689478;
        }
    }
}
