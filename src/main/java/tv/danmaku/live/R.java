package tv.danmaku.live;

public final class R {
    public static final class anim {
        public static final int slide_in = 0x7f040000;
        public static final int slide_out = 0x7f040001;
    }
    public static final class attr {
        public static final int activatedAnimationDuration=0x7f010022;
        /**  Defines the base style resource to apply to all baseCardView. 
          */
        public static final int baseCardViewStyle=0x7f010011;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int browsePaddingBottom=0x7f010003;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int browsePaddingLeft=0x7f010000;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int browsePaddingRight=0x7f010001;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int browsePaddingTop=0x7f010002;
        /**  Length of vertical fading edge displayed on top and bottom edge of
             rows. 
          */
        public static final int browseRowsFadingEdgeLength=0x7f010006;
        /**  Margin between main fragment and headers. 
          */
        public static final int browseRowsMarginStart=0x7f010004;
        /**  Top margin between the brand view and the rows fragment. 
          */
        public static final int browseRowsMarginTop=0x7f010005;
        /**  Style for title logo. 
          */
        public static final int browseTitleIconStyle=0x7f010008;
        /**  Style for title text. 
          */
        public static final int browseTitleTextStyle=0x7f010007;
        /**  TitleViewStyle used to customize title and search affordance. 
          */
        public static final int browseTitleViewStyle=0x7f010009;
        /**  Defines the card type. 
          */
        public static final int cardType=0x7f01001d;
        /**  Width of a column. 
          */
        public static final int columnWidth=0x7f01002e;
        /**  Default brand color used in search icon gradient, recording
             background for speech search and border of focused Card. 
          */
        public static final int defaultBrandColor=0x7f010018;
        /**  Default color for bright background. 
          */
        public static final int defaultSearchBrightColor=0x7f01001a;
        /**  Default color for background. 
          */
        public static final int defaultSearchColor=0x7f010019;
        /**  Icon drawable visible when there is no text in the search bar. 
          */
        public static final int defaultSearchIcon=0x7f01001c;
        /**  Style for ActionButton. 
          */
        public static final int detailsActionButtonStyle=0x7f010016;
        /**  Style for body in details description. 
          */
        public static final int detailsDescriptionBodyStyle=0x7f010015;
        /**  Style for subtitle in details description. 
          */
        public static final int detailsDescriptionSubtitleStyle=0x7f010014;
        /**  Style for title in details description. 
          */
        public static final int detailsDescriptionTitleStyle=0x7f010013;
        /**  Image card view extra area visibility. 
          */
        public static final int extraVisibility=0x7f01001f;
        /**  If true, when focus is in front/end, focusable views are only the first/last
             items. Otherwise all items in the first/last visible row/column are focusable. 
          */
        public static final int focusOutEnd=0x7f010025;
        /**  If true, when focus is in front/end, focusable views are only the first/last
             items. Otherwise all items in the first/last visible row/column are focusable. 
          */
        public static final int focusOutFront=0x7f010024;
        public static final int headerStyle=0x7f01000b;
        /**  Defines the style resource to apply to the browse headers vertical
             grid view. 
          */
        public static final int headersVerticalGridStyle=0x7f01000a;
        /**  Horizontal margin between items. 
          */
        public static final int horizontalMargin=0x7f010026;
        /**  Defines the base style resource to apply to all imageCardViews. 
          */
        public static final int imageCardViewStyle=0x7f010012;
        /**  Image card view info area visibility. 
          */
        public static final int infoVisibility=0x7f01001e;
        public static final int itemsVerticalGridStyle=0x7f010017;
        /**  View type in a BaseCardView. 
          */
        public static final int layout_viewType=0x7f010023;
        /**  Number of columns. 
          */
        public static final int numberOfColumns=0x7f01002f;
        /**  Height of a row. 
          */
        public static final int rowHeight=0x7f010028;
        /**  Number of rows. 
          */
        public static final int numberOfRows=0x7f010029;
        /**  Style for row headers. 
          */
        public static final int rowHeaderStyle=0x7f01000e;
        /**  Defines the default style resource to apply to all row
             horizontal grid views. HorizontalGridViews can override this by defining
             horizontalGridStyle in their layouts 
          */
        public static final int rowHorizontalGridStyle=0x7f01000d;
        /**  Style for description part of hover card. 
          */
        public static final int rowHoverCardDescriptionStyle=0x7f010010;
        /**  Style for title part of hover card. 
          */
        public static final int rowHoverCardTitleStyle=0x7f01000f;
        /**  Defines the default style resource to apply to all row
             grid views. RowsFragment can override this by defining
             rowsStyle in its layout 
          */
        public static final int rowsVerticalGridStyle=0x7f01000c;
        /**  Color for search affordance in orb. 
          */
        public static final int searchAffordanceColor=0x7f01002d;
        /**  Color for orb when bright. 
          */
        public static final int searchOrbBrightColor=0x7f01002c;
        /**  Color for orb when not bright. 
          */
        public static final int searchOrbColor=0x7f01002b;
        /**  Icon drawable to be used as the orb. 
          */
        public static final int searchOrbIcon=0x7f01002a;
        /**  Style for SearchOrbView. Changes the orb color
             and search icon in a TitleView. 
          */
        public static final int searchOrbViewStyle=0x7f01001b;
        /**  Delay between onFocus and animation start. 
          */
        public static final int selectedAnimationDelay=0x7f010020;
        public static final int selectedAnimationDuration=0x7f010021;
        /**  Vertical margin between items. 
          */
        public static final int verticalMargin=0x7f010027;
    }
    public static final class color {
        public static final int content_color=0x7f050003;
        public static final int tb_munion_item_force=0x7f050004;
        public static final int indigo_light=0x7f050000;
        public static final int indigo=0x7f050001;
        public static final int indigo_dark=0x7f050002;
        public static final int lb_action_bg_color=0x7f050005;
        public static final int lb_action_text_color=0x7f050006;
        public static final int lb_background_protection=0x7f050007;
        public static final int lb_basic_card_bg_color=0x7f050008;
        public static final int lb_basic_card_content_text_color=0x7f050009;
        public static final int lb_basic_card_info_bg_color=0x7f05000a;
        public static final int lb_basic_card_title_text_color=0x7f05000b;
        public static final int lb_browse_header_color=0x7f05000c;
        public static final int lb_browse_title_color=0x7f05000d;
        public static final int lb_default_brand_color=0x7f05000e;
        public static final int lb_default_search_color=0x7f05000f;
        public static final int lb_details_description_color=0x7f050010;
        public static final int lb_details_overview_bg_color=0x7f050011;
        public static final int lb_grey=0x7f050012;
        public static final int lb_list_item_unselected_text_color=0x7f050013;
        public static final int lb_search_bar_hint_color=0x7f050014;
        public static final int lb_search_bar_text_color=0x7f050015;
        public static final int lb_search_bar_text_speech_color=0x7f050016;
        public static final int lb_speech_orb_not_recording=0x7f050017;
        public static final int lb_speech_orb_recording=0x7f050018;
        public static final int lb_view_dim_mask_color=0x7f050019;
        public static final int text_primay_color=0x7f05001a;
    }
    public static final class dimen {
        /**  Default screen margins. 
          */
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int list_width=0x7f060002;
        public static final int text_size_24=0x7f060003;
        public static final int text_size_18=0x7f060004;
        public static final int lb_action_1_line_height=0x7f060005;
        public static final int lb_action_2_lines_height=0x7f060006;
        public static final int lb_action_icon_margin=0x7f060007;
        public static final int lb_action_padding_horizontal=0x7f060008;
        public static final int lb_action_text_size=0x7f060009;
        public static final int lb_action_with_icon_padding_left=0x7f06000a;
        public static final int lb_action_with_icon_padding_right=0x7f06000b;
        public static final int lb_basic_card_content_text_size=0x7f06000c;
        public static final int lb_basic_card_info_badge_size=0x7f06000d;
        public static final int lb_basic_card_info_height=0x7f06000e;
        public static final int lb_basic_card_info_padding=0x7f06000f;
        public static final int lb_basic_card_info_text_margin=0x7f060010;
        public static final int lb_basic_card_main_height=0x7f060011;
        public static final int lb_basic_card_main_width=0x7f060012;
        public static final int lb_basic_card_title_text_size=0x7f060013;
        public static final int lb_browse_expanded_row_no_hovercard_bottom_padding=0x7f060014;
        public static final int lb_browse_expanded_selected_row_top_padding=0x7f060015;
        public static final int lb_browse_header_height=0x7f060016;
        public static final int lb_browse_header_padding_right=0x7f060017;
        public static final int lb_browse_header_select_duration=0x7f060018;
        public static final int lb_browse_header_select_scale=0x7f060019;
        public static final int lb_browse_header_text_size=0x7f06001a;
        public static final int lb_browse_headers_vertical_margin=0x7f06001b;
        public static final int lb_browse_headers_width=0x7f06001c;
        public static final int lb_browse_item_horizontal_margin=0x7f06001d;
        public static final int lb_browse_item_vertical_margin=0x7f06001e;
        public static final int lb_browse_padding_bottom=0x7f06001f;
        public static final int lb_browse_padding_left=0x7f060020;
        public static final int lb_browse_padding_right=0x7f060021;
        public static final int lb_browse_padding_top=0x7f060022;
        public static final int lb_browse_row_hovercard_description_font_size=0x7f060023;
        public static final int lb_browse_row_hovercard_max_width=0x7f060024;
        public static final int lb_browse_row_hovercard_title_font_size=0x7f060025;
        public static final int lb_browse_rows_fading_edge=0x7f060026;
        public static final int lb_browse_rows_margin_start=0x7f060027;
        public static final int lb_browse_rows_margin_top=0x7f060028;
        public static final int lb_browse_selected_row_top_padding=0x7f060029;
        public static final int lb_browse_title_height=0x7f06002a;
        public static final int lb_browse_title_icon_height=0x7f06002b;
        public static final int lb_browse_title_icon_margin_right=0x7f06002c;
        public static final int lb_browse_title_icon_width=0x7f06002d;
        public static final int lb_browse_title_text_size=0x7f06002e;
        public static final int lb_browse_title_text_width=0x7f06002f;
        public static final int lb_details_description_body_line_spacing=0x7f060030;
        public static final int lb_details_description_body_text_size=0x7f060031;
        public static final int lb_details_description_subtitle_text_size=0x7f060032;
        public static final int lb_details_description_title_baseline=0x7f060033;
        public static final int lb_details_description_title_line_spacing=0x7f060034;
        public static final int lb_details_description_title_text_size=0x7f060035;
        public static final int lb_details_description_under_subtitle_baseline_margin=0x7f060036;
        public static final int lb_details_description_under_title_baseline_margin=0x7f060037;
        public static final int lb_details_overview_action_items_margin=0x7f060038;
        public static final int lb_details_overview_action_select_duration=0x7f060039;
        public static final int lb_details_overview_actions_fade_size=0x7f06003a;
        public static final int lb_details_overview_actions_height=0x7f06003b;
        public static final int lb_details_overview_actions_padding_left=0x7f06003c;
        public static final int lb_details_overview_actions_padding_right=0x7f06003d;
        public static final int lb_details_overview_description_margin_bottom=0x7f06003e;
        public static final int lb_details_overview_description_margin_left=0x7f06003f;
        public static final int lb_details_overview_description_margin_right=0x7f060040;
        public static final int lb_details_overview_description_margin_top=0x7f060041;
        public static final int lb_details_overview_height_large=0x7f060042;
        public static final int lb_details_overview_height_small=0x7f060043;
        public static final int lb_details_overview_margin_bottom=0x7f060044;
        public static final int lb_details_overview_margin_left=0x7f060045;
        public static final int lb_details_overview_margin_right=0x7f060046;
        public static final int lb_details_rows_align_top=0x7f060047;
        public static final int lb_list_row_height=0x7f060048;
        public static final int lb_material_shadow_focused_z=0x7f060049;
        public static final int lb_material_shadow_normal_z=0x7f06004a;
        public static final int lb_search_bar_edit_text_margin_left=0x7f06004b;
        public static final int lb_search_bar_height=0x7f06004c;
        public static final int lb_search_bar_hint_margin_left=0x7f06004d;
        public static final int lb_search_bar_icon_height=0x7f06004e;
        public static final int lb_search_bar_icon_margin_left=0x7f06004f;
        public static final int lb_search_bar_icon_width=0x7f060050;
        public static final int lb_search_bar_items_height=0x7f060051;
        public static final int lb_search_bar_items_layout_margin_top=0x7f060052;
        public static final int lb_search_bar_items_margin_left=0x7f060053;
        public static final int lb_search_bar_items_width=0x7f060054;
        public static final int lb_search_bar_padding_left=0x7f060055;
        public static final int lb_search_bar_padding_top=0x7f060056;
        public static final int lb_search_bar_speech_orb_margin_left=0x7f060057;
        public static final int lb_search_bar_speech_orb_size=0x7f060058;
        public static final int lb_search_bar_text_size=0x7f060059;
        public static final int lb_search_bar_unfocused_text_size=0x7f06005a;
        public static final int lb_search_browse_row_padding_left=0x7f06005b;
        public static final int lb_search_browse_rows_align_top=0x7f06005c;
        public static final int lb_search_orb_margin_bottom=0x7f06005d;
        public static final int lb_search_orb_margin_left=0x7f06005e;
        public static final int lb_search_orb_margin_right=0x7f06005f;
        public static final int lb_search_orb_margin_top=0x7f060060;
        public static final int lb_search_orb_size=0x7f060061;
        public static final int lb_view_dimmed_level=0x7f060062;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int fade=0x7f020001;
        public static final int gradient=0x7f020002;
        public static final int ic_action_refresh=0x7f020003;
        public static final int ic_caster=0x7f020004;
        public static final int ic_viewer=0x7f020005;
        public static final int icon_douyu=0x7f020006;
        public static final int icon_douyu_2=0x7f020007;
        public static final int indigo_selector=0x7f020008;
        public static final int logo=0x7f020009;
        public static final int menu_icon=0x7f02000a;
        public static final int selector=0x7f02000b;
        public static final int selector_shape=0x7f02000c;
        public static final int state_bg=0x7f02000d;
        public static final int tb_munion_icon=0x7f02000e;
        public static final int tb_munion_item_selector=0x7f02000f;
        public static final int thumb=0x7f020010;
        public static final int umeng_common_gradient_green=0x7f020011;
        public static final int umeng_common_gradient_orange=0x7f020012;
        public static final int umeng_common_gradient_red=0x7f020013;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020014;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020015;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020016;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020017;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020018;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020019;
        public static final int umeng_update_button_cancel_bg_focused=0x7f02001a;
        public static final int umeng_update_button_cancel_bg_normal=0x7f02001b;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02001c;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02001d;
        public static final int umeng_update_button_check_selector=0x7f02001e;
        public static final int umeng_update_button_close_bg_selector=0x7f02001f;
        public static final int umeng_update_button_ok_bg_focused=0x7f020020;
        public static final int umeng_update_button_ok_bg_normal=0x7f020021;
        public static final int umeng_update_button_ok_bg_selector=0x7f020022;
        public static final int umeng_update_button_ok_bg_tap=0x7f020023;
        public static final int umeng_update_close_bg_normal=0x7f020024;
        public static final int umeng_update_close_bg_tap=0x7f020025;
        public static final int umeng_update_dialog_bg=0x7f020026;
        public static final int umeng_update_title_bg=0x7f020027;
        public static final int umeng_update_wifi_disable=0x7f020028;
    }

