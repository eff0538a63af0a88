/*
 * Places a stationary sliding object. Its position comes from the saved user item, or otherwise
 * from 90% of the window width and half its height, and its region on a single texture is picked
 * by item id. Every time the base class updates position and scale, the object recomputes public x
 * and y reference lines (point0 to point7) from the image bounds for collision checks. update
 * passes a null player to the base class, drawing and saving happen only when a user item exists,
 * and savePosition stores the position as whole numbers.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.List;

public class Sliding extends HamBaseObject {

    protected Texture currentTexture2;


    /**
     * point0 to point4 are x lines measured from the image's left edge, and point5 to point7 are y
     * lines measured from its bottom edge.
     */
    public float point0;	// 충돌 판정 체그용
    public float point1;
    public float point2;
    public float point3;
    public float point4;
    public float point5;
    public float point6;
    public float point7;

    public Sliding(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w,	float h) {
        super(screen, item, userItem, x, y, w, h);


        // 초기 y 값은 땅 부분에 위치
        float initialX = 0;
        float initialY = 0;
        if(currentUserItem != null) {
            // 유저아이템 정보가 있으면 해당 값 적용
            initialX = currentUserItem.getPositionX();
            initialY = currentUserItem.getPositionY();
        } else {
            // 화면 구석으로 위치시킴
            initialX = Util.getWindowWidth()  * 0.9f;
            initialY = Util.getWindowHeight() * 0.5f;
        }
        currentPosition.set(initialX, initialY);

        setCurrentImage();
    }

    public void update(Player player, List<HamBaseObject> hamList, float deltaTime) {


        // The player argument is replaced by null before it reaches the base update.
        super.update(null, hamList, deltaTime);

        if(currentUserItem == null) {
            // 존재하지 않는 객체
            return;
        }


    }

    public void present(SpriteBatcher batch) {

        // Unplaced objects, with no user item, are never drawn.
        if(currentUserItem != null) {
            batch.beginBatch(currentTexture);
            image.draw(batch);
            batch.endBatch();
        }

    }

    public void presentOver(SpriteBatcher batch) {

    }


    @Override
    protected void dispose() {

    }

    // 위치 갱신 후 충돌 판정 포인트 재계산
    @Override
    protected void setPositionAndScale() {

        // The base method runs first, so the points are derived from the image's updated bounds.
        // The points are left unchanged while image is null.
        super.setPositionAndScale();

        if(image != null) {
            // For example, left 100 and width 200 give point0 290, point1 230, point2 170, point3
            // 100 and point4 60. point4 lies left of the image.
            point0 = image.getLeft() + image.getw() * 0.95f;
            point1 = image.getLeft() + image.getw() * 0.65f;
            point2 = image.getLeft() + image.getw() * 0.35f;
            point3 = image.getLeft() - image.getw() * 0.00f;
            point4 = image.getLeft() - image.getw() * 0.2f;

            // For example, bottom 50 and height 100 give point5 145, point6 95 and point7 85.
            point5 = image.getBottom() + image.geth() * 0.95f;
            point6 = image.getBottom() + image.geth() * 0.45f;
            point7 = image.getBottom() + image.geth() * 0.35f;
        }
    }

    @Override
    protected void savePosition() {
        // The position is cast to int before saving, so fractional coordinates are dropped.
        // Without a user item, nothing is written.
        if(currentUserItem != null) {
            currentUserItem.setPositionX((int) currentPosition.x);
            currentUserItem.setPositionY((int) currentPosition.y);
            Util.getDatabaseAdapter().saveUserItem(currentUserItem);
        }

    }

    @Override
    public void setCurrentImage() {

        if(currentItem != null) {

            // Ids 401 to 406 map to grid regions 0, 1, 3, 4, 6 and 7, so regions 2 and 5 are never
            // used. Any other id, or a null item, gets region 0.
            if (currentItem.getItemId() == 401) {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[0];

            } else if (currentItem.getItemId() == 402) {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[1];

            } else if (currentItem.getItemId() == 403) {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[3];

            } else if (currentItem.getItemId() == 404) {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[4];

            } else if (currentItem.getItemId() == 405) {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[6];

            } else if (currentItem.getItemId() == 406) {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[7];

            } else {
                currentTexture = AssetsGame.tx_obj_sliding1;
                currentRegion   = AssetsGame.tr_obj_6x4[0];
            }

        } else {
            currentTexture = AssetsGame.tx_obj_sliding1;
            currentRegion   = AssetsGame.tr_obj_6x4[0];
        }

        image.setImage(currentRegion);
        image.setFix(0);
    }

}
