/*
 * A confirm dialog over the paused race: a dimmed full-screen rectangle, a panel, a question and
 * yes/no buttons. Yes replaces the whole game state through RaceActivity. No tells the pause layer
 * that its second layer is gone, then removes this dialog. handleEvent always returns true, so
 * nothing beneath reacts while the dialog is shown.
 */
package com.raldador.tar2.componemer;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.GameView;
import com.raldador.race.view.HomeView;
import com.raldador.tools.ScreenManager;

/**
 * Asks the pause menu's second question: type 1 give up, type 2 restart.
 */
public class SecondPauseLayer extends ComponentBase implements XActionListener {
	private int type;
	private GamePauseLayer_new pause;
	private XButtonGroup buttons = new XButtonGroup();
	private XButton yes, no;

	public SecondPauseLayer(GameStateView parent, int type, GamePauseLayer_new pause) {
		this.type = type;
		this.pause = pause;
		// The 0x99 alpha dims what lies beneath; it is added first, so the panel draws above it.
		addChild(new XColorRect(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT, 0x99000000));
		XColorRect panel = new XColorRect(247, 150, 360, 180, 0xFFF0E6C8);
		addChild(panel);
		XLabel text = new XLabel(type == 1 ? "放弃比赛？" : "重新开始？", 26);
		text.setColor(0x402000);
		text.setAnchorPoint(0.5f, 0.5f);
		// The position is relative to the panel, so x 180 centres the label in the panel's 360
		// width.
		text.setPos(180, 60);
		panel.addChild(text);
		yes = addWordButton(panel, "是", 40, 110, 120, 50, 0xFF30A040);
		no = addWordButton(panel, "否", 200, 110, 120, 50, 0xFFB03030);
		yes.setActionListener(this);
		no.setActionListener(this);
		buttons.addButton(yes);
		buttons.addButton(no);
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		if (e.getSource() == yes) {
			// Type 2 builds a new GameView, which reads the current level from UserData and so
			// restarts the same stage; any other type returns to the home screen.
			RaceActivity.getInstance().changeGameState(type == 2 ? new GameView() : new HomeView());
		} else if (e.getSource() == no) {
			pause.setSecondLayerNull(true);
			// setSecondLayerNull is called before the dialog detaches, so the pause layer knows
			// the dialog is closed.
			removeFromParent();
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent e) {
		buttons.handleEvent(e);
		// The dialog consumes every touch, including those outside the panel.
		return true;
	}
}
