package app.igre.yamb;

public final class R {
  private R() {}

  public static final class array {
    private array() {
    }

    public static final int com_google_android_gms_fonts_certs = 2130903040;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903041;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903042;

    public static final int preloaded_fonts = 2130903043;
  }

  public static final class color {
    private color() {
    }

    public static final int background = 2131099677;

    public static final int colorAccent = 2131099700;

    public static final int colorPrimary = 2131099701;

    public static final int colorPrimaryDark = 2131099702;

    public static final int dark_gray = 2131099714;

    public static final int fallout_3 = 2131099759;

    public static final int fallout_4 = 2131099760;

    public static final int fallout_5 = 2131099761;

    public static final int fallout_7 = 2131099762;

    public static final int foreground = 2131099763;

    public static final int gray = 2131099766;

    public static final int group_button_selector = 2131099767;

    public static final int league_casual = 2131099770;

    public static final int league_diamond = 2131099771;

    public static final int league_skill_l = 2131099772;

    public static final int league_skill_s = 2131099773;

    public static final int league_skill_xs = 2131099774;

    public static final int light_gray = 2131099775;

    public static final int light_gray_light = 2131099776;

    public static final int lighter_gray = 2131099777;

    public static final int moderator = 2131100377;

    public static final int mp_symbol = 2131100378;

    public static final int ova_alarm_btn_tint = 2131100437;

    public static final int ova_blue = 2131100438;

    public static final int ova_green = 2131100439;

    public static final int ova_orange = 2131100440;

    public static final int ova_purple = 2131100441;

    public static final int ova_red = 2131100442;

    public static final int ova_reversed = 2131100443;

    public static final int ova_turqoise = 2131100444;

    public static final int play_background = 2131100445;

    public static final int player = 2131100446;

    public static final int robot = 2131100457;

    public static final int very_light_gray = 2131100470;

    public static final int white = 2131100471;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int bar_text_size = 2131165266;

    public static final int dice_size = 2131165329;

    public static final int fab_margin = 2131165332;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int a_preview = 2131230761;

    public static final int addon_blazer = 2131230841;

    public static final int addon_freckles = 2131230842;

    public static final int addon_hairband = 2131230843;

    public static final int addon_hearts = 2131230844;

    public static final int addon_makeup = 2131230845;

    public static final int addon_old_man = 2131230846;

    public static final int app_icon = 2131230847;

    public static final int b_preview = 2131230850;

    public static final int badge1 = 2131230851;

    public static final int badge10 = 2131230852;

    public static final int badge11 = 2131230853;

    public static final int badge12 = 2131230854;

    public static final int badge2 = 2131230855;

    public static final int badge3 = 2131230856;

    public static final int badge4 = 2131230857;

    public static final int badge5 = 2131230858;

    public static final int badge6 = 2131230859;

    public static final int badge7 = 2131230860;

    public static final int badge8 = 2131230861;

    public static final int badge9 = 2131230862;

    public static final int beaard_moustache_fancy = 2131230863;

    public static final int beard_bradica = 2131230864;

    public static final int beard_light = 2131230865;

    public static final int beard_magestic = 2131230866;

    public static final int beard_medium = 2131230867;

    public static final int beard_metal = 2131230868;

    public static final int beard_moustache_magnum = 2131230869;

    public static final int bell = 2131230870;

    public static final int bell_sel = 2131230871;

    public static final int body = 2131230872;

    public static final int bomb = 2131230873;

    public static final int c_preview = 2131230882;

    public static final int clothing_collar_sweater = 2131230883;

    public static final int clothing_dolce = 2131230884;

    public static final int clothing_dress = 2131230885;

    public static final int clothing_hoodie = 2131230886;

    public static final int clothing_left_side = 2131230887;

    public static final int clothing_overall = 2131230888;

    public static final int clothing_shirt = 2131230889;

    public static final int clothing_shirt_crew_neck = 2131230890;

    public static final int clothing_shirt_scoop_neck = 2131230891;

    public static final int clothing_shirt_v_neck = 2131230892;

    public static final int clothing_sweater = 2131230893;

    public static final int clothing_undershirt = 2131230894;

    public static final int clothing_undershirt_w = 2131230895;

    public static final int cok_preview = 2131230896;

    public static final int cry = 2131230916;

    public static final int custom_border = 2131230917;

    public static final int d_preview = 2131230918;

    public static final int default_mouth = 2131230919;

    public static final int default_natural = 2131230920;

    public static final int default_nose = 2131230921;

    public static final int dice = 2131230927;

    public static final int e_preview = 2131230928;

    public static final int emoji_btn_background = 2131230929;

    public static final int emoji_btn_default = 2131230930;

    public static final int emoji_btn_selected = 2131230931;

    public static final int eyebrow_angry = 2131230932;

    public static final int eyebrow_angry_natural = 2131230933;

    public static final int eyebrow_default = 2131230934;

    public static final int eyebrow_default_natural = 2131230935;

    public static final int eyebrow_flat_natural = 2131230936;

    public static final int eyebrow_frown_natural = 2131230937;

    public static final int eyebrow_raised_excited = 2131230938;

    public static final int eyebrow_raised_excited_natural = 2131230939;

    public static final int eyebrow_sad_concerned = 2131230940;

    public static final int eyebrow_sad_concerned_natural = 2131230941;

    public static final int eyebrow_unibrow_natural = 2131230942;

    public static final int eyebrow_up_down = 2131230943;

    public static final int eyebrow_up_down_natural = 2131230944;

    public static final int eyepatch = 2131230945;

    public static final int eyes_black_line = 2131230946;

    public static final int eyes_closed = 2131230947;

    public static final int eyes_default = 2131230948;

    public static final int eyes_happy = 2131230949;

    public static final int eyes_hearts = 2131230950;

    public static final int eyes_lower = 2131230951;

    public static final int eyes_roll = 2131230952;

    public static final int eyes_side = 2131230953;

    public static final int eyes_squint = 2131230954;

    public static final int eyes_surprised = 2131230955;

    public static final int eyes_white = 2131230956;

    public static final int eyes_white2 = 2131230957;

    public static final int eyes_white3 = 2131230958;

    public static final int eyes_white_line = 2131230959;

    public static final int eyes_wink = 2131230960;

    public static final int eyes_wink_wacky = 2131230961;

    public static final int eyes_x_dizzy = 2131230962;

    public static final int f_preview = 2131230963;

    public static final int from_center = 2131230964;

    public static final int g_preview = 2131230965;

    public static final int gb_preview = 2131230966;

    public static final int gg_preview = 2131230967;

    public static final int glasses_bakine = 2131230968;

    public static final int glasses_bakine2 = 2131230969;

    public static final int glasses_kurt = 2131230970;

    public static final int glasses_kurt_red = 2131230971;

    public static final int glasses_lines = 2131230972;

    public static final int glasses_oliver_black = 2131230973;

    public static final int glasses_oliver_green = 2131230974;

    public static final int glasses_prescription_01 = 2131230975;

    public static final int glasses_prescription_02 = 2131230976;

    public static final int glasses_prozirne = 2131230977;

    public static final int glasses_round = 2131230978;

    public static final int glasses_stars = 2131230979;

    public static final int glasses_wayfarers = 2131230980;

    public static final int h_preview = 2131230983;

    public static final int hair_big = 2131230984;

    public static final int hair_bob = 2131230985;

    public static final int hair_bun = 2131230986;

    public static final int hair_caesar = 2131230987;

    public static final int hair_caesar_aide_part = 2131230988;

    public static final int hair_curly = 2131230989;

    public static final int hair_curvy = 2131230990;

    public static final int hair_dreads = 2131230991;

    public static final int hair_dreads01 = 2131230992;

    public static final int hair_dreads02 = 2131230993;

    public static final int hair_frida = 2131230994;

    public static final int hair_frizzle = 2131230995;

    public static final int hair_fro = 2131230996;

    public static final int hair_long_but_not_too_long = 2131230997;

    public static final int hair_lstraight = 2131230998;

    public static final int hair_mia_wallace = 2131230999;

    public static final int hair_shaggy = 2131231000;

    public static final int hair_shaggy_mullet = 2131231001;

    public static final int hair_shaved_sides = 2131231002;

    public static final int hair_short_curly = 2131231003;

    public static final int hair_short_flat = 2131231004;

    public static final int hair_short_round = 2131231005;

    public static final int hair_short_round_friz = 2131231006;

    public static final int hair_short_waved = 2131231007;

    public static final int hair_sides = 2131231008;

    public static final int hair_straight = 2131231009;

    public static final int hair_straight_strand = 2131231010;

    public static final int hat = 2131231011;

    public static final int hijab = 2131231012;

    public static final int i_preview = 2131231013;

    public static final int ic_close = 2131231023;

    public static final int ic_delete_white_24 = 2131231024;

    public static final int ic_launcher_background = 2131231026;

    public static final int ic_launcher_foreground = 2131231027;

    public static final int ic_search_black_24dp = 2131231036;

    public static final int j_preview = 2131231038;

    public static final int k1a = 2131231039;

    public static final int k1a_sel = 2131231040;

    public static final int k1b = 2131231041;

    public static final int k1b_sel = 2131231042;

    public static final int k1c = 2131231043;

    public static final int k1c_sel = 2131231044;

    public static final int k1cok = 2131231045;

    public static final int k1cok_sel = 2131231046;

    public static final int k1d = 2131231047;

