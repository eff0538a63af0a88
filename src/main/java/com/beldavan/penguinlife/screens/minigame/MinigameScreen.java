/*
 * Runs one round as a state machine. Loading passes straight to running. Running sends
 * first-pointer touches to the goal and the runner and updates both, and the runner itself sets
 * clear or over. Clear draws and stores a reward and posts a dialog, while over posts the end
 * dialog. Both record the finish time and play a sound before moving to end, where a touch after
 * one second returns to the cage screen. present draws backdrop, goal, then runner.
 */
package com.beldavan.penguinlife.screens.minigame;

import android.content.Context;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Camera2D;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLScreen;
import com.torsaria.framework.math.Vector2;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.AssetsMinigame;
import com.beldavan.penguinlife.sqlite.CollectionDao;
import com.beldavan.penguinlife.sqlite.CollectionDto;
import com.beldavan.penguinlife.sqlite.TableDao;
import com.beldavan.penguinlife.sqlite.TableDto;
import com.beldavan.penguinlife.sqlite.UserCollectionDto;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * ミニゲーム画面.
 *
 */
public class MinigameScreen extends GLScreen {

    /** 静的変数・インスタンス変数 *****************************************************************/
    public static boolean firstTimeCreateMinigame = true;

    /**
     * These are the values of state. Hamster writes STATES_CLEAR and STATES_OVER into it directly.
     */
    public static final int STATES_LOADING = 0;
    public static final int STATES_RUNNING = 1;
    public static final int STATES_PAUSED = 2;
    public static final int STATES_CLEAR = 3;
    public static final int STATES_OVER = 4;
    public static final int STATES_END = 5;

    /**
     * This is set only by the common reward draw on clear. Otherwise it is still null when it is
     * handed to the end dialog.
     */
    TableDto getItem;

    int touchAction;
    float screenWidth, screenHeight;

    Camera2D guiCam;
    SpriteBatcher batcher;

    Vector2 touchPoint;

    /** クラス変数 ********************************************************************************/
    // ゲーム用.
    Background background;
    Target target;
    Hamster hamster;
    public int state;
    float stateTime;
    final MinigameScreen screen;

    /**
     * 広告を消す。.
     */
    @Override
    public void removeAd() {
    }

    /**
     * コンストラクタ.
     * @param game ゲーム
     */
    public MinigameScreen(GLGame game) {
    	

        super(game);
        // The static flag makes the first screen load the minigame assets and later screens reload
        // them. assetsSet checks the same flag.
        if(firstTimeCreateMinigame) {
            AssetsMinigame.load(game);
            firstTimeCreateMinigame = false;
        }else{
        	 AssetsMinigame.reload(game);
        }

        
        Assets.setMusic(glGame, Assets.music_minigame);
        
        screenWidth = Util.getWindowWidth();
        screenHeight = Util.getWindowHeight();
        guiCam = new Camera2D(glGraphics, screenWidth, screenHeight);
        // A single batcher is shared by every object's present call.
        batcher = new SpriteBatcher(glGraphics, 1000);

        touchPoint = new Vector2();

        // ここでゲームオブジェクト（背景・ターゲット・ハムスター）を初期化.
        background = new Background(this, screenWidth * 0.5f,
                screenHeight * 0.5f, screenWidth, screenHeight, 1, 1, 1, 1);
        target = new Target(this, screenWidth * 0.5f,
                screenHeight * 0.5f, screenWidth, screenHeight);
        hamster = new Hamster(this, screenWidth * 0.5f,
                screenHeight * 0.5f, screenWidth, screenHeight);



        // Loading lasts one update, because construction has already built everything.
        state = STATES_LOADING;
        stateTime = 0;
        // The anonymous Runnables use this alias to pass the screen to the end dialog.
        screen = this;

    }

