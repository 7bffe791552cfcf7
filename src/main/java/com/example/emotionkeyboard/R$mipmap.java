/*
 * Holds int identifiers for the app's mipmap image resources, one public static final field per
 * image. Other code passes these ids to Android resource APIs such as Resources.getDrawable or
 * ImageView.setImageResource to load the matching bitmap. The class has no state and no behaviour
 * beyond these constants, and it cannot be instantiated, so callers read the fields directly.
 * Every value is a compile-time constant, so javac copies it into each class that references it,
 * and a changed value only reaches callers that are recompiled.
 */
package com.example.emotionkeyboard;

/**
 * The class is final, so no subclass can add or shadow entries. The field set and values have to
 * agree with the resource table packaged with the app. A lookup with an id that is absent from
 * that table throws Resources.NotFoundException rather than returning null, so a stale or mistyped
 * number fails at runtime, not at build time.
 */
public final class R$mipmap {

    /**
     * Each name maps to its own id, so add_pic_bg and add_pic_bg_n resolve to distinct images even
     * though they share a prefix. Nothing here links the two. Code that switches between them does
     * so by choosing which int to pass.
     */
    public static final int add_pic_bg = 2131623951;
    public static final int add_pic_bg_n = 2131623952;

    /**
     * The values jump from 2131623952 to 2131623961 here. Ids in this class are therefore not
     * contiguous across name groups, and no id can be reached by adding an offset to an unrelated
     * one.
     */
    public static final int arrow_activity_back = 2131623961;
    public static final int arrow_activity_back_white = 2131623962;

    /**
     * An id is only a handle. The Android resource system picks the density-specific image behind
     * it at lookup time, so the same field can yield different bitmaps on screens of different
     * density without any change to this class.
     */
    public static final int default_community_personal_bg = 2131624108;


    /**
     * default_pic is followed by its _deep, _long and _small variants. Its value 2131624109 is
     * followed by 2131624112, skipping two numbers, so neighbouring names do not imply
     * neighbouring ids even within one name family.
     */
    public static final int default_pic = 2131624109;
    public static final int default_pic_deep = 2131624112;
    public static final int default_pic_long = 2131624113;
    public static final int default_pic_long_deep = 2131624114;
    public static final int default_pic_small = 2131624115;
    public static final int default_pic_small_deep = 2131624116;


    /**
     * Like every entry, this is a plain int. Android does not substitute this image when a caller
     * passes 0 or an unknown id to the same APIs, so any default image has to be chosen explicitly
     * by the caller.
     */
    public static final int head_default = 2131624220;

    /**
     * ic_delete (2131624232) and icon_del (2131624260) below are separate ids that resolve to
     * separate images. Changing the resource behind one does not affect the other.
     */
    public static final int ic_delete = 2131624232;
    public static final int ic_launcher_round = 2131624233;
    public static final int icon_del = 2131624260;
    /**
     * icon_indicator and icon_indicator_select are a pair of ids that is separate from the
     * indicator_point_ pair further down. The two pairs are not interchangeable at lookup time.
     */
    public static final int icon_indicator = 2131624277;
    public static final int icon_indicator_select = 2131624278;
    /**
     * The four icon_logo entries take the consecutive values 2131624279 to 2131624282. Code should
     * still refer to each by name, because ordering between ids is not something callers can
     * depend on across rebuilds of the resource table.
     */
    public static final int icon_logo = 2131624279;
    public static final int icon_logo_foreground = 2131624280;
    public static final int icon_logo_notification = 2131624281;
    public static final int icon_logo_round = 2131624282;
    /**
     * icon_start follows the icon_logo group after a gap of 22 (2131624282 to 2131624304). This is
     * another sign that spacing between values carries no meaning for callers.
     */
    public static final int icon_start = 2131624304;

    /**
     * The field name must match the resource file name exactly, so indicator_point_nomal is the
     * identifier to use. Looking up the name string through Resources.getIdentifier with any other
     * spelling returns 0, which then fails in any image-loading call.
     */
    public static final int indicator_point_nomal = 2131624360;
    public static final int indicator_point_select = 2131624361;

