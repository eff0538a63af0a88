/*
 * Draws one placed item as a single image whose texture region is chosen from the item id when the
 * object is built.
 */
package com.beldavan.penguinlife.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

public class Partition extends HamBaseObject {

    public Partition(GameScreen screen, ItemDto item, UserItemDto userItem, float x, float y, float w, float h) {
        super(screen, item, userItem, x, y, w, h);
        setCurrentImage();
    }

    /**
     * The begin/end pair binds currentTexture, so it must be the texture that currentRegion
     * belongs to.
     */
    public void present(SpriteBatcher batcher) {
        batcher.beginBatch(currentTexture);
        image.draw(batcher);
        batcher.endBatch();
    }

    public void presentOver(SpriteBatcher batcher) {

    }

    protected void dispose() {
    }

    @Override
    public void savePosition() {

    }

    @Override
    public void setCurrentImage() {
        // Item id 802 gets the second region, while 801, any other id or a missing item gets the
        // first; every case shares tx_obj_partition1, which present binds before drawing.
        if(currentItem!=null) {
            if(currentItem.getItemId() == 801) {
                currentTexture = AssetsGame.tx_obj_partition1;
                currentRegion = AssetsGame.tr_obj_partition1;
            } else if(currentItem.getItemId() == 802) {
                currentTexture = AssetsGame.tx_obj_partition1;
                currentRegion = AssetsGame.tr_obj_partition2;
            } else {
                currentTexture = AssetsGame.tx_obj_partition1;
                currentRegion = AssetsGame.tr_obj_partition1;
            }
        } else {
            currentTexture = AssetsGame.tx_obj_partition1;
            currentRegion = AssetsGame.tr_obj_partition1;
        }
        image.setImage(currentRegion);
        image.setFix(0);
    }
}
