/*
 * Maps each layout name to a fixed int id sharing the high part 0x7f03, one static final constant
 * per name, with no behavior. Unlike R$dimen, the fields are listed in ascending value. The values
 * follow the alphabetical order of the names, running from 0x7f030000 for activity_about_us to
 * 0x7f0300d7 for xlistview_header with no gaps or repeats. Each field is a constant variable that
 * javac copies into the classes that read it, so those classes must be recompiled whenever a value
 * here changes.
 */
package com.brabedex.xingfan;

public final class R$layout {
	/**
	 * The activity_ names hold 0x0000 to 0x0024, thirty-seven values. The low part of each id
	 * equals its field's position in the list, so activity_main at 0x0007 is the eighth.
	 */
	public static final int activity_about_us = 0x7f030000;
	public static final int activity_answer_star = 0x7f030001;
	public static final int activity_chat = 0x7f030002;
	public static final int activity_feedback_idea = 0x7f030003;
	public static final int activity_guide = 0x7f030004;
	public static final int activity_image_bucket = 0x7f030005;
	public static final int activity_image_grid = 0x7f030006;
	public static final int activity_main = 0x7f030007;
	public static final int activity_main_home = 0x7f030008;
	public static final int activity_main_tab = 0x7f030009;
	public static final int activity_more_set = 0x7f03000a;
	public static final int activity_new_top_item = 0x7f03000b;
	public static final int activity_novel_object = 0x7f03000c;
	public static final int activity_novel_section_details = 0x7f03000d;
	public static final int activity_personal_modify_email = 0x7f03000e;
	public static final int activity_personal_modify_phone = 0x7f03000f;
	public static final int activity_photo = 0x7f030010;
	public static final int activity_private_and_notific = 0x7f030011;
	public static final int activity_private_letter = 0x7f030012;
	public static final int activity_reader = 0x7f030013;
	public static final int activity_ringtones = 0x7f030014;
	public static final int activity_select_ringtone = 0x7f030015;
	public static final int activity_select_star = 0x7f030016;
	/**
	 * activity_selectimg comes after activity_select_star because in this ordering '_' sorts
	 * before any lowercase letter. The same rule puts activity_top_back_and_title ahead of
	 * activity_topic.
	 */
	public static final int activity_selectimg = 0x7f030017;
	public static final int activity_share_weibo = 0x7f030018;
	public static final int activity_show_big_image = 0x7f030019;
	public static final int activity_sns = 0x7f03001a;
	public static final int activity_sns_details = 0x7f03001b;
	public static final int activity_square = 0x7f03001c;
	public static final int activity_star_travel = 0x7f03001d;
	public static final int activity_top_back_and_title = 0x7f03001e;
	public static final int activity_top_share_more = 0x7f03001f;
	public static final int activity_topic = 0x7f030020;
	public static final int activity_user_register = 0x7f030021;
	public static final int activity_videoview_object = 0x7f030022;
	public static final int activity_wall_paper = 0x7f030023;
	public static final int activity_wall_paper_photos = 0x7f030024;
	/**
	 * The alarm_ names take the next three values, 0x0025 to 0x0027, directly after the last
	 * activity_ entry.
	 */
	public static final int alarm_alert = 0x7f030025;
	public static final int alarm_clock = 0x7f030026;
	public static final int alarm_time = 0x7f030027;
	/**
	 * Single names between prefixes still take the next value in turn: article_headview is 0x0028
	 * and chat_listview_head is 0x0029.
	 */
	public static final int article_headview = 0x7f030028;
	public static final int chat_listview_head = 0x7f030029;
	public static final int chatting_item_msg = 0x7f03002a;
	public static final int comment_activity_common = 0x7f03002b;
	public static final int content_activity_image_detail = 0x7f03002c;
	public static final int content_group_layout = 0x7f03002d;
	public static final int contents_activity_segments = 0x7f03002e;
	public static final int dialog_first_select_star = 0x7f03002f;
	public static final int dialog_share_layout = 0x7f030030;
	public static final int dialog_sign_in = 0x7f030031;
	public static final int dialog_star_list = 0x7f030032;
	/**
	 * The eight diaobao_component_ entries run from 0x0033 to 0x003a. publish_comment precedes
	 * publish_comment_image because a shorter prefix sorts first, and relply_ precedes reply
	 * because 'l' sorts before 'p'.
	 */
	public static final int diaobao_component_input_dialog = 0x7f030033;
	public static final int diaobao_component_publish_comment = 0x7f030034;
	public static final int diaobao_component_publish_comment_image = 0x7f030035;
	public static final int diaobao_component_relply_load_all = 0x7f030036;
	public static final int diaobao_component_relply_praise_view = 0x7f030037;
	public static final int diaobao_component_reply = 0x7f030038;
	public static final int diaobao_component_reply_adapter = 0x7f030039;
	public static final int diaobao_component_reply_hand_type = 0x7f03003a;
	public static final int expression_gridview = 0x7f03003b;
	public static final int flower_rank = 0x7f03003c;
	public static final int frame_menu = 0x7f03003d;
	/**
	 * The group_ names span 0x003e to 0x0054, twenty-three values. Within them, group_activity_,
	 * group_adapter_, group_component_, group_contents_ and group_main_ each form an unbroken run.
	 */
	public static final int group_activity_check_articles = 0x7f03003e;
	public static final int group_activity_class_subs = 0x7f03003f;
	public static final int group_activity_create_group = 0x7f030040;
	public static final int group_activity_framgent_main = 0x7f030041;
	public static final int group_activity_more_circle = 0x7f030042;
	public static final int group_activity_search = 0x7f030043;
	public static final int group_activity_single_one = 0x7f030044;
	public static final int group_adapter_group_card = 0x7f030045;
	public static final int group_adapter_home_popup = 0x7f030046;
	public static final int group_adapter_main_page_group = 0x7f030047;
	public static final int group_component_circle_top = 0x7f030048;
	public static final int group_component_head_viewflow = 0x7f030049;
	public static final int group_component_main_info = 0x7f03004a;
	public static final int group_component_main_page_recommend = 0x7f03004b;
	public static final int group_component_recommond_groups = 0x7f03004c;
	/**
	 * group_contents_item at 0x004d comes before group_contents_item_article at 0x004e, since a
	 * name that is a prefix of another sorts first.
	 */
	public static final int group_contents_item = 0x7f03004d;
	public static final int group_contents_item_article = 0x7f03004e;
	public static final int group_contents_item_subject = 0x7f03004f;
	public static final int group_contents_item_video = 0x7f030050;
	public static final int group_contents_item_word = 0x7f030051;
	public static final int group_main_circle_item = 0x7f030052;
	public static final int group_main_viewpage_mycircle = 0x7f030053;
	public static final int group_main_viewpage_one = 0x7f030054;
	/**
	 * guide_layout_three (0x0056) precedes guide_layout_two (0x0057) because the ordering compares
	 * characters, not the number the word names.
	 */
	public static final int guide_layout_one = 0x7f030055;
	public static final int guide_layout_three = 0x7f030056;
	public static final int guide_layout_two = 0x7f030057;
	/**
	 * The home_ names take 0x0058 to 0x006a. The home_item_ entries are ordered by suffix, so
	 * home_item_citcle sits at 0x005a, between attention and community.
	 */
	public static final int home_head_viewflow = 0x7f030058;
	public static final int home_item_attention = 0x7f030059;
	public static final int home_item_citcle = 0x7f03005a;
	public static final int home_item_community = 0x7f03005b;
	public static final int home_item_photo_cirle = 0x7f03005c;
	public static final int home_item_pictures = 0x7f03005d;
	public static final int home_item_subject = 0x7f03005e;
	public static final int home_item_trave = 0x7f03005f;
	public static final int home_item_video = 0x7f030060;
	public static final int home_item_video_play = 0x7f030061;
	public static final int home_item_voice = 0x7f030062;
	public static final int home_item_word = 0x7f030063;
	public static final int home_layout_comment = 0x7f030064;
	public static final int home_layout_information = 0x7f030065;
	public static final int home_layout_novel = 0x7f030066;
	public static final int home_layout_photo = 0x7f030067;
	public static final int home_layout_photo_item = 0x7f030068;
	public static final int home_layout_video = 0x7f030069;
	public static final int home_novel_item = 0x7f03006a;
	/**
	 * The image_ and item_ entries follow at 0x006b to 0x0072, with image_ first because its
	 * second letter 'm' sorts before 't'.
	 */
	public static final int image_detail_fragment = 0x7f03006b;
	public static final int image_detail_pager = 0x7f03006c;
	public static final int item_flower_all_rank = 0x7f03006d;
	public static final int item_image_bucket = 0x7f03006e;
	public static final int item_image_grid = 0x7f03006f;
	public static final int item_popupwindows = 0x7f030070;
	public static final int item_published_grida = 0x7f030071;
	public static final int item_section_novel = 0x7f030072;
	/**
	 * lable_dialog (0x0073), listview_footer, login_dialog and main then take one value each, up
	 * to 0x0076.
	 */
	public static final int lable_dialog = 0x7f030073;
	public static final int listview_footer = 0x7f030074;
	public static final int login_dialog = 0x7f030075;
	public static final int main = 0x7f030076;
	public static final int news_channel_list_header = 0x7f030077;
	public static final int pager_news_channel_list_header = 0x7f030078;
	public static final int pager_videoview_comment = 0x7f030079;
	public static final int pager_videoview_des = 0x7f03007a;
	public static final int pager_videoview_list = 0x7f03007b;
	public static final int panel_network_unavailable_info = 0x7f03007c;
	/**
	 * The personal_center_ entries cover 0x007d to 0x009b, thirty-one values. They are grouped
	 * into activity_, adapter_, component_ and fragment_ runs, in that order.
	 */
	public static final int personal_center_activity_bind_account = 0x7f03007d;
	public static final int personal_center_activity_configs = 0x7f03007e;
	public static final int personal_center_activity_diaobao_login = 0x7f03007f;
	public static final int personal_center_activity_dynamic = 0x7f030080;
	public static final int personal_center_activity_fans = 0x7f030081;
	public static final int personal_center_activity_find_pwd = 0x7f030082;
	public static final int personal_center_activity_invite = 0x7f030083;
	public static final int personal_center_activity_invite_phone_contact = 0x7f030084;
	public static final int personal_center_activity_invite_weibo_contact = 0x7f030085;
	public static final int personal_center_activity_login = 0x7f030086;
	public static final int personal_center_activity_main = 0x7f030087;
	public static final int personal_center_activity_modify_nickname = 0x7f030088;
	public static final int personal_center_activity_modify_password = 0x7f030089;
	public static final int personal_center_activity_modify_signature = 0x7f03008a;
	public static final int personal_center_activity_notify = 0x7f03008b;
	public static final int personal_center_activity_other_dynamic = 0x7f03008c;
	public static final int personal_center_activity_other_personal_info = 0x7f03008d;
	public static final int personal_center_activity_personal_info = 0x7f03008e;
	public static final int personal_center_activity_phone_regist = 0x7f03008f;
	public static final int personal_center_activity_points = 0x7f030090;
	public static final int personal_center_activity_validate_inivite_code = 0x7f030091;
	public static final int personal_center_adapter_dynamic = 0x7f030092;
	public static final int personal_center_adapter_news = 0x7f030093;
	public static final int personal_center_adapter_notify = 0x7f030094;
	public static final int personal_center_adapter_send_letter = 0x7f030095;
	public static final int personal_center_adapter_user_card = 0x7f030096;
	public static final int personal_center_adapter_weibo_user = 0x7f030097;
	public static final int personal_center_component_invite_qq = 0x7f030098;
	public static final int personal_center_component_invite_weichat = 0x7f030099;
	public static final int personal_center_component_weibo_invite_window = 0x7f03009a;
	public static final int personal_center_fragment_collects = 0x7f03009b;
	/**
	 * The nine popup_ entries hold 0x009c to 0x00a4.
	 */
	public static final int popup_groups_panel = 0x7f03009c;
	public static final int popup_loading_panel = 0x7f03009d;
	public static final int popup_message = 0x7f03009e;
	public static final int popup_reader_more_panel = 0x7f03009f;
	public static final int popup_result_panel = 0x7f0300a0;
	public static final int popup_settings_panel = 0x7f0300a1;
	public static final int popup_share_center_panel = 0x7f0300a2;
	public static final int popup_share_panel = 0x7f0300a3;
	public static final int popup_waiting_panel = 0x7f0300a4;
	public static final int private_letter_item = 0x7f0300a5;
	public static final int pull_to_refresh_head = 0x7f0300a6;
	public static final int reader_share_item = 0x7f0300a7;
	public static final int resumable = 0x7f0300a8;
	public static final int ringtone_dialog_set = 0x7f0300a9;
	/**
	 * Each ringtones_viewpage_ layout is followed directly by its _listitem variant, so my and new
	 * each take two adjacent values within 0x00aa to 0x00ad.
	 */
	public static final int ringtones_viewpage_my = 0x7f0300aa;
	public static final int ringtones_viewpage_my_listitem = 0x7f0300ab;
	public static final int ringtones_viewpage_new = 0x7f0300ac;
	public static final int ringtones_viewpage_new_listitem = 0x7f0300ad;
	public static final int row_expression = 0x7f0300ae;
	public static final int select_ringtone_item = 0x7f0300af;
	public static final int selection_drag_layer = 0x7f0300b0;
	public static final int set_alarm = 0x7f0300b1;
	public static final int settings_list_item = 0x7f0300b2;
	public static final int simple_style_dividers = 0x7f0300b3;
	/**
	 * sliding_menu (0x00b4) precedes slidingmenumain (0x00b5) because '_' sorts before 'm'.
	 */
	public static final int sliding_menu = 0x7f0300b4;
	public static final int slidingmenumain = 0x7f0300b5;
	public static final int sns_expadable_child_item = 0x7f0300b6;
	public static final int sns_expadable_group_item = 0x7f0300b7;
	public static final int spinner_dropdown_item = 0x7f0300b8;
	public static final int square_home_item = 0x7f0300b9;
	public static final int star_list_item = 0x7f0300ba;
	public static final int star_trave_grid_left_item = 0x7f0300bb;
	public static final int star_trave_grid_right_item = 0x7f0300bc;
	public static final int star_trave_item = 0x7f0300bd;
	public static final int topic_article_list_header = 0x7f0300be;
	public static final int topic_article_list_item = 0x7f0300bf;
	/**
	 * The ugc_ entries run from 0x00c0 to 0x00cb. ugcpager_dialog follows at 0x00cc because, after
	 * the shared "ugc", '_' sorts before 'p'.
	 */
	public static final int ugc_activity_main = 0x7f0300c0;
	public static final int ugc_activity_photo_group = 0x7f0300c1;
	public static final int ugc_activity_single_layout = 0x7f0300c2;
	public static final int ugc_activity_single_topic = 0x7f0300c3;
	public static final int ugc_activity_topic = 0x7f0300c4;
	public static final int ugc_adapter_content = 0x7f0300c5;
	public static final int ugc_adapter_group = 0x7f0300c6;
	public static final int ugc_adapter_images = 0x7f0300c7;
	public static final int ugc_new_activity_main = 0x7f0300c8;
	public static final int ugc_page_loadview = 0x7f0300c9;
	public static final int ugc_toppost_head = 0x7f0300ca;
	public static final int ugc_toppost_listitem = 0x7f0300cb;
	public static final int ugcpager_dialog = 0x7f0300cc;
	public static final int update_dialog = 0x7f0300cd;
	/**
	 * The video_ and view_page_ entries hold 0x00ce to 0x00d2, with video_ first because its third
	 * letter 'd' sorts before 'e'.
	 */
	public static final int video_list_item = 0x7f0300ce;
	public static final int video_middle_tab_new_bar = 0x7f0300cf;
	public static final int video_view_controller = 0x7f0300d0;
	public static final int view_page_notific = 0x7f0300d1;
	public static final int view_page_private = 0x7f0300d2;
	public static final int wait_dialog = 0x7f0300d3;
	public static final int wall_paper_item = 0x7f0300d4;
	public static final int webview = 0x7f0300d5;
	/**
	 * xlistview_footer and xlistview_header close the table at 0x00d6 and 0x00d7, the highest
	 * values in use. A low part of 0x00d7, which is 215, matches 216 layout fields counted from
	 * zero.
	 */
	public static final int xlistview_footer = 0x7f0300d6;
	public static final int xlistview_header = 0x7f0300d7;
}
