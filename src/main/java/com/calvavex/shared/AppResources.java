/*
 * Holds the integer identifiers of the app's Android resources, with one nested class per resource
 * kind, each named after that kind. A caller reads a field such as AppResources.string.cancel and
 * passes the int to an Android lookup like getString, setContentView, getDrawable or findViewById,
 * which resolves it against the packaged resource table. The file shares no state beyond these
 * initial values and needs no call order, because each nested class runs its static initializer on
 * first access. The numbers have to match the packaged resources. A stale value makes Resources
 * lookups throw Resources.NotFoundException, and makes findViewById return null.
 */
package com.calvavex.shared;

/**
 * Acts only as a namespace. It is final with a private constructor, so it can be neither
 * subclassed nor instantiated, and every member is reached statically through a nested class.
 */
public final class AppResources {

  /**
   * Private so that no instance can be created. All fields are static, so an instance would hold
   * nothing.
   */
  private AppResources() {}

  /**
   * Every field in this file is declared without final. None of them is a compile-time constant,
   * so none can appear as a case label in a switch, and each read fetches the current field value
   * at run time. Assigning to any field would change what every later lookup through it receives.
   * Animator IDs are loaded with AnimatorInflater.loadAnimator, and the returned Animator must be
   * given a target before start.
   */
  public static final class animator {
    public static int call_controls_state_animator = 2130837504;
    public static int disabled_element_alpha_animator = 2130837508;
    public static int star_drawable_animation = 2130837550;
  }

  /**
   * Array IDs resolve to a whole array resource. Readers use Resources methods such as
   * obtainTypedArray, getIntArray or getStringArray, and the accessor has to match how the array's
   * items were declared. A TypedArray from obtainTypedArray must be recycled after reading.
   */
  public static final class array {
    public static int com_google_android_gms_fonts_certs = 2130903041;
    /**
     * The dev and prod variants have their own IDs, distinct from the plain entry above. Code that
     * needs one of them must name that field; nothing here chooses between them.
     */
    public static int com_google_android_gms_fonts_certs_dev = 2130903042;
    public static int com_google_android_gms_fonts_certs_prod = 2130903043;
    public static int personalized_avatar_colors = 2130903048;
    public static int preloaded_fonts = 2130903049;
  }

  /**
   * Holds attribute IDs. These name a styleable attribute rather than a value, so they are read
   * from a theme or a TypedArray and never passed directly to getDimension or getColor.
   */
  public static final class attr {
    /**
     * Has the same number, 2130968948, as the only element of styleable.VideoStreamView below. A
     * TypedArray built from that array therefore reads this attribute at index 0.
     */
    public static int cornerRadius = 2130968948;
  }

  /**
   * Color IDs are read with getColor or getColorStateList. If an entry is a state-list color,
   * getColor returns only its default color. Tinting that must react to pressed, selected or
   * disabled states then needs getColorStateList, so that the view can switch colors as its state
   * changes.
   */
  public static final class color {
    public static int alertDialogSurfaceColor = 2131099675;
    public static int alertTitleTextColor = 2131099676;
    public static int chat_hint_text_color = 2131099725;
    public static int color_accent = 2131099736;
    public static int color_primary = 2131099739;
    public static int color_primary_dark = 2131099740;
    public static int color_primary_disabled = 2131099741;
    public static int dark_mode_ocean = 2131099753;
    public static int dark_mode_ocean_secondary = 2131099754;
    public static int form_border_color = 2131099807;
    public static int input_form_text_color = 2131099818;
    public static int list_popup_color = 2131099829;
    /**
     * The two notetaker tint entries each have their own ID. Swapping one for the other changes
     * which state list a button follows.
     */
    public static int notetaker_default_button_tint_selector = 2131100518;
    public static int notetaker_play_pause_buttons_tint_selector = 2131100519;
    public static int preview_box_stoke_selector = 2131100543;
    public static int primary_color_button_selector = 2131100544;
    public static int rating_answer_text_selector = 2131100553;
    public static int rating_cell_bg_selector = 2131100554;
    public static int stream_preview_bg_color = 2131100618;
    public static int stream_status_bg_color = 2131100619;
    public static int tooltip_overlay_background = 2131100739;
    public static int tooltip_text_box_drop_shadow = 2131100740;
    /**
     * The white_40 and white_60 entries are separate color resources with their own IDs. Code that
     * picks between them by name does not derive one from the other at run time.
     */
    public static int white_40 = 2131100760;
    public static int white_60 = 2131100761;
  }