    public static final int k1d_sel = 2131231048;

    public static final int k1di = 2131231049;

    public static final int k1e = 2131231050;

    public static final int k1e_sel = 2131231051;

    public static final int k1f = 2131231052;

    public static final int k1f_sel = 2131231053;

    public static final int k1g = 2131231054;

    public static final int k1g_sel = 2131231055;

    public static final int k1gb = 2131231056;

    public static final int k1gb_sel = 2131231057;

    public static final int k1gg = 2131231058;

    public static final int k1gg_sel = 2131231059;

    public static final int k1h = 2131231060;

    public static final int k1h_sel = 2131231061;

    public static final int k1i = 2131231062;

    public static final int k1i_sel = 2131231063;

    public static final int k1j = 2131231064;

    public static final int k1j_sel = 2131231065;

    public static final int k1k = 2131231066;

    public static final int k1k_sel = 2131231067;

    public static final int k1l = 2131231068;

    public static final int k1l_sel = 2131231069;

    public static final int k1m = 2131231070;

    public static final int k1m_sel = 2131231071;

    public static final int k1n = 2131231072;

    public static final int k1n_sel = 2131231073;

    public static final int k1o = 2131231074;

    public static final int k1o_sel = 2131231075;

    public static final int k1op = 2131231076;

    public static final int k1op_normal = 2131231077;

    public static final int k1op_sel = 2131231078;

    public static final int k1p = 2131231079;

    public static final int k1p_sel = 2131231080;

    public static final int k1q = 2131231081;

    public static final int k1q_sel = 2131231082;

    public static final int k1r = 2131231083;

    public static final int k1r_sel = 2131231084;

    public static final int k1rb = 2131231085;

    public static final int k1rb_sel = 2131231086;

    public static final int k1s = 2131231087;

    public static final int k1s_sel = 2131231088;

    public static final int k1st = 2131231089;

    public static final int k1st_sel = 2131231090;

    public static final int k1t = 2131231091;

    public static final int k1t_sel = 2131231092;

    public static final int k1template = 2131231093;

    public static final int k1tirk = 2131231094;

    public static final int k1u = 2131231095;

    public static final int k1u_sel = 2131231096;

    public static final int k1v = 2131231097;

    public static final int k1v_sel = 2131231098;

    public static final int k1vi = 2131231099;

    public static final int k1vi_sel = 2131231100;

    public static final int k1x = 2131231101;

    public static final int k1x_sel = 2131231102;

    public static final int k1xec = 2131231103;

    public static final int k1xec_sel = 2131231104;

    public static final int k1xed = 2131231105;

    public static final int k1xed_sel = 2131231106;

    public static final int k1xedc = 2131231107;

    public static final int k1xedc_sel = 2131231108;

    public static final int k1xeg = 2131231109;

    public static final int k1xeg_sel = 2131231110;

    public static final int k1xem = 2131231111;

    public static final int k1xem_sel = 2131231112;

    public static final int k1xew = 2131231113;

    public static final int k1xew_sel = 2131231114;

    public static final int k1y = 2131231115;

    public static final int k1y_sel = 2131231116;

    public static final int k1z = 2131231117;

    public static final int k1z_sel = 2131231118;

    public static final int k2a = 2131231119;

    public static final int k2a_sel = 2131231120;

    public static final int k2b = 2131231121;

    public static final int k2b_sel = 2131231122;

    public static final int k2c = 2131231123;

    public static final int k2c_sel = 2131231124;

    public static final int k2cok = 2131231125;

    public static final int k2cok_sel = 2131231126;

    public static final int k2d = 2131231127;

    public static final int k2d_sel = 2131231128;

    public static final int k2di = 2131231129;

    public static final int k2e = 2131231130;

    public static final int k2e_sel = 2131231131;

    public static final int k2f = 2131231132;

    public static final int k2f_sel = 2131231133;

    public static final int k2g = 2131231134;

    public static final int k2g_sel = 2131231135;

    public static final int k2gb = 2131231136;

    public static final int k2gb_sel = 2131231137;

    public static final int k2gg = 2131231138;

    public static final int k2gg_sel = 2131231139;

    public static final int k2h = 2131231140;

    public static final int k2h_sel = 2131231141;

    public static final int k2i = 2131231142;

    public static final int k2i_sel = 2131231143;

    public static final int k2j = 2131231144;

    public static final int k2j_sel = 2131231145;

    public static final int k2k = 2131231146;

    public static final int k2k_sel = 2131231147;

    public static final int k2l = 2131231148;

    public static final int k2l_sel = 2131231149;

    public static final int k2m = 2131231150;

    public static final int k2m_sel = 2131231151;

    public static final int k2n = 2131231152;

    public static final int k2n_sel = 2131231153;

    public static final int k2o = 2131231154;

    public static final int k2o_sel = 2131231155;

    public static final int k2op = 2131231156;

    public static final int k2op_normal = 2131231157;

    public static final int k2op_sel = 2131231158;

    public static final int k2p = 2131231159;

    public static final int k2p_sel = 2131231160;

    public static final int k2q = 2131231161;

    public static final int k2q_sel = 2131231162;

    public static final int k2r = 2131231163;

    public static final int k2r_sel = 2131231164;

    public static final int k2rb = 2131231165;

    public static final int k2rb_sel = 2131231166;

    public static final int k2s = 2131231167;

    public static final int k2s_sel = 2131231168;

    public static final int k2st = 2131231169;

    public static final int k2st_sel = 2131231170;

    public static final int k2t = 2131231171;

    public static final int k2t_sel = 2131231172;

    public static final int k2template = 2131231173;

    public static final int k2tirk = 2131231174;

    public static final int k2u = 2131231175;

    public static final int k2u_sel = 2131231176;

    public static final int k2v = 2131231177;

    public static final int k2v_sel = 2131231178;

    public static final int k2vi = 2131231179;

    public static final int k2vi_sel = 2131231180;

    public static final int k2x = 2131231181;

    public static final int k2x_sel = 2131231182;

    public static final int k2xec = 2131231183;

    public static final int k2xec_sel = 2131231184;

    public static final int k2xed = 2131231185;

    public static final int k2xed_sel = 2131231186;

    public static final int k2xedc = 2131231187;

    public static final int k2xedc_sel = 2131231188;

    public static final int k2xeg = 2131231189;

    public static final int k2xeg_sel = 2131231190;

    public static final int k2xem = 2131231191;

    public static final int k2xem_sel = 2131231192;

    public static final int k2xew = 2131231193;

    public static final int k2xew_sel = 2131231194;

    public static final int k2y = 2131231195;

    public static final int k2y_sel = 2131231196;

    public static final int k2z = 2131231197;

    public static final int k2z_sel = 2131231198;

    public static final int k3a = 2131231199;

    public static final int k3a_sel = 2131231200;

    public static final int k3b = 2131231201;

    public static final int k3b_sel = 2131231202;

    public static final int k3c = 2131231203;

    public static final int k3c_sel = 2131231204;

    public static final int k3cok = 2131231205;

    public static final int k3cok_sel = 2131231206;

    public static final int k3d = 2131231207;

    public static final int k3d_sel = 2131231208;

    public static final int k3di = 2131231209;

    public static final int k3e = 2131231210;

    public static final int k3e_sel = 2131231211;

    public static final int k3f = 2131231212;

    public static final int k3f_sel = 2131231213;

    public static final int k3g = 2131231214;

    public static final int k3g_sel = 2131231215;

    public static final int k3gb = 2131231216;

    public static final int k3gb_sel = 2131231217;

    public static final int k3gg = 2131231218;

    public static final int k3gg_sel = 2131231219;

    public static final int k3h = 2131231220;

    public static final int k3h_sel = 2131231221;

    public static final int k3i = 2131231222;

    public static final int k3i_sel = 2131231223;

    public static final int k3j = 2131231224;

    public static final int k3j_sel = 2131231225;

    public static final int k3k = 2131231226;

    public static final int k3k_sel = 2131231227;

    public static final int k3l = 2131231228;

    public static final int k3l_sel = 2131231229;

    public static final int k3m = 2131231230;

    public static final int k3m_sel = 2131231231;

    public static final int k3n = 2131231232;

    public static final int k3n_sel = 2131231233;

    public static final int k3o = 2131231234;

    public static final int k3o_sel = 2131231235;

    public static final int k3op = 2131231236;

    public static final int k3op_normal = 2131231237;

    public static final int k3op_sel = 2131231238;

    public static final int k3p = 2131231239;

    public static final int k3p_sel = 2131231240;

    public static final int k3q = 2131231241;

    public static final int k3q_sel = 2131231242;

    public static final int k3r = 2131231243;

    public static final int k3r_sel = 2131231244;

    public static final int k3rb = 2131231245;

    public static final int k3rb_sel = 2131231246;

    public static final int k3s = 2131231247;

    public static final int k3s_sel = 2131231248;

    public static final int k3st = 2131231249;

    public static final int k3st_sel = 2131231250;

    public static final int k3t = 2131231251;

    public static final int k3t_sel = 2131231252;

    public static final int k3template = 2131231253;

    public static final int k3tirk = 2131231254;

    public static final int k3u = 2131231255;

    public static final int k3u_sel = 2131231256;

    public static final int k3v = 2131231257;

    public static final int k3v_sel = 2131231258;

    public static final int k3vi = 2131231259;

    public static final int k3vi_sel = 2131231260;

