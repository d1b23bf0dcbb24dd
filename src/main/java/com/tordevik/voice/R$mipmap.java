package com.tordevik.voice;

/**
 * Every constant here is an Android resource ID in the 0xPPTTEEEE layout. 0x7f is the app's own
 * package, 0x0d is the type shared by all entries in this class, and the low 16 bits are the entry
 * index. Indices run from 0x0000 to 0x00a8 with no gaps, so this type holds 169 entries.
 */
public final class R$mipmap {
    /**
     * Indices follow ascending name order. Adding or removing one name shifts the index of every
     * name after it, so code must refer to the field and never to a copied number.
     */
    public static final int adoff_all=0x7f0d0000;
    public static final int arrow_right2=0x7f0d0001;
    public static final int back=0x7f0d0002;
    public static final int baidutts=0x7f0d0003;
    public static final int banben=0x7f0d0004;
    public static final int banner=0x7f0d0005;
    public static final int bf_f=0x7f0d0006;
    public static final int bf_t=0x7f0d0007;
    public static final int bofang=0x7f0d0008;
    public static final int bofang2=0x7f0d0009;
    public static final int bs_yx=0x7f0d000a;
    public static final int bsq_title=0x7f0d000b;
    public static final int chanyin=0x7f0d000c;
    public static final int dashu=0x7f0d000d;
    public static final int fengsheng=0x7f0d000e;
    public static final int fenxiang=0x7f0d000f;
    public static final int file_fx=0x7f0d0010;
    public static final int gaoguai=0x7f0d0011;
    public static final int guanyu=0x7f0d0012;
    public static final int haibian=0x7f0d0013;
    public static final int haoping=0x7f0d0014;
    public static final int hechang=0x7f0d0015;
    /**
     * Names compare by raw character value, and a shorter prefix sorts first. That puts "hp" at
     * 0x16, ahead of "hp_1" at 0x17 and "hp_bg" at 0x18.
     */
    public static final int hp=0x7f0d0016;
    public static final int hp_1=0x7f0d0017;
    public static final int hp_bg=0x7f0d0018;
    public static final int huangren=0x7f0d0019;
    /**
     * 0x7f0d001a splits into package 0x7f, type 0x0d and entry 0x001a. The entry is index 26, the
     * 27th name in sorted order.
     */
    public static final int icon=0x7f0d001a;
    public static final int jc_01=0x7f0d001b;
    public static final int jc_02=0x7f0d001c;
    public static final int jc_03=0x7f0d001d;
    public static final int jc_04=0x7f0d001e;
    public static final int jc_05=0x7f0d001f;
    public static final int jiantou=0x7f0d0020;
    public static final int jiaocheng1=0x7f0d0021;
    public static final int jiaocheng2=0x7f0d0022;
    public static final int jiedao=0x7f0d0023;
    public static final int jingsong=0x7f0d0024;
    public static final int kefu=0x7f0d0025;
    public static final int kongbu=0x7f0d0026;
    public static final int kongling=0x7f0d0027;
    public static final int leiyu=0x7f0d0028;
    public static final int line=0x7f0d0029;
    public static final int login=0x7f0d002a;
    public static final int login_name=0x7f0d002b;
    public static final int login_pass=0x7f0d002c;
    public static final int luoli=0x7f0d002d;
    /**
     * Digits (0x30 to 0x39) sort below the underscore (0x5f). This places "luyin1" and "luyin2"
     * between "luyin" and "luyin_close", and "my1" and "my2" before "my_clea".
     */
    public static final int luyin=0x7f0d002e;
    public static final int luyin1=0x7f0d002f;
    public static final int luyin2=0x7f0d0030;
    public static final int luyin_close=0x7f0d0031;
    public static final int luyin_save=0x7f0d0032;
    public static final int luyin_start=0x7f0d0033;
    public static final int luyin_stop=0x7f0d0034;
    public static final int mantun=0x7f0d0035;
    public static final int my1=0x7f0d0036;
    public static final int my2=0x7f0d0037;
    public static final int my_clea=0x7f0d0038;
    public static final int my_my=0x7f0d0039;
    public static final int my_shoucang=0x7f0d003a;
    public static final int new_vip_dow_bar=0x7f0d003b;
    public static final int new_vip_jt=0x7f0d003c;
    public static final int new_vip_m_bar=0x7f0d003d;
    public static final int new_vip_m_bg=0x7f0d003e;
    public static final int new_vip_m_ico=0x7f0d003f;
    public static final int new_vip_my=0x7f0d0040;
    public static final int new_vip_tp1=0x7f0d0041;
    public static final int new_vip_tp2=0x7f0d0042;
    public static final int new_vip_tp3=0x7f0d0043;
    public static final int new_vip_y_bar=0x7f0d0044;
    public static final int new_vip_y_bg=0x7f0d0045;
    public static final int new_vip_y_ico=0x7f0d0046;
    public static final int no_jilu=0x7f0d0047;
    public static final int package_cj=0x7f0d0048;
    public static final int package_dh=0x7f0d0049;
    public static final int package_ecy=0x7f0d004a;
    public static final int package_fy=0x7f0d004b;
    public static final int package_li=0x7f0d004c;
    public static final int package_nans=0x7f0d004d;
    public static final int package_ns=0x7f0d004e;
    public static final int package_rc=0x7f0d004f;
    public static final int package_wz=0x7f0d0050;
    public static final int package_xng=0x7f0d0051;
    public static final int package_yj=0x7f0d0052;
    public static final int package_zb=0x7f0d0053;
    public static final int per_all=0x7f0d0054;
    public static final int per_camera=0x7f0d0055;
    public static final int per_location=0x7f0d0056;
    public static final int per_net=0x7f0d0057;
    public static final int per_phone=0x7f0d0058;
    public static final int per_recoder=0x7f0d0059;
    public static final int per_save=0x7f0d005a;
    public static final int per_setting=0x7f0d005b;
    public static final int per_xuanfu=0x7f0d005c;
    public static final int qidongye=0x7f0d005d;
    public static final int qingchu=0x7f0d005e;
    public static final int qq=0x7f0d005f;
    public static final int qq_share=0x7f0d0060;
    public static final int return_titile=0x7f0d0061;
    public static final int right_jiantou=0x7f0d0062;
    /**
     * Both "return_titile" and "right_jiantou" sort ahead of every "rxffmpeg_" name, because their
     * second characters 'e' and 'i' are below 'x'.
     */
    public static final int rxffmpeg_player_gotofull=0x7f0d0063;
    public static final int rxffmpeg_player_gotonormal=0x7f0d0064;
    public static final int rxffmpeg_player_mute=0x7f0d0065;
    public static final int rxffmpeg_player_pause=0x7f0d0066;
    public static final int rxffmpeg_player_play=0x7f0d0067;
    public static final int rxffmpeg_player_start=0x7f0d0068;
    public static final int rxffmpeg_player_unmute=0x7f0d0069;
    public static final int search_title=0x7f0d006a;
    public static final int shanchu=0x7f0d006b;
    public static final int shangu=0x7f0d006c;
    public static final int shoucang1=0x7f0d006d;
    public static final int shoucang2=0x7f0d006e;
    public static final int shouqi=0x7f0d006f;
    public static final int shuidi=0x7f0d0070;
    public static final int sj_qx=0x7f0d0071;
    public static final int t_jc=0x7f0d0072;
    public static final int video_vip=0x7f0d0073;
    public static final int video_vip2=0x7f0d0074;
    public static final int vip_1=0x7f0d0075;
    public static final int vip_1_1=0x7f0d0076;
    public static final int vip_2=0x7f0d0077;
    public static final int vip_3=0x7f0d0078;
    public static final int vip_alert=0x7f0d0079;
    public static final int vip_back=0x7f0d007a;
    public static final int vip_bg=0x7f0d007b;
    public static final int vip_bg2=0x7f0d007c;
    public static final int vip_btn=0x7f0d007d;
    public static final int vip_close=0x7f0d007e;
    public static final int vip_go=0x7f0d007f;
    public static final int vip_img=0x7f0d0080;
    public static final int vip_left=0x7f0d0081;
    public static final int vip_logo=0x7f0d0082;
    public static final int vip_t1=0x7f0d0083;
    public static final int vip_t2=0x7f0d0084;
    public static final int vip_t3=0x7f0d0085;
    public static final int vip_top=0x7f0d0086;
    public static final int weixin=0x7f0d0087;
    public static final int wx=0x7f0d0088;
    public static final int wx_bg=0x7f0d0089;
    public static final int wx_qq=0x7f0d008a;
    public static final int wx_share=0x7f0d008b;
    public static final int xf_qx=0x7f0d008c;
    public static final int xfc_jc=0x7f0d008d;
    public static final int xfq_app=0x7f0d008e;
    public static final int xieyi=0x7f0d008f;
    public static final int xiugai=0x7f0d0090;
    public static final int xuanfuqiu=0x7f0d0091;
    public static final int xuanguchuang_beijing=0x7f0d0092;
    public static final int xuanguqiu=0x7f0d0093;
    public static final int yanhua=0x7f0d0094;
    public static final int yijian=0x7f0d0095;
    public static final int yijiankaiqi=0x7f0d0096;
    public static final int yindao1_1=0x7f0d0097;
    public static final int yindao1_2=0x7f0d0098;
    public static final int yindao2=0x7f0d0099;
    public static final int yinpin=0x7f0d009a;
    public static final int yinpinfile=0x7f0d009b;
    public static final int yinsi=0x7f0d009c;
    public static final int yinxiao_left=0x7f0d009d;
    public static final int yinxiao_right=0x7f0d009e;
    public static final int yinxiao_select=0x7f0d009f;
    public static final int ys_img=0x7f0d00a0;
    public static final int yuanyin=0x7f0d00a1;
    public static final int yushi=0x7f0d00a2;
    public static final int yuyin_f=0x7f0d00a3;
    public static final int yuyin_t=0x7f0d00a4;
    public static final int yuyinbao1=0x7f0d00a5;
    public static final int yuyinbao2=0x7f0d00a6;
    public static final int yx_jc=0x7f0d00a7;
    /**
     * The last index is 0xa8, which is 168. A name sorting after this one would take 0x7f0d00a9
     * and leave earlier IDs unchanged. A name sorting into the middle renumbers every entry below
     * it.
     */
    public static final int zuihuo=0x7f0d00a8;
  }
