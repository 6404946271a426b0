/*
 * Builds a pause overlay for a race: it dims the screen and fades in a panel with an item
 * description area, music and control-mode toggles, and restart, resume and give-up buttons. The
 * constructor runs init, which picks the level's item id list, builds the sprite tree and sets the
 * toggles from the stored user and game settings. Touches go first to any open confirmation layer,
 * then to the item box, then to the button group. Button presses arrive in actionPerformed, which
 * messages the parent view or opens a SecondPauseLayer, and then refreshes the description from
 * the item the box currently selects.
 */
package com.raldador.tar2.componemer;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.ItemInfoBox2;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

public class GamePauseLayer_new extends ComponentBase implements XActionListener{
	private XButton goonBtn;
	private XButton restartBtn;
	private XButton giveupBtn;
	private XNode normalNode;


	private boolean musicState;

	private int state;
	private XButtonGroup normalGroup;
	
	/**
	 * Field initializers run before the constructor body, so these lists are already read when
	 * init looks up item ids in them.
	 */
	ArrayList<ItemInformation> item_lists=UserData.instance().item_lists;
	private ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;
	private ArrayList<GameConfig.ItemBoxInfo2> iteminfo2 = GameConfig.instance().itemBox_info2;
	
	private XLabel shuoming = null;	//说明内容
	private XSprite music_text = null;	//音乐
	private XSprite shijiao_text = null;	//视角
	private XSprite caozuo_text = null;	//操作
	
	private XSprite bg01 = null;
	private XSprite bg02 = null;
	
	private XSprite bg03 = null;
	
	private XSprite kai=null;
	private XSprite guan=null;
	
	private XSprite operationMenu = null;
	private XSprite musicMenu = null;
	
	private XSprite musicClose = null;
	
	private XSprite cameraMenu = null;
	
	private XSprite camera = null;//摄像头
	
	private XButton musicBtn = null;
	private XButton cameraBtn = null;
	
	
	private XButton caozuoBtn = null;
	
	private XButton[] pro = new XButton[8];//精灵数组 装备图片用
	private XSprite[] bg_guang = new XSprite[8];//精灵数组 装备给背景光
	
	private XSprite bg = null;
	SecondPauseLayer secondNode = null;
	
	private GameTaskResult result = null;
	private int stageID = 0;
	
	private GameStateView parent;
	
	float centerX,centerY;
	
	XSprite shuoming_text = null;
	XSprite title = null;
	
	/**
	 * init replaces this array in every branch, either with a config entry's item id array or with
	 * magent. Arrays are shared by reference, so writes to itemNum0 land in that config array.
	 */
	private int[] itemNum0 = new int[18];
	
	private XNode itemNode = null;
	
	private ItemInfoBox2 item_box = null;
	
	/**
	 * One-entry item list used when the come-from flag is 1.
	 */
	int[] magent = {3};
	
	public CarModelGame player = null;
	
	/**
	 * The assignments must come before init, because init hands stageID to ItemInfoBox2 and the
	 * button actions use parent.
	 */
	public GamePauseLayer_new(GameStateView parent,GameTaskResult result,int stageID) {
		this.parent = parent;
		this.result = result;
		this.stageID = stageID;
		init();
	}
	
	/**
	 * Clearing the reference makes handleEvent stop forwarding touches to the confirmation layer;
	 * passing false leaves it untouched.
	 */
	public void setSecondLayerNull(boolean flag)
	{
		if(flag)
			secondNode = null;
	}
	