    public static final int k3x = 2131231261;

    public static final int k3x_sel = 2131231262;

    public static final int k3xec = 2131231263;

    public static final int k3xec_sel = 2131231264;

    public static final int k3xed = 2131231265;

    public static final int k3xed_sel = 2131231266;

    public static final int k3xedc = 2131231267;

    public static final int k3xedc_sel = 2131231268;

    public static final int k3xeg = 2131231269;

    public static final int k3xeg_sel = 2131231270;

    public static final int k3xem = 2131231271;

    public static final int k3xem_sel = 2131231272;

    public static final int k3xew = 2131231273;

    public static final int k3xew_sel = 2131231274;

    public static final int k3y = 2131231275;

    public static final int k3y_sel = 2131231276;

    public static final int k3z = 2131231277;

    public static final int k3z_sel = 2131231278;

    public static final int k4a = 2131231279;

    public static final int k4a_sel = 2131231280;

    public static final int k4b = 2131231281;

    public static final int k4b_sel = 2131231282;

    public static final int k4c = 2131231283;

    public static final int k4c_sel = 2131231284;

    public static final int k4cok = 2131231285;

    public static final int k4cok_sel = 2131231286;

    public static final int k4d = 2131231287;

    public static final int k4d_sel = 2131231288;

    public static final int k4di = 2131231289;

    public static final int k4e = 2131231290;

    public static final int k4e_sel = 2131231291;

    public static final int k4f = 2131231292;

    public static final int k4f_sel = 2131231293;

    public static final int k4g = 2131231294;

    public static final int k4g_sel = 2131231295;

    public static final int k4gb = 2131231296;

    public static final int k4gb_sel = 2131231297;

    public static final int k4gg = 2131231298;

    public static final int k4gg_sel = 2131231299;

    public static final int k4h = 2131231300;

    public static final int k4h_sel = 2131231301;

    public static final int k4i = 2131231302;

    public static final int k4i_sel = 2131231303;

    public static final int k4j = 2131231304;

    public static final int k4j_sel = 2131231305;

    public static final int k4k = 2131231306;

    public static final int k4k_sel = 2131231307;

    public static final int k4l = 2131231308;

    public static final int k4l_sel = 2131231309;

    public static final int k4m = 2131231310;

    public static final int k4m_sel = 2131231311;

    public static final int k4n = 2131231312;

    public static final int k4n_sel = 2131231313;

    public static final int k4o = 2131231314;

    public static final int k4o_sel = 2131231315;

    public static final int k4op = 2131231316;

    public static final int k4op_normal = 2131231317;

    public static final int k4op_sel = 2131231318;

    public static final int k4p = 2131231319;

    public static final int k4p_sel = 2131231320;

    public static final int k4q = 2131231321;

    public static final int k4q_sel = 2131231322;

    public static final int k4r = 2131231323;

    public static final int k4r_sel = 2131231324;

    public static final int k4rb = 2131231325;

    public static final int k4rb_sel = 2131231326;

    public static final int k4s = 2131231327;

    public static final int k4s_sel = 2131231328;

    public static final int k4st = 2131231329;

    public static final int k4st_sel = 2131231330;

    public static final int k4t = 2131231331;

    public static final int k4t_sel = 2131231332;

    public static final int k4template = 2131231333;

    public static final int k4tirk = 2131231334;

    public static final int k4u = 2131231335;

    public static final int k4u_sel = 2131231336;

    public static final int k4v = 2131231337;

    public static final int k4v_sel = 2131231338;

    public static final int k4vi = 2131231339;

    public static final int k4vi_sel = 2131231340;

    public static final int k4x = 2131231341;

    public static final int k4x_sel = 2131231342;

    public static final int k4xec = 2131231343;

    public static final int k4xec_sel = 2131231344;

    public static final int k4xed = 2131231345;

    public static final int k4xed_sel = 2131231346;

    public static final int k4xedc = 2131231347;

    public static final int k4xedc_sel = 2131231348;

    public static final int k4xeg = 2131231349;

    public static final int k4xeg_sel = 2131231350;

    public static final int k4xem = 2131231351;

    public static final int k4xem_sel = 2131231352;

    public static final int k4xew = 2131231353;

    public static final int k4xew_sel = 2131231354;

    public static final int k4y = 2131231355;

    public static final int k4y_sel = 2131231356;

    public static final int k4z = 2131231357;

    public static final int k4z_sel = 2131231358;

    public static final int k5a = 2131231359;

    public static final int k5a_sel = 2131231360;

    public static final int k5b = 2131231361;

    public static final int k5b_sel = 2131231362;

    public static final int k5c = 2131231363;

    public static final int k5c_sel = 2131231364;

    public static final int k5cok = 2131231365;

    public static final int k5cok_sel = 2131231366;

    public static final int k5d = 2131231367;

    public static final int k5d_sel = 2131231368;

    public static final int k5di = 2131231369;

    public static final int k5e = 2131231370;

    public static final int k5e_sel = 2131231371;

    public static final int k5f = 2131231372;

    public static final int k5f_sel = 2131231373;

    public static final int k5g = 2131231374;

    public static final int k5g_sel = 2131231375;

    public static final int k5gb = 2131231376;

    public static final int k5gb_sel = 2131231377;

    public static final int k5gg = 2131231378;

    public static final int k5gg_sel = 2131231379;

    public static final int k5h = 2131231380;

    public static final int k5h_sel = 2131231381;

    public static final int k5i = 2131231382;

    public static final int k5i_sel = 2131231383;

    public static final int k5j = 2131231384;

    public static final int k5j_sel = 2131231385;

    public static final int k5k = 2131231386;

    public static final int k5k_sel = 2131231387;

    public static final int k5l = 2131231388;

    public static final int k5l_sel = 2131231389;

    public static final int k5m = 2131231390;

    public static final int k5m_sel = 2131231391;

    public static final int k5n = 2131231392;

    public static final int k5n_sel = 2131231393;

    public static final int k5o = 2131231394;

    public static final int k5o_sel = 2131231395;

    public static final int k5op = 2131231396;

    public static final int k5op_normal = 2131231397;

    public static final int k5op_sel = 2131231398;

    public static final int k5p = 2131231399;

    public static final int k5p_sel = 2131231400;

    public static final int k5q = 2131231401;

    public static final int k5q_sel = 2131231402;

    public static final int k5r = 2131231403;

    public static final int k5r_sel = 2131231404;

    public static final int k5rb = 2131231405;

    public static final int k5rb_sel = 2131231406;

    public static final int k5s = 2131231407;

    public static final int k5s_sel = 2131231408;

    public static final int k5st = 2131231409;

    public static final int k5st_sel = 2131231410;

    public static final int k5t = 2131231411;

    public static final int k5t_sel = 2131231412;

    public static final int k5template = 2131231413;

    public static final int k5tirk = 2131231414;

    public static final int k5u = 2131231415;

    public static final int k5u_sel = 2131231416;

    public static final int k5v = 2131231417;

    public static final int k5v_sel = 2131231418;

    public static final int k5vi = 2131231419;

    public static final int k5vi_sel = 2131231420;

    public static final int k5x = 2131231421;

    public static final int k5x_sel = 2131231422;

    public static final int k5xec = 2131231423;

    public static final int k5xec_sel = 2131231424;

    public static final int k5xed = 2131231425;

    public static final int k5xed_sel = 2131231426;

    public static final int k5xedc = 2131231427;

    public static final int k5xedc_sel = 2131231428;

    public static final int k5xeg = 2131231429;

    public static final int k5xeg_sel = 2131231430;

    public static final int k5xem = 2131231431;

    public static final int k5xem_sel = 2131231432;

    public static final int k5xew = 2131231433;

    public static final int k5xew_sel = 2131231434;

    public static final int k5y = 2131231435;

    public static final int k5y_sel = 2131231436;

    public static final int k5z = 2131231437;

    public static final int k5z_sel = 2131231438;

    public static final int k6a = 2131231439;

    public static final int k6a_sel = 2131231440;

    public static final int k6b = 2131231441;

    public static final int k6b_sel = 2131231442;

    public static final int k6c = 2131231443;

    public static final int k6c_sel = 2131231444;

    public static final int k6cok = 2131231445;

    public static final int k6cok_sel = 2131231446;

    public static final int k6d = 2131231447;

    public static final int k6d_sel = 2131231448;

    public static final int k6di = 2131231449;

    public static final int k6e = 2131231450;

    public static final int k6e_sel = 2131231451;

    public static final int k6f = 2131231452;

    public static final int k6f_sel = 2131231453;

    public static final int k6g = 2131231454;

    public static final int k6g_sel = 2131231455;

    public static final int k6gb = 2131231456;

    public static final int k6gb_sel = 2131231457;

    public static final int k6gg = 2131231458;

    public static final int k6gg_sel = 2131231459;

    public static final int k6h = 2131231460;

    public static final int k6h_sel = 2131231461;

    public static final int k6i = 2131231462;

    public static final int k6i_sel = 2131231463;

    public static final int k6j = 2131231464;

    public static final int k6j_sel = 2131231465;

    public static final int k6k = 2131231466;

    public static final int k6k_sel = 2131231467;

    public static final int k6l = 2131231468;

    public static final int k6l_sel = 2131231469;

    public static final int k6m = 2131231470;

    public static final int k6m_sel = 2131231471;

    public static final int k6n = 2131231472;

