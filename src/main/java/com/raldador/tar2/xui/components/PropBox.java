/*
 * Scrollable grid of PropCell items, four per row, inside a clipped area. A drag with pointer 0
 * moves every cell by the finger's y change. On release, checkLine works out how far the grid is
 * past its top or bottom limit, and cycle eases it back over 0.8 s. Cells report selections to
 * actionPerformed, which marks the chosen id on every cell and keeps it in i_current for
 * isCurrent. init builds the grid and ends with firstShow, which starts a 0.3 s slide and selects
 * the player's current take item.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;

public class PropBox extends XNode implements XActionListener
{
    /**
     * Read only in init; its last entry's itemid decides how many cells are built.
     */
    ArrayList<ItemInformation>  item_lists = UserData.instance().item_lists;
    ArrayList<PropCell>         prop_list  = new ArrayList<PropCell>();

    private XActionListener     listener   = null;
    private GameStateView       gsv        = null;
    /**
     * Selected cell id, seeded from UserData at construction and updated by actionPerformed and
     * firstShow.
     */
    private int                 i_current  = UserData.instance().getTakeItemID();

    private boolean             b_move     = false;
    private float               start_y    = 0.0f;
    private float               now_y      = 0.0f;

    /**
     * Remaining time, speed and remaining distance of the automatic scroll run by cycle; f_time
     * above 0 means a scroll is in progress.
     */
    private float               f_time     = 0.0f;
    private float               f_v        = 0.0f;
    private float               f_s        = 0.0f;

    /**
     * The lowest y the last cell may reach before checkLine pulls it back; set to 230 at the end
     * of init.
     */
    private float               bottom_line = 0.0f;

    public PropBox(GameStateView gsv_, XActionListener listener_)
    {
        gsv = gsv_;
        listener = listener_;

        init();
    }

    @Override
    public void actionPerformed(XActionEvent event)
    {
        // Negative ids are ignored; i_current is reassigned on each pass but always ends as the
        // event's id.
        if (event.getId() >= 0)
            for (PropCell i : prop_list)
            {
                i.setState(event.getId());
                i_current = event.getId();
            }
    }

    public void checkLine()
    {
        f_time = 0.8f;
        f_s = 0.0f;

        // A first cell with y above 0 was dragged past the top, so f_s brings it back to 0; for
        // example, y 40 gives f_s -40 and speed -50 per second.
        if (prop_list.get(0).getPosY() > 0.0f)
        {
            f_s = -prop_list.get(0).getPosY();
        }

        // This test runs second and overrides the first when both hold; for example, a last cell
        // at 180 gives f_s 50 to reach 230.
        if (prop_list.get(prop_list.size() - 1).getPosY() < bottom_line)
        {
            f_s = -(prop_list.get(prop_list.size() - 1).getPosY() - bottom_line);
        }

        f_v = f_s / f_time;
    }

    /**
     * Each frame moves every cell by speed times dt and resets its touch range. When the remaining
     * distance is no larger than the step, the step is clamped to it and the run ends. For
     * example, f_s -40 at speed -50 with dt 0.1 moves -5 per frame.
     */
    public void cycle(float dt)
    {
        if (f_time > 0.0f)
        {
            f_time -= dt;

            float change = f_v * dt;

            if (Math.abs(f_s) <= Math.abs(change))
            {
                change = f_s;
                f_time = 0.0f;
            }

            for (PropCell i : prop_list)
            {
                i.setPos(i.getPosX(), i.getPosY() + change);

                i.setuptouchRage();
            }

            f_s -= change;
        }
    }

    public void firstShow()
    {
        f_time = 0.3f;

        // first is 0 right after init, so f_s becomes two cell heights; for example, height 100
        // gives 200 over 0.3 s, about 667 per second.
        float first = -prop_list.get(0).getPosY();
        f_s = first + prop_list.get(0).getHeight() * 0.5f * 4;
        f_v = f_s / f_time;

        for (PropCell i : prop_list)
        {
            i.setState(UserData.instance().getTakeItemID());
        }
        i_current = UserData.instance().getTakeItemID();
    }

    public void fresh()
    {
        for (PropCell i : prop_list)
        {
            i.fresh();
        }
    }

    public ArrayList<PropCell> getArry()
    {
        return prop_list;
    }

    public boolean handleEvent(XMotionEvent event)
    {
        // Only pointer id 0 drives the cells and scrolling; other pointers are reported as handled
        // and ignored.
        if (event.getID() == 0)// 比赛获取控制指
        {
            for (PropCell i : prop_list)
            {
                // Cells see every event before the drag logic, so one press can both select a cell
                // and start a drag.
                i.handleEvent(event);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // A drag starts only inside the rectangle at 80,100 of size 425×314, and zeroing
                // f_time stops any running ease.
                if (XTool.isPointInRect(event.getX(), event.getY(), 80, 100,
                        425, 314))
                {
                    b_move = true;
                    start_y = event.getY();
                    f_time = 0.0f;

                    return true;
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE && b_move)
            {
                now_y = event.getY();

                float change = now_y - start_y;

                for (PropCell i : prop_list)
                {
                    i.setPos(i.getPosX(), i.getPosY() + change);
                }

                // Resetting start_y makes each move add only its own step instead of the total
                // since the press.
                start_y = now_y;

                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP && b_move)
            {
                b_move = false;

                checkLine();

                return true;
            }

            // Other actions, or a move or release without a started drag, return false.
            return false;
        }

        return true;
    }

    @Override
    public void init()
    {
        super.init();

        setClipRect(new Rect(-10, -10, 425, 325));

        // The cell count is the last entry's itemid plus one, so item_lists must not be empty and
        // must end with the highest itemid. The row count rounds up; for example, 10 items give 2
        // full rows plus 1, so 3 rows.
        int size = item_lists.get(item_lists.size() - 1).itemid + 1;// 显示数目

        int i_tmp = size % 4;

        int countside = size / 4;

        if (i_tmp > 0)
        {
            countside++;
        }

        for (int i = 0; i < countside; i++)
        {
            // 水平线
            XSprite i1_line = new XSprite(ResDefine.FastmallView.LINE);

            for (int j = 0; j < 4; j++)
            {
                int k = i * 4 + j;

                if (k < size)// 添加物品框
                {
                    // The first two cells swap ids: grid slot 0 holds item 1 and slot 1 holds item
                    // 0, while later slots use their own index.
                    if (k == 0)
                    {
                        PropCell i1_cell = new PropCell(
                                gsv, 1, this);
                        // Columns are 102 apart starting at x 10; rows are 110 apart.
                        i1_cell.setPos(10 + j * 102, i * (100 + 10));
                        prop_list.add(i1_cell);
                        addChild(i1_cell);

                        continue;
                    }

                    if (k == 1)
                    {
                        PropCell i1_cell = new PropCell(
                                gsv, 0, this);
                        i1_cell.setPos(10 + j * 102, i * (100 + 10));
                        prop_list.add(i1_cell);
                        addChild(i1_cell);

                        continue;
                    }

                    PropCell
                            i1_cell = new PropCell(
                                    gsv, k, this);
                    i1_cell.setPos(10 + j * 102, i * (100 + 10));
                    prop_list.add(i1_cell);
                    addChild(i1_cell);

                    // Each row's divider is attached under its third cell at y 100 and stretched
                    // 1.1 wide; a row without a third cell gets none.
                    if (j == 2)
                    {
                        i1_line.setPos(0, 100);
                        i1_line.setScaleX(1.1f);
                        i1_cell.addChild(i1_line);
                    }
                }
            }
        }

        bottom_line = 230;

        // Runs once every cell exists, so the slide and the selection cover the whole grid.
        firstShow();
    }
    
    public int isCurrent()
    {
        return i_current;
    }
}
