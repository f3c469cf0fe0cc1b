/*
 * Holds one public static final int per color name, so other code can refer to a color entry by a
 * symbolic name instead of by number. The class has only static state and no methods, and nothing
 * here changes a value once the class is initialized. Most fields take their value from a constant
 * initializer. DarkGreen and Wheat are left blank and are assigned in the static block at the end,
 * so callers see those two differently from the rest.
 */
package it.elredex.read4me;

/**
 * Final, so it cannot be subclassed; no constructor is written, so the default one exists, but an
 * instance carries no state and every member is reached through the class name.
 */
public final class ColorResources {
  /**
   * Fields are listed by name, capitalized names first, but their values do not follow that order:
   * AliceBlue is 2131296324 while the next field, AntiqueWhite, is 2131296314. Each field with an
   * initializer is a compile-time constant, so the Java compiler copies its number into any class
   * that uses it; a changed value reaches those classes only when they are recompiled too.
   */
  public static final int AliceBlue=2131296324;
  public static final int AntiqueWhite=2131296314;
  public static final int Aqua=2131296404;
  public static final int Aquamarine=2131296377;
  public static final int Azure=2131296322;
  /**
   * Names with a BackgroundColor or ForegroundColor prefix belong to the app-specific values
   * 2131296420 to 2131296449, along with ToriumGray and the TitleBar entries; standard color names
   * such as Black (2131296419) and White (2131296280) all stay below that block.
   */
  public static final int BackgroundColorNotifiche=2131296439;
  public static final int BackgroundColorNotificheExpandButton=2131296447;
  public static final int BackgroundColorPannelloPulsanti=2131296445;
  public static final int BackgroundColorPreferenza=2131296442;
  public static final int BackgroundColorPulsante=2131296446;
  public static final int BackgroundColorTitoloNotifiche=2131296436;
  public static final int BackgroundColorTitoloPreferenza=2131296441;
  public static final int Beige=2131296319;
  public static final int Bisque=2131296293;
  public static final int Black=2131296419;
  public static final int BlanchedAlmond=2131296291;
  public static final int Blue=2131296415;
  public static final int BlueViolet=2131296370;
  public static final int Brown=2131296358;
  public static final int BurlyWood=2131296332;
  public static final int CadetBlue=2131296388;
  public static final int Chartreuse=2131296378;
  public static final int Chocolate=2131296342;
  public static final int Coral=2131296303;
  public static final int CornflowerBlue=2131296387;
  public static final int Cornsilk=2131296287;
  public static final int Crimson=2131296335;
  public static final int Cyan=2131296405;
  public static final int DarkBlue=2131296417;
  public static final int DarkCyan=2131296411;
  public static final int DarkGoldenrod=2131296350;
  public static final int DarkGray=2131296357;
  /**
   * Blank final: it has no initializer, so the static block must assign it exactly once or the
   * class fails to compile. It is not a constant expression, so users read it at run time after
   * the class initializes and cannot use it as a switch case label. Its value, 2131296414, falls
   * between Green at 2131296413 and Blue at 2131296415.
   */
  public static final int DarkGreen;
  public static final int DarkKhaki=2131296347;
  public static final int DarkMagenta=2131296368;
  public static final int DarkOliveGreen=2131296389;
  public static final int DarkOrange=2131296302;
  public static final int DarkOrchid=2131296361;
  public static final int DarkRed=2131296369;
  public static final int DarkSalmon=2131296329;
  public static final int DarkSeaGreen=2131296366;
  public static final int DarkSlateBlue=2131296392;
  public static final int DarkSlateGray=2131296398;
  public static final int DarkTurquoise=2131296409;
  public static final int DarkViolet=2131296363;
  public static final int DeepPink=2131296307;
  public static final int DeepSkyBlue=2131296410;
  public static final int DimGray=2131296385;
  public static final int DodgerBlue=2131296402;
  public static final int FireBrick=2131296351;
  public static final int FloralWhite=2131296285;
  public static final int ForegroundColorOraNotifica=2131296438;
  public static final int ForegroundColorTestoNotifiche=2131296440;
  public static final int ForegroundColorTitoloNotifiche=2131296437;
  public static final int ForestGreen=2131296400;
  public static final int Fuchsia=2131296308;
  public static final int Gainsboro=2131296334;
  public static final int GhostWhite=2131296316;
  public static final int Gold=2131296297;
  public static final int Goldenrod=2131296337;
  public static final int Gray=2131296373;
  /**
   * GrayBackgroundHAL, at 2131296449, is the highest value in the app-specific block; the three SC
   * names below it take 2131296428 to 2131296430.
   */
  public static final int GrayBackgroundHAL=2131296449;
  public static final int GrayDarwSC=2131296430;
  public static final int GrayLight2SC=2131296429;
  public static final int GrayLightSC=2131296428;
  public static final int Green=2131296413;
  public static final int GreenYellow=2131296355;
  public static final int Honeydew=2131296323;
  public static final int HotPink=2131296304;
  public static final int IndianRed=2131296344;
  public static final int Indigo=2131296390;
  public static final int Ivory=2131296281;
  public static final int Khaki=2131296325;
  public static final int Lavender=2131296330;
  public static final int LavenderBlush=2131296289;
  public static final int LawnGreen=2131296379;
  public static final int LemonChiffon=2131296286;
  public static final int LightBlue=2131296356;
  public static final int LightCoral=2131296326;
  public static final int LightCyan=2131296331;
  public static final int LightGoldenrodYellow=2131296312;
  public static final int LightGreen=2131296365;
  public static final int LightGrey=2131296340;
  public static final int LightMyBlueByTorium=2131296424;
  public static final int LightPink=2131296299;
  public static final int LightSalmon=2131296301;
  public static final int LightSeaGreen=2131296401;
  public static final int LightSkyBlue=2131296371;
  public static final int LightSlateGray=2131296381;
  public static final int LightSteelBlue=2131296353;
  public static final int LightYellow=2131296282;
  public static final int Lime=2131296407;
  public static final int LimeGreen=2131296397;
  public static final int Linen=2131296313;
  /**
   * ListItemSelected takes 2131296448, one below GrayBackgroundHAL, even though the two are far
   * apart in name order.
   */
  public static final int ListItemSelected=2131296448;
  public static final int Magenta=2131296309;
  public static final int Maroon=2131296376;
  public static final int MediumAquamarine=2131296386;
  public static final int MediumBlue=2131296416;
  public static final int MediumOrchid=2131296349;
  public static final int MediumPurple=2131296364;
  public static final int MediumSeaGreen=2131296396;
  public static final int MediumSlateBlue=2131296380;
  public static final int MediumSpringGreen=2131296408;
  public static final int MediumTurquoise=2131296391;
  public static final int MediumVioletRed=2131296345;
  public static final int MidnightBlue=2131296403;
  public static final int MintCream=2131296317;
  public static final int MistyRose=2131296292;
  public static final int Moccasin=2131296294;
  public static final int MyBlueByTorium=2131296423;
  public static final int NavajoWhite=2131296295;
  public static final int Navy=2131296418;
  public static final int OldLace=2131296311;
  public static final int Olive=2131296374;
  public static final int OliveDrab=2131296383;
  public static final int Orange=2131296300;
  public static final int OrangeRed=2131296306;
  public static final int OrangeRedDark=2131296432;
  public static final int OrangeRedLight=2131296431;
  public static final int Orchid=2131296338;
  public static final int PaleGoldenrod=2131296327;
  public static final int PaleGreen=2131296362;
  public static final int PaleTurquoise=2131296354;
  public static final int PaleVioletRed=2131296336;
  public static final int PapayaWhip=2131296290;
  public static final int PeachPuff=2131296296;
  public static final int Peru=2131296343;
  public static final int Pink=2131296298;
  public static final int Plum=2131296333;
  public static final int PowderBlue=2131296352;
  public static final int Purple=2131296375;
  public static final int Red=2131296310;
  public static final int RosyBrown=2131296348;
  public static final int RoyalBlue=2131296394;
  public static final int SaddleBrown=2131296367;
  public static final int Salmon=2131296315;
  public static final int SandyBrown=2131296321;
  public static final int SeaGreen=2131296399;
  public static final int Seashell=2131296288;
  public static final int Sienna=2131296359;
  public static final int Silver=2131296346;
  public static final int SkyBlue=2131296372;
  public static final int SlateBlue=2131296384;
  public static final int SlateGray=2131296382;
  public static final int Snow=2131296284;
  public static final int SpringGreen=2131296406;
  /**
   * StatysBarColorStyle1 and StatysBarColorStyle2 take consecutive values, 2131296425 and
   * 2131296426, in the order of their numeric suffixes.
   */
  public static final int StatysBarColorStyle1=2131296425;
  public static final int StatysBarColorStyle2=2131296426;
  public static final int SteelBlue=2131296393;
  public static final int Tan=2131296341;
  public static final int Teal=2131296412;
  public static final int Thistle=2131296339;
  /**
   * The three TitleBar entries run 2131296433, 2131296434 and 2131296435 in declaration order,
   * directly before BackgroundColorTitoloNotifiche at 2131296436.
   */
  public static final int TitleBarBackgroundColorFree=2131296433;
  public static final int TitleBarBackgroundColorPro=2131296434;
  public static final int TitleBarPopupRead4me=2131296435;
  public static final int Tomato=2131296305;
  public static final int ToriumGray=2131296420;
  public static final int ToriumGray2=2131296421;
  public static final int ToriumGrayLight=2131296422;
  public static final int Turquoise=2131296395;
  public static final int Violet=2131296328;
  /**
   * Second blank final, assigned 2131296320 in the static block; the same rules hold as for
   * DarkGreen, so it is not inlined into callers and cannot label a switch case.
   */
  public static final int Wheat;
  public static final int White=2131296280;
  public static final int WhiteSmoke=2131296318;
  public static final int Yellow=2131296283;
  public static final int YellowGreen=2131296360;
  /**
   * Lowercase names sort after every capitalized one. The values from 2131296256 through
   * 2131296279 all belong to lowercase entries in this part, starting with
   * common_signin_btn_dark_text_default and ending with ic_launcher_background, and they all lie
   * below White at 2131296280, the lowest capitalized name.
   */
  public static final int common_action_bar_splitter=2131296265;
  /**
   * The dark and light text variants share one internal order, default, pressed, disabled,
   * focused, which differs from the name order. Each light value is the matching dark value plus
   * 4; for example, dark default is 2131296256 and light default is 2131296260.
   */
  public static final int common_signin_btn_dark_text_default=2131296256;
  public static final int common_signin_btn_dark_text_disabled=2131296258;
  public static final int common_signin_btn_dark_text_focused=2131296259;
  public static final int common_signin_btn_dark_text_pressed=2131296257;
  public static final int common_signin_btn_default_background=2131296264;
  public static final int common_signin_btn_light_text_default=2131296260;
  public static final int common_signin_btn_light_text_disabled=2131296262;
  public static final int common_signin_btn_light_text_focused=2131296263;
  public static final int common_signin_btn_light_text_pressed=2131296261;
  /**
   * common_signin_btn_text_dark and common_signin_btn_text_light jump to 2131296450 and
   * 2131296451, far from the other common_signin_btn entries at 2131296256 to 2131296264.
   */
  public static final int common_signin_btn_text_dark=2131296450;
  public static final int common_signin_btn_text_light=2131296451;
  public static final int ic_launcher_background=2131296279;
  /**
   * text_shadow and text_shadow_white hold the consecutive values 2131296443 and 2131296444 inside
   * the app-specific range; transparent, just below, is 2131296427 in the same range.
   */
  public static final int text_shadow=2131296443;
  public static final int text_shadow_white=2131296444;
  public static final int transparent=2131296427;
  /**
   * The wallet entries from here through wallet_link_text_light fill 2131296266 to 2131296278, but
   * not in declaration order: wallet_bright_foreground_holo_dark, one line down, is the lowest.
   */
  public static final int wallet_bright_foreground_disabled_holo_light=2131296271;
  public static final int wallet_bright_foreground_holo_dark=2131296266;
  public static final int wallet_bright_foreground_holo_light=2131296272;
  public static final int wallet_dim_foreground_disabled_holo_dark=2131296268;
  public static final int wallet_dim_foreground_holo_dark=2131296267;
  public static final int wallet_dim_foreground_inverse_disabled_holo_dark=2131296270;
  public static final int wallet_dim_foreground_inverse_holo_dark=2131296269;
  public static final int wallet_highlighted_text_holo_dark=2131296276;
  public static final int wallet_highlighted_text_holo_light=2131296275;
  public static final int wallet_hint_foreground_holo_dark=2131296274;
  public static final int wallet_hint_foreground_holo_light=2131296273;
  public static final int wallet_holo_blue_light=2131296277;
  public static final int wallet_link_text_light=2131296278;
  /**
   * The last two wallet entries take 2131296452 and 2131296453; the second is the highest value in
   * the class.
   */
  public static final int wallet_primary_text_holo_light=2131296452;
  public static final int wallet_secondary_text_holo_dark=2131296453;

  static {
    // Runs once when the class is initialized, before any read of DarkGreen or Wheat completes;
    // these are the only assignments those two fields get.
    DarkGreen=2131296414;
    Wheat=2131296320;
  }
}