    /**
     * pitch_up_bt_0_2x has no numbered partner in this class, unlike return_bt_0 and return_bt_1
     * below. A name built by changing its digit would not resolve.
     */
    public static final int pitch_up_bt_0_2x = 2131624493;

    /**
     * return_bt_0 and return_bt_1 are consecutive ids (2131624581 and 2131624582). Each is still a
     * separate image, and code that alternates them must pass the chosen one explicitly.
     */
    public static final int return_bt_0 = 2131624581;
    public static final int return_bt_1 = 2131624582;

    /**
     * Sticker names follow stickerGG_II_SIZE, with groups 01 to 07 and items 01 to 24, except
     * group 07, which stops at 16. Every item has 140px and 200px entries, and only item 01 of
     * each group has a 50px entry. Across the whole sticker block the values run without gaps from
     * 2131624655 to 2131624981, ordered by group, then item, then size as listed.
     */
    public static final int sticker01_01_140px = 2131624655;
    public static final int sticker01_01_200px = 2131624656;
    /**
     * Only item 01 of a group has a _50px id. Building a name such as sticker01_02_50px and
     * resolving it with getIdentifier yields 0, and a direct field reference to it would not
     * compile.
     */
    public static final int sticker01_01_50px = 2131624657;

    /**
     * Group 01 holds 49 ids: three for item 01 and two for each of items 02 to 24. That is 3 + 23
     * × 2 = 49, which matches the span from 2131624655 to 2131624703 inclusive.
     */
    public static final int sticker01_02_140px = 2131624658;
    public static final int sticker01_02_200px = 2131624659;
    public static final int sticker01_03_140px = 2131624660;
    public static final int sticker01_03_200px = 2131624661;
    public static final int sticker01_04_140px = 2131624662;
    public static final int sticker01_04_200px = 2131624663;
    public static final int sticker01_05_140px = 2131624664;
    public static final int sticker01_05_200px = 2131624665;
    public static final int sticker01_06_140px = 2131624666;
    public static final int sticker01_06_200px = 2131624667;
    public static final int sticker01_07_140px = 2131624668;
    public static final int sticker01_07_200px = 2131624669;
    public static final int sticker01_08_140px = 2131624670;
    public static final int sticker01_08_200px = 2131624671;
    public static final int sticker01_09_140px = 2131624672;
    public static final int sticker01_09_200px = 2131624673;
    public static final int sticker01_10_140px = 2131624674;
    public static final int sticker01_10_200px = 2131624675;
    public static final int sticker01_11_140px = 2131624676;
    public static final int sticker01_11_200px = 2131624677;
    public static final int sticker01_12_140px = 2131624678;
    public static final int sticker01_12_200px = 2131624679;
    public static final int sticker01_13_140px = 2131624680;
    public static final int sticker01_13_200px = 2131624681;
    public static final int sticker01_14_140px = 2131624682;
    public static final int sticker01_14_200px = 2131624683;
    public static final int sticker01_15_140px = 2131624684;
    public static final int sticker01_15_200px = 2131624685;
    public static final int sticker01_16_140px = 2131624686;
    public static final int sticker01_16_200px = 2131624687;
    public static final int sticker01_17_140px = 2131624688;
    public static final int sticker01_17_200px = 2131624689;
    public static final int sticker01_18_140px = 2131624690;
    public static final int sticker01_18_200px = 2131624691;
    public static final int sticker01_19_140px = 2131624692;
    public static final int sticker01_19_200px = 2131624693;
    public static final int sticker01_20_140px = 2131624694;
    public static final int sticker01_20_200px = 2131624695;
    public static final int sticker01_21_140px = 2131624696;
    public static final int sticker01_21_200px = 2131624697;
    public static final int sticker01_22_140px = 2131624698;
    public static final int sticker01_22_200px = 2131624699;
    public static final int sticker01_23_140px = 2131624700;
    public static final int sticker01_23_200px = 2131624701;
    public static final int sticker01_24_140px = 2131624702;
    /**
     * This is the last id of group 01. Group 02 starts at 2131624704, exactly one higher.
     */
    public static final int sticker01_24_200px = 2131624703;