  /**
   * Dimension IDs resolve through the display metrics of the current Resources. getDimension
   * returns an unrounded float in pixels. getDimensionPixelSize rounds, and it keeps any non-zero
   * result at 1 pixel or more. getDimensionPixelOffset truncates toward zero. For a value that
   * comes to 1.5 px, the three calls give 1.5, 2 and 1.
   */
  public static final class dimen {
    /**
     * The text-size entries resolve to pixels just like the rest. When a view's size is set from
     * one of them, pass TypedValue.COMPLEX_UNIT_PX to setTextSize. The single-argument setTextSize
     * treats its number as sp and would scale the already-scaled value a second time.
     */
    public static int connection_test_status_text_size = 2131165294;
    public static int connection_text_title_size = 2131165295;
    public static int default_button_height = 2131165299;
    public static int default_edit_text_font_size = 2131165300;
    public static int default_focused_elevation = 2131165301;
    public static int default_status_label_padding = 2131165302;
    public static int dialog_header_size = 2131165351;
    public static int hide_minimized_participants_handle_height = 2131165366;
    public static int hide_minimized_participants_handle_width = 2131165367;
    /**
     * A dimension resource, with a different number from attr.cornerRadius (2130968948). This ID
     * goes to getDimension, while the attribute ID is only meaningful inside a TypedArray or theme
     * lookup.
     */
    public static int input_field_corner_radius = 2131165375;
    public static int message_item_internal_padding = 2131165804;
    public static int message_item_internal_padding_double = 2131165805;
    /**
     * When a dimension like this caps a view's width, the cap comes in pixels for the current
     * display. Comparing it with a measured width therefore needs no further conversion.
     */
    public static int message_overlay_cell_max_width = 2131165806;
    public static int message_overlay_top_margin = 2131165807;
    public static int mic_icon_top_margin_collapsed = 2131165808;
    public static int mic_icon_top_margin_default = 2131165809;
    public static int microphone_margins = 2131165810;
    public static int options_list_avatar_size = 2131166024;
    public static int participants_drawer_bottom_margin = 2131166025;
    public static int participants_drawer_right_margin = 2131166026;
    public static int post_call_answer_cell_horizontal_padding = 2131166029;
    public static int post_call_answer_cell_vertical_padding = 2131166030;
    public static int post_call_layout_vertical_padding = 2131166031;
    public static int post_call_question_title_size = 2131166032;
    public static int post_call_rating_elements_vertical_margin = 2131166033;
    public static int post_call_thank_you_label = 2131166034;
    public static int preview_appointment_header_text_size = 2131166035;
    public static int preview_appointment_start_time_text_size = 2131166036;
    public static int preview_camera_hint_text_size = 2131166037;
    public static int preview_camera_off_label_size = 2131166038;
    public static int preview_connection_test_min_height = 2131166039;
    public static int preview_early_joiners_warning_text_size = 2131166040;
    public static int preview_page_top_margin = 2131166041;
    public static int session_control_button_size = 2131166042;
    public static int session_controls_bottom_margin = 2131166043;
    public static int session_controls_container_height = 2131166044;
    public static int session_controls_top_margin = 2131166045;
    public static int session_options_dialog_row_height = 2131166046;
    public static int session_participant_avatar_text_size = 2131166047;
    public static int session_participant_pin_button = 2131166048;
    public static int session_room_background_illustration_height = 2131166049;
    public static int session_room_background_illustration_width = 2131166050;
    public static int session_status_message_text_size = 2131166051;
    public static int speaker_view_own_preview_height = 2131166053;
    public static int speaker_view_own_preview_width = 2131166054;
    public static int stream_participant_name_text_size = 2131166055;
    public static int tooltip_helper_text_size = 2131166169;
    /**
     * Both this entry and input_field_corner_radius are dimension IDs that resolve independently.
     * Changing one resource value leaves the other radius unchanged.
     */
    public static int video_corner_radius = 2131166177;
    public static int waiting_list_dialog_bottom_margin = 2131166180;
    public static int waiting_room_dialog_width = 2131166181;
  }

