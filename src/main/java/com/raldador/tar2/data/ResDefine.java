/*
 * Image and animation asset paths for the game's screens, grouped into nested classes by the view
 * that uses them, plus two save keys in STORE. Most groups share a folder through the SEL or PAUSE
 * prefix, so moving a folder means changing one constant. Icon and card arrays are built once,
 * when their nested class is first used, by list(), which numbers the files from 0. Code elsewhere
 * indexes those arrays by item or role id, so an array's length caps the ids it can show.
 */
package com.raldador.tar2.data;

/**
 * Image paths under assets (and two save keys).
 */
public class ResDefine
{
	/**
	 * Folder shared by HOMEVIEW and most of SelectView. Both SEL and PAUSE are compile-time
	 * constants, so the nested classes get them as fixed strings.
	 */
	private static final String SEL = "img/3d_select/";
	private static final String PAUSE = "img/pause/";

	/**
	 * Builds prefix + i + ".png" for i from 0 to n - 1. For example, list("img/choose/card_", 6)
	 * gives card_0.png through card_5.png. An n of 0 gives an empty array, and a negative n
	 * throws.
	 */
	private static String[] list(String prefix, int n)
	{
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = prefix + i + ".png";
		return a;
	}

	/**
	 * Paths of the 3D item box used on the road: a jpg image and a separate .ser file with the
	 * same base name.
	 */
	public static class GameModel
	{
		public static final String ROAD_ITEM_CUBE = "img/3d/item_cube.jpg";
		public static final String ROAD_ITEM_CUBE_OBJ = "img/3d/item_cube.ser";
	}

	public static class GAMEVIEW
	{
		public static final String TAR3_GAME_UI_PNG = "img/3d/tar3_game_ui.png";
	}

	/**
	 * Every pause-screen path is under the PAUSE folder, so renaming that folder needs only the
	 * constant changed.
	 */
	public static class GAMEPAUSEVIEW
	{
		public static final String PAUSE_BG = PAUSE + "pause_bg.png";
		public static final String PAUSE_BG1 = PAUSE + "pause_bg1.png";
		public static final String PAUSE_BG2 = PAUSE + "pause_bg2.png";
		public static final String PAUSE_CAOZUO = PAUSE + "pause_caozuo.png";
		public static final String PAUSE_JIESHAO = PAUSE + "pause_jieshao.png";
		public static final String PAUSE_MUSIC = PAUSE + "pause_music.png";
		public static final String PAUSE_QUIT = PAUSE + "pause_quit.png";
		public static final String PAUSE_RE = PAUSE + "pause_re.png";
		public static final String PAUSE_RESUME = PAUSE + "pause_resume.png";
		public static final String PAUSE_TITLE = PAUSE + "pause_title.png";
		public static final String ZANTING_GRAVITY_BTN = PAUSE + "zanting_gravity_btn.png";
		public static final String ZANTING_GUAN_BTN = PAUSE + "zanting_guan_btn.png";
		public static final String ZANTING_KAI_BTN = PAUSE + "zanting_kai_btn.png";
		public static final String ZANTING_OFF_BTN = PAUSE + "zanting_off_btn.png";
		public static final String ZANTING_ON_BTN = PAUSE + "zanting_on_btn.png";
		public static final String ZANTING_QIEHUAN_BTN = PAUSE + "zanting_qiehuan_btn.png";
		public static final String ZANTING_SHOUDONG_BTN = PAUSE + "zanting_shoudong_btn.png";
	}

	/**
	 * The home screen's paths, all under SEL. AM_CHUFA and PNG_CHUFA share a base name and differ
	 * only in extension.
	 */
	public static class HOMEVIEW
	{
		public static final String AM_CHUFA = SEL + "chufa.am";
		public static final String PNG_CHUFA = SEL + "chufa.png";
		public static final String JIDI_BACK = SEL + "jidi_back.png";
		public static final String JIDI_BUTTON_BLUE = SEL + "jidi_button_blue.png";
		public static final String JIDI_BUTTON_GREEN = SEL + "jidi_button_green.png";
		public static final String JIDI_BUTTON_YELLOW = SEL + "jidi_button_yellow.png";
		public static final String JIDI_DIAMOND = SEL + "jidi_diamond.png";
		public static final String JIDI_GO = SEL + "jidi_go.png";
		public static final String JIDI_GOLD = SEL + "jidi_gold.png";
		public static final String JIDI_STAR_GRAY = SEL + "jidi_star_gray.png";
		public static final String JIDI_STAR_YE = SEL + "jidi_star_ye.png";
	}