    /**
     * Group 02 repeats the group 01 layout: 49 ids from 2131624704 to 2131624752, with a _50px
     * entry only for item 01.
     */
    public static final int sticker02_01_140px = 2131624704;
    public static final int sticker02_01_200px = 2131624705;
    /**
     * As in every group, the _50px entry sits between item 01's 200px entry and item 02's 140px
     * entry. Each later item therefore has exactly two sizes.
     */
    public static final int sticker02_01_50px = 2131624706;
    public static final int sticker02_02_140px = 2131624707;
    public static final int sticker02_02_200px = 2131624708;
    public static final int sticker02_03_140px = 2131624709;
    public static final int sticker02_03_200px = 2131624710;
    public static final int sticker02_04_140px = 2131624711;
    public static final int sticker02_04_200px = 2131624712;
    public static final int sticker02_05_140px = 2131624713;
    public static final int sticker02_05_200px = 2131624714;
    public static final int sticker02_06_140px = 2131624715;
    public static final int sticker02_06_200px = 2131624716;
    public static final int sticker02_07_140px = 2131624717;
    public static final int sticker02_07_200px = 2131624718;
    public static final int sticker02_08_140px = 2131624719;
    public static final int sticker02_08_200px = 2131624720;
    public static final int sticker02_09_140px = 2131624721;
    public static final int sticker02_09_200px = 2131624722;
    public static final int sticker02_10_140px = 2131624723;
    public static final int sticker02_10_200px = 2131624724;
    public static final int sticker02_11_140px = 2131624725;
    public static final int sticker02_11_200px = 2131624726;
    public static final int sticker02_12_140px = 2131624727;
    public static final int sticker02_12_200px = 2131624728;
    public static final int sticker02_13_140px = 2131624729;
    public static final int sticker02_13_200px = 2131624730;
    public static final int sticker02_14_140px = 2131624731;
    public static final int sticker02_14_200px = 2131624732;
    public static final int sticker02_15_140px = 2131624733;
    public static final int sticker02_15_200px = 2131624734;
    public static final int sticker02_16_140px = 2131624735;
    public static final int sticker02_16_200px = 2131624736;
    public static final int sticker02_17_140px = 2131624737;
    public static final int sticker02_17_200px = 2131624738;
    public static final int sticker02_18_140px = 2131624739;
    public static final int sticker02_18_200px = 2131624740;
    public static final int sticker02_19_140px = 2131624741;
    public static final int sticker02_19_200px = 2131624742;
    public static final int sticker02_20_140px = 2131624743;
    public static final int sticker02_20_200px = 2131624744;
    public static final int sticker02_21_140px = 2131624745;
    public static final int sticker02_21_200px = 2131624746;
    public static final int sticker02_22_140px = 2131624747;
    public static final int sticker02_22_200px = 2131624748;
    public static final int sticker02_23_140px = 2131624749;
    public static final int sticker02_23_200px = 2131624750;
    public static final int sticker02_24_140px = 2131624751;
    public static final int sticker02_24_200px = 2131624752;