  /**
   * Drawable IDs are loaded with getDrawable or ContextCompat.getDrawable. Drawables loaded from
   * the same resource share their constant state. Changing alpha, tint or bounds on one instance
   * can therefore show up on others, unless mutate() is called on it before the change.
   */
  public static final class drawable {
    public static int app_bg_gradient = 2131230863;
    public static int appointment_early_joiner_label_bg = 2131230865;
    public static int avatar_bg_circle = 2131230866;
    /**
     * If an entry like this is an animated vector, the Drawable returned by the lookup starts
     * idle. A caller has to cast it to Animatable and call start() to play it, and it restarts
     * only after another start().
     */
    public static int avd_average_connection = 2131230867;
    public static int avd_drawer_collapse = 2131230868;
    public static int avd_drawer_expand = 2131230869;
    public static int avd_good_connection = 2131230870;
    public static int avd_poor_connection = 2131230872;
    public static int avd_session_connecting_background = 2131230873;
    public static int bottom_sheet_drag_handle = 2131230896;
    public static int button_pill_bg = 2131230905;
    /**
     * Selector drawables choose an image from the view's drawable state, such as pressed, checked
     * or enabled. A view that shows one changes appearance only when that state changes, not when
     * the drawable is reassigned.
     */
    public static int camera_button_selector = 2131230906;
    public static int cell_bg_drawable = 2131230907;
    public static int circle = 2131230918;
    public static int circle_red = 2131230920;
    public static int connection_test_pill_bg = 2131230940;
    /**
     * The normal and selected pager dots have IDs separate from the selector that follows. Setting
     * a single dot directly bypasses the state-driven choice the selector makes.
     */
    public static int grid_pager_dot_normal = 2131230963;
    public static int grid_pager_dot_selected = 2131230964;
    public static int grid_pager_dots_selector = 2131230965;
    public static int grid_pager_side_controls_bg = 2131230966;
    public static int hide_minimized_bg = 2131230967;
    public static int ic_stream_bg_illustration = 2131231038;
    public static int message_input_bg = 2131231070;
    public static int message_send_button_selector = 2131231076;
    public static int mic_button_selector = 2131231078;
    public static int participants_list_item_background = 2131231130;
    public static int rating_answer_cell_bg = 2131231133;
    public static int rating_star_selector = 2131231134;
    public static int recording_button_selector = 2131231135;
    public static int session_bg_gradient = 2131231140;
    public static int stream_preview_full_overlay = 2131231143;
    public static int stream_preview_gradient_overlay = 2131231144;
    public static int stream_status_bg_shape = 2131231145;
    public static int stream_toast_bg_shape = 2131231146;
    public static int transparent_divider = 2131231318;
    /**
     * Vector entries resolve to a VectorDrawable. Through ContextCompat.getDrawable they load on
     * any supported API level, while loading them as plain bitmaps through BitmapFactory yields
     * null.
     */
    public static int vd_access_time = 2131231319;
    public static int vd_active_speaker_mode = 2131231320;
    public static int vd_arrow_back = 2131231321;
    public static int vd_average_connection = 2131231322;
    public static int vd_call_end = 2131231324;
    public static int vd_camera_off = 2131231325;
    public static int vd_camera_on = 2131231326;
    public static int vd_chat = 2131231327;
    public static int vd_close = 2131231329;
    public static int vd_connection_bars = 2131231330;
    public static int vd_connection_test_bars = 2131231331;
    public static int vd_declined_illustration = 2131231332;
    public static int vd_flip_camera = 2131231333;
    public static int vd_good_connection = 2131231334;
    public static int vd_grid_view = 2131231335;
    public static int vd_help_icon = 2131231336;
    public static int vd_hide_minimized = 2131231337;
    public static int vd_hide_self = 2131231338;
    public static int vd_icon_hide_others = 2131231339;
    public static int vd_icon_hide_self = 2131231340;
    public static int vd_mic_off = 2131231341;
    public static int vd_mic_on = 2131231342;
    public static int vd_more_options = 2131231343;
    public static int vd_no_connection = 2131231344;
    public static int vd_notetaker_default = 2131231345;
    public static int vd_notetaker_pause = 2131231346;
    public static int vd_notetaker_resume = 2131231347;
    public static int vd_page_chevron = 2131231349;
    public static int vd_participant_limit = 2131231350;
    public static int vd_participants = 2131231351;
    public static int vd_pin = 2131231352;
    public static int vd_poor_connection = 2131231353;
    public static int vd_recording_start = 2131231354;
    public static int vd_recording_stop = 2131231355;
    public static int vd_room_joining_bg = 2131231356;
    public static int vd_screen_sharing = 2131231357;
    public static int vd_send = 2131231358;
    public static int vd_settings = 2131231359;
    public static int vd_show_self = 2131231360;
    public static int vd_speaker_icon = 2131231361;
    public static int vd_star = 2131231362;
    public static int vd_star_selected = 2131231363;
    public static int vd_waiting_room_back = 2131231364;
  }

