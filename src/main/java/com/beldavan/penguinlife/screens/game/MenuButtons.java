/*
 * Builds and drives the game screen's fixed buttons: a bottom-right row with shop, line and a mode
 * button that expands into four sub-buttons, a collection button under the shop, and cage and
 * minigame buttons in the top-left corner. The constructor lays everything out from the given
 * width. update feeds each touch to all buttons and hands the first pressed one to GameScreen.
 * present draws them plus a minigame countdown. The open or closed state lives in the static mode
 * field, while the mode button's icon follows the static Player.mode, so setModeButtonImage is
 * re-run after every handled press.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.android.utility.UtilRec;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.penguinlife.Assets;

public class MenuButtons {
    /**
     * Indices into imageButton; they need not follow declaration order (MINIGAME is 8, COLLECT 9),
     * but together they must cover 0 to BUTTON_MAX - 1 because the constructor loop touches every
     * slot.
     */
    private static final int BUTTON_SHOP = 0;
    private static final int BUTTON_LINE = 1;
    private static final int BUTTON_MODE = 2;
    /**
     * The sub-button indices are public and are passed unchanged to screen.setMode when a
     * sub-button is pressed.
     */
    public static final int BUTTON_SUB0 = 3;
    public static final int BUTTON_SUB1 = 4;
    public static final int BUTTON_SUB2 = 5;
    public static final int BUTTON_SUB3 = 6;
    private static final int BUTTON_CAGE = 7;
    private static final int BUTTON_COLLECT = 9;
    private static final int BUTTON_MAX = 10;
    private static final int BUTTON_MINIGAME = 8;

    public static final int MODE_CLOSE = 0;
    public static final int MODE_OPEN = 1;
    /**
     * Static, so it is shared by every MenuButtons instance; it is MODE_OPEN while the four
     * sub-buttons are shown in place of the mode button.
     */
    public static int mode = MODE_CLOSE;

    private float screen_top;
    private float screen_bottom;
    private float button_width;
    private float button_height;
    private float button_alpha;
    private ImageButton[] imageButton = new ImageButton[BUTTON_MAX];
    private GameScreen screen;

    public MenuButtons(GameScreen screen,float x,float y,float w,float h) {
        this.screen = screen;
        // The top edge is the display height minus half of the display-window difference; for a
        // 1280 display and a 1200 window this is 1280 - 40 = 1240.
        screen_top = Util.getDisplayHeight() - (Util.getDisplayHeight() - Util.getWindowHeight()) / 2.0f;
        // Without ad-free, the bottom row is raised by 10% of the display height less the same
        // margin, e.g. 128 - 40 = 88 for the numbers above; ad-free games start at 0.
        if(screen.glGame.isAdFree) {
            screen_bottom = 0;
        } else {
            screen_bottom = Util.getDisplayHeight()*0.1f - (Util.getDisplayHeight() - Util.getWindowHeight()) / 2.0f;
        }

        // Buttons are square and one sixth of the given width, so six fit across; with w = 720
        // each is 120.
        button_width = w / 6;
        button_height = w / 6;
        button_alpha = 1.0f;
        imageButton[BUTTON_SHOP] = new ImageButton(w-button_width/2, screen_bottom+button_height+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_shop, Assets.tr_bt_shop_on, null);
        imageButton[BUTTON_LINE] = new ImageButton(w-button_width*1-button_width/2, screen_bottom+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_detail, Assets.tr_bt_detail_on, null);
        imageButton[BUTTON_MODE] = new ImageButton(w-button_width*2-button_width/2, screen_bottom+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_penguin, Assets.tr_bt_penguin_on, null);
        //sub
        imageButton[BUTTON_SUB3] = new ImageButton(w-button_width*5 -button_width/2, screen_bottom+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_penguin, Assets.tr_bt_penguin_on, null);
        // SUB0 shares MODE's x (420 for w = 720) and SUB1 to SUB3 continue left at 300, 180 and
        // 60, so opening the menu fills the row out to the left edge from where the mode button
        // was.
        imageButton[BUTTON_SUB2] = new ImageButton(w-button_width*4 -button_width/2, screen_bottom+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_esa, Assets.tr_bt_esa_on, null);
        imageButton[BUTTON_SUB1] = new ImageButton(w-button_width*3 -button_width/2, screen_bottom+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_clean, Assets.tr_bt_clean_on, null);
        imageButton[BUTTON_SUB0] = new ImageButton(w-button_width*2 -button_width/2, screen_bottom+button_height/2,button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_move, Assets.tr_bt_move_on, null);
        // CAGE and MINIGAME form a left column counted down from screen_top: MINIGAME one and a
        // half buttons below it, CAGE two and a half.
        imageButton[BUTTON_CAGE] = new ImageButton(button_width/2, screen_top-(button_height*2+button_height/2),button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt2_cage, Assets.tr_bt2_cage, null);
        imageButton[BUTTON_MINIGAME] = new ImageButton(button_width/2, screen_top-(button_height*1+button_height/2),button_width,button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt2_minigame, Assets.tr_bt2_minigame, null);
        imageButton[BUTTON_COLLECT] = new ImageButton(w - button_width / 2, screen_bottom + button_height / 2, button_width, button_height,1.0f,1.0f,1.0f,button_alpha,null, Assets.tr_bt_takara, Assets.tr_bt_takara_on, null);

        // Picks the mode button's icon from the current Player.mode rather than the penguin image
        // passed above.
        setModeButtonImage();

        // Every slot must be filled by now; each button is shrunk to 95% of its size and given the
        // replace animation.
        for(int i =0; i< BUTTON_MAX; i++) {
            imageButton[i].setAnimId(ImageButton.ANIME_REPLACE);
            imageButton[i].setwh(imageButton[i].getw()*0.95f,imageButton[i].geth()*0.95f);
            imageButton[i].setFix(0);
        }
        // Starts closed, which also hides and locks the four sub-buttons just created.
        setModeClose();
    }


    public void removeAd() {
    }

    /**
     * Returns true when a press was handled. All buttons see the event first; then only the first
     * button in this chain that reports on is cleared and acted on, and any other that is also on
     * is not cleared in this call.
     */
    public boolean update(Input.TouchEvent e,Vector2 currentTouchPoint) {
        boolean status = true;
        for(int i = 0; i< BUTTON_MAX; i++) {
            imageButton[i].update(e.type, currentTouchPoint);
        }

        if(imageButton[BUTTON_SHOP].isButtonOn()) {
            imageButton[BUTTON_SHOP].buttonOff();
            screen.onShopButton();
            // Each branch ends by re-reading Player.mode for the mode icon, so whatever mode the
            // callback leaves is what the icon shows.
            setModeButtonImage();
        } else if(imageButton[BUTTON_LINE].isButtonOn()) {
            imageButton[BUTTON_LINE].buttonOff();
            screen.onLineButton();
            setModeButtonImage();
        } else if(imageButton[BUTTON_MODE].isButtonOn()) {
            imageButton[BUTTON_MODE].buttonOff();
            // Pressing the mode button only opens the menu; the mode itself changes when a
            // sub-button is chosen.
            setModeOpen();
            setModeButtonImage();
        //sub
    } else if(imageButton[BUTTON_SUB0].isButtonOn()) {
            imageButton[BUTTON_SUB0].buttonOff();
            // The button index (3 for SUB0) is passed as is, and the menu then closes again.
            screen.setMode(BUTTON_SUB0);
            setModeClose();
            setModeButtonImage();
        } else if(imageButton[BUTTON_SUB1].isButtonOn()) {
            imageButton[BUTTON_SUB1].buttonOff();
            screen.setMode(BUTTON_SUB1);
            setModeClose();
            setModeButtonImage();
        } else if(imageButton[BUTTON_SUB2].isButtonOn()) {
            imageButton[BUTTON_SUB2].buttonOff();
            screen.setMode(BUTTON_SUB2);
            setModeClose();
            setModeButtonImage();
        } else if(imageButton[BUTTON_SUB3].isButtonOn()) {
            imageButton[BUTTON_SUB3].buttonOff();
            screen.setMode(BUTTON_SUB3);
            setModeClose();
            setModeButtonImage();
        } else if(imageButton[BUTTON_CAGE].isButtonOn()) {
            imageButton[BUTTON_CAGE].buttonOff();
            screen.onCageButton();
            setModeButtonImage();
        } else if(imageButton[BUTTON_MINIGAME].isButtonOn()) {
            imageButton[BUTTON_MINIGAME].buttonOff();
            screen.onMinigameButton();
            setModeButtonImage();
        } else if(imageButton[BUTTON_COLLECT].isButtonOn()) {
            imageButton[BUTTON_COLLECT].buttonOff();
            screen.onCollectionButton();
            setModeButtonImage();
        } else {
            status = false;
        }

        return(status);
    }

    /**
     * Hides and locks MODE while showing and unlocking all four sub-buttons; SUB0 lies on MODE's
     * spot, so only one of the two is visible there at a time.
     */
    private void setModeOpen() {
        mode = MODE_OPEN;
        imageButton[BUTTON_MODE].setLock(true);
        imageButton[BUTTON_MODE].setVisible(false);
        //sub
        imageButton[BUTTON_SUB0].setLock(false);
        imageButton[BUTTON_SUB0].setVisible(true);
        imageButton[BUTTON_SUB1].setLock(false);
        imageButton[BUTTON_SUB1].setVisible(true);
        imageButton[BUTTON_SUB2].setLock(false);
        imageButton[BUTTON_SUB2].setVisible(true);
        imageButton[BUTTON_SUB3].setLock(false);
        imageButton[BUTTON_SUB3].setVisible(true);

    }

    /**
     * Exact inverse of setModeOpen, and the state the constructor ends in.
     */
    private void setModeClose() {
        mode = MODE_CLOSE;
        imageButton[BUTTON_MODE].setLock(false);
        imageButton[BUTTON_MODE].setVisible(true);
        //sub
        imageButton[BUTTON_SUB0].setLock(true);
        imageButton[BUTTON_SUB0].setVisible(false);
        imageButton[BUTTON_SUB1].setLock(true);
        imageButton[BUTTON_SUB1].setVisible(false);
        imageButton[BUTTON_SUB2].setLock(true);
        imageButton[BUTTON_SUB2].setVisible(false);
        imageButton[BUTTON_SUB3].setLock(true);
        imageButton[BUTTON_SUB3].setVisible(false);
    }

    private void setModeButtonImage() {
        // Only the four listed modes change the icon; MODE_LINE or any other value keeps the
        // previous image. For MODE_MOVE, MODE_ESA and MODE_CLEAN the same region serves as both
        // normal and pressed image.
        switch(Player.mode) {
            case Player.MODE_CARE:
                imageButton[BUTTON_MODE].setImage(Assets.tr_bt_penguin, Assets.tr_bt_penguin_on, null);
                break;
            case Player.MODE_MOVE:
                imageButton[BUTTON_MODE].setImage(Assets.tr_bt_move, Assets.tr_bt_move, null);
                break;
            case Player.MODE_ESA:
                imageButton[BUTTON_MODE].setImage(Assets.tr_bt_esa, Assets.tr_bt_esa, null);
                break;
            case Player.MODE_CLEAN:
                imageButton[BUTTON_MODE].setImage(Assets.tr_bt_clean, Assets.tr_bt_clean, null);
                break;
        }
    }

    /**
     * Calls draw on every button each frame whatever the mode; MINIGAME is drawn before its
     * countdown so the digits land on top of it.
     */
    public void present(SpriteBatcher batcher) {
        //mode button
        imageButton[BUTTON_MODE].draw(batcher);
        //sub
        imageButton[BUTTON_SUB0].draw(batcher);
        imageButton[BUTTON_SUB1].draw(batcher);
        imageButton[BUTTON_SUB2].draw(batcher);
        imageButton[BUTTON_SUB3].draw(batcher);
        //line button
        imageButton[BUTTON_LINE].draw(batcher);
        imageButton[BUTTON_SHOP].draw(batcher);
        //collection button
        imageButton[BUTTON_COLLECT].draw(batcher);
        //cage button
        imageButton[BUTTON_CAGE].draw(batcher);
        //minigame button
        imageButton[BUTTON_MINIGAME].draw(batcher);

        long now = System.currentTimeMillis();
        // Reads a stored millisecond timestamp under one name used as both preferences file and
        // key; the default 0 makes diff huge, so no countdown appears when nothing has been saved.
        long pref = screen.glGame.getSharedPreferences("com.beldavan.loginbonus.lastminigame", screen.glGame.MODE_PRIVATE).getLong("com.beldavan.loginbonus.lastminigame", 0);
        long diff = now - pref;

        //ミニゲームが使えるかチェック
        if(diff<1000*60*30) {
            // Remaining time is 30 minutes (1,800,000 ms) minus the elapsed diff, e.g. diff
            // 1,000,000 leaves 800,000, which fits the int cast.
            String rest = UtilRec.getMsBySecond((int)(1000*60*30-diff));

            // Five glyphs, each 0.2 button wide, step right by 0.2 button from 0.1 button past the
            // left edge: characters 0 and 1, glyph 11 in place of character 2, then characters 3
            // and 4. Those four characters must be digits or Integer.parseInt throws
            // NumberFormatException.
            batcher.drawSprite(imageButton[BUTTON_MINIGAME].getLeft()+button_width*0.1f, imageButton[BUTTON_MINIGAME].getBottom()+button_width*0.2f, button_width*0.2f, button_width*0.2f, 1.0f,1.0f,1.0f,1.0f, getNumRegion(Integer.parseInt(String.valueOf(rest.charAt(0)))));
            batcher.drawSprite(imageButton[BUTTON_MINIGAME].getLeft()+button_width*0.3f, imageButton[BUTTON_MINIGAME].getBottom()+button_width*0.2f, button_width*0.2f, button_width*0.2f, 1.0f,1.0f,1.0f,1.0f, getNumRegion(Integer.parseInt(String.valueOf(rest.charAt(1)))));
            batcher.drawSprite(imageButton[BUTTON_MINIGAME].getLeft()+button_width*0.5f, imageButton[BUTTON_MINIGAME].getBottom()+button_width*0.2f, button_width*0.2f, button_width*0.2f, 1.0f,1.0f,1.0f,1.0f, getNumRegion(11));
            batcher.drawSprite(imageButton[BUTTON_MINIGAME].getLeft()+button_width*0.7f, imageButton[BUTTON_MINIGAME].getBottom()+button_width*0.2f, button_width*0.2f, button_width*0.2f, 1.0f,1.0f,1.0f,1.0f, getNumRegion(Integer.parseInt(String.valueOf(rest.charAt(3)))));
            batcher.drawSprite(imageButton[BUTTON_MINIGAME].getLeft()+button_width*0.9f, imageButton[BUTTON_MINIGAME].getBottom()+button_width*0.2f, button_width*0.2f, button_width*0.2f, 1.0f,1.0f,1.0f,1.0f, getNumRegion(Integer.parseInt(String.valueOf(rest.charAt(4)))));

        }

    }

    /**
     * Maps 0 to 9 to digit regions and 10 to 14 to symbol regions; any other value falls back to
     * the same region as 13.
     */
    private TextureRegion getNumRegion(int num) {
        TextureRegion tr = null;

        switch(num) {
            case 0:
                tr = Assets.tr_sym_0;
                break;
            case 1:
                tr = Assets.tr_sym_1;
                break;
            case 2:
                tr = Assets.tr_sym_2;
                break;
            case 3:
                tr = Assets.tr_sym_3;
                break;
            case 4:
                tr = Assets.tr_sym_4;
                break;
            case 5:
                tr = Assets.tr_sym_5;
                break;
            case 6:
                tr = Assets.tr_sym_6;
                break;
            case 7:
                tr = Assets.tr_sym_7;
                break;
            case 8:
                tr = Assets.tr_sym_8;
                break;
            case 9:
                tr = Assets.tr_sym_9;
                break;
            case 10:
                tr = Assets.tr_sym_mul;
                break;
            case 11:
                tr = Assets.tr_sym_pil;
                break;
            case 12:
                tr = Assets.tr_sym_add;
                break;
            case 13:
                tr = Assets.tr_sym_sub;
                break;
            case 14:
                tr = Assets.tr_sym_sla;
                break;
            default:
                tr = Assets.tr_sym_sub;
        }
        return(tr);
    }
}
