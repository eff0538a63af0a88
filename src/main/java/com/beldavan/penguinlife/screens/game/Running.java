/*
 * Runs a movable object that a Hamster can be attached to. The constructor takes the position from
 * the saved user item, or otherwise from a screen corner, then picks its texture, still region and
 * animation sets by item id. toRun attaches a hamster and enters MODE_RUN, and update moves on to
 * MODE_DASEI after more than 8 seconds and to MODE_STOP after more than 4 more.
 * setCurrentAnimation then picks the frame for the mode and facing. Mode changes, animation and
 * drawing all happen only when a user item exists, and savePosition writes the position back to
 * the database.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.List;

public class Running extends HamBaseObject {


    /**
     * Update walks the modes in one order, STOP to RUN (via toRun) to DASEI to STOP. Each
     * transition method zeroes actionTime, so each threshold counts from entry into its mode.
     */
    private static final int MODE_STOP  = 0;	// 가만히 있는 상태
    private static final int MODE_RUN   = 1;	// 빠른 이동 상태
    private static final int MODE_DASEI = 2;	// 서서히 감소하는 상태

    private int mode;
    /**
     * Set by toRun and cleared by toStop and toInertia, so it only holds a hamster while the mode
     * is MODE_RUN.
     */
    Hamster hamsterBase;

    /**
     * The 01 pair is drawn in MODE_DASEI and the 02 pair in MODE_RUN, each with a left and a right
     * variant chosen by distance.
     */
    private Animation currentAnimation01_l;
    private Animation currentAnimation01_r;
    private Animation currentAnimation02_l;
    private Animation currentAnimation02_r;

    public Running(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w, float h) {
        super(screen, item, userItem, x, y, w, h);


        // 초기 y 값은 땅 부분에 위치
        float initialX = 0;
        // With no saved item, the object goes to 80% of the display width and 90% of its height.
        // For example, a 1080x1920 display gives (864, 1728).
        float initialY = 0;
        if(currentUserItem != null) {
            // 유저 Ham 아이템 정보가 있으면 해당 값 적용
            initialX = currentUserItem.getPositionX();
            initialY = currentUserItem.getPositionY();
        } else {
            // 화면 구석으로 위치시킴
            initialX = Util.displayWidth  * 0.8f;
            initialY = Util.displayHeight * 0.9f;
        }
        currentPosition.set(initialX, initialY);

        // Called before mode is set, so the still region is in place for the STOP state that
        // follows.
        setCurrentImage();

        mode = MODE_STOP;
    }

    @Override
    public void update(Player player, List<HamBaseObject> hamList, float deltaTime) {


        super.update(player, hamList, deltaTime);


        // Objects without a user item stay in their initial mode and keep the still region.
        if(currentUserItem != null) {

            // 아이템 동작 모드에 따른 연산 처리(Time체크)
            switch (mode) {
                case MODE_STOP:
                    break;

                case MODE_RUN:
                    // Together the run and inertia stages last a little over 12 seconds, 8 in
                    // MODE_RUN and 4 in MODE_DASEI, before the object stops.
                    if (actionTime > 8) {
                        toInertia();
                    }
                    break;

                case MODE_DASEI:
                    if (actionTime > 4) {
                        toStop();
                    }
                    break;
            }

            // Called after the mode switch, so a transition shows its new animation in the same
            // frame.
            setCurrentAnimation();
        }
    }

    /**
     * setCurrentAnimation does nothing in MODE_STOP, so the last inertia frame stays on screen
     * instead of the still region.
     */
    public void toStop() {
        hamsterBase = null;
        mode = MODE_STOP;
        actionTime = 0;
    }

    public void toRun(Hamster hamster) {

        // A hamster that is already attached is ejected first, with a sound. It is placed half the
        // scaled base height below this object's position and made dizzy. For example, baseHeight
        // 100 at scale 1.0 puts it 50 units below. This also happens when the same hamster is
        // passed again.
        if(hamsterBase!= null) {
            Assets.playSound(Assets.se_nakigoe);
            hamsterBase.currentPosition.set(currentPosition.x, currentPosition.y - baseHeight * currentScale * 0.5f);
            hamsterBase.toDizzy();
        }
        hamsterBase = hamster;
        mode = MODE_RUN;
        actionTime = 0;


    }

    public void toInertia() {
        hamsterBase = null;
        mode = MODE_DASEI;
        actionTime = 0;
    }


    /**
     * Frames loop on the inherited stateTime. A distance value other than DISTANCE_RIGHT or
     * DISTANCE_LEFT leaves the current image unchanged.
     */
    public void setCurrentAnimation() {

        switch (mode) {
            case MODE_STOP:
                switch (distance) {
                    case DISTANCE_RIGHT:
                        break;

                    case DISTANCE_LEFT:
                        break;
                }
                break;

            case MODE_RUN:
                switch (distance) {
                    case DISTANCE_RIGHT:	// 오른쪽
                        image.setImage(currentAnimation02_r.getKeyFrame(this.stateTime, Animation.ANIMATION_LOOPING));
                        break;

                    case DISTANCE_LEFT:	// 왼쪽
                        image.setImage(currentAnimation02_l.getKeyFrame(this.stateTime, Animation.ANIMATION_LOOPING));
                        break;
                }
                break;

            case MODE_DASEI:
                switch (distance) {
                    case DISTANCE_RIGHT:	// 오른쪽
                        image.setImage(currentAnimation01_r.getKeyFrame(this.stateTime, Animation.ANIMATION_LOOPING));
                        break;

                    case DISTANCE_LEFT:	// 왼쪽
                        image.setImage(currentAnimation01_l.getKeyFrame(this.stateTime, Animation.ANIMATION_LOOPING));
                        break;
                }
                break;
        }
    }


    @Override
    public void present(SpriteBatcher batch) {

        // Unplaced objects, with no user item, are never drawn.
        if(currentUserItem != null) {
            batch.beginBatch(currentTexture);
            image.draw(batch);
            batch.endBatch();
        }
    }

    @Override
    public void presentOver(SpriteBatcher batch) {
    }

    @Override
    protected void dispose() {

    }

    @Override
    protected void savePosition() {

        // Nothing is saved for an object without a user item.
        if(currentUserItem != null) {
            // The position is truncated to int before saving. The item stays the one in
            // userItemList, so the next GameScreen reads what was saved.
            currentUserItem.setPositionX((int) currentPosition.x);
            currentUserItem.setPositionY((int) currentPosition.y);
            Util.getDatabaseAdapter().saveUserItem(currentUserItem);
        }
    }

    @Override
    public void setCurrentImage() {

        if(currentItem != null) {

            // Ids 201 to 204 use running1 with regions 0, 4, 8 and 12 and animation sets 1 to 4.
            // Ids 205 and 206 use running2 with regions 0 and 4 but reuse the animation sets of
            // 201 and 202. Any other id, or a null item, falls back to the look of 201.
            if (currentItem.getItemId() == 201) {
                currentTexture = AssetsGame.tx_obj_running1;
                currentRegion = AssetsGame.tr_obj_4x4[0];

                currentAnimation01_l = AssetsGame.an_ob_kuruma1_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma1_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma1_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma1_2_r;

            } else if (currentItem.getItemId() == 202) {
                currentTexture = AssetsGame.tx_obj_running1;
                currentRegion = AssetsGame.tr_obj_4x4[4];

                currentAnimation01_l = AssetsGame.an_ob_kuruma2_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma2_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma2_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma2_2_r;

            } else if (currentItem.getItemId() == 203) {
                currentTexture = AssetsGame.tx_obj_running1;
                currentRegion  = AssetsGame.tr_obj_4x4[8];

                currentAnimation01_l = AssetsGame.an_ob_kuruma3_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma3_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma3_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma3_2_r;

            } else if (currentItem.getItemId() == 204) {
                currentTexture = AssetsGame.tx_obj_running1;
                currentRegion  = AssetsGame.tr_obj_4x4[12];

                currentAnimation01_l = AssetsGame.an_ob_kuruma4_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma4_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma4_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma4_2_r;

            } else if (currentItem.getItemId() == 205) {
                currentTexture = AssetsGame.tx_obj_running2;
                currentRegion  = AssetsGame.tr_obj_4x4[0];

                currentAnimation01_l = AssetsGame.an_ob_kuruma1_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma1_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma1_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma1_2_r;

            } else if (currentItem.getItemId() == 206) {
                currentTexture = AssetsGame.tx_obj_running2;
                currentRegion  = AssetsGame.tr_obj_4x4[4];

                currentAnimation01_l = AssetsGame.an_ob_kuruma2_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma2_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma2_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma2_2_r;

            } else {
                currentTexture = AssetsGame.tx_obj_running1;
                currentRegion = AssetsGame.tr_obj_4x4[0];

                currentAnimation01_l = AssetsGame.an_ob_kuruma1_1_l;
                currentAnimation01_r = AssetsGame.an_ob_kuruma1_1_r;
                currentAnimation02_l = AssetsGame.an_ob_kuruma1_2_l;
                currentAnimation02_r = AssetsGame.an_ob_kuruma1_2_r;
            }
        } else  {

            currentTexture = AssetsGame.tx_obj_running1;
            currentRegion  = AssetsGame.tr_obj_4x4[0];

            currentAnimation01_l = AssetsGame.an_ob_kuruma1_1_l;
            currentAnimation01_r = AssetsGame.an_ob_kuruma1_1_r;
            currentAnimation02_l = AssetsGame.an_ob_kuruma1_2_l;
            currentAnimation02_r = AssetsGame.an_ob_kuruma1_2_r;

        }

        // This still region stays shown until update reaches MODE_RUN or MODE_DASEI.
        image.setImage(currentRegion);
        image.setFix(0);

        // 충돌 영역을 아래쪽 주위만
        image.setHitwh(image.getw() * 0.9f, image.geth()* 0.3f);
        // The hit box is 90% of the width and 30% of the height, shifted down by 30% of the
        // height. For example, a 100-high image gets a 30-high box offset by -30.
        image.setHitXY(0, -image.geth()* 0.3f);


    }

}