    public static final int k6n_sel = 2131231473;

    public static final int k6o = 2131231474;

    public static final int k6o_sel = 2131231475;

    public static final int k6op = 2131231476;

    public static final int k6op_normal = 2131231477;

    public static final int k6op_sel = 2131231478;

    public static final int k6p = 2131231479;

    public static final int k6p_sel = 2131231480;

    public static final int k6q = 2131231481;

    public static final int k6q_sel = 2131231482;

    public static final int k6r = 2131231483;

    public static final int k6r_sel = 2131231484;

    public static final int k6rb = 2131231485;

    public static final int k6rb_sel = 2131231486;

    public static final int k6s = 2131231487;

    public static final int k6s_sel = 2131231488;

    public static final int k6st = 2131231489;

    public static final int k6st_sel = 2131231490;

    public static final int k6t = 2131231491;

    public static final int k6t_sel = 2131231492;

    public static final int k6template = 2131231493;

    public static final int k6tirk = 2131231494;

    public static final int k6u = 2131231495;

    public static final int k6u_sel = 2131231496;

    public static final int k6v = 2131231497;

    public static final int k6v_sel = 2131231498;

    public static final int k6vi = 2131231499;

    public static final int k6vi_sel = 2131231500;

    public static final int k6x = 2131231501;

    public static final int k6x_sel = 2131231502;

    public static final int k6xec = 2131231503;

    public static final int k6xec_sel = 2131231504;

    public static final int k6xed = 2131231505;

    public static final int k6xed_sel = 2131231506;

    public static final int k6xedc = 2131231507;

    public static final int k6xedc_sel = 2131231508;

    public static final int k6xeg = 2131231509;

    public static final int k6xeg_sel = 2131231510;

    public static final int k6xem = 2131231511;

    public static final int k6xem_sel = 2131231512;

    public static final int k6xew = 2131231513;

    public static final int k6xew_sel = 2131231514;

    public static final int k6y = 2131231515;

    public static final int k6y_sel = 2131231516;

    public static final int k6z = 2131231517;

    public static final int k6z_sel = 2131231518;

    public static final int k_preview = 2131231519;

    public static final int l_preview = 2131231520;

    public static final int light_progress = 2131231521;

    public static final int listic_btn_background = 2131231522;

    public static final int listic_btn_default = 2131231523;

    public static final int listic_btn_disable = 2131231524;

    public static final int listic_btn_foreground = 2131231525;

    public static final int listic_btn_pressed = 2131231526;

    public static final int logo_apple = 2131231527;

    public static final int logo_bat = 2131231528;

    public static final int logo_bear = 2131231529;

    public static final int logo_cumbia = 2131231530;

    public static final int logo_custom = 2131231531;

    public static final int logo_deer = 2131231532;

    public static final int logo_diamond = 2131231533;

    public static final int logo_fire = 2131231534;

    public static final int logo_heart = 2131231535;

    public static final int logo_hola = 2131231536;

    public static final int logo_pizza = 2131231537;

    public static final int logo_resist = 2131231538;

    public static final int logo_selena = 2131231539;

    public static final int logo_skull = 2131231540;

    public static final int logo_skull_outline = 2131231541;

    public static final int logo_sparkles = 2131231542;

    public static final int m_preview = 2131231554;

    public static final int more = 2131231565;

    public static final int mouth_concerned = 2131231566;

    public static final int mouth_default = 2131231567;

    public static final int mouth_disbelief = 2131231568;

    public static final int mouth_disbelief2 = 2131231569;

    public static final int mouth_eating = 2131231570;

    public static final int mouth_grimace = 2131231571;

    public static final int mouth_kiss = 2131231572;

    public static final int mouth_lipstick = 2131231573;

    public static final int mouth_lipstick2 = 2131231574;

    public static final int mouth_lipstick3 = 2131231575;

    public static final int mouth_meh = 2131231576;

    public static final int mouth_sad = 2131231577;

    public static final int mouth_scream_open = 2131231578;

    public static final int mouth_serious = 2131231579;

    public static final int mouth_smile = 2131231580;

    public static final int mouth_tongue = 2131231581;

    public static final int mouth_twinkle = 2131231582;

    public static final int mouth_vomit = 2131231583;

    public static final int mouth_white_smile = 2131231584;

    public static final int n_preview = 2131231622;

    public static final int neck_shadow = 2131231624;

    public static final int nose_big = 2131231625;

    public static final int nose_default = 2131231626;

    public static final int nose_left = 2131231627;

    public static final int nose_mini = 2131231628;

    public static final int nose_round = 2131231629;

    public static final int o_preview = 2131231643;

    public static final int octa = 2131231644;

    public static final int octa_sel = 2131231645;

    public static final int op_preview = 2131231646;

    public static final int ova_alarm_btn = 2131231647;

    public static final int p_preview = 2131231648;

    public static final int pehari = 2131231649;

    public static final int persons = 2131231650;

    public static final int q_preview = 2131231651;

    public static final int r_preview = 2131231652;

    public static final int rb_preview = 2131231653;

    public static final int roll_btn_default = 2131231654;

    public static final int roll_btn_disable = 2131231655;

    public static final int roll_btn_selector = 2131231656;

    public static final int s_preview = 2131231657;

    public static final int splash_background = 2131231658;

    public static final int splash_kocke = 2131231659;

    public static final int st_preview = 2131231660;

    public static final int sunglasses = 2131231661;

    public static final int t_preview = 2131231662;

    public static final int to_center = 2131231664;

    public static final int turban = 2131231667;

    public static final int u_preview = 2131231668;

    public static final int up = 2131231669;

    public static final int v_preview = 2131231670;

    public static final int vi_preview = 2131231671;

    public static final int winter_hat_1 = 2131231672;

    public static final int winter_hat_2 = 2131231673;

    public static final int winter_hat_3 = 2131231674;

    public static final int winter_hat_4 = 2131231675;

    public static final int x_preview = 2131231676;

    public static final int xec_preview = 2131231677;

    public static final int xed_preview = 2131231678;

    public static final int xedc_preview = 2131231679;

    public static final int xeg_preview = 2131231680;

    public static final int xem_preview = 2131231681;

    public static final int xew_preview = 2131231682;

    public static final int y_preview = 2131231683;

    public static final int z_preview = 2131231684;
  }

  public static final class font {
    private font() {
    }

    public static final int allthingspink = 2131296256;

    public static final int alphamackaoe = 2131296257;

    public static final int americantypewriter = 2131296258;

    public static final int ampersand = 2131296259;

    public static final int angelina = 2131296260;

    public static final int another_ = 2131296261;

    public static final int architectsdaughter = 2131296262;

    public static final int avenir = 2131296263;

    public static final int bradhi = 2131296264;

    public static final int chalboardse = 2131296265;

    public static final int chalkduster = 2131296266;

    public static final int clairehandbold = 2131296267;

    public static final int clairehandregular = 2131296268;

    public static final int copperplate = 2131296269;

    public static final int diamondgirl = 2131296270;

    public static final int euphemiaucas = 2131296271;

    public static final int galvji = 2131296272;

    public static final int handlee = 2131296273;

    public static final int handlee_regular = 2131296274;

    public static final int hiragino = 2131296275;

    public static final int libbyshand = 2131296276;

    public static final int markerfelt = 2131296277;

    public static final int menlo = 2131296278;

    public static final int noteworthy = 2131296279;

    public static final int noto_sans = 2131296280;

    public static final int papyrus = 2131296281;

    public static final int roboto = 2131296282;

    public static final int roboto_light = 2131296283;

    public static final int roboto_thin = 2131296284;

    public static final int swagger = 2131296285;

    public static final int swaggerbold = 2131296286;
  }

  public static final class id {
    private id() {
    }

    public static final int acceptBtn = 2131361807;

    public static final int action_chat = 2131361852;

    public static final int action_done = 2131361856;

    public static final int action_mainFragment_to_multiplayerFragment = 2131361858;

    public static final int action_mainFragment_to_singlePlayerFragment = 2131361859;

    public static final int action_menuFragment_to_leaderboardFragment = 2131361860;

    public static final int action_menuFragment_to_moreFragment = 2131361861;

    public static final int action_moreFragment_to_faqFragment = 2131361867;

    public static final int action_moreFragment_to_rulesFragment = 2131361868;

    public static final int action_multiplayerFragment_to_ovaFragment = 2131361869;

    public static final int action_multiplayerFragment_to_prepareMPFragment = 2131361870;

    public static final int actions = 2131361872;

    public static final int actionsBtn = 2131361873;

    public static final int alarmBtn = 2131361878;

    public static final int aliasLblId = 2131361880;

    public static final int allowBtn = 2131361884;

    public static final int allowEntryForBtn = 2131361885;

    public static final int amountLbl = 2131361887;

    public static final int app_bar_search = 2131361893;

    public static final int avatarView = 2131361901;

    public static final int badgeView = 2131361902;

    public static final int badgesStack = 2131361903;

    public static final int betField = 2131361909;

    public static final int bigLbl = 2131361910;

    public static final int birthdayStack = 2131361911;

    public static final int blockBtn = 2131361912;

    public static final int bonusIconLbl = 2131361914;

    public static final int bonusLbl = 2131361915;

    public static final int bonusStack = 2131361916;

    public static final int bonusTextLbl = 2131361917;

    public static final int btn = 2131361928;

    public static final int btnCancel = 2131361929;

