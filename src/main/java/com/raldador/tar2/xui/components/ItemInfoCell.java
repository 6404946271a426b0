/*
 * Builds one selectable item tile: a scaled button carrying the item's icon and name, a "new"
 * badge, a pulsing highlight and a hidden description panel. A click on the button records the
 * item as seen in UserData, updates the badge and passes the cell's id to the owner's listener in
 * a new XActionEvent. The owner then calls setState and setInfoState with the chosen id, so only
 * the matching cell shows its highlight and panel, and only when tutorial checks 16 and 30 both
 * pass.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.view.MotionEvent;

import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;

public class ItemInfoCell extends XNode implements XActionListener
{
    

    /**
     * Shared list from UserData, read in init to find this item's description text.
     */
    ArrayList<ItemInformation>  item_lists = UserData.instance().item_lists;

    private boolean             isclock    = false;
    private XButtonGroup        buttonGroup = null;

    private XButton             bg         = null;
    private XSprite             bg_guang   = null;

    private XSprite             tip_new    = null;

    private XLabelAtlas         label      = null;

    private int                 id         = 0;

    private int                 itemid     = 0;
    
    /**
     * Replaced by the constructor argument; holds the item ids that may carry the "new" badge.
     */
    private int[]newitemid = new int[5];
    
    public  XSprite itemInfoBg = null;
    
    private XLabel shuoming = null;

    private XActionListener     listener   = null;

    public ItemInfoCell(int itemid_, XActionListener listener_, int id_,int newitem[])
    {
        itemid = itemid_;
        listener = listener_;
        id = id_;
        

        newitemid = newitem;

        init();
    }

    @Override
    public void actionPerformed(XActionEvent event)
    {
        if (event.getSource() == bg)
        {
            // Records the click first, so setNewVisible reads the stored value back and can hide
            // the badge.
            UserData.instance().setNewbeClick(itemid);//点击屏蔽new
            setNewVisible();
            if (listener != null)
            {
                listener.actionPerformed(new XActionEvent(id));
            }
        }
    }
    /**
     * A press inside the cell's bounds lights the highlight. Every event still goes to
     * the button group, which init must have created first.
     */
    public boolean handleEvent(XMotionEvent event)
	{
            switch (event.getAction())
    		{

    			case MotionEvent.ACTION_DOWN:
    				if (inRange(event.getX(), event.getY()))
    				{
    				    if(bg_guang != null){
    					bg_guang.setVisible(true);
    				    }
    				}
    				break;

    		}
     	return buttonGroup.handleEvent(event);
	}
  //判断点是否在范围内
  	public boolean inRange(float touchedX, float touchedY) 
  	{
  	    	
  	    	// Tests against the cell's own position and content size, not the button's reduced
  	    	// touch size.
  	    	return XTool.isPointInRect(touchedX, touchedY, 
  	    			this.getPosX(), this.getPosY(), 
  	    			this.getWidth(), this.getHeight());
  	}
    @Override
    public void init()
    {
        super.init();

        buttonGroup = new XButtonGroup();

        // 背景

        bg = XButton.createImgsButton("img/shop/daoju_bg.png");
        bg.setScale(0.65f);
        bg.setActionListener(this);
        // The touch area is the button's width and height times the same 0.65 used for its scale;
        // for example, 200×120 gives 130×78.
        bg.setCustomTouchSize((int) (bg.getWidth() * 0.65f), (int) (bg.getHeight()*0.65f));
  
        buttonGroup.addButton(bg);

        addChild(bg);

        // itemid indexes the ResDefine.SelectView arrays directly, so it must be a valid index in
        // both SELECT_AWARD and SELECT_AWARD_NAME.
        XSprite SELECT_AWARD_BG = new XSprite(
                ResDefine.SelectView.SELECT_AWARD[itemid]);
        SELECT_AWARD_BG.setScale(0.55f);
        // 0.325 is half of 0.65, so the icon sits at the middle of the scaled button footprint;
        // the name goes at 0.65 of the height less 15.
        SELECT_AWARD_BG.setPos(bg.getWidth() * 0.325f, bg.getHeight() * 0.325f);
        bg.addChild(SELECT_AWARD_BG);

       
        XSprite SELECT_AWARD_BG_txt = new XSprite(
                ResDefine.SelectView.SELECT_AWARD_NAME[itemid]);
        SELECT_AWARD_BG_txt.setScale( 0.7f);
        SELECT_AWARD_BG_txt.setPos(bg.getWidth() * 0.325f,
        		bg.getHeight() * 0.65f - 15.0f);
        bg.addChild(SELECT_AWARD_BG_txt);

    
        tip_new = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
        tip_new.setPos(10.0f, 8);
        tip_new.setScale(0.7f);
        tip_new.setVisible(false);
        

               
    
        // The badge shows when itemid is in newitemid and the stored click value for itemid
        // differs from that entry; if itemid is absent, it stays hidden. For example, itemid 3
        // with stored value 0 shows it, and stored value 3 hides it.
        for (int i = 0; i < newitemid.length; i++)
        {
         	if (itemid == newitemid[i]) {
           
        			if(UserData.instance().getNewbeClick(itemid) == newitemid[i]){
        				tip_new.setVisible(false);
        			} else {
        				tip_new.setVisible(true);
        			}
            }
        } 
        
        bg.addChild(tip_new,1);
        
        //点击背景
        bg_guang = new XSprite("img/shop/daoju_xuanzhong.png");
        bg_guang.setAnchorPoint(0,0);
        bg_guang.setScale( 0.65f);
        bg_guang.setPos(-4, -5);
        bg_guang.setVisible(false);
        bg.addChild(bg_guang);
        // Fades to alpha 0 and back to 1 over 0.4 s each, forever; setVisible only decides whether
        // the pulse is seen.
        XSequence xseq = new XSequence(new XFadeTo(0.4f,0),new XFadeTo(0.4f,1));
        XRepeatForever xrf = new XRepeatForever(xseq);
        bg_guang.runMotion(xrf);
        
        
        itemInfoBg = new XSprite(ResDefine.SelectView.SELECT_DAOJU_INFO_BG);
        // The panel sits to one side of the icon by half its own width plus 34, with a y offset of
        // 7.
        itemInfoBg.setPos(SELECT_AWARD_BG.getPosX() + itemInfoBg.getWidth() / 2 + 34, SELECT_AWARD_BG.getPosY() + 7);
        bg.addChild(itemInfoBg);
        
         // Starts with the first list entry's text as a fallback, then the loop replaces it with
         // the first entry whose id equals itemid; an empty item_lists throws at get(0).
         shuoming = new XLabel(""+ item_lists.get(0).introduce,16,16);
        for(int i = 0;i < item_lists.size();i++)
        {
            if(item_lists.get(i).id == itemid)
            {
                shuoming.setString(""+ item_lists.get(i).introduce );
                break;
            }
        }
        
        shuoming.setAnchorPoint(0, 0.5f);
        // The 400 test reads the width before setMaxWidth(202) caps it; both branches cap at 202
        // and place x the same way, differing only by a +5 versus -4 vertical nudge.
        if(shuoming.getWidth() > 400)
        {
        	shuoming.setMaxWidth(202);
        	shuoming.setPos(-shuoming.getWidth() / 2 + 18, -shuoming.getHeight() / 2 +5);
        }
        else
        {
        	shuoming.setMaxWidth(202);
        	shuoming.setPos(-shuoming.getWidth() / 2 + 18, -shuoming.getHeight() / 2 -4);
        }
        
        itemInfoBg.addChild(shuoming);
        
        // Hidden until setInfoState selects this cell.
        itemInfoBg.setVisible(false);
    }

    public void setInfoState(int current)
    {
        if (current == id){
            // Visibility depends only on the two tutorial checks for steps 16 and 30; the leading
            // true changes nothing.
            itemInfoBg.setVisible(true && UserData.instance().isGameTeach(16) && UserData.instance().isGameTeach(30));
        }else{
            itemInfoBg.setVisible(false);
        }
    }
    public void setNewVisible()
    {
        // Hides the badge if the stored click value for itemid equals any entry of newitemid; this
        // method never shows the badge again.
        for (int i = 0; i < newitemid.length; i++)
        {
         	if (UserData.instance().getNewbeClick(itemid) == newitemid[i]) {
           
        				tip_new.setVisible(false);
            }
        } 
    }
    
    public void setState(int current) {

        if (current == id) {
            // Same rule as setInfoState, applied to the pulsing highlight.
            bg_guang.setVisible(true && UserData.instance().isGameTeach(16) && UserData.instance().isGameTeach(30));
        } else {
            bg_guang.setVisible(false);
        }
    }

	public void setuptouchRage() {
		if(bg != null){
			// Asks the button to reset its touch range; it does nothing before init has created
			// the button.
			bg.setUpTouchRage();
		}
	}
}