	@Override
	public void actionPerformed(XActionEvent e) {
		Object obj = e.getSource();
		if(obj == restartBtn){
			// Restart opens the confirmation layer in mode 2 and give-up opens it in mode 1; the
			// layer gets touches through secondNode until setSecondLayerNull clears it.
			secondNode = new SecondPauseLayer(parent,2,GamePauseLayer_new.this);
			addChild(secondNode);
		}else if(obj == goonBtn){
			// Resume sends message 6 to the parent and then detaches this whole layer.
			parent.sendMessage(6, 0, 0, null);
			removeFromParent();
		}else if(obj == giveupBtn){
			secondNode = new SecondPauseLayer(parent,1,GamePauseLayer_new.this);
			addChild(secondNode);
		}else if(obj == musicBtn){
			
			// The toggle starts from the stored setting rather than the cached field, then pushes
			// the flipped value to SoundManager and redraws the switch.
			musicState = UserData.instance().isMusicEnable();
			musicState = !musicState;
			SoundManager.instance().setMusicEnable(musicState);
			changeMusicState(musicState);
		}else if(obj == cameraBtn){
			
			changeCameraState();
		}else if(obj == caozuoBtn){
			// After message 12 the control sprite is chosen again from GameSettings, so the icon
			// shows whatever mode is stored at that point.
			parent.sendMessage(12, 0, 0, null);
			changeOperationState();
		}
		
		// item_box.isCurrent() is used as an index into itemNum0, so it must stay below that
		// array's length. If no item id matches, the label keeps its previous text.
		if(e.getId()>=0){
			for (int i = 0; i < item_lists.size(); i++) {
				if(item_lists.get(i).id==itemNum0[item_box.isCurrent()]){
					shuoming.setString(""+item_lists.get(i).introduce);
					break;
				}
			}
			
			// Both branches use the same position; the only difference is that text wider than 256
			// wraps at 258.
			if(shuoming.getWidth()>256){
				shuoming.setMaxWidth(258);
				shuoming.setPos(-135, 30);
			}else {
				shuoming.setPos(-135, 30);
			}
		}
		
	}
	
	/**
	 * Shows the on pair (musicMenu, kai) or the off pair (musicClose, guan), so exactly one pair
	 * is visible at a time.
	 */
	public void changeMusicState(boolean isOn){
		musicMenu.setVisible(isOn);
		kai.setVisible(isOn);
		musicClose.setVisible(!isOn);
		guan.setVisible(!isOn);
	}
	
	public void changeCameraState(){
	}
	
