/*
 * Shows a modal popup for entering one stage, over a half-transparent black mask. A centre panel
 * shows the stars, the stage label, the power cost and the reward, with go and back buttons; a
 * left panel holds the carried-item button and, for stages with items, an item info box. init lays
 * everything out, then a 0.1 s delay scales the centre panel in and slides the left panel onto the
 * screen. Touches go to a guide layer while one exists, otherwise to the button group, then the
 * item box, then an outside-release close. Both closing paths call listener, so setListener must
 * be called before the popup can be closed.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.Color;
import android.view.MotionEvent;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.UserData;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.GameView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

/**
 * Listens to its own buttons; parent is only passed on to the shopping layer.
 */
public class SelectSecondLayer extends ComponentBase implements XActionListener
{
	/**
	 * Screen centre, read in init; normalNode sits here, so its children use offsets from the
	 * centre (btn_back at 9-centerX reaches the left edge).
	 */
	private float centerX;
	private float centerY;
	private GameStateView parent = null;	
	private XNode normalNode = null;
	private XNode leftNode = null;
	private XNode itemNode = null;
	
	private XSprite bg = null;
	private XSprite awardIcon = null;
	private XButton btn_go = null;
	private XButton btn_take = null;//道具信息
	private XSprite takeItem = null;//已选道具
	private XSprite hongdian = null;
	private XLabelAtlas ItemCount = null;//道具数目
	/**
	 * Holds btn_go and btn_back, plus btn_take once guide step 23 is done; both cycle and
	 * handleEvent go through it.
	 */
	private XButtonGroup buttons = new XButtonGroup();
	private XButton		 btn_back = null;
	/**
	 * Called with a null event whenever the popup closes, from the back button or an outside tap.
	 */
	XActionListener listener = null;
	private GameTaskResult result;
	private XButton pro[] = new XButton[15];
	private XSprite bg_guang[] = new XSprite[15];
	
	private ItemInfoBox	item_box = null;
	/**
	 * While non-null, handleEvent passes touches only to this layer, so the buttons behind it get
	 * none.
	 */
	XTeachLayer teachLayer = null;
	private XAnimationSprite am_go = null;
	
	private int stageNum;

	/**
	 * Indexed by stageNum; a first item_id of -1 means the stage gets no item info box.
	 */
	private ArrayList<GameConfig.ItemBoxInfo2> iteminfo = GameConfig.instance().itemBox_info2;
	
	private XButton sweeping_btn = null;
	
	private XAnimationSprite role_am1 = null;
	/**
	 * role_time1 counts down seconds to the guide character's next idle action; it stays 0 unless
	 * showTeach has run.
	 */
	private float role_time1 = 0, f_time = 0;
	
	private boolean b_move = false;
	private float start_x = 0, now_x = 0, f_v = 0, f_s = 0, bottom_line = 0;
	
