package com.brataren.fanyiruanjian;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int actionsheet_dialog_in = 2130771980;
        public static final int actionsheet_dialog_out = 2130771981;

        private anim() {
        }
    }

    public static final class attr {
        public static final int backgroundColor = 2130903099;
        public static final int cropEnabled = 2130903367;
        public static final int cropMode = 2130903368;
        public static final int frameColor = 2130903518;
        public static final int frameStrokeWeight = 2130903520;
        public static final int guideColor = 2130903524;
        public static final int guideShowMode = 2130903525;
        public static final int guideStrokeWeight = 2130903526;
        public static final int handleColor = 2130903529;
        public static final int handleShowMode = 2130903530;
        public static final int handleSize = 2130903531;
        public static final int imgSrc = 2130903560;
        public static final int minFrameSize = 2130903754;
        public static final int overlayColor = 2130903793;
        public static final int touchPadding = 2130904095;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131034164;
        public static final int colorPrimary = 2131034165;
        public static final int colorPrimaryDark = 2131034166;
        public static final int color_101010 = 2131034167;
        public static final int color_ff333333 = 2131034168;
        public static final int color_ff666666 = 2131034169;
        public static final int color_ff999999 = 2131034170;
        public static final int color_fff6f6f6 = 2131034171;
        public static final int navigationBarColor = 2131034352;
        public static final int textColor = 2131034384;
        public static final int transparent = 2131034400;

        private color() {
        }
    }

    public static final class drawable {
        public static final int icon_huangguan1 = 2131165382;
        public static final int icon_huangguan2 = 2131165383;
        public static final int icon_sound_gif = 2131165384;
        public static final int icon_sound_gif2 = 2131165385;
        public static final int logo1x = 2131165391;
        public static final int selector_docu = 2131165480;
        public static final int selector_home = 2131165481;
        public static final int selector_login_check = 2131165482;
        public static final int selector_user = 2131165483;
        public static final int selector_vip = 2131165484;
        public static final int selector_voice = 2131165485;
        public static final int shanyan_demo_auth_no_bg = 2131165486;
        public static final int shanyan_demo_loading = 2131165487;
        public static final int shanyan_demo_loading_bg = 2131165488;
        public static final int shape_audio = 2131165489;
        public static final int shape_bg_edittext_11 = 2131165490;
        public static final int shape_bg_translation_card_num = 2131165491;
        public static final int shape_bg_vip_tag = 2131165492;
        public static final int shape_bg_vip_tag2 = 2131165493;
        public static final int shape_bg_vip_tag3 = 2131165494;
        public static final int shape_blue = 2131165495;
        public static final int shape_blue2 = 2131165496;
        public static final int shape_blue3 = 2131165497;
        public static final int shape_blue4 = 2131165498;
        public static final int shape_btn = 2131165499;
        public static final int shape_btn_stroke = 2131165500;
        public static final int shape_cancel_voice = 2131165501;
        public static final int shape_china = 2131165502;
        public static final int shape_dialog_bg = 2131165503;
        public static final int shape_dict_bg = 2131165504;
        public static final int shape_en = 2131165505;
        public static final int shape_file_i = 2131165506;
        public static final int shape_gray = 2131165507;
        public static final int shape_home1 = 2131165508;
        public static final int shape_home2 = 2131165509;
        public static final int shape_home3 = 2131165510;
        public static final int shape_indicator_point = 2131165511;
        public static final int shape_line_view = 2131165512;
        public static final int shape_popup = 2131165513;
        public static final int shape_popup2 = 2131165514;
        public static final int shape_text_item = 2131165515;
        public static final int shape_toase = 2131165516;
        public static final int shape_tran_res = 2131165517;
        public static final int shape_tran_show = 2131165518;
        public static final int shape_user_layout_bg = 2131165519;
        public static final int shape_user_layout_bg2 = 2131165520;
        public static final int shape_user_open_vip_btn = 2131165521;
        public static final int shape_vip_f = 2131165522;
        public static final int shape_vip_t = 2131165523;
        public static final int splash_background = 2131165524;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ali_icon = 2131230803;
        public static final int audio_view = 2131230811;
        public static final int av_view = 2131230817;
        public static final int btn_addbook = 2131230844;
        public static final int btn_cancel = 2131230845;
        public static final int btn_start_audio = 2131230852;
        public static final int btn_start_pay = 2131230853;
        public static final int btn_start_tran = 2131230854;
        public static final int btn_sure = 2131230855;
        public static final int c = 2131230858;
        public static final int camera_view = 2131230862;
        public static final int cancel = 2131230863;
        public static final int cancel_but = 2131230865;
        public static final int cancel_next = 2131230867;
        public static final int cancel_phone = 2131230868;
        public static final int cancel_time = 2131230869;
        public static final int cancel_update = 2131230870;
        public static final int change_file = 2131230878;
        public static final int cl_cancel = 2131230888;
        public static final int cl_listener = 2131230889;
        public static final int cl_long = 2131230890;
        public static final int cl_no = 2131230891;
        public static final int close = 2131230896;
        public static final int corp_show = 2131230907;
        public static final int crop_view = 2131230910;
        public static final int ed_phone = 2131230951;
        public static final int ed_pwd = 2131230952;
        public static final int empty_view = 2131230955;
        public static final int etContact = 2131230962;
        public static final int et_language_search = 2131230963;
        public static final int et_tran = 2131230964;
        public static final int file_check = 2131230972;
        public static final int flContainer = 2131230981;
        public static final int fl_container = 2131230983;
        public static final int fl_home = 2131230985;
        public static final int fl_reader = 2131230986;
        public static final int form_to = 2131230993;
        public static final int help_commit = 2131231016;
        public static final int help_content = 2131231017;
        public static final int help_list = 2131231018;
        public static final int help_text = 2131231019;
        public static final int img = 2131231038;
        public static final int img_alipay = 2131231039;
        public static final int img_cancel = 2131231040;
        public static final int img_en = 2131231041;
        public static final int img_user = 2131231046;
        public static final int img_user_layout = 2131231047;
        public static final int img_user_vip = 2131231048;
        public static final int img_wechat = 2131231049;
        public static final int img_zh = 2131231050;
        public static final int ivCropShow = 2131231063;
        public static final int ivRight = 2131231064;
        public static final int iv_back = 2131231067;
        public static final int iv_close = 2131231072;
        public static final int iv_copy = 2131231073;
        public static final int iv_crop = 2131231075;
        public static final int iv_edit_head = 2131231078;
        public static final int iv_file_check = 2131231080;
        public static final int iv_file_type = 2131231081;
        public static final int iv_flash = 2131231082;
        public static final int iv_frame = 2131231084;
        public static final int iv_history = 2131231087;
        public static final int iv_key_broad = 2131231088;
        public static final int iv_language_change = 2131231089;
        public static final int iv_ocr = 2131231091;
        public static final int iv_photo = 2131231094;
        public static final int iv_radar = 2131231097;
        public static final int iv_sound = 2131231104;
        public static final int iv_spin = 2131231105;
        public static final int iv_take = 2131231106;
        public static final int iv_text_check = 2131231107;
        public static final int iv_yuyin = 2131231111;
        public static final int language_layout = 2131231118;
        public static final int layout_path = 2131231124;
        public static final int line = 2131231129;
        public static final int line_view = 2131231132;
        public static final int lines = 2131231134;
        public static final int llContainer = 2131231139;
        public static final int llLanguage = 2131231140;
        public static final int llPrice = 2131231141;
        public static final int llTranslation = 2131231142;
        public static final int ll_alipay = 2131231143;
        public static final int ll_clear_cache = 2131231144;
        public static final int ll_content_layout = 2131231146;
        public static final int ll_dict1 = 2131231147;
        public static final int ll_dict2 = 2131231148;
        public static final int ll_dict3 = 2131231149;
        public static final int ll_edit_layout = 2131231150;
        public static final int ll_fun_layout = 2131231151;
        public static final int ll_info = 2131231152;
        public static final int ll_item = 2131231153;
        public static final int ll_language_layout = 2131231154;
        public static final int ll_launch_setting = 2131231155;
        public static final int ll_open = 2131231157;
        public static final int ll_private = 2131231158;
        public static final int ll_proxy = 2131231159;
        public static final int ll_wechat = 2131231160;
        public static final int ll_welcome = 2131231161;
        public static final int ll_word_content = 2131231162;
        public static final int load_network = 2131231167;
        public static final int login_check = 2131231170;
        public static final int login_start = 2131231171;
        public static final int login_toolbar = 2131231172;
        public static final int mLayout = 2131231173;
        public static final int mabey = 2131231187;
        public static final int magicIndicator = 2131231188;
        public static final int name_clear = 2131231263;
        public static final int nick_name = 2131231266;
        public static final int not_show = 2131231270;
        public static final int p = 2131231278;
        public static final int pp = 2131231295;
        public static final int price_ali = 2131231296;
        public static final int price_wx = 2131231297;
        public static final int qq_service = 2131231304;
        public static final int ratio_16_9 = 2131231308;
        public static final int ratio_1_1 = 2131231309;
        public static final int ratio_3_4 = 2131231310;
        public static final int ratio_4_3 = 2131231311;
        public static final int ratio_9_16 = 2131231312;
        public static final int ratio_custom = 2131231313;
        public static final int ratio_fit_image = 2131231314;
        public static final int ratio_free = 2131231315;
        public static final int rb_home = 2131231316;
        public static final int rb_photo = 2131231317;
        public static final int rb_user = 2131231318;
        public static final int rb_voice = 2131231319;
        public static final int recylerview = 2131231321;
        public static final int rg_bottom_tab = 2131231323;
        public static final int rlBack = 2131231328;
        public static final int rlContainer = 2131231329;
        public static final int rlRetry = 2131231330;
        public static final int rlRight = 2131231331;
        public static final int rlVipLabel = 2131231332;
        public static final int rl_docu_tran = 2131231334;
        public static final int rl_edit_layout = 2131231335;
        public static final int rl_edit_name = 2131231336;
        public static final int rl_text_ocr = 2131231338;
        public static final int rl_user_info = 2131231339;
        public static final int rl_word_tran = 2131231340;
        public static final int root_layout = 2131231341;
        public static final int rv_dialogue = 2131231347;
        public static final int rv_document = 2131231348;
        public static final int rv_fanyika = 2131231349;
        public static final int rv_home_history = 2131231350;
        public static final int rv_language = 2131231351;
        public static final int rv_normal_func = 2131231352;
        public static final int rv_text = 2131231356;
        public static final int scrollGroupContent = 2131231364;
        public static final int send_code = 2131231383;
        public static final int show_always = 2131231411;
        public static final int show_on_touch = 2131231412;
        public static final int show_text = 2131231413;
        public static final int splash_dialog_content = 2131231423;
        public static final int splash_dialog_f = 2131231424;
        public static final int splash_dialog_t = 2131231425;
        public static final int ssd = 2131231442;
        public static final int ssr = 2131231443;
        public static final int st = 2131231444;
        public static final int start_vip = 2131231450;
        public static final int t_v_2 = 2131231465;
        public static final int tl_history = 2131231507;
        public static final int tl_vip = 2131231508;
        public static final int toast_info = 2131231509;
        public static final int toolbar = 2131231511;
        public static final int top_layout = 2131231515;
        public static final int tran_view = 2131231518;
        public static final int tv = 2131231527;
        public static final int tvCardNum = 2131231528;
        public static final int tvChoose = 2131231529;
        public static final int tvDelete = 2131231530;
        public static final int tvFeedbackNum = 2131231531;
        public static final int tvOk = 2131231532;
        public static final int tvParallel = 2131231533;
        public static final int tvPhoneTitle = 2131231534;
        public static final int tvPrivate = 2131231535;
        public static final int tvProductDesc = 2131231536;
        public static final int tvProductName = 2131231537;
        public static final int tvProductPrice = 2131231538;
        public static final int tvProductTag = 2131231539;
        public static final int tvRetry = 2131231540;
        public static final int tvRight = 2131231541;
        public static final int tvSaveQrcode = 2131231542;
        public static final int tvTitle = 2131231543;
        public static final int tvUp = 2131231544;
        public static final int tvUser = 2131231545;
        public static final int tvVipJoin = 2131231546;
        public static final int tvVipTag1 = 2131231547;
        public static final int tvVipTag2 = 2131231548;
        public static final int tv_back = 2131231552;
        public static final int tv_cache = 2131231553;
        public static final int tv_cancel = 2131231554;
        public static final int tv_cancel_title = 2131231555;
        public static final int tv_card_count = 2131231556;
        public static final int tv_change_language = 2131231557;
        public static final int tv_content = 2131231559;
        public static final int tv_content0 = 2131231560;
        public static final int tv_content1 = 2131231561;
        public static final int tv_content2 = 2131231562;
        public static final int tv_content3 = 2131231563;
        public static final int tv_content4 = 2131231564;
        public static final int tv_content5 = 2131231565;
        public static final int tv_content6 = 2131231566;
        public static final int tv_copy = 2131231567;
        public static final int tv_delete = 2131231568;
        public static final int tv_delete_all = 2131231569;
        public static final int tv_delete_set = 2131231570;
        public static final int tv_desc = 2131231571;
        public static final int tv_en = 2131231576;
        public static final int tv_file_success = 2131231577;
        public static final int tv_file_title = 2131231578;
        public static final int tv_form = 2131231579;
        public static final int tv_form_text = 2131231580;
        public static final int tv_form_text_en = 2131231581;
        public static final int tv_form_text_zh = 2131231582;
        public static final int tv_form_type = 2131231583;
        public static final int tv_form_voice_en = 2131231584;
        public static final int tv_form_voice_zh = 2131231585;
        public static final int tv_hint = 2131231586;
        public static final int tv_hint2 = 2131231587;
        public static final int tv_item_language = 2131231588;
        public static final int tv_jp = 2131231589;
        public static final int tv_language_auto = 2131231590;
        public static final int tv_language_from = 2131231591;
        public static final int tv_language_index = 2131231592;
        public static final int tv_language_to = 2131231593;
        public static final int tv_launch_all = 2131231594;
        public static final int tv_launch_tran = 2131231595;
        public static final int tv_logout = 2131231596;
        public static final int tv_long_title = 2131231597;
        public static final int tv_long_title2 = 2131231598;
        public static final int tv_nname = 2131231601;
        public static final int tv_no_title = 2131231602;
        public static final int tv_no_title2 = 2131231603;
        public static final int tv_ocr_content = 2131231605;
        public static final int tv_other_login = 2131231607;
        public static final int tv_p_name = 2131231608;
        public static final int tv_path = 2131231609;
        public static final int tv_phone = 2131231611;
        public static final int tv_price_1 = 2131231613;
        public static final int tv_price_2 = 2131231614;
        public static final int tv_reset = 2131231618;
        public static final int tv_result = 2131231619;
        public static final int tv_right = 2131231620;
        public static final int tv_show_form = 2131231623;
        public static final int tv_show_to = 2131231624;
        public static final int tv_speak_china = 2131231625;
        public static final int tv_speak_english = 2131231626;
        public static final int tv_sure = 2131231627;
        public static final int tv_take_again = 2131231628;
        public static final int tv_title = 2131231631;
        public static final int tv_to = 2131231632;
        public static final int tv_to_text = 2131231633;
        public static final int tv_to_text_en = 2131231634;
        public static final int tv_to_text_zh = 2131231635;
        public static final int tv_to_type = 2131231636;
        public static final int tv_to_voice_en = 2131231637;
        public static final int tv_to_voice_zh = 2131231638;
        public static final int tv_tran_form = 2131231639;
        public static final int tv_tran_to = 2131231640;
        public static final int tv_user_name = 2131231642;
        public static final int tv_vip_desc = 2131231643;
        public static final int tv_wenzi = 2131231644;
        public static final int tv_word_to = 2131231645;
        public static final int tv_zh = 2131231646;
        public static final int update_title = 2131231661;
        public static final int update_tv_2 = 2131231662;
        public static final int version_name = 2131231670;
        public static final int viewDivider = 2131231673;
        public static final int vip_layout = 2131231676;
        public static final int vp_history = 2131231678;
        public static final int vp_vip = 2131231679;
        public static final int web_view = 2131231680;
        public static final int weixin_icon = 2131231681;
        public static final int weixin_service = 2131231682;
        public static final int wx = 2131231691;
        public static final int xing = 2131231692;
        public static final int yes = 2131231693;
        public static final int zfb = 2131231695;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_camera = 2131427356;
        public static final int activity_cancel = 2131427357;
        public static final int activity_cut = 2131427358;
        public static final int activity_cut_translation = 2131427359;
        public static final int activity_document = 2131427360;
        public static final int activity_edit_name = 2131427362;
        public static final int activity_feedback = 2131427363;
        public static final int activity_file_reader = 2131427364;
        public static final int activity_help = 2131427365;
        public static final int activity_history = 2131427366;
        public static final int activity_home = 2131427367;
        public static final int activity_language = 2131427368;
        public static final int activity_lfile_picker = 2131427369;
        public static final int activity_login = 2131427370;
        public static final int activity_network = 2131427371;
        public static final int activity_setting = 2131427375;
        public static final int activity_splash = 2131427376;
        public static final int activity_translation = 2131427377;
        public static final int activity_user_info = 2131427378;
        public static final int activity_vip = 2131427379;
        public static final int activity_w_x_entry = 2131427380;
        public static final int activity_web = 2131427381;
        public static final int common_title_bar = 2131427392;
        public static final int custom_other_login = 2131427394;
        public static final int dialog_file_length = 2131427411;
        public static final int fragment_file_reader = 2131427421;
        public static final int fragment_history_document = 2131427422;
        public static final int fragment_history_text = 2131427423;
        public static final int fragment_home = 2131427424;
        public static final int fragment_user2 = 2131427427;
        public static final int fragment_vip1 = 2131427428;
        public static final int fragment_vip2 = 2131427429;
        public static final int fragment_voice = 2131427430;
        public static final int item_document = 2131427438;
        public static final int item_more = 2131427439;
        public static final int item_more2 = 2131427440;
        public static final int item_product = 2131427443;
        public static final int item_vip = 2131427452;
        public static final int layout_dialog_audio = 2131427453;
        public static final int layout_dialog_cancel = 2131427454;
        public static final int layout_dialog_cancel2 = 2131427455;
        public static final int layout_dialog_document = 2131427456;
        public static final int layout_dialog_message = 2131427457;
        public static final int layout_dialog_message2 = 2131427458;
        public static final int layout_dialog_message_audio = 2131427459;
        public static final int layout_dialog_ocr = 2131427460;
        public static final int layout_dialog_pay = 2131427461;
        public static final int layout_dialog_scan = 2131427462;
        public static final int layout_dialog_services = 2131427463;
        public static final int layout_dialog_splash = 2131427464;
        public static final int layout_dialog_splash_off = 2131427465;
        public static final int layout_dialog_update = 2131427466;
        public static final int layout_dialog_vip2 = 2131427467;
        public static final int layout_dialog_voicel = 2131427468;
        public static final int layout_header_history = 2131427469;
        public static final int layout_item_document = 2131427470;
        public static final int layout_item_en = 2131427471;
        public static final int layout_item_help = 2131427472;
        public static final int layout_item_home = 2131427473;
        public static final int layout_item_language = 2131427474;
        public static final int layout_item_language_header = 2131427475;
        public static final int layout_item_text = 2131427476;
        public static final int layout_item_zh = 2131427477;
        public static final int layout_language_header = 2131427478;
        public static final int layout_list_empty_doc_result = 2131427479;
        public static final int layout_list_empty_docu = 2131427480;
        public static final int layout_list_empty_record = 2131427481;
        public static final int layout_list_empty_voice = 2131427482;
        public static final int layout_popup_word = 2131427483;
        public static final int layout_tran_show = 2131427489;
        public static final int popup_check_language = 2131427563;
        public static final int popup_item = 2131427564;
        public static final int popup_item2 = 2131427565;
        public static final int shanyan_demo_dialog_layout = 2131427569;
        public static final int toast = 2131427587;
        public static final int translation = 2131427588;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int corp_show = 2131558400;
        public static final int default_head = 2131558401;
        public static final int ic_arrow_down = 2131558402;
        public static final int ic_bg_home_language = 2131558403;
        public static final int ic_bg_home_top = 2131558404;
        public static final int ic_bg_home_top_word = 2131558405;
        public static final int ic_bg_qrcode_feedback = 2131558406;
        public static final int ic_bg_translation = 2131558407;
        public static final int ic_bg_user_vip_gray = 2131558408;
        public static final int ic_bg_user_vip_yellow = 2131558409;
        public static final int ic_camera_back = 2131558410;
        public static final int ic_camera_change = 2131558411;
        public static final int ic_camera_change2 = 2131558412;
        public static final int ic_camera_change3 = 2131558413;
        public static final int ic_camera_change_white = 2131558414;
        public static final int ic_camera_chongpai = 2131558415;
        public static final int ic_camera_close = 2131558416;
        public static final int ic_camera_falsh_f = 2131558417;
        public static final int ic_camera_falsh_t = 2131558418;
        public static final int ic_camera_fanyi = 2131558419;
        public static final int ic_camera_ocr = 2131558420;
        public static final int ic_camera_photo = 2131558421;
        public static final int ic_camera_quci_tip = 2131558422;
        public static final int ic_camera_reset = 2131558423;
        public static final int ic_camera_take = 2131558424;
        public static final int ic_cancel = 2131558425;
        public static final int ic_change_arrow = 2131558426;
        public static final int ic_close_d = 2131558427;
        public static final int ic_copy = 2131558429;
        public static final int ic_delete = 2131558430;
        public static final int ic_dialog_cancel = 2131558432;
        public static final int ic_dialog_icon = 2131558433;
        public static final int ic_document_f = 2131558434;
        public static final int ic_document_t = 2131558435;
        public static final int ic_edit_clear = 2131558436;
        public static final int ic_edit_history = 2131558437;
        public static final int ic_edit_history2 = 2131558438;
        public static final int ic_enter = 2131558440;
        public static final int ic_get_word = 2131558441;
        public static final int ic_home_change = 2131558442;
        public static final int ic_home_check = 2131558443;
        public static final int ic_home_check_t = 2131558444;
        public static final int ic_home_docu_tran = 2131558445;
        public static final int ic_home_text_ocr = 2131558446;
        public static final int ic_home_vip = 2131558447;
        public static final int ic_home_word_tran = 2131558448;
        public static final int ic_home_yuyin = 2131558449;
        public static final int ic_join_vip_tag1 = 2131558450;
        public static final int ic_join_vip_tag2 = 2131558451;
        public static final int ic_join_vip_tag3 = 2131558452;
        public static final int ic_join_vip_tag4 = 2131558453;
        public static final int ic_key = 2131558454;
        public static final int ic_language_ai = 2131558455;
        public static final int ic_language_search = 2131558456;
        public static final int ic_launch_qq = 2131558457;
        public static final int ic_launch_wx = 2131558458;
        public static final int ic_login_check_f = 2131558459;
        public static final int ic_login_check_t = 2131558460;
        public static final int ic_login_logo = 2131558461;
        public static final int ic_no_docu = 2131558463;
        public static final int ic_no_record = 2131558464;
        public static final int ic_page_back = 2131558465;
        public static final int ic_page_back2 = 2131558466;
        public static final int ic_pdf = 2131558467;
        public static final int ic_photo_check = 2131558468;
        public static final int ic_ppt = 2131558469;
        public static final int ic_qrcode = 2131558470;
        public static final int ic_row = 2131558472;
        public static final int ic_scan = 2131558473;
        public static final int ic_scan_phone = 2131558474;
        public static final int ic_sound = 2131558475;
        public static final int ic_sound2 = 2131558476;
        public static final int ic_spin = 2131558477;
        public static final int ic_spin_black = 2131558478;
        public static final int ic_splash1 = 2131558479;
        public static final int ic_splash2 = 2131558480;
        public static final int ic_text_clear = 2131558481;
        public static final int ic_tran_yuyin = 2131558482;
        public static final int ic_trans_success = 2131558483;
        public static final int ic_translation_card = 2131558484;
        public static final int ic_up_vip = 2131558485;
        public static final int ic_update = 2131558486;
        public static final int ic_user_bg = 2131558487;
        public static final int ic_user_check = 2131558488;
        public static final int ic_user_check_t = 2131558489;
        public static final int ic_user_vip_tag_yellow = 2131558490;
        public static final int ic_vip_bubble = 2131558491;
        public static final int ic_vip_bubble_flower = 2131558492;
        public static final int ic_voice_check = 2131558493;
        public static final int ic_voice_check_t = 2131558494;
        public static final int ic_warm = 2131558495;
        public static final int ic_word = 2131558496;
        public static final int ic_xiala_black = 2131558497;
        public static final int ic_xls = 2131558498;
        public static final int icon_bangzhu = 2131558499;
        public static final int icon_close = 2131558500;
        public static final int icon_huiyuan = 2131558501;
        public static final int icon_kefu = 2131558502;
        public static final int icon_lishijilu = 2131558503;
        public static final int icon_shezhi = 2131558504;
        public static final int icon_vip_bg = 2131558505;
        public static final int icon_voice_copy = 2131558506;
        public static final int icon_voice_delete = 2131558507;
        public static final int icon_weixin = 2131558508;
        public static final int icon_wendang = 2131558509;
        public static final int icon_zhifubao = 2131558510;
        public static final int xiala = 2131558529;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int voice_en_1 = 2131689472;
        public static final int voice_en_2 = 2131689473;
        public static final int voice_zh_1 = 2131689474;
        public static final int voice_zh_2 = 2131689475;

        private raw() {
        }
    }

    public static final class string {
        public static final int UMENG_CHANNEL = 2131755008;
        public static final int _15_day_up = 2131755009;
        public static final int app_can_using = 2131755037;
        public static final int app_cancel_no_using = 2131755038;
        public static final int app_name = 2131755039;
        public static final int app_warm = 2131755040;
        public static final int apply_for_commit = 2131755042;
        public static final int dont_say_no = 2131755083;
        public static final int feedback_num = 2131755090;
        public static final int shoufei = 2131755200;
        public static final int user_deal = 2131755234;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820553;
        public static final int DialogTheme = 2131820779;
        public static final int MyDialogAnimation = 2131820814;
        public static final int WelcomeTheme = 2131821095;
        public static final int style_bottom = 2131821301;
        public static final int style_mine_gengduofuwu = 2131821302;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CropImageView_backgroundColor = 0;
        public static final int CropImageView_cropEnabled = 1;
        public static final int CropImageView_cropMode = 2;
        public static final int CropImageView_frameColor = 3;
        public static final int CropImageView_frameStrokeWeight = 4;
        public static final int CropImageView_guideColor = 5;
        public static final int CropImageView_guideShowMode = 6;
        public static final int CropImageView_guideStrokeWeight = 7;
        public static final int CropImageView_handleColor = 8;
        public static final int CropImageView_handleShowMode = 9;
        public static final int CropImageView_handleSize = 10;
        public static final int CropImageView_imgSrc = 11;
        public static final int CropImageView_minFrameSize = 12;
        public static final int CropImageView_overlayColor = 13;
        public static final int CropImageView_touchPadding = 14;
        public static final int StatusBarView_android_background = 0;
        public static final int[] CropImageView = new int[]{2130903099, 2130903367, 2130903368, 2130903518, 2130903520, 2130903524, 2130903525, 2130903526, 2130903529, 2130903530, 2130903531, 2130903560, 2130903754, 2130903793, 2130904095};
        public static final int[] StatusBarView = new int[]{16842964};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131951617;
        public static final int um_file_path = 2131951624;
        public static final int x5webview_file_paths = 2131951626;

        private xml() {
        }
    }
}
