/*
 * A one-tab form of the activity panel: dimmed backdrop, close button, picture area and a single
 * tab for the page already shown. init always plays the 0.2 s pop-in from scale 0 and alpha 0 and
 * does not read move_state. Closing notifies the listener with a null event, clears the
 * tournament's activity_layer reference and detaches the panel, and every touch is reported as
 * handled.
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
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class OlympicActivityShow extends ComponentBase implements XActionListener
{
    private XActionListener listener       = null;
    /**
     * A one-element array, so the layout loop has the same shape as in the four-tab panel; index 0
     * is the tab.
     */
    private XButton[]       activity_btn = new XButton[1];

    private XButtonGroup    buttonGroup = new XButtonGroup();

    private XSprite         activityBg  = null;

    private XButton btn_close = null;

    XNode container = null;
    
    public static int move_state = 0;



    public OlympicActivityShow(XActionListener listener_)
    {
        listener = listener_;
                
        init();
    }

    @Override
    public void actionPerformed(XActionEvent event)
    {
        // Removes the panel without calling cleanup; the listener receives null.
        if (event.getSource() == btn_close) {
            if (listener != null) {
                listener.actionPerformed(null);
            }
            LibTournament.getInstance().activity_layer = null;
            this.removeFromParent();
        } else if (event.getSource() == activity_btn[0]) { //奥运会 
				
		}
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

        // Returns true even when no button took the touch.
        return true;
    }

    @Override
    public void init()
    {
        super.init();
        
        // Records the same COMEIN_ACTIVITYLAYER flag as the four-tab panel on every build.
        UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_ACTIVITYLAYER);

        float centerX = ScreenManager.sharedScreenManager().getCenterX();
        float centerY = ScreenManager.sharedScreenManager().getCenterY();
        
        	// Black backdrop at 0.6 alpha; on LOW_DEVICES it is still added but hidden.
        	XColorRect xcr = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), 0xff000000); 
        	addChild(xcr); 
        	xcr.setAlpha(0.6f);
    	  if (Debug.LOW_DEVICES)
    	  {
    		  xcr.setVisible(false);
    	  }
      

        activityBg = new XSprite(ResDefine.ActivityView.ACTIVITY_BG);

        activityBg.setPos(centerX, centerY + 15);

        	// Always starts invisible; the fade at the end brings alpha to 1.
        	activityBg.setAlpha(0.0f);
       
        addChild(activityBg);

        btn_close = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_X);
        btn_close.setPos(
                activityBg.getWidth() / 2 -btn_close.getWidth() - 17,
                -activityBg.getHeight() / 2 +17);
        // The touch range starts 15 before the button's origin on both axes and spans 70×70.
        btn_close.setTouchRange(-15, -15, 70, 70);
        btn_close.setActionListener(this);
        buttonGroup.addButton(btn_close);
        activityBg.addChild(btn_close);

        container = new XNode();
        container.init();
        container.setContentSize(585, 370);
        container.setPos(-activityBg.getWidth() / 2 +162, -activityBg.getHeight() / 2 +56);
        activityBg.addChild(container);
        
        XSprite activity_des = new XSprite(ResDefine.ActivityView.ACTIVITY_OLYM);
        
        activity_des.setScale(0.95f);  
        activity_des.setPos(container.getWidth()/2, container.getHeight()/2);         
        container.addChild(activity_des);
          
    	
        //左侧按钮
        for (int i = 0; i < activity_btn.length; i++)
        {
        	activity_btn[i] = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_3_BTN);

            // With one button, i is 0, so the tab sits 25 and 70 in from the background's negative
            // x and y edges.
            activity_btn[i].setPos(
                    -activityBg.getWidth() / 2 +30-5,
                    -activityBg.getHeight() / 2 +70
                            + activity_btn[i].getHeight() * 1.1f * i);
            activity_btn[i].setActionListener(this);

            buttonGroup.addButton(activity_btn[i]);

            activityBg.addChild(activity_btn[i],2);
        }
               
        XSprite xm = new XSprite(ResDefine.ActivityView.ACTIVITY_OLY_BTN_TXT1);
        xm.setPos(activity_btn[0].getWidth() / 2, activity_btn[0].getHeight() / 2);
        activity_btn[0].addChild(xm);
        
       
        
      XFadeTo fade = new XFadeTo(0.2f, 1.0f);
	  XScaleTo xScaleTo = new XScaleTo(0.2f,1.0f);
       
		  // Scale 0 together with the 0.2 s fade and scale motions, run at the same time on the
		  // same node, gives the pop-in.
		  activityBg.setScale(0.0f);
	
		  activityBg.runMotion(fade);
		  activityBg.runMotion(xScaleTo);
    }
}
