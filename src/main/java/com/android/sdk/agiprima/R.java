package com.android.sdk.agiprima;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int bottom_down = 2130771982;
        public static final int bottom_up = 2130771983;
        public static final int exit_left_to_right = 2130772002;
        public static final int exit_right_to_left = 2130772003;
        public static final int launch_activity_enter = 2130772005;
        public static final int launch_activity_exit = 2130772006;
        public static final int nothing = 2130772030;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099689;
        public static final int colorAccent = 2131099718;
        public static final int gray_10 = 2131099828;
        public static final int gray_100 = 2131099829;
        public static final int gray_30 = 2131099830;
        public static final int gray_5 = 2131099831;
        public static final int gray_50 = 2131099832;
        public static final int gray_60 = 2131099833;
        public static final int gray_70 = 2131099834;
        public static final int gray_80 = 2131099835;
        public static final int gray_85 = 2131099836;
        public static final int gray_90 = 2131099837;
        public static final int purple_200 = 2131100555;
        public static final int purple_500 = 2131100556;
        public static final int purple_700 = 2131100557;
        public static final int teal_200 = 2131100578;
        public static final int teal_700 = 2131100579;
        public static final int white = 2131100588;
        public static final int white_smoke = 2131100590;
        public static final int yellow = 2131100591;

        private color() {
        }
    }

    public static final class dimen {
        public static final int intrinsic_padding = 2131165377;
        public static final int intrinsic_padding_large = 2131165378;
        public static final int intrinsic_padding_large_x1 = 2131165379;
        public static final int intrinsic_padding_medium = 2131165380;
        public static final int intrinsic_padding_small = 2131165381;
        public static final int refresh_layout_end_offset = 2131166143;
        public static final int refresh_layout_start_offset = 2131166144;
        public static final int text_size_14 = 2131166151;
        public static final int text_size_16 = 2131166152;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int agiselect_placeholder = 2131230842;
        public static final int app_icon = 2131230846;
        public static final int article_thumb = 2131230847;
        public static final int bottom_line = 2131230903;
        public static final int bottom_nav_bg_selector = 2131230904;
        public static final int button_selector = 2131230921;
        public static final int button_selector_simple = 2131230922;
        public static final int dotted_line = 2131231005;
        public static final int filter_search_selector = 2131231032;
        public static final int ic_add = 2131231119;
        public static final int ic_agi_select_selector = 2131231120;
        public static final int ic_arrow_back = 2131231132;
        public static final int ic_arrow_down = 2131231135;
        public static final int ic_arrowup = 2131231142;
        public static final int ic_bookmark = 2131231154;
        public static final int ic_bookmark_fill = 2131231155;
        public static final int ic_bookmark_fill_small = 2131231156;
        public static final int ic_check = 2131231177;
        public static final int ic_checkbox = 2131231179;
        public static final int ic_circle_add = 2131231183;
        public static final int ic_close = 2131231191;
        public static final int ic_close_small = 2131231195;
        public static final int ic_close_white = 2131231196;
        public static final int ic_drag = 2131231211;
        public static final int ic_filter_search = 2131231224;
        public static final int ic_filter_search_enabled = 2131231225;
        public static final int ic_filtersearch = 2131231226;
        public static final int ic_home = 2131231234;
        public static final int ic_menu_agi_select = 2131231258;
        public static final int ic_menu_agi_select_selected = 2131231259;
        public static final int ic_menu_back = 2131231260;
        public static final int ic_menu_my_agi = 2131231267;
        public static final int ic_menu_my_agi_selected = 2131231268;
        public static final int ic_menu_news = 2131231269;
        public static final int ic_menu_profile = 2131231270;
        public static final int ic_menu_profile_selected = 2131231271;
        public static final int ic_my_agi_selector = 2131231282;
        public static final int ic_negative = 2131231286;
        public static final int ic_news_selected = 2131231287;
        public static final int ic_news_selector = 2131231288;
        public static final int ic_next = 2131231289;
        public static final int ic_play = 2131231298;
        public static final int ic_plus = 2131231299;
        public static final int ic_profile_selector = 2131231304;
        public static final int ic_remove = 2131231314;
        public static final int ic_search = 2131231317;
        public static final int ic_share = 2131231340;
        public static final int ic_sound = 2131231347;
        public static final int ic_spinner_agi = 2131231348;
        public static final int ic_stop = 2131231350;
        public static final int light_rounded_bg = 2131231469;
        public static final int loader = 2131231471;
        public static final int logo = 2131231472;
        public static final int my_agi_bg = 2131231666;
        public static final int news_counter_bg = 2131231669;
        public static final int pager_default_line = 2131231684;
        public static final int pager_overlay = 2131231685;
        public static final int pager_selected_line = 2131231686;
        public static final int progress_bg = 2131231696;
        public static final int progress_circle = 2131231697;
        public static final int round_icon = 2131231752;
        public static final int search_input_bg = 2131231765;
        public static final int section_bg_selector = 2131231766;
        public static final int sections_top_layer = 2131231767;
        public static final int seekbar_background = 2131231768;
        public static final int seekbar_progress = 2131231769;
        public static final int seekbar_style = 2131231770;
        public static final int seekbar_thumb = 2131231771;
        public static final int slider_one = 2131231778;
        public static final int slider_three = 2131231779;
        public static final int slider_two = 2131231780;
        public static final int splash_bg = 2131231782;
        public static final int switch_thumb = 2131231799;
        public static final int switch_track = 2131231800;
        public static final int tabs_selector = 2131231801;
        public static final int thumbnail = 2131231807;
        public static final int toast_round_bg = 2131231808;
        public static final int top_radius_bg = 2131231814;
        public static final int top_shadow = 2131231816;
        public static final int widget_bg_dark = 2131231846;
        public static final int widget_bg_light = 2131231847;
        public static final int widget_divider_light = 2131231848;
        public static final int widget_header_bg = 2131231849;
        public static final int widget_time_bg = 2131231850;
        public static final int wizard = 2131231851;

        private drawable() {
        }
    }

    public static final class font {
        public static final int open_sans_bold = 2131296259;
        public static final int open_sans_light = 2131296260;
        public static final int open_sans_regular = 2131296261;
        public static final int open_sans_semibold = 2131296262;

        private font() {
        }
    }

    public static final class ResourceIds {
        public static final int actionClose = 2131361857;
        public static final int actionFavourite = 2131361860;
        public static final int actionFilter = 2131361861;
        public static final int actionPlay = 2131361862;
        public static final int actionSearch = 2131361863;
        public static final int actionShare = 2131361864;
        public static final int agi_select = 2131362418;
        public static final int articlesListView = 2131362439;
        public static final int bottom_nav = 2131362479;
        public static final int bottom_text = 2131362482;
        public static final int bottom_view = 2131362483;
        public static final int btn_add = 2131362502;
        public static final int btn_agiSelection = 2131362503;
        public static final int btn_clear = 2131362505;
        public static final int btn_clear_data = 2131362506;
        public static final int btn_customize = 2131362507;
        public static final int btn_favorite = 2131362508;
        public static final int btn_remove = 2131362509;
        public static final int btn_show = 2131362510;
        public static final int btn_sur = 2131362511;
        public static final int cardView = 2131362535;
        public static final int checkbox = 2131362558;
        public static final int clear_data_view = 2131362565;
        public static final int container = 2131362642;
        public static final int dateView = 2131362676;
        public static final int description_view = 2131362700;
        public static final int divider_one = 2131362805;
        public static final int divider_ten = 2131362806;
        public static final int dotted_line = 2131362829;
        public static final int dotted_line_bottom = 2131362830;
        public static final int emptyArticlesListView = 2131362870;
        public static final int emptySurListView = 2131362871;
        public static final int emptyView = 2131362872;
        public static final int factsListView = 2131362901;
        public static final int filterList = 2131362922;
        public static final int filter_item_container = 2131362923;
        public static final int filters_label = 2131362925;
        public static final int followedList = 2131362942;
        public static final int followed_label = 2131362943;
        public static final int imageView = 2131363309;
        public static final int inputSearch = 2131363332;
        public static final int inputSearchLayout = 2131363333;
        public static final int input_title = 2131363334;
        public static final int label_facts = 2131363362;
        public static final int label_general = 2131363363;
        public static final int label_news = 2131363364;
        public static final int label_notification_toggle = 2131363365;
        public static final int label_view = 2131363366;
        public static final int listView = 2131363433;
        public static final int loadingView = 2131363499;
        public static final int main_container = 2131363509;
        public static final int materialTextView8 = 2131363522;
        public static final int materialTextView9 = 2131363523;
        public static final int my_agi = 2131363600;
        public static final int nestedScrollView = 2131363614;
        public static final int news = 2131363619;
        public static final int newsCounterView = 2131363620;
        public static final int news_item = 2131363621;
        public static final int notification_switch = 2131363636;
        public static final int parent = 2131363667;
        public static final int parent_view = 2131363671;
        public static final int profile = 2131363738;
        public static final int progressBar = 2131363739;
        public static final int progressshape = 2131363743;
        public static final int recyclerView = 2131363761;
        public static final int sectionsView = 2131363844;
        public static final int selectedView = 2131363849;
        public static final int shapeItem = 2131363897;
        public static final int surListView = 2131363997;
        public static final int swipe_container = 2131364001;
        public static final int tabLayout = 2131364002;
        public static final int tagsView = 2131364019;
        public static final int textView = 2131364037;
        public static final int titleView = 2131364061;
        public static final int title_view = 2131364064;
        public static final int top_bar = 2131364070;
        public static final int typesListView = 2131364094;
        public static final int updatedAt = 2131364125;
        public static final int view = 2131364139;
        public static final int viewPager = 2131364140;
        public static final int view_bottom = 2131364141;
        public static final int webView = 2131364153;

        private ResourceIds() {
        }
    }

    public static final class id {
        public static final int actionClose = ResourceIds.actionClose;
        public static final int actionFavourite = ResourceIds.actionFavourite;
        public static final int actionFilter = ResourceIds.actionFilter;
        public static final int actionPlay = ResourceIds.actionPlay;
        public static final int actionSearch = ResourceIds.actionSearch;
        public static final int actionShare = ResourceIds.actionShare;
        public static final int agi_select = ResourceIds.agi_select;
        public static final int articlesListView = ResourceIds.articlesListView;
        public static final int bottom_nav = ResourceIds.bottom_nav;
        public static final int bottom_text = ResourceIds.bottom_text;
        public static final int bottom_view = ResourceIds.bottom_view;
        public static final int btn_add = ResourceIds.btn_add;
        public static final int btn_agiSelection = ResourceIds.btn_agiSelection;
        public static final int btn_clear = ResourceIds.btn_clear;
        public static final int btn_clear_data = ResourceIds.btn_clear_data;
        public static final int btn_customize = ResourceIds.btn_customize;
        public static final int btn_favorite = ResourceIds.btn_favorite;
        public static final int btn_remove = ResourceIds.btn_remove;
        public static final int btn_show = ResourceIds.btn_show;
        public static final int btn_sur = ResourceIds.btn_sur;
        public static final int cardView = ResourceIds.cardView;
        public static final int checkbox = ResourceIds.checkbox;
        public static final int clear_data_view = ResourceIds.clear_data_view;
        public static final int container = ResourceIds.container;
        public static final int dateView = ResourceIds.dateView;
        public static final int description_view = ResourceIds.description_view;
        public static final int divider_one = ResourceIds.divider_one;
        public static final int divider_ten = ResourceIds.divider_ten;
        public static final int dotted_line = ResourceIds.dotted_line;
        public static final int dotted_line_bottom = ResourceIds.dotted_line_bottom;
        public static final int emptyArticlesListView = ResourceIds.emptyArticlesListView;
        public static final int emptySurListView = ResourceIds.emptySurListView;
        public static final int emptyView = ResourceIds.emptyView;
        public static final int factsListView = ResourceIds.factsListView;
        public static final int filterList = ResourceIds.filterList;
        public static final int filter_item_container = ResourceIds.filter_item_container;
        public static final int filters_label = ResourceIds.filters_label;
        public static final int followedList = ResourceIds.followedList;
        public static final int followed_label = ResourceIds.followed_label;
        public static final int imageView = ResourceIds.imageView;
        public static final int inputSearch = ResourceIds.inputSearch;
        public static final int inputSearchLayout = ResourceIds.inputSearchLayout;
        public static final int input_title = ResourceIds.input_title;
        public static final int label_facts = ResourceIds.label_facts;
        public static final int label_general = ResourceIds.label_general;
        public static final int label_news = ResourceIds.label_news;
        public static final int label_notification_toggle = ResourceIds.label_notification_toggle;
        public static final int label_view = ResourceIds.label_view;
        public static final int listView = ResourceIds.listView;
        public static final int loadingView = ResourceIds.loadingView;
        public static final int main_container = ResourceIds.main_container;
        public static final int materialTextView8 = ResourceIds.materialTextView8;
        public static final int materialTextView9 = ResourceIds.materialTextView9;
        public static final int my_agi = ResourceIds.my_agi;
        public static final int nestedScrollView = ResourceIds.nestedScrollView;
        public static final int news = ResourceIds.news;
        public static final int newsCounterView = ResourceIds.newsCounterView;
        public static final int news_item = ResourceIds.news_item;
        public static final int notification_switch = ResourceIds.notification_switch;
        public static final int parent = ResourceIds.parent;
        public static final int parent_view = ResourceIds.parent_view;
        public static final int profile = ResourceIds.profile;
        public static final int progressBar = ResourceIds.progressBar;
        public static final int progressshape = ResourceIds.progressshape;
        public static final int recyclerView = ResourceIds.recyclerView;
        public static final int sectionsView = ResourceIds.sectionsView;
        public static final int selectedView = ResourceIds.selectedView;
        public static final int shapeItem = ResourceIds.shapeItem;
        public static final int surListView = ResourceIds.surListView;
        public static final int swipe_container = ResourceIds.swipe_container;
        public static final int tabLayout = ResourceIds.tabLayout;
        public static final int tagsView = ResourceIds.tagsView;
        public static final int textView = ResourceIds.textView;
        public static final int titleView = ResourceIds.titleView;
        public static final int title_view = ResourceIds.title_view;
        public static final int top_bar = ResourceIds.top_bar;
        public static final int typesListView = ResourceIds.typesListView;
        public static final int updatedAt = ResourceIds.updatedAt;
        public static final int view = ResourceIds.view;
        public static final int viewPager = ResourceIds.viewPager;
        public static final int view_bottom = ResourceIds.view_bottom;
        public static final int webView = ResourceIds.webView;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_news_detail = 2131558465;
        public static final int activity_section_detail = 2131558510;
        public static final int activity_tag_detail = 2131558518;
        public static final int articles_list_view = 2131558525;
        public static final int dialog_filter_news = 2131558571;
        public static final int dialog_my_agi = 2131558578;
        public static final int fragment_account = 2131558590;
        public static final int fragment_agi_select = 2131558591;
        public static final int fragment_agi_select_tag = 2131558592;
        public static final int fragment_favorite = 2131558599;
        public static final int fragment_my_agi = 2131558606;
        public static final int fragment_my_agi_tab = 2131558607;
        public static final int fragment_news = 2131558608;
        public static final int fragment_profile = 2131558616;
        public static final int loading_view = 2131558745;
        public static final int my_agi_empty_view = 2131558821;
        public static final int my_agi_filter_list_view = 2131558822;
        public static final int my_agi_filter_selected_list_view = 2131558823;
        public static final int news_list_view = 2131558824;
        public static final int news_sections_list_view = 2131558825;
        public static final int news_tags_list_view = 2131558826;
        public static final int news_type_list_view = 2131558827;
        public static final int progress_bar = 2131558845;
        public static final int progress_bar_view = 2131558846;
        public static final int progress_list_view = 2131558847;
        public static final int sdk_activity_main = 2131558848;
        public static final int simple_list_item = 2131558852;

        private layout() {
        }
    }

    public static final class menu {
        public static final int home_nav = 2131689482;

        private menu() {
        }
    }

    public static final class plurals {
        public static final int format_news_counts = 2131886089;

        private plurals() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017366;
        public static final int autocomplete = 2132017396;
        public static final int base_url_prod = 2132017415;
        public static final int base_url_staging = 2132017416;
        public static final int bulletin = 2132017474;
        public static final int bundle = 2132017475;
        public static final int button_clear = 2132017476;
        public static final int button_clear_filter = 2132017477;
        public static final int button_close = 2132017478;
        public static final int button_see_all = 2132017479;
        public static final int button_show_over = 2132017480;
        public static final int default_notification_channel_id = 2132017830;
        public static final int default_notification_channel_name = 2132017831;
        public static final int disable_push = 2132017864;
        public static final int enable_push = 2132017950;
        public static final int error_downloading_resource = 2132018031;
        public static final int error_sdk_key = 2132018033;
        public static final int favorite = 2132018092;
        public static final int format_search_filter = 2132018131;
        public static final int info_article_not_available_offline = 2132018231;
        public static final int info_deletion_successful = 2132018232;
        public static final int info_download_resource_failed = 2132018233;
        public static final int internet_connection_failed = 2132018250;
        public static final int issuer = 2132018252;
        public static final int label_account_management = 2132018258;
        public static final int label_added_favorite = 2132018259;
        public static final int label_agi_select = 2132018260;
        public static final int label_agi_theme = 2132018261;
        public static final int label_articles = 2132018262;
        public static final int label_attention = 2132018263;
        public static final int label_back = 2132018264;
        public static final int label_clear_offline_data = 2132018265;
        public static final int label_customize_my_agi = 2132018266;
        public static final int label_favorite_articles = 2132018267;
        public static final int label_filter_news_letter = 2132018268;
        public static final int label_general = 2132018269;
        public static final int label_in_playback = 2132018270;
        public static final int label_latest_facts = 2132018271;
        public static final int label_listen_launch = 2132018272;
        public static final int label_my_agi = 2132018273;
        public static final int label_my_agi_dialog = 2132018274;
        public static final int label_news_bulletin = 2132018275;
        public static final int label_news_type = 2132018276;
        public static final int label_no_content_available = 2132018277;
        public static final int label_notification_management = 2132018278;
        public static final int label_removed_favorite = 2132018279;
        public static final int label_search = 2132018280;
        public static final int label_search_news = 2132018281;
        public static final int label_theme_management = 2132018282;
        public static final int label_topic_followed = 2132018283;
        public static final int label_updated_at = 2132018284;
        public static final int menu_agi_select = 2132018524;
        public static final int menu_back = 2132018526;
        public static final int menu_favorites = 2132018535;
        public static final int menu_my_agi = 2132018545;
        public static final int menu_news = 2132018546;
        public static final int menu_profile = 2132018552;
        public static final int mobile_jwt_token_prod = 2132018572;
        public static final int mobile_jwt_token_staging = 2132018573;
        public static final int my_agi_description = 2132018664;
        public static final int my_agi_title = 2132018665;
        public static final int press_once_again_to_exit = 2132018859;
        public static final int progress_loading = 2132018883;
        public static final int related = 2132019288;
        public static final int sdk_config = 2132019509;
        public static final int show = 2132019614;
        public static final int top_tags = 2132019825;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionBar_Style = 2132082688;
        public static final int ActionBar_TitleTextStyle = 2132082689;
        public static final int AppTabLayout = 2132082702;
        public static final int AppTabTextAppearance_Dark = 2132082703;
        public static final int AppTabTextAppearance_Light = 2132082704;
        public static final int AppTabTextAppearance_Profile = 2132082705;
        public static final int AppTheme_NoActionBar = 2132082709;
        public static final int AppTheme_SDK = 2132082710;
        public static final int BottomNavigationViewStyle = 2132082992;
        public static final int ShapeAppearanceOverlay_MyApp_Button_Rounded = 2132083194;
        public static final int Theme_BottomSheet = 2132083344;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132213761;

        private xml() {
        }
    }
}
