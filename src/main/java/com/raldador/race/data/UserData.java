package com.raldador.race.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldador.race.service.Utils;
import com.raldador.tools.XDReader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The player's save, kept in SharedPreferences and loaded once. Setters change it in memory;
 * save() writes it. Item counts and levels of a new save are 0, no tutorial step is done.
 */
public class UserData {
	/** a new save */
	public static final int START_GOLD = 2000;
	public static final int START_DIAM = 50;
	public static final int START_POWER = 30;
	public static final int START_TAKE_ITEM = 0;
	public static final boolean START_MUSIC = true;

	private static UserData instance = null;

	/** item_data.xd: one row per item and grade, grouped by item in rising grade */
	public ArrayList<ItemInformation> item_lists = new ArrayList<ItemInformation>();
	public ArrayList<AchiInfo2> achi_lists = new ArrayList<AchiInfo2>();
	/** the versus item box row of the current race */
	public int vslevel = 0;
	/** 0: a player short of gold is offered gold for diamonds */
	public int diamond_buy_index = 0;

	private SharedPreferences sp;
	private int gold, diam, power;
	private int[] itemCount, itemLevel, achiCount;
	private int takeItem, savedTakeItem;
	private int currentLevel = 0, comeFrom = 0;
	private boolean music;
	private HashSet<String> teach, newbe, btns;

	public static UserData instance() {
		if (instance == null) {
			instance = new UserData();
		}
		return instance;
	}

	private UserData() {
		XDReader r = XDReader.create("data/item_data.xd");
		for (int i = 0; i < r.getRecordCount(); i++) {
			item_lists.add(ItemInformation.create(r));
		}
		r.close();
		r = XDReader.create("data/achi_data.xd");
		for (int i = 0; i < r.getRecordCount(); i++) {
			achi_lists.add(new AchiInfo2(r));
		}
		r.close();

		sp = Utils.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		gold = sp.getInt("gold", START_GOLD);
		diam = sp.getInt("diam", START_DIAM);
		power = sp.getInt("power", START_POWER);
		int n = item_lists.get(item_lists.size() - 1).itemid + 1;
		itemCount = new int[n];
		itemLevel = new int[n];
		for (int i = 0; i < n; i++) {
			itemCount[i] = sp.getInt("count" + i, 0);
			itemLevel[i] = sp.getInt("level" + i, 0);
		}
		achiCount = new int[achi_lists.size()];
		for (int i = 0; i < achiCount.length; i++) {
			achiCount[i] = sp.getInt("achi" + i, 0);
		}
		savedTakeItem = sp.getInt("take", START_TAKE_ITEM);
		takeItem = savedTakeItem;
		music = sp.getBoolean("music", START_MUSIC);
		teach = new HashSet<String>(sp.getStringSet("teach", new HashSet<String>()));
		newbe = new HashSet<String>(sp.getStringSet("newbe", new HashSet<String>()));
		btns = new HashSet<String>(sp.getStringSet("btns", new HashSet<String>()));
	}

	public void save() {
		SharedPreferences.Editor e = sp.edit();
		e.putInt("gold", gold).putInt("diam", diam).putInt("power", power);
		for (int i = 0; i < itemCount.length; i++) {
			e.putInt("count" + i, itemCount[i]).putInt("level" + i, itemLevel[i]);
		}
		for (int i = 0; i < achiCount.length; i++) {
			e.putInt("achi" + i, achiCount[i]);
		}
		e.putInt("take", savedTakeItem).putBoolean("music", music);
		e.putStringSet("teach", teach).putStringSet("newbe", newbe).putStringSet("btns", btns);
		e.commit();
	}

	public int getGold() {
		return gold;
	}

	public int getDiam() {
		return diam;
	}

	public int getPower() {
		return power;
	}

	/** Each add refuses (false, nothing changed) what would go below 0. */
	public boolean addGold(int n) {
		if (gold + n < 0)
			return false;
		gold += n;
		return true;
	}

	public boolean addDiam(int n) {
		if (diam + n < 0)
			return false;
		diam += n;
		return true;
	}

	public boolean addPower(int n) {
		if (power + n < 0)
			return false;
		power += n;
		return true;
	}

	public int getItemCount(int id) {
		return itemCount[id];
	}

	public void addItem(int id, int n) {
		itemCount[id] += n;
	}

	/** levels count from 0, the grade of the item's rows */
	public int getItemLevel(int id) {
		return itemLevel[id];
	}

	public void setItemLevel(int id, int level) {
		itemLevel[id] = level;
	}

	/** the number of grades: the item's rows in item_data.xd */
	public int getItemMaxLevel(int id) {
		int n = 0;
		for (ItemInformation m : item_lists) {
			if (m.getID() == id)
				n++;
		}
		return n;
	}

	/** the item taken into the current race */
	public int getTakeItemID() {
		return takeItem;
	}

	public void setTakeItemID(int id) {
		takeItem = id;
	}

	/** the saved choice of item to take */
	public int TakeItemID() {
		return savedTakeItem;
	}

	public void TakeItemID(int id) {
		savedTakeItem = id;
	}

	/** tutorial steps done */
	public boolean isGameTeach(int step) {
		return teach.contains("" + step);
	}

	public void setGameTeach(int step) {
		teach.add("" + step);
	}

	/** stars won on a story stage (0..3), read from the save */
	public int getLevelStar(int stage) {
		return sp.getInt("star" + stage, 0);
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int level) {
		currentLevel = level;
	}

	/** where the race was started from (0 a story stage) */
	public int getComeFromFlag() {
		return comeFrom;
	}

	public void setComeFromFlag(int flag) {
		comeFrom = flag;
	}

	/** the item's id once its "new" mark was clicked, else -1 */
	public int getNewbeClick(int id) {
		return newbe.contains("" + id) ? id : -1;
	}

	public void setNewbeClick(int id) {
		newbe.add("" + id);
	}

	/** screens (ResDefine.STORE.COMEIN_*) visited */
	public void setBtnGeted(String key) {
		btns.add(key);
	}

	public boolean isBtnGeted(String key) {
		return btns.contains(key);
	}

	public boolean isMusicEnable() {
		return music;
	}

	public void setMusicEnable(boolean b) {
		music = b;
	}

	/** counts n more toward achievement i */
	public void addAchiStatistics(int i, int n) {
		achiCount[i] += n;
	}
}
