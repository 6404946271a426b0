/*
 * Loads all race configuration once, from XD data files, into public lists: item box layouts for
 * story and versus modes, story, task, versus and gold stages, and car types. Each list is built
 * by passing one reader to a record constructor per row. Item boxes are read before stages because
 * each story stage's road items are built at load time from the item box record with the same
 * index. Versus stages get their road items only when fetched through getCombatLevelInfo, with a
 * random item box pick each time.
 */
package com.raldador.race.data;

import a5game.common.XTool;

import android.util.Log;

import com.raldador.race.componements.RoadItemManager;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.LevelTaskInfo;
import com.raldador.tools.Debug;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

/**
 * 游戏配置
 * 
 */
public class GameConfig {
    /** 竞速限制时间 */
    public static final float           SPEEDING_MODE_COUNTDOWN  = 10f;
    /** 生存限制时间 */
    public static final float           SURVIVAL_MODE_COUNTDOWN  = 20f;

    /** 竞技场关卡信息 */
    public ArrayList<LevelInfo>[]       arenamaps;
    /** 关卡信息 */
    public ArrayList<LevelInfo>         maps;
    /** 任务关信息 */
    public ArrayList<LevelTaskInfo>     map_tasks;
    /** 关卡信息 */
    public ArrayList<LevelInfo>         vsmaps;
    /** 关卡信息 */
    public ArrayList<LevelInfo>         maps_gold;
    /** 赛车信息 */
    public ArrayList<CarInfo>           carTypes;
    /** 道具盒配置信息 */
    public ArrayList<ItemBoxInfo>       itemBox_info;
    /** 道具盒配置信息(剧情模式) */
    public ArrayList<ItemBoxInfo2>      itemBox_info2;
    /** 道具盒配置信息(竞速模式) */
    public ArrayList<ItemBoxInfo>       itemBox_vs_info;
    /** 道具盒配置信息(竞速模式) */
    public ArrayList<ItemBoxInfo2>      itemBox_vs_info2;

    private static GameConfig           instance                 = null;

