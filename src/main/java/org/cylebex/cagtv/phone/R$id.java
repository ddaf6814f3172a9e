/*
 * Holds a fixed table of named int constants plus a private constructor, with no logic that reads
 * or changes them, so the table matters only to code that names a field or compares a runtime int
 * against one. Each field is a static final int set from a literal, which makes it a compile-time
 * constant that javac copies into every class that uses it and that may serve as a switch case
 * label. Declarations follow case-sensitive character order of the names, and the values rise in
 * that same order with some gaps.
 */
package org.cylebex.cagtv.phone;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so callers reach each value statically as R$id.NAME. Because every
 * field is a compile-time constant, a caller compiled against one value keeps that literal in its
 * own bytecode; editing a number here has no effect on such callers until they are recompiled too.
 */
public final class R$id {
  /**
   * This is the first and smallest value. The last field, zoom, holds 2131297540, so the values
   * span 1284 integers (2131297540 - 2131296257 + 1). There are 1070 fields, which leaves 214
   * values in that span that no field here uses. No field holds zero or a negative number, so a
   * lookup that yields 0 matches none of them.
   */
  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  /**
   * Java names are case-sensitive, so BOTTOM and the lowercase bottom further down are two
   * separate fields with different values: 2131296259 here against 2131296399 there, 140 apart.
   * Using the wrong case still compiles and silently refers to the other value.
   */
  public static final int BOTTOM = 2131296259;

  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * Bar comes after BOTTOM_START even though both start with B. The second character decides: 'O'
   * has code 79 and 'a' has code 97, and uppercase letters sort before lowercase.
   */
  public static final int Bar = 2131296262;

  /**
   * No field here holds 2131296263 through 2131296265, so a comparison against any of those values
   * matches nothing in this class.
   */
  public static final int FixedBehind = 2131296266;

  public static final int FixedFront = 2131296267;

  /**
   * Line, with a capital L, is a separate field from the lowercase line. Here the value is
   * 2131296271; line holds 2131296892.
   */
  public static final int Line = 2131296271;

  public static final int MatchLayout = 2131296273;

  /**
   * NONE and the lowercase none are two different constants, 2131296274 and 2131297019, so each
   * switch or comparison must use the exact spelling it means.
   */
  public static final int NONE = 2131296274;

  /**
   * NORMAL, with 2131296275, is a separate constant from the lowercase normal, with 2131297020. It
   * also comes before NO_DEBUG even though NO_DEBUG looks shorter.
   */
  public static final int NORMAL = 2131296275;

  /**
   * NO_DEBUG sorts after NORMAL because at the third character '_' (code 95) is greater than 'R'
   * (code 82). The value order follows that comparison, 2131296275 and then 2131296276.
   */
  public static final int NO_DEBUG = 2131296276;

  public static final int SELECT = 2131296277;

  /**
   * No field holds 2131296278, the value between SELECT and SHOW_ALL.
   */
  public static final int SHOW_ALL = 2131296279;

  public static final int SHOW_PATH = 2131296280;

  public static final int SHOW_PROGRESS = 2131296281;

  /**
   * Scale comes after the SHOW_ fields because its second character 'c' (99) is greater than 'H'
   * (72). It is also a separate field from the lowercase scale, which holds 2131297171 against
   * 2131296283 here.
   */
  public static final int Scale = 2131296283;

  /**
   * TOP, with 2131296284, and the lowercase top, with 2131297316, are separate constants. The same
   * holds for the TOP_END and TOP_START variants, which have no lowercase twin in this class.
   */
  public static final int TOP = 2131296284;

  public static final int TOP_END = 2131296285;

  public static final int TOP_START = 2131296286;

  /**
   * TRIANGLE, with 2131296287, and the lowercase triangle, with 2131297330, are distinct. Swapping
   * one for the other compiles without a warning and gives a different int.
   */
  public static final int TRIANGLE = 2131296287;

  /**
   * Translate sorts after TRIANGLE because 'r' (114) is greater than 'R' (82) at the second
   * character. No field uses 2131296288, the value between them.
   */
  public static final int Translate = 2131296289;

  /**
   * This is the first field whose name starts with a lowercase letter. Every name that starts with
   * an uppercase letter sorts before it and so holds a smaller value.
   */
  public static final int accelerate = 2131296290;

  public static final int accessibility_action_clickable_span = 2131296291;

  /**
   * The 32 accessibility_custom_action fields, with suffixes 0 to 31, occupy the contiguous values
   * 2131296292 to 2131296323. They are ordered by the suffix as text, not as a number, so _1 is
   * followed by _10 to _19 and only then by _2. Adding n to the value of _0 therefore does not
   * give suffix n: _0 + 2 is 2131296294, which is _10.
   */
  public static final int accessibility_custom_action_0 = 2131296292;

  public static final int accessibility_custom_action_1 = 2131296293;

  public static final int accessibility_custom_action_10 = 2131296294;

  public static final int accessibility_custom_action_11 = 2131296295;

  public static final int accessibility_custom_action_12 = 2131296296;

  public static final int accessibility_custom_action_13 = 2131296297;

  public static final int accessibility_custom_action_14 = 2131296298;

  public static final int accessibility_custom_action_15 = 2131296299;

  public static final int accessibility_custom_action_16 = 2131296300;

  public static final int accessibility_custom_action_17 = 2131296301;

  public static final int accessibility_custom_action_18 = 2131296302;

  public static final int accessibility_custom_action_19 = 2131296303;

  /**
   * Suffix 2 follows suffix 19 in text order, so its value is 2131296304, which is _0 + 12 and not
   * _0 + 2. Any code that builds these values arithmetically from the suffix will pick the wrong
   * field.
   */
  public static final int accessibility_custom_action_2 = 2131296304;

  public static final int accessibility_custom_action_20 = 2131296305;

  public static final int accessibility_custom_action_21 = 2131296306;

  public static final int accessibility_custom_action_22 = 2131296307;

  public static final int accessibility_custom_action_23 = 2131296308;

  public static final int accessibility_custom_action_24 = 2131296309;

  public static final int accessibility_custom_action_25 = 2131296310;

  public static final int accessibility_custom_action_26 = 2131296311;

  public static final int accessibility_custom_action_27 = 2131296312;

  public static final int accessibility_custom_action_28 = 2131296313;

  public static final int accessibility_custom_action_29 = 2131296314;

  public static final int accessibility_custom_action_3 = 2131296315;

  public static final int accessibility_custom_action_30 = 2131296316;

  public static final int accessibility_custom_action_31 = 2131296317;

  public static final int accessibility_custom_action_4 = 2131296318;

  public static final int accessibility_custom_action_5 = 2131296319;

  public static final int accessibility_custom_action_6 = 2131296320;

  public static final int accessibility_custom_action_7 = 2131296321;

  public static final int accessibility_custom_action_8 = 2131296322;

  /**
   * Suffix 9 comes last in text order. Its value, 2131296323, is _0 + 31, and this ends the
   * 32-value run.
   */
  public static final int accessibility_custom_action_9 = 2131296323;

  /**
   * action0 sorts before actionDown because the digit '0' (48) is less than 'D' (68).
   */
  public static final int action0 = 2131296324;

  public static final int actionDown = 2131296325;

  /**
   * actionDownUp directly follows actionDown because a name that is a prefix of a longer name
   * sorts first. The two values are adjacent, 2131296325 and 2131296326.
   */
  public static final int actionDownUp = 2131296326;

  public static final int actionIcon = 2131296327;

  public static final int actionUp = 2131296328;

  /**
   * action_bar and the other action_ names follow actionUp because '_' (95) is greater than 'U'
   * (85). This is why the camel-case action names hold smaller values than the underscore ones.
   */
  public static final int action_bar = 2131296329;

  public static final int action_bar_activity_content = 2131296330;