    /**
     * 1フレームの間にゲームが何を更新すべきか行う.
     * @param deltaTime 1フレームの経過時間(秒）
     */
    @Override
    public void update(float deltaTime) {
        // Long frames are capped at 0.1 s, so at speed 150 the runner moves at most 15 units per
        // update.
        if(deltaTime > 0.1f) {
          deltaTime = 0.1f;
        }
        stateTime += deltaTime;

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // Reset each frame, so a frame without a touch leaves it at the origin.
        touchPoint.set(0, 0);

        switch(state) {
          case STATES_LOADING:
            // ゲームの初期化作業は全部終わっているので、シーンレディー.
            state = STATES_RUNNING;
            stateTime = 0;
            break;
          case STATES_RUNNING:
        	  for(int i = 0; i < touchEvents.size(); i++)  {
                  Input.TouchEvent event = touchEvents.get(i);
                  // Only pointer 0 counts. Its events are passed on whatever their type, so the
                  // first event of any kind starts the run.
                  if (event.pointer == 0){

                        touchPoint.set(event.x, event.y);
                        guiCam.touchToWorld(touchPoint);
                        target.touchEvent(touchPoint);
                        hamster.touchEvent(touchPoint, target);

                      
                  }

        	  }
        	  // Objects update after touches are handled, so a run started this frame already
        	  // moves in this frame.
        	  target.update(deltaTime);
        	  hamster.update(deltaTime, target);

        	  break;
          case STATES_PAUSED:
        	  
        	  // Any touch event resumes the round and restarts the state timer.
        	  if(touchEvents.size() >= 1) {
        		  state = STATES_RUNNING;
        	      stateTime = 0;

        	      
        	  }

            

            break;
            
          case STATES_CLEAR:

        	  Random rand = new Random();	
		      // The rare draw wins when a roll from 0 to 999 is below the stored rate. The rate
		      // defaults to 500, which gives a 50% chance the first time.
		      int colItemNum = rand.nextInt(1000); // レア抽選用に使う
		      final int colItemCount = 36;
		      final int colItemRate = this.glGame.getSharedPreferences("korekuyhonnaitemu.mo.demasu", Context.MODE_PRIVATE).getInt("korekuyhonnaitemu.mo.demasu", 500);
		      

		      if(colItemRate>colItemNum){
		    	  // Each rare win halves the stored rate with a floor of 5. The sequence runs 500,
		    	  // 250, 125, 62, 31, 15, 7, then 5 (0.5%).
		    	  int nextRate = colItemRate/2;
		    	  if(nextRate < 5) nextRate = 5;
		    	  this.glGame.getSharedPreferences("korekuyhonnaitemu.mo.demasu", Context.MODE_PRIVATE)
		            .edit().putInt("korekuyhonnaitemu.mo.demasu", nextRate).commit();


		    	  int id = 0;
		    		// Each pass maps a roll of 0 to 35 to id 101 plus the roll, with equal odds.
		    		// The loop repeats until the id has a collection row and an unlock level no
		    		// higher than the user's current level.
		    		while(id==0){
			    		switch(rand.nextInt(colItemCount)){
				    		case 0:
				    			id = 101;
				    			break;
				    		case 1:
				    			id = 102;
				    			break;
				    		case 2:
				    			id = 103;
				    			break;
				    		case 3:
				    			id = 104;
				    			break;
				    		case 4:
				    			id = 105;
				    			break;
				    		case 5:
				    			id = 106;
				    			break;
				    		case 6:
				    			id = 107;
				    			break;
				    		case 7:
				    			id = 108;
				    			break;
				    		case 8:
				    			id = 109;
				    			break;
				    		case 9:
				    			id = 110;
				    			break;
				    		case 10:
				    			id = 111;
				    			break;
				    		case 11:
				    			id = 112;
				    			break;
				    		case 12:
				    			id = 113;
				    			break;
				    		case 13:
				    			id = 114;
				    			break;
				    		case 14:
				    			id = 115;
				    			break;
				    		case 15:
				    			id = 116;
				    			break;
				    		case 16:
				    			id = 117;
				    			break;
				    		case 17:
				    			id = 118;
				    			break;
				    		case 18:
				    			id = 119;
				    			break;
				    		case 19:
				    			id = 120;
				    			break;
				    		case 20:
				    			id = 121;
				    			break;
				    		case 21:
				    			id = 122;
				    			break;
				    		case 22:
				    			id = 123;
				    			break;
				    		case 23:
				    			id = 124;
				    			break;
				    		case 24:
				    			id = 125;
				    			break;
				    		case 25:
				    			id = 126;
				    			break;
				    		case 26:
				    			id = 127;
				    			break;
				    		case 27:
				    			id = 128;
				    			break;
				    		case 28:
				    			id = 129;
				    			break;
				    		case 29:
				    			id = 130;
				    			break;
				    		case 30:
				    			id = 131;
				    			break;
				    		case 31:
				    			id = 132;
				    			break;
				    		case 32:
				    			id = 133;
				    			break;
				    		case 33:
				    			id = 134;
				    			break;
				    		case 34:
				    			id = 135;
				    			break;
				    		case 35:
				    			id = 136;
				    			break;
			    		}

			    		CollectionDto collection = CollectionDao.loadItemById(id);
			    		if(collection == null || collection.getUnLocklevel() > screen.glGame.currentUser.getUserCurrentLevel()){
			    			id = 0;
			    		}
		    		}

		    		// The id is copied into a final local so the Runnable can capture it.
		    		final int id2 = id;

			        UserCollectionDto userCollection;
			        // The database is opened around the load and the save. A new item starts with
			        // a count of 1, and an owned one goes up by 1.
			        Util.initDB();
			        userCollection = Util.getDatabaseAdapter().loadUserCollectionById(id);
			        if(userCollection == null) {
			        	userCollection = new UserCollectionDto();
			        	userCollection.setCollectionId(id);
			        	userCollection.setCollectionValue(1);
			        } else {
			        	userCollection.setCollectionValue(userCollection.getCollectionValue() + 1);
			        }
			        Util.getDatabaseAdapter().saveUserCollection(userCollection);
			        Util.termDB();
			        
			        		// Only the rare branch opens the treasure dialog. The common branch
			        		// and game over open the end dialog with getItem.
			        		Util.handler.post(new Runnable() {
						        @Override
						        public void run() {
						            glGame.openTakaraGetDialog(id2);
						        }
							});
		      }else {
		    	  // Adds up row ratios in table order until the sum reaches a float in [0,1). With
		    	  // ratios 0.5, 0.3 and 0.2 and a roll of 0.6, the sum reaches 0.8 on the second
		    	  // row. If the ratios total less than the roll, getItem is left unchanged.
		    	  float getItemNum = rand.nextFloat(); // レア抽選用に使う

			    		List<TableDto> list = TableDao.loadList();
			    		TableDto hitPanel = null;
			    		float hitRatio = 0f;
			    		for(int i = 0;i < list.size(); i++){
			    			hitPanel = list.get(i);
			    			hitRatio += hitPanel.getRatioValue();

			    			if(hitRatio >= getItemNum){
			    				getItem = hitPanel;
			    				break;
			    			}
			    		}
		        // メインスレッドからUIの描画処理をリクエストする.
		        Util.handler.post(new Runnable() {
			        @Override
			        public void run() {
			            glGame.openMiniEndDialog(getItem, screen);
			        }
				});
		      }


			    // The finish time in milliseconds is stored under the same key on both clear and
			    // over.
			    this.glGame.getSharedPreferences("com.beldavan.loginbonus.lastminigame", Context.MODE_PRIVATE)
			    		.edit().putLong("com.beldavan.loginbonus.lastminigame", System.currentTimeMillis()).commit();

			    
				Assets.playSound(Assets.se_good);
	        	
				// Moving to END straight away means the reward branch runs once per round.
				state = STATES_END;
				stateTime = 0;
            break;
          case STATES_OVER:

				Util.handler.post(new Runnable() {
					@Override
					public void run() {
						glGame.openMiniEndDialog(getItem, screen);
					}
			});

				this.glGame.getSharedPreferences("com.beldavan.loginbonus.lastminigame", Context.MODE_PRIVATE)
						.edit().putLong("com.beldavan.loginbonus.lastminigame", System.currentTimeMillis()).commit();
	        	
				Assets.playSound(Assets.se_bad);
            
            state = STATES_END;
            stateTime = 0;
            
            break;

          case STATES_END:
        	  // Touches are ignored for one second after the result, and after that any touch
        	  // returns to the cage screen.
        	  if(stateTime > 1){
        		  if (touchEvents.size() >= 1) {
        			  this.glGame.setGameScreen(glGame.currentCageId);
        		  }
        	  }
              
              break;
        }
      }
    /**
     * This is the same cage-screen switch as a touch in END, but it can be called from outside
     * update.
     */
    public void endScreen(){
    	glGame.setGameScreen(glGame.currentCageId);
    }



