/*
 * Places spinning, texture-scrolling item boxes along a road and decides what a car gets when it
 * drives into one. Profiles give each box a distance along the road, a lateral offset scaled by
 * road width, and weighted item tables. Each box is built and added to the world in that order.
 * While tutorial step 15 is not done, a bobbing marker is added above each box, and its action is
 * driven from a shared static list. Each frame, update advances box rotation, respawn timers and
 * markers. checkPickPowerupItem then tests the car against active boxes and rolls an item from the
 * table for its rank.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionMoveTo;
import com.raldador.jpct.action3d.ActionRepeadForever;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class RoadItemManager {
	/**
	 * Static, so every manager shares one list; it is only created when tutorial step 15 is
	 * pending, and update skips it when null.
	 */
	private static ArrayList<ActionExecutor> executors = null;

	/**
	 * Distance is along the road; offset is a fraction of road width, multiplied by roadWidth in
	 * setPowerupItemProfiles.
	 */
	public static class RoadItemProfile {
		public RoadItemProfile(float distance, float offset, GameConfig.ItemBoxInfo info) {
			this.distance = distance;
			this.offset = offset;
			this.info = info;
		}

		public float distance;
		public float offset;
		public GameConfig.ItemBoxInfo info;
	}

	public static class RoadItemPowerup {

		/**
		 * The model argument is not used; each box loads and clones its own cube model.
		 */
		public RoadItemPowerup(RoadItemManager manager, Object3D model, GameConfig.ItemBoxInfo box, float dist,
				float off, float radius) {
			this.manager = manager;
			this.distance = dist;
			this.offset = off;
			this.radius = radius;
			this.item_id = box.item_id;
			this.normal_pro = box.normal_pro;
			this.no1_pro = box.no1_pro;
			this.last_pro = box.last_pro;
			this.item_level = box.item_level;

			TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_CUBE);

			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ROAD_ITEM_CUBE_OBJ);

			// Each loop pass replaces this.model, so the box keeps the clone of the last loaded
			// object.
			for (Object3D obj : objs) {
				Object3D o3d = obj.cloneObject();
				o3d.setTexture(ResDefine.GameModel.ROAD_ITEM_CUBE);
				this.model = o3d;
				this.model.setCulling(false);

			}
			// model_uv is this box's own matrix, so the scroll in update moves only this box's
			// texture.
			this.model.setTextureMatrix(model_uv);
			active = true;
		}

		public void addToWorld(World world) {
			RoadInfo roadinfo = manager.roadInfo;
			float forward = roadinfo.getForward(this.distance);
			WayPoint point = roadinfo.getLastWayPoint(this.distance);

			// Position is taken from the waypoint before this distance, shifted sideways by offset
			// along the road's forward direction.
			oriPos.set(point.posAside(forward, offset));
			model.clearTranslation();
			model.clearRotation();

			model.translate(oriPos);

			manager.world.addObject(model);

			if (!UserData.instance().isGameTeach(15)) {
				TextureCache3D.addTexture("img/3d/rank_num.jpg");
				Object3D[] objs = XTool.LoadObjs("img/3d/rank_num.ser");

				// bobbing marker above the item box while the tutorial step is pending
				for (Object3D o3d : objs) {
					// Only rank_num objects whose name starts with 10 become the marker.
					if (o3d.getName().toLowerCase().startsWith("10")) {
						Object3D c = o3d.cloneObject();
						c.setTexture("img/3d/rank_num.jpg");
						c.clearTranslation();
						c.clearRotation();
						float angle = point.angleH;
						// Turns the marker to face across the road using the waypoint's horizontal
						// angle.
						c.rotateY(-angle + (float) Math.PI / 2f);
						c.translate(oriPos.x, oriPos.y - 1.1f, oriPos.z);
						c.setCulling(false);
						manager.world.addObject(c);
						ActionExecutor executor = new ActionExecutor(c);
						// The marker moves down from 2.1 to 3.2 units below the box in 0.4 s, then
						// back up in 0.4 s, forever.
						executor.runAction(ActionRepeadForever.create(
								ActionMoveTo.create(new SimpleVector(oriPos.x, oriPos.y - 2.1f, oriPos.z),
										new SimpleVector(oriPos.x, oriPos.y - 3.2f, oriPos.z), 0.4f),
								ActionMoveTo.create(new SimpleVector(oriPos.x, oriPos.y - 3.2f, oriPos.z),
										new SimpleVector(oriPos.x, oriPos.y - 2.1f, oriPos.z), 0.4f)));
						executors.add(executor);
					}
				}
			}
		}

		public boolean isActive() {
			return active;
		}

		public boolean isHit(SimpleVector pos, float radius) {
			if (!active)
				return false;

			// Distance is measured in the XZ plane only, and height is checked separately below.
			SimpleVector center = this.model.getTransformedCenter();
			SimpleVector v1 = new SimpleVector(center.x, 0f, center.z);
			SimpleVector v2 = new SimpleVector(pos.x, 0f, pos.z);

			float distance = v1.distance(v2);

			// Example: box radius 1 and car radius 1.8 give a hit when the horizontal gap is under
			// 2.8 and the height gap is at most 3.
			if (distance < this.radius + radius) {
				float y = Math.abs(center.y - pos.y);
				if (y <= 3f) {
					return true;
				}
			}

			return false;
		}

		public void setHit() {
			active = false;
			// The box stays hidden and unpickable for 0.5 s, until update counts reset back down
			// to zero.
			reset = 0.5f;
			model.setVisibility(false);
		}

		public void update(float delta) {
			// 4.1887903 rad/s is 4π/3, one full turn every 1.5 seconds.
			model.rotateY(4.1887903f * delta);

			model_uv.translate(-0.7f * delta, 0f, 0f);

			if (reset > 0) {
				reset -= delta;
				if (reset <= 0) {
					model.setVisibility(true);
					active = true;
				}
			}
		}

		private Object3D model;
		private RoadItemManager manager;
		private float distance;
		private float offset;
		private float radius;
		private boolean active = false;

		private float reset = 0;

		private int[] item_id;
		private int[] normal_pro;
		private int[] no1_pro;
		private int[] last_pro;
		private int[] item_level;

		private SimpleVector oriPos = new SimpleVector();
		private Matrix model_uv = new Matrix();
		private int type;
	}

	private ArrayList<RoadItemPowerup> powerups;
	private Object3D powerupItemModel = null;
	private RoadInfo roadInfo;
	private World world;

	public RoadItemManager(RoadInfo roadInfo, World world) {
		this.roadInfo = roadInfo;
		this.world = world;
		powerups = new ArrayList<RoadItemPowerup>();

		if (!UserData.instance().isGameTeach(15)) {
			executors = new ArrayList<ActionExecutor>();
		}

		prepareModels();
	}

	/**
	 * Weighted pick over the table. Example: pro {50,30,20} gives sum 100, and rnd 65 passes 50,
	 * then stops at 80, returning id[1] and lv[1]. id and lv must be at least as long as pro.
	 */
	private synchronized int[] calcPro(int[] pro, int[] id, int[] lv) {
		int[] arr = new int[2];
		int sum = 0;
		for (int i : pro) {
			sum += i;
		}
		int rnd = XTool.getNextRnd(1, sum);

		int curSum = 0;
		for (int i = 0; i < pro.length; i++) {
			curSum += pro[i];
			if (rnd <= curSum) {
				arr[0] = id[i];
				arr[1] = lv[i];
				break;
			}
		}
		return arr;

	}

	/**
	 * Last place is checked before first place, so a car that is both uses last_pro. Rank 0 is
	 * treated as first place.
	 */
	private int[] calcProToType(CarModelGame car, RoadItemPowerup item) {
		if (car.isLastRank()) {
			return calcPro(item.last_pro, item.item_id, item.item_level);
		} else if (car.getRank() == 0) {
			return calcPro(item.no1_pro, item.item_id, item.item_level);
		} else {
			return calcPro(item.normal_pro, item.item_id, item.item_level);
		}
	}

	public void setPowerupItemProfiles(ArrayList<RoadItemProfile> profiles) {
		if (profiles != null) {
			for (int i = 0; i < profiles.size(); i++) {
				RoadItemProfile profile = profiles.get(i);
				// Converts the profile's width-relative offset to world units before building the
				// box.
				float offset = profile.offset * roadInfo.roadWidth;
				RoadItemPowerup powerup = new RoadItemPowerup(this, powerupItemModel, profile.info, profile.distance,
						offset, 1f);
				powerups.add(powerup);

				powerup.addToWorld(world);
			}
		}
	}

	private void prepareModels() {
	}

	public void update(float delta) {
		for (int i = 0; i < powerups.size(); i++) {
			powerups.get(i).update(delta);
		}

		if (executors != null) {
			for (ActionExecutor executor : executors) {
				executor.update(delta);
			}
		}
	}

	public void reset() {
	}

	/**
	 * Only the first active box that is hit is consumed per call, and it goes inactive
	 * immediately, so it cannot be picked twice.
	 */
	public int[] checkPickPowerupItem(CarModelGame car) // [0] is Integer.MAX_VALUE when nothing is picked
	{
		int[] iid = new int[2];
		iid[0] = Integer.MAX_VALUE;
		SimpleVector center = car.getTransformedCenter();

		// isWD cars use double the pickup radius, 3.6 instead of 1.8.
		float f = car.isWD() ? 3.6f: 1.8f;
		for (int i = 0; i < powerups.size(); i++) {
			RoadItemPowerup item = powerups.get(i);
			if (item.isActive() && item.isHit(center, f)) {
				iid = calcProToType(car, item);
				item.setHit();
				break;
			}
		}

		return iid;
	}
}