  public static final int action_bar_container = 2131296331;

  public static final int action_bar_root = 2131296332;

  public static final int action_bar_spinner = 2131296333;

  public static final int action_bar_subtitle = 2131296334;

  public static final int action_bar_title = 2131296335;

  public static final int action_container = 2131296336;

  public static final int action_context_bar = 2131296337;

  public static final int action_divider = 2131296338;

  public static final int action_fragment = 2131296339;

  public static final int action_fragment_background = 2131296340;

  public static final int action_fragment_root = 2131296341;

  public static final int action_image = 2131296342;

  public static final int action_menu_divider = 2131296343;

  public static final int action_menu_presenter = 2131296344;

  public static final int action_mode_bar = 2131296345;

  public static final int action_mode_bar_stub = 2131296346;

  public static final int action_mode_close_button = 2131296347;

  public static final int action_text = 2131296348;

  public static final int actions = 2131296349;

  public static final int activated = 2131296350;

  public static final int activity_chooser_view_content = 2131296351;

  public static final int add = 2131296352;

  public static final int adjust_height = 2131296353;

  public static final int adjust_width = 2131296354;

  public static final int alertTitle = 2131296355;

  public static final int aligned = 2131296356;

  /**
   * No field holds 2131296357, the value between aligned and allStates.
   */
  public static final int allStates = 2131296358;

  public static final int always = 2131296359;

  public static final int animateToEnd = 2131296360;

  public static final int animateToStart = 2131296361;

  /**
   * antiClockwise comes before anticipate because at the fifth character 'C' (67) is less than 'c'
   * (99). Their values are 2131296362 and 2131296363.
   */
  public static final int antiClockwise = 2131296362;

  public static final int anticipate = 2131296363;

  /**
   * No field holds 2131296364, so the run from anticipate to arc skips one value.
   */
  public static final int arc = 2131296365;

  public static final int asConfigured = 2131296366;

  public static final int async = 2131296367;

  public static final int auto = 2131296368;

  public static final int autoComplete = 2131296369;

  public static final int autoCompleteToEnd = 2131296370;

  public static final int autoCompleteToStart = 2131296371;

  public static final int background = 2131296373;

  public static final int background_container = 2131296374;

  public static final int background_imagein = 2131296375;

  public static final int background_imageout = 2131296376;

  public static final int badge_more_chat = 2131296377;

  public static final int badge_more_message = 2131296378;

  public static final int badge_view_fb = 2131296379;

  public static final int banner = 2131296380;

  public static final int banner_image = 2131296381;

  public static final int banner_indicator_container = 2131296382;

  /**
   * bar1, bar2 and bar3 hold consecutive values, 2131296383 to 2131296385, and this class has no
   * field named bar with no digit. barrier comes later because '_' in bar_query (95) is less than
   * 'r' (114).
   */
  public static final int bar1 = 2131296383;

  public static final int bar2 = 2131296384;

  public static final int bar3 = 2131296385;

  public static final int bar_determinate = 2131296386;

  public static final int bar_indeterminate = 2131296387;

  public static final int bar_query = 2131296388;

  public static final int barrier = 2131296389;

  public static final int base_popup_content_root = 2131296390;

  public static final int baseline = 2131296391;

  /**
   * No field uses the values 2131296392 and 2131296393 between baseline and bestChoice.
   */
  public static final int bestChoice = 2131296394;

  public static final int blocking = 2131296395;

  public static final int bold = 2131296396;

  public static final int bold_italic = 2131296397;

  public static final int borderless = 2131296398;

  public static final int bottom = 2131296399;

  public static final int bottomBar = 2131296400;

  public static final int bottom_spacer = 2131296402;

  public static final int bounce = 2131296403;

  public static final int brightnessSaturationFade = 2131296407;

  public static final int browse_container_dock = 2131296409;

  public static final int browse_dummy = 2131296410;

  public static final int browse_frame = 2131296411;

  public static final int browse_grid = 2131296412;

  public static final int browse_grid_dock = 2131296413;

  public static final int browse_headers = 2131296414;

  public static final int browse_headers_dock = 2131296415;

  public static final int browse_headers_root = 2131296416;

  public static final int browse_title_group = 2131296417;

  public static final int btn_crash_restart = 2131296418;

  public static final int btn_create_new_playlist = 2131296419;

  public static final int btn_go_home = 2131296420;

  public static final int btn_load_error_retry = 2131296421;

  public static final int btn_no_video_ok = 2131296422;

  public static final int btn_no_wifi_retry = 2131296423;

  /**
   * The values 2131296424 and 2131296425 between btn_no_wifi_retry and btn_submit belong to no
   * field here.
   */
  public static final int btn_submit = 2131296426;

  /**
   * button comes after every btn_ name because at the second character 'u' (117) is greater than
   * 't' (116) in bt... is not the case; the third characters decide, 'n' (110) against 't' (116),
   * so btn_ sorts first.
   */
  public static final int button = 2131296427;

  public static final int buttonPanel = 2131296428;

  public static final int button_start = 2131296429;

  public static final int calligraphy_tag_id = 2131296431;

  public static final int cancel_action = 2131296432;

  public static final int cancel_button = 2131296433;

  /**
   * The carbon_ fields form an unbroken run of 58 values, 2131296434 to 2131296491. Inserting or
   * removing a name inside such a run would change how values line up with names, so code must
   * always refer to these fields by name.
   */
  public static final int carbon_actionButton = 2131296434;

  public static final int carbon_autoCompleteLayoutRowText = 2131296435;

  public static final int carbon_autoCompleteResults = 2131296436;

  public static final int carbon_autoCompleteSearch = 2131296437;

  public static final int carbon_bannerIcon = 2131296438;

  public static final int carbon_bannerText = 2131296439;

  public static final int carbon_banner_buttons = 2131296440;

  public static final int carbon_banner_content = 2131296441;

  public static final int carbon_bottomDivider = 2131296442;

  public static final int carbon_bottomSheetRecycler = 2131296443;

  public static final int carbon_bottomSheetTitle = 2131296444;

  public static final int carbon_bubble = 2131296445;

  public static final int carbon_buttonContainer = 2131296446;

  public static final int carbon_buttonNegative = 2131296447;

  public static final int carbon_chipCheck = 2131296448;

  public static final int carbon_chipClose = 2131296449;

  public static final int carbon_chipContent = 2131296450;

  public static final int carbon_chipText = 2131296451;

  public static final int carbon_clear = 2131296452;

  public static final int carbon_copy = 2131296453;

  public static final int carbon_counter = 2131296454;

  public static final int carbon_cut = 2131296455;

  public static final int carbon_dialogText = 2131296456;

  public static final int carbon_error = 2131296457;

  public static final int carbon_groupExpandedIndicator = 2131296458;

  public static final int carbon_groupText = 2131296459;

  public static final int carbon_input = 2131296460;

  public static final int carbon_inputLayoutContainer = 2131296461;

  public static final int carbon_itemCheckText = 2131296462;

  public static final int carbon_itemText = 2131296463;

  public static final int carbon_label = 2131296464;

  public static final int carbon_mask = 2131296465;

  public static final int carbon_menuContainer = 2131296466;

  public static final int carbon_menuContent = 2131296467;

  public static final int carbon_menuStrip = 2131296468;

  public static final int carbon_messageText = 2131296469;

  public static final int carbon_panelExpandedIndicator = 2131296470;

  public static final int carbon_paste = 2131296471;

  public static final int carbon_popupContainer = 2131296472;

  public static final int carbon_popupContent = 2131296473;

  public static final int carbon_progressDialogText = 2131296474;

  public static final int carbon_selectAll = 2131296475;

  public static final int carbon_showPassword = 2131296476;

  public static final int carbon_snackbarContent = 2131296477;

