/*
 * Modal activity panel with a dimmed backdrop, a close button, a picture area and four tab buttons
 * down one side. Three tabs replace this panel with another component (welfare, treasure hunt or
 * activity base layer), added through getXGS(), and then close this one; the fourth tab is the
 * page already shown and does nothing. LibTournament and CombatGame singletons hold references to
 * the open layers, so each switch clears or sets those references. The static move_state decides
 * whether init plays the pop-in animation.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class OlympicActivity extends ComponentBase implements XActionListener
{
    /**
     * Notified with a null event when the panel closes, so implementations must accept null.
     */
    private XActionListener listener       = null;
    /**
     * The index order is relied on by both init and actionPerformed: 0 welfare, 1 treasure hunt, 2
     * activity base layer, 3 this page.
     */
    private XButton[]       activity_btn = new XButton[4];

    private XButtonGroup    buttonGroup = new XButtonGroup();

    private XSprite         activityBg  = null;

    private XButton btn_close = null;

    XNode container = null;
    
    /**
     * Set from outside before construction. The value 0 makes init start the panel invisible at
     * scale 0 and animate it in; any other value shows it at once.
     */
    public static int move_state = 0;


    public OlympicActivity(XActionListener listener_)
    {
        listener = listener_;
                
        init();
    }

    @Override
    public void actionPerformed(XActionEvent event)
    {
        // The close button removes the panel directly and clears the shared activity_layer
        // reference, without going through close() or cleanup().
        if (event.getSource() == btn_close) {
            if (listener != null) {
                listener.actionPerformed(null);
            }
            LibTournament.getInstance().activity_layer = null;
            this.removeFromParent();
        } else if (event.getSource() == activity_btn[2]) {
        	// Set before the constructor runs, so anything read during construction sees 1; the
        	// new layer is then registered as the tournament's activity_layer.
        	ActivityBaseLayer.move_state = 1;
			ActivityBaseLayer tl = new ActivityBaseLayer(
					new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
						}
					});
			LibTournament.getInstance().activity_layer = tl;
			// If getXGS() returns null, nothing is added and this panel stays open; the listener
			// given to the new layer ignores its events.
			if (getXGS() != null && tl != null) {	
			    getXGS().addComponent(tl);
	
				close();
			}
        }
        else if (event.getSource() == activity_btn[0]) {
        	// Clears the treasure-hunt reference before opening the welfare layer, while tab 1
        	// clears the welfare references before opening the treasure hunt.
        	LibTournament.getInstance().treasure_hunt = null;
        	WelfareLayer wl = new WelfareLayer(null);
			if (getXGS() != null && wl != null) {
					
				getXGS().addComponent(wl);
	
				close();
			}
		}
        else if (event.getSource() == activity_btn[1]) {
            activity_btn[1].setStatus((byte) 3);//彩票活动
            LibTournament.getInstance().welfare_layer = null;
            CombatGame.getInstance().welfarelayer = null;
			TreasureHunt th = new TreasureHunt(
					new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							// The treasure hunt's events are forwarded to this panel's listener as
							// a null event.
							if (listener != null) {
		                        listener.actionPerformed(null);
		                    }
						}
					});
			if (getXGS() != null && th != null) {
					
				getXGS().addComponent(th);
	
				close();
			}
		}
        else if (event.getSource() == activity_btn[3]) { //奥运会 
				
		}
    }

    /**
     * Notifies the listener, detaches from the parent, then calls cleanup; actionPerformed reaches
     * this only after the next component was added.
     */
    public void close()
    {
        if (listener != null)
        {
            listener.actionPerformed(null);
        }
         this.removeFromParent();
         cleanup();
    }

    @Override
    public void cycle(float deltaTime)
    {
        super.cycle(deltaTime);

        if(buttonGroup != null)
        buttonGroup.cycle();
    }

    public void fresh()
    {
    }

    @Override
    public boolean handleEvent(XMotionEvent event)
    {

        if(buttonGroup != null)
        {
            if (buttonGroup.handleEvent(event))
            {
                return true;
            }
        }

        // Reports every touch as handled, whether or not a button took it.
        return true;
    }

    @Override
    public void init()
    {
        super.init();
        
        // Records the COMEIN_ACTIVITYLAYER flag in UserData each time the panel is built.
        UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_ACTIVITYLAYER);

        float centerX = ScreenManager.sharedScreenManager().getCenterX();
        float centerY = ScreenManager.sharedScreenManager().getCenterY();
        
        	// A full-screen black rectangle at 0.6 alpha dims what is behind; on LOW_DEVICES it is
        	// still added but hidden.
        	XColorRect xcr = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), 0xff000000); 
        	addChild(xcr); 
        	xcr.setAlpha(0.6f);
    	  if (Debug.LOW_DEVICES)
    	  {
    		  xcr.setVisible(false);
    	  }
      

        activityBg = new XSprite(ResDefine.ActivityView.ACTIVITY_BG);

        activityBg.setPos(centerX, centerY + 15);
        if (move_state == 0) {
        	activityBg.setAlpha(0.0f);
        }
       
        addChild(activityBg);

        btn_close = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_X);
        // Placed at half the background width minus the button width minus 17, and at minus half
        // the height plus 17. The touch range starts 15 before the button's origin on both axes
        // and spans 70×70.
        btn_close.setPos(
                activityBg.getWidth() / 2 -btn_close.getWidth() - 17,
                -activityBg.getHeight() / 2 +17);
        btn_close.setTouchRange(-15, -15, 70, 70);
        btn_close.setActionListener(this);
        buttonGroup.addButton(btn_close);
        activityBg.addChild(btn_close);

        container = new XNode();
        container.init();
        container.setContentSize(585, 370);
        // The 585×370 container is placed 162 and 56 in from the background's negative x and y
        // edges; the picture is centred in it.
        container.setPos(-activityBg.getWidth() / 2 +162, -activityBg.getHeight() / 2 +56);
        activityBg.addChild(container);
        
        XSprite activity_des = new XSprite(ResDefine.ActivityView.ACTIVITY_OLYM);
        
        activity_des.setScale(0.95f);  
        activity_des.setPos(container.getWidth()/2, container.getHeight()/2);         
        container.addChild(activity_des);
          
    	
        //左侧4个按钮
        for (int i = 0; i < activity_btn.length; i++)
        {
         	
        	if(i == 3) {
        		activity_btn[i] = XButton
            			.createImgsButton(ResDefine.ActivityView.ACTIVITY_3_BTN);
        	}
        	else {
        		activity_btn[i] = XButton
            			.createImgsButton(ResDefine.ActivityView.ACTIVITY_2_BTN);
        	}
            // Tabs share one x and are spaced by 1.1 times the button height; for example, 80-high
            // buttons sit at offsets 70, 158, 246 and 334 from the background edge.
            activity_btn[i].setPos(
                    -activityBg.getWidth() / 2 +30-5,
                    -activityBg.getHeight() / 2 +70
                            + activity_btn[i].getHeight() * 1.1f * i);
            activity_btn[i].setActionListener(this);

            buttonGroup.addButton(activity_btn[i]);

            activityBg.addChild(activity_btn[i],2);
        }

        
        // Each tab gets a centred caption sprite, and the index pairing must match the actions in
        // actionPerformed.
        XSprite caipiao = new XSprite(ResDefine.MoneyBuyView.CAIPIAO);
        caipiao.setPos(activity_btn[1].getWidth() / 2, activity_btn[1].getHeight() / 2);
        activity_btn[1].addChild(caipiao);

        XSprite fuli = new XSprite(ResDefine.MoneyBuyView.FULI);
        fuli.setPos(activity_btn[0].getWidth() / 2, activity_btn[0].getHeight() / 2);
        activity_btn[0].addChild(fuli);
        
        XSprite zhandou = new XSprite(ResDefine.ActivityView.ACTIVITY_WORD);
        zhandou.setPos(activity_btn[2].getWidth() / 2,activity_btn[2].getHeight() / 2);
        activity_btn[2].addChild(zhandou);
        
       
        
       XSprite xm = new XSprite(ResDefine.ActivityView.ACTIVITY_OLY_BTN_TXT1);
       xm.setPos(activity_btn[3].getWidth() / 2, activity_btn[3].getHeight() / 2);  
       activity_btn[3].addChild(xm);
       
      
        
      XFadeTo fade = new XFadeTo(0.2f, 1.0f);
	  XScaleTo xScaleTo = new XScaleTo(0.2f,1.0f);
       
	  // When move_state is 0, alpha was already zeroed above; the fade and scale then both run
	  // over 0.2 s to 1.
	  if (move_state == 0) {
		  activityBg.setScale(0.0f);
	
		  activityBg.runMotion(fade);
		  activityBg.runMotion(xScaleTo);
      }
    }
}
