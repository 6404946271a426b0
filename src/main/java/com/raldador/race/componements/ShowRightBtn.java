/*
 * Shows a mirrored item icon at a fixed screen point, centered at 711,310. It cycles through item
 * pictures before settling on the picked item. play arms the sequence; each update call advances
 * it one frame. On the settling frame, it enables the UI's spBtn01 and may send a tutorial message
 * through the parent view.
 */
package com.raldador.race.componements;

import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;

public class ShowRightBtn extends SAnimComponent {

	SAnimSprite item_icon = null;
	private GameStateView parent = null;
	BlitData[] item_texs = null;
	int time = 0;
	int num = 0;
	int itemid = -1;
	boolean end = false;

	GameViewUI ui = null;

	protected ShowRightBtn() {
		super(0, 0);

		item_texs = new BlitData[] { BlitDataCache.get("comm_daoju0.png"),
				BlitDataCache.get("comm_daoju1.png"), BlitDataCache.get("comm_daoju2.png"),
				BlitDataCache.get("comm_daoju3.png"), BlitDataCache.get("comm_daoju4.png"),
				BlitDataCache.get("comm_daoju5.png"), BlitDataCache.get("comm_daoju6.png"),
				BlitDataCache.get("comm_daoju0.png"), BlitDataCache.get("comm_daoju8.png"),
				BlitDataCache.get("comm_daoju9.png"), BlitDataCache.get("comm_daoju10.png"),
				BlitDataCache.get("comm_daoju11.png"), BlitDataCache.get("comm_daoju12.png"),
				BlitDataCache.get("comm_daoju1.png"), BlitDataCache.get("comm_daoju14.png"),
				BlitDataCache.get("comm_daoju2.png"), BlitDataCache.get("comm_daoju16.png"),
				BlitDataCache.get("comm_daoju17.png"), BlitDataCache.get("comm_daoju18.png") };
		this.item_icon = new SAnimSprite(item_texs[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG));
		// A negative X scale mirrors the icon horizontally.
		item_icon.setScaleX(-1);
		item_icon.setPos(711 - item_icon.getSrcWidth() / 2,
				310 - item_icon.getSrcHeight() / 2);
		item_icon.setVisible(false);
	}

	@Override
	public void draw(FrameBuffer buffer) {
		if (this.item_icon != null)
			this.item_icon.draw(buffer);
	}

	/**
	 * time restarts at 0, so a new non-negative itemid replays the cycle. A negative one just
	 * hides the icon.
	 */
	public void play(int itemid, GameViewUI ui, GameStateView parent) {
		this.time = 0;
		this.num = 0;
		this.itemid = itemid;
		this.parent = parent;
		this.ui = ui;
		if (itemid < 0) {
			this.item_icon.setVisible(false);
		}

	}

	@Override
	public boolean update(float delta) {
		// cycle through icons for 20 frames, then show the picked item
		if (time < 20 && itemid >= 0) {
			item_icon.setVisible(true);
			// time runs 0 to 19 here, so %32 never wraps; num/2 shows entries 0 to 9, each for two
			// frames.
			num = time++ % 32;

			this.item_icon.setBlitData((item_texs[num / 2]));
			this.item_icon.setPos(711 - item_icon.getSrcWidth() / 2,
					310 - item_icon.getSrcHeight() / 2);
		} else if (itemid >= 0 && time == 20) {
			time++;
			// itemid indexes item_texs directly, so it must be below 19.
			this.item_icon.setBlitData(item_texs[itemid]);
			this.item_icon.setPos(711 - item_icon.getSrcWidth() / 2,
					310 - item_icon.getSrcHeight() / 2);
			ui.spBtn01.setTouchEnable(true);
			// Tutorial 22 is sent first; tutorial 36 is only sent once 22 is done.
			if (!UserData.instance().isGameTeach(22)) {
				parent.sendMessage(10, 22, itemid, 1);
			} else if (UserData.instance().isGameTeach(22) && !UserData.instance().isGameTeach(36)) {
				parent.sendMessage(10, 36, itemid, 2);
			}

		}

		return super.update(delta);
	}

}