    public static final int btnDeleteMe = 2131361930;

    public static final int btnOK = 2131361931;

    public static final int button = 2131361932;

    public static final int buttonLeaderboard = 2131361933;

    public static final int buttonMP = 2131361934;

    public static final int buttonMore = 2131361935;

    public static final int buttonPlay = 2131361937;

    public static final int buttonSP = 2131361938;

    public static final int buttonScore = 2131361939;

    public static final int buttonTable = 2131361940;

    public static final int button_second = 2131361941;

    public static final int cancelBtn = 2131361944;

    public static final int check = 2131361956;

    public static final int checkLbl = 2131361957;

    public static final int checkmarkLbl = 2131361960;

    public static final int chip0 = 2131361961;

    public static final int chip1 = 2131361962;

    public static final int chip10 = 2131361963;

    public static final int chip2 = 2131361964;

    public static final int chip3 = 2131361965;

    public static final int chip4 = 2131361966;

    public static final int chip5 = 2131361967;

    public static final int chip6 = 2131361968;

    public static final int chip7 = 2131361969;

    public static final int chip8 = 2131361970;

    public static final int chip9 = 2131361971;

    public static final int closeBtn = 2131361978;

    public static final int colorView = 2131361981;

    public static final int colorsRecyclerView = 2131361982;

    public static final int connectingLbl = 2131361986;

    public static final int constraintLayout = 2131361988;

    public static final int contactUsBtn = 2131361989;

    public static final int contentLayout = 2131361992;

    public static final int contentPlay = 2131361994;

    public static final int counterLbl = 2131361999;

    public static final int createMatchBtn = 2131362002;

    public static final int cube = 2131362003;

    public static final int dayLbl = 2131362010;

    public static final int defaultBackColorBtn = 2131362014;

    public static final int defaultDieView = 2131362015;

    public static final int defaultDotColorBtn = 2131362016;

    public static final int deleteBtn = 2131362018;

    public static final int deleteMsgsBtn = 2131362019;

    public static final int descLbl = 2131362022;

    public static final int dialog_radio_group = 2131362029;

    public static final int dialog_text_view = 2131362030;

    public static final int dialog_title = 2131362031;

    public static final int diamondLayout = 2131362032;

    public static final int diamondsDiceLbl = 2131362033;

    public static final int diamondsGraph = 2131362034;

    public static final int diceContainer = 2131362035;

    public static final int diceCountSegment = 2131362036;

    public static final int diceFrame = 2131362037;

    public static final int diceFrameLayout = 2131362038;

    public static final int diceLbl = 2131362039;

    public static final int diceShapeSegment = 2131362040;

    public static final int diceTexBtn = 2131362041;

    public static final int dieImageView = 2131362042;

    public static final int dieLbl = 2131362043;

    public static final int discountIconLbl = 2131362050;

    public static final int discountStack = 2131362051;

    public static final int discountTextLbl = 2131362052;

    public static final int discountsSwitch = 2131362053;

    public static final int discountsView = 2131362054;

    public static final int divider = 2131362056;

    public static final int divider2 = 2131362057;

    public static final int divider4 = 2131362058;

    public static final int dividerTop = 2131362059;

    public static final int donateBtn = 2131362060;

    public static final int donationLbl = 2131362061;

    public static final int donationPopupBtn = 2131362062;

    public static final int doneBtn = 2131362063;

    public static final int dontPlayBtn = 2131362064;

    public static final int dotView = 2131362065;

    public static final int durationSegment = 2131362075;

    public static final int editAliasBtn = 2131362081;

    public static final int editAvatarView = 2131362082;

    public static final int editBirthdayBtn = 2131362083;

    public static final int editBtn = 2131362084;

    public static final int editText = 2131362085;

    public static final int emoji0 = 2131362090;

    public static final int emoji1 = 2131362091;

    public static final int emoji2 = 2131362092;

    public static final int emoji3 = 2131362093;

    public static final int emoji4 = 2131362094;

    public static final int emojiBtn = 2131362095;

    public static final int emojiLbl = 2131362096;

    public static final int enterBtn = 2131362102;

    public static final int extraStack = 2131362112;

    public static final int faqBtn = 2131362114;

    public static final int faqFragment = 2131362115;

    public static final int fastTimeId = 2131362116;

    public static final int fiveDiceId = 2131362129;

    public static final int flagLbl = 2131362131;

    public static final int footer = 2131362134;

    public static final int frameLayout = 2131362137;

    public static final int frameLayoutId = 2131362138;

    public static final int frameView = 2131362139;

    public static final int friendSwitch = 2131362140;

    public static final int fundLbl = 2131362143;

    public static final int getMoreDiamondsBtn = 2131362144;

    public static final int giveDiamondsBtn = 2131362147;

    public static final int goodsStack = 2131362149;

    public static final int googleSignInBtn = 2131362150;

    public static final int header = 2131362156;

    public static final int headerStack = 2131362157;

    public static final int howToPlayBtn = 2131362165;

    public static final int ignoreAllBtn = 2131362171;

    public static final int ignoreAllButFriendsBtn = 2131362172;

    public static final int ignoreAllButLeagueBtn = 2131362173;

    public static final int ignoreBtn = 2131362174;

    public static final int imageButton = 2131362177;

    public static final int imageView = 2131362178;

    public static final int imageView2 = 2131362179;

    public static final int imageView3 = 2131362180;

    public static final int imageViewQrCode = 2131362181;

    public static final int imgButton = 2131362182;

    public static final int info0 = 2131362187;

    public static final int info1 = 2131362188;

    public static final int inputView = 2131362189;

    public static final int inviteBtn = 2131362191;

    public static final int joinBtn = 2131362196;

    public static final int kingLbl = 2131362199;

    public static final int lastTimeActiveLbl = 2131362201;

    public static final int lbl = 2131362203;

    public static final int lblDiceShape = 2131362204;

    public static final int lblMessage = 2131362205;

    public static final int leaderboardFragment = 2131362206;

    public static final int leagueLbl = 2131362207;

    public static final int leagueSymbolLbl = 2131362208;

    public static final int leaveBtn = 2131362209;

    public static final int likeBtn = 2131362214;

    public static final int likesStack = 2131362215;

    public static final int linearLayout = 2131362219;

    public static final int linearLayout2 = 2131362220;

    public static final int linearLayout3 = 2131362221;

    public static final int linearLayout4 = 2131362222;

    public static final int linearLayout6 = 2131362223;

    public static final int listicContainer = 2131362226;

    public static final int listicSizeSegment = 2131362227;

    public static final int lockBtn = 2131362229;

    public static final int lockInfoLbl = 2131362230;

    public static final int main_nav = 2131362233;

    public static final int medalLbl = 2131362259;

    public static final int menuFragment = 2131362261;

    public static final int messageLbl = 2131362263;

    public static final int minLbl = 2131362265;

    public static final int moreFragment = 2131362273;

    public static final int msgLbl = 2131362275;

    public static final int multiplayerFragment = 2131362299;

    public static final int nameLbl = 2131362301;

    public static final int navToolbar = 2131362302;

    public static final int nextBtn = 2131362315;

    public static final int nextRoundBtn = 2131362316;

    public static final int nickBtn = 2131362317;

    public static final int normalTimeId = 2131362322;

    public static final int numLbl = 2131362327;

    public static final int objectionsLbl = 2131362328;

    public static final int octahedron = 2131362329;

    public static final int okBtn = 2131362331;

    public static final int oldDeviceId = 2131362332;

    public static final int onlinePlayersLbl = 2131362335;

    public static final int orderLbl = 2131362350;

    public static final int ovaFragment = 2131362353;

    public static final int p2Id = 2131362355;

    public static final int p3Id = 2131362356;

    public static final int p4Id = 2131362357;

    public static final int p5Id = 2131362358;

    public static final int pager = 2131362360;

    public static final int playLbl = 2131362373;

    public static final int playerNameLbl = 2131362374;

    public static final int player_profile = 2131362375;

    public static final int playersCtSegment = 2131362376;

    public static final int playersLbl = 2131362377;

    public static final int popupMsgTextId = 2131362379;

    public static final int prepareMPFragment = 2131362382;

    public static final int prevBtn = 2131362384;

    public static final int preview_view = 2131362385;

    public static final int privateAllowedView = 2131362386;

    public static final int privateLbl = 2131362387;

    public static final int profile_button = 2131362388;

    public static final int progressBar = 2131362389;

    public static final int promoIconLbl = 2131362392;

    public static final int promoStack = 2131362393;

    public static final int promoTextLbl = 2131362394;

    public static final int purchaseBtn = 2131362395;

    public static final int purchaseTextView = 2131362396;

    public static final int rankingLbl = 2131362398;

    public static final int rbLbl = 2131362400;

    public static final int readLbl = 2131362401;

    public static final int recyclerView = 2131362403;

    public static final int rejectBtn = 2131362404;

    public static final int relativeLayout = 2131362405;

    public static final int rematchActivityIndicator = 2131362406;

    public static final int replayBtn = 2131362407;

    public static final int replyBtn = 2131362408;

    public static final int replyLeftBorder = 2131362409;

    public static final int replyToLbl = 2131362410;

    public static final int replyToNickLbl = 2131362411;

    public static final int replyToTextLbl = 2131362412;

    public static final int replyView = 2131362413;

    public static final int rewardBtn = 2131362416;

    public static final int rewardLbl = 2131362417;

