/*
 * Shows the items for a stage, or for a VS level, as a horizontal row of cells that can be dragged
 * sideways and eased back into bounds. init picks the config table and item list, may swap in the
 * carried item, then lays out and resets the cells. Selection comes back through actionPerformed
 * and is passed on. handleEvent drags the row, and on release checkLine sets a glide that cycle
 * plays out.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XNode;

import android.view.MotionEvent;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tools.Debug;

import java.util.ArrayList;

public class ItemInfoBox2 extends XNode implements XActionListener
{
	
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	private ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;
	private ArrayList<GameConfig.ItemBoxInfo2> iteminfo2 = GameConfig.instance().itemBox_info2;
	ArrayList<ItemInfoCell> prop_list = new ArrayList<ItemInfoCell>();

	private XActionListener listener;
	private int i_current = -1;
	private GameStateView gsv;
	private int stageNum = -1;
	private int[] itemNum2 = new int[18];
	int[] newItemId = new int[5];
	int count=0;
	/**
	 * Item id list for the single cell shown when getComeFromFlag() returns 1.
	 */
	int magent[]={3};

	private boolean b_move = false;
	private float start_x = 0;
	private float now_x = 0;
	private float f_time = 0;
	private float f_v = 0;
	private float f_s = 0;
	private float bottom_line = 0;

	public ItemInfoBox2(XActionListener lis, int stageNum)
	{
		super();
		listener = lis;
		this.stageNum = stageNum;
		init();
	}
	/**
	 * Unlike ItemInfoBox, only the cell state is set here, and the id is logged before it is
	 * forwarded.
	 */
	@Override
	public void actionPerformed(XActionEvent e) {
		if(e.getId() < 0)
			return;
		for(ItemInfoCell c : prop_list)
		{
			c.setState(e.getId());	
			i_current = e.getId();
		}
		if(listener != null){
			Debug.loge("item_box.isCurrent()22",e.getId()+"");
			listener.actionPerformed(new XActionEvent(e.getId()));
		}
	}

	/**
	 * Sets a 0.8 s glide that returns the first cell to x = 5 or the last to x = 252; the last
	 * check wins. Example: the first cell at 45 gives f_s = -40 and f_v = -50.
	 */
	public void checkLine()
	{
		f_time = 0.8f;
		f_s = 0;
		if(prop_list.get(0).getPosX() > 5)
			f_s = -prop_list.get(0).getPosX() + 5;
		if(prop_list.get(prop_list.size()-1).getPosX() < bottom_line)
			f_s = -prop_list.get(prop_list.size()-1).getPosX() + bottom_line;
		f_v = f_s / f_time;
	}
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
				c.setPos(c.getPosX()+s, c.getPosY());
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

	}
	public ArrayList<ItemInfoCell> getArry() {
		return prop_list;
	}

	public boolean handleEvent(XMotionEvent e) 
	{
		if(e.getID() == 0)
		{

			for(ItemInfoCell c : prop_list)
			{
				c.handleEvent(e);
			}
			// Dragging needs more than four items in the stage's config, counted there even when
			// the magent list is shown.
			if(e.getAction() == MotionEvent.ACTION_DOWN && iteminfo.get(stageNum).item_id.length > 4)
			{
				if(XTool.isPointInRect(e.getX(), e.getY(), 355, 160, 310, 90))
				{		
					b_move = true;
					start_x = e.getX();
					f_time = 0;
					return true;
				}
			}
			else if(e.getAction() == MotionEvent.ACTION_MOVE && b_move)
			{
				now_x = e.getX();
				float off_x = now_x - start_x;
				for(ItemInfoCell c : prop_list)
				{
					c.setPos(c.getPosX()+off_x, c.getPosY());
				}
				start_x = now_x;
				return true;
			}
			else if(e.getAction() == MotionEvent.ACTION_UP && b_move)
			{
				b_move = false;
				checkLine();
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void init() {
		super.init();
		// Stage numbers of 1000 and up select the VS table, indexed by the user's VS level
		// instead.
		if(stageNum>=1000){
			iteminfo = GameConfig.instance().itemBox_vs_info;
			stageNum = UserData.instance().vslevel;
		}else
			iteminfo = GameConfig.instance().itemBox_info;
		
		if(UserData.instance().getComeFromFlag() == 1)
		{
			count = 1;
			itemNum2 = magent;
			newItemId = magent;
		}
		else
		{
			count = iteminfo.get(stageNum).item_id.length;
			itemNum2 = iteminfo.get(stageNum).item_id;	
			newItemId = iteminfo.get(stageNum).newitem_id;
		}
		// If the second table's first id is -1, slot 0 shows the item the user carries. itemNum2
		// is the same array as the config entry or magent, not a copy, so this write changes that
		// array too.
		if(iteminfo2.get(stageNum).item_id[0] == -1){
			itemNum2[0] = UserData.instance().getTakeItemID();
		}
		// Cells are centred around x = 161 when there are up to four of them
		for(int i = 0; i < count; i++)
		{		
			ItemInfoCell cell = new ItemInfoCell(itemNum2[i], this,i,newItemId);
			// Example: three cells start at 161 - 102.9 = 58.1 and step 68.6, giving 58.1, 126.7
			// and 195.3; five or more start at x = 5.
			cell.setPos((count == 1 ? 161-98*0.7f/2: count == 2 ? 161-98*0.7f:
				         count == 3 ? 161-147*0.7f : count == 4 ? 161-196*0.7f :5)+i*98*0.7f, 10);
			prop_list.add(cell);
			addChild(cell);
		}

		// Rightmost limit for the last cell, used by checkLine.
		bottom_line = 252;
		firstShow();
	}

	public int isCurrent()
	{	
		return i_current;
	}

}