    /**
     * Group 03 spans 2131624753 to 2131624801, again 49 ids with the same item and size pattern.
     */
    public static final int sticker03_01_140px = 2131624753;
    public static final int sticker03_01_200px = 2131624754;
    public static final int sticker03_01_50px = 2131624755;
    public static final int sticker03_02_140px = 2131624756;
    public static final int sticker03_02_200px = 2131624757;
    public static final int sticker03_03_140px = 2131624758;
    public static final int sticker03_03_200px = 2131624759;
    public static final int sticker03_04_140px = 2131624760;
    public static final int sticker03_04_200px = 2131624761;
    public static final int sticker03_05_140px = 2131624762;
    public static final int sticker03_05_200px = 2131624763;
    public static final int sticker03_06_140px = 2131624764;
    public static final int sticker03_06_200px = 2131624765;
    public static final int sticker03_07_140px = 2131624766;
    public static final int sticker03_07_200px = 2131624767;
    public static final int sticker03_08_140px = 2131624768;
    public static final int sticker03_08_200px = 2131624769;
    public static final int sticker03_09_140px = 2131624770;
    public static final int sticker03_09_200px = 2131624771;
    public static final int sticker03_10_140px = 2131624772;
    public static final int sticker03_10_200px = 2131624773;
    public static final int sticker03_11_140px = 2131624774;
    public static final int sticker03_11_200px = 2131624775;
    public static final int sticker03_12_140px = 2131624776;
    public static final int sticker03_12_200px = 2131624777;
    public static final int sticker03_13_140px = 2131624778;
    public static final int sticker03_13_200px = 2131624779;
    public static final int sticker03_14_140px = 2131624780;
    public static final int sticker03_14_200px = 2131624781;
    public static final int sticker03_15_140px = 2131624782;
    public static final int sticker03_15_200px = 2131624783;
    public static final int sticker03_16_140px = 2131624784;
    public static final int sticker03_16_200px = 2131624785;
    public static final int sticker03_17_140px = 2131624786;
    public static final int sticker03_17_200px = 2131624787;
    public static final int sticker03_18_140px = 2131624788;
    public static final int sticker03_18_200px = 2131624789;
    public static final int sticker03_19_140px = 2131624790;
    public static final int sticker03_19_200px = 2131624791;
    public static final int sticker03_20_140px = 2131624792;
    public static final int sticker03_20_200px = 2131624793;
    public static final int sticker03_21_140px = 2131624794;
    public static final int sticker03_21_200px = 2131624795;
    public static final int sticker03_22_140px = 2131624796;
    public static final int sticker03_22_200px = 2131624797;
    public static final int sticker03_23_140px = 2131624798;
    public static final int sticker03_23_200px = 2131624799;
    public static final int sticker03_24_140px = 2131624800;
    public static final int sticker03_24_200px = 2131624801;

    /**
     * Group 04 spans 2131624802 to 2131624850, 49 ids with the same pattern.
     */
    public static final int sticker04_01_140px = 2131624802;
    public static final int sticker04_01_200px = 2131624803;
    public static final int sticker04_01_50px = 2131624804;
    public static final int sticker04_02_140px = 2131624805;
    public static final int sticker04_02_200px = 2131624806;
    public static final int sticker04_03_140px = 2131624807;
    public static final int sticker04_03_200px = 2131624808;
    public static final int sticker04_04_140px = 2131624809;
    public static final int sticker04_04_200px = 2131624810;
    public static final int sticker04_05_140px = 2131624811;
    public static final int sticker04_05_200px = 2131624812;
    public static final int sticker04_06_140px = 2131624813;
    public static final int sticker04_06_200px = 2131624814;
    public static final int sticker04_07_140px = 2131624815;
    public static final int sticker04_07_200px = 2131624816;
    public static final int sticker04_08_140px = 2131624817;
    public static final int sticker04_08_200px = 2131624818;
    public static final int sticker04_09_140px = 2131624819;
    public static final int sticker04_09_200px = 2131624820;
    public static final int sticker04_10_140px = 2131624821;
    public static final int sticker04_10_200px = 2131624822;
    public static final int sticker04_11_140px = 2131624823;
    public static final int sticker04_11_200px = 2131624824;
    public static final int sticker04_12_140px = 2131624825;
    public static final int sticker04_12_200px = 2131624826;
    public static final int sticker04_13_140px = 2131624827;
    public static final int sticker04_13_200px = 2131624828;
    public static final int sticker04_14_140px = 2131624829;
    public static final int sticker04_14_200px = 2131624830;
    public static final int sticker04_15_140px = 2131624831;
    public static final int sticker04_15_200px = 2131624832;
    public static final int sticker04_16_140px = 2131624833;
    public static final int sticker04_16_200px = 2131624834;
    public static final int sticker04_17_140px = 2131624835;
    public static final int sticker04_17_200px = 2131624836;
    public static final int sticker04_18_140px = 2131624837;
    public static final int sticker04_18_200px = 2131624838;
    public static final int sticker04_19_140px = 2131624839;
    public static final int sticker04_19_200px = 2131624840;
    public static final int sticker04_20_140px = 2131624841;
    public static final int sticker04_20_200px = 2131624842;
    public static final int sticker04_21_140px = 2131624843;
    public static final int sticker04_21_200px = 2131624844;
    public static final int sticker04_22_140px = 2131624845;
    public static final int sticker04_22_200px = 2131624846;
    public static final int sticker04_23_140px = 2131624847;
    public static final int sticker04_23_200px = 2131624848;
    public static final int sticker04_24_140px = 2131624849;
    public static final int sticker04_24_200px = 2131624850;