  /**
   * Font IDs resolve to a Typeface through ResourcesCompat.getFont, which throws
   * Resources.NotFoundException when the ID does not match a font resource.
   */
  public static final class font {
    /**
     * The three font entries are separate Typeface resources. Bold or semibold text comes from
     * picking the matching field, not from a style flag applied to the regular face.
     */
    public static int roboto = 2131296268;
    public static int roboto_bold = 2131296269;
    public static int roboto_semibold = 2131296279;
  }

  /**
   * View IDs are looked up with findViewById, which searches only the hierarchy below the view it
   * is called on and returns null when nothing there carries the ID. The same ID may be used in
   * several layouts, so which view comes back depends on the hierarchy searched.
   */
  public static final class ViewIds {
    public static int account_avatar = 2131361841;
    public static int account_email = 2131361842;
    public static int account_full_name = 2131361843;
    public static int accounts_list = 2131361846;
    public static int appointment_header = 2131361908;
    public static int appointment_preview_hint = 2131361909;
    public static int appointment_start_time = 2131361910;
    public static int avatar_view = 2131361922;
    public static int bottom_barrier = 2131361950;
    public static int call_settings = 2131361977;
    public static int camera_control_button = 2131361978;
    /**
     * The carousel transition and constraint-set entries are IDs like the view IDs around them. A
     * lookup with one of them finds only the element declared with that exact ID.
     */
    public static int carousel_backward_transition = 2131361987;
    public static int carousel_forward_transition = 2131361988;
    public static int carousel_incoming_entry_view = 2131361989;
    public static int carousel_next_cs = 2131361990;
    public static int carousel_previous_cs = 2131361991;
    public static int carousel_primary_entry_view = 2131361992;
    public static int carousel_secondary_entry_view = 2131361993;
    public static int carousel_start_cs = 2131361994;
    public static int carousel_view = 2131361995;
    public static int chat_close = 2131362006;
    public static int chat_control_button = 2131362007;
    public static int chat_empty_list_hint = 2131362008;
    public static int chat_input = 2131362009;
    public static int chat_list = 2131362010;
    public static int chat_message_text = 2131362011;
    public static int chat_sender_name = 2131362012;
    public static int clinician_avatar_label = 2131362024;
    public static int close_btn = 2131362028;
    public static int connectivity_result_message = 2131362041;
    public static int connectivity_result_tips = 2131362042;
    public static int connectivity_test_status_view = 2131362043;
    public static int connectivity_test_title = 2131362044;
    public static int content_stub = 2131362052;
    public static int dialog_label = 2131362097;
    public static int dialog_root_view = 2131362098;
    public static int dismissButton = 2131362106;
    public static int dots_indicator = 2131362112;
    public static int early_joiners_icon = 2131362124;
    public static int early_joiners_warning = 2131362125;
    public static int editText = 2131362132;
    public static int end_call_button = 2131362146;
    /**
     * The divider-guide entries are IDs as well. findViewById with one of them returns whatever
     * element carries that ID in the searched hierarchy, or null if there is none.
     */
    public static int first_pair_divider_guide = 2131362191;
    public static int first_position_video_cell = 2131362192;
    public static int flip_camera = 2131362200;
    public static int fourth_position_video_cell = 2131362205;
    public static int gradient_overlay = 2131362221;
    public static int grid_pager = 2131362225;
    public static int grid_pager_next_button = 2131362226;
    public static int grid_pager_previous_button = 2131362227;
    public static int header = 2131362231;
    public static int hide_minimized_image = 2131362237;
    public static int hide_participants_drag_handle = 2131362238;
    public static int hide_self_preview = 2131362239;
    public static int image = 2131362257;
    public static int join_appointment_button = 2131362299;
    public static int join_button_progress = 2131362300;
    /**
     * Menu items take their IDs from this same id kind. A menu click handler compares
     * MenuItem.getItemId() with fields here rather than with a menu class.
     */
    public static int menu_item_pin = 2131362352;
    public static int menu_item_send_waiting = 2131362353;
    public static int message = 2131362354;
    public static int mic_control_button = 2131362363;
    public static int name_bottom_hint = 2131362399;
    public static int name_form_hint = 2131362401;
    public static int option_sheet_participant_name = 2131362491;
    public static int option_sheet_participant_pin_control = 2131362492;
    public static int option_sheet_participant_waiting_room_control = 2131362493;
    public static int options_dialog_root = 2131362494;
    public static int page_root = 2131362499;
    public static int participant_avatar_view = 2131362505;
    public static int participant_name = 2131362506;
    public static int participant_screen_sharing_label = 2131362507;
    public static int participant_view_more_option = 2131362508;
    public static int participants_drawer = 2131362509;
    public static int participants_header = 2131362510;
    public static int participants_list = 2131362511;
    public static int pin_controls_button = 2131362526;
    public static int pin_controls_container = 2131362527;
    public static int pin_controls_icon = 2131362528;
    public static int preview_back_button = 2131362538;
    public static int preview_connection_test_label = 2131362539;
    public static int preview_info_container = 2131362540;
    public static int preview_root = 2131362541;
    public static int primary_divider_guide = 2131362544;
    public static int rating_anonymous_label = 2131362553;
    public static int rating_answers_grid = 2131362554;
    public static int rating_answers_header = 2131362555;
    public static int rating_cell = 2131362556;
    public static int rating_close = 2131362557;
    public static int rating_question_title = 2131362558;
    public static int rating_stars_list = 2131362559;
    public static int rating_submit_button = 2131362560;
    public static int rating_thank_you = 2131362561;
    public static int recording_button = 2131362564;
    /**
     * rootView and root_view are two distinct IDs, 2131362578 and 2131362579. A lookup with one
     * never finds a view that was tagged with the other.
     */
    public static int rootView = 2131362578;
    public static int root_view = 2131362579;
    public static int row_title = 2131362582;
    public static int score_result_icon = 2131362594;
    public static int second_pair_divider_guide = 2131362611;
    public static int second_position_video_cell = 2131362612;
    public static int sendButton = 2131362623;
    public static int session_background = 2131362626;
    public static int session_controls = 2131362627;
    public static int session_layout_switcher = 2131362628;
    public static int session_message_overlay = 2131362629;
    public static int session_more_options = 2131362630;
    public static int session_options_dialog = 2131362631;
    public static int session_room_main_container = 2131362632;
    public static int session_room_parent_coordinator = 2131362633;
    public static int session_self_visibility_button = 2131362634;
    public static int session_status_header = 2131362635;
    public static int session_status_message = 2131362636;
    public static int session_top_controls_edge = 2131362637;
    public static int session_top_notification_view = 2131362638;
    public static int session_video_container = 2131362639;
    public static int session_waiting_room_count_view = 2131362640;
    public static int setting_label = 2131362641;
    public static int setting_title = 2131362642;
    public static int settings_action = 2131362643;
    public static int settings_chat_preview_option = 2131362644;
    public static int settings_close = 2131362645;
    public static int settings_noise_suppression_option = 2131362646;
    public static int settings_speaker_option = 2131362647;
    public static int settings_switch = 2131362648;
    public static int settings_title = 2131362649;
    /**
     * Multiple root IDs exist in this class, each with its own number. Each layout's root has to
     * be found with the ID declared on it.
     */
    public static int single_participant_options_root = 2131362660;
    public static int system_camera_preview = 2131362720;
    public static int telehealth_name_edittext = 2131362737;
    public static int telehealth_name_layout = 2131362738;
    public static int third_position_video_cell = 2131362762;
    public static int video_cell_info_container = 2131362845;
    public static int video_cell_info_outer_container = 2131362846;
    public static int video_cell_root = 2131362847;
    public static int video_mic_status_small = 2131362848;
    public static int video_preview_off_label = 2131362849;
    public static int video_preview_overlay = 2131362850;
    public static int video_stream_connection_status = 2131362851;
    public static int video_stream_name_label = 2131362852;
    public static int video_texture_container = 2131362853;
    public static int waiting_entry_admit_button = 2131362866;
    public static int waiting_entry_decline_button = 2131362867;
    public static int waiting_entry_hide_button = 2131362868;
    public static int waiting_entry_message = 2131362869;
    public static int waiting_room_dialog_container = 2131362870;
  }