	public static class SelectView
	{
		/** Icon and name image per item id 0..18. */
		public static final String[] SELECT_AWARD = list("img/item/item_", 19);
		/**
		 * Has the same length as SELECT_AWARD, so one item id indexes both arrays. PropCell reads
		 * SELECT_AWARD[itemId], so any id above 18 throws there.
		 */
		public static final String[] SELECT_AWARD_NAME = list("img/item/item_name_", 19);
		/**
		 * SUMMARY_TEXT is also used by PropCell as the image for its count label.
		 */
		public static final String SELECT_AWARD_TXT = SEL + "select_award_txt.png";
		public static final String SELECT_BIGSTAR = SEL + "select_bigstar.png";
		public static final String SELECT_BIGSTAR2 = SEL + "select_bigstar2.png";
		public static final String SELECT_COMM = SEL + "select_comm.png";
		public static final String SELECT_DAOJU_BG = SEL + "select_daoju_bg.png";
		public static final String SELECT_DAOJU_INFO_BG = SEL + "select_daoju_info_bg.png";
		public static final String SELECT_ERJI_BG = SEL + "select_erji_bg.png";
		public static final String SELECT_TAKEPRO = SEL + "select_takepro.png";
		public static final String SELECT_TAKEPRO_TXT = SEL + "select_takepro_txt.png";
		public static final String SELECT_TONGGUANGIVE_TXT = SEL + "select_tongguangive_txt.png";
		public static final String SUMMARY_TEXT = SEL + "summary_text.png";
	}

	public static class SUMMARY
	{
		public static final String SUMMARY_BG2 = "img/summary/summary_bg2.png";
		public static final String SUMMARY_LV = "img/summary/summary_lv.png";
	}

	/**
	 * These are save keys, not file paths, though they sit among the path groups.
	 */
	public static class STORE
	{
		/** Keys for UserData.setBtnGeted. */
		public static final String COMEIN_SHOPPING = "comein_shopping";
		public static final String COMEIN_ACTIVITYLAYER = "comein_activitylayer";
	}

	public static class ActivityView
	{
		public static final String ACTIVITY_2_BTN = "img/activity/activity_2_btn.png";
		public static final String ACTIVITY_3_BTN = "img/activity/activity_3_btn.png";
		public static final String ACTIVITY_BG = "img/activity/activity_bg.png";
		public static final String ACTIVITY_OLYM = "img/activity/activity_olym.png";
		public static final String ACTIVITY_OLY_BTN_TXT1 = "img/activity/activity_oly_btn_txt1.png";
		public static final String ACTIVITY_WORD = "img/activity/activity_word.png";
		public static final String ACTIVITY_X = "img/activity/activity_x.png";
	}

	public static class MoneyBuyView
	{
		public static final String CAIPIAO = "img/moneybuy/caipiao.png";
		public static final String FULI = "img/moneybuy/fuli.png";
		public static final String JINBI_4 = "img/moneybuy/jinbi_4.png";
		public static final String ZUANSHI_4 = "img/moneybuy/zuanshi_4.png";
	}

	/**
	 * DriverNewCell reads CARDS[id] for a role and for an empty slot alike, so either id must be
	 * from 0 to 5.
	 */
	public static class ChooseView
	{
		/** One card per role id 0..5. */
		public static final String[] CARDS = list("img/choose/card_", 6);
	}

	public static class DRIVERINFORNEWVIEW
	{
		public static final String INFOR_ARROW_RIGHT_PIC = "img/driverinfo/infor_arrow_right.png";
		public static final String INFOR_HONGDIAN = "img/driverinfo/infor_hongdian.png";
	}

	public static class FastmallView
	{
		public static final String LINE = "img/fastmall/line.png";
	}

	public static class UPGRADEVIEW
	{
		public static final String CARPORT_ZHUANGBEI = "img/upgrade/carport_zhuangbei.png";
		public static final String CARPORT_ZHUANGBEI_BTN = "img/upgrade/carport_zhuangbei_btn.png";
		public static final String CARPORT_ZHUANGBEI2_BTN = "img/upgrade/carport_zhuangbei2_btn.png";
	}

	public static class GameTeachRes
	{
		public static final String TEACH_TINGTING_AM = "img/new_teach/tingting.am";
		public static final String TEACH_TINGTING_PNG = "img/new_teach/tingting.png";
	}
}