  public static final int carbon_table = 2131296478;

  public static final int carbon_tableFooter = 2131296479;

  public static final int carbon_tableHeader = 2131296480;

  public static final int carbon_tableHeaderText = 2131296481;

  public static final int carbon_tablePageNumbers = 2131296482;

  public static final int carbon_tableRowNumber = 2131296483;

  public static final int carbon_toolbarContent = 2131296484;

  public static final int carbon_toolbarIcon = 2131296485;

  public static final int carbon_toolbarTitle = 2131296486;

  public static final int carbon_topDivider = 2131296487;

  public static final int carbon_voiceInput = 2131296488;

  public static final int carbon_window = 2131296489;

  public static final int carbon_windowContent = 2131296490;

  public static final int carbon_windowTitle = 2131296491;

  /**
   * cardView follows the carbon_ run because at the fourth character 'd' (100) is greater than 'b'
   * (98).
   */
  public static final int cardView = 2131296492;

  public static final int carryVelocity = 2131296493;

  public static final int cb_check = 2131296494;

  public static final int cb_choose = 2131296495;

  public static final int cb_choose_all = 2131296496;

  public static final int center = 2131296497;

  public static final int center_horizontal = 2131296498;

  public static final int center_vertical = 2131296499;

  public static final int chain = 2131296500;

  public static final int chat_button1 = 2131296502;

  public static final int chat_button2 = 2131296503;

  public static final int chat_popup = 2131296504;

  public static final int checkbox = 2131296505;

  public static final int checked = 2131296506;

  /**
   * chip, chip1, chip2, chip3 and chip_group take 2131296507 to 2131296511 in that order.
   * chip_group comes after chip3 because '_' (95) is greater than '3' (51).
   */
  public static final int chip = 2131296507;

  public static final int chip1 = 2131296508;

  public static final int chip2 = 2131296509;

  public static final int chip3 = 2131296510;

  public static final int chip_group = 2131296511;

  public static final int chronometer = 2131296512;

  public static final int church_video_thumbnail = 2131296513;

  public static final int circle_center = 2131296514;

  public static final int circular_determinate = 2131296515;

  public static final int circular_indeterminate = 2131296516;

  public static final int cl_downloading = 2131296518;

  public static final int cl_search_item_root = 2131296519;

  public static final int clear = 2131296520;

  public static final int clear_text = 2131296521;

  public static final int clockwise = 2131296524;

  public static final int closest = 2131296525;

  public static final int column = 2131296527;

  public static final int column_reverse = 2131296528;

  public static final int confirm_button = 2131296529;

  public static final int constraint = 2131296530;

  public static final int container = 2131296532;

  public static final int container_list = 2131296534;

  /**
   * content, contentPanel and content_container are three distinct values, 2131296535 to
   * 2131296537. The camel-case name sorts before the underscore one because 'P' (80) is less than
   * '_' (95).
   */
  public static final int content = 2131296535;

  public static final int contentPanel = 2131296536;

  public static final int content_container = 2131296537;

  public static final int content_fragment = 2131296538;

  public static final int content_frame = 2131296539;

  public static final int content_text = 2131296540;

  public static final int contiguous = 2131296541;

  public static final int continuous = 2131296542;

  public static final int continuousVelocity = 2131296543;

  public static final int control_bar = 2131296544;

  public static final int controls = 2131296545;

  public static final int controls_card = 2131296546;

  public static final int controls_card_right_panel = 2131296547;

  public static final int controls_container = 2131296548;

  public static final int controls_dock = 2131296549;

  public static final int coordinator = 2131296550;

  public static final int cos = 2131296551;

  public static final int counterclockwise = 2131296552;

  /**
   * currentState, with 2131296554, and current_time, with 2131296555, differ only in their join
   * character, and 'S' sorts before '_'. tv_current_time further down is yet another value.
   */
  public static final int currentState = 2131296554;

  public static final int current_time = 2131296555;

  public static final int custom = 2131296556;

  public static final int customPanel = 2131296557;

  public static final int cut = 2131296558;

  public static final int dark = 2131296559;

  public static final int date_picker_actions = 2131296560;

  public static final int decelerate = 2131296561;

  public static final int decelerateAndComplete = 2131296562;

  public static final int decor_content_parent = 2131296563;

  public static final int default_activity_button = 2131296564;

  public static final int deltaRelative = 2131296565;

  public static final int description = 2131296567;

  public static final int description_dock = 2131296568;

  public static final int design_bottom_sheet = 2131296569;

  public static final int design_menu_item_action_area = 2131296570;

  public static final int design_menu_item_action_area_stub = 2131296571;

  public static final int design_menu_item_text = 2131296572;

  public static final int design_navigation_view = 2131296573;

  public static final int details_background_view = 2131296574;

  public static final int details_fragment_root = 2131296575;

  public static final int details_frame = 2131296576;

  public static final int details_overview = 2131296577;

  public static final int details_overview_actions = 2131296578;

  public static final int details_overview_actions_background = 2131296579;

  public static final int details_overview_description = 2131296580;

  public static final int details_overview_image = 2131296581;

  public static final int details_overview_right_panel = 2131296582;

  public static final int details_root = 2131296583;

  public static final int details_rows_dock = 2131296584;

  public static final int dialog_button = 2131296585;

  /**
   * After dialog_button (2131296585) no field uses the seven values 2131296586 to 2131296592,
   * which is the widest gap in this part of the table.
   */
  public static final int discrete = 2131296593;

  public static final int disjoint = 2131296594;

  public static final int divider = 2131296595;

  public static final int dragAnticlockwise = 2131296596;

  public static final int dragClockwise = 2131296597;

  public static final int dragDown = 2131296598;

  public static final int dragEnd = 2131296599;

  public static final int dragLeft = 2131296600;

  public static final int dragRight = 2131296601;

  public static final int dragStart = 2131296602;

  public static final int dragUp = 2131296603;

  public static final int dropdown_menu = 2131296604;

  public static final int dummy = 2131296605;

  /**
   * easeIn, easeInOut, easeOut and east take four consecutive values. east comes last because 't'
   * (116) is greater than 'I' and 'O'.
   */
  public static final int easeIn = 2131296608;

  public static final int easeInOut = 2131296609;

  public static final int easeOut = 2131296610;

  public static final int east = 2131296611;

  /**
   * edit_query comes before editable because '_' (95) is less than 'a' (97) at the fifth
   * character.
   */
  public static final int edit_query = 2131296612;

  public static final int editable = 2131296613;

  public static final int elastic = 2131296614;

  public static final int end = 2131296615;

  public static final int endToStart = 2131296616;

  public static final int end_padder = 2131296617;

  public static final int enterView = 2131296620;

  public static final int error_frame = 2131296621;

  public static final int et_message = 2131296622;

  public static final int et_user_input = 2131296623;

  public static final int exo_artwork = 2131296625;

  public static final int exo_buffering = 2131296626;

  public static final int exo_content_frame = 2131296627;

  public static final int exo_controller = 2131296628;

  public static final int exo_controller_placeholder = 2131296629;

  public static final int exo_duration = 2131296630;

  public static final int exo_error_message = 2131296631;

  public static final int exo_ffwd = 2131296632;

  public static final int exo_next = 2131296633;

  public static final int exo_overlay = 2131296634;

  public static final int exo_pause = 2131296635;

  public static final int exo_play = 2131296636;

  public static final int exo_position = 2131296637;

  public static final int exo_prev = 2131296638;

  public static final int exo_progress = 2131296639;

  public static final int exo_repeat_toggle = 2131296640;

  public static final int exo_rew = 2131296641;

  public static final int exo_shuffle = 2131296642;

  public static final int exo_shutter = 2131296643;

  public static final int exo_subtitles = 2131296644;

  public static final int exo_track_selection_view = 2131296645;

