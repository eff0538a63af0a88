/*
 * Spawns short-lived reward sprites that float up from a game object, and applies the rewards they
 * stand for. addItem credits coins, experience or tickets to the current user, runs level-ups
 * after experience gains, and queues a balloon chosen by type and amount. update moves each
 * balloon and drops it after two seconds, and present draws the balloons that remain.
 * collectionCheck rolls a rare collection drop, stores it in the database and then calls
 * checkComp, which grants a new hamster and sets a preference flag when a set of five collection
 * items is complete. The game screen sits in a static field set by the constructor, so the drop
 * and level-up paths read whichever screen was passed last.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.sqlite.CollectionDao;
import com.beldavan.penguinlife.sqlite.CollectionDto;
import com.beldavan.penguinlife.sqlite.LevelDao;
import com.beldavan.penguinlife.sqlite.UserCollectionDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ItemBalloons {
	/**
	 * Static, so every instance shares the screen given to the most recent constructor call.
	 * levelUpCheck, collectionCheck and checkComp read it, while addItem and ItemBalloon use their
	 * own screen argument.
	 */
	private static GameScreen screen;
	
	/**
	 * Cap on live balloons, checked in addItem. Rewards are still credited when the cap is
	 * reached; only the balloon is skipped. collectionCheck adds its balloon without this check.
	 */
	private static final int ITEM_MAX = 30;
	
	/**
	 * Item types accepted by addItem. Only coin, star and ticket change the user's totals; heart,
	 * treasure and sleep only add a balloon.
	 */
	public static final int TYPE_COIN = 0;
	public static final int TYPE_STAR = 1;
	public static final int TYPE_HEART = 3;
	public static final int TYPE_TICKET = 4;
	public static final int TYPE_TAKARA = 5;
	public static final int TYPE_SLEEP = 6;
	
	public int type;
	
	public static final int COLL_NADERU = 1;
	public static final int COLL_ESA = 2;
	public static final int COLL_SOUZI = 3;
	
	/**
	 * Size given to every balloon; set once in the constructor from the screen height.
	 */
	protected float itemHeight;
	protected float itemWidth;
	/**
	 * Shared by every balloon: each ItemBalloon.move adds 30 units of y per second and nothing to
	 * x, so over its two-second life a balloon travels about 60 units.
	 */
	public final Vector2 itemVelocity;
	
	/**
	 * Used both for a balloon's horizontal spread and for the collection-drop rolls.
	 */
	protected Random rand;

	/**
	 * Live balloons in insertion order. addItem and collectionCheck append to it, and update
	 * removes a balloon once it has ended.
	 */
	List<ItemBalloon> itemBalloons;
	
    /**
     * Each string is both the SharedPreferences file name and the boolean key inside it. Once a
     * key is true, checkComp skips that set on every later call.
     */
    final String KEY_COLLECTION_ITEM_COMP_1 = "collection.comp.flg1";
    final String KEY_COLLECTION_ITEM_COMP_2 = "collection.comp.flg2";
    final String KEY_COLLECTION_ITEM_COMP_3 = "collection.comp.flg3";
    final String KEY_COLLECTION_ITEM_COMP_4 = "collection.comp.flg4";
    final String KEY_COLLECTION_ITEM_COMP_5 = "collection.comp.flg5";
    final String KEY_COLLECTION_ITEM_COMP_6 = "collection.comp.flg6";

    public ItemBalloons(GameScreen gameScreen) {
        screen = gameScreen;
		// Balloon height is 8.5% of the screen height and the width is twice that. For example, a
		// screen height of 800 gives 68 by 136.
		this.itemHeight = screen.screenHeight * 0.085f;

		this.itemWidth = this.itemHeight * 2;

		this.itemVelocity = new Vector2(0, 30f);

		this.itemBalloons = new ArrayList<ItemBalloon>();

		rand = new Random();
	}

	/**
	 * Credits the reward first and then tries to add a balloon; nothing at all happens when item
	 * is zero or negative. item is the amount for coins, experience and tickets, and it also picks
	 * the balloon image. So a coin amount above 10 is credited but shows no balloon, and a star
	 * amount above 8 falls back to the plain star image.
	 */
	public void addItem(final GameScreen screen, HamBaseObject baseObject, int itemType, int item) {
		if (item > 0) {
			switch (itemType) {
			case TYPE_COIN:
				screen.glGame.currentUser.setUserCurrentCoin(screen.glGame.currentUser.getUserCurrentCoin() + item);
				break;
			case TYPE_STAR:
				screen.glGame.currentUser.setUserCurrentExperi(screen.glGame.currentUser.getUserCurrentExperi()
						+ item);
				// Level-ups repeat until levelUpCheck returns false, so one large experience gain
				// can pass several levels. For example, crossing two thresholds gives countLev 2.
				int countLev = 0;
				// values shown in the level-up dialog are taken before leveling up
				final int coinCount = screen.glGame.currentUser.getUserCurrentCoin();
				final int cheezCount = screen.glGame.currentUser.getUserCurrentCash();
				do {
					if(this.levelUpCheck())
						countLev++;
					else
						break;
				} while (true);
				// Copied into a final local because the anonymous Runnable can capture only final
				// locals.
				final int levelCount = countLev;
				// The dialog is posted through Util.handler instead of being opened here, and only
				// when at least one level was gained.
				if(countLev > 0)
					Util.handler.post(new Runnable() {
						@Override
						public void run() {
							screen.glGame.openLevelUpDialog(levelCount,coinCount,cheezCount);
						}
					});
				break;
			case TYPE_TICKET:
				screen.glGame.currentUser.setUserCurrentTicket(screen.glGame.currentUser.getUserCurrentTicket()
						+ item);
				break;
			}

			// The cap is checked before the type switch, so no balloon of any type is added once
			// 30 are live.
			if(itemBalloons.size() < ITEM_MAX) {
				switch (itemType) {
				case TYPE_COIN:
					// Amounts 1 to 10 map to the matching numbered coin image; other amounts add
					// no balloon.
					switch (item) {
					case 1:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_1, this.itemWidth, this.itemHeight));
						break;
					case 2:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_2, this.itemWidth, this.itemHeight));
						break;
					case 3:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_3, this.itemWidth, this.itemHeight));
						break;
					case 4:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_4, this.itemWidth, this.itemHeight));
						break;
					case 5:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_5, this.itemWidth, this.itemHeight));
						break;
					case 6:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_6, this.itemWidth, this.itemHeight));
						break;
					case 7:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_7, this.itemWidth, this.itemHeight));
						break;
					case 8:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_8, this.itemWidth, this.itemHeight));
						break;
					case 9:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_9, this.itemWidth, this.itemHeight));
						break;
					case 10:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_COIN_10, this.itemWidth, this.itemHeight));
						break;
					default:
						break;
					}
					break;
				case TYPE_STAR:
					// Amounts 1 to 8 pick a numbered star image; any other positive amount uses
					// TYPE_STAR.
					switch (item) {
					case 1:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_1, this.itemWidth, this.itemHeight));
						break;
					case 2:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_2, this.itemWidth, this.itemHeight));
						break;
					case 3:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_3, this.itemWidth, this.itemHeight));
						break;
					case 4:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_4, this.itemWidth, this.itemHeight));
						break;
					case 5:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_5, this.itemWidth, this.itemHeight));
						break;
					case 6:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_6, this.itemWidth, this.itemHeight));
						break;
					case 7:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_7, this.itemWidth, this.itemHeight));
						break;
					case 8:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR_8, this.itemWidth, this.itemHeight));
						break;
					default:
						this.itemBalloons.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_STAR, this.itemWidth, this.itemHeight));
						break;
					}
					break;
				case TYPE_HEART:
					this.itemBalloons
							.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_HEART, this.itemWidth, this.itemHeight));
					break;
				case TYPE_TICKET:
					this.itemBalloons
							.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_TICKET, this.itemWidth, this.itemHeight));
					break;
				case TYPE_TAKARA:
					this.itemBalloons
							.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_TAKARA, this.itemWidth, this.itemHeight));
					break;
				case TYPE_SLEEP:
					this.itemBalloons
							.add(new ItemBalloon(screen,baseObject, ItemBalloon.TYPE_SLEEP, this.itemWidth, this.itemHeight));
					break;
				default:
					break;
				}
			}
			
		}
	}
	
	/**
	 * Raises the level by one when the user's experience has reached the next level's requirement,
	 * and returns whether it did. It does nothing and returns false when there is no next level or
	 * when Util.isOpenDB reports the database already open; either case ends the loop in addItem.
	 */
	private boolean levelUpCheck() {
		boolean levelUpFlg = false;
		if(screen.glGame.nextLevel != null &&
				screen.glGame.nextLevel.getExpValue() <= screen.glGame.currentUser.getUserCurrentExperi())
		{
			if(!Util.isOpenDB()) {
				levelUpFlg = true;
				Util.initDB();
				// Adds the next level's cheez value to cash, saves, and replaces currentUser with
				// the object that saveUser returns. nextLevel is then reloaded for the new level
				// plus one, so the next pass of the loop compares against the following threshold.
				screen.glGame.currentUser.setUserCurrentLevel(screen.glGame.currentUser.getUserCurrentLevel()+1);
				screen.glGame.currentUser.setUserCurrentCash(screen.glGame.currentUser.getUserCurrentCash()+screen.glGame.nextLevel.getCheezValue());
				screen.glGame.currentUser = Util.getDatabaseAdapter().saveUser(screen.glGame.currentUser);
				screen.glGame.nextLevel = LevelDao.loadLevelById(screen.glGame.currentUser.getUserCurrentLevel()+1);
				Util.termDB();
				// Cage flags are written at levels 15, 30, 50, 80 and 120, each using the same
				// name for file and key. Because each test uses >=, every later level-up writes
				// the flags again. For example, going from 29 to 30 sets cage_3 and rewrites
				// cage_2.
				if(screen.glGame.currentUser.getUserCurrentLevel() >= 15) {
					screen.glGame.getSharedPreferences("cage_2", 0).edit().putBoolean("cage_2", true).commit();
				}

				if(screen.glGame.currentUser.getUserCurrentLevel() >= 30) {
					screen.glGame.getSharedPreferences("cage_3", 0).edit().putBoolean("cage_3", true).commit();
				}
				if(screen.glGame.currentUser.getUserCurrentLevel() >= 50) {
					screen.glGame.getSharedPreferences("cage_4", 0).edit().putBoolean("cage_4", true).commit();
				}
				if(screen.glGame.currentUser.getUserCurrentLevel() >= 80) {
					screen.glGame.getSharedPreferences("cage_5", 0).edit().putBoolean("cage_5", true).commit();
				}
				if(screen.glGame.currentUser.getUserCurrentLevel() >= 120) {
					screen.glGame.getSharedPreferences("cage_6", 0).edit().putBoolean("cage_6", true).commit();
				}
			}
		}
		return levelUpFlg;
	}

    /**
     * Advances each balloon and removes the ones whose state has reached STATE_END. len is
     * refreshed and the index stepped back after each removal, so the next balloon is not skipped.
     */
    public void update(float deltaTime) {
        int len = this.itemBalloons.size();
        // すべてのItemを更新する
        for (int i = 0; i < len; i++) {
            ItemBalloon currentBalloon = this.itemBalloons.get(i);
            currentBalloon.update(deltaTime);
            // Called after update, so it works on this frame's moved position and new state.
            currentBalloon.setPosition();
            if(currentBalloon.state == ItemBalloon.STATE_END) {
            	this.itemBalloons.remove(currentBalloon);
            	len = this.itemBalloons.size();
            	i--;
            }
        }

    }

	/**
	 * Draws the live balloons in insertion order; ended balloons were already removed by update.
	 */
	public void present(SpriteBatcher batcher) {
        int len = this.itemBalloons.size();
        // すべてのボールを描画する
        for (int i = 0; i < len; i++) {
        	ItemBalloon currentBalloon = this.itemBalloons.get(i);
        	currentBalloon.present(batcher);
        }
    }
	
	void presentOver(SpriteBatcher batcher) {
		
	}
	
	/**
	 * One floating reward sprite. As an inner class it reads the outer rand and itemVelocity. Its
	 * state goes from STATE_RUN to STATE_END once stateTime passes two seconds.
	 */
	private class ItemBalloon extends HamBaseObject {

		protected static final int STATE_RUN = 0;
		protected static final int STATE_END = 1;
		
        /**
         * Image types. Values 0 to 17 pick numbered coin and star images, and each value from 18
         * to 22 picks a single image in setCurrentImage.
         */
        public static final int TYPE_COIN_1 = 0;
        public static final int TYPE_COIN_2 = 1;
        public static final int TYPE_COIN_3 = 2;
        public static final int TYPE_COIN_4 = 3;
        public static final int TYPE_COIN_5 = 4;
        public static final int TYPE_COIN_6 = 5;
        public static final int TYPE_COIN_7 = 6;
        public static final int TYPE_COIN_8 = 7;
        public static final int TYPE_COIN_9 = 8;
        public static final int TYPE_COIN_10 = 9;
        public static final int TYPE_STAR_1 = 10;
        public static final int TYPE_STAR_2 = 11;
        public static final int TYPE_STAR_3 = 12;
        public static final int TYPE_STAR_4 = 13;
        public static final int TYPE_STAR_5 = 14;
        public static final int TYPE_STAR_6 = 15;
        public static final int TYPE_STAR_7 = 16;
        public static final int TYPE_STAR_8 = 17;
        public static final int TYPE_STAR = 18;
        public static final int TYPE_HEART = 19;
        public static final int TYPE_TICKET = 20;
        public static final int TYPE_TAKARA = 21;
        public static final int TYPE_SLEEP = 22;
        
		public int state;
		public int type;
		
		public ItemBalloon(GameScreen screen, HamBaseObject baseObject, int type, float width, float height) {
			// The super call places the sprite at the base object's position with no textures; the
			// lines below then replace that position.
			super(screen, null, null, baseObject.getCurrentX(), baseObject.getCurrentY(), width, height);
			this.type = type;
			// x is spread at random across the base object's width: base x, minus half the width,
			// plus nextInt(width). For example, x 200 and width 100 give 150 to 249. nextInt
			// throws if the width truncates to zero or less.
			float addX = baseObject.getCurrentX() - (baseObject.baseWidth * 0.5f) + rand.nextInt((int) baseObject.baseWidth);
			// y starts 40% of the base height above the base y and is then shifted in
			// quarter-height steps by type. For example, height 68 gives steps of 17, so coin 1
			// moves down 34 and a ticket moves up 34. Coin types 2 to 10 and the numbered stars
			// keep the base offset.
			float addY = baseObject.getCurrentY() + (baseObject.baseHeight * 0.4f);
			switch(type) {
			case TYPE_COIN_1:
				addY = addY - ((height / 4) * 2);
				break;
			case TYPE_STAR:
				addY = addY + (height / 4);
				break;
			case TYPE_HEART:
				addY = addY - (height / 4);
				// Heart and sleep halve the drawn width, and treasure uses 80% of the width for
				// both sides.
				this.baseWidth = width / 2;
				break;
			case TYPE_TICKET:
				addY = addY + ((height / 4) * 2);
				break;
			case TYPE_TAKARA:
				this.baseWidth = (width * 0.8f);
				this.baseHeight = (width * 0.8f);
				// The sound plays on construction, so every treasure balloon, including the one
				// from collectionCheck, plays it once.
				Assets.playSound(Assets.se_takara);
				break;
			case TYPE_SLEEP:
				addY = addY + ((height / 4) * 2);
				this.baseWidth = width / 2;
				break;
			}
			this.currentPosition.set(addX, addY);
			// type must be set before this call, because the region is chosen from it.
			this.setCurrentImage();
			this.state = STATE_RUN;
		}
		
		@Override
		void setCurrentImage() {
			switch(this.type) {
			case TYPE_COIN_1:
				this.currentRegion = Assets.tr_add_coin_1;
				break;
			case TYPE_COIN_2:
				this.currentRegion = Assets.tr_add_coin_2;
				break;
			case TYPE_COIN_3:
				this.currentRegion = Assets.tr_add_coin_3;
				break;
			case TYPE_COIN_4:
				this.currentRegion = Assets.tr_add_coin_4;
				break;
			case TYPE_COIN_5:
				this.currentRegion = Assets.tr_add_coin_5;
				break;
			case TYPE_COIN_6:
				this.currentRegion = Assets.tr_add_coin_6;
				break;
			case TYPE_COIN_7:
				this.currentRegion = Assets.tr_add_coin_7;
				break;
			case TYPE_COIN_8:
				this.currentRegion = Assets.tr_add_coin_8;
				break;
			case TYPE_COIN_9:
				this.currentRegion = Assets.tr_add_coin_9;
				break;
			case TYPE_COIN_10:
				this.currentRegion = Assets.tr_add_coin_10;
				break;
			case TYPE_STAR_1:
				this.currentRegion = Assets.tr_add_star_1;
				break;
			case TYPE_STAR_2:
				this.currentRegion = Assets.tr_add_star_2;
				break;
			case TYPE_STAR_3:
				this.currentRegion = Assets.tr_add_star_3;
				break;
			case TYPE_STAR_4:
				this.currentRegion = Assets.tr_add_star_4;
				break;
			case TYPE_STAR_5:
				this.currentRegion = Assets.tr_add_star_5;
				break;
			case TYPE_STAR_6:
				this.currentRegion = Assets.tr_add_star_6;
				break;
			case TYPE_STAR_7:
				this.currentRegion = Assets.tr_add_star_7;
				break;
			case TYPE_STAR_8:
				this.currentRegion = Assets.tr_add_star_8;
				break;
			case TYPE_STAR:
				this.currentRegion = Assets.tr_add_star_;
				break;
			case TYPE_HEART:
				this.currentRegion = Assets.tr_add_heart;
				break;
			case TYPE_TICKET:
				this.currentRegion = Assets.tr_add_ticket;
				break;
			case TYPE_TAKARA:
				this.currentRegion = Assets.tr_add_takara;
				break;
			case TYPE_SLEEP:
				this.currentRegion = Assets.tr_obj_sleep;
				break;
			}
			// The chosen region is handed to image. A type not listed leaves currentRegion as it
			// was.
			image.setImage(currentRegion);
			image.setFix(0);			
		}
		
		public void update(float deltaTime) {
			super.update(null, null, deltaTime);
			// The balloon ends once stateTime passes 2.0, and the outer update then removes it.
			// Movement still happens on the frame it ends.
			if (this.state == STATE_RUN) {
				if(this.stateTime > 2.0f) {
					this.state = STATE_END;
				}
			}
			move(deltaTime);
		}

		public void move(float deltaTime) {
			// Position advances by velocity times deltaTime. With velocity (0, 30) and a 0.016 s
			// frame, y grows by 0.48.
			this.currentPosition.x += itemVelocity.x * deltaTime;
			this.currentPosition.y += itemVelocity.y * deltaTime;
		}

		@Override
		void savePosition() {
		}

		@Override
		public void present(SpriteBatcher batcher) {
			// Only image is drawn; presentOver draws nothing for balloons.
			this.image.draw(batcher);
		}

		@Override
		void dispose() {
		}

		@Override
		public void presentOver(SpriteBatcher batcher) {
		}
		
	}

	/**
	 * Rolls a collection drop for the object. catId is not used here.
	 */
	public void collectionCheck(HamBaseObject baseObject, int catId) {
		boolean collFlg = false;

		// nextInt(10000) yields 0 to 9999, and <= 200 accepts 201 of those values, so the drop
		// chance is about 2.01% per call.
		if(this.rand.nextInt(10000) <= 200) {
			collFlg = true;
		}
		
        if(collFlg) {
        	int itemID = 0;
        	// draw until an item unlocked at the current level is found
			while(itemID == 0) {
				// Each draw is uniform over ids 101 to 136. The default branch is never taken,
				// because nextInt(36) returns only 0 to 35.
				switch(this.rand.nextInt(36)) {
				case 0: itemID = 101;break;
				case 1: itemID = 102;break;
				case 2: itemID = 103;break;
				case 3: itemID = 104;break;
				case 4: itemID = 105;break;
				case 5: itemID = 106;break;
				case 6: itemID = 107;break;
				case 7: itemID = 108;break;
				case 8: itemID = 109;break;
				case 9: itemID = 110;break;
				case 10: itemID = 111;break;
				case 11: itemID = 112;break;
				case 12: itemID = 113;break;
				case 13: itemID = 114;break;
				case 14: itemID = 115;break;
				case 15: itemID = 116;break;
				case 16: itemID = 117;break;
				case 17: itemID = 118;break;
				case 18: itemID = 119;break;
				case 19: itemID = 120;break;
				case 20: itemID = 121;break;
				case 21: itemID = 122;break;
				case 22: itemID = 123;break;
				case 23: itemID = 124;break;
				case 24: itemID = 125;break;
				case 25: itemID = 126;break;
				case 26: itemID = 127;break;
				case 27: itemID = 128;break;
				case 28: itemID = 129;break;
				case 29: itemID = 130;break;
				case 30: itemID = 131;break;
				case 31: itemID = 132;break;
				case 32: itemID = 133;break;
				case 33: itemID = 134;break;
				case 34: itemID = 135;break;
				case 35: itemID = 136;break;
				default:
					break;
				}
				CollectionDto hamColDto = CollectionDao.loadItemById(itemID);
				// continue skips the reset, and with itemID non-zero the loop ends. A missing row
				// or a higher unlock level resets itemID to 0 and draws again, so the loop ends
				// only when a drawn item is unlocked.
				if(hamColDto != null && hamColDto.getUnLocklevel() <= screen.glGame.currentUser.getUserCurrentLevel()){
					continue;
				}
				itemID = 0;
			}
			
			// Counts are kept per id: a first drop saves a new row with value 1, and a repeat adds
			// one to the stored value.
			Util.initDB();
			UserCollectionDto userColDto = Util.getDatabaseAdapter().loadUserCollectionById(itemID);
			//まだ獲得したことがないアイテムの場合は新規保存
			if(userColDto == null) {
				userColDto = new UserCollectionDto();
				userColDto.setCollectionId(itemID);
				userColDto.setCollectionValue(1);
			} else {
				userColDto.setCollectionValue(userColDto.getCollectionValue()+1);
			}
			Util.getDatabaseAdapter().saveUserCollection(userColDto);
			Util.termDB();
        	// Added without checking ITEM_MAX; the treasure balloon's constructor plays the sound.
        	itemBalloons.add(new ItemBalloon(screen, baseObject, ItemBalloon.TYPE_TAKARA, this.itemWidth, this.itemHeight));
			// The dialog opens before checkComp, so a set-completion dialog from checkComp opens
			// after it.
			screen.glGame.openCollectionGetDialog(itemID);
			// Runs after the save, so the item just collected counts toward set completion.
			checkComp();
        }
        
	}
	
	/**
	 * Checks six collection sets in turn, five item ids each: 101–105, 107–111, 113–117, 119–123,
	 * 125–129 and 131–135. These grant hamsters 105, 110, 111, 112, 113 and 115. A set is checked
	 * only while its flag is false, and the flag is set only on completion, so incomplete sets are
	 * checked again on every drop. More than one set can complete in a single call, and each opens
	 * its own dialog.
	 */
	private void checkComp() {
		boolean compFlg = false;

		// compFlg is reset to true for each set, and any missing item id clears it. The loop keeps
		// loading the remaining ids even after a miss.
		if(!screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_1, 0).getBoolean(KEY_COLLECTION_ITEM_COMP_1, false)) {
			compFlg = true;
			Util.initDB();
			UserCollectionDto nadCol = null;
			for(int i = 101;i < 106;i++) {
				nadCol = Util.getDatabaseAdapter().loadUserCollectionById(i);
				if(nadCol == null) {
					compFlg = false;
	    		}
			}
			//新しいコレクションが揃っていたら新しいハムスターを保存
			if(compFlg) {
	            // The new hamster starts at level 1 in cage 0 at position (100, 100), with all
	            // stats at zero and every timestamp set to the current time through the same
	            // formatter.
	            UserHamsterDto uhd = new UserHamsterDto();
	            uhd.setHamsterId(105);
	            uhd.setCageId(0);
	            uhd.setPositionX(100);
	            uhd.setPositionY(100);
	            uhd.setHamsterName("no name");
	            uhd.setHamsterHungry(0);
	            uhd.setHamsterHealth(0);
	            uhd.setHamsterHappy(0);
	            uhd.setHamsterBeauty(0);
	            uhd.setHamsterLevel(1);
	            uhd.setHamsterExperi(0);
	            uhd.setHamsterSub1(0);
	            uhd.setHamsterSub2(0);
	            uhd.setHamsterSub3(0);
	            uhd.setCoinWheelGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinHouseGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinFeedGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub02GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub03GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setInsertTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
	            // The DTO returned by saveUserHamster replaces the local one before it is added to
	            // userHamsterList.
	            uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
				screen.glGame.userHamsterList.add(uhd); //DBから取り出したDTOをListに追加
				// The flag is committed only after the hamster is saved, so later calls skip this
				// set.
				screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_1, 0).edit().putBoolean(KEY_COLLECTION_ITEM_COMP_1, true).commit();
				screen.glGame.openPenguinGetDialog(105);
			}
			// termDB runs whether or not the set was complete, matching the initDB at the start of
			// the block.
			Util.termDB();
		}
		
		// Second set, ids 107 to 111, rewarding hamster 110; the same steps as the first set.
		if(!screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_2, 0).getBoolean(KEY_COLLECTION_ITEM_COMP_2, false)) {
			compFlg = true;
			Util.initDB();
			UserCollectionDto nadCol = null;
			for(int i = 107;i < 112;i++) {
				nadCol = Util.getDatabaseAdapter().loadUserCollectionById(i);
				if(nadCol == null) {
					compFlg = false;
	    		}
			}
			//新しいコレクションが揃っていたら新しいハムスターを保存
			if(compFlg) {
	            UserHamsterDto uhd = new UserHamsterDto();
	            uhd.setHamsterId(110);
	            uhd.setCageId(0);
	            uhd.setPositionX(100);
	            uhd.setPositionY(100);
	            uhd.setHamsterName("no name");
	            uhd.setHamsterHungry(0);
	            uhd.setHamsterHealth(0);
	            uhd.setHamsterHappy(0);
	            uhd.setHamsterBeauty(0);
	            uhd.setHamsterLevel(1);
	            uhd.setHamsterExperi(0);
	            uhd.setHamsterSub1(0);
	            uhd.setHamsterSub2(0);
	            uhd.setHamsterSub3(0);
	            uhd.setCoinWheelGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinHouseGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinFeedGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub02GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub03GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setInsertTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
				screen.glGame.userHamsterList.add(uhd); //DBから取り出したDTOをListに追加
				screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_2, 0).edit().putBoolean(KEY_COLLECTION_ITEM_COMP_2, true).commit();
				screen.glGame.openPenguinGetDialog(110);
			}
			Util.termDB();
		}
		
		// Third set, ids 113 to 117, rewarding hamster 111.
		if(!screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_3, 0).getBoolean(KEY_COLLECTION_ITEM_COMP_3, false)) {
			compFlg = true;
			Util.initDB();
			UserCollectionDto nadCol = null;
			for(int i = 113;i < 118;i++) {
				nadCol = Util.getDatabaseAdapter().loadUserCollectionById(i);
				if(nadCol == null) {
					compFlg = false;
	    		}
			}
			//新しいコレクションが揃っていたら新しいハムスターを保存
			if(compFlg) {
	            UserHamsterDto uhd = new UserHamsterDto();
	            uhd.setHamsterId(111);
	            uhd.setCageId(0);
	            uhd.setPositionX(100);
	            uhd.setPositionY(100);
	            uhd.setHamsterName("no name");
	            uhd.setHamsterHungry(0);
	            uhd.setHamsterHealth(0);
	            uhd.setHamsterHappy(0);
	            uhd.setHamsterBeauty(0);
	            uhd.setHamsterLevel(1);
	            uhd.setHamsterExperi(0);
	            uhd.setHamsterSub1(0);
	            uhd.setHamsterSub2(0);
	            uhd.setHamsterSub3(0);
	            uhd.setCoinWheelGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinHouseGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinFeedGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub02GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub03GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setInsertTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
				screen.glGame.userHamsterList.add(uhd); //DBから取り出したDTOをListに追加
				screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_3, 0).edit().putBoolean(KEY_COLLECTION_ITEM_COMP_3, true).commit();
				screen.glGame.openPenguinGetDialog(111);
			}
			Util.termDB();
		}
		
		// Fourth set, ids 119 to 123, rewarding hamster 112.
		if(!screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_4, 0).getBoolean(KEY_COLLECTION_ITEM_COMP_4, false)) {
			compFlg = true;
			Util.initDB();
			UserCollectionDto nadCol = null;
			for(int i = 119;i < 124;i++) {
				nadCol = Util.getDatabaseAdapter().loadUserCollectionById(i);
				if(nadCol == null) {
					compFlg = false;
	    		}
			}
			//新しいコレクションが揃っていたら新しいハムスターを保存
			if(compFlg) {
	            UserHamsterDto uhd = new UserHamsterDto();
	            uhd.setHamsterId(112);
	            uhd.setCageId(0);
	            uhd.setPositionX(100);
	            uhd.setPositionY(100);
	            uhd.setHamsterName("no name");
	            uhd.setHamsterHungry(0);
	            uhd.setHamsterHealth(0);
	            uhd.setHamsterHappy(0);
	            uhd.setHamsterBeauty(0);
	            uhd.setHamsterLevel(1);
	            uhd.setHamsterExperi(0);
	            uhd.setHamsterSub1(0);
	            uhd.setHamsterSub2(0);
	            uhd.setHamsterSub3(0);
	            uhd.setCoinWheelGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinHouseGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinFeedGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub02GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub03GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setInsertTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
				screen.glGame.userHamsterList.add(uhd); //DBから取り出したDTOをListに追加
				screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_4, 0).edit().putBoolean(KEY_COLLECTION_ITEM_COMP_4, true).commit();
				screen.glGame.openPenguinGetDialog(112);
			}
			Util.termDB();
		}

		// Fifth set, ids 125 to 129, rewarding hamster 113.
		if(!screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_5, 0).getBoolean(KEY_COLLECTION_ITEM_COMP_5, false)) {
			compFlg = true;
			Util.initDB();
			UserCollectionDto nadCol = null;
			for(int i = 125;i < 130;i++) {
				nadCol = Util.getDatabaseAdapter().loadUserCollectionById(i);
				if(nadCol == null) {
					compFlg = false;
	    		}
			}
			//新しいコレクションが揃っていたら新しいハムスターを保存
			if(compFlg) {
	            UserHamsterDto uhd = new UserHamsterDto();
	            uhd.setHamsterId(113);
	            uhd.setCageId(0);
	            uhd.setPositionX(100);
	            uhd.setPositionY(100);
	            uhd.setHamsterName("no name");
	            uhd.setHamsterHungry(0);
	            uhd.setHamsterHealth(0);
	            uhd.setHamsterHappy(0);
	            uhd.setHamsterBeauty(0);
	            uhd.setHamsterLevel(1);
	            uhd.setHamsterExperi(0);
	            uhd.setHamsterSub1(0);
	            uhd.setHamsterSub2(0);
	            uhd.setHamsterSub3(0);
	            uhd.setCoinWheelGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinHouseGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinFeedGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub02GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub03GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setInsertTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
				screen.glGame.userHamsterList.add(uhd); //DBから取り出したDTOをListに追加
				screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_5, 0).edit().putBoolean(KEY_COLLECTION_ITEM_COMP_5, true).commit();
				screen.glGame.openPenguinGetDialog(113);
			}
			Util.termDB();
		}

		// Last set, ids 131 to 135, rewarding hamster 115. The loop's upper bound of 136 is
		// exclusive.
		if(!screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_6, 0).getBoolean(KEY_COLLECTION_ITEM_COMP_6, false)) {
			compFlg = true;
			Util.initDB();
			UserCollectionDto nadCol = null;
			for(int i = 131;i < 136;i++) {
				nadCol = Util.getDatabaseAdapter().loadUserCollectionById(i);
				if(nadCol == null) {
					compFlg = false;
	    		}
			}
			//新しいコレクションが揃っていたら新しいハムスターを保存
			if(compFlg) {
	            UserHamsterDto uhd = new UserHamsterDto();
	            uhd.setHamsterId(115);
	            uhd.setCageId(0);
	            uhd.setPositionX(100);
	            uhd.setPositionY(100);
	            uhd.setHamsterName("no name");
	            uhd.setHamsterHungry(0);
	            uhd.setHamsterHealth(0);
	            uhd.setHamsterHappy(0);
	            uhd.setHamsterBeauty(0);
	            uhd.setHamsterLevel(1);
	            uhd.setHamsterExperi(0);
	            uhd.setHamsterSub1(0);
	            uhd.setHamsterSub2(0);
	            uhd.setHamsterSub3(0);
	            uhd.setCoinWheelGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinHouseGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinFeedGenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub02GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setCoinSub03GenTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setInsertTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
	            uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
				screen.glGame.userHamsterList.add(uhd); //DBから取り出したDTOをListに追加
				screen.glGame.getSharedPreferences(KEY_COLLECTION_ITEM_COMP_6, 0).edit().putBoolean(KEY_COLLECTION_ITEM_COMP_6, true).commit();
				screen.glGame.openPenguinGetDialog(115);
			}
			Util.termDB();
		}
		
	}

}
