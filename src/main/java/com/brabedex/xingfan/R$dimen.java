/*
 * Maps each dimension name to a fixed int id sharing the high part 0x7f09, one static final
 * constant per name, with no behavior. The values run from 0x7f090000 to 0x7f090089 and each is
 * used once, but declaration order does not follow numeric order, so a neighbouring line does not
 * show which value is free. Every field is a constant variable, so javac copies its value into any
 * class that reads it. Editing a value here reaches those classes only after they are recompiled
 * too.
 */
package com.brabedex.xingfan;

public final class R$dimen {
	/**
	 * The first three declared fields take the low values 0x0002, 0x0000 and 0x0001, so the
	 * numbering departs from declaration order from the very start of the class.
	 */
	public static final int shadow_width=0x7f090002;
	public static final int slidingmenu_offset=0x7f090000;
	public static final int list_padding=0x7f090001;
	/**
	 * After 0x7f090005 the next field jumps to 0x7f090008. The skipped 0x0006 and 0x0007 belong to
	 * common_toolbar_height and common_input_height further down.
	 */
	public static final int article_list_item_divider_height=0x7f090005;
	public static final int sml_group_divider_height=0x7f090003;
	public static final int sml_child_divider_height=0x7f090004;
	/**
	 * The five common_about_us_ fields use consecutive values 0x0008 to 0x000c, one per field in
	 * declaration order.
	 */
	public static final int common_about_us_icon_size=0x7f090008;
	public static final int common_about_us_icon_padding=0x7f090009;
	public static final int common_about_us_left_margin_icon=0x7f09000a;
	public static final int common_about_us_header_font_size=0x7f09000b;
	public static final int common_about_us_content_font_size=0x7f09000c;
	/**
	 * seekbar_progress_height continues at 0x000d. The image_ad_ fields after it then take 0x000e
	 * to 0x0018 without gaps.
	 */
	public static final int seekbar_progress_height=0x7f09000d;
	public static final int image_ad_indicator_panel_height=0x7f09000e;
	public static final int image_ad_indicator_panel_height_reverse=0x7f09000f;
	public static final int image_ad_indicator_radius=0x7f090010;
	public static final int image_ad_indicator_spacing=0x7f090011;
	public static final int image_ad_indicator_padding_right=0x7f090012;
	public static final int image_ad_indicator_padding_bottom=0x7f090013;
	public static final int image_ad_topic_panel_width=0x7f090014;
	public static final int image_ad_topic_arrow_width=0x7f090015;
	public static final int image_ad_topic_arrow_height=0x7f090016;
	public static final int image_ad_topic_arrow_inner_deep=0x7f090017;
	public static final int image_ad_topic_title_width=0x7f090018;
	/**
	 * The media_horizontal_scrollview_ fields start at 0x0021. That leaves 0x0019 to 0x0020 for
	 * the common_list_ fields near the end and for the three main_tab_ shadow fields that follow
	 * this block.
	 */
	public static final int media_horizontal_scrollview_left=0x7f090021;
	public static final int media_horizontal_scrollview_right=0x7f090022;
	public static final int media_horizontal_scrollview_top=0x7f090023;
	public static final int media_horizontal_scrollview_bottom=0x7f090024;
	public static final int media_horizontal_scrollview_first_left=0x7f090025;
	public static final int media_horizontal_scrollview_last_right=0x7f090026;
	/**
	 * These three fields fill 0x001e to 0x0020, numerically below the scrollview block declared
	 * above them.
	 */
	public static final int main_tab_media_choose_text_shadowDx=0x7f09001e;
	public static final int main_tab_media_choose_text_shadowDy=0x7f09001f;
	public static final int main_tab_media_choose_text_shadowRadius=0x7f090020;
	/**
	 * From 0x002a the values climb by one per line through 0x006d, so a field in this run can be
	 * found by counting lines. For example, helper_main_tab_media_width is the third line, so
	 * 0x002a + 2 = 0x002c.
	 */
	public static final int helper_main_tab_news_width=0x7f09002a;
	public static final int helper_main_tab_news_height=0x7f09002b;
	public static final int helper_main_tab_media_width=0x7f09002c;
	public static final int helper_main_tab_media_height=0x7f09002d;
	public static final int helper_main_tab_media2_width=0x7f09002e;
	public static final int helper_main_tab_media2_height=0x7f09002f;
	public static final int helper_reader_top_width=0x7f090030;
	public static final int helper_reader_top_height=0x7f090031;
	public static final int helper_reader_center_width=0x7f090032;
	public static final int helper_reader_center_height=0x7f090033;
	public static final int helper_reader_bottom_width=0x7f090034;
	public static final int helper_reader_bottom_height=0x7f090035;
	public static final int main_icon_tucao=0x7f090036;
	public static final int activity_top_height=0x7f090037;
	public static final int iv_square_size=0x7f090038;
	public static final int top_bar_height=0x7f090039;
	public static final int personal_center_left_right_padding=0x7f09003a;
	public static final int personal_center_line_height=0x7f09003b;
	public static final int personal_center_cell_height=0x7f09003c;
	public static final int personal_center_text_size=0x7f09003d;
	public static final int personal_center_invite_icon_size=0x7f09003e;
	public static final int share_top_icon_size=0x7f09003f;
	public static final int share_top_icon_size_top=0x7f090040;
	public static final int back_btn_size=0x7f090041;
	public static final int personal_center_main_page_icon_size=0x7f090042;
	public static final int home_subject_hight=0x7f090043;
	public static final int home_space_bottom=0x7f090044;
	public static final int home_space_circle_bottom=0x7f090045;
	public static final int home_space_left=0x7f090046;
	public static final int home_space_right=0x7f090047;
	public static final int home_space_top=0x7f090048;
	public static final int home_circle_name_space_top=0x7f090049;
	public static final int home_photo_size=0x7f09004a;
	public static final int home_photo_hight=0x7f09004b;
	public static final int home_circle_size=0x7f09004c;
	public static final int home_big_circle_size=0x7f09004d;
	public static final int circle_space_des=0x7f09004e;
	public static final int circle_source_space_bottom=0x7f09004f;
	public static final int circle_class_space_circle_name=0x7f090050;
	public static final int home_circle_textsize=0x7f090051;
	public static final int home_circle_tiele_textsize=0x7f090052;
	public static final int home_circledes_textsize=0x7f090053;
	public static final int home_circlesource_textsize=0x7f090054;
	public static final int home_circle_second_size=0x7f090055;
	public static final int home_des_spaec_top=0x7f090056;
	public static final int circle_photo_rootlayout_hight=0x7f090057;
	public static final int circle_photo_size=0x7f090058;
	public static final int circle_photo_top=0x7f090059;
	public static final int circle_photo_bottom=0x7f09005a;
	public static final int circle_photo_left=0x7f09005b;
	public static final int circle_photo_right=0x7f09005c;
	public static final int more_circle_hight=0x7f09005d;
	public static final int tv_space_tv_circle=0x7f09005e;
	public static final int group_text_size=0x7f09005f;
	public static final int group_contents_photon_hight=0x7f090060;
	public static final int group_contents_photon_top=0x7f090061;
	public static final int group_contents_photon_des_top=0x7f090062;
	public static final int group_contents_photon_line_top=0x7f090063;
	public static final int group_contents_subject_line_top=0x7f090064;
	public static final int group_contents_subject_des_top=0x7f090065;
	public static final int group_contents_subject_photo_top=0x7f090066;
	public static final int group_contents_subject_source_top=0x7f090067;
	public static final int group_contents_word_line_top=0x7f090068;
	public static final int group_contents_word_source_top=0x7f090069;
	public static final int group_contents_word_des_top=0x7f09006a;
	public static final int square_item_space=0x7f09006b;
	public static final int guide_circle_size=0x7f09006c;
	public static final int personal_center_new_left_right_padding=0x7f09006d;
	/**
	 * These two lines are swapped: personal_center_fram_hight holds 0x006f, while
	 * personal_center_edit_size below it holds 0x006e.
	 */
	public static final int personal_center_fram_hight=0x7f09006f;
	public static final int personal_center_edit_size=0x7f09006e;
	/**
	 * Values are sequential again from 0x0070, one per line, up to the home_left_draw_ fields.
	 */
	public static final int home_btn_radius=0x7f090070;
	public static final int top_btn_sure_radius=0x7f090071;
	public static final int top_title_text_size=0x7f090072;
	public static final int top_title_left_text_size=0x7f090073;
	public static final int top_title_sure_size=0x7f090074;
	public static final int navigation_bars_size=0x7f090075;
	public static final int navigation_bars_left_right_space=0x7f090076;
	public static final int personal_arrow_right_size=0x7f090077;
	public static final int home_frame_right_left_space=0x7f090078;
	public static final int home_frame_top_space=0x7f090079;
	public static final int home_left_draw_item_hight=0x7f09007a;
	public static final int home_left_draw_icon_size=0x7f09007b;
	public static final int home_left_draw_icon_left=0x7f09007c;
	/**
	 * home_left_draw_text_size and home_left_draw_title_left are declared in the opposite order to
	 * their values, 0x007e and 0x007d.
	 */
	public static final int home_left_draw_text_size=0x7f09007e;
	public static final int home_left_draw_title_left=0x7f09007d;
	public static final int indicator_right_padding=0x7f09007f;
	public static final int indicator_corner_radius=0x7f090080;
	public static final int indicator_internal_padding=0x7f090081;
	/**
	 * The header_footer_ trio is also out of order: internal_padding holds 0x0084, while the two
	 * fields declared after it hold 0x0082 and 0x0083.
	 */
	public static final int header_footer_internal_padding=0x7f090084;
	public static final int header_footer_left_right_padding=0x7f090082;
	public static final int header_footer_top_bottom_padding=0x7f090083;
	/**
	 * The square_ fields end this run at 0x0089, the highest value in the class. With 0x0000 to
	 * 0x0089 all taken, the next free low value is 0x008a.
	 */
	public static final int square_layout_icon_size=0x7f090085;
	public static final int square_icon_size=0x7f090086;
	public static final int square_text_size=0x7f090087;
	public static final int square_text_size_top=0x7f090088;
	public static final int square_layout_sqace_left=0x7f090089;
	/**
	 * This closing block supplies the values skipped earlier: 0x0006 and 0x0007 here, 0x0019 to
	 * 0x001d for the common_list_ fields, and 0x0027 to 0x0029 for the avatar ring widths.
	 */
	public static final int common_toolbar_height=0x7f090006;
	public static final int common_input_height=0x7f090007;
	public static final int common_list_left_margin=0x7f090019;
	public static final int common_list_right_margin=0x7f09001a;
	public static final int common_list_top_margin=0x7f09001b;
	public static final int common_list_bottom_margin=0x7f09001c;
	public static final int common_list_padding=0x7f09001d;
	/**
	 * The three ring widths fill 0x0027 to 0x0029, between the scrollview block that ends at
	 * 0x0026 and the helper_ block that starts at 0x002a.
	 */
	public static final int common_avatar_ring_width_small=0x7f090027;
	public static final int common_avatar_ring_width=0x7f090028;
	public static final int common_avatar_ring_width_large=0x7f090029;
}
