package com.raldador.race.componements;

import a5game.common.XMotionEvent;

import android.view.MotionEvent;

import com.raldador.race.data.BlitDataCache;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

/**
 * The race HUD: the pause button, the left button with the carried item, the item button spBtn01
 * and the item roulette. Taps on its buttons go to the GameView.
 */
public class GameViewUI {
	private static GameViewUI current = null;

	private GameView view;
	private Texture texture;
	private SAnimSprite pauseBtn, leftBtn, leftIcon;
	public SAnimSprite spBtn01;
	public ShowRightBtn showRightBtn;

	public GameViewUI(GameView view) {
		current = this;
		this.view = view;
		TextureCache3D.addTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		texture = TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		pauseBtn = sprite("game_btn_pause.png", 790, 30);
		leftBtn = sprite("game_btn_left.png", 143, 310);
		leftIcon = sprite("comm_daoju0.png", 143, 310);
		spBtn01 = sprite("game_btn_item.png", 711, 310);
		spBtn01.setTouchEnable(false);
		showRightBtn = new ShowRightBtn();
		showLeftBtn(UserData.instance().getTakeItemID());
	}

	/** A sprite of the HUD image centred on (x, y). */
	private SAnimSprite sprite(String name, int x, int y) {
		SAnimSprite s = new SAnimSprite(BlitDataCache.get(name), texture);
		s.setPos(x - s.getSrcWidth() / 2, y - s.getSrcHeight() / 2);
		return s;
	}

	/** Shows the item on the left button. */
	public static void showLeftBtn(int itemId) {
		if (current != null)
			current.leftIcon.setBlitData(BlitDataCache.get("comm_daoju" + itemId + ".png"));
	}

	public void update(float dt) {
		showRightBtn.update(dt);
	}

	public void draw(FrameBuffer fb) {
		pauseBtn.draw(fb);
		leftBtn.draw(fb);
		leftIcon.draw(fb);
		spBtn01.draw(fb);
		showRightBtn.draw(fb);
	}

	/** A tap (the release) on a button. */
	public boolean handleEvent(XMotionEvent e) {
		if (e.getAction() != MotionEvent.ACTION_UP)
			return false;
		if (pauseBtn.contains(e.getX(), e.getY())) {
			view.pauseGame();
		} else if (leftBtn.contains(e.getX(), e.getY())) {
			view.openShop();
		} else if (spBtn01.contains(e.getX(), e.getY()) && spBtn01.isTouchEnable()) {
			view.useItem();
		} else {
			return false;
		}
		return true;
	}
}