  public static final int expand_activities_button = 2131296646;

  public static final int expanded_menu = 2131296647;

  public static final int extra = 2131296648;

  public static final int extra_badge = 2131296649;

  public static final int fade = 2131296650;

  public static final int fade_out_edge = 2131296651;

  public static final int fcb_home_chat = 2131296652;

  public static final int fill = 2131296653;

  public static final int filled = 2131296656;

  public static final int fit = 2131296657;

  public static final int fixed = 2131296659;

  public static final int fixed_height = 2131296660;

  public static final int fixed_width = 2131296661;

  /**
   * The fl_ fields leave many values unused: between fl_bug and fl_video_player_container
   * (2131296663 to 2131296677) only five of fifteen values belong to a field here.
   */
  public static final int fl_bug = 2131296663;

  public static final int fl_category_more = 2131296664;

  public static final int fl_language = 2131296667;

  public static final int fl_suggestion = 2131296674;

  public static final int fl_video_player_container = 2131296677;

  public static final int flex_end = 2131296678;

  public static final int flex_start = 2131296679;

  public static final int flip = 2131296680;

  public static final int floating = 2131296681;

  public static final int fly = 2131296682;

  public static final int foreground_container = 2131296683;

  public static final int forever = 2131296684;

  public static final int fragment_container = 2131296685;

  public static final int fragment_container_view_tag = 2131296686;

  public static final int frost = 2131296687;

  public static final int gallery_toolbar = 2131296689;

  public static final int ghost_view = 2131296690;

  public static final int ghost_view_holder = 2131296691;

  public static final int glide_custom_view_target_tag = 2131296692;

  public static final int gone = 2131296693;

  public static final int grid_frame = 2131296696;

  public static final int group_divider = 2131296697;

  public static final int guidance_breadcrumb = 2131296700;

  public static final int guidance_container = 2131296701;

  public static final int guidance_description = 2131296702;

  public static final int guidance_icon = 2131296703;

  public static final int guidance_title = 2131296704;

  /**
   * guide1 to guide4 hold consecutive values, 2131296705 to 2131296708, so here, unlike the
   * accessibility block, the digit matches the offset from guide1 plus one.
   */
  public static final int guide1 = 2131296705;

  public static final int guide2 = 2131296706;

  public static final int guide3 = 2131296707;

  public static final int guide4 = 2131296708;

  public static final int guidedactions_activator_item = 2131296710;

  public static final int guidedactions_content = 2131296711;

  /**
   * guidedactions_content2 is adjacent to guidedactions_content, 2131296711 and 2131296712, but it
   * comes before guidedactions_item_content, so the digit suffix does not group it with the item
   * fields.
   */
  public static final int guidedactions_content2 = 2131296712;

  public static final int guidedactions_item_checkmark = 2131296713;

  public static final int guidedactions_item_chevron = 2131296714;

  public static final int guidedactions_item_content = 2131296715;

  public static final int guidedactions_item_description = 2131296716;

  public static final int guidedactions_item_icon = 2131296717;

  public static final int guidedactions_item_title = 2131296718;

  public static final int guidedactions_list = 2131296719;

  /**
   * guidedactions_list2 sorts before guidedactions_list_background because '2' (50) is less than
   * '_' (95). The same rule puts each 2-suffixed name directly after its base name in this group.
   */
  public static final int guidedactions_list2 = 2131296720;

  public static final int guidedactions_list_background = 2131296721;

  public static final int guidedactions_list_background2 = 2131296722;

  public static final int guidedactions_root = 2131296723;

  public static final int guidedactions_root2 = 2131296724;

  public static final int guidedactions_sub_list = 2131296725;

  public static final int guidedactions_sub_list_background = 2131296726;

  public static final int guidedstep_background = 2131296727;

  public static final int guidedstep_background_view_root = 2131296728;

  public static final int guidedstep_root = 2131296729;

  public static final int guideline = 2131296730;

  public static final int header_title = 2131296731;

  public static final int hint = 2131296733;

  public static final int home = 2131296734;

  public static final int home_chat_container = 2131296736;

  public static final int honorRequest = 2131296737;

  public static final int horizontal_only = 2131296739;

  public static final int hovercard_panel = 2131296740;

  /**
   * No field holds 2131296742, the value between icon and icon_group.
   */
  public static final int icon = 2131296741;

  public static final int icon_group = 2131296743;

  public static final int icon_only = 2131296744;

  public static final int ifContentScrolls = 2131296745;

  public static final int ifNotEmpty = 2131296746;

  public static final int ignore = 2131296748;

  public static final int ignoreRequest = 2131296749;

  public static final int image = 2131296750;

  public static final int imageView = 2131296751;

  public static final int imageView_arrow = 2131296752;

  public static final int imageView_clear = 2131296753;

  public static final int imageView_mic = 2131296754;

  public static final int immediateStop = 2131296755;

  public static final int included = 2131296756;

  public static final int indeterminate = 2131296757;

  public static final int info = 2131296758;

  public static final int infoOver = 2131296759;

  public static final int infoUnder = 2131296760;

  public static final int infoUnderWithExtra = 2131296761;

  public static final int info_field = 2131296762;

  public static final int initial = 2131296763;

  public static final int invisible = 2131296764;

  public static final int inward = 2131296765;

  public static final int italic = 2131296766;

  /**
   * item1 to item4 take 2131296767 to 2131296770. No field uses 2131296771, the value before
   * item_touch_helper_previous_elevation.
   */
  public static final int item1 = 2131296767;

  public static final int item2 = 2131296768;

  public static final int item3 = 2131296769;

  public static final int item4 = 2131296770;

  public static final int item_touch_helper_previous_elevation = 2131296772;

  public static final int iv_app_icon = 2131296778;

  public static final int iv_article_thumbnail = 2131296779;

  public static final int iv_bg = 2131296780;

  public static final int iv_cancel = 2131296781;

  public static final int iv_category_more = 2131296782;

  public static final int iv_church_album = 2131296783;

  public static final int iv_contact_us = 2131296785;

  public static final int iv_country_flag = 2131296786;

  public static final int iv_delete = 2131296787;

  public static final int iv_dot = 2131296790;

  public static final int iv_download = 2131296791;

  public static final int iv_download_state = 2131296792;

  public static final int iv_edit = 2131296793;

  public static final int iv_fast_forward = 2131296795;

  public static final int iv_fast_rewind = 2131296796;

  public static final int iv_fullscreen = 2131296797;

  public static final int iv_gallery_back = 2131296798;

  public static final int iv_grid = 2131296799;

  public static final int iv_grid_image = 2131296800;

  public static final int iv_icon = 2131296802;

  public static final int iv_icon_lb = 2131296803;

  public static final int iv_image = 2131296804;

  public static final int iv_image_fb = 2131296805;

  public static final int iv_live_chat = 2131296812;

  public static final int iv_load_error = 2131296813;

  public static final int iv_logo = 2131296814;

  public static final int iv_message = 2131296816;

  public static final int iv_msg = 2131296817;

  public static final int iv_no_search = 2131296818;

  public static final int iv_no_videos = 2131296819;

  public static final int iv_no_watch_history = 2131296820;

  public static final int iv_no_wifi = 2131296821;

  public static final int iv_platform_logo = 2131296822;

  public static final int iv_platform_more = 2131296823;

  public static final int iv_play_pause = 2131296826;

  public static final int iv_play_pause_center = 2131296827;

  public static final int iv_player_back = 2131296830;

  public static final int iv_player_back2 = 2131296831;

  public static final int iv_recommend_app = 2131296833;

  public static final int iv_search = 2131296834;

  public static final int iv_share = 2131296835;

  public static final int iv_smaller_close = 2131296836;

  public static final int iv_smaller_pause = 2131296837;

  public static final int iv_toolbar_delete = 2131296838;