    /**
     * 单例模式
     */
    public static GameConfig instance() {
        // Created on the first call. The constructor is also public, so new GameConfig() builds a
        // separate copy that rereads every file.
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    /**
     * 构造
     * 
     */
    @SuppressWarnings("unchecked")
    public GameConfig() {
        // The five arena lists start empty, and this constructor adds nothing to them, so valid
        // arena indexes are 0 to 4.
        arenamaps = new ArrayList[5];
        for (int a = 0; a < arenamaps.length; a++)
            arenamaps[a] = new ArrayList<LevelInfo>();

        // If this file can't be opened, itemBox_info stays null, and story stages then get empty
        // road item lists.
        XDReader r = XDReader.create("data/itemboxList_data.xd");
        if (r != null) {
            /** 移动到物品盒信息 */
            itemBox_info = new ArrayList<ItemBoxInfo>();
            for (int i = 0; i < r.getRecordCount(); i++) {
                ItemBoxInfo bx = new ItemBoxInfo(r);
                itemBox_info.add(bx);
            }
            r.close();
        } else {
            Log.e("GameConfi", "没有找到data/itemboxList_data.xd");
        }
        // The same file is opened again with a new reader because r has been consumed and closed.
        // ItemBoxInfo2 reads the identical record layout, which gives a second, independent list.
        XDReader t = XDReader.create("data/itemboxList_data.xd");
        if (t != null) {
            /** 移动到物品盒信息 */
            itemBox_info2 = new ArrayList<ItemBoxInfo2>();
            for (int i = 0; i < t.getRecordCount(); i++) {
                ItemBoxInfo2 bx2 = new ItemBoxInfo2(t);
                itemBox_info2.add(bx2);
            }
            t.close();

        } else {
            Log.e("GameConfi", "没有找到data/itemboxList_data.xd");
        }
        // Versus item boxes come from their own file and are used five per versus stage in
        // setupLevelRoadItemProfile. No error is logged when this file can't be opened.
        XDReader vsReader = XDReader.create("data/itemboxList1_data.xd");
        if (vsReader != null) {
            itemBox_vs_info = new ArrayList<ItemBoxInfo>();
            for (int i = 0; i < vsReader.getRecordCount(); i++) {
                ItemBoxInfo bx3 = new ItemBoxInfo(vsReader);
                itemBox_vs_info.add(bx3);
            }
            vsReader.close();
        }
        XDReader vsReader2 = XDReader.create("data/itemboxList1_data.xd");
        if (vsReader2 != null) {
            itemBox_vs_info2 = new ArrayList<ItemBoxInfo2>();
            for (int i = 0; i < vsReader2.getRecordCount(); i++) {
                ItemBoxInfo2 bx4 = new ItemBoxInfo2(vsReader2);
                itemBox_vs_info2.add(bx4);
            }
            vsReader2.close();
        }

        maps = new ArrayList<LevelInfo>();
        /** 从xd配置中读取关卡配置信息 */
        XDReader r1 = XDReader.create("data/stageList_data.xd");
        if (r1 != null) {
            int l = r1.getRecordCount();
            for (int i = 0; i < l; i++) {
                LevelInfo li = new LevelInfo(r1);
                maps.add(li);
                // This must come after the add because the setup reads the stage back with
                // maps.get(i). Stage i takes item box record i, so the item box file needs at
                // least as many records as the stage file.
                setupLevelRoadItemProfile(maps, 0, i);
            }
            r1.close();
        }

        map_tasks = new ArrayList<LevelTaskInfo>();
        /** 从xd配置中读取关卡任务信息 */
        XDReader r2 = XDReader.create("data/ceshi_data.xd");
        Debug.loge("读取", String.valueOf(r2));
        if (r2 != null) {
            int l = r2.getRecordCount();
            for (int i = 0; i < l; i++) {
                LevelTaskInfo li = new LevelTaskInfo(r2);
                map_tasks.add(li);
            }
            r2.close();
        }

        vsmaps = new ArrayList<LevelInfo>();
        /** 从xd配置中读取关卡配置信息 */
        XDReader r3 = XDReader.create("data/tournament_data.xd");
        if (r3 != null) {
            int l = r3.getRecordCount();
            for (int i = 0; i < l; i++) {
                LevelInfo li = new LevelInfo(r3);
                Debug.logd("tar3_combat", li.toString());
                vsmaps.add(li);
            }
            r3.close();
        }

        maps_gold = new ArrayList<LevelInfo>();
        /** 从xd配置中读取关卡配置信息 */
        XDReader r4 = XDReader.create("data/stage_gold_data.xd");
        if (r4 != null) {
            int l = r4.getRecordCount();
            for (int i = 0; i < l; i++) {
                LevelInfo li = new LevelInfo(r4);
                Debug.loge("LevelInfo_gold", li.toString());
                maps_gold.add(li);
            }
            r4.close();
        }

        XDReader r1_c = XDReader.create("data/cars_data.xd");
        if (r1_c != null) {
            // The list is presized to the record count. carTypes stays null if the file can't be
            // opened.
            carTypes = new ArrayList<CarInfo>(r1_c.getRecordCount());

            for (int i = 0; i < r1_c.getRecordCount(); i++) {
                CarInfo ci = new CarInfo(r1_c);
                Log.e("TAR", ci.toString());
                carTypes.add(ci);
            }
            r1_c.close();
        } else {
            Log.e("TAR", "xd car info read faild");
        }
    }

    /**
     * 生成道具出现的位置信息
     */
    private void setupLevelRoadItemProfile(ArrayList<LevelInfo> level_maps, int arena, int id) {
        LevelInfo li = level_maps.get(id);
        // The stage's roadItems is replaced before any check, so a null item box list leaves the
        // stage with no road items rather than its earlier ones.
        li.roadItems = new ArrayList<RoadItemManager.RoadItemProfile>();
        /** 获取道具模板 */
        ItemBoxInfo bx = null;
        if (level_maps == maps) {
            if (itemBox_info == null) return;
            bx = itemBox_info.get(id);
        } else if (level_maps == vsmaps) {
            if (itemBox_vs_info == null) return;
            // Each versus stage owns five consecutive item box records and one is picked at
            // random: id 2 with randombx 3 gives record 13. The chosen index is written to
            // UserData.instance().vslevel on every call.
            int randombx = (int) (Math.random() * 5);
            int vsbxid = 5 * id + randombx;
            UserData.instance().vslevel = vsbxid;
            bx = itemBox_vs_info.get(vsbxid);
        }
        float[] pos = bx.item_pos;
        // Entry k of item_pos places item_num[k] boxes across a 0.8 wide span starting at -0.4.
        // With item_num[k] = 4, z is 0.2 and the offsets are -0.4, -0.2, 0 and 0.2. With 1, the
        // single box sits at -0.4. item_num needs at least as many entries as item_pos.
        float interval_t = 0.8F;
        for (int k = 0; k < pos.length; k++) {
            // A count of zero makes z infinite in float division, but the inner loop then runs
            // zero times, so no box is added.
            float z = interval_t / bx.item_num[k];
            for (int i = 0; i < bx.item_num[k]; i++) {
                li.roadItems.add(new RoadItemManager.RoadItemProfile(pos[k], -0.4f + i * z, bx));
            }
        }
    }

    /**
     * 获取当前关卡配置信息
     */
    public LevelInfo getLevelInfo(int id) {
        // An out-of-range id gives null instead of throwing, and the gold getters below do the
        // same for maps_gold.
        if (id >= 0 && id < maps.size()) {
            return maps.get(id);
        }
        return null;
    }

    /**
     * Neither arena getter checks bounds, so an arena outside 0 to 4 or an id past the list end
     * throws.
     */
    public int getArenaCount(int arena) {
        return arenamaps[arena].size();
    }

    public LevelInfo getArenaLevelInfo(int arena, int id) {
        return arenamaps[arena].get(id);
    }

    /**
     * 获取关卡列表
     */
    public ArrayList<LevelInfo> getMaps() {
        return maps;
    }

    /**
     * 获取当前关卡地图数据名称
     */
    public String getMapFile(int id) {
        String name = null;
        if (id >= 0 && id < maps.size()) {
            // The map data name is the stage's map_prefix with _scene.comp appended, so prefix p
            // gives p_scene.comp. The arena, versus and gold getters use the same suffix.
            name = maps.get(id).map_prefix + "_scene.comp";
        }
        return name;
    }

    /**
     * 获取当前关卡地图名称
     */
    public String getMapName(int id) {
        return "";
    }

    /**
     * 获取当前关卡预览图名称
     */
    public String getMapPreview(int id) {
        return "";
    }

    public String getArenaMapFile(int arena, int id) {
        return arenamaps[arena].get(id).map_prefix + "_scene.comp";
    }

    // //////////////////////////////////////////////////////////////
    // 竞速赛
    // //////////////////////////////////////////////////////////////

    /**
     * 竞速赛详细信息
     */
    public LevelInfo getCombatLevelInfo(int id) {
        // Road items for this versus stage are rebuilt on every call, with a new random item box
        // pick and a new vslevel. Two calls can therefore return the same LevelInfo with different
        // road items.
        setupLevelRoadItemProfile(vsmaps, 0, id);
        return vsmaps.get(id);
    }

    /**
     * 从指定文件读取关卡配置信息
     */
    public LevelInfo getLevelPrologue(String filename) {
        LevelInfo li = null;
        // A new reader is opened on each call and only the first record is parsed. The result is
        // null when the file can't be opened.
        XDReader r1 = XDReader.create(filename);
        if (r1 != null) {
            li = new LevelInfo(r1);
            r1.close();
        }
        return li;
    }

    /**
     * 获取竞速赛地图数据名称
     */
    public String getCombatMapFile(int raceId) {
        return vsmaps.get(raceId).map_prefix + "_scene.comp";
    }

    public LevelInfo getByName(String strMapName) {
        return null;
    }

    /**
     * 道具盒配置信息(剧情模式)
     * 
     * 
     */
    public static class ItemBoxInfo {
        /** 关卡id */
        public int   stageID;
        /** 道具箱位置 */
        public float item_pos[];
        /** 道具箱数量 */
        public int   item_num[];
        /** 道具id */
        public int   item_id[];
        /** 新道具id */
        public int   newitem_id[];
        /** 普通道具箱概率 */
        public int   normal_pro[];
        /** 第一名道具箱概率 */
        public int   no1_pro[];
        /** 最后一名道具箱概率 */
        public int   last_pro[];
        /** 道具等级 */
        public int   item_level[];

        /**
         * Reads one record in a fixed order: an int, then eight strings that XTool turns into
         * arrays. Each call advances the shared reader to the next record.
         */
        public ItemBoxInfo(XDReader r) {
            stageID = r.readInt();
            item_pos = XTool.StringToFloats(r.readString());
            item_num = XTool.StringToInts(r.readString());
            item_id = XTool.StringToInts(r.readString());
            newitem_id = XTool.StringToInts(r.readString());
            normal_pro = XTool.StringToInts(r.readString());
            no1_pro = XTool.StringToInts(r.readString());
            last_pro = XTool.StringToInts(r.readString());
            item_level = XTool.StringToInts(r.readString());

        }
    }

    /**
     * 道具盒配置信息(剧情模式)
     * 
     * 
     */
    public static class ItemBoxInfo2 {
        /** 关卡id */
        public int   stageID;
        /** 道具箱位置 */
        public float item_pos[];
        /** 道具箱数量 */
        public int   item_num[];
        /** 道具id */
        public int   item_id[];
        /** 新道具id */
        public int   newitem_id[];
        /** 普通道具箱概率 */
        public int   normal_pro[];
        /** 第一名道具箱概率 */
        public int   no1_pro[];
        /** 最后一名道具箱概率 */
        public int   last_pro[];
        /** 道具等级 */
        public int   item_level[];

        /**
         * Uses the same column order and parsing as ItemBoxInfo, and the constructor fills both
         * from the same files.
         */
        public ItemBoxInfo2(XDReader r) {
            stageID = r.readInt();
            item_pos = XTool.StringToFloats(r.readString());
            item_num = XTool.StringToInts(r.readString());
            item_id = XTool.StringToInts(r.readString());
            newitem_id = XTool.StringToInts(r.readString());
            normal_pro = XTool.StringToInts(r.readString());
            no1_pro = XTool.StringToInts(r.readString());
            last_pro = XTool.StringToInts(r.readString());
            item_level = XTool.StringToInts(r.readString());

        }
    }

    // //////////////////////////////////////////////////////////////
    // 车辆信息
    // //////////////////////////////////////////////////////////////
    public CarInfo getCarInfo(int id) {
        // Looks a car up by its list position. A bad id is logged and gives null instead of
        // throwing.
        if (id < 0 || id >= carTypes.size()) {
            Debug.loge("RACE_GAMECONFIG", "车辆信息数组越界,Car_ID:" + id);
            return null;
        }
        return carTypes.get(id);
    }

    /**
     * 获取用户当前能使用的车辆的最大ID
     */
    public int getMaxCarID() {
        // Scans from the end, so the first unlocked car found is the last one in file order. Its
        // id field is returned, and 0 when no car is unlocked.
        for (int i = carTypes.size() - 1; i >= 0; i--) {
            CarInfo m_sys_car = carTypes.get(i);
            if (m_sys_car.isUnlocked()) {
                return m_sys_car.id;
            }
        }
        return 0;
    }

    public int getRMBCarID() {
        // Returns the id of the first car in file order whose needRMB() is true, with 0 as the
        // fallback when none is.
        for (CarInfo m : carTypes) {
            if (m.needRMB()) { return m.id; }
        }
        return 0;
    }

    public LevelInfo getLevelGoldInfo(int id) {
        if (id >= 0 && id < maps_gold.size()) {
            return maps_gold.get(id);
        }
        return null;
    }

    public String getMapGoldFile(int id) {
        String name = null;
        if (id >= 0 && id < maps_gold.size()) {
            name = maps_gold.get(id).map_prefix + "_scene.comp";
        }
        return name;
    }

}