    public static final int rewardView = 2131362418;

    public static final int rightLbl = 2131362420;

    public static final int rollActivityIndicator = 2131362424;

    public static final int rollBtn = 2131362425;

    public static final int row0Id = 2131362427;

    public static final int row1Id = 2131362428;

    public static final int row2Id = 2131362429;

    public static final int row3Id = 2131362430;

    public static final int row4Id = 2131362431;

    public static final int rulesBtn = 2131362434;

    public static final int rulesFragment = 2131362435;

    public static final int scanQrCode = 2131362440;

    public static final int scoreBtn = 2131362441;

    public static final int scoreLbl = 2131362442;

    public static final int scrollView = 2131362447;

    public static final int scrollView2 = 2131362448;

    public static final int scrollView3 = 2131362449;

    public static final int searchRecyclerView = 2131362451;

    public static final int seekBarB = 2131362462;

    public static final int seekBarDotSize = 2131362463;

    public static final int seekBarG = 2131362464;

    public static final int seekBarPadding = 2131362465;

    public static final int seekBarR = 2131362466;

    public static final int selectedBackColorBtn = 2131362469;

    public static final int selectedDieView = 2131362470;

    public static final int selectedDotColorBtn = 2131362471;

    public static final int sendBtn = 2131362473;

    public static final int signDescLbl = 2131362480;

    public static final int singlePlayerFragment = 2131362482;

    public static final int sixDiceId = 2131362483;

    public static final int sizeCId = 2131362484;

    public static final int sizeLId = 2131362485;

    public static final int sizeLbl = 2131362486;

    public static final int sizeMId = 2131362487;

    public static final int sizeSId = 2131362488;

    public static final int sizeXSId = 2131362489;

    public static final int slowTimeId = 2131362495;

    public static final int space = 2131362501;

    public static final int space2 = 2131362502;

    public static final int space3 = 2131362503;

    public static final int stack = 2131362515;

    public static final int stackHorizontal = 2131362516;

    public static final int stackView = 2131362517;

    public static final int startAfterBtn = 2131362520;

    public static final int startInPopupBtn = 2131362522;

    public static final int stateLbl = 2131362525;

    public static final int statusLbl = 2131362528;

    public static final int subTitleLbl = 2131362532;

    public static final int subtitleLbl = 2131362535;

    public static final int sumStackView = 2131362536;

    public static final int sw = 2131362538;

    public static final int switchAllowLateEntry = 2131362539;

    public static final int switchEqualRolls = 2131362540;

    public static final int switchMakeDonation = 2131362541;

    public static final int symbolLbl = 2131362542;

    public static final int symbolsRecyclerView = 2131362543;

    public static final int tab0Id = 2131362544;

    public static final int tab1Id = 2131362545;

    public static final int tab2Id = 2131362546;

    public static final int tab3Id = 2131362547;

    public static final int tableLayout = 2131362549;

    public static final int tabs = 2131362550;

    public static final int tellFriendsBtn = 2131362564;

    public static final int tetrahedron = 2131362565;

    public static final int textEdit = 2131362568;

    public static final int textLbl = 2131362570;

    public static final int textView = 2131362575;

    public static final int textView10 = 2131362576;

    public static final int textView11 = 2131362577;

    public static final int textView12 = 2131362578;

    public static final int textView13 = 2131362579;

    public static final int textView14 = 2131362580;

    public static final int textView15 = 2131362581;

    public static final int textView16 = 2131362582;

    public static final int textView17 = 2131362583;

    public static final int textView18 = 2131362584;

    public static final int textView19 = 2131362585;

    public static final int textView2 = 2131362586;

    public static final int textView21 = 2131362587;

    public static final int textView23 = 2131362588;

    public static final int textView28 = 2131362589;

    public static final int textView29 = 2131362590;

    public static final int textView3 = 2131362591;

    public static final int textView30 = 2131362592;

    public static final int textView31 = 2131362593;

    public static final int textView32 = 2131362594;

    public static final int textView33 = 2131362595;

    public static final int textView34 = 2131362596;

    public static final int textView35 = 2131362597;

    public static final int textView36 = 2131362598;

    public static final int textView37 = 2131362599;

    public static final int textView4 = 2131362600;

    public static final int textView40 = 2131362601;

    public static final int textView41 = 2131362602;

    public static final int textView42 = 2131362603;

    public static final int textView43 = 2131362604;

    public static final int textView44 = 2131362605;

    public static final int textView5 = 2131362606;

    public static final int textView6 = 2131362607;

    public static final int textView7 = 2131362608;

    public static final int textView8 = 2131362609;

    public static final int textView9 = 2131362610;

    public static final int textview_second = 2131362620;

    public static final int timeDescription = 2131362622;

    public static final int timeLbl = 2131362623;

    public static final int title = 2131362624;

    public static final int titleLbl = 2131362626;

    public static final int toolbar = 2131362629;

    public static final int toolbar2 = 2131362630;

    public static final int turn20sId = 2131362645;

    public static final int turn30sId = 2131362646;

    public static final int turn40sId = 2131362647;

    public static final int turn60sId = 2131362648;

    public static final int turnDurationSegment = 2131362649;

    public static final int unblockBtn = 2131362650;

    public static final int undoBtn = 2131362652;

    public static final int versionLbl = 2131362657;

    public static final int viewColor = 2131362659;

    public static final int viewPager = 2131362660;

    public static final int vrijemeLbl = 2131362670;

    public static final int waitView = 2131362671;

    public static final int waitingLabel = 2131362672;

    public static final int waitingLbl = 2131362673;

    public static final int webBtn = 2131362674;

    public static final int webView = 2131362675;

    public static final int winLbl = 2131362678;

    public static final int winnersWithBtn = 2131362679;

  }

  public static final class layout {
    private layout() {
    }

    public static final int achievements_fragment = 2131558428;

    public static final int actions_fragment = 2131558429;

    public static final int avatar_part_cell = 2131558430;

    public static final int badge_popup = 2131558431;

    public static final int badge_view = 2131558432;

    public static final int basic_cell = 2131558433;

    public static final int chat_dialog = 2131558436;

    public static final int chat_fragment = 2131558437;

    public static final int chat_msg_cell = 2131558438;

    public static final int chat_msg_info_fragment = 2131558439;

    public static final int chats_fragment = 2131558440;

    public static final int color_cell = 2131558441;

    public static final int color_picker_dialog_fragment = 2131558442;

    public static final int content_play = 2131558443;

    public static final int create_ova_fragment = 2131558444;

    public static final int daily_rewards_fragment = 2131558446;

    public static final int daily_score_view = 2131558447;

    public static final int dice_creator_dialog_fragment = 2131558463;

    public static final int dice_fragment = 2131558464;

    public static final int dice_picker_fragment = 2131558465;

    public static final int die_actions_fragment = 2131558466;

    public static final int die_cell = 2131558467;

    public static final int edit_avatar_dialog_fragment = 2131558468;

    public static final int emoji_btn = 2131558469;

    public static final int emoji_naked_btn = 2131558470;

    public static final int emoji_picker_fragment = 2131558471;

    public static final int fllout_dialog_fragment = 2131558472;

    public static final int fragment_second = 2131558473;

    public static final int friend_cell = 2131558474;

    public static final int friend_chat_cell = 2131558475;

    public static final int friends_fragment = 2131558476;

    public static final int generate_qr_fragment = 2131558477;

    public static final int good_view = 2131558478;

    public static final int guess_number_fragment = 2131558479;

    public static final int history_cell = 2131558480;

    public static final int history_fragment = 2131558481;

    public static final int info_cell = 2131558484;

    public static final int invitation_fragment = 2131558485;

    public static final int join_league_fragment = 2131558486;

    public static final int leaderboard_fragment = 2131558487;

    public static final int league_fragment = 2131558488;

    public static final int listic_btn = 2131558489;

    public static final int listic_fragment = 2131558490;

    public static final int lowest_number_fragment = 2131558491;

    public static final int main_activity = 2131558497;

    public static final int make_ova_donation_fragment = 2131558498;

    public static final int match_cell = 2131558499;

    public static final int match_end_fragment = 2131558500;

    public static final int match_result_fragment = 2131558501;

    public static final int menu_fragment = 2131558516;

    public static final int more_fragment = 2131558517;

    public static final int multiline_text_edit_fragment = 2131558550;

    public static final int multiplayer_fragment = 2131558551;

    public static final int ova_cell = 2131558567;

    public static final int ova_fragment = 2131558568;

    public static final int ova_player_cell = 2131558569;

    public static final int ova_reward_view = 2131558570;

    public static final int ovas_fragment = 2131558571;

    public static final int play_fragment = 2131558572;

    public static final int player_actions_fragment = 2131558573;

    public static final int player_fragment = 2131558574;

    public static final int player_matches_fragment = 2131558575;

    public static final int player_options_fragment = 2131558576;

    public static final int popup_center_msg = 2131558577;

    public static final int popup_msg = 2131558578;

    public static final int prepare_mp_fragment = 2131558579;

    public static final int profile_fragment = 2131558580;

    public static final int retention_fragment = 2131558581;

    public static final int scanner_qr_activity = 2131558582;

    public static final int score_cell = 2131558583;

    public static final int scores_fragment = 2131558584;

    public static final int shop_fragment = 2131558588;

    public static final int shop_item_view = 2131558589;

    public static final int single_choice_alert_dialog = 2131558590;

