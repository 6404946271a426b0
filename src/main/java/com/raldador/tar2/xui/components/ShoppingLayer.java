/*
 * Builds and runs a modal item shop panel. It shows a dimmed backdrop, a PropBox item list, and a
 * detail pane with the selected item's name, picture, level, stars, current and next effect, plus
 * buy, upgrade and equip buttons. Selection changes come from PropBox through handleEvent. Every
 * action ends in changeItemState, which finds the item_lists row for the item's current level
 * (itemGrade) and redraws each widget from it. Buying and upgrading go through UserData.addGold or
 * addDiam with a negated amount; when that call returns false, a CommScendLayer prompt is added
 * instead. The constructor runs init before anything else, because changeItemState uses the
 * widgets init creates.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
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
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.widget.Toast;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.componements.GameViewUI;
import com.raldador.race.data.AchiInfo2;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.service.Utils;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

public class ShoppingLayer extends ComponentBase implements XActionListener,
		RaldaDorPayCallback {

	/**
	 * Shared reference to the UserData catalogue. Each entry is one grade of one item id.
	 * changeItemState reads the entry after itemGrade as the next grade only when it has the same
	 * id.
	 */
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	/**
	 * Scanned after a purchase: each achievement whose item_type equals the bought item id gets
	 * the bought quantity added.
	 */
	ArrayList<AchiInfo2> achi_list = UserData.instance().achi_lists;
	/**
	 * Notified with a null event on close when signBtnShow is set, and after each successful
	 * purchase in that mode.
	 */
	private XActionListener listener = null;
	/**
	 * Gets touch events before prop_box and is cycled every frame.
	 */
	private XButtonGroup buttons = new XButtonGroup();

	private XButton btn_close = null;

	private XSprite daoju03 = null;

	private XSprite daoju02 = null;

	private XSprite lv = null;
	private XLabelAtlas outLv = null;
	private XSprite outName = null;
	private XSprite outPic = null;

	private XLabelAtlas charge = null;
	private XSprite shoujia_jinbi = null, qianghua_jibi = null;
	private XLabelAtlas upcharge = null;

	private XButton takeProp = null;
	XSprite takeProp_txt = null;
	private XButton buyProp = null;
	private XButton UpProp = null;

	/**
	 * Purchase quantity per item id, all set to 3 by init and indexed directly by id. Ids must
	 * therefore stay below 20.
	 */
	private int[] BuyItemNum = new int[20];

	/**
	 * Cleared by showText and set back when its animation sequence finishes.
	 */
	private boolean canTouch = true;
	private PropBox prop_box = null;

	private int itemID = 0;

	/**
	 * Index into item_lists of the row for the current item at its current level. If
	 * changeItemState finds no matching row, this keeps its previous value.
	 */
	private int itemGrade = 0;

	/**
	 * Chooses how closing reports back: true notifies listener, false sends message 6 to gsv. It
	 * also decides whether equipping calls GameViewUI.showLeftBtn.
	 */
	private boolean signBtnShow = true;

	private GameStateView gsv;

	GameViewUI ui = null;

	int roleid = -1;

	private XLabel itemNowInfo = null;
	private XLabel itemUpLateInfo = null;
	private XSprite shuoming_arrow_pic = null;
	/**
	 * Eleven star sprites, one per level slot; init lays them out in rows of six.
	 */
	private XSprite itemStar[] = new XSprite[11];

	/**
	 * Levels are zero-based. At level L the pane shows L+1 yellow stars, and upgrading is offered
	 * only while L+1 < itemMaxLv.
	 */
	private int itemMaxLv = 0;

	private XSprite level_max = null;

	public ShoppingLayer(XActionListener listener, GameStateView gsv,
			boolean signBtnShow) {
		this.listener = listener;
		this.gsv = gsv;
		this.signBtnShow = signBtnShow;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent ev) {

		// Close button: report back according to signBtnShow, then detach this layer.
		if (ev.getSource() == btn_close) {
			if (signBtnShow) {
				listener.actionPerformed(null);
			} else {
				if (gsv != null)
					gsv.sendMessage(6, 0, 0, null);
			}
			removeFromParent();

		} else if (ev.getSource() == takeProp) {
			// Equip: always records the item as taken, and also calls TakeItemID unless
			// getComeFromFlag is 1.
			UserData.instance().setTakeItemID(prop_box.isCurrent());
			if (UserData.instance().getComeFromFlag() != 1) {
				UserData.instance().TakeItemID(prop_box.isCurrent());
			}

			if (!signBtnShow) {
				GameViewUI.showLeftBtn(prop_box.isCurrent());
			}

			// Redraw so the equip button switches to its equipped texture and status 3.
			changeItemState(prop_box.isCurrent(), 0);

		} else if (ev.getSource() == buyProp) {
			// The cap is checked for exactly 99. The toast is posted with runOnUiThread because
			// Android toasts must be shown on the UI thread.
			if (UserData.instance().getItemCount(prop_box.isCurrent()) == 99) {
				RaceActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Utils.getActivity(), "达到购买数量上限",
								Toast.LENGTH_SHORT).show();
					}

				});
			} else if (BuyItemNum[prop_box.isCurrent()] > 0) {
				// buy_type -1 charges gold and -2 charges diamonds. The cost is price times
				// quantity, negated: price 50 with quantity 3 calls addGold(-150).
				if (item_lists.get(itemGrade).buy_type == -1) {
					if (UserData
							.instance()
							.addGold(
									(item_lists.get(itemGrade).price * -1 * BuyItemNum[prop_box
											.isCurrent()]))) {
						// The item is granted only after the deduction call returned true.
						UserData.instance().addItem(prop_box.isCurrent(),
								BuyItemNum[prop_box.isCurrent()]);
						if (signBtnShow) {
							listener.actionPerformed(null);
						}

						// This runnable runs later on the UI thread. It equips, redraws and
						// updates achievements, reading prop_box.isCurrent() when it runs, not
						// when it was posted.
						RaceActivity.getInstance().runOnUiThread(
								new Runnable() {
									@Override
									public void run() {
										Toast.makeText(Utils.getActivity(),
												"购买道具成功", Toast.LENGTH_SHORT)
												.show();
										UserData.instance().setTakeItemID(
												prop_box.isCurrent());
										if (UserData.instance()
												.getComeFromFlag() != 1) {
											UserData.instance().TakeItemID(
													prop_box.isCurrent());
										}
										changeItemState(prop_box.isCurrent(), 0);

										// Every achievement tied to this item id is credited with
										// the quantity bought.
										for (int i = 0; i < achi_list.size(); i++) {
											if (achi_list.get(i).item_type == prop_box
													.isCurrent()) {
												UserData
														.instance()
														.addAchiStatistics(
																i,
																BuyItemNum[prop_box
																		.isCurrent()]);
											}
										}

									}
								});
					} else {

						// Gold shortfall: with a nonzero diamond_buy_index a plain STATE_GOLDLESS
						// prompt appears. Otherwise STATE_GOLDBUY is given gold minus need, a
						// negative figure: gold 100 against need 150 gives -50.
						if (UserData.instance().diamond_buy_index != 0) {
							CommScendLayer commScendLayer = new CommScendLayer(
									CommScendLayer.STATE_GOLDLESS, 0, null);
							getXGS().addComponent(commScendLayer);
						} else {
							int need = item_lists.get(itemGrade).price
									* BuyItemNum[prop_box.isCurrent()];
							CommScendLayer commScendLayer = new CommScendLayer(
									CommScendLayer.STATE_GOLDBUY, UserData
											.instance().getGold()
											- need, null);
							getXGS().addComponent(commScendLayer);
						}
					}
				}

				else if (item_lists.get(itemGrade).buy_type == -2) {
					// Diamond purchase follows the same steps as the gold branch, using addDiam.
					if (UserData
							.instance()
							.addDiam(
									(item_lists.get(itemGrade).price * -1 * BuyItemNum[prop_box
											.isCurrent()]))) {
						UserData.instance().addItem(prop_box.isCurrent(),
								BuyItemNum[prop_box.isCurrent()]);
						if (signBtnShow) {
							listener.actionPerformed(null);
						}

						RaceActivity.getInstance().runOnUiThread(
								new Runnable() {
									@Override
									public void run() {
										Toast.makeText(Utils.getActivity(),
												"购买道具成功", Toast.LENGTH_SHORT)
												.show();
										UserData.instance().setTakeItemID(
												prop_box.isCurrent());
										if (UserData.instance()
												.getComeFromFlag() != 1) {
											UserData.instance().TakeItemID(
													prop_box.isCurrent());
										}
										changeItemState(prop_box.isCurrent(), 0);

										for (int i = 0; i < achi_list.size(); i++) {
											if (achi_list.get(i).item_type == prop_box
													.isCurrent()) {
												UserData
														.instance()
														.addAchiStatistics(
																i,
																BuyItemNum[prop_box
																		.isCurrent()]);
											}
										}

									}
								});
					} else {
						// Diamond shortfall opens the STATE_DIAMBUY prompt with no amount.
						CommScendLayer commScendLayer = new CommScendLayer(
								CommScendLayer.STATE_DIAMBUY, 0, null);
						getXGS().addComponent(commScendLayer);
					}
				}
			}
			// Runs after every buy attempt, including a cap hit or a shortfall, so the list and
			// the pane always show the latest counts.
			prop_box.fresh();
			changeItemState(prop_box.isCurrent(), 0);
		}

		else if (ev.getSource() == UpProp) {
			// Upgrade uses the same currency codes via up_type and costs a single up_num. It is
			// offered only while the next level is below itemMaxLv.
			if (item_lists.get(itemGrade).up_type == -1
					&& UserData.instance().getItemLevel(prop_box.isCurrent()) + 1 < itemMaxLv) {
				if (UserData.instance().addGold(
						item_lists.get(itemGrade).up_num * -1)) {
					UserData.instance().setItemLevel(prop_box.isCurrent(),
							UserData.instance().getItemLevel(prop_box.isCurrent())
									+ 1);
					changeItemState(prop_box.isCurrent(), 0);
				} else {
					if (UserData.instance().diamond_buy_index != 0) {
						CommScendLayer commScendLayer = new CommScendLayer(
								CommScendLayer.STATE_GOLDLESS, 0, null);
						getXGS().addComponent(commScendLayer);
					} else {
						// The shortfall figure here uses the one-time upgrade cost, not a quantity
						// multiple.
						int need = item_lists.get(itemGrade).up_num;
						CommScendLayer commScendLayer = new CommScendLayer(
								CommScendLayer.STATE_GOLDBUY, UserData
										.instance().getGold()
										- need, null);
						getXGS().addComponent(commScendLayer);
					}
				}
			} else if (item_lists.get(itemGrade).up_type == -2
					&& UserData.instance().getItemLevel(prop_box.isCurrent()) + 1 < itemMaxLv) {
				if (UserData.instance().addDiam(
						item_lists.get(itemGrade).up_num * -1)) {
					UserData.instance().setItemLevel(prop_box.isCurrent(),
							UserData.instance().getItemLevel(prop_box.isCurrent())
									+ 1);
					changeItemState(prop_box.isCurrent(), 0);
				} else {
					// Diamond shortfall for an upgrade opens the diamond prompt.
					CommScendLayer commScendLayer = new CommScendLayer(
							CommScendLayer.STATE_DIAMBUY, 0, null);
					getXGS().addComponent(commScendLayer);
				}
			}
		}
	}

	/**
	 * Redraws the detail pane for item id in a fixed order. It finds the row, reads the max level,
	 * sets the currency icons, then lays out and colours the stars. After that it fills the effect
	 * texts, name, picture and level number, then sets the equip button state, the prices and the
	 * upgrade-versus-max controls.
	 */
	public void changeItemState(int id, int type) {
		// Takes the first row whose id matches and whose item_grade equals the user's current
		// level for that item.
		for (int i = 0; i < item_lists.size(); i++) {
			if (item_lists.get(i).getID() == id) {
				if (item_lists.get(i).item_grade == UserData.instance().getItemLevel(
						id)) {
					itemGrade = i;
					break;
				}
			}
		}
		
		itemMaxLv = UserData.instance().getItemMaxLevel(id);

		// An item with a count of zero or below is passed to addItem with zero before anything is
		// drawn.
		if (UserData.instance().getItemCount(id) <= 0) {
			UserData.instance().addItem(id, 0);
		}
		
		// The icon follows the currency code: -2 shows a diamond, any other value shows gold.
		if (item_lists.get(itemGrade).buy_type == -2) {
			shoujia_jinbi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_DIAMOND));
		} else {
			shoujia_jinbi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_GOLD));
		}

		if (item_lists.get(itemGrade).up_type == -2) {
			qianghua_jibi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_DIAMOND));
		} else {
			qianghua_jibi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_GOLD));
		}

		// Up to six stars are centred on one row. With itemMaxLv 5 the first x is -65 - 2*17 - 1*8
		// = -107, then each next star is 17 further right (-90, -73, -56, -39).
		if (itemMaxLv <= 6) {
			for (int i = 0; i < itemMaxLv; i++) {
				itemStar[i].setPos(-65 - (itemMaxLv / 2) * 17 - (itemMaxLv % 2)
						* 8 + i * 17, 56);
			}
		} else {
			// Beyond six, all eleven stars return to the grid init used: columns 17 apart from
			// -115, rows at y 43 and 68.
			for (int i = 0; i < itemStar.length / 6 + 1; i++) {
				for (int j = 0; j < 6; j++) {
					if (i * 6 + j < itemStar.length) {
						itemStar[i * 6 + j].setPos(j * 17 - 115, i * 25 + 43);
					}
				}
			}
		}

		// Star colours change only while level+1 fits within itemMaxLv; otherwise they keep their
		// previous state.
		if (UserData.instance().getItemLevel(id) + 1 <= itemMaxLv) {

			// Example with level 2 and max 5: stars 0 to 2 turn yellow, 3 and 4 gray, and 5 to 10
			// are hidden.
			for (int i = 0; i < UserData.instance().getItemLevel(id) + 1; i++) {
				itemStar[i].setVisible(true);
				itemStar[i].setTexture(XTextureCache.getInstance().getBitmap(
						ResDefine.HOMEVIEW.JIDI_STAR_YE));
			}

			for (int i = UserData.instance().getItemLevel(id) + 1; i < itemMaxLv; i++) {
				itemStar[i].setVisible(true);
				itemStar[i].setTexture(XTextureCache.getInstance().getBitmap(
						ResDefine.HOMEVIEW.JIDI_STAR_GRAY));
			}

			for (int i = itemMaxLv; i < itemStar.length; i++) {
				itemStar[i].setVisible(false);
			}
		}

		itemNowInfo.setString("当前效果：" + item_lists.get(itemGrade).strength);
		itemNowInfo.setPos(daoju02.getWidth() / 4 - itemNowInfo.getWidth()
				/ 2, outName.getPosY() + itemNowInfo.getHeight() / 2 - 15);

		// The "after upgrade" preview and its arrow appear only when a following row exists and
		// belongs to the same id.
		if (itemGrade + 1 < item_lists.size()) {
			if (item_lists.get(itemGrade + 1).getID() == id) {
				itemUpLateInfo.setVisible(true);
				shuoming_arrow_pic.setVisible(true);
				itemUpLateInfo.setString("强化后："
						+ item_lists.get(itemGrade + 1).strength);
				itemUpLateInfo.setPos(daoju02.getWidth() / 4
						- itemUpLateInfo.getWidth() / 2,
						itemUpLateInfo.getHeight() / 2);
			} else {
				itemUpLateInfo.setVisible(false);
				shuoming_arrow_pic.setVisible(false);
			}
		} else {
			itemUpLateInfo.setVisible(false);
			shuoming_arrow_pic.setVisible(false);
		}

		// Name and picture arrays are indexed directly by item id.
		outName.setTexture(XTextureCache.getInstance().getBitmap(
				ResDefine.SelectView.SELECT_AWARD_NAME[id]));

		// Level is shown one-based, so stored level 0 reads as 1.
		outLv.setString((UserData.instance().getItemLevel(id) + 1) + "");
		outLv.setPos(lv.getPosX() + lv.getWidth() / 2 + outLv.getWidth() / 2
				+ 3, lv.getPosY());

		outPic.setTexture(XTextureCache.getInstance().getBitmap(
				ResDefine.SelectView.SELECT_AWARD[id]));

		String a_str, b_str;
		// The equipped item gets its own button texture, caption and status 3; any other item gets
		// the default art and status 0.
		if (UserData.instance().getTakeItemID() == id) {
			a_str = ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI2_BTN;
			b_str = "img/shop/daoju_zhuangbei.png";

			takeProp.setStatus((byte) 3);
		} else {
			a_str = ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI_BTN;
			b_str = ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI;

			takeProp.setStatus((byte) 0);
		}

		takeProp.setTexture(XTextureCache.getInstance().getBitmap(a_str));
		takeProp_txt.setTexture(XTextureCache.getInstance().getBitmap(b_str));

		// Buy price shows price times quantity, for example 50 * 3 = 150. The upgrade label shows
		// up_num. Each number is placed just right of its currency icon.
		charge.setString(item_lists.get(itemGrade).price * BuyItemNum[id] + "");
		charge.setPos(shoujia_jinbi.getPosX() + shoujia_jinbi.getWidth() / 2
				+ charge.getWidth() / 2, shoujia_jinbi.getPosY());
		upcharge.setString(item_lists.get(itemGrade).up_num + "");
		upcharge.setPos(qianghua_jibi.getPosX() + qianghua_jibi.getWidth() / 2
				+ upcharge.getWidth() / 2, qianghua_jibi.getPosY());
		
		// At the top level the upgrade button, its cost and icon are hidden and the max badge is
		// shown instead.
		if (UserData.instance().getItemLevel(id) + 1 >= itemMaxLv) {
			UpProp.setStatus((byte) 3);
			UpProp.setVisible(false);
			upcharge.setVisible(false);
			qianghua_jibi.setVisible(false);
			level_max.setVisible(true);
		} else {
			UpProp.setStatus((byte) 0);
			UpProp.setVisible(true);
			upcharge.setVisible(true);
			qianghua_jibi.setVisible(true);
			level_max.setVisible(false);
		}

	}

	@Override
	public void cycle(float ds) {
		super.cycle(ds);
		if (buttons != null)
			buttons.cycle();
		if (prop_box != null) {
			prop_box.cycle(ds);

		}
	}

	@Override
	public boolean handleEvent(XMotionEvent me) {

		if (super.handleEvent(me))
			return true;
		if (buttons != null && buttons.handleEvent(me))
			return true;

		if (prop_box != null && prop_box.handleEvent(me)) {
			changeItemState(prop_box.isCurrent(), 0);
			return true;
		}
		return true;
	}

	@Override
	public void init() {
		super.init();
		
		UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_SHOPPING);

		UserData.instance().setGameTeach(37);

		float cx, cy;
		cx = ScreenManager.sharedScreenManager().getCenterX();
		cy = ScreenManager.sharedScreenManager().getCenterY();
		int width = (int) (ScreenManager.sharedScreenManager().getWidth());
		int height = (int) (ScreenManager.sharedScreenManager().getHeight());

		// Full-screen black overlay at 60% alpha, hidden on low-end devices.
		XColorRect rect = new XColorRect(0, 0, width, height, 0xFF000000);
		addChild(rect);
		rect.setAlpha(0.6f);

		if (Debug.LOW_DEVICES) {
			rect.setVisible(false);
		}

		XSprite daoju00 = new XSprite("img/shop/daoju_bg00.png");

		daoju00.setPos(cx, cy + 7);
		addChild(daoju00);

		XSprite daoju01 = new XSprite("img/shop/daoju_biaoti.png");

		daoju01.setPos(0, -daoju00.getHeight() / 2 + daoju01.getHeight() / 2
				+ 8);
		daoju00.addChild(daoju01);

		btn_close = XButton.createImgsButton("img/shop/daoju_x.png");

		btn_close.setPos(daoju00.getWidth() / 2 - btn_close.getWidth() - 14,
				-daoju00.getHeight() / 2 + 7);

		btn_close.setActionListener(this);
		buttons.addButton(btn_close);
		daoju00.addChild(btn_close);

		daoju02 = new XSprite("img/shop/daoju_bg02.png");

		daoju02.setPos(daoju02.getWidth() * 0.8f - 8, -daoju02.getHeight()
				/ 2 + 36);

		daoju00.addChild(daoju02);

		daoju03 = new XSprite("img/shop/daoju_bg03.png");

		daoju03.setPos(-daoju03.getWidth() / 2 + 68, 20);
		daoju00.addChild(daoju03);

		// The item list gets gsv and this layer, and sits inside the daoju03 background.
		prop_box = new PropBox(gsv, this);
		prop_box.setPos(-daoju03.getWidth() / 2, -daoju03.getHeight() / 2
				+ 10);
		daoju03.addChild(prop_box);

		outName = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[0]);

		outName.setPos(-daoju02.getWidth() / 4 - 14,
				-daoju02.getHeight() / 2 + 25);
		daoju02.addChild(outName);

		lv = new XSprite(ResDefine.SUMMARY.SUMMARY_LV);

		lv.setPos(outName.getPosX() - outName.getWidth() / 2 + lv.getWidth(),
				outName.getPosY() + 22);
		daoju02.addChild(lv);

		outLv = new XLabelAtlas(48,
				ResDefine.SelectView.SUMMARY_TEXT, "0",
				12);
		outLv.setPos(lv.getPosX() + lv.getWidth() / 2 + outLv.getWidth() / 2
				+ 3, lv.getPosY());

		daoju02.addChild(outLv);

		// Placeholder texts read entries 0 and 1, so item_lists needs at least two entries here.
		// changeItemState replaces them at the end of init.
		itemNowInfo = new XLabel("当前效果：" + item_lists.get(0).strength, 16, 16);
		itemNowInfo.setColor(0x527D);
		itemNowInfo.setMaxWidth(119);
		itemNowInfo.setPos(daoju02.getWidth() / 4 - itemNowInfo.getWidth() / 2, outName.getPosY() + itemNowInfo.getHeight() / 2 - 15);
		daoju02.addChild(itemNowInfo);

		shuoming_arrow_pic = new XSprite(
				ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);

		shuoming_arrow_pic.setRotation(90);
		shuoming_arrow_pic.setPos(70, -5);
		daoju02.addChild(shuoming_arrow_pic);

		// The arrow bobs 3 px down and back over 0.4 s, repeating forever.
		XFiniteTimeMotion[] motions = new XFiniteTimeMotion[2];
		motions[0] = new XMoveBy(0.2f, 0, 3);
		motions[1] = new XMoveBy(0.2f, 0, -3);

		XSequence seq = new XSequence(motions);
		XRepeatForever repeatForever = new XRepeatForever(seq);
		shuoming_arrow_pic.runMotion(repeatForever);

		itemUpLateInfo = new XLabel("强化后：" + item_lists.get(1).strength, 16, 16);
		itemUpLateInfo.setColor(0x527D);
		itemUpLateInfo.setMaxWidth(119);
		itemUpLateInfo.setPos(daoju02.getWidth() / 4 - itemUpLateInfo.getWidth() / 2, itemUpLateInfo.getHeight() / 2);
		daoju02.addChild(itemUpLateInfo);

		outPic = new XSprite(ResDefine.SelectView.SELECT_AWARD[0]);

		outPic.setPos(-daoju02.getWidth() / 4 - 2, 0);
		daoju02.addChild(outPic);

		// 11 / 6 + 1 gives two rows of six columns. The bounds check skips index 11, so row 0
		// holds stars 0 to 5 at y 43 and row 1 holds stars 6 to 10 at y 68.
		for (int i = 0; i < itemStar.length / 6 + 1; i++) {
			for (int j = 0; j < 6; j++) {
				if (i * 6 + j < itemStar.length) {
					itemStar[i * 6 + j] = new XSprite(
							ResDefine.HOMEVIEW.JIDI_STAR_GRAY);
					itemStar[i * 6 + j].setPos(j * 17 - 115, i * 25 + 43);
					daoju02.addChild(itemStar[i * 6 + j]);
				}
			}
		}

		// Every item starts with a purchase quantity of 3.
		for (int i = 0; i < BuyItemNum.length; i++) {
			BuyItemNum[i] = 3;
		}

		takeProp = XButton
				.createImgsButton(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI_BTN);
		takeProp.setPos(250, 131);
		takeProp.setActionListener(this);
		buttons.addButton(takeProp);
		daoju00.addChild(takeProp);

		takeProp_txt = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI);

		takeProp_txt.setPos(takeProp.getWidth() / 2 - 1,
				takeProp.getHeight() / 2);
		takeProp.addChild(takeProp_txt);

		UpProp = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);

		UpProp.setPos(UpProp.getWidth() / 2 + 5, 75);
		UpProp.setActionListener(this);
		buttons.addButton(UpProp);
		daoju00.addChild(UpProp);

		XSprite upProp = new XSprite("img/shop/upProp.png");

		upProp.setPos(UpProp.getWidth() / 2 - 2, UpProp.getHeight() / 2);
		UpProp.addChild(upProp);
		
		level_max = new XSprite("img/upgrade/carport_max.png");
		level_max.setVisible(false);
		level_max.setScale(0.8f);
		level_max.setPos(150,100);
		daoju00.addChild(level_max);

		// The buy button is drawn at 0.75 scale, so its caption is centred using the scaled width
		// and height.
		buyProp = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_YELLOW);

		buyProp.setPos(buyProp.getWidth() + 20, 75);
		buyProp.setScale(0.75f);
		buyProp.setActionListener(this);
		buttons.addButton(buyProp);

		daoju00.addChild(buyProp);

		XSprite buyProp_ = new XSprite("img/shop/buyProp.png");
		buyProp_.setPos(buyProp.getWidth() * 0.75f / 2 - 1,
				buyProp.getHeight() * 0.75f / 2 - 1);
		buyProp.addChild(buyProp_);

		qianghua_jibi = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);

		qianghua_jibi.setPos(120, 50 + 5);
		daoju00.addChild(qianghua_jibi);

		// Starts with the purchase total; changeItemState replaces it with the upgrade cost.
		upcharge = new XLabelAtlas(48,
				ResDefine.SelectView.SUMMARY_TEXT,
				"" + item_lists.get(0).price * BuyItemNum[0], 12);

		upcharge.setPos(qianghua_jibi.getPosX() + qianghua_jibi.getWidth()
				/ 2 + upcharge.getWidth() / 2, qianghua_jibi.getPosY());
		daoju00.addChild(upcharge);

		shoujia_jinbi = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);

		shoujia_jinbi.setPos(270, 50 + 5);
		daoju00.addChild(shoujia_jinbi);

		charge = new XLabelAtlas(48,
				ResDefine.SelectView.SUMMARY_TEXT,
				"" + item_lists.get(0).price * BuyItemNum[0], 12);

		charge.setPos(shoujia_jinbi.getPosX() + shoujia_jinbi.getWidth() / 2
				+ charge.getWidth() / 2, shoujia_jinbi.getPosY());
		daoju00.addChild(charge);

		// Opens the pane on the currently equipped item.
		changeItemState(UserData.instance().getTakeItemID(), 0);
	}

	/**
	 * Shows a floating tip: fades in over 0.1 s, rises 80 px to the screen centre over 1 s, and
	 * fades out over 1.5 s. A zero-length delay then fires the callback that sets canTouch back to
	 * true.
	 */
	public void showText(String tip) {
		canTouch = false;
		final XLabel label = new XLabel(tip, 22);
		label.setColor(0xFF000000);
		label.setPos(ScreenManager.sharedScreenManager().getCenterX()
				- label.getWidth() / 2, ScreenManager.sharedScreenManager()
				.getCenterY() + 80);
		label.setAlpha(0);
		addChild(label);
		XFadeTo fadein = new XFadeTo(0.1f, 1);
		XMoveTo moveTo = new XMoveTo(1, label.getPosX(),
				ScreenManager.sharedScreenManager().getCenterY());
		XFadeTo fadeout = new XFadeTo(1.5f, 0);
		XDelayTime delay = new XDelayTime(0);
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				canTouch = true;
			}
		});
		XSequence seq = new XSequence(new XSequence(new XSequence(fadein,
				moveTo), fadeout), delay);
		label.runMotion(seq);
	}

	@Override
	public void onFaild(int MM_index) {
	}

	@Override
	public void onSuccess(int MM_index) {
	}
	
}
