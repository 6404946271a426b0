/*
 * Lists the items configured for a stage as a vertical column of cells that can be dragged and
 * eased back into place. init reads the stage's item ids, places one cell per id and puts each in
 * state 0. Cells report selection back through actionPerformed, which marks the chosen index on
 * every cell and passes the id on. A drag moves all cells; on release, checkLine and then
 * checkSelectLine set up a glide that cycle plays out a frame at a time.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XNode;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;

import java.util.ArrayList;

public class ItemInfoBox extends XNode implements XActionListener
{
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	private ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;
	ArrayList<ItemInfoCell> prop_list = new ArrayList<ItemInfoCell>();

	private XActionListener listener;
	/**
	 * Index of the selected cell, -1 until a cell reports one.
	 */
	private int i_current = -1;
	private GameStateView gsv;
	private int stageNum = -1;
	int[] itemNum1 = new int[18];
	int[] newItemId = new int[5];

	private boolean b_move = false;
	private float start_y = 0;
	private float now_y = 0;
	private float f_time = 0;
	private float f_v = 0;
	private float f_s = 0;
	private float bottom_line = 0;

	public ItemInfoBox(XActionListener lis, int stageNum)
	{
		super();
		listener = lis;
		this.stageNum = stageNum;
		init();
	}

	/**
	 * Negative ids are ignored; any other id is pushed to every cell as both state and info state
	 * and kept as the current index.
	 */
	@Override
	public void actionPerformed(XActionEvent e) {
		if(e.getId() < 0)
			return;
		for(ItemInfoCell c : prop_list)
		{
			c.setState(e.getId());	
			c.setInfoState(e.getId());
			i_current = e.getId();
		}
		if(listener != null)
			listener.actionPerformed(new XActionEvent(e.getId()));
	}

	/**
	 * Sets a 0.8 s glide that returns the first cell to y = 40 or the last to bottom_line; the
	 * second check wins if both apply. Example: the first cell at y = 60 gives f_s = -20 and f_v =
	 * -25.
	 */
	public void checkLine()
	{
		f_time = 0.8f;
		f_s = 0;
		if(prop_list.get(0).getPosY() > 40)
			f_s = -prop_list.get(0).getPosY() + 40;
		if(prop_list.get(prop_list.size()-1).getPosY() < bottom_line)
			f_s = -prop_list.get(prop_list.size()-1).getPosY() + bottom_line;
		f_v = f_s / f_time;
	}

	/**
	 * Runs after checkLine and keeps its f_s unless the selected cell is half hidden. Index 0 or 1
	 * between -30 and 40 is brought to 40; index 3 or more between bottom_line and bottom_line +
	 * 65 is brought to bottom_line; index 2 is never adjusted. Either way the glide becomes 0.5 s
	 * long.
	 */
	public void checkSelectLine()
	{
		f_time = 0.5f;
		if(i_current >= 0 && i_current < 2)
		{
			if(prop_list.get(i_current).getPosY() > -30 && prop_list.get(i_current).getPosY() < 40)
				f_s = -prop_list.get(i_current).getPosY() + 40;
		}
		else if(i_current >= 3)
		{
			if(prop_list.get(i_current).getPosY() > bottom_line && prop_list.get(i_current).getPosY() < bottom_line + 65)
				f_s = -prop_list.get(i_current).getPosY() + bottom_line;
		}
		f_v = f_s / f_time;
	}

	/**
	 * Clamps the last step to the remainder and ends the glide; touch areas follow each move.
	 */
	public void cycle(float dt) {
		if(f_time > 0)
		{
			f_time -= dt;
			float s = f_v * dt;
			if(Math.abs(f_s) <= Math.abs(s))
			{
				s = f_s;
				f_time = 0;
			}
			for(ItemInfoCell c : prop_list)
			{
				c.setPos(c.getPosX(), c.getPosY()+s);
				c.setuptouchRage();
			}
			f_s -= s;
		}
	}

	public void firstShow()
	{
		for(ItemInfoCell cell : prop_list)
		{
			cell.setState(0);
		}
	}

	public void fresh()
	{
		for(ItemInfoCell cell : prop_list)
		{
			cell.setuptouchRage();
		}
	}

	public ArrayList<ItemInfoCell> getArry() {
		return prop_list;
	}

	public boolean getCellInfoVisible()
	{
		if(i_current >= 0)
			return prop_list.get(i_current).itemInfoBg.getVisible();
		else
			return false;
	}

	/**
	 * Every cell sees each event; dragging is offered only when the stage has more than three
	 * items. Events with other ids are reported as handled, while unhandled ones with id 0 are
	 * not.
	 */
	public boolean handleEvent(XMotionEvent e) 
	{
		if(e.getID() == 0)
		{

			for(ItemInfoCell c : prop_list)
			{
				c.handleEvent(e);
			}

			if(e.getAction() == MotionEvent.ACTION_DOWN && iteminfo.get(stageNum).item_id.length > 3)
			{
				if(XTool.isPointInRect(e.getX(), e.getY(), 0, 118, 85, 369))
				{
					b_move = true;
					start_y = e.getY();
					f_time = 0;
					return true;
				}
			}
			else if(e.getAction() == MotionEvent.ACTION_MOVE && b_move)
			{
				now_y = e.getY();
				float off_y = now_y - start_y;
				for(ItemInfoCell c : prop_list)
				{
					c.setPos(c.getPosX(), c.getPosY()+off_y);
				}
				// The open info panel of the selected cell is hidden while dragging.
				if(i_current >= 0)
					prop_list.get(i_current).itemInfoBg.setVisible(false);
				start_y = now_y;
				return true;
			}
			else if(e.getAction() == MotionEvent.ACTION_UP && b_move)
			{
				b_move = false;
				checkLine();
				checkSelectLine();
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void init() {
		super.init();

		setClipRect(new Rect(-10, 27, 350, 288));
		itemNum1 = iteminfo.get(stageNum).item_id;
		newItemId = iteminfo.get(stageNum).newitem_id;
		int count = iteminfo.get(stageNum).item_id.length;

		for(int i = 0; i < count; i++)
		{
			ItemInfoCell cell = new ItemInfoCell(itemNum1[i], this,i,newItemId);
			// Cells are 68.6 px apart (98 * 0.7), starting at y = 40; the fourth sits at 245.8.
			cell.setPos(19,0+i*98*0.7f+40);
			prop_list.add(cell);
			addChild(cell);
		}
		bottom_line = 220;
		firstShow();
	}

	public int isCurrent()
	{	
		return i_current;
	}

	/**
	 * Only call after a cell has been selected, since the index is used directly.
	 */
	public void setCellInfofalse()
	{
		prop_list.get(i_current).itemInfoBg.setVisible(false);
	}
}