    /**
     * 描画表示.
     */
    @Override
    public void present(float deltaTime) {
        guiCam.setViewportAndMatrices();


        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);





        gl.glEnable(GL10.GL_TEXTURE_2D);

        // Enable blending
        gl.glEnable(GL10.GL_BLEND);

        /**
         * 背景の描画.
         */
        background.present(batcher);

        // The blend function is set after the backdrop is drawn, so goal and runner use
        // source-alpha blending. The backdrop uses whatever blend function was already active.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        /**
         * ゲームオブジェクト（ターゲット・ハムスター）の描画.
         */
        target.present(batcher);
        hamster.present(batcher);


        gl.glDisable(GL10.GL_BLEND);
      }

    /**
     * 画面が一時停止した時に呼ばれる.
    * */
    @Override
    public void pause() {

        super.pause();
      }

    /**
     * アクティビティが復活した時に呼ばれる.
     */
    @Override
    public void resume() {
        super.resume();
        Util.analytics.trackPageView("MinigameScreen");
        // Each resume logs a page view and requests the ad view.
        glGame.setAsterAd3();
    }
		
	

    @Override
    public void dispose() {

        super.dispose();

        // Textures are freed here. A later screen reloads them, because firstTimeCreateMinigame is
        // already false by then.
        AssetsMinigame.deleteTexture();

        getItem = null;

    }

	@Override
	public void assetsSet() {
        // Both asset sets are reloaded only after the first minigame load has happened.
        if(!firstTimeCreateMinigame) {
            AssetsMinigame.reload(glGame);
            AssetsGame.reload(glGame);
        }
	}

	@Override
	public int getState() {
		return state;
	}
    
    

}