  public static final int iv_toolbar_more = 2131296839;

  public static final int iv_video_more = 2131296840;

  public static final int iv_video_thumbnail = 2131296841;

  public static final int jumpToEnd = 2131296842;

  public static final int jumpToStart = 2131296843;

  public static final int label = 2131296847;

  public static final int labeled = 2131296848;

  public static final int layout = 2131296849;

  public static final int layout_player = 2131296851;

  public static final int layout_smart_refresh = 2131296852;

  public static final int lb_action_button = 2131296854;

  public static final int lb_control_closed_captioning = 2131296855;

  public static final int lb_control_fast_forward = 2131296856;

  public static final int lb_control_fast_rewind = 2131296857;

  public static final int lb_control_high_quality = 2131296858;

  public static final int lb_control_more_actions = 2131296859;

  public static final int lb_control_picture_in_picture = 2131296860;

  public static final int lb_control_play_pause = 2131296861;

  public static final int lb_control_repeat = 2131296862;

  public static final int lb_control_shuffle = 2131296863;

  public static final int lb_control_skip_next = 2131296864;

  public static final int lb_control_skip_previous = 2131296865;

  public static final int lb_control_thumbs_down = 2131296866;

  public static final int lb_control_thumbs_up = 2131296867;

  public static final int lb_details_description_body = 2131296868;

  public static final int lb_details_description_subtitle = 2131296869;

  public static final int lb_details_description_title = 2131296870;

  public static final int lb_focus_animator = 2131296871;

  public static final int lb_guidedstep_background = 2131296872;

  public static final int lb_parallax_source = 2131296873;

  public static final int lb_results_frame = 2131296874;

  public static final int lb_row_container_header_dock = 2131296875;

  public static final int lb_search_bar = 2131296876;

  public static final int lb_search_bar_badge = 2131296877;

  public static final int lb_search_bar_items = 2131296878;

  public static final int lb_search_bar_speech_orb = 2131296879;

  public static final int lb_search_frame = 2131296880;

  public static final int lb_search_text_editor = 2131296881;

  public static final int lb_shadow_focused = 2131296882;

  public static final int lb_shadow_impl = 2131296883;

  public static final int lb_shadow_normal = 2131296884;

  public static final int lb_slide_transition_value = 2131296885;

  public static final int lcb_live_chat = 2131296886;

  public static final int left = 2131296887;

  public static final int leftToRight = 2131296888;

  public static final int light = 2131296891;

  public static final int line = 2131296892;

  /**
   * line1 and line3 hold adjacent values, 2131296893 and 2131296894, and this class has no line2.
   * The digit in the name gives no value offset.
   */
  public static final int line1 = 2131296893;

  public static final int line3 = 2131296894;

  public static final int line_setting_bottom = 2131296896;

  public static final int line_setting_top = 2131296897;

  public static final int linear = 2131296898;

  public static final int linearLayout = 2131296899;

  public static final int listMode = 2131296900;

  public static final int list_item = 2131296901;

  public static final int ll_bottom_action = 2131296902;

  public static final int ll_chat = 2131296903;

  public static final int ll_chat_multi = 2131296904;

  public static final int ll_church_album = 2131296905;

  public static final int ll_contact_us = 2131296906;

  public static final int ll_container = 2131296907;

  public static final int ll_downloaded = 2131296908;

  public static final int ll_light_model = 2131296909;

  public static final int ll_live_chat = 2131296910;

  public static final int ll_loading = 2131296911;

  public static final int ll_loading_root = 2131296912;

  public static final int ll_message = 2131296914;

  public static final int ll_phone_number = 2131296916;

  public static final int ll_root = 2131296920;

  public static final int ll_search_item_root = 2131296922;

  public static final int loading_layout = 2131296926;

  public static final int logo = 2131296928;

  public static final int main = 2131296929;

  public static final int mainOnly = 2131296930;

  public static final int main_content = 2131296931;

  public static final int main_icon = 2131296932;

  public static final int main_image = 2131296933;

  public static final int masked = 2131296934;

  public static final int match_constraint = 2131296935;

  public static final int match_parent = 2131296936;

  public static final int material_clock_display = 2131296937;

  public static final int material_clock_face = 2131296938;

  public static final int material_clock_hand = 2131296939;

  public static final int material_clock_period_am_button = 2131296940;

  public static final int material_clock_period_pm_button = 2131296941;

  public static final int material_clock_period_toggle = 2131296942;

  public static final int material_hour_text_input = 2131296943;

  public static final int material_hour_tv = 2131296944;

  public static final int material_label = 2131296945;

  public static final int material_minute_text_input = 2131296946;

  public static final int material_minute_tv = 2131296947;

  public static final int material_textinput_timepicker = 2131296948;

  public static final int material_timepicker_cancel_button = 2131296949;

  public static final int material_timepicker_container = 2131296950;

  public static final int material_timepicker_edit_text = 2131296951;

  public static final int material_timepicker_mode_button = 2131296952;

  public static final int material_timepicker_ok_button = 2131296953;

  public static final int material_timepicker_view = 2131296954;

  public static final int material_value_index = 2131296955;

  public static final int mediaItemActionsContainer = 2131296957;

  public static final int mediaItemDetails = 2131296958;

  public static final int mediaItemDuration = 2131296959;

  public static final int mediaItemName = 2131296960;

  public static final int mediaItemNumberViewFlipper = 2131296961;

  public static final int mediaItemRow = 2131296962;

  public static final int mediaListHeader = 2131296963;

  public static final int mediaRowSelector = 2131296964;

  public static final int mediaRowSeparator = 2131296965;

  public static final int media_actions = 2131296966;

  public static final int message = 2131296967;

  public static final int middle = 2131296968;

  public static final int mini = 2131296969;

  public static final int month_grid = 2131296970;

  public static final int month_navigation_bar = 2131296971;

  public static final int month_navigation_fragment_toggle = 2131296972;

  public static final int month_navigation_next = 2131296973;

  public static final int month_navigation_previous = 2131296974;

  public static final int month_title = 2131296975;

  public static final int more_actions_dock = 2131296976;

  public static final int motion_base = 2131296977;

  public static final int motion_layout = 2131296978;

  public static final int mtrl_anchor_parent = 2131296979;

  public static final int mtrl_calendar_day_selector_frame = 2131296980;

  public static final int mtrl_calendar_days_of_week = 2131296981;

  public static final int mtrl_calendar_frame = 2131296982;

  public static final int mtrl_calendar_main_pane = 2131296983;

  public static final int mtrl_calendar_months = 2131296984;

  public static final int mtrl_calendar_selection_frame = 2131296985;

  public static final int mtrl_calendar_text_input_frame = 2131296986;

  public static final int mtrl_calendar_year_selector_frame = 2131296987;

  public static final int mtrl_card_checked_layer_id = 2131296988;

  public static final int mtrl_child_content_container = 2131296989;

  public static final int mtrl_internal_children_alpha_tag = 2131296990;

  public static final int mtrl_motion_snapshot_view = 2131296991;

  public static final int mtrl_picker_fullscreen = 2131296992;

  public static final int mtrl_picker_header = 2131296993;

  public static final int mtrl_picker_header_selection_text = 2131296994;

  public static final int mtrl_picker_header_title_and_selection = 2131296995;

  public static final int mtrl_picker_header_toggle = 2131296996;

  public static final int mtrl_picker_text_input_date = 2131296997;

  public static final int mtrl_picker_text_input_range_end = 2131296998;

  public static final int mtrl_picker_text_input_range_start = 2131296999;

  public static final int mtrl_picker_title_text = 2131297000;

  public static final int mtrl_view_tag_bottom_padding = 2131297001;

  /**
   * multi, multiSelect and multiply are consecutive. multiSelect comes before multiply because 'S'
   * (83) is less than 'p' (112).
   */
  public static final int multi = 2131297002;

