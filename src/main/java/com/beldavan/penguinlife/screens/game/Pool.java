/*
 * Shows a pool object in two draw passes: present draws the base image, and present2 draws a
 * second pool image and, in wave mode, a looping wave frame over it. setWave starts wave mode and
 * zeroes a timer that update advances by deltaTime every frame. Once the timer passes 8 seconds,
 * update returns to idle and present2 stops drawing the wave. Callers must invoke present2
 * themselves, because the overridden presentOver draws nothing.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.List;

public class Pool extends HamBaseObject {


    static final int MODE_NONE  = 1;
    static final int MODE_WAVE  = 2;
    public int mode = MODE_NONE;

    /**
     * Seconds since the last setWave. It keeps growing in MODE_NONE too, so only the reset in
     * setWave makes the 8 second limit count from the start of a wave.
     */
    float actionTime = 0;

    protected Animation currentAnimation;

    protected ImageBoard image2;
    protected ImageBoard image3;

    public Pool(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w, float h) {
        super(screen, item, userItem, x, y, w, h);

        currentTexture  = AssetsGame.tx_obj_pool1;
        currentRegion = AssetsGame.tr_obj_pool1;
        currentAnimation = AssetsGame.an_obj_wave;

        image.setImage(currentRegion);
        image.setFix(0);

        // 수영장
        image2 = new ImageBoard(image.getx(), image.gety(), image.getw(), image.geth(), 1, 1, 1, 1, null, AssetsGame.tr_obj_pool2);

        // 웨이브 애니메이션
        image3 = new ImageBoard(image.getx(), image.gety(), image.getw(), image.geth(), 1, 1, 1, 1, null, AssetsGame.tr_obj_wave1);

        mode = MODE_NONE;
    }

    @Override
    public void update(Player player, List<HamBaseObject> hamList, float deltaTime) {


        // 기본 업데이트 및 인터렉션 처리
        super.update(player, hamList, deltaTime);


        // 웨이브 모드시 8초 후 모드 변화
        actionTime += deltaTime;

        switch (mode) {
            case MODE_NONE:
                break;

            case MODE_WAVE:
                // The test is strictly greater than 8. At 60 frames per second (deltaTime about
                // 0.0167), the wave ends on roughly the 481st update after setWave.
                if(actionTime > 8) {
                    mode = MODE_NONE;
                }
                break;
        }
    }

    /**
     * Calling this during a wave restarts the full 8 seconds rather than extending them.
     */
    public void setWave() {
        mode = MODE_WAVE;
        actionTime = 0;
    }


    @Override
    public void present(SpriteBatcher batch) {

        batch.beginBatch(currentTexture);
        image.draw(batch);
        batch.endBatch();
    }

    @Override
    public void presentOver(SpriteBatcher batch) {
    }

    /**
     * This uses the same texture as present(), so the second pool image and the wave frames must
     * be regions of that texture. Both follow the base image, which moves in move mode.
     */
    public void present2(SpriteBatcher batch) {
        image2.setxywh(image.getx(), image.gety(), image.getw(), image.geth());
        image3.setxywh(image.getx(), image.gety(), image.getw(), image.geth());

        batch.beginBatch(currentTexture);
        image2.draw(batch);

        if(mode == MODE_WAVE) {
            // The frame comes from the inherited stateTime, not actionTime, so a new wave starts
            // at whatever point of the loop stateTime has reached.
            image3.setImage(currentAnimation.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
            image3.draw(batch);
        }
        batch.endBatch();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void savePosition() {

    }

    @Override
    public void setCurrentImage() {

    }

}
