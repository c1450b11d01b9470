/*
 * Named integer constants for this module's drawable resource ids. Each id is a field of the
 * nested Ids class, so callers write AppResources.Ids.name. ForceUpdatePrompt uses two of them to
 * pick the image for its update or kill-switch prompt.
 */
package com.alnolin.legotv.base;

/**
 * Drawable resource ids of this module.
 */
public final class AppResources {
    /**
     * Groups the ids: locale-named entries, notification and alert backgrounds, a parental gate
     * border and two prompt images.
     */
    public static final class Ids {
        public static final int cs_cz = 2131165313;
        public static final int da_dk = 2131165315;
        public static final int de_de = 2131165316;
        public static final int en_gb = 2131165336;
        public static final int en_us = 2131165337;
        public static final int es_ar = 2131165338;
        public static final int es_es = 2131165339;
        public static final int fi_fi = 2131165353;
        public static final int fr_be = 2131165354;
        public static final int fr_fr = 2131165355;
        public static final int hu_hu = 2131165361;
        /**
         * This field is declared without a value and set in the static block. Because of that it
         * is not a compile-time constant, so other classes read it at runtime instead of inlining
         * the number.
         */
        public static final int ic_popup_sad_clown;
        public static final int img_force_update_prompt;
        public static final int it_it = 2131165392;
        public static final int ja_jp = 2131165393;
        public static final int ko_kr = 2131165394;
        public static final int nb_no = 2131165414;
        public static final int nl_be = 2131165416;
        public static final int nl_nl = 2131165417;
        public static final int notfound_alert_background = 2131165418;
        public static final int notification_action_background = 2131165419;
        public static final int notification_bg = 2131165420;
        public static final int notification_bg_low = 2131165421;
        public static final int notification_bg_low_normal = 2131165422;
        public static final int notification_bg_low_pressed = 2131165423;
        public static final int notification_bg_normal = 2131165424;
        public static final int notification_bg_normal_pressed = 2131165425;
        public static final int notification_icon_background = 2131165426;
        public static final int notification_template_icon_bg = 2131165427;
        public static final int notification_template_icon_low_bg = 2131165428;
        public static final int notification_tile_bg = 2131165429;
        public static final int notify_panel_notification_icon_bg = 2131165430;
        public static final int parentalgate_button_border = 2131165433;
        public static final int pl_pl = 2131165434;
        public static final int ru_ru = 2131165438;
        public static final int sv_se = 2131165441;
        public static final int zh_cn = 2131165448;

        static {
            ic_popup_sad_clown = 2131165384;
            img_force_update_prompt = 2131165391;
        }
    }
}
