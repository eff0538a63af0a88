/*
 * Runs the main cage screen. The constructor reads the owned items and pets for the current cage
 * from the database and builds one scene object per fixed slot, using a default object when
 * nothing is owned. The drawable objects go into hamObjects, sorted by y position. Each update
 * clamps the time step, tracks idle time since the last touch, sends pointer-0 touches to the
 * menu, the header and the player, then updates and re-sorts the objects and saves the user now
 * and then. present draws the fixed layers, then the objects in reverse sort order, then the
 * overlays. pause and resume store the wall-clock time in shared preferences, so resume can pass
 * the offline seconds to each Hamster and refill the KEY_NUM_NADENADE counter.
 */
package com.beldavan.penguinlife.screens.game;

import android.app.Activity;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Camera2D;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLScreen;
import com.torsaria.framework.math.Vector2;
import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.screens.home.HomeScreen;
import com.beldavan.penguinlife.sqlite.HamsterDao;
import com.beldavan.penguinlife.sqlite.HamsterDto;
import com.beldavan.penguinlife.sqlite.ItemDao;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {
	
	/**
	 * Static, so it lasts across GameScreen instances. Only the first screen built in the process
	 * runs the interstitial and incentive block; the constructor then sets this to false.
	 */
	public static boolean firstTimeCreateGameForIncentive = true;
	
	/**
	 * One hour in seconds. An idle gap of this length or longer makes update set playerSleep.
	 */
	private static final float NON_TOUCH_TIME = 60.0f * 60.0f;

	/**
	 * Values for state. The constructor sets STATES_PAUSED, and getState returns the field.
	 */
	public static final int STATES_LOADING = 0;
	public static final int STATES_RUNNING = 1;
	public static final int STATES_PAUSED = 2;
	
	/**
	 * Static count of births found by loadUserObj. It is the next free index into hamChild and
	 * hamParent, which have ten slots, and each constructor resets it to zero before loading.
	 */
	static private int bornBabyNum = 0;
	AirPomp airPomp;
	Sliding attraction;
	List<Decoration> decorations;
	Flooring flooring;
	List<Hamster> hamsters;
	
	House house;
	Partition partition;
	Pool pool;
	Running wheel;
	
	/**
	 * Seconds between periodic user saves in update. UPDT_INT only drives a timer that update
	 * resets.
	 */
	final float SAVE_INT = 30.0f;
	final float UPDT_INT = 5.0f;
	
	/**
	 * Set by update once the idle gap reaches NON_TOUCH_TIME. Any touch event or setPlayerSleep
	 * clears it.
	 */
	boolean playerSleep = false;

	/**
	 * Time of the latest touch event of any pointer. update measures the idle gap from it.
	 */
	Calendar calLastTouch = Calendar.getInstance(); 
	
	/**
	 * Paired by index: hamChild[i] was born from hamParent[i]. The posted birth dialogs read both
	 * slots later, so the entries must stay in place until then.
	 */
	UserHamsterDto[] hamChild = new UserHamsterDto[10];
	UserHamsterDto[] hamParent = new UserHamsterDto[10];
	
	/**
	 * Point value of the current pump item, or 1 when the default pump with no item is used.
	 */
	public int pompExt = 0;
	
	/**
	 * Keys inside the preferences file that is also named KEY_TIME_DATE. In that file the
	 * KEY_TIME_DATE key itself holds a boolean first-run flag, which resume reads with a default
	 * of true.
	 */
	final String KEY_TIME_DATE = "time date";
	final String KEY_TIME_YEAR = "time year";
	final String KEY_TIME_MONTH = "time month";
	final String KEY_TIME_DAY = "time day";
	final String KEY_TIME_HOUR = "time hour";
	final String KEY_TIME_MINUTE = "time minute";
	final String KEY_TIME_SECOND = "time second";
	final String KEY_NUM_NADENADE = "num nadenade";
	/**
	 * Value the KEY_NUM_NADENADE counter is reset to on the first resume and after a day change.
	 */
	public static final int NUM_NADENADE = 5;

    
	public GameScreen(GLGame game) {
		super(game);
		
		HomeScreen.stateHome = HomeScreen.STATES_PAUSED;
		HomeScreen.onHomeButtonClick = false;
				
		// Switches playback to the main track for this screen.
		Assets.setMusic(glGame, Assets.music_main);
		
		screenWidth = Util.getWindowWidth();
		screenHeight = Util.getWindowHeight();
		
		// The camera frustum matches the window size, the same units passed to every scene object
		// below.
		guiCam = new Camera2D(glGraphics, screenWidth, screenHeight);
		// The batcher holds up to 3800 sprites per batch.
		batcher = new SpriteBatcher(glGraphics, 3800);
		
		touchPoint = new Vector2(0.0f, 0.0f);
		
		playerSleep = false;
		calLastTouch = Calendar.getInstance();
		
		for (int i = 0; i < 10; i++){
			hamChild[i] = null;
			hamParent[i] = null;
		}
		// Must be reset before loadUserObj, which uses this static counter as its write index.
		bornBabyNum = 0;
		
		// Must run before hamObjects is built, because it creates wheel, house, airPomp,
		// attraction, the decorations and the hamsters that are added next.
		loadUserObj(game);
		
		hamObjects = new ArrayList<HamBaseObject>();
		hamComparator = new HamComparator();
    	hamObjects.add(wheel);
    	hamObjects.add(house);
    	hamObjects.add(airPomp);
    	// Called after hamObjects exists and before the hamsters and decorations are added.
    	Esa.initEsa(this);
    	for (int i = 0; i < hamsters.size(); i++){
    		hamObjects.add(hamsters.get(i));
    	}    	
    	for (int i = 0; i < decorations.size(); i++){
    		hamObjects.add(decorations.get(i));
    	}
    	hamObjects.add(attraction);
    	
    	// Sorts ascending by y, with the HamComparator exception for Hamster and Sliding. present
    	// walks the list from the end, so the order set here is the draw order.
    	Collections.sort(hamObjects, new HamComparator());

		player = new Player(this);		
		headerInfo = new HeaderInfo(this);
		menuButtons = new MenuButtons(this, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth, screenHeight);
		itemBalloons = new ItemBalloons(this);
		
		currentSaveInt = 0.0f;
		currentUpdtInt = 0.0f;	
		
		// The constructor leaves the screen in STATES_PAUSED; no other method shown sets a
		// different state.
		state = STATES_PAUSED;
		
		// The login and help dialogs run later through Util.handler, not inside the constructor.
		// The help flag is written false before the help dialog opens, so the help dialog is shown
		// only once per install.
		Util.handler.post(new Runnable(){
			public void run(){
				glGame.openLoginDialog();
				if(Util.currentActivity.getSharedPreferences("help_first", Activity.MODE_PRIVATE).getBoolean("help_first", true)){
					Util.currentActivity.getSharedPreferences("help_first", Activity.MODE_PRIVATE).edit().putBoolean("help_first", false).commit();
					glGame.openHelpDialog();
				}
			}
		});

		if(firstTimeCreateGameForIncentive){	
			if(!glGame.getSharedPreferences("com.beldavan.utility.adfree", Activity.MODE_PRIVATE).getBoolean("com.beldavan.utility.adfree", false)){
				// nextInt(1000) + 1 gives 1..1000, so values up to 200 give a 20% chance of
				// loading an interstitial. This happens only when the ad-free preference is false.
				if(new Random().nextInt(1000) + 1 <= 200){
					Util.handler.post(new Runnable(){
						public void run(){
							GLGame.loadInterstitialAdManager();
						}
					});
				}
			}
			// Runs on the first creation even when ad-free is set; only the interstitial depends
			// on that flag.
			GLGame.homeIncentiveManager.open(MyIncentiveDialog.DISP_GAME_START);
			
			firstTimeCreateGameForIncentive = false;
		}
    }
	
	/**
	 * Opens the database, then for each fixed slot (flooring, partition, house, wheel, attraction,
	 * pump) takes the first owned item in the current cage with that slot's category. When no
	 * owned item matches, the slot gets an object built with null item and user item. All
	 * decorations and hamsters of the cage are kept. The database is closed at the end, so the DAO
	 * lookups in between depend on the initDB call at the top.
	 */
	private void loadUserObj(GLGame game){
		Util.initDB();
		
		// flooring
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item.getCategoryId() == ItemDto.FLOORING){
					// Flooring is centred at 58% of the screen height and covers the whole window.
					flooring = new Flooring(this, item, userItem, screenWidth * 0.5f, screenHeight * 0.58f, screenWidth, screenHeight);
					break;
				}
			}
		}	
		if (flooring == null){
			flooring = new Flooring(this, null, null, screenWidth * 0.5f, screenHeight * 0.58f, screenWidth, screenHeight);
		}		
		
		// Partition
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item.getCategoryId() == ItemDto.PARTITION){
					// The partition is centred higher, at 84% of the screen height.
					partition = new Partition(this, item, userItem, screenWidth * 0.5f, screenHeight * 0.84f, screenWidth, screenHeight);
					break;
				}
			}
		}	
		if (partition == null){
			partition = new Partition(this, null, null, screenWidth * 0.5f, screenHeight * 0.84f, screenWidth, screenHeight);
		}
		
		// pool
		pool = new Pool(this, null, null, screenWidth * 0.5f, screenHeight * 0.17f, screenWidth, screenHeight);
		
		// house
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item.getCategoryId() == ItemDto.HOUSE){
					// The house is a square half the screen width on each side.
					house = new House(this, item, userItem, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.5f, screenWidth * 0.5f);
					break;
				}
			}
		}	
		if (house == null){
			house = new House(this, null, null, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.5f, screenWidth * 0.5f);
		}		
		
		// running
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item.getCategoryId() == ItemDto.RUNNING){
					wheel = new Running(this, item, userItem, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.55f, screenWidth * 0.55f);
					break;
				}
			}
		}	
		if (wheel == null){
			wheel = new Running(this, null, null, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.55f, screenWidth * 0.55f);
		}
		
		// attraction
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item.getCategoryId() == ItemDto.SLIDING){
					// A 6:4 box 70% of the screen wide. For a 720-pixel screen: 720 × 0.7 = 504
					// wide and 504 / 6 × 4 = 336 high.
					attraction = new Sliding(this, item, userItem, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.7f, screenWidth * 0.7f / 6.0f * 4.0f);
					break;
				}
			}
		}	
		if (attraction == null){
			attraction = new Sliding(this, null, null, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.7f, screenWidth * 0.7f / 6.0f * 4.0f);
		}		
		
		// airpomp
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item.getCategoryId() == ItemDto.AIRPUMP){
					airPomp = new AirPomp(this, item, userItem, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.3f, screenWidth * 0.3f);
					pompExt = airPomp.getCurrentItem().getPointValue();
					break;
				}
			}
		}	
		if (airPomp == null){
			airPomp = new AirPomp(this, null, null, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth * 0.3f, screenWidth * 0.3f);
			pompExt = 1;
		}else{
			// Reads the point value again from the item that was found, so pompExt matches the
			// pump chosen in the loop.
			pompExt = airPomp.getCurrentItem().getPointValue();
		}		
		
		// decoration
		Decoration.initDecoration(this);
		decorations = new ArrayList<Decoration>();
		for (int i = 0; i < game.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) game.userItemList.get(i);
			if (userItem.getCageId() == glGame.currentCageId){
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				if (item != null) {
					if (item.getCategoryId() == ItemDto.DECORATE){
						// Unlike the fixed slots, every matching decoration in the cage is added,
						// not just the first.
						decorations.add(new Decoration(this, userItem, item));
					}
				}
			}
		}
		
		// hamster
		hamsters = new ArrayList<Hamster>();
		for (int i = 0; i < game.userHamsterList.size(); i++) {
			UserHamsterDto userHamster = (UserHamsterDto) game.userHamsterList.get(i);
			if (userHamster.getCageId() == glGame.currentCageId){
				HamsterDto hamsterDto = HamsterDao.loadHamsterById(userHamster.getHamsterId());
				Hamster hamster = new Hamster(this, userHamster, hamsterDto);
				// The third home argument is null for each hamster loaded here.
				hamster.setHomes(house, wheel, null);
				hamsters.add(hamster);
				
				// When the egg counter reaches EGG_MAX, a child record is created through glGame,
				// stored with its parent under the current index, and the parent's counter is
				// reset to 0. The final copy of the index lets each posted runnable read its own
				// pair.
				if(userHamster.getHamsterSub3() >= Hamster.EGG_MAX){
					hamChild[bornBabyNum] = glGame.addHamsterChild(hamsterDto, userHamster.getCageId(), userHamster.getHamsterId());
					hamParent[bornBabyNum] = userHamster;
					final int baby = bornBabyNum;
					bornBabyNum++;
					userHamster.setHamsterSub3(0);
					// Posted per birth; each posted run shows its own birth.
					Util.handler.post(new Runnable(){
						public void run(){
							glGame.bornBabyDialog(hamChild[baby], hamParent[baby]);
						}
					});
				}
				if(Util.currentActivity.getSharedPreferences("launch_first", Activity.MODE_PRIVATE).getBoolean("launch_first", true)){
					// On first launch every hamster in the cage starts with hunger 150.
					userHamster.setHamsterHungry(150);
				}
			}
			
		}
		// The first-launch flag is cleared after the loop, so every hamster of the cage gets the
		// hunger value.
		if(Util.currentActivity.getSharedPreferences("launch_first", Activity.MODE_PRIVATE).getBoolean("launch_first", true)){
			Util.currentActivity.getSharedPreferences("launch_first", Activity.MODE_PRIVATE).edit().putBoolean("launch_first", false).commit();
		}
		
		Util.termDB();
    }
    
    /**
     * Marks which hamster textures AssetsGame should load. Slot 0 is always marked, plus the
     * texture id of each hamster in the current cage. Because the method is static and reads only
     * game, it can run before a GameScreen exists.
     */
    public static void searchCageHamster(GLGame game){
		AssetsGame.abLoadHamster[0] = true;
		for (int i = 0; i < game.userHamsterList.size(); i++) {
			UserHamsterDto userHamster = (UserHamsterDto) game.userHamsterList.get(i);
			if (userHamster.getCageId() == game.currentCageId){
				AssetsGame.abLoadHamster[AssetsGame.getTextureIdHamster(userHamster.getHamsterId(), userHamster.getHamsterSub1())] = true;
			}
		}
    }
    
    /**
     * Adds the hamster to hamObjects only. It does not join the hamsters list and gets no setHomes
     * call. A null hamster adds nothing.
     */
    public void setHamsterToHamObj(UserHamsterDto userHamster, HamsterDto hamster){
    	if (hamster != null){
    		Hamster hamsterBase = new Hamster(this, userHamster, hamster);
    		hamObjects.add(hamsterBase);
    	}
    }
    
    /**
     * Removes every Hamster whose user row id equals the given one from both hamsters and
     * hamObjects. The class check is exact, so subclasses of Hamster are not matched. A null
     * hamster argument removes nothing.
     */
    public void removeHamsterToHamObj(UserHamsterDto userHamster, HamsterDto hamster){
    	if (hamster != null){
    		int len = hamObjects.size();
    		        		                		
    		for (int i = 0; i < len; i++) {
    			Object hamObj = hamObjects.get(i);
    			if (hamObj.getClass() == Hamster.class){
    				Hamster targetHamster = (Hamster)hamObj;    				
    				if (targetHamster.getUserHamster().getRowid().equals(userHamster.getRowid())){
    					hamsters.remove(targetHamster);
    					hamObjects.remove(targetHamster);
    					len--;
    				}
    			}
		}    		
    	}
    }
    
    /**
     * Sends a newly chosen item to its slot by category. Fixed slots swap their current item in
     * place, a decoration becomes a new scene object, and food updates the game-wide food choice.
     * Null items and other categories are ignored.
     */
    public void setItemToHamObj(UserItemDto userItem, ItemDto item){
    	if (item != null){
    		switch (item.getCategoryId()){
    		case ItemDto.FOOD:
    			glGame.currentFoodId = item.getItemId();
    			// The chosen food id is also stored in this preferences file under the same name.
    			Util.currentActivity.getSharedPreferences("hamsierlife_esaid", 0).edit().putInt("hamsierlife_esaid", item.getItemId()).commit();
    			
    			// Points currentFood at the first owned entry with the chosen food id; if none
    			// exists currentFood keeps its previous value.
    			for (int i = 0; i < glGame.userItemList.size(); i++) {
    				UserItemDto userItem2 = (UserItemDto) glGame.userItemList.get(i);
    				if (glGame.currentFoodId == userItem2.getItemId()){
    					glGame.currentFood = userItem2;
    					break;
    				}
    			}
    			break;
    		case ItemDto.AIRPUMP:
    			// Unlike loadUserObj, this does not update pompExt.
    			airPomp.setCurrentItem(item, userItem);
    			break;
    		case ItemDto.HOUSE:
    			house.setCurrentItem(item, userItem);
    			break;
    		case ItemDto.RUNNING:
    			wheel.setCurrentItem(item, userItem);
    			break;
    		case ItemDto.SLIDING:
    			attraction.setCurrentItem(item, userItem);
    			break;
    		case ItemDto.DECORATE:
    			// A new decoration goes into both lists; removeItemToHamObj must remove it from
    			// both.
    			Decoration decoration = new Decoration(this, userItem, item);
    			decorations.add(decoration);
    			hamObjects.add(decoration);
    			break;
    		case ItemDto.FLOORING:
    			flooring.setCurrentItem(item, userItem);
    			break;
    		case ItemDto.PARTITION:
    			partition.setCurrentItem(item, userItem);
    			break;    			
    			    		    			
    		}    		
    	}
    }
    
    /**
     * Only decorations can be removed. They are matched by user-item row id and taken out of
     * decorations and hamObjects, and every other category is ignored.
     */
    public void removeItemToHamObj(UserItemDto userItem, ItemDto item){
    	if (item != null){
    		switch (item.getCategoryId()){
    		case ItemDto.DECORATE:
    			int len = decorations.size();
    			for (int i = 0; i < len; i++) {
    				Decoration decoration = decorations.get(i);
    				// Row-id matching as in removeHamsterToHamObj, with the same skipped-index
    				// behaviour after a removal.
    				if (decoration.getUserItem().getRowid().equals(userItem.getRowid())){
    					decorations.remove(decoration);
    					hamObjects.remove(decoration);
    					len--;
    				}
    			}    			
    			break;
    		}
    	}
    }
    
	@Override
	public void removeAd(){
		menuButtons.removeAd();
	}

	@Override
	public void update(float deltaTime) {
		// Clamps the step to [0, 0.1] seconds. A 0.25 s hitch advances the objects by only 0.1 s,
		// and a negative step moves nothing.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;
		
		if (deltaTime < 0.0f)
			deltaTime = 0.0f;
		
		// time, check player non touch
		Calendar calNowTime = Calendar.getInstance();
		int yearNow = calNowTime.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based. The +1 makes it match the stored 1-based months and
		// isNextDay.
		int monthNow = calNowTime.get(Calendar.MONTH) + 1;
		int dayNow = calNowTime.get(Calendar.DAY_OF_MONTH);
		int hourNow = calNowTime.get(Calendar.HOUR_OF_DAY);
		int minuteNow = calNowTime.get(Calendar.MINUTE);
		int secondNow = calNowTime.get(Calendar.SECOND);

		int year = calLastTouch.get(Calendar.YEAR);
		int month = calLastTouch.get(Calendar.MONTH) + 1;
		int day = calLastTouch.get(Calendar.DAY_OF_MONTH);
		int hour = calLastTouch.get(Calendar.HOUR_OF_DAY);
		int minute = calLastTouch.get(Calendar.MINUTE);
		int second = calLastTouch.get(Calendar.SECOND);

		float elapsedTime = 0.0f;

		// The idle check only counts gaps of zero or one day, the next day also across a month or
		// year end; any other gap is treated as the full NON_TOUCH_TIME. Example: last touch
		// 23:30:00, now 00:10:00 next day gives 86400 - 23*3600 - 20*60 = 2400 seconds.
		boolean nextDay = isNextDay(year, month, day, calNowTime);
		if ((yearNow == year && monthNow == month && dayNow <= day + 1) || nextDay){
			if (nextDay){
				elapsedTime += 60.0f * 60.0f * 24.0f;
				elapsedTime += ((hourNow - hour) * 60 * 60);
				elapsedTime += ((minuteNow - minute) * 60);
				elapsedTime += (secondNow - second);
			} else {
				elapsedTime += ((hourNow - hour) * 60 * 60);
				elapsedTime += ((minuteNow - minute) * 60);
				elapsedTime += (secondNow - second);
			}
		} else {
			elapsedTime = NON_TOUCH_TIME;
		}		

		// Sleep only ever turns on here; turning it off needs a touch or setPlayerSleep.
		if (elapsedTime >= NON_TOUCH_TIME){
			playerSleep = true;
		}
		
    	// input
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
	    // Each event of any pointer resets the idle clock, but only pointer 0 drives the UI below.
	    for (int i = 0; i < touchEvents.size(); i++){
	    	// check player non touch 
	    	calLastTouch = Calendar.getInstance();
	    	playerSleep = false;
	    	
	    	Input.TouchEvent event = touchEvents.get(i);
	    	if (event.pointer == 0){
				touchPoint.set(event.x, event.y);
				// Converts screen coordinates into camera space before any handler sees them.
				guiCam.touchToWorld(touchPoint);
				menuButtons.update(event, touchPoint);
				headerInfo.update(event, touchPoint);
				// Scene objects get the touch first. Only when the player reports it unhandled
				// does it go to the flooring handler.
				if (player.touchEvent(hamObjects, event,
						touchPoint)) {
				} else {
					player.touchEvent(this, flooring,
							event, touchPoint);
				}
			}
	    }
	    
	    // update
	    flooring.update(player, hamObjects, deltaTime);
	    pool.update(player, hamObjects, deltaTime);
	    
	    // len is taken once and decremented when an Esa with esa_status 1 is removed during the
	    // loop, so the loop stays within the shrinking list.
	    int len = hamObjects.size();
	    for (int i = 0; i < len; i++){
	    	HamBaseObject hamObject = hamObjects.get(i);
	    	hamObject.update(player, hamObjects, deltaTime);
	    
	    	if (hamObject.getClass() == Esa.class){
	    		if(((Esa)hamObject).esa_status == 1){
	    			hamObjects.remove(hamObject);
	    			len--;
	    		}
	    	}
	    }
	    // Positions and scales are set only after every update, so the sort that follows uses
	    // final y values.
	    for (int i = 0; i < len; i++){
	    	HamBaseObject hamObject = hamObjects.get(i);
	    	hamObject.setPositionAndScale();
	    }	    
	    Collections.sort(hamObjects, hamComparator);
	    
	    currentSaveInt += deltaTime;
		// Skipped while a friend's cage is shown, and only run when no database session is already
		// open. The timer resets either way, so at 30.02 s with the database busy this save waits
		// another 30 s.
		if (!glGame.GetFriendCage() && currentSaveInt > SAVE_INT){			
			if(!Util.isOpenDB()){
				Util.initDB();
				glGame.currentUser = Util.getDatabaseAdapter().saveUser(glGame.currentUser);
				Util.termDB();
			}
			currentSaveInt = 0.0f;
		}
		
		currentUpdtInt += deltaTime;
		// Only the timer is reset; nothing else happens on this interval.
		if (!glGame.GetFriendCage() && currentUpdtInt > UPDT_INT){		
			currentUpdtInt = 0.0f;	
		}		
		
		itemBalloons.update(deltaTime);
	}

    @Override
	public void present(float deltaTime) {
		// Clears to the background, then enables texturing and standard alpha blending for all
		// layers.
		guiCam.setViewportAndMatrices();
		
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		flooring.present(batcher);
		partition.present(batcher);
		pool.present(batcher);
		
    	// Drawn from the end of the ascending-y list, so objects with larger y are drawn first and
    	// smaller y are drawn over them.
    	for (int i = hamObjects.size()-1; i >= 0; i--){
    		HamBaseObject hamObject = hamObjects.get(i);
    		hamObject.present(batcher);
    	}
    	
		pool.present2(batcher);
		// One batch on tx_items holds the objects' overlays, the item balloons and the menu
		// buttons. headerInfo draws after endBatch.
		batcher.beginBatch(Assets.tx_items);
    	for (int i = hamObjects.size()-1; i >= 0; i--){
    		HamBaseObject hamObject = hamObjects.get(i);
    		hamObject.presentOver(batcher);    		
    	}
    	
    	itemBalloons.present(batcher);
		menuButtons.present(batcher);
		
		batcher.endBatch();
		headerInfo.present(batcher);
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void onSoundButton(){
		glGame.onSoundButton();
	}

	public void onMusicButton(){
		glGame.onMusicButton();
	}

	public void onCageButton(){
		// Posted through Util.handler, so glGame runs this later, outside the current update call.
		// onCageButton, onShopButton, onLineButton, onHelpButton and onCollectionButton all do
		// this; sound, music and minigame call glGame directly.
		Util.handler.post(new Runnable(){
			public void run(){
				glGame.onCageButton();
			}
		});
	}
	
	public void onShopButton(){
		Util.handler.post(new Runnable(){
			public void run(){
				glGame.onShopButton();
			}
		});
	}

	public void onLineButton(){
		Util.handler.post(new Runnable(){
			public void run(){
				glGame.onLineButton();
			}
		});
	}	
	public void onHelpButton(){
		Util.handler.post(new Runnable(){
			public void run(){
				glGame.onHelpButton();
			}
		});
	}	

	public void onMinigameButton(){
		glGame.onMinigameButton();
	}	

	public void onModeButton(){
		// Cycles the player's mode. setMode below picks a mode directly.
		player.switchMode();
	}
	
	public void setMode(int subButton){
		// Maps the four sub buttons to player modes; any other value changes nothing.
		switch (subButton){
		case MenuButtons.BUTTON_SUB0:
			player.setMode(Player.MODE_MOVE);
			break;
		case MenuButtons.BUTTON_SUB1:
			player.setMode(Player.MODE_CLEAN);
			break;
		case MenuButtons.BUTTON_SUB2:
			player.setMode(Player.MODE_ESA);
			break;
		case MenuButtons.BUTTON_SUB3:
			player.setMode(Player.MODE_CARE);
			break;			
		}		
	}

	public void onCollectionButton(){		
		Util.handler.post(new Runnable(){
			public void run(){
				glGame.onCollectionButton();
			}
		});
	}

	@Override
	public void pause() {
		super.pause();
		Util.initDB();
		glGame.currentUser = Util.getDatabaseAdapter().saveUser(glGame.currentUser);
		// Must stay between initDB and termDB, because savePosition writes items through the
		// database adapter.
		savePosition();		
		Util.termDB();
		
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// Each field is committed on its own, so all six keys are written before pause returns.
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_YEAR, year).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MONTH, month).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_DAY, day).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_HOUR, hour).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MINUTE, minute).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_SECOND, second).commit();
	}
		
	@Override
	public void resume() {
		super.resume();
		Util.analytics.trackPageView("GameScreen");
		glGame.setAsterAd2();
		
		Calendar cal = Calendar.getInstance();
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH) + 1;
		int dayNow = cal.get(Calendar.DAY_OF_MONTH);
		int hourNow = cal.get(Calendar.HOUR_OF_DAY);
		int minuteNow = cal.get(Calendar.MINUTE);
		int secondNow = cal.get(Calendar.SECOND);
		
		if (Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getBoolean(KEY_TIME_DATE, true)){
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_YEAR, yearNow).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MONTH, monthNow).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_DAY, dayNow).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_HOUR, hourNow).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MINUTE, minuteNow).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_SECOND, secondNow).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_NUM_NADENADE, NUM_NADENADE).commit();
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putBoolean(KEY_TIME_DATE, false).commit();
		}		
		

		int year = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_YEAR, 0);
		int month = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_MONTH, 0);
		int day = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_DAY, 0);
		int hour = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_HOUR, 0);
		int minute = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_MINUTE, 0);
		int second = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_SECOND, 0);

		float elapsedTime = 0.0f;

		// Same gap rule as update, but a gap beyond one day counts as 100000 seconds, and both a
		// next-day gap and a longer one refill the stroke count to NUM_NADENADE.
		boolean nextDay = isNextDay(year, month, day, cal);
		if ((yearNow == year && monthNow == month && dayNow <= day + 1) || nextDay){
			if (nextDay){
				elapsedTime += 60.0f * 60.0f * 24.0f;
				elapsedTime += ((hourNow - hour) * 60 * 60);
				elapsedTime += ((minuteNow - minute) * 60);
				elapsedTime += (secondNow - second);
				Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_NUM_NADENADE, NUM_NADENADE).commit();
			} else {
				elapsedTime += ((hourNow - hour) * 60 * 60);
				elapsedTime += ((minuteNow - minute) * 60);
				elapsedTime += (secondNow - second);
			}
		} else {
			elapsedTime += 100000.0f;
			Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_NUM_NADENADE, NUM_NADENADE).commit();
		}

		// A clock set backwards can give a negative gap. For example, stored 10:00:30 and now
		// 10:00:10 on the same day gives −20, which is clamped to 0.
		if (elapsedTime < 0.0f){
			elapsedTime = 0.0f;
		}

		// Only objects whose class is exactly Hamster get the offline time.
		for (int i = 0; i < hamObjects.size(); i++){	    	
	    	HamBaseObject hamObject = hamObjects.get(i);
	    	if (hamObject.getClass() == Hamster.class){
				Hamster hamster = (Hamster)hamObject;
		    	hamster.haraCountCheck(elapsedTime);
		    	hamster.happyCountCheck(elapsedTime);
			}
		}
		
		// Overwrites the stored time so a later resume does not count the same gap twice.
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_YEAR, yearNow).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MONTH, monthNow).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_DAY, dayNow).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_HOUR, hourNow).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MINUTE, minuteNow).commit();
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_SECOND, secondNow).commit();
	}

	// 保存した日の翌日か (月末・年末をまたいでも)
	private static boolean isNextDay(int year, int month, int day, Calendar now){
		// When year and month match, a plain day + 1 comparison is enough.
		if (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month){
			return now.get(Calendar.DAY_OF_MONTH) == day + 1;	// the same month: no new calendar each frame
		}
		Calendar next = Calendar.getInstance();
		// Calendar is lenient by default, so day + 1 past the month's end rolls over. For example,
		// month 12 day 31 becomes January 1 of the next year. Month is converted back to
		// zero-based, and only the date fields are compared.
		next.set(year, month - 1, day + 1);
		return now.get(Calendar.YEAR) == next.get(Calendar.YEAR) && now.get(Calendar.MONTH) == next.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) == next.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Returns 0 when the counter was never stored.
	 */
	public int getNadenadeNum(){		
		return Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_NUM_NADENADE, 0);
	}
	
	/**
	 * Reads the counter, lowers it by one with a floor of 0, and commits it, so a stored 0 stays
	 * 0.
	 */
	public void decrNadenadeNum(){
		int numNadenade = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_NUM_NADENADE, 0);
		numNadenade--;
		if (numNadenade < 0){
			numNadenade = 0;
		}
		Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_NUM_NADENADE, numNadenade).commit();
	}
	
	/**
	 * Orders objects by ascending currentPosition.y and returns 0 on equal y. For a Hamster
	 * against a Sliding, the hamster's y counts as −1, so it sorts before the sliding (when the
	 * sliding's y is above −1) and present draws it after, on top.
	 */
	public class HamComparator implements Comparator {
		  @Override
		  public int compare(Object object1, Object object2){  
			  HamBaseObject ham1 = (HamBaseObject)object1;
			  HamBaseObject ham2 = (HamBaseObject)object2;
			  float y1 = ham1.currentPosition.y;
			  float y2 = ham2.currentPosition.y;
			  
			  if (ham1.getClass() == Hamster.class && ham2.getClass() == Sliding.class){
				  y1 = -1.0f;
			  }else if (ham2.getClass() == Hamster.class && ham1.getClass() == Sliding.class){
				  y2 = -1.0f;
			  }
			  
			  return (y1 > y2 ? 1 : (y1 < y2 ? -1 : 0)); 
		  }			 
	}

	public void setPlayerSleep(boolean bSleep){
		playerSleep = bSleep;
	}
	
	public boolean getPlayerSleep(){
		return playerSleep;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		flooring.dispose();
		for (int i = 0; i < hamObjects.size(); i++){	    	
	    	HamBaseObject hamObject = hamObjects.get(i);
	    	hamObject.dispose();
	    }
	}

	@Override
	public void assetsSet() {
		// Reloads the game textures through AssetsGame.
		AssetsGame.reload(glGame);
	}
	
	@Override
	public int getState() {
		return state;
	}
	
	public void savePosition(){
		// Does nothing while a friend's cage is shown. It uses the database adapter without
		// opening it, so callers such as pause must hold an open session.
		if (!glGame.GetFriendCage()){
			flooring.savePosition();
			
	    	for (int i = 0; i < hamObjects.size(); i++){	    	
		    	HamBaseObject hamObject = hamObjects.get(i);
		    	hamObject.savePosition();
		    }
	    	
	    	for (int i = 0; i < glGame.userItemList.size(); i++) {
				UserItemDto userItem = (UserItemDto) glGame.userItemList.get(i);
				// Only owned entries with item ids 101, 102, 103 or 104 are written back here.
				if (userItem.getItemId() == 101 || userItem.getItemId() == 102 || userItem.getItemId() == 103 || userItem.getItemId() == 104){
					Util.getDatabaseAdapter().saveUserItem(userItem);
				}
			}
		}
	}
	
	// data
	Player player;
	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;
	/**
	 * Shared draw and update list of scene objects, kept sorted by y after each update. The
	 * constructor fills it, update removes spent Esa objects, and the add and remove methods above
	 * change it during play.
	 */
	List<HamBaseObject> hamObjects;
	HamComparator hamComparator;
	
	float screenWidth;
	float screenHeight;
	
	/**
	 * Seconds accumulated since the last periodic save and the last interval reset. update resets
	 * each one once it passes SAVE_INT or UPDT_INT.
	 */
	float currentSaveInt;
	float currentUpdtInt;

	HeaderInfo headerInfo;
	MenuButtons menuButtons;
	public ItemBalloons itemBalloons;
	
	public int state;
	
	

}
