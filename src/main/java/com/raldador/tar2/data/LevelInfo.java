package com.raldador.tar2.data;

import com.raldador.race.componements.RoadItemManager;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

/**
 * One stage: a row of stageList_data.xd, tournament_data.xd or stage_gold_data.xd.
 */
public class LevelInfo {
	/** the scene is map_prefix + "_scene.comp" */
	public String map_prefix;
	/** chapter and stage number within it, both from 0 */
	public int chapters;
	public int levelNum;
	/** power spent to start */
	public int power;
	/** below 0: the award is award_num gold, else give */
	public int award_type;
	public int award_num;
	/** award code: 0-99 item, 100-199 role (code - 100), 300-399 card, -2 diamonds, -1 gold */
	public int give;
	public int give_num;
	/** the item boxes on the road, set by GameConfig */
	public ArrayList<RoadItemManager.RoadItemProfile> roadItems;

	public LevelInfo(XDReader r) {
		map_prefix = r.readString();
		chapters = r.readInt();
		levelNum = r.readInt();
		power = r.readInt();
		award_type = r.readInt();
		award_num = r.readInt();
		give = r.readInt();
		give_num = r.readInt();
	}

	@Override
	public String toString() {
		return "LevelInfo " + map_prefix + " " + chapters + "-" + levelNum + " power " + power + " award " + award_type
				+ "/" + award_num + " give " + give + "x" + give_num;
	}
}