	/**
	 * Fields are set before init because init reads stageNum and parent.
	 */
	public SelectSecondLayer(GameTaskResult result, GameStateView parent, int stageNum)
	{
		this.result = result;
		this.stageNum = stageNum;
		this.parent = parent;

		init();
	}		
	/**
	 * Reacts to the back, carry-item and go buttons.
	 */
	public void actionPerformed(XActionEvent event)
	{
		if(event.getSource() == btn_back)
		{
			listener.actionPerformed(null);
			removeFromParent();
			
		}else if(event.getSource() == btn_take) 
		{
			
			if(teachLayer != null)
			{
				teachLayer.removeFromParent();
				teachLayer = null;
			}
			// Opens the shop; its callback refreshes the carried item's count, icon and red dot
			// from the take item ID current at close time.
			getXGS().addComponent(new ShoppingLayer(new XActionListener(){

				@Override
				public void actionPerformed(XActionEvent event) {
					ItemCount.setString(""+UserData.instance().getItemCount(UserData.instance().getTakeItemID()));	
					takeItem.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_AWARD[UserData.instance().getTakeItemID()]));
					takeItem.setPos(btn_take.getWidth()/2-2, btn_take.getHeight()/2-2);
					// The red dot flags a carried item with zero stock.
					if(UserData.instance().getItemCount(UserData.instance().getTakeItemID()) == 0)
					{
						hongdian.setVisible(true);
					}
					else
					{
						hongdian.setVisible(false);
					}
					
					// Second stage guide: once step 37 is done and step 30 is not, point at the go
					// button. bg is forced to scale 1 because the showTeach branch in init skips
					// the scale-up and leaves bg at 0.
					if(stageNum == 1 && UserData.instance().isGameTeach(37) && !UserData.instance().isGameTeach(30))
					{
						bg.setScale(1);
						teachLayer = new XTeachLayer(0,btn_go,0);
						addChild(teachLayer);
						
						// Two tracks, 0 and 2, of the same guide animation are stacked in the
						// layer.
						AnimationElement ae = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"});		      
						ae.startAnimation(0);
						ae.setPosX(0);
						ae.setPosY(0);
						teachLayer.addAnim(ae);
						
						ae = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"});		      
						ae.startAnimation(2);
						ae.setPosX(0);
						ae.setPosY(0);
						teachLayer.addAnim(ae);
					}
				}
				
			}, parent,true));
			
		}else  if (event.getSource() == btn_go)
		{
			// Guide flags are set on every go press, even when the power check below fails.
			UserData.instance().setGameTeach(16);
			
			if(stageNum >= 1)
			{
				UserData.instance().setGameTeach(30);
			}
			
			// The stage's power cost is passed negated, e.g. a cost of 5 becomes addPower(-5);
			// only on success is data saved and the race view opened, otherwise a low-power dialog
			// appears.
			if(UserData.instance().addPower(GameConfig.instance().getLevelInfo(stageNum).power*(-1)))
			{	
				UserData.instance().save();
				UserData.instance().setCurrentLevel(stageNum);
				UserData.instance().setComeFromFlag(0);
				RaceActivity.getInstance().changeGameState(new GameView());
			}
			else
			{	
				CommScendLayer TState = new CommScendLayer(CommScendLayer.STATE_POWERLESS, 0, null); 
				getXGS().addComponent(TState);
			}
			
		}else
		{
			event.getId();
		}
		
	}
	
	/**
	 * Advances the buttons, item box and animations each frame, and runs the guide character's
	 * idle timer.
	 */
	public void cycle(float frameTime)
	{	
		if(buttons != null) buttons.cycle();
		if(item_box != null) item_box.cycle(frameTime);
		if(am_go != null)am_go.cycle(frameTime);//play btn am
		if(role_am1 != null)role_am1.cycle(frameTime);
		
		// Example: with 0.5 s left and a 0.6 s frame the timer goes below 0, the idle action plays
		// once and a new wait of 2 to 6 s is drawn.
		if(role_time1 > 0)
		{
			role_time1 -= frameTime;
			if(role_time1 <= 0)
			{
				role_am1.getAnimationElement().startAnimation(0,false);
				
				role_time1 = XTool.getNextFloat(2.0f, 6.0f);//重新计时
			}
		}	
	}
	/**
	 * Handles only events with ID 0, and always returns true, so every touch stops here and never
	 * reaches components underneath.
	 */
	public boolean handleEvent(XMotionEvent event)
	{		
		if(event.getID() == 0)
		{
			if(teachLayer != null)
			{
				teachLayer.handleEvent(event);
			}
			else
			{
				if (buttons != null && buttons.handleEvent(event))
					return true;
		
				if (item_box != null && item_box.handleEvent(event))// 回调item_box
					return true;
				
				if (event.getAction() == MotionEvent.ACTION_UP)
				{		
					// A release outside this rectangle first closes an open cell info,
					// and only a second such tap closes the popup. Nothing happens here when the
					// stage has no item panel.
					if(!XTool.isPointInRect(event.getX(), event.getY(), 0, 95, 110, 300) && item_box != null)
					{
						if(item_box.getCellInfoVisible() )
						{
							item_box.setCellInfofalse();
						}
						else
						{
							listener.actionPerformed(null);
							removeFromParent();
						}
					}
				}	
			}
		}
		return true;
	}
	
	/**
	 * Builds the whole popup; the reveal motion is queued at the end, so the content is created
	 * hidden or offscreen first.
	 */
	public void init()
	{
		super.init();
		UserData.instance().setComeFromFlag(0);
		
		// Resets the carried item to the stored choice before the icon and count are drawn from
		// it.
		UserData.instance().setTakeItemID(UserData.instance().TakeItemID());
		
		centerX = ScreenManager.sharedScreenManager().getCenterX();   
		centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		// Full-screen black rectangle at half alpha dims the view behind the popup.
		XColorRect maskBg = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), Color.BLACK);	
		addChild(maskBg);		
		maskBg.setAlpha(0.5f);	
		
		//<<<<<中间
		normalNode = new XNode();
		normalNode.init();
		normalNode.setContentSize(ScreenManager.WIDTH,ScreenManager.HEIGHT);
		normalNode.setPos(centerX,centerY);
		addChild(normalNode);
		
		bg = new XSprite(ResDefine.SelectView.SELECT_ERJI_BG);
		// Hidden until the delayed reveal, which scales it in from 0.
		bg.setVisible(false); 
		bg.setPos(0,0);
		normalNode.addChild(bg);	
		
		XSprite star = null;
		// Three empty stars at x 0, -68 and 68; depth 3-i puts the centre one on top.
		for(int i=0;i<3;i++)//放置三个大白球
		{
			star = new XSprite(ResDefine.SelectView.SELECT_BIGSTAR2);
			if(i == 0)
			{
				star.setPos(0, -28);
			}
			if(i == 1)
			{
				star.setPos(-68, -28);
			}
			if(i == 2)
			{
				star.setPos(68, -28);
			}
			bg.addChild(star,3-i);
		}
		// Gold stars cover the empty ones: with 1 star the centre, with 2 the left and right, with
		// 3 all three places.
		for(int i=0;i<UserData.instance().getLevelStar(stageNum);i++)//判断是否有大金球
		{
			star = new XSprite(ResDefine.SelectView.SELECT_BIGSTAR);
			if(UserData.instance().getLevelStar(stageNum) == 1)
			{
				if(i == 0)
				{
					star.setPos(0, -28);
				}
			}
			else if(UserData.instance().getLevelStar(stageNum) == 2)
			{
				if(i == 0)
				{
					star.setPos(-68, -28);
				}
				if(i == 1)
				{
					star.setPos(68, -28);
				}
			}
			else if(UserData.instance().getLevelStar(stageNum) == 3)
			{
				if(i == 0)
				{
					star.setPos(0, -28);
				}
				if(i == 1)
				{
					star.setPos(-68, -28);
				}
				if(i == 2)
				{
					star.setPos(68, -28);
				}
			}
			bg.addChild(star,3-i);
			
		}
		
		XSprite minimap_Txt = new XSprite("img/loading/loading_stage.png");
		minimap_Txt.setScale(0.8f);
		// Places the stage caption in bg's top-left corner, 23 px in and 14 px down.
		minimap_Txt.setPos(-bg.getWidth()/2+23+minimap_Txt.getWidth()/2,-bg.getHeight()/2+minimap_Txt.getHeight()/2+14);		
		bg.addChild(minimap_Txt);
		
		// map name
		XLabelAtlas minimap_name = new XLabelAtlas(48,ResDefine.SelectView.SELECT_COMM, 
				(GameConfig.instance().getLevelInfo(stageNum).chapters+1)+":"+(GameConfig.instance().getLevelInfo(stageNum).levelNum+1), 12);
		// The label shows chapters+1 and levelNum+1, so chapter 0 level 4 reads 1:5; it sits 5 px
		// right of the caption.
		minimap_name.setScale(0.8f);
		minimap_name.setPos(minimap_Txt.getPosX()+minimap_Txt.getWidth()/2+minimap_name.getWidth()/2 + 5, minimap_Txt.getPosY() - 1);
		bg.addChild(minimap_name);
		
		XLabelAtlas power = new XLabelAtlas(48,ResDefine.SelectView.SUMMARY_TEXT, ":" + GameConfig.instance().getLevelInfo(stageNum).power, 12);	
		power.setPos(bg.getWidth()/2-power.getWidth()/2-17,-bg.getHeight()/2+25);
		bg.addChild(power);
		
		// A negative award_type or a three-star stage shows a fixed coin reward of award_num;
		// otherwise the reward comes from the level's give code.
		if(GameConfig.instance().getLevelInfo(stageNum).award_type < 0 || UserData.instance().getLevelStar(stageNum)>=3)
		{
			XSprite tongguan_text = new XSprite(ResDefine.SelectView.SELECT_TONGGUANGIVE_TXT);
			tongguan_text.setPos(0,18);
			bg.addChild(tongguan_text);
			
			XSprite kapai = new XSprite(ResDefine.MoneyBuyView.JINBI_4);
			kapai.setScale(0.7f);
			XLabelAtlas number = new XLabelAtlas(48,ResDefine.SelectView.SUMMARY_TEXT, ":"+GameConfig.instance().getLevelInfo(stageNum).award_num, 12);
			kapai.setPos(-(kapai.getWidth()+number.getWidth())/4,bg.getHeight()/2-72);
			bg.addChild(kapai);
			
			
			number.setPos(kapai.getWidth()/2+number.getWidth()/2+22,6);
			number.setScale(1.4f);
			kapai.addChild(number);
			
		}
		else
		{
			XSprite tongguan_text = new XSprite(ResDefine.SelectView.SELECT_AWARD_TXT);
			tongguan_text.setPos(0,18);
			bg.addChild(tongguan_text);
			
			XSprite kapai = null;;
			XLabelAtlas number = null;
			
			String path = "";
			String paths = "";
			float f = 0;
			float f2 = 0;
			
			// give codes: 0–99 item index, 100–199 role index give-100, 300–399 card image
			// give-300, -2 diamonds, -1 coins; f scales the icon and f2 the number.
			int give = GameConfig.instance().getLevelInfo(stageNum).give;
			int giveNum = GameConfig.instance().getLevelInfo(stageNum).give_num;
			
			if(give >= 0 && give <= 99)
			{
				path = ResDefine.SelectView.SELECT_AWARD[give];	
				paths = ResDefine.SelectView.SELECT_AWARD_NAME[give];
				f = 0.8f;
				f2= 1.2f;
			}
			else if(100 <= give && give <= 199)
			{
				// An already unlocked role is shown as currency instead: coins for pay_type 0,
				// diamonds for pay_type 1, worth 70% of its price, e.g. 1000 gives 700.
				if(RoleManager.instance().getRole(give-100).isUnlocked())
				{
					if(RoleManager.instance().getRole(give-100).pay_type == 0)
					{	
						path = ResDefine.MoneyBuyView.JINBI_4;
						f = 0.7f;
						f2 = 1.4f;
					}
					else if(RoleManager.instance().getRole(give-100).pay_type == 1)
					{	
						path = ResDefine.MoneyBuyView.ZUANSHI_4;
						f = 1f;
						f2 = 1f;
					}

					giveNum = (int) (0.7f*RoleManager.instance().getRole(give-100).getRolePrice());
				}
				else
				{
					// A locked role shows its card image.
					path = ResDefine.ChooseView.CARDS[give-100];
					f = 0.65f;
					f2 = 1.4f;
				}
				
			}
			else if(300 <= give && give <= 399)
			{
				path = "img/new_teach/ren_kapai"+(give-300)+".png";
				f = 0.57f;
				f2 = 1.8f;
			}
			else if(give == -2)
			{
				path = ResDefine.MoneyBuyView.ZUANSHI_4; 
				f = 1f;
				f2 = 1f;
			}
			else if(give == -1)
			{
				path = ResDefine.MoneyBuyView.JINBI_4;
				f = 0.7f;
				f2 = 1.4f;
			}
			
			kapai = new XSprite(path);	
			number = new XLabelAtlas(48,ResDefine.SelectView.SUMMARY_TEXT, ":"+giveNum, 12);
			kapai.setScale(f);
			// Shifting the icon left by a quarter of the icon and number widths, scaled by f,
			// roughly centres the pair.
			int totalWidth = (kapai.getWidth()+number.getWidth());
			kapai.setPos(f*-totalWidth/4,bg.getHeight()/2-67);
			number.setScale(f2);
			number.setPos(kapai.getWidth()/2+f2*number.getWidth()/2.0f+9,0);
			bg.addChild(kapai);
			kapai.addChild(number);
			
			// paths is filled only for item rewards (give 0–99).
			XSprite name = new XSprite(paths);
			name.setScale(1.1f);
			name.setPos(0,kapai.getHeight()/2+5);
			kapai.addChild(name);
		}
		
	
		// The go button sits in the bottom-right corner of the centre panel.
		btn_go = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GO);
		btn_go.setPos((int)(normalNode.getWidth()*0.5f)-btn_go.getWidth(), 
				(int)(normalNode.getHeight()*0.5f)-btn_go.getHeight());
		btn_go.setActionListener(this);
		buttons.addButton(btn_go);
		normalNode.addChild(btn_go);
		
		// Looping animation on the go button, advanced in cycle.
		am_go = new XAnimationSprite(ResDefine.HOMEVIEW.AM_CHUFA,ResDefine.HOMEVIEW.PNG_CHUFA);
		am_go.setPos(116, 44);
		btn_go.addChild(am_go);
		am_go.getAnimationElement().startAnimation(0, true);
		
		btn_back = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		// Top-left corner; made visible only when the panel's scale-up finishes.
		btn_back.setPos(9-centerX,6-centerY);
		btn_back.setActionListener(this);
		btn_back.setVisible(false);
		buttons.addButton(btn_back);
		normalNode.addChild(btn_back);
		
		//<<<<<左边道具信息框
		
		leftNode = new XNode();
		leftNode.init();
		leftNode.setContentSize(119,392);
		leftNode.setPos(-119,86);
		addChild(leftNode);
		
		XSprite item_head = new XSprite(ResDefine.SelectView.SELECT_DAOJU_BG);
		item_head.setPos(leftNode.getWidth()/2,leftNode.getHeight()/2);
		// Without configured items, item_box stays null and the outside-release close in
		// handleEvent never fires.
		if(iteminfo.get(stageNum).item_id[0] != -1)
		{
			leftNode.addChild(item_head);
			item_box = new ItemInfoBox(this, stageNum);
			leftNode.addChild(item_box);	
		}
		
		
		
		// Added to the button group only below, once guide step 23 is done.
		btn_take = XButton.createImgsButton(ResDefine.SelectView.SELECT_TAKEPRO);
		btn_take.setPos(-(int)(leftNode.getWidth()*0.5f)+btn_take.getWidth()/2+10,leftNode.getHeight()-btn_take.getHeight());
		leftNode.addChild(btn_take);
		
		takeItem = new XSprite(ResDefine.SelectView.SELECT_AWARD[UserData.instance().getTakeItemID()]);
		takeItem.setScale(0.7f);
		takeItem.setPos(btn_take.getWidth()/2-2, btn_take.getHeight()/2-2);
		btn_take.addChild(takeItem);
		
		ItemCount = new XLabelAtlas(48,ResDefine.SelectView.SUMMARY_TEXT, ""+UserData.instance().getItemCount(UserData.instance().getTakeItemID()), 12);
		ItemCount.setPos(btn_take.getWidth()/2,btn_take.getHeight()-20);
		btn_take.addChild(ItemCount);
		
		// 新手引导 买道具		
		XSprite take_text = new XSprite(ResDefine.SelectView.SELECT_TAKEPRO_TXT);
		take_text.setPos(btn_take.getWidth()+10,take_text.getHeight()/2+11);
		btn_take.addChild(take_text);
		
		hongdian = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		hongdian.setPos(btn_take.getWidth()-13,15);
		btn_take.addChild(hongdian);
		
		// The red dot bobs 4 px down and back every 0.4 s, forever.
		XFiniteTimeMotion array[] = new XFiniteTimeMotion[2];
		array[0] = new XMoveBy(0.2f,0,4);
		array[1] = new XMoveBy(0.2f,0,-4);
		XSequence sequence = new XSequence(array);
		XRepeatForever motion = new XRepeatForever(sequence);
		hongdian.runMotion(motion);
		
		if(UserData.instance().isGameTeach(23))
		{
			btn_take.setActionListener(this);
			buttons.addButton(btn_take);
			// The dot is hidden only when the item has stock and the shop-entry flag is already
			// set.
			if(UserData.instance().getItemCount(UserData.instance().getTakeItemID()) !=0 && UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_SHOPPING))
			{
				hongdian.setVisible(false);
			}
			else
			{
				hongdian.setVisible(true);
			}
		}
		else
		{
			// Before step 23 the button, icon and caption are greyed to (123,123,123) and the
			// button is never registered, so taps do nothing.
			btn_take.darkMode(true);
			btn_take.setColor(Color.argb(255, 123, 123, 123));
			takeItem.darkMode(true);
			takeItem.setColor(Color.argb(255, 123, 123, 123));
			hongdian.setVisible(false);
			take_text.darkMode(true);
			take_text.setColor(Color.argb(255, 123, 123, 123));
		}
		
		// After 0.1 s the panel is revealed and the left panel slides in.
		XMotion temp = new XDelayTime(0.1f);
		temp.setDelegate(new XMotionDelegate(){
			 
			public void onMotionFinish(XMotion motion, XMotionNode target) {
				bg.setVisible(true); 
				bg.setScale(0);
				
				XMotion temp = new XScaleTo(0.2f,1f);
				temp.setDelegate(new XMotionDelegate(){

					@Override
					public void onMotionFinish(XMotion motion, XMotionNode target) {
						btn_back.setVisible(true);
					}
					
				});
				
				// On the first visit to stage 1 the carry-item guide runs instead of the scale-up,
				// so bg stays at scale 0 and btn_back hidden until the shop callback sets the
				// scale.
				if(stageNum==1 && !UserData.instance().isGameTeach(37))
				{
					showTeach();
				}
				else
				{
					bg.runMotion(temp);
				}
				
				// Slides the left panel to (0,86) in 0.2 s; its callback refreshes the item box
				// and resets btn_take's touch area for its new position.
				temp = new XMoveTo(0.2f,0,86);	
				temp.setDelegate(new XMotionDelegate(){
					public void onMotionFinish(XMotion motion, XMotionNode target) {
						if(item_box!=null)item_box.fresh();
						
						btn_take.setUpTouchRage();
					}	
				});
				leftNode.runMotion(temp);
			}
		});
		
		runMotion(temp);
		
		// First stage, before step 16: a guide points at the go button; pressing go sets step 16.
		if(!UserData.instance().isGameTeach(16) && stageNum == 0)
		{
			teachLayer = new XTeachLayer(0, btn_go, 0);
			addChild(teachLayer);
			
			AnimationElement ae = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"});		      
			ae.startAnimation(0);
			ae.setPosX(0);
			ae.setPosY(0);
			teachLayer.addAnim(ae);
			
			ae = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"});		      
			ae.startAnimation(2);
			ae.setPosX(0);
			ae.setPosY(0);
			teachLayer.addAnim(ae);
		}

	}
	
	public void setListener(XActionListener listener){
		this.listener = listener;
	}
	/**
	 * Shows the guide that points at the carry-item button, with a speech-bubble sprite and an
	 * animated character inside it.
	 */
	public void showTeach()
	{
		teachLayer = new XTeachLayer(0, btn_take);
		addChild(teachLayer);

		AnimationElement ae = new AnimationElement(
				"img/3d_select/jiaoxue.am", new String[] {"img/3d_select/jidi_jiaoxue.png" });
		ae.startAnimation(0);
		ae.setPosX(0);
		ae.setPosY(0);
		teachLayer.addAnim(ae);

		ae = new AnimationElement("img/3d_select/jiaoxue.am",
				new String[] { "img/3d_select/jidi_jiaoxue.png" });
		ae.startAnimation(2);
		ae.setPosX(0);
		ae.setPosY(0);
		teachLayer.addAnim(ae);

		XSprite sprite = new XSprite("img/3d_select/jidi_jiaoxue2.png");
		sprite.setAlpha(0);
		// The bubble starts 290 px right of its final spot and slides left over 0.5 s while fading
		// in over 0.3 s.
		sprite.setPos(
				ScreenManager.sharedScreenManager().getCenterX()
				- sprite.getWidth() / 2 + 90+200,
						ScreenManager.sharedScreenManager().getCenterY());
		teachLayer.addChild(sprite);

		XLabel label = new XLabel("点击此处可对道具进行购买和强化！", 22);
		label.setMaxWidth(198);
		label.setAlpha(0);
		label.setLineSpace(5);
		label.setPos(-label.getWidth() / 2, -label.getHeight() / 2);
		sprite.addChild(label);
		
		role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
		role_am1.setPos(sprite.getWidth() / 2+35, 190 );
		role_am1.setAlpha(0);
		sprite.addChild(role_am1);
		
		
		
		// Starts the idle countdown that cycle runs; the first action plays right away.
		role_time1 = XTool.getNextFloat(2f, 6f);//随机几秒做一次动作(这里是2到6秒)
		role_am1.getAnimationElement().startAnimation(0,false);//start action
		
		
		XMotion fadein = new XFadeTo(0.3f,1);
		sprite.runMotion(fadein);
		
		XMotion moveToBg = new XMoveTo(0.5f,ScreenManager.sharedScreenManager().getCenterX()
						- sprite.getWidth() / 2-20,sprite.getPosY());
		moveToBg.setDelegate(new XMotionDelegate()
		{
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode target) 
			{

			}

		});
		sprite.runMotion(moveToBg);
	}
}