  /**
   * Integer IDs are read with getInteger, which returns the resource's int value for the current
   * configuration, so the number can differ between device configurations.
   */
  public static final class integer {
    public static int post_call_grid_span_count = 2131427401;
  }

  /**
   * Layout IDs are inflated with LayoutInflater.inflate or passed to setContentView. Inflating
   * with a parent and attachToRoot set to false keeps the root's layout parameters without adding
   * the view. Passing a null parent drops the root's layout_ attributes.
   */
  public static final class layout {
    public static int activity_post_call_rating = 2131558439;
    public static int activity_session = 2131558440;
    public static int activity_stream_preview = 2131558442;
    public static int content_dialog_participant_limit = 2131558460;
    public static int fragment_chat_dialog = 2131558487;
    public static int item_authenticated_account = 2131558507;
    public static int item_participants_list_cell = 2131558523;
    public static int layout_authentication_dialog = 2131558528;
    public static int layout_call_settings_row_switcher = 2131558529;
    public static int layout_call_settings_row_text = 2131558530;
    public static int layout_chat_message_overlay_view = 2131558531;
    /**
     * Each layout entry resolves to one layout resource. Two fields never share a number here, so
     * inflating the wrong field yields a different view tree. findViewById then returns null for
     * IDs the tree lacks.
     */
    public static int layout_chime_video = 2131558532;
    public static int layout_connectivity_test = 2131558533;
    public static int layout_generic_warning_dialog = 2131558537;
    public static int layout_grid_page = 2131558538;
    public static int layout_session_controls = 2131558540;
    public static int layout_session_options_dialog = 2131558541;
    public static int layout_session_settings = 2131558542;
    public static int layout_waiting_room_entry = 2131558543;
    public static int participant_popup_item_view = 2131558604;
    public static int view_chat_dialog_header = 2131558641;
    public static int view_chat_message_cell = 2131558642;
    public static int view_grid_pager = 2131558649;
    public static int view_hide_minimized = 2131558650;
    public static int view_message_input = 2131558653;
    public static int view_rating_answer_cell = 2131558656;
    public static int view_rating_cell = 2131558657;
    public static int view_video_stream = 2131558658;
    public static int view_waiting_room_controls_dialog = 2131558659;
  }