    /**
     * Group 05 spans 2131624851 to 2131624899, 49 ids with the same pattern.
     */
    public static final int sticker05_01_140px = 2131624851;
    public static final int sticker05_01_200px = 2131624852;
    public static final int sticker05_01_50px = 2131624853;
    public static final int sticker05_02_140px = 2131624854;
    public static final int sticker05_02_200px = 2131624855;
    public static final int sticker05_03_140px = 2131624856;
    public static final int sticker05_03_200px = 2131624857;
    public static final int sticker05_04_140px = 2131624858;
    public static final int sticker05_04_200px = 2131624859;
    public static final int sticker05_05_140px = 2131624860;
    public static final int sticker05_05_200px = 2131624861;
    public static final int sticker05_06_140px = 2131624862;
    public static final int sticker05_06_200px = 2131624863;
    public static final int sticker05_07_140px = 2131624864;
    public static final int sticker05_07_200px = 2131624865;
    public static final int sticker05_08_140px = 2131624866;
    public static final int sticker05_08_200px = 2131624867;
    public static final int sticker05_09_140px = 2131624868;
    public static final int sticker05_09_200px = 2131624869;
    public static final int sticker05_10_140px = 2131624870;
    public static final int sticker05_10_200px = 2131624871;
    public static final int sticker05_11_140px = 2131624872;
    public static final int sticker05_11_200px = 2131624873;
    public static final int sticker05_12_140px = 2131624874;
    public static final int sticker05_12_200px = 2131624875;
    public static final int sticker05_13_140px = 2131624876;
    public static final int sticker05_13_200px = 2131624877;
    public static final int sticker05_14_140px = 2131624878;
    public static final int sticker05_14_200px = 2131624879;
    public static final int sticker05_15_140px = 2131624880;
    public static final int sticker05_15_200px = 2131624881;
    public static final int sticker05_16_140px = 2131624882;
    public static final int sticker05_16_200px = 2131624883;
    public static final int sticker05_17_140px = 2131624884;
    public static final int sticker05_17_200px = 2131624885;
    public static final int sticker05_18_140px = 2131624886;
    public static final int sticker05_18_200px = 2131624887;
    public static final int sticker05_19_140px = 2131624888;
    public static final int sticker05_19_200px = 2131624889;
    public static final int sticker05_20_140px = 2131624890;
    public static final int sticker05_20_200px = 2131624891;
    public static final int sticker05_21_140px = 2131624892;
    public static final int sticker05_21_200px = 2131624893;
    public static final int sticker05_22_140px = 2131624894;
    public static final int sticker05_22_200px = 2131624895;
    public static final int sticker05_23_140px = 2131624896;
    public static final int sticker05_23_200px = 2131624897;
    public static final int sticker05_24_140px = 2131624898;
    public static final int sticker05_24_200px = 2131624899;

