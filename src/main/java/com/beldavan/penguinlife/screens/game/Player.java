/*
 * Turns touch events into actions on the game's objects according to the static mode, which
 * MenuButtons also reads for its icon. In MODE_CARE every object hit gets the matching touch
 * action. In MODE_MOVE one object is caught on touch-down, dragged by finger deltas and released
 * on touch-up. In MODE_ESA a touch-up creates an Esa and spends one unit of the current food,
 * while MODE_CLEAN is served by the Flooring overload. The held object and drag anchor persist
 * between calls.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.math.Vector2;
import com.beldavan.penguinlife.sqlite.ItemDao;

import java.util.List;

public class Player {
    public static final int MODE_CARE  = 1;
    public static final int MODE_CLEAN = 4;
    public static final int MODE_MOVE = 2;
    public static final int MODE_LINE = 0;
    public static final int MODE_ESA = 3;
    /**
     * Static and reset to MODE_CARE by each new Player, so the last constructed instance sets the
     * starting mode.
     */
    public static int mode = MODE_CARE;
    GameScreen screen;
    Vector2 lastTouchPoint;
    Vector2 currentTouchPoint;
    Vector2 startTouchPoint;
    /**
     * Object held in move mode; non-null only between a successful catch and its release.
     */
    HamBaseObject hamObject;

    /**
     * Set after every list touchEvent to the inverse of its result, so true means nothing consumed
     * the event.
     */
    public boolean isCall;

    public Player(GameScreen screen) {
        mode = MODE_CARE;
        this.screen = screen;
        currentTouchPoint = new Vector2(0,0);
        lastTouchPoint = new Vector2(0,0);
        startTouchPoint = new Vector2(0,0);
        hamObject = null;
        isCall = false;
    }

    public boolean touchEvent(List<HamBaseObject> hamObjects, Input.TouchEvent e, Vector2 currentTouchPoint) {

        boolean status = false;

        // Copies into this object's own vectors, keeping the previous point in lastTouchPoint, so
        // the caller's vector is not kept.
        lastTouchPoint.set(this.currentTouchPoint.x,this.currentTouchPoint.y);
        this.currentTouchPoint.set(currentTouchPoint.x,currentTouchPoint.y);

        switch(mode) {
            case MODE_CARE:
                switch (e.type) {
                    case Input.TouchEvent.TOUCH_DOWN:
                        status = touchDownHamObject(hamObjects, this.currentTouchPoint);
                        break;
                    case Input.TouchEvent.TOUCH_DRAGGED:
                        status = touchMoveHamObject(hamObjects, this.currentTouchPoint);
                        break;
                    case Input.TouchEvent.TOUCH_UP:
                        status = touchUpHamObject(hamObjects, this.currentTouchPoint);
                        break;
                }
                break;
            case MODE_MOVE:
                switch (e.type) {
                    case Input.TouchEvent.TOUCH_DOWN:
                        status = catchHamObject(hamObjects, this.currentTouchPoint);
                        break;
                    case Input.TouchEvent.TOUCH_DRAGGED:
                        status = moveHamObject(this.currentTouchPoint);
                        break;
                    case Input.TouchEvent.TOUCH_UP:
                        status = releaseHamObject();
                        break;
                }
                // Any move-mode event that leaves a held object unhandled drops it; e.g. a second
                // touch-down while holding makes catchHamObject return false, so the object is
                // released and the event still counts as handled.
                if(hamObject!=null && status==false) {
                    hamObject.releasedAction();
                    hamObject = null;
                    status = true;
                }
                break;
            case MODE_ESA:
                // Placing food is disabled in a friend's cage; status is never set in this mode,
                // so isCall ends up true either way.
                if(screen.glGame.GetFriendCage()) {
                    break;
                }
                switch (e.type) {
                    case Input.TouchEvent.TOUCH_UP:
                        if(currentTouchPoint.y>Util.getWindowHeight()*0.4) {
                            if(Esa.currentEsa<3) {
                                // The food's cage id is used as its remaining count: one is spent
                                // per Esa placed at the touch point, and the updated item is saved
                                // between initDB and termDB; at zero a dialog is posted through
                                // Util.handler instead.
                                if(screen.glGame.currentFood.getCageId()>0) {
                                    screen.glGame.currentFood.setCageId(screen.glGame.currentFood.getCageId()-1);
                                    Esa esa = new Esa(screen, screen.glGame.currentFood, ItemDao.loadItemById(screen.glGame.currentFood.getItemId()));
                                    esa.setCurrentX(currentTouchPoint.x);
                                    esa.setCurrentY(currentTouchPoint.y);
                                    screen.hamObjects.add(esa);
                                    Util.initDB();
                                    Util.getDatabaseAdapter().saveUserItem(screen.glGame.currentFood);
                                    Util.termDB();
                                } else {
                                    Util.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            screen.glGame.openRestEsaDialog();
                                        }
                                    });
                                }
                            }
                        }
                        break;
                }
                break;
            case MODE_CLEAN:
                break;
        }

        if(status) {
            isCall = false;
        } else {
            isCall = true;
        }

        return status;
    }

    /**
     * Clean-mode hit test against one floor chip. It uses the point stored by the list overload,
     * not its own currentTouchPoint parameter, so that overload must run first for the same event.
     */
    public boolean touchEvent(GameScreen screen,Flooring chip, Input.TouchEvent e, Vector2 currentTouchPoint) {

        boolean status = false;

        if(screen.glGame.GetFriendCage()) {
            return status;
        }

        switch(mode) {
            case MODE_CLEAN:
                switch (e.type) {
                    case Input.TouchEvent.TOUCH_DRAGGED:
                        status = cleanHamObject(screen, chip, this.currentTouchPoint);
                        break;
                }
                break;
        }

        return status;
    }

    /**
     * Every object gets either touchDownAction or touchNoAction, so overlapping objects can all
     * react and one hit suffices for true; the drag and up handlers below follow the same pattern.
     */
    private boolean touchDownHamObject(List<HamBaseObject> hamObjects,Vector2 currentTouchPoint) {
        boolean status = false;
        for(int i=0;i< hamObjects.size(); i++) {
            HamBaseObject hamObject = hamObjects.get(i);
            if(hamObject.isHit(currentTouchPoint.x,currentTouchPoint.y)) {
                hamObject.touchDownAction();
                status = true;
            } else {
                hamObject.touchNoAction();
            }
        }

        return(status);
    }

    private boolean touchMoveHamObject(List<HamBaseObject> hamObjects,Vector2 currentTouchPoint) {
        boolean status = false;
        for(int i=0;i< hamObjects.size(); i++) {
            HamBaseObject hamObject = hamObjects.get(i);
            if(hamObject.isHit(currentTouchPoint.x,currentTouchPoint.y)) {
                hamObject.touchMoveAction();
                status = true;
            } else {
                hamObject.touchNoAction();
            }
        }

        return(status);
    }

    private boolean touchUpHamObject(List<HamBaseObject> hamObjects,Vector2 currentTouchPoint) {
        boolean status = false;
        for(int i=0;i< hamObjects.size(); i++) {
            HamBaseObject hamObject = hamObjects.get(i);
            if(hamObject.isHit(currentTouchPoint.x,currentTouchPoint.y)) {
                hamObject.touchUpAction();
                status = true;
            } else {
                hamObject.touchNoAction();
            }
        }

        return(status);
    }

    /**
     * Does nothing while an object is already held; otherwise the first hit in list order is taken
     * and the touch point becomes the drag anchor.
     */
    private boolean catchHamObject(List<HamBaseObject> hamObjects,Vector2 currentTouchPoint) {
        boolean status = false;

        if(hamObject==null) {
            for(int i=0;i< hamObjects.size(); i++) {
                HamBaseObject hamObject = hamObjects.get(i);
                // in a friend's cage only hamsters can be caught
                if(screen.glGame.GetFriendCage() && hamObject.getClass()!=Hamster.class) {
                    continue;
                }
                if(hamObject.isHit(currentTouchPoint.x,currentTouchPoint.y)) {
                    this.startTouchPoint.x = currentTouchPoint.x;
                    this.startTouchPoint.y = currentTouchPoint.y;
                    this.hamObject = hamObject;
                    this.hamObject.catchedAction();
                    status = true;
                    break;
                }
            }
        }

        return(status);
    }


    private boolean moveHamObject(Vector2 currentTouchPoint) {
        boolean status = false;

        if(hamObject!=null) {
            // Moves by the change since the previous point and then resets the anchor, e.g. anchor
            // (100,200) and finger (110,195) shift the object by (+10,-5).
            Vector2 diffTouchPoint = new Vector2((currentTouchPoint.x - this.startTouchPoint.x), (currentTouchPoint.y - this.startTouchPoint.y));
            this.startTouchPoint.x = currentTouchPoint.x;
            this.startTouchPoint.y = currentTouchPoint.y;
            hamObject.setCurrentX(hamObject.getCurrentX() + diffTouchPoint.x);
            hamObject.setCurrentY(hamObject.getCurrentY() + diffTouchPoint.y);
            status = true;
        }

        return(status);
    }

    /**
     * Public so mode changes can drop a held object; returns false when nothing is held.
     */
    public boolean releaseHamObject() {
        boolean status = false;

        if(hamObject!=null) {
            hamObject.releasedAction();
            hamObject = null;
            status = true;
        }

        return(status);
    }

    private boolean cleanHamObject(GameScreen screen,Flooring chip, Vector2 currentTouchPoint) {
        boolean status = false;

        if(chip.isHit(currentTouchPoint.x,currentTouchPoint.y)) {
            chip.cleanAction(screen, currentTouchPoint);
            status = true;
        }

        return(status);
    }

    /**
     * Cycles CARE, ESA, CLEAN, MOVE and back to CARE; in a friend's cage CARE and ESA jump
     * straight to MOVE. MODE_LINE is left unchanged.
     */
    public void switchMode() {
        switch(mode) {
            case MODE_CARE:
                mode = MODE_ESA;
                if(screen.glGame.GetFriendCage()) {
                    mode = MODE_MOVE;
                }
                break;
            case MODE_MOVE:
                releaseHamObject();
                mode = MODE_CARE;
                break;
            case MODE_ESA:
                mode = MODE_CLEAN;
                if(screen.glGame.GetFriendCage()) {
                    mode = MODE_MOVE;
                }
                break;
            case MODE_CLEAN:
                mode = MODE_MOVE;
                break;
        }

    }

    /**
     * Leaving move mode always drops the held object first. ESA and CLEAN are refused in a
     * friend's cage, and unknown values such as MODE_LINE leave mode as it was; a refused switch
     * from MOVE still releases the object while mode stays MOVE.
     */
    public void setMode(int newMode) {
        if(mode == MODE_MOVE && newMode!=MODE_MOVE) {
            releaseHamObject();
        }

        switch (newMode) {
            case MODE_CARE:
                mode = MODE_CARE;
                break;
            case MODE_MOVE:
                mode = MODE_MOVE;
                break;
            case MODE_ESA:
                if(!screen.glGame.GetFriendCage()) {
                    mode = MODE_ESA;
                }
                break;
            case MODE_CLEAN:
                if(!screen.glGame.GetFriendCage()) {
                    mode = MODE_CLEAN;
                }
                break;
        }
    }
}