  /**
   * Menu IDs are inflated with MenuInflater.inflate into an existing Menu, which adds the declared
   * items to whatever the menu already holds.
   */
  public static final class menu {
    public static int participant_drawer_menu = 2131689476;
  }

  /**
   * String IDs are read with getString or getText. getString(id, args) formats with
   * java.util.Formatter rules. For a pattern "%1$s of %2$d", the arguments ("A", 3) give "A of 3".
   * Passing only "A" throws MissingFormatArgumentException, and passing a string where %d expects
   * a number throws IllegalFormatConversionException.
   */
  public static final class string {
    public static int account_label = 2132017186;
    public static int action_change = 2132017187;
    public static int admit = 2132017256;
    public static int appointment_at_capacity = 2132017268;
    public static int appointment_early_joiner_message = 2132017282;
    public static int appointment_ended = 2132017283;
    public static int are_you_the_host_question = 2132017294;
    /**
     * The link-tag entries are separate strings with their own IDs. Code that finds a tag inside
     * another string's text has to read both resources in the same locale for the match to hold.
     */
    public static int are_you_the_host_question_link_tag = 2132017295;
    public static int ask_to_join = 2132017296;
    public static int audio_device_title_phone = 2132017301;
    public static int audio_device_title_speaker = 2132017302;
    public static int audio_was_slow = 2132017303;
    public static int average_connection = 2132017304;
    public static int button_label_continue = 2132017369;
    public static int camera_is_off = 2132017382;
    public static int camera_permission_rationale = 2132017383;
    public static int cancel = 2132017387;
    public static int change_your_chat_notifications_preference_hint = 2132017394;
    public static int chat_input_hint = 2132017400;
    public static int chat_securely_during_sessions = 2132017401;
    public static int checking_connection = 2132017403;
    public static int clinician_lost_connection = 2132017405;
    public static int connecting = 2132017430;
    public static int connectivity_test_in_progress = 2132017431;
    public static int copied = 2132017437;
    public static int decline = 2132017457;
    public static int desktop_stream_name_format = 2132017465;
    public static int dialog_button_ok = 2132017466;
    public static int dismiss = 2132017470;
    public static int end = 2132017490;
    public static int end_appointment_question = 2132017491;
    public static int enter_your_video_link = 2132017493;
    public static int excellent = 2132017501;
    public static int excellent_connection = 2132017502;
    public static int fair = 2132017511;
    public static int field_required = 2132017516;
    public static int finishing_up = 2132017524;
    public static int flip_camera = 2132017525;
    public static int good = 2132017538;
    public static int here_s_how_you_ll_appear_in_the_appointment = 2132017549;
    public static int hide = 2132017550;
    public static int hide_self_view = 2132017552;
    public static int host_dispay_name_format = 2132017553;
    public static int host_leaving_confirmation_dialog_message = 2132017554;
    public static int how_was_the_audio_video_quality = 2132017555;
    public static int incorrect_clinician_warning = 2132017567;
    public static int incorrect_clinician_warning_link_tag = 2132017568;
    public static int join_appointment_now = 2132017588;
    public static int joining = 2132017589;
    public static int label_chat = 2132017592;
    public static int leave_now = 2132017593;
    /**
     * The countdown strings are three fixed messages, each under its own ID, rather than one
     * format string with a number argument. A caller picks a field rather than formatting a count.
     */
    public static int less_than_10_seconds_left = 2132017595;
    public static int less_than_20_seconds_left = 2132017596;
    public static int less_than_30_seconds_left = 2132017597;
    public static int list_host_suffix = 2132017601;
    public static int list_self_name_suffix = 2132017602;
    public static int loading = 2132017603;
    public static int loud_fan_noise = 2132017621;
    public static int main_error_can_not_connect_info = 2132017698;
    public static int main_error_invalid_session = 2132017699;
    public static int main_error_invalid_session_info = 2132017700;
    public static int main_error_video_disabled = 2132017701;
    public static int main_error_video_disabled_info = 2132017702;
    public static int max_participants_header = 2132017725;
    public static int max_participants_message = 2132017726;
    public static int me = 2132017727;
    public static int messages_dialog_empty_message = 2132017743;
    public static int microphone_permission_rationale = 2132017757;
    public static int name_saved_locally_warning = 2132017827;
    public static int new_feature_available = 2132017833;
    public static int no_connection = 2132017835;
    public static int no_connection_message = 2132017836;
    /**
     * The channel ID is read from a string resource. Any locale-specific override of that string
     * would give a different channel ID in that locale, and notifications posted under a channel
     * ID that was never created do not appear on API 26 and above.
     */
    public static int notification_channel_id = 2132017846;
    public static int other = 2132017853;
    public static int participant_declined_notification_format = 2132017856;
    public static int participant_default_name = 2132017857;
    public static int participant_joined_notification_format = 2132017858;
    public static int participant_left_notification_format = 2132017859;
    /**
     * The entries ending in _format take arguments through getString(id, args). A caller that uses
     * getString(id) alone gets the raw pattern with its placeholders unreplaced.
     */
    public static int participants_cell_label_format = 2132017860;
    public static int participants_count_format = 2132017861;
    public static int permission_is_missing_title = 2132017893;
    public static int pin = 2132017897;
    public static int poor = 2132017900;
    public static int poor_connection = 2132017901;
    public static int presentation_was_blurry = 2132017902;
    public static int rate_app_dialog_cancel = 2132017923;
    public static int rate_app_dialog_message = 2132017924;
    public static int rate_app_dialog_no = 2132017925;
    public static int rate_app_dialog_ok = 2132017926;
    public static int rate_app_dialog_title = 2132017927;
    public static int reconnecting = 2132017929;
    public static int rejoin_appointment = 2132017930;
    public static int retry = 2132017941;
    public static int screensharing_started_notification_format = 2132017946;
    public static int select_all_that_apply = 2132017954;
    public static int select_audio_device = 2132017955;
    public static int send_to_waiting_room = 2132017963;
    public static int server_error_message = 2132017965;
    public static int server_error_title = 2132017966;
    public static int settings = 2132017967;
    public static int settings_chat_option_label = 2132017968;
    public static int settings_chat_option_title = 2132017969;
    public static int settings_device_settings_label = 2132017970;
    public static int settings_device_settings_title = 2132017971;
    public static int settings_noise_suppression_option_label = 2132017972;
    public static int settings_noise_suppression_option_title = 2132017973;
    public static int sharing_screen = 2132017979;
    public static int show_self_view = 2132017984;
    public static int signed_as_notification_format = 2132017998;
    public static int something_went_wrong = 2132017999;
    public static int speaker_settings = 2132018002;
    public static int start_appointment_cta = 2132018003;
    public static int submit = 2132018183;
    public static int tap_or_swipe_to_hide = 2132018205;
    public static int tap_to_access_pin = 2132018206;
    public static int tap_to_switch_to_grid = 2132018207;
    public static int tap_to_switch_to_speaker = 2132018208;
    public static int telehealth_appointment = 2132018209;
    public static int test_is_complete = 2132018215;
    public static int thank_you_for_your_feedback = 2132018216;
    public static int tips_average = 2132018219;
    public static int tips_poor = 2132018220;
    public static int to_get_started_enter_your_unique_video_appointment_link = 2132018226;
    public static int trying_to_reconnect = 2132018233;
    public static int trying_to_reconnect_with_dots = 2132018234;
    public static int unpin = 2132018238;
    public static int username_too_long_error = 2132018253;
    public static int very_poor = 2132018263;
    public static int video_and_audio_not_synced = 2132018264;
    public static int video_was_frozen = 2132018266;
    public static int waiting_entry_dialog_message = 2132018268;
    public static int waiting_for_host_header = 2132018269;
    public static int waiting_for_other_participants_to_join = 2132018270;
    public static int waiting_room_count_format = 2132018271;
    public static int what_could_be_better = 2132018289;
    public static int whats_your_name = 2132018290;
    public static int you_can_rejoin = 2132018293;
    public static int you_clinician_left = 2132018294;
    public static int you_may_experience_some_quality_issues_during_your_appointment = 2132018295;
    public static int you_will_experience_issues = 2132018298;
    public static int your_connection_could_be_better = 2132018300;
    public static int your_connection_is_excellent = 2132018301;
    public static int your_connection_is_weak = 2132018302;
    public static int your_feedback_is_100_anonymous = 2132018303;
    public static int your_request_was_declined_message = 2132018305;
    public static int youre_all_done = 2132018306;
    public static int youre_ready_to_start_appointment = 2132018307;
    public static int youve_been_sent_to_waiting_room = 2132018308;
  }