  public static final int multiSelect = 2131297003;

  public static final int multiply = 2131297004;

  /**
   * mz_banner sorts before mzbanner_vp because '_' (95) is less than 'b' (98) at the third
   * character.
   */
  public static final int mz_banner = 2131297006;

  public static final int mzbanner_vp = 2131297007;

  public static final int navigation_bar_item_icon_view = 2131297008;

  public static final int navigation_bar_item_labels_group = 2131297009;

  public static final int navigation_bar_item_large_label_view = 2131297010;

  public static final int navigation_bar_item_small_label_view = 2131297011;

  public static final int navigation_header_container = 2131297012;

  public static final int navigator_container = 2131297013;

  public static final int never = 2131297014;

  public static final int neverCompleteToEnd = 2131297015;

  public static final int neverCompleteToStart = 2131297016;

  public static final int noState = 2131297018;

  public static final int none = 2131297019;

  public static final int normal = 2131297020;

  public static final int north = 2131297021;

  public static final int notification_background = 2131297022;

  public static final int notification_main_column = 2131297023;

  public static final int notification_main_column_container = 2131297024;

  public static final int nowrap = 2131297025;

  public static final int nsv_root = 2131297026;

  public static final int off = 2131297030;

  public static final int on = 2131297031;

  public static final int onboarding_fragment_root = 2131297032;

  public static final int outline = 2131297034;

  public static final int outward = 2131297035;

  public static final int over = 2131297036;

  public static final int overshoot = 2131297037;

  public static final int p_chat_platform_id = 2131297038;

  public static final int packed = 2131297039;

  public static final int page_container = 2131297040;

  public static final int page_indicator = 2131297041;

  public static final int parallax = 2131297042;

  public static final int parent = 2131297043;

  public static final int parentPanel = 2131297044;

  public static final int parentRelative = 2131297045;

  public static final int parent_matrix = 2131297046;

  public static final int password_toggle = 2131297047;

  public static final int path = 2131297048;

  public static final int pathRelative = 2131297049;

  public static final int paused = 2131297050;

  public static final int pb_download_progress = 2131297052;

  public static final int pb_grid_loading = 2131297053;

  public static final int pb_internal_space = 2131297054;

  public static final int pb_loading_progress = 2131297055;

  public static final int pb_sdCard_space = 2131297056;

  public static final int pb_smaller = 2131297057;

  public static final int pb_video_progress = 2131297058;

  public static final int percent = 2131297060;

  public static final int persistent = 2131297061;

  public static final int picker = 2131297062;

  public static final int pin = 2131297063;

  public static final int platform_view_lcc = 2131297064;

  public static final int playback_controls_dock = 2131297065;

  public static final int playback_fragment_background = 2131297066;

  public static final int playback_fragment_root = 2131297067;

  public static final int playback_progress = 2131297068;

  public static final int player_view = 2131297069;

  public static final int playing = 2131297070;

  public static final int pop = 2131297072;

  public static final int popuplayout = 2131297073;

  public static final int position = 2131297074;

  public static final int postLayout = 2131297075;

  /**
   * progress, progressWidth and progress_bar run 2131297076 to 2131297078. The camel-case name
   * comes first because 'W' (87) is less than '_' (95).
   */
  public static final int progress = 2131297076;

  public static final int progressWidth = 2131297077;

  public static final int progress_bar = 2131297078;

  public static final int progress_circular = 2131297079;

  public static final int progress_horizontal = 2131297080;

  public static final int radio = 2131297082;

  public static final int rb_bug = 2131297084;

  public static final int rb_internal = 2131297085;

  public static final int rb_language_check = 2131297086;

  public static final int rb_sdCard = 2131297087;

  public static final int rb_suggestion = 2131297088;

  public static final int rectangles = 2131297089;

  public static final int recycler = 2131297091;

  public static final int recyclerView = 2131297092;

  public static final int reverseSawtooth = 2131297096;

  public static final int rg_feedback_type = 2131297097;

  public static final int right = 2131297098;

  public static final int rightToLeft = 2131297099;

  public static final int right_icon = 2131297100;

  public static final int right_side = 2131297101;

  public static final int rl_about_us_root = 2131297102;

  public static final int rl_gospel_line_root = 2131297108;

  public static final int rl_history_toolbar = 2131297109;

  public static final int rl_home_root = 2131297110;

  public static final int rl_internal_info = 2131297111;

  public static final int rl_loading_layout_loading = 2131297115;

  public static final int rl_main_root = 2131297116;

  public static final int rl_more_root = 2131297117;

  public static final int rl_pause_all = 2131297118;

  public static final int rl_platform_root = 2131297119;

  public static final int rl_player_view = 2131297120;

  public static final int rl_playlist_root = 2131297122;

  public static final int rl_rec_app_root = 2131297124;

  public static final int rl_root = 2131297125;

  public static final int rl_sdCard_info = 2131297126;

  public static final int rl_slide = 2131297129;

  public static final int rl_small_control = 2131297130;

  public static final int rl_top_action = 2131297131;

  public static final int rounded = 2131297132;

  public static final int row = 2131297133;

  public static final int row_content = 2131297134;

  public static final int row_header = 2131297135;

  public static final int row_header_description = 2131297136;

  public static final int row_index_key = 2131297137;

  public static final int row_reverse = 2131297138;

  public static final int rv_category_list = 2131297139;

  public static final int rv_chat_privacy = 2131297140;

  public static final int rv_contact_method = 2131297141;

  public static final int rv_download = 2131297142;

  public static final int rv_downloading = 2131297143;

  public static final int rv_frequently_question = 2131297144;

  public static final int rv_gallery = 2131297145;

  public static final int rv_history = 2131297147;

  public static final int rv_language = 2131297148;

  public static final int rv_list = 2131297149;

  public static final int rv_message = 2131297150;

  public static final int rv_next_play_list = 2131297151;

  public static final int rv_playlist = 2131297152;

  public static final int rv_recommend_app = 2131297153;

  public static final int rv_related_read = 2131297154;

  public static final int rv_search_result = 2131297155;

  public static final int rv_share_list = 2131297157;

  public static final int rv_watch_later = 2131297159;

  public static final int save_non_transition_alpha = 2131297160;

  public static final int save_overlay_view = 2131297161;

  public static final int sawtooth = 2131297162;

  public static final int sc_allow_chat = 2131297163;

  public static final int sc_allow_collect_crash = 2131297164;

  public static final int sc_allow_collect_usage_data = 2131297165;

  public static final int sc_auto_play = 2131297166;

  public static final int sc_light_model = 2131297168;

  public static final int sc_push_notification = 2131297169;

  public static final int scale = 2131297171;

  public static final int scale_frame = 2131297172;

  public static final int screen = 2131297173;

  public static final int scrollIndicatorDown = 2131297175;

  public static final int scrollIndicatorUp = 2131297176;

  public static final int scrollView = 2131297177;

  public static final int scrollable = 2131297178;

  public static final int searchEditText = 2131297179;

  public static final int search_badge = 2131297180;

  public static final int search_bar = 2131297181;

  public static final int search_button = 2131297182;

  public static final int search_close_btn = 2131297183;

  public static final int search_edit_frame = 2131297184;

  public static final int search_go_btn = 2131297185;

  public static final int search_mag_icon = 2131297186;

  public static final int search_orb = 2131297187;

  public static final int search_plate = 2131297188;

  public static final int search_src_text = 2131297189;

  public static final int search_view = 2131297190;

  public static final int search_voice_btn = 2131297191;

  public static final int secondary_controls_dock = 2131297192;

  public static final int seek_bar = 2131297193;

  public static final int select_dialog_listview = 2131297196;

  public static final int selected = 2131297197;

  public static final int selection_type = 2131297198;