    public static final class fraction {
        /**  Alpha for browse header when unselected 
          */
        public static final int lb_browse_header_unselect_alpha=0x7f090000;
        /**  Zoom factor for large card select animation 
          */
        public static final int lb_focus_zoom_factor_large=0x7f090001;
        /**  Zoom factor for medium card select animation 
          */
        public static final int lb_focus_zoom_factor_medium=0x7f090002;
        /**  Zoom factor for small card select animation 
          */
        public static final int lb_focus_zoom_factor_small=0x7f090003;
        /**  Zoom factor for focused Speech Orb 
          */
        public static final int lb_search_bar_speech_orb_focused_zoom=0x7f090004;
        /**  Amount of zoom-in for speech orb while listening 
          */
        public static final int lb_search_bar_speech_orb_max_level_zoom=0x7f090005;
        /**  Affordance alpha value when Orb is not bright. 
          */
        public static final int lb_search_orb_brightness_alpha=0x7f090006;
        /**  Amount of zoom-in for search orb on focus 
          */
        public static final int lb_search_orb_focused_zoom=0x7f090007;
    }
    public static final class id {
        public static final int activated=0x7f0a0006;
        public static final int ad_image=0x7f0a0029;
        public static final int always=0x7f0a0007;
        public static final int bottom_group=0x7f0a0017;
        public static final int btn_danmaku=0x7f0a0018;
        public static final int btn_donate=0x7f0a0019;
        public static final int btn_play_list=0x7f0a001a;
        public static final int btn_refresh=0x7f0a001b;
        public static final int buttons_group=0x7f0a001e;
        public static final int container=0x7f0a000d;
        public static final int content_text=0x7f0a0021;
        public static final int danmaku=0x7f0a0015;
        public static final int empty=0x7f0a0011;
        public static final int extra=0x7f0a0009;
        public static final int extra_badge=0x7f0a0025;
        public static final int fade_mask=0x7f0a0026;
        public static final int footer_dock=0x7f0a001d;
        public static final int grid=0x7f0a000f;
        public static final int image=0x7f0a0027;
        public static final int info=0x7f0a000a;
        /**  Card with info area over the main area 
          */
        public static final int infoOver=0x7f0a0002;
        /**  Card with info area under the main area 
          */
        public static final int infoUnder=0x7f0a0003;
        /**  Card with info area under the main area and an extra area 
          */
        public static final int infoUnderWithExtra=0x7f0a0004;
        public static final int info_field=0x7f0a0023;
        public static final int info_layout=0x7f0a0028;
        public static final int info_text=0x7f0a0022;
        public static final int lb_focus_animator=0x7f0a0000;
        public static final int lb_header_transition_position=0x7f0a0001;
        public static final int list=0x7f0a0016;
        public static final int loading=0x7f0a002d;
        public static final int main=0x7f0a000b;
        public static final int mainOnly=0x7f0a0005;
        public static final int main_image=0x7f0a0020;
        public static final int options_menu=0x7f0a0012;
        public static final int progress=0x7f0a0010;
        public static final int progress_frame=0x7f0a002b;
        public static final int promoter_frame=0x7f0a002a;
        public static final int refresh=0x7f0a0013;
        public static final int selected=0x7f0a0008;
        public static final int status_msg=0x7f0a002c;
        public static final int title=0x7f0a000e;
        public static final int title_dock=0x7f0a001c;
        public static final int title_text=0x7f0a0024;
        public static final int umeng_common_icon_view=0x7f0a002e;
        public static final int umeng_common_notification=0x7f0a0032;
        /**  rich notification view 
          */
        public static final int umeng_common_notification_controller=0x7f0a002f;
        public static final int umeng_common_progress_bar=0x7f0a0035;
        public static final int umeng_common_progress_text=0x7f0a0034;
        public static final int umeng_common_rich_notification_cancel=0x7f0a0031;
        public static final int umeng_common_rich_notification_continue=0x7f0a0030;
        public static final int umeng_common_title=0x7f0a0033;
        public static final int umeng_update_content=0x7f0a0039;
        public static final int umeng_update_frame=0x7f0a0036;
        public static final int umeng_update_id_cancel=0x7f0a003c;
        public static final int umeng_update_id_check=0x7f0a003a;
        public static final int umeng_update_id_close=0x7f0a0038;
        public static final int umeng_update_id_ignore=0x7f0a003d;
        public static final int umeng_update_id_ok=0x7f0a003b;
        public static final int umeng_update_wifi_indicator=0x7f0a0037;
        public static final int version=0x7f0a001f;
        public static final int video=0x7f0a0014;
        public static final int wrap_content=0x7f0a000c;
    }
    public static final class integer {
        public static final int lb_browse_headers_transition_delay=0x7f0b0000;
        public static final int lb_browse_headers_transition_duration=0x7f0b0001;
        public static final int lb_browse_rows_anim_duration=0x7f0b0002;
        public static final int lb_card_activated_animation_duration=0x7f0b0003;
        public static final int lb_card_selected_animation_delay=0x7f0b0004;
        public static final int lb_card_selected_animation_duration=0x7f0b0005;
        public static final int lb_details_description_body_max_lines=0x7f0b0006;
        public static final int lb_details_description_body_min_lines=0x7f0b0007;
        public static final int lb_details_description_subtitle_max_lines=0x7f0b0008;
        public static final int lb_details_description_title_max_lines=0x7f0b0009;
        public static final int lb_search_bar_speech_mode_background_alpha=0x7f0b000a;
        public static final int lb_search_bar_text_mode_background_alpha=0x7f0b000b;
        public static final int lb_search_orb_pulse_duration_ms=0x7f0b000c;
        public static final int lb_search_orb_scale_down_duration_ms=0x7f0b000d;
    }
    public static final class layout {
        public static final int activity_frame=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_player=0x7f030002;
        public static final int fragment_main=0x7f030003;
        public static final int image_card_view=0x7f030004;
        public static final int item_list=0x7f030005;
        public static final int item_videos=0x7f030006;
        public static final int lb_image_card_view=0x7f030007;
        public static final int tb_munion_aditem=0x7f030008;
        public static final int tb_munion_adview=0x7f030009;
        /**  xml layout for notification 
          */
        public static final int umeng_common_download_notification=0x7f03000a;
        public static final int umeng_update_dialog=0x7f03000b;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f07001c;
        public static final int UMBreak_Network=0x7f070014;
        public static final int UMDialog_InstallAPK=0x7f070020;
        public static final int UMGprsCondition=0x7f07001a;
        public static final int UMIgnore=0x7f07001e;
        public static final int UMNewVersion=0x7f070016;
        public static final int UMNotNow=0x7f07001d;
        public static final int UMTargetSize=0x7f070019;
        public static final int UMToast_IsUpdating=0x7f07001f;
        public static final int UMUpdateCheck=0x7f070021;
        public static final int UMUpdateContent=0x7f070017;
        public static final int UMUpdateNow=0x7f07001b;
        public static final int UMUpdateSize=0x7f070018;
        public static final int UMUpdateTitle=0x7f070015;
        public static final int all_live_categories=0x7f070002;
        public static final int all_live_shows=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int lb_search_bar_hint=0x7f070022;
        public static final int lb_search_bar_hint_speech=0x7f070023;
        public static final int lb_search_bar_hint_with_title=0x7f070024;
        public static final int lb_search_bar_hint_with_title_speech=0x7f070025;
        public static final int orb_search_action=0x7f070026;
        public static final int tb_munion_tip_download_prefix=0x7f070004;
        public static final int title_image=0x7f070003;
        public static final int umeng_common_action_cancel=0x7f070009;
        public static final int umeng_common_action_continue=0x7f070008;
        public static final int umeng_common_action_info_exist=0x7f070005;
        public static final int umeng_common_action_pause=0x7f070007;
        public static final int umeng_common_download_failed=0x7f07000f;
        public static final int umeng_common_download_finish=0x7f070010;
        public static final int umeng_common_download_notification_prefix=0x7f07000a;
        public static final int umeng_common_icon=0x7f070013;
        public static final int umeng_common_info_interrupt=0x7f070006;
        public static final int umeng_common_network_break_alert=0x7f07000e;
        public static final int umeng_common_patch_finish=0x7f070011;
        public static final int umeng_common_pause_notification_prefix=0x7f07000b;
        public static final int umeng_common_start_download_notification=0x7f07000c;
        public static final int umeng_common_start_patch_notification=0x7f07000d;
        public static final int umeng_common_silent_download_finish=0x7f070012;
    }
    public static final class style {
        /**  Base application theme, dependent on API level. 
          */
        public static final int AppBaseTheme=0x7f080000;
        /**  Application theme. 
          */
        public static final int AppTheme=0x7f080001;
        public static final int TextAppearance_Leanback=0x7f080004;
        public static final int TextAppearance_Leanback_DetailsActionButton=0x7f080005;
        public static final int TextAppearance_Leanback_DetailsDescriptionBody=0x7f080006;
        public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle=0x7f080007;
        public static final int TextAppearance_Leanback_DetailsDescriptionTitle=0x7f080008;
        public static final int TextAppearance_Leanback_Header=0x7f080009;
        public static final int TextAppearance_Leanback_Row_Header=0x7f08000a;
        public static final int TextAppearance_Leanback_Row_HoverCardDescription=0x7f08000b;
        public static final int TextAppearance_Leanback_Row_HoverCardTitle=0x7f08000c;
        /**  This contains the preferred layout attributes to provide consistency between all
             edit texts. 
          */
        public static final int TextAppearance_Leanback_SearchTextEdit=0x7f08000d;
        public static final int TextAppearance_Leanback_Title=0x7f08000e;
        public static final int Theme_Leanback=0x7f08000f;
        public static final int Widget_App_ImageCardViewStyle=0x7f080002;
        public static final int Widget_App_VerticalGridView=0x7f080003;
        public static final int Widget_Leanback=0x7f080010;
        /**  Base style for BaseCardView. Can be overridden to change card's look and
             feel. 
          */
        public static final int Widget_Leanback_BaseCardViewStyle=0x7f080011;
        public static final int Widget_Leanback_DetailsActionButtonStyle=0x7f080012;
        public static final int Widget_Leanback_DetailsDescriptionBodyStyle=0x7f080013;
        public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle=0x7f080014;
        public static final int Widget_Leanback_DetailsDescriptionTitleStyle=0x7f080015;
        public static final int Widget_Leanback_GridItems=0x7f080016;
        public static final int Widget_Leanback_GridItems_VerticalGridView=0x7f080017;
        public static final int Widget_Leanback_Header=0x7f080018;
        public static final int Widget_Leanback_Headers=0x7f080019;
        public static final int Widget_Leanback_Headers_VerticalGridView=0x7f08001a;
        public static final int Widget_Leanback_ImageCardViewStyle=0x7f08001b;
        public static final int Widget_Leanback_Row=0x7f08001c;
        public static final int Widget_Leanback_Row_Header=0x7f08001d;
        public static final int Widget_Leanback_Row_HorizontalGridView=0x7f08001e;
        public static final int Widget_Leanback_Row_HoverCardDescription=0x7f08001f;
        public static final int Widget_Leanback_Row_HoverCardTitle=0x7f080020;
        public static final int Widget_Leanback_Rows=0x7f080021;
        public static final int Widget_Leanback_Rows_VerticalGridView=0x7f080022;
        /**  Default style for SearchOrbView. Overrides the default attributes
             provided for the view. 
          */
        public static final int Widget_Leanback_SearchOrbViewStyle=0x7f080023;
        public static final int Widget_Leanback_Title=0x7f080024;
        public static final int Widget_Leanback_TitleView=0x7f080027;
        public static final int Widget_Leanback_Title_Icon=0x7f080025;
        public static final int Widget_Leanback_Title_Text=0x7f080026;
    }
    public static final class styleable {
        /**  Defines the base style resource to apply to all baseCardView. 
          */
        public static final int LeanbackTheme_baseCardViewStyle=17;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int LeanbackTheme_browsePaddingBottom=3;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int LeanbackTheme_browsePaddingLeft=0;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int LeanbackTheme_browsePaddingRight=1;
        /**  Extra padding of the browse frame around inner content. 
          */
        public static final int LeanbackTheme_browsePaddingTop=2;
        /**  Length of vertical fading edge displayed on top and bottom edge of
             rows. 
          */
        public static final int LeanbackTheme_browseRowsFadingEdgeLength=6;
        /**  Margin between main fragment and headers. 
          */
        public static final int LeanbackTheme_browseRowsMarginStart=4;
        /**  Top margin between the brand view and the rows fragment. 
          */
        public static final int LeanbackTheme_browseRowsMarginTop=5;
        /**  Style for title logo. 
          */
        public static final int LeanbackTheme_browseTitleIconStyle=8;
        /**  Style for title text. 
          */
        public static final int LeanbackTheme_browseTitleTextStyle=7;
        /**  TitleViewStyle used to customize title and search affordance. 
          */
        public static final int LeanbackTheme_browseTitleViewStyle=9;
        /**  Defines the style resource to apply to the browse headers vertical
             grid view. 
          */
        public static final int LeanbackTheme_headersVerticalGridStyle=10;
        public static final int LeanbackTheme_headerStyle=11;
        /**  Defines the default style resource to apply to all row
             grid views. 
          */
        public static final int LeanbackTheme_rowsVerticalGridStyle=12;
        /**  Defines the default style resource to apply to all row
             horizontal grid views. 
          */
        public static final int LeanbackTheme_rowHorizontalGridStyle=13;
        /**  Style for row headers. 
          */
        public static final int LeanbackTheme_rowHeaderStyle=14;
        /**  Style for title part of hover card. 
          */
        public static final int LeanbackTheme_rowHoverCardTitleStyle=15;
        /**  Style for description part of hover card. 
          */
        public static final int LeanbackTheme_rowHoverCardDescriptionStyle=16;
        /**  Defines the base style resource to apply to all imageCardViews. 
          */
        public static final int LeanbackTheme_imageCardViewStyle=18;
        /**  Style for title in details description. 
          */
        public static final int LeanbackTheme_detailsDescriptionTitleStyle=19;
        /**  Style for subtitle in details description. 
          */
        public static final int LeanbackTheme_detailsDescriptionSubtitleStyle=20;
        /**  Style for body in details description. 
          */
        public static final int LeanbackTheme_detailsDescriptionBodyStyle=21;
        /**  Style for ActionButton. 
          */
        public static final int LeanbackTheme_detailsActionButtonStyle=22;
        public static final int LeanbackTheme_itemsVerticalGridStyle=23;
        /**  Default brand color used in search icon gradient, recording
             background for speech search and border of focused Card. 
          */
        public static final int LeanbackTheme_defaultBrandColor=24;
        /**  Default color for background. 
          */
        public static final int LeanbackTheme_defaultSearchColor=25;
        /**  Default color for bright background. 
          */
        public static final int LeanbackTheme_defaultSearchBrightColor=26;
        /**  Style for SearchOrbView. Changes the orb color
             and search icon in a TitleView. 
          */
        public static final int LeanbackTheme_searchOrbViewStyle=27;
        /**  Icon drawable visible when there is no text in the search bar. 
          */
        public static final int LeanbackTheme_defaultSearchIcon=28;
        /**  Attributes for the Leanback theme. 
          */
        public static final int[] LeanbackTheme = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c
        };
        public static final int lbBaseCardView_cardType=0;
        /**  Visibility of info view with respect to state. 
          */
        public static final int lbBaseCardView_infoVisibility=1;
        /**  Visibility of extra view with respect to state. 
          */
        public static final int lbBaseCardView_extraVisibility=2;
        /**  Delay between onFocus and animation start. 
          */
        public static final int lbBaseCardView_selectedAnimationDelay=3;
        public static final int lbBaseCardView_selectedAnimationDuration=4;
        public static final int lbBaseCardView_activatedAnimationDuration=5;
        /**  Attributes used for BaseCardView. 
          */
        public static final int[] lbBaseCardView = {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022
        };
        public static final int lbBaseCardView_Layout_layout_viewType=0;
        /**  Type for view in card. 
          */
        public static final int[] lbBaseCardView_Layout = {
            0x7f010023
        };
        /**  Gravity, as in android:gravity. 
          */
        public static final int lbBaseGridView_android_gravity=0;
        /**  If true, when focus is in front/end, focusable views are only the first/last
             items. Otherwise all items in the first/last visible row/column are focusable. 
          */
        public static final int lbBaseGridView_focusOutFront=1;
        /**  If true, when focus is in front/end, focusable views are only the first/last
             items. Otherwise all items in the first/last visible row/column are focusable. 
          */
        public static final int lbBaseGridView_focusOutEnd=2;
        /**  Horizontal margin between items. 
          */
        public static final int lbBaseGridView_horizontalMargin=3;
        /**  Vertical margin between items. 
          */
        public static final int lbBaseGridView_verticalMargin=4;
        /**  Attributes for BaseGridView. 
          */
        public static final int[] lbBaseGridView = {
            0x010100af, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027
        };
        /**  Height of a row. 
          */
        public static final int lbHorizontalGridView_rowHeight=0;
        /**  Number of rows. 
          */
        public static final int lbHorizontalGridView_numberOfRows=1;
        /**  Attributes for HorizontalGridView. 
          */
        public static final int[] lbHorizontalGridView = {
            0x7f010028, 0x7f010029
        };
        /**  Icon drawable to be used as the orb. 
          */
        public static final int lbSearchOrbView_searchOrbIcon=0;
        /**  Color for orb when not bright. 
          */
        public static final int lbSearchOrbView_searchOrbColor=1;
        /**  Color for orb when bright. 
          */
        public static final int lbSearchOrbView_searchOrbBrightColor=2;
        /**  Attributes for SearchOrbView. 
          */
        public static final int[] lbSearchOrbView = {
            0x7f01002a, 0x7f01002b, 0x7f01002c
        };
        /**  Color for search affordance in orb. 
          */
        public static final int lbTitleView_searchAffordanceColor=0;
        /**  Attributes for TitleView. 
          */
        public static final int[] lbTitleView = {
            0x7f01002d
        };
        /**  Width of a column. 
          */
        public static final int lbVerticalGridView_columnWidth=0;
        /**  Number of columns. 
          */
        public static final int lbVerticalGridView_numberOfColumns=1;
        /**  Attributes for VerticalGridView. 
          */
        public static final int[] lbVerticalGridView = {
            0x7f01002e, 0x7f01002f
        };
    };
}