    public static final int sp_fragment = 2131558591;

    public static final int suggest_buy_fragment = 2131558592;

    public static final int switch_cell = 2131558594;

    public static final int table_footer = 2131558595;

    public static final int table_header = 2131558596;

    public static final int talk_in_mp_fragment = 2131558597;

    public static final int title_cell = 2131558598;

    public static final int title_cell_checked = 2131558599;

    public static final int two_player_fragment = 2131558600;

    public static final int web_fragment = 2131558602;
  }

  public static final class menu {
    private menu() {
    }

    public static final int chat_menu = 2131689472;

    public static final int done_menu = 2131689473;

    public static final int player_menu = 2131689474;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;
  }

  public static final class navigation {
    private navigation() {
    }

    public static final int main_nav = 2131820544;
  }

  public static final class raw {
    private raw() {
    }

    public static final int d1 = 2131951616;

    public static final int d2 = 2131951617;

    public static final int d3 = 2131951618;

    public static final int d4 = 2131951619;

    public static final int d5 = 2131951620;

    public static final int d6 = 2131951621;

    public static final int d7 = 2131951622;

    public static final int d8 = 2131951623;

    public static final int d9 = 2131951624;

    public static final int die = 2131951625;

    public static final int die_back = 2131951626;

    public static final int die_bottom = 2131951627;

    public static final int die_front = 2131951628;

    public static final int die_left = 2131951629;

    public static final int die_right = 2131951630;

    public static final int die_rounded = 2131951631;

    public static final int die_side = 2131951632;

    public static final int die_top = 2131951633;

    public static final int flags = 2131951634;

    public static final int gong = 2131951635;

    public static final int octahedron = 2131951637;

    public static final int per_pixel_fragment_shader = 2131951638;

    public static final int per_pixel_vertex_shader = 2131951639;

    public static final int reactions = 2131951640;

    public static final int tetrahedron = 2131951641;
  }

  public static final class string {
    private string() {
    }

    public static final int Play = 2132017152;

    public static final int Size = 2132017153;

    public static final int _5die = 2132017154;

    public static final int _6die = 2132017155;

    public static final int _new = 2132017156;

    public static final int about = 2132017184;

    public static final int accept = 2132017185;

    public static final int achievement_reached = 2132017186;

    public static final int actions = 2132017187;

    public static final int active = 2132017188;

    public static final int active_now = 2132017189;

    public static final int after_every_n_purchases_ = 2132017190;

    public static final int agree = 2132017191;

    public static final int alias = 2132017192;

    public static final int alias_ignores_your_invitation = 2132017193;

    public static final int all_winners_received_trophy = 2132017194;

    public static final int allow_late_entry = 2132017195;

    public static final int amount_of_diamonds_to_give_to_ = 2132017196;

    public static final int annulled = 2132017199;

    public static final int app_name = 2132017200;

    public static final int avatar = 2132017202;

    public static final int badgeBestRewardedOvaL = 2132017203;

    public static final int badgeBestRewardedOvaM = 2132017204;

    public static final int badgeBestRewardedOvaS = 2132017205;

    public static final int badgeBestRewardedOvaXS = 2132017206;

    public static final int badgeGuessedNumber = 2132017207;

    public static final int badgeMadeDonation = 2132017208;

    public static final int badgeRetention100 = 2132017209;

    public static final int badgeRetention1000 = 2132017210;

    public static final int badgeRetention200 = 2132017211;

    public static final int badgeRetention300 = 2132017212;

    public static final int badgeRetention500 = 2132017213;

    public static final int badgeTopLeaguePlayerL = 2132017214;

    public static final int badgeTopLeaguePlayerS = 2132017215;

    public static final int badgeTopLeaguePlayerXS = 2132017216;

    public static final int badgeWonFallout3 = 2132017217;

    public static final int badgeWonFallout4 = 2132017218;

    public static final int badgeWonFallout5 = 2132017219;

    public static final int badgeWonFallout7 = 2132017220;

    public static final int badge_for_reached_1_place_diamonds_ = 2132017221;

    public static final int badge_for_reached_1_place_elo_ = 2132017222;

    public static final int badge_for_reached_1_place_pretzels_ = 2132017223;

    public static final int badge_for_reached_best_score_in_one_day_5l = 2132017224;

    public static final int badge_for_reached_best_score_in_one_day_5m = 2132017225;

    public static final int badge_for_reached_best_score_in_one_day_5s = 2132017226;

    public static final int badge_for_reached_best_score_in_one_day_5xs = 2132017227;

    public static final int badge_for_reached_best_score_in_one_day_6l = 2132017228;

    public static final int badge_for_reached_best_score_in_one_day_6m = 2132017229;

    public static final int badge_for_reached_best_score_in_one_day_6s = 2132017230;

    public static final int badge_for_reached_best_score_in_one_day_6xs = 2132017231;

    public static final int be_prepared_for = 2132017232;

    public static final int beginner = 2132017233;

    public static final int bet = 2132017234;

    public static final int bet_taken = 2132017235;

    public static final int block_abusive_user_for_private_chat = 2132017236;

    public static final int blocked = 2132017237;

    public static final int bombs = 2132017238;

    public static final int but_you_lost = 2132017245;

    public static final int but_you_win_ = 2132017246;

    public static final int by_joining_into_this_league_ = 2132017247;

    public static final int cancel = 2132017255;

    public static final int cant_get_rolls_from_server_ = 2132017256;

    public static final int chat = 2132017260;

    public static final int cleared_friendship = 2132017262;

    public static final int close = 2132017263;

    public static final int collect_100pr = 2132017264;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017265;

    public static final int come_in_first = 2132017266;

    public static final int confirm_input_of_value_to_N_col = 2132017285;

    public static final int congratulations_step_closer = 2132017286;

    public static final int congratulations_to = 2132017287;

    public static final int congratulations_you_won_fallout = 2132017288;

    public static final int connecting = 2132017289;

    public static final int contact_us = 2132017290;

    public static final int continue_alone = 2132017291;

    public static final int create_new = 2132017293;

    public static final int cube = 2132017294;

    public static final int daily_limit_for_giving_diamonds = 2132017295;

    public static final int daily_rewards = 2132017296;

    public static final int day = 2132017297;

    public static final int day_h_m_till_end = 2132017298;

    public static final int day_h_till_end = 2132017299;

    public static final int default_web_client_id = 2132017300;

    public static final int delete = 2132017301;

    public static final int delete_msg = 2132017302;

    public static final int diamond = 2132017304;

    public static final int diamonds = 2132017305;

    public static final int dice = 2132017306;

    public static final int die = 2132017307;

    public static final int direct_chat_msgs = 2132017308;

    public static final int direct_msgs = 2132017309;

    public static final int discounts = 2132017310;

    public static final int do_you_leave_league_ = 2132017311;

    public static final int do_you_want_to_leave_current_match_ = 2132017312;

    public static final int do_you_want_to_undo_match_ = 2132017313;

    public static final int donate_diamonds = 2132017314;

    public static final int donated_amount_ = 2132017315;

    public static final int donated_diamonds_will_be_divided_ = 2132017316;

    public static final int donation = 2132017317;

    public static final int done = 2132017318;

    public static final int drawn = 2132017319;

    public static final int edit = 2132017320;

    public static final int emoji_player = 2132017321;

    public static final int empty_string = 2132017322;

    public static final int enter_anyway_to_watch = 2132017323;

    public static final int enter_your_birthday_ = 2132017324;

    public static final int extra = 2132017328;

    public static final int fairPlay = 2132017331;

    public static final int fallout = 2132017335;

    public static final int fallout_match = 2132017336;

    public static final int fast_ova_replay = 2132017337;

    public static final int filled_all_5_in_1r_s = 2132017339;

    public static final int filled_all_big_straights_in_s = 2132017340;

    public static final int filled_all_yambs_s = 2132017341;

    public static final int find_player_by_name = 2132017342;

    public static final int finished_l = 2132017343;

    public static final int finished_mp_game = 2132017344;

    public static final int finished_ova_game = 2132017345;

    public static final int finished_ova_game_with_dr = 2132017346;

    public static final int finished_s_with_1400 = 2132017347;

    public static final int finished_s_with_1500 = 2132017348;

    public static final int finished_sp_s_neg_score = 2132017349;

    public static final int finished_sp_with_5_dice = 2132017350;

    public static final int finished_sp_with_6_dice = 2132017351;

    public static final int firebase_database_url = 2132017352;

    public static final int first_fragment_label = 2132017353;

    public static final int flag = 2132017354;

    public static final int force_light_mode = 2132017355;

    public static final int free_matches = 2132017356;

    public static final int free_players = 2132017357;

    public static final int free_tables = 2132017358;

    public static final int friend = 2132017359;

    public static final int friend_request_has_been_sent = 2132017360;

    public static final int friends = 2132017361;

    public static final int friendship_requested_by_me = 2132017362;

    public static final int frined_enters_or_leaves_app = 2132017363;

    public static final int game_in_progress = 2132017364;

    public static final int gcm_defaultSenderId = 2132017365;

    public static final int get_more_diamonds = 2132017366;

    public static final int get_poker_on_first_roll = 2132017367;

    public static final int get_straight_on_first_roll = 2132017368;

    public static final int get_yamb_on_first_roll = 2132017369;

    public static final int give_diamonds = 2132017370;

    public static final int gong = 2132017371;