	/**
	 * Control mode 1 picks the manual-control sprite and any other mode picks the gravity sprite.
	 * The first call creates the sprite and the switch icon inside bg03, so bg03 must already
	 * exist. Later calls only swap the texture through the texture cache.
	 */
	public void changeOperationState(){
		
		String operation = ResDefine.GAMEPAUSEVIEW.ZANTING_SHOUDONG_BTN;
		if(GameSettings.instance().getControlMode()==1){
			operation = ResDefine.GAMEPAUSEVIEW.ZANTING_SHOUDONG_BTN;
		}else {
			operation = ResDefine.GAMEPAUSEVIEW.ZANTING_GRAVITY_BTN;
		}
		
		if(operationMenu == null){//第一次显示
			operationMenu = new XSprite(operation);
			operationMenu.setPos(operationMenu.getWidth()-bg03.getWidth()/2-4, 0);
			bg03.addChild(operationMenu);
			
			XSprite go = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_QIEHUAN_BTN);
			go.setPos(bg03.getWidth()/2-go.getWidth()/2-1, 0);
			bg03.addChild(go);
		}else{
			Bitmap bmp = XTextureCache.getInstance().getBitmap(operation);
			operationMenu.setTexture(bmp);
		}
	}
	
	@Override
	public void cycle(float dt) {
		// Per-frame ticks are forwarded so the buttons and the item box can animate while the game
		// is paused.
		if(normalGroup!=null){
			normalGroup.cycle();
		}
		if(item_box!=null){
			item_box.cycle(dt);
		}
	}
	
	@Override
	public boolean handleEvent(XMotionEvent e) {
		if(secondNode!=null){
			if(secondNode.handleEvent(e)) return true;
		}
		
		if(item_box!=null){
			if(item_box.handleEvent(e)) return true;
		}
		
		if(normalGroup!=null){
			if(normalGroup.handleEvent(e)) return true;
		}
		// Always returns true, so touches never reach the layers under the pause screen, even when
		// no child handled them.
		return true;
	}
	
	@Override
	public void init() {
		super.init();
		normalGroup = new XButtonGroup();
		
		
		// A level of 1000 or more uses the arena config indexed by vslevel. Come-from flag 1 uses
		// magent, and any other case uses the config indexed by the current level. A first id of
		// -1 in the second table marks a random item, so slot 0 is replaced by the item the user
		// took.
		if(UserData.instance().getCurrentLevel()>=1000){     //竞技场
			iteminfo = GameConfig.instance().itemBox_vs_info;
			iteminfo2 = GameConfig.instance().itemBox_vs_info2;
			itemNum0 = iteminfo.get(UserData.instance().vslevel).item_id;
			if(iteminfo2.get(UserData.instance().vslevel).item_id[0]==-1){   //该关道具按钮随机
				itemNum0[0] = UserData.instance().getTakeItemID();
			}
		}else if(UserData.instance().getComeFromFlag() == 1){
			itemNum0 = magent;
		}else{
			itemNum0 = iteminfo.get(UserData.instance().getCurrentLevel()).item_id;
			if(iteminfo2.get(UserData.instance().getCurrentLevel()).item_id[0]==-1){   //该关道具按钮随机
				itemNum0[0] = UserData.instance().getTakeItemID();
			}
		}
		
		centerX = ScreenManager.sharedScreenManager().getCenterX();
		centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		// A full-screen black rectangle at 75% alpha dims the race behind the panel.
		XColorRect color = new XColorRect(0, 0, 
				(int)ScreenManager.sharedScreenManager().getWidth(),
				(int)ScreenManager.sharedScreenManager().getHeight()
				, 0xff000000);
		addChild(color);
		color.setAlpha(0.75f);
		
		//把各部分内容初始化完毕后再显示  开启动画
		normalNode = new XNode();
		normalNode.init();
		// Panel children are placed relative to this node, which sits at the screen centre, 20
		// pixels up.
		normalNode.setPos(centerX, centerY-20);
		addChild(normalNode);
		
		bg = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG);
		bg.setPos(0, 0);
		normalNode.addChild(bg);
		
		title = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_TITLE);
		title.setPos(0, -bg.getHeight()/2 + title.getHeight()-10);
		bg.addChild(title);
		
		shuoming_text = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_JIESHAO);
		shuoming_text.setPos(-20, -bg.getHeight()/2 + 65);
		bg.addChild(shuoming_text);
		
		XSprite gameBmp = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG1);
		gameBmp.setPos(79, shuoming_text.getPosY() + gameBmp.getHeight()/2+10);
		bg.addChild(gameBmp);
		
		// The loop sets the text of the first entry whose id matches; with none it stays empty.
		shuoming = new XLabel("", 18,16);
		shuoming.setColor(0x364D69);
		for (int i = 0; i < item_lists.size(); i++) {
			if(item_lists.get(i).id==itemNum0[0]){
				shuoming.setString(""+item_lists.get(i).introduce);
				break;
			}
		}
		shuoming.setAnchorPoint(0, 0.5f);
		
		if(shuoming.getWidth()>256){
			shuoming.setMaxWidth(258);
			shuoming.setPos(-135, 30);
		}else {
			shuoming.setPos(-135, 30);
		}

		itemNode = new XNode();
		itemNode.init();
		// The clip rect spans 0..321 by -5..87, which is 5 pixels beyond the 82-pixel content
		// height on each side, so the scrolling item box is cut off outside a 321x92 area.
		itemNode.setContentSize(321, 82);
		itemNode.setPos(-gameBmp.getWidth()/2, -gameBmp.getHeight()/2+4);
		Rect r = new Rect(0, -5, 321, 87);
		itemNode.setClipRect(r);
		gameBmp.addChild(itemNode);
		
		item_box = new ItemInfoBox2(this,stageID);
		itemNode.addChild(item_box);
		
		gameBmp.addChild(shuoming);
		
		music_text = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_MUSIC);
		music_text.setPos(-bg.getWidth()/2 + 45, -bg.getHeight()/2 + 100);
		bg.addChild(music_text);
		
		caozuo_text = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_CAOZUO);
		caozuo_text.setPos(music_text.getPosX(), music_text.getPosY()+music_text.getHeight()*2 + 10);
		bg.addChild(caozuo_text);
		
		
		bg01 = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG2);
		bg01.setPos(music_text.getWidth()/2 + bg01.getWidth()/2+2, 2);
		music_text.addChild(bg01);
		
		
		// This uses the same texture as bg01, so positioning it with bg01's width gives the same
		// offset beside its label.
		bg03 = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG2);
		bg03.setPos(music_text.getWidth()/2 + bg01.getWidth()/2+2, 2);
		caozuo_text.addChild(bg03);
		
		// Invisible 125x50 hit areas cover the music and control labels, raised 25 pixels. They
		// are added to bg, the same parent as the labels, so the label positions carry over
		// directly.
		musicBtn = XButton.createNoImgButton((int)music_text.getPosX(), (int)music_text.getPosY()-25, 125, 50);
		musicBtn.setActionListener(this);
		normalGroup.addButton(musicBtn);
		bg.addChild(musicBtn);
		
		caozuoBtn = XButton.createNoImgButton((int)caozuo_text.getPosX(), (int)caozuo_text.getPosY()-25, 125, 50);
		caozuoBtn.setActionListener(this);
		normalGroup.addButton(caozuoBtn);
		bg.addChild(caozuoBtn);
		
		
		// The restart button is created and registered in every mode but is attached to bg only
		// when the flag is neither 6 nor 7. The resume and give-up buttons are still placed
		// relative to its position.
		restartBtn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		restartBtn.setPos(- restartBtn.getWidth()/2 + 10, 74);
		restartBtn.setActionListener(this);
		normalGroup.addButton(restartBtn);
		
		if(UserData.instance().getComeFromFlag()!=6&&UserData.instance().getComeFromFlag()!=7){  //这两种模式不需要重新开始按钮
			bg.addChild(restartBtn);
		}
		
		XSprite restart_bg = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_RE);
		restart_bg.setPos(restartBtn.getWidth()/2 -6, restartBtn.getHeight()/2 );
		restartBtn.addChild(restart_bg);
		
		goonBtn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN);
		// Resume is drawn at three-quarter scale; its position uses the restart button's width as
		// the gap.
		goonBtn.setScale(0.75f);
		goonBtn.setPos(restartBtn.getPosX()+restartBtn.getWidth()+5,
				restartBtn.getPosY());
		goonBtn.setActionListener(this);
		normalGroup.addButton(goonBtn);
		
		bg.addChild(goonBtn);
		
		XSprite resume_bg = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_RESUME);
		resume_bg.setPos(goonBtn.getWidth()/2 -29, goonBtn.getHeight()/2 -6 );
		goonBtn.addChild(resume_bg);
		
		giveupBtn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		// Give-up sits one restart-button width to the left of the restart button, on the same
		// row.
		giveupBtn.setPos(restartBtn.getPosX()-restartBtn.getWidth(), 
				restartBtn.getPosY());
		giveupBtn.setActionListener(this);
		normalGroup.addButton(giveupBtn);

		bg.addChild(giveupBtn);
		
		XSprite exit_bg = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_QUIT);
		exit_bg.setPos(giveupBtn.getWidth()/2 -6, giveupBtn.getHeight()/2 );
		giveupBtn.addChild(exit_bg);

		musicMenu  = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_ON_BTN);
		musicMenu.setPos(bg01.getWidth()/2-musicMenu.getWidth()-1, 0);
		bg01.addChild(musicMenu);
		
		kai  = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_KAI_BTN);
		kai.setPos(-bg01.getWidth()/2 + kai.getWidth()/2+1, 0);
		bg01.addChild(kai);
		
		musicClose  = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_OFF_BTN);
		musicClose.setPos(-bg01.getWidth()/2+musicClose.getWidth()+1, 0);
		bg01.addChild(musicClose);
		
		guan  = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_GUAN_BTN);
		guan.setPos(bg01.getWidth()/2-guan.getWidth()/2-1, 0);
		bg01.addChild(guan);
		
		// This must run after bg03 is built, because the first call adds the control sprite into
		// it.
		changeOperationState();
		
		musicState = UserData.instance().isMusicEnable();
		changeMusicState(musicState);
		
		// The panel starts fully transparent and fades in only after every part is built, so
		// nothing appears half laid out.
		normalNode.setAlpha(0.0f);
		XFadeTo fadeTo = new XFadeTo(0.5f,1.0f);
		normalNode.runMotion(fadeTo);

	}


}