  /**
   * Style IDs are applied through setTheme, ContextThemeWrapper or a dialog constructor that takes
   * a theme ID. A theme only affects views inflated after it is set, so Activity.setTheme must
   * come before setContentView.
   */
  public static final class style {
    /**
     * Overlay styles such as these are meant to be layered over a base theme. On their own they
     * supply only the attributes they declare.
     */
    public static int AlertDialogButtonThemeOverlay = 2132082695;
    public static int AlertDialogNegativeButtonThemeOverlay = 2132082696;
    public static int AvatarInitialsStyle = 2132082708;
    public static int ChatDialogStyle = 2132082996;
    public static int DefaultTextHeaderStyle = 2132082997;
    public static int DefaultTextLabelStyle = 2132082998;
    public static int FullScreenDialogTheme = 2132083007;
    public static int InvertedButtonsColorDialogStyle = 2132083009;
    public static int SessionActivityStyle = 2132083081;
    public static int SessionControlsButtonStyle = 2132083082;
    public static int SessionOptionItemStyle = 2132083083;
    public static int THAlertDialogButtonStyle = 2132083202;
    public static int THAlertDialogMessageStyle = 2132083203;
    public static int THAlertDialogNegativeButtonStyle = 2132083204;
    public static int THAlertDialogStyle = 2132083205;
    public static int THAlertDialogTitleStyle = 2132083206;
    public static int THApplicationTheme = 2132083207;
    public static int THBottomSheetDialogStyle = 2132083208;
    public static int THBottomSheetStyle = 2132083209;
    public static int THEditTextStyle = 2132083210;
    public static int THFabStyle = 2132083211;
    public static int THInputTextLayoutStyle = 2132083212;
    public static int THRoundedCornersButtonStyle = 2132083213;
    public static int THSwitchOverlayStyle = 2132083214;
    public static int THSwitchStyle = 2132083215;
    public static int THTILHintAppearance = 2132083216;
    public static int THTheme = 2132083217;
    public static int WaitingControlsDialogButtonStyle = 2132083593;
  }

  /**
   * Styleable entries pair an attribute array with indices into it. obtainStyledAttributes(attrs,
   * VideoStreamView) returns a TypedArray whose slot 0 holds the value of attribute 2130968948.
   * The TypedArray must be recycled after reading.
   */
  public static final class styleable {
    /**
     * The order of this array defines the indices below. Inserting an attribute ahead of the
     * existing one would move cornerRadius off index 0, and the matching index constant would then
     * read the wrong slot.
     */
    public static int[] VideoStreamView = { 2130968948 };
    /**
     * Index 0 into VideoStreamView, so getDimension(VideoStreamView_cornerRadius, fallback) on
     * that TypedArray reads cornerRadius. The fallback is returned when the attribute is not set.
     */
    public static int VideoStreamView_cornerRadius = 0x00000000;
  }

  /**
   * XML IDs are opened with Resources.getXml, which returns an XmlResourceParser positioned before
   * the first event. The parser must be closed when reading is done.
   */
  public static final class xml {
    public static int network_security_config = 2132213763;
    public static int waiting_room_controls_scene = 2132213764;
  }
}