    public static final int google_api_key = 2132017372;

    public static final int google_app_id = 2132017373;

    public static final int google_crash_reporting_api_key = 2132017374;

    public static final int google_storage_bucket = 2132017375;

    public static final int guess_the_num = 2132017376;

    public static final int happy_bday = 2132017377;

    public static final int happy_bday_to_these_players = 2132017378;

    public static final int hello_blank_fragment = 2132017379;

    public static final int hello_first_fragment = 2132017380;

    public static final int hello_second_fragment = 2132017381;

    public static final int hide_last_time_active = 2132017383;

    public static final int hide_msgs_from_abusive_users = 2132017384;

    public static final int how_to_play = 2132017385;

    public static final int if_you_block_this_user_ = 2132017387;

    public static final int ignore = 2132017388;

    public static final int ignore_all = 2132017389;

    public static final int ignore_all_but_friends = 2132017390;

    public static final int ignore_all_but_league = 2132017391;

    public static final int in_this_league_you_must_ = 2132017392;

    public static final int input_your_nickname = 2132017393;

    public static final int intermediate = 2132017394;

    public static final int invitation_to_game = 2132017395;

    public static final int invite_friends = 2132017396;

    public static final int invite_league_competitors_with_push = 2132017397;

    public static final int invite_someone = 2132017398;

    public static final int invited_friend_to_yamb = 2132017399;

    public static final int invited_you_to_play_game = 2132017400;

    public static final int join = 2132017402;

    public static final int join_and_win = 2132017403;

    public static final int last_time_was_active = 2132017404;

    public static final int lasttimeactive = 2132017405;

    public static final int leaderboard = 2132017406;

    public static final int league = 2132017407;

    public static final int league_match = 2132017408;

    public static final int league_round_finished = 2132017409;

    public static final int leave = 2132017410;

    public static final int leave_match = 2132017411;

    public static final int lost = 2132017412;

    public static final int main_chat_int = 2132017429;

    public static final int match_end = 2132017430;

    public static final int match_finished_claiming_winners = 2132017431;

    public static final int moderator = 2132017454;

    public static final int more = 2132017455;

    public static final int msg_for_other_players = 2132017456;

    public static final int msg_to_other_players = 2132017457;

    public static final int msgs_from_friends = 2132017458;

    public static final int multiplayer = 2132017521;

    public static final int name_is_already_taken_ = 2132017522;

    public static final int need_confirmation_for_announce_column_n = 2132017525;

    public static final int newGame = 2132017526;

    public static final int next = 2132017527;

    public static final int next_round = 2132017528;

    public static final int not_registered_for_push = 2132017529;

    public static final int notify_me_about_discounts = 2132017530;

    public static final int num_of_players_in_the_game_congrats = 2132017531;

    public static final int octahedron = 2132017532;

    public static final int ok = 2132017533;

    public static final int ok_you_will_receive_bday_gift = 2132017534;

    public static final int one = 2132017535;

    public static final int only_invited_players_can_play = 2132017536;

    public static final int oops_dice_rolled_too_late = 2132017537;

    public static final int open_profile = 2132017538;

    public static final int opponent_left_the_game = 2132017539;

    public static final int opponent_wants_rematch = 2132017540;

    public static final int ops_it_seems = 2132017541;

    public static final int others_requested_friendship = 2132017542;

    public static final int ova_nums_not_received = 2132017543;

    public static final int ova_winner_is = 2132017544;

    public static final int p = 2132017545;

    public static final int percent_fee_for_gifts_ = 2132017551;

    public static final int play = 2132017552;

    public static final int player_has_left_the_match = 2132017553;

    public static final int player_invite = 2132017554;

    public static final int player_who_wins_n_times_in_fallout_is = 2132017555;

    public static final int players = 2132017556;

    public static final int playing = 2132017557;

    public static final int playing_n_players = 2132017558;

    public static final int playing_tables = 2132017559;

    public static final int popup = 2132017560;

    public static final int prepare_multiplayer = 2132017561;

    public static final int pretzel = 2132017562;

    public static final int previous = 2132017563;

    public static final int privacy = 2132017564;

    public static final int private_chat = 2132017565;

    public static final int private_chat_only_with_friends = 2132017566;

    public static final int prize_for_exact_guess_only = 2132017567;

    public static final int prize_fund_ = 2132017568;

    public static final int prize_is = 2132017569;

    public static final int profile_deletion_cant_be_undone_ = 2132017570;

    public static final int project_id = 2132017571;

    public static final int public_msgs = 2132017572;

    public static final int push_notifications = 2132017573;

    public static final int ranking = 2132017574;

    public static final int reacch_to_win = 2132017575;

    public static final int reason = 2132017576;

    public static final int received_badge = 2132017577;

    public static final int rejected = 2132017578;

    public static final int rematch = 2132017579;

    public static final int report_obj = 2132017580;

    public static final int resume = 2132017581;

    public static final int resumeGame = 2132017582;

    public static final int reward = 2132017583;

    public static final int reward_for_retention = 2132017584;

    public static final int reward_for_top_players = 2132017585;

    public static final int reward_in_diamonds_is_equal_to_10x_ = 2132017586;

    public static final int reward_round = 2132017587;

    public static final int roll = 2132017588;

    public static final int rules = 2132017589;

    public static final int score = 2132017590;

    public static final int second_fragment_label = 2132017595;

    public static final int send = 2132017596;

    public static final int shape = 2132017597;

    public static final int show_my_bday = 2132017598;

    public static final int sign_in_to_chat_ = 2132017601;

    public static final int single_player = 2132017602;

    public static final int size = 2132017603;

    public static final int sounds = 2132017604;

    public static final int star = 2132017605;

    public static final int stars = 2132017606;

    public static final int start_match = 2132017607;

    public static final int start_new = 2132017608;

    public static final int subtitle = 2132017610;

    public static final int tab_2_4 = 2132017611;

    public static final int tab_one_vs_all = 2132017612;

    public static final int tap_bell_to_get_notified_ = 2132017613;

    public static final int thanks_to_these_players_for_weekly_rewarding = 2132017614;

    public static final int thanks_to_these_players_for_yearly_rewarding = 2132017615;

    public static final int there_must_be_n_players_to_start_the_game_waiting = 2132017616;

    public static final int this_is_a_popup_window = 2132017617;

    public static final int till_end_playing = 2132017618;

    public static final int till_start_waiting = 2132017619;

    public static final int time_description = 2132017620;

    public static final int title = 2132017621;

    public static final int title_activity_play = 2132017622;

    public static final int to_top_players = 2132017623;

    public static final int today_high_scores_are = 2132017624;

    public static final int todo = 2132017625;

    public static final int total_sum_x_donated_this_week = 2132017626;

    public static final int total_sum_x_donated_this_year = 2132017627;

    public static final int trophie = 2132017628;

    public static final int trophies = 2132017629;

    public static final int turn_duration = 2132017630;

    public static final int undo = 2132017631;

    public static final int undo_match = 2132017632;

    public static final int update = 2132017633;

    public static final int version = 2132017634;

    public static final int video_recording_of_game = 2132017635;

    public static final int waiting_for_opponent_player = 2132017636;

    public static final int waiting_for_opponent_response = 2132017637;

    public static final int waiting_for_players = 2132017638;

    public static final int waiting_for_players_to_join = 2132017639;

    public static final int waiting_for_results = 2132017640;

    public static final int waiting_n_players = 2132017641;

    public static final int when_oppo_goes_to_back = 2132017642;

    public static final int will_be_taken_for_bonus_fund = 2132017643;

    public static final int winner_is = 2132017644;

    public static final int winners_for_lt_league_round_are = 2132017645;

    public static final int winners_in_ls_donation_game_are = 2132017646;

    public static final int winners_in_who_scored = 2132017647;

    public static final int won = 2132017648;

    public static final int won_ova_l = 2132017649;

    public static final int won_ova_s_5p_1500 = 2132017650;

    public static final int won_ova_s_9m_1400 = 2132017651;

    public static final int won_ova_with_5p = 2132017652;

    public static final int yamb_donation = 2132017653;

    public static final int you_are_outstanding_customer_ = 2132017654;

    public static final int you_fall_out = 2132017655;

    public static final int you_finished_round_on_pos = 2132017656;

    public static final int you_have_enter = 2132017657;

    public static final int you_have_left_the_match = 2132017658;

    public static final int you_have_uread_msgs = 2132017659;

    public static final int you_lost = 2132017660;

    public static final int you_need_diamonds_to_join = 2132017661;

    public static final int you_need_diamonds_to_join_skill_league = 2132017662;

    public static final int you_will_be_notified_when_game_is_about_to_start = 2132017663;

    public static final int you_won = 2132017664;

    public static final int you_won_retention = 2132017665;

    public static final int your_inv_sent = 2132017666;
  }

  public static final class style {
    private style() {
    }

    public static final int AppTheme = 2132082699;

    public static final int AppTheme_NoActionBar = 2132082700;

    public static final int AppTheme_NoActionBar_FullScreen = 2132082701;

    public static final int CustomToolbarTheme = 2132082981;

    public static final int LightFont = 2132082982;

    public static final int SplashTheme = 2132083096;

    public static final int Thin = 2132083442;

    public static final int listic_button = 2132083827;

    public static final int roll_button = 2132083828;
  }

  public static final class xml {
    private xml() {
    }

    public static final int network_security_config = 2132213761;
  }
}
