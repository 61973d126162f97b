package it.dg.faro2;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ubisivefaroliveness_button_rounded = 2131231830;
        public static final int ubisivefaroliveness_icon_close = 2131231831;
        public static final int ubisivefaroliveness_icon_failure;
        public static final int ubisivefaroliveness_icon_success;

        static {
            ubisivefaroliveness_icon_failure = 2131231832;
            ubisivefaroliveness_icon_success = 2131231833;
        }

        private drawable() {
        }
    }

    public static final class font {
        public static final int opensans_bold;
        public static final int opensans_regular;
        public static final int opensans_semibold;

        static {
            opensans_bold = 2131296263;
            opensans_regular = 2131296265;
            opensans_semibold = 2131296266;
        }

        private font() {
        }
    }

    public static final class id {
        public static final int button_close;
        public static final int button_retry;
        public static final int compose_view;
        public static final int image_status;
        public static final int loading_indicator;
        public static final int text_result;
        public static final int ubisivefaroliveness_button_rounded_background_shape;

        static {
            button_close = 2131362516;
            button_retry = 2131362521;
            compose_view = 2131362607;
            image_status = 2131363312;
            loading_indicator = 2131363500;
            text_result = 2131364045;
            ubisivefaroliveness_button_rounded_background_shape = 2131364118;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_faro_liveness;

        static {
            fragment_faro_liveness = 2131558598;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int amplify_ui_liveness_camera_permission_button_description = 2132017322;
        public static final int amplify_ui_liveness_camera_permission_button_header = 2132017323;
        public static final int amplify_ui_liveness_camera_permission_button_title = 2132017324;
        public static final int amplify_ui_liveness_camera_permission_page_title = 2132017325;
        public static final int amplify_ui_liveness_camera_setting_alert_message = 2132017326;
        public static final int amplify_ui_liveness_camera_setting_alert_not_now_button_text = 2132017327;
        public static final int amplify_ui_liveness_camera_setting_alert_title = 2132017328;
        public static final int amplify_ui_liveness_camera_setting_alert_update_setting_button_text = 2132017329;
        public static final int amplify_ui_liveness_center_your_face_text = 2132017330;
        public static final int amplify_ui_liveness_challenge_a11y_cancel_content_description = 2132017331;
        public static final int amplify_ui_liveness_challenge_cancel_a11y = 2132017332;
        public static final int amplify_ui_liveness_challenge_connecting = 2132017333;

        public static final int amplify_ui_liveness_challenge_instruction_hold_face_during_countdown = 2132017334;
        public static final int amplify_ui_liveness_challenge_instruction_hold_face_during_freshness = 2132017335;
        public static final int amplify_ui_liveness_challenge_instruction_hold_still = 2132017336;
        public static final int amplify_ui_liveness_challenge_instruction_move_face = 2132017337;
        public static final int amplify_ui_liveness_challenge_instruction_move_face_back = 2132017338;
        public static final int amplify_ui_liveness_challenge_instruction_move_face_closer = 2132017339;
        public static final int amplify_ui_liveness_challenge_instruction_move_face_further = 2132017340;
        public static final int amplify_ui_liveness_challenge_instruction_move_face_in_front_of_camera = 2132017341;
        public static final int amplify_ui_liveness_challenge_instruction_multiple_faces_detected = 2132017342;

        public static final int amplify_ui_liveness_challenge_recording_indicator_label = 2132017343;
        public static final int amplify_ui_liveness_challenge_verifying = 2132017344;
        public static final int amplify_ui_liveness_close_button_a11y = 2132017345;
        public static final int amplify_ui_liveness_face_not_prepared_reason_face_too_close = 2132017346;
        public static final int amplify_ui_liveness_face_not_prepared_reason_move_face_left = 2132017347;

        public static final int amplify_ui_liveness_face_not_prepared_reason_move_face_right = 2132017348;
        public static final int amplify_ui_liveness_face_not_prepared_reason_move_to_brighter_area = 2132017349;
        public static final int amplify_ui_liveness_face_not_prepared_reason_move_to_dimmer_area = 2132017350;
        public static final int amplify_ui_liveness_face_not_prepared_reason_multiple_faces = 2132017351;
        public static final int amplify_ui_liveness_face_not_prepared_reason_not_in_oval = 2132017352;

        public static final int amplify_ui_liveness_get_ready_a11y_photosensitivity_icon_content_description = 2132017353;
        public static final int amplify_ui_liveness_get_ready_begin_check = 2132017354;
        public static final int amplify_ui_liveness_get_ready_center_face_label = 2132017355;
        public static final int amplify_ui_liveness_get_ready_page_title = 2132017356;
        public static final int amplify_ui_liveness_get_ready_photosensitivity_description = 2132017357;
        public static final int amplify_ui_liveness_get_ready_photosensitivity_dialog_description = 2132017358;
        public static final int amplify_ui_liveness_get_ready_photosensitivity_dialog_dismiss = 2132017359;
        public static final int amplify_ui_liveness_get_ready_photosensitivity_dialog_title = 2132017360;
        public static final int amplify_ui_liveness_get_ready_photosensitivity_icon_a11y = 2132017361;
        public static final int amplify_ui_liveness_get_ready_photosensitivity_title = 2132017362;

        public static final int liveness_camera_missing;
        public static final int liveness_validation_error;
        public static final int liveness_validation_error_unrecoverable;
        public static final int liveness_validation_in_progress;
        public static final int liveness_validation_ok;
        public static final int liveness_validation_retry = 2132018305;

        static {
            liveness_camera_missing = 2132018300;
            liveness_validation_error = 2132018301;
            liveness_validation_error_unrecoverable = 2132018302;
            liveness_validation_in_progress = 2132018303;
            liveness_validation_ok = 2132018304;
        }

        private string() {
        }
    }
}