  public static final int separate_time = 2131297199;

  public static final int separator = 2131297200;

  public static final int sharedValueSet = 2131297201;

  public static final int sharedValueUnset = 2131297202;

  public static final int shortcut = 2131297203;

  public static final int showPassword = 2131297206;

  public static final int sin = 2131297208;

  public static final int single = 2131297209;

  public static final int singleSelect = 2131297210;

  public static final int skipped = 2131297212;

  public static final int slide = 2131297213;

  public static final int slide_church_album = 2131297214;

  public static final int slide_home = 2131297215;

  public static final int sml_item_root = 2131297216;

  public static final int snackbar_action = 2131297217;

  public static final int snackbar_text = 2131297218;

  public static final int south = 2131297221;

  /**
   * The space_ names come before spacer because '_' (95) is less than 'r' (114) at the sixth
   * character, which puts spacer, 2131297226, after space_evenly.
   */
  public static final int space_around = 2131297223;

  public static final int space_between = 2131297224;

  public static final int space_evenly = 2131297225;

  public static final int spacer = 2131297226;

  public static final int special_effects_controller_view_tag = 2131297227;

  public static final int spherical_view = 2131297228;

  public static final int spline = 2131297230;

  public static final int split_action_bar = 2131297231;

  public static final int spread = 2131297232;

  public static final int spread_inside = 2131297233;

  public static final int spring = 2131297234;

  public static final int square = 2131297235;

  public static final int src_atop = 2131297236;

  public static final int src_in = 2131297237;

  public static final int src_over = 2131297238;

  public static final int srl_classics_arrow = 2131297239;

  public static final int srl_classics_center = 2131297240;

  public static final int srl_classics_progress = 2131297241;

  public static final int srl_classics_title = 2131297242;

  public static final int srl_classics_update = 2131297243;

  public static final int srl_layout = 2131297244;

  public static final int standard = 2131297245;

  /**
   * start, startHorizontal, startToEnd and startVertical are consecutive, 2131297246 to
   * 2131297249. Their order follows the uppercase letter after the prefix: H, T, V.
   */
  public static final int start = 2131297246;

  public static final int startHorizontal = 2131297247;

  public static final int startToEnd = 2131297248;

  public static final int startVertical = 2131297249;

  public static final int staticLayout = 2131297250;

  public static final int staticPostLayout = 2131297251;

  public static final int status_bar_latest_event_content = 2131297252;

  public static final int stop = 2131297253;

  public static final int stretch = 2131297254;

  public static final int submenuarrow = 2131297255;

  public static final int submit_area = 2131297256;

  public static final int surface_view = 2131297259;

  /**
   * tabMode, with 2131297261, comes before the tab_ names because 'M' (77) is less than '_' (95).
   */
  public static final int tabMode = 2131297261;

  public static final int tab_download_manager = 2131297262;

  public static final int tab_history = 2131297263;

  public static final int tab_home = 2131297264;

  public static final int tab_layout = 2131297265;

  public static final int tab_more = 2131297266;

  public static final int tab_playlists = 2131297267;

  /**
   * The 13 tag_ fields use the unbroken run 2131297268 to 2131297280, which the test_ fields
   * continue at 2131297281.
   */
  public static final int tag_accessibility_actions = 2131297268;

  public static final int tag_accessibility_clickable_spans = 2131297269;

  public static final int tag_accessibility_heading = 2131297270;

  public static final int tag_accessibility_pane_title = 2131297271;

  public static final int tag_on_apply_window_listener = 2131297272;

  public static final int tag_on_receive_content_listener = 2131297273;

  public static final int tag_on_receive_content_mime_types = 2131297274;

  public static final int tag_screen_reader_focusable = 2131297275;

  public static final int tag_state_description = 2131297276;

  public static final int tag_transition_group = 2131297277;

  public static final int tag_unhandled_key_event_manager = 2131297278;

  public static final int tag_unhandled_key_listeners = 2131297279;

  public static final int tag_window_insets_animation_callback = 2131297280;

  public static final int test_checkbox_android_button_tint = 2131297281;

  public static final int test_checkbox_app_button_tint = 2131297282;

  public static final int test_radiobutton_android_button_tint = 2131297283;

  public static final int test_radiobutton_app_button_tint = 2131297284;

  /**
   * text and text2 are adjacent, 2131297285 and 2131297286. No field holds 2131297287, the value
   * before textSpacerNoButtons.
   */
  public static final int text = 2131297285;

  public static final int text2 = 2131297286;

  public static final int textSpacerNoButtons = 2131297288;

  public static final int textSpacerNoTitle = 2131297289;

  /**
   * textView, with 2131297292, and text_view, with 2131297297, are different constants that differ
   * only in casing and an underscore, so a lookup must use the exact name.
   */
  public static final int textView = 2131297292;

  public static final int text_input_end_icon = 2131297293;

  public static final int text_input_error_icon = 2131297294;

  public static final int text_input_layout = 2131297295;

  public static final int text_input_start_icon = 2131297296;

  public static final int text_view = 2131297297;

  public static final int textinput_counter = 2131297298;

  public static final int textinput_error = 2131297299;

  public static final int textinput_helper_text = 2131297300;

  public static final int textinput_placeholder = 2131297301;

  public static final int textinput_prefix_text = 2131297302;

  public static final int textinput_suffix_text = 2131297303;

  public static final int texture_view = 2131297304;

  public static final int thumbs_row = 2131297306;

  public static final int time = 2131297307;

  public static final int title = 2131297308;

  public static final int titleDividerNoCustom = 2131297309;

  public static final int title_badge = 2131297310;

  public static final int title_orb = 2131297311;

  public static final int title_template = 2131297312;

  public static final int title_text = 2131297313;

  public static final int toolbar = 2131297315;

  public static final int top = 2131297316;

  public static final int topPanel = 2131297317;

  public static final int total_time = 2131297319;

  public static final int touch_outside = 2131297320;

  /**
   * transitionPosition, with 2131297321, and transition_position, with 2131297326, are distinct
   * values five apart, and they must not be treated as aliases.
   */
  public static final int transitionPosition = 2131297321;

  public static final int transition_current_scene = 2131297324;

  public static final int transition_layout_save = 2131297325;

  public static final int transition_position = 2131297326;

  public static final int transition_scene_layoutid_cache = 2131297327;

  public static final int transition_transform = 2131297328;

  public static final int transport_row = 2131297329;

  public static final int triangle = 2131297330;

  public static final int tv_about_app = 2131297331;

  public static final int tv_about_us = 2131297332;

  public static final int tv_album_title = 2131297334;

  public static final int tv_allow_chat = 2131297335;

  public static final int tv_app_description = 2131297336;

  public static final int tv_app_name = 2131297337;

  public static final int tv_app_title = 2131297338;

  public static final int tv_article_title = 2131297339;

  public static final int tv_auto_play = 2131297340;

  public static final int tv_cancel = 2131297342;

  public static final int tv_cancel_all = 2131297343;

  public static final int tv_category_more = 2131297344;

  public static final int tv_category_title = 2131297345;

  public static final int tv_change_server = 2131297346;

  public static final int tv_check_update = 2131297347;

  public static final int tv_church_album = 2131297348;

  public static final int tv_clear_cache = 2131297350;

  public static final int tv_clear_history = 2131297351;

  public static final int tv_collect_crash_data = 2131297355;

  public static final int tv_collect_usage_data = 2131297356;

  public static final int tv_contact_number = 2131297357;

  public static final int tv_contact_us = 2131297358;

  public static final int tv_content = 2131297359;

  public static final int tv_count = 2131297360;

  public static final int tv_country_name = 2131297361;

  public static final int tv_crash_notice = 2131297363;

  public static final int tv_create = 2131297364;

  public static final int tv_current_position = 2131297367;

