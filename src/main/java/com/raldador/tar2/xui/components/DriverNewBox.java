/*
 * Shows every role as a cell in a horizontal strip that slides in, scrolls by drag or by page, and
 * springs back inside its bounds. init orders the roles, builds the cells and starts the slide-in.
 * handleEvent moves all cells together with the finger and, on release, asks checkLine for a
 * correction. changepage runs page-sized moves, and cycle plays back the correction a frame at a
 * time while showing or hiding the arrow buttons. The motion callbacks and cycle share a flag: a
 * finished move sets ischangepagefinishend, and cycle clears it by turning cell touch back on.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;

public class DriverNewBox extends XNode {

	LinkedList<Role> drivers_list = null;
	/**
	 * Roles in display order, filled in init; its size decides whether cycle manages the right
	 * arrow.
	 */
	LinkedList<Role> drivers_index = new LinkedList<Role>();
	public LinkedList<DriverNewCell> drivers = new LinkedList<DriverNewCell>();
	/**
	 * Leftmost and rightmost cells; their x positions are checked against line_top and line_bottom
	 * as the scroll limits.
	 */
	DriverNewCell first_driver = null;
	DriverNewCell last_driver = null;
	XActionListener listener = null;
	public int start_index = 0;
	public int star_count = 0;
	private XButton leftBtn = null;
	private XButton rightBtn = null;

	float tempx = 0;
	float tempy = 0;
	/**
	 * Counts slide-in moves that have finished; dragging stays off until four have, so with fewer
	 * than four roles it never starts.
	 */
	int movein_num=0;
	/**
	 * Set by motion callbacks when a move ends; cycle consumes it to turn cell touch back on.
	 */
	boolean ischangepagefinishend=false;

	private float start_point_y = -1;
	private float end_point_y = -1;
	private float start_point_x = -1;
	private float end_point_x = -1;
	private float now_point_y = -1;
	private float now_point_x = -1;
	private boolean b_move = false;

	/**
	 * State of the correcting glide: seconds left, speed per second and distance still to cover.
	 */
	private float f_time = 0;
	private float f_v = 0;
	private float f_s = 0;
	/**
	 * Scroll limits: the first cell may not sit right of line_top, and the last cell may not sit
	 * left of line_bottom.
	 */
	private float line_top = 0;
	private float line_bottom = 0;

	public DriverNewBox(XActionListener lis, LinkedList<Role> roleList)
	{
		super();
		this.drivers_list = roleList;
		listener = lis;
		init();

	}

	/**
	 * Starts a 0.2 s glide that cycle plays back to pull the strip inside its edges. Example:
	 * first cell at x = 30 gives f_s = -30 and f_v = -150 per second.
	 */
	private void checkLine()
	{
		f_time = 0.2f;
		if(first_driver.getPosX() > line_top)
		{
			f_s = -(first_driver.getPosX() - line_top);
			f_v = f_s / f_time;
		}
		else if(last_driver.getPosX() < line_bottom)
		{
			f_s = line_bottom - last_driver.getPosX();
			f_v = f_s / f_time;
		}
	}
	/**
	 * Shifts every cell one slot (cell width plus the 13 px gap) over 0.3 s, or only by the
	 * distance left to the limit when that is less than one width. Example: with width 150 and the
	 * last cell 100 px past line_bottom, each cell moves left 100 instead of 163. Nothing moves
	 * when the strip is already at that edge.
	 */
	public void changepage(boolean isRight)
	{

		if(isRight)
		{
			if (last_driver.getPosX() > line_bottom)
			{
				for(DriverNewCell c : drivers)
				{
					XMoveBy move = new XMoveBy(0.3f, -c.getWidth()-13, 0);
					if(last_driver.getPosX() - line_bottom < c.getWidth())
						move = new XMoveBy(0.3f, line_bottom - last_driver.getPosX(), 0);
					move.setDelegate(new XMotionDelegate()
					{

						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
							ischangepagefinishend=true;
						}
					});
					c.runMotion(move);
				}
			}
		}
		else
		{
			if (first_driver.getPosX() < line_top)
			{
				for(DriverNewCell c : drivers)
				{
					XMoveBy move = new XMoveBy(0.3f, c.getWidth()+13, 0);
					if(line_top - first_driver.getPosX() < c.getWidth())
						move = new XMoveBy(0.3f, line_top - first_driver.getPosX(), 0);
					move.setDelegate(new XMotionDelegate()
					{

						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
							ischangepagefinishend=true;
						}
					});
					c.runMotion(move);
				}
			}
		}
	}
	public void checkCell() {
		fresh();
	}


	public void cycle(float dt) {
		// The right arrow is only managed when there are more than four roles.
		if(drivers_index.size()>4)
		{
			if(line_bottom >= last_driver.getPosX())
				rightBtn.setVisible(false);
			else
				rightBtn.setVisible(true);
		}
		// The left arrow shows, placed at y = -50, while the first cell is scrolled past line_top.
		if(line_top <= first_driver.getPosX())
		{
			leftBtn.setVisible(false);
		}
		else
		{
			leftBtn.setPosY(-50);
			leftBtn.setVisible(true);
		}
		if(drivers != null && drivers.size() != 0)
		{
			for(int i = 0; i < drivers.size(); ++i)
			{
				if(drivers.get(i) == null)
					continue;
				drivers.get(i).cycle(dt);
			}

		}

		if(ischangepagefinishend)
		{
			ischangepagefinishend=false;
			for(DriverNewCell c : drivers)
			{
				c.setEnableBtnTouch(true);
			}
		}
		// Plays back the glide set by checkLine: each frame moves by f_v * dt, capped to what
		// remains. Example: f_s = -30, f_v = -150 and dt = 0.05 give four steps of -7.5; on the
		// last one the remainder fits in the step, and cell touch is re-enabled.
		if(f_time > 0)
		{
			f_time -= dt;
			float s = f_v * dt;
			if(Math.abs(f_s) <= Math.abs(s))
			{
				s = f_s;
			}

			for(DriverNewCell c : drivers)
			{
				c.setPosX(c.getPosX()+s);
				if(Math.abs(f_s) <= Math.abs(s))
				{
					c.setEnableBtnTouch(true);
				}
			}
			f_s -= s;
		}

	}

	public void fresh() {
		for(DriverNewCell m : drivers)
		{
			m.fresh();
		}

	}

	/**
	 * Cells get each event first and stop it by returning true. Otherwise, once the slide-in is
	 * over, a press in the strip area starts a drag. Moves shift all cells by the finger's change
	 * since the last event. A release with at least 5 px of travel snaps the strip back inside its
	 * limits. Every event is reported as handled.
	 */
	public boolean handleEvent(XMotionEvent e) {
		if(e.getID() == 0)
		{
			if(drivers!=null&&drivers.size()!=0)
			for(DriverNewCell c : drivers)
			{
				if(c!=null&&c.handleEvent(e))
					return true;
			}
			if(e.getAction()==MotionEvent.ACTION_DOWN&&movein_num>=4)
			{
				if(XTool.isPointInRect(e.getX(), e.getY(), 0, 102, ScreenManager.WIDTH, 586))
				{
					start_point_x = e.getX();
					now_point_x = e.getX();
					b_move = true;
				}
			}
			else if(e.getAction()==MotionEvent.ACTION_MOVE&&b_move&&movein_num>=4)
			{
				float off_point_x = e.getX() - now_point_x;
				now_point_x = e.getX();
				for(DriverNewCell c : drivers)
				{
					// Past 10 px of travel the cells stop taking button touches, so a drag is not
					// read as a tap.
					if(Math.abs(now_point_x-start_point_x)>10)
						c.setEnableBtnTouch(false);
					c.setPosX(c.getPosX()+off_point_x);
				}

			}
			else if(e.getAction()==MotionEvent.ACTION_UP&&b_move)
			{
				end_point_x = e.getX();
				float off_point_x = end_point_x - start_point_x;
				b_move = false;
				if(!(Math.abs(off_point_x)<5))
					checkLine();
			}
		}

		return true;
	}

	@Override
	public void init() {
		super.init();

		// Sorts roles into main drivers first, then unlocked, then locked; each main driver is put
		// at the front, so later ones end up ahead. Example: A unlocked, B main, C locked, D
		// unlocked gives B, A, D, C.
		for(int i=0;i<drivers_list.size();i++)
			if(drivers_list.get(i).isMainDriver())
			{
				drivers_index.add(0,drivers_list.get(i));
			}
		for(int i=0;i<drivers_list.size();i++)
		{
			if(!drivers_list.get(i).isMainDriver())
			if(drivers_list.get(i).isUnlocked())
			{
				drivers_index.add(drivers_list.get(i));
			}
		}
		for(int i=0;i<drivers_list.size();i++)
			if(!drivers_list.get(i).isMainDriver())
			if(!drivers_list.get(i).isUnlocked())
			{
				drivers_index.add(drivers_list.get(i));
			}

		// Every role falls into exactly one group, so this equals the number of roles.
		star_count = drivers_index.size();
		DriverNewCell first = null;
		DriverNewCell replace = null;
		//添加主角；
		if(RoleManager.instance().getMainDriver() >= 0)
			first = new DriverNewCell(RoleManager.instance().getRole(RoleManager.instance().getMainDriver()), listener);
		else
			first = new DriverNewCell(0, listener);
		first.setPos(first.getWidth()*0.5f, 10);
		first_driver = first;
		//添加第一个替补；
		if(RoleManager.instance().getSecondDriver() >= 0)
			replace = new DriverNewCell(RoleManager.instance().getRole(RoleManager.instance().getSecondDriver()), listener);
		else
			replace = new DriverNewCell(1, listener);
		replace.setPos(replace.getWidth()*1.5f, 10);

		// At most four cells take part in the slide-in.
		int substitute_count = Math.min((drivers_index.size()), 4);
		// The first cells start off-screen to the right and slide in one after another
		for(int i = 0; i < substitute_count; ++i)
		{
			DriverNewCell cell = new DriverNewCell(drivers_index.get(i), listener);
			// The final slot x is i times (width + 13); for example, width 150 puts cell 2 at 326,
			// placed here at 1126 before the slide.
			cell.setPos(cell.getWidth()*i+i*13+800, cell.getHeight()/2);
			drivers.add(cell);
			if(i == 0)
			{
				first_driver = cell;
			}
			if(i == drivers_index.size()-1)
			{
				last_driver = cell;
			}
			addChild(cell);
		}
		final float m[] = {0.8f, 0.9f, 1.0f, 1.1f, 1.2f};
		for(int i = 0; i < substitute_count; ++i)
		{
			// Cell i waits m[i+1] seconds (0.9 s for the first, 1.2 s for the fourth), then moves
			// 800 px left in 0.1 s; each arrival bumps movein_num and re-enables touch.
			XDelayTime delay = new XDelayTime(m[i+1]);
			delay.setDelegate(new XMotionDelegate() {

				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					XNode n = (XNode) node;
					XMotion move_to = new XMoveBy(0.1f, -800, 0);
					move_to.setDelegate(new XMotionDelegate() {

						@Override
						public void onMotionFinish(XMotion motion,
												   XMotionNode node) {
							movein_num++;
							ischangepagefinishend=true;
						}
					});
					n.runMotion(move_to);
				}
			});
			drivers.get(i).runMotion(delay);

		}

		// Cells beyond the fourth are placed straight at their final slots without a slide-in.
		for(int i = substitute_count; i < drivers_index.size(); ++i)
		{
			DriverNewCell cell = new DriverNewCell(drivers_index.get(i), listener);
			cell.setPos(cell.getWidth()*i+i*13, cell.getHeight()/2);
			drivers.add(cell);
			if(i == drivers_index.size()-1)
			{
				last_driver = cell;
			}
			addChild(cell);
			tempx=cell.getWidth()*i+i*13;tempy=cell.getHeight()/2;
			new XMoveTo(0.5f, tempx,tempy);

		}
		line_top = 0;
		// Cell 3 has not slid in yet, so subtracting 800 gives its final slot; the last cell may
		// scroll no further left than that. With fewer than four roles, line_bottom stays 0.
		if(drivers_index.size() >= 4)
			line_bottom = drivers.get(3).getPosX() - 800;
		int line_count = star_count % 3 == 0 ? star_count/3 : (star_count/3+1);
		line_count += 1;
		// Size and clip come from cell 0, so at least one role is required.
		setContentSize(3*drivers.get(0).getWidth(), 3*drivers.get(0).getHeight());
		setClipRect(new Rect(-87, -drivers.get(0).getHeight()*3/2, drivers.get(0).getWidth()*4-36, drivers.get(0).getHeight()*3/2-24));

	}
	/**
	 * Must be called before cycle, which reads leftBtn on every frame and rightBtn when there are
	 * more than four roles.
	 */
	public void set_leftright_btn(XButton left,XButton right)
	{
		leftBtn = left;
		rightBtn = right;
	}

}