    /**
     * Group 06 spans 2131624900 to 2131624948, the last group with all 24 items.
     */
    public static final int sticker06_01_140px = 2131624900;
    public static final int sticker06_01_200px = 2131624901;
    public static final int sticker06_01_50px = 2131624902;
    public static final int sticker06_02_140px = 2131624903;
    public static final int sticker06_02_200px = 2131624904;
    public static final int sticker06_03_140px = 2131624905;
    public static final int sticker06_03_200px = 2131624906;
    public static final int sticker06_04_140px = 2131624907;
    public static final int sticker06_04_200px = 2131624908;
    public static final int sticker06_05_140px = 2131624909;
    public static final int sticker06_05_200px = 2131624910;
    public static final int sticker06_06_140px = 2131624911;
    public static final int sticker06_06_200px = 2131624912;
    public static final int sticker06_07_140px = 2131624913;
    public static final int sticker06_07_200px = 2131624914;
    public static final int sticker06_08_140px = 2131624915;
    public static final int sticker06_08_200px = 2131624916;
    public static final int sticker06_09_140px = 2131624917;
    public static final int sticker06_09_200px = 2131624918;
    public static final int sticker06_10_140px = 2131624919;
    public static final int sticker06_10_200px = 2131624920;
    public static final int sticker06_11_140px = 2131624921;
    public static final int sticker06_11_200px = 2131624922;
    public static final int sticker06_12_140px = 2131624923;
    public static final int sticker06_12_200px = 2131624924;
    public static final int sticker06_13_140px = 2131624925;
    public static final int sticker06_13_200px = 2131624926;
    public static final int sticker06_14_140px = 2131624927;
    public static final int sticker06_14_200px = 2131624928;
    public static final int sticker06_15_140px = 2131624929;
    public static final int sticker06_15_200px = 2131624930;
    public static final int sticker06_16_140px = 2131624931;
    public static final int sticker06_16_200px = 2131624932;
    public static final int sticker06_17_140px = 2131624933;
    public static final int sticker06_17_200px = 2131624934;
    public static final int sticker06_18_140px = 2131624935;
    public static final int sticker06_18_200px = 2131624936;
    public static final int sticker06_19_140px = 2131624937;
    public static final int sticker06_19_200px = 2131624938;
    public static final int sticker06_20_140px = 2131624939;
    public static final int sticker06_20_200px = 2131624940;
    public static final int sticker06_21_140px = 2131624941;
    public static final int sticker06_21_200px = 2131624942;
    public static final int sticker06_22_140px = 2131624943;
    public static final int sticker06_22_200px = 2131624944;
    public static final int sticker06_23_140px = 2131624945;
    public static final int sticker06_23_200px = 2131624946;
    public static final int sticker06_24_140px = 2131624947;
    public static final int sticker06_24_200px = 2131624948;

    /**
     * Group 07 is shorter: items 01 to 16 only, giving 3 + 15 × 2 = 33 ids from 2131624949 to
     * 2131624981.
     */
    public static final int sticker07_01_140px = 2131624949;
    public static final int sticker07_01_200px = 2131624950;
    public static final int sticker07_01_50px = 2131624951;
    public static final int sticker07_02_140px = 2131624952;
    public static final int sticker07_02_200px = 2131624953;
    public static final int sticker07_03_140px = 2131624954;
    public static final int sticker07_03_200px = 2131624955;
    public static final int sticker07_04_140px = 2131624956;
    public static final int sticker07_04_200px = 2131624957;
    public static final int sticker07_05_140px = 2131624958;
    public static final int sticker07_05_200px = 2131624959;
    public static final int sticker07_06_140px = 2131624960;
    public static final int sticker07_06_200px = 2131624961;
    public static final int sticker07_07_140px = 2131624962;
    public static final int sticker07_07_200px = 2131624963;
    public static final int sticker07_08_140px = 2131624964;
    public static final int sticker07_08_200px = 2131624965;
    public static final int sticker07_09_140px = 2131624966;
    public static final int sticker07_09_200px = 2131624967;
    public static final int sticker07_10_140px = 2131624968;
    public static final int sticker07_10_200px = 2131624969;
    public static final int sticker07_11_140px = 2131624970;
    public static final int sticker07_11_200px = 2131624971;
    public static final int sticker07_12_140px = 2131624972;
    public static final int sticker07_12_200px = 2131624973;
    public static final int sticker07_13_140px = 2131624974;
    public static final int sticker07_13_200px = 2131624975;
    public static final int sticker07_14_140px = 2131624976;
    public static final int sticker07_14_200px = 2131624977;
    public static final int sticker07_15_140px = 2131624978;
    public static final int sticker07_15_200px = 2131624979;
    public static final int sticker07_16_140px = 2131624980;
    /**
     * This is the last sticker id. Names sticker07_17 through sticker07_24 have no field here, so
     * a loop that assumes 24 items for every group would request names with no id.
     */
    public static final int sticker07_16_200px = 2131624981;

    /**
     * The private constructor blocks instantiation, since the class holds only static constants
     * that are read without an instance.
     */
    private R$mipmap() {
    }
}