  public static final int tv_current_time = 2131297368;

  public static final int tv_date = 2131297369;

  public static final int tv_delete = 2131297370;

  public static final int tv_done = 2131297376;

  public static final int tv_download_bytes = 2131297377;

  public static final int tv_download_percent = 2131297378;

  public static final int tv_download_title = 2131297379;

  public static final int tv_downloaded = 2131297380;

  public static final int tv_downloaded_count = 2131297381;

  public static final int tv_downloading = 2131297382;

  public static final int tv_downloading_count = 2131297383;

  public static final int tv_duration = 2131297384;

  public static final int tv_error_title = 2131297385;

  public static final int tv_error_video_count = 2131297386;

  public static final int tv_feedback = 2131297388;

  public static final int tv_feedback_privacy = 2131297389;

  public static final int tv_frequently_question = 2131297391;

  public static final int tv_guide1 = 2131297393;

  public static final int tv_guide2 = 2131297394;

  public static final int tv_header_add_to_playlist = 2131297396;

  public static final int tv_header_des_more = 2131297397;

  public static final int tv_header_title = 2131297398;

  public static final int tv_header_video_des = 2131297399;

  public static final int tv_history_title = 2131297400;

  public static final int tv_image_count = 2131297402;

  public static final int tv_internal_path = 2131297403;

  public static final int tv_internal_space = 2131297404;

  public static final int tv_job_count = 2131297407;

  public static final int tv_language = 2131297408;

  public static final int tv_light = 2131297410;

  public static final int tv_live_chat = 2131297411;

  public static final int tv_load_error_notice = 2131297412;

  public static final int tv_message = 2131297413;

  public static final int tv_more_title = 2131297414;

  public static final int tv_msg_content = 2131297415;

  public static final int tv_msg_date = 2131297416;

  public static final int tv_msg_title = 2131297417;

  public static final int tv_no_msg = 2131297419;

  public static final int tv_no_search_result = 2131297420;

  /**
   * tv_no_video, with 2131297421, and tv_no_videos, with 2131297422, differ by one trailing letter
   * and by one in value, so a slip in the name still compiles and yields the neighbouring
   * constant.
   */
  public static final int tv_no_video = 2131297421;

  public static final int tv_no_videos = 2131297422;

  public static final int tv_no_watch_history = 2131297423;

  public static final int tv_no_wifi = 2131297424;

  public static final int tv_open_sources_license = 2131297425;

  public static final int tv_pause_all = 2131297426;

  public static final int tv_phone_number = 2131297427;

  public static final int tv_platform_title = 2131297428;

  public static final int tv_playlist_count = 2131297430;

  public static final int tv_playlist_title = 2131297432;

  public static final int tv_playlist_toolbar_title = 2131297433;

  public static final int tv_privacy = 2131297434;

  public static final int tv_privacy_policy = 2131297435;

  public static final int tv_rate = 2131297437;

  public static final int tv_read_privacy = 2131297438;

  public static final int tv_recommend_app = 2131297439;

  public static final int tv_related_read = 2131297441;

  /**
   * tv_result_0 sorts before tv_result_count because '0' (48) is less than 'c' (99), which gives
   * 2131297442 and 2131297443.
   */
  public static final int tv_result_0 = 2131297442;

  public static final int tv_result_count = 2131297443;

  public static final int tv_sdCard_path = 2131297444;

  public static final int tv_sdCard_space = 2131297445;

  public static final int tv_settings = 2131297448;

  public static final int tv_share_app = 2131297449;

  public static final int tv_share_title = 2131297450;

  public static final int tv_show_all = 2131297451;

  public static final int tv_size_percent = 2131297452;

  public static final int tv_smaller_title = 2131297453;

  public static final int tv_storage_position = 2131297456;

  public static final int tv_storage_state = 2131297457;

  public static final int tv_terms = 2131297460;

  public static final int tv_text = 2131297461;

  public static final int tv_title = 2131297462;

  public static final int tv_title_lb = 2131297463;

  public static final int tv_type_title = 2131297465;

  public static final int tv_up_next = 2131297466;

  public static final int tv_version = 2131297468;

  public static final int tv_video_title = 2131297470;

  public static final int tv_watch_later_count = 2131297473;

  public static final int tv_watch_later_more = 2131297474;

  public static final int tv_watch_later_title = 2131297475;

  public static final int unchecked = 2131297476;

  public static final int uniform = 2131297477;

  public static final int unlabeled = 2131297478;

  public static final int up = 2131297479;

  public static final int utvBottomIconView = 2131297481;

  public static final int utvLeftIconView = 2131297482;

  public static final int utvRightIconView = 2131297483;

  public static final int utvTopIconView = 2131297484;

  public static final int v_bg_fb_player = 2131297485;

  public static final int v_bottom = 2131297487;

  public static final int v_clear_top_divide = 2131297488;

  public static final int v_disable = 2131297489;

  /**
   * v_divide and v_divide1 to v_divide5 hold six consecutive values, 2131297490 to 2131297495, and
   * here the digit equals the offset from v_divide.
   */
  public static final int v_divide = 2131297490;

  public static final int v_divide1 = 2131297491;

  public static final int v_divide2 = 2131297492;

  public static final int v_divide3 = 2131297493;

  public static final int v_divide4 = 2131297494;

  public static final int v_divide5 = 2131297495;

  public static final int v_share_divide = 2131297498;

  public static final int v_top = 2131297499;

  public static final int v_video_player_container_bg = 2131297500;

  public static final int vertical_only = 2131297501;

  public static final int video_surface = 2131297502;

  public static final int video_surface_container = 2131297503;

  public static final int view_divider = 2131297504;

  public static final int view_offset_helper = 2131297505;

  public static final int view_shadow = 2131297506;

  public static final int view_transition = 2131297507;

  public static final int view_tree_lifecycle_owner = 2131297508;

  public static final int view_tree_saved_state_registry_owner = 2131297509;

  public static final int view_tree_view_model_store_owner = 2131297510;

  public static final int viewpump_layout_res = 2131297511;

  public static final int viewpump_tag_id = 2131297512;

  public static final int visible = 2131297513;

  public static final int visible_removing_fragment_view_tag = 2131297514;

  public static final int voiceInput = 2131297515;

  public static final int vp_church_album = 2131297519;

  public static final int vp_gallery = 2131297521;

  public static final int vp_home = 2131297522;

  public static final int vp_tools = 2131297523;

  public static final int webview = 2131297525;

  public static final int west = 2131297526;

  /**
   * whenInvalid comes before when_playing because 'I' (73) is less than '_' (95).
   */
  public static final int whenInvalid = 2131297527;

  public static final int when_playing = 2131297528;

  public static final int wide = 2131297529;

  public static final int withinBounds = 2131297531;

  /**
   * wrap, wrap_content, wrap_content_constrained and wrap_reverse take 2131297532 to 2131297535.
   * wrap_content_constrained lies between the other two because its longer name still starts with
   * wrap_content.
   */
  public static final int wrap = 2131297532;

  public static final int wrap_content = 2131297533;

  public static final int wrap_content_constrained = 2131297534;

  public static final int wrap_reverse = 2131297535;

  /**
   * No field holds 2131297536, the value between wrap_reverse and x_left.
   */
  public static final int x_left = 2131297537;

  public static final int x_right = 2131297538;

  public static final int zero_corner_chip = 2131297539;

  /**
   * This is the last and largest value. It leaves 16186107 below Integer.MAX_VALUE (2147483647 -
   * 2131297540), so adding a small offset to any of these values cannot overflow int.
   */
  public static final int zoom = 2131297540;

  /**
   * Only this private constructor exists, and nothing in the class calls it, so no instance is
   * ever created. The class serves purely as a namespace for the static constants above.
   */
  private R$id() {}
}
