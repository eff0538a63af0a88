/*
 * Translates numeric game ids into Android drawable resource ids through three independent static
 * lookups: shop item icons, penguin icons with a child override, and collection images. Each
 * method starts from a fallback drawable, overwrites it in a switch when the id matches, and
 * returns it. An unknown id therefore never fails but silently yields the fallback. Nothing is
 * cached or shared between calls.
 */
package com.beldavan.penguinlife;

import com.beldavan.penguinlife.screens.game.Hamster;

public class ImageResource {

    /**
     * Returns the shop icon for an item id, grouped by hundreds: 1xx map to food icons, 2xx to
     * running machines, 3xx to houses, 4xx to slides, 5xx to shop_icon_pom drawables, 6xx to
     * decorations, 7xx to flooring and 8xx to partitions. The Integer is unboxed by the switch, so
     * a null id throws NullPointerException instead of reaching the fallback.
     */
    public static int getItemIconByItemId(Integer itemId) {

        // Fallback for ids with no case, such as 107 or 900, which therefore show the same icon as
        // id 101.
        int imgId=R.drawable.shop_icon_food1;
        switch (itemId)
        {
            // Cases 101 to 106 map id 10n to food icon n.
            case 101:
                imgId = R.drawable.shop_icon_food1;
                break;
            case 102:
                imgId = R.drawable.shop_icon_food2;
                break;
            case 103:
                imgId = R.drawable.shop_icon_food3;
                break;
            case 104:
                imgId = R.drawable.shop_icon_food4;
                break;
            case 105:
                imgId = R.drawable.shop_icon_food5;
                break;
            case 106:
                imgId = R.drawable.shop_icon_food6;
                break;
            case 201:
                imgId = R.drawable.shop_icon_running_machine1;
                break;
            case 203:
                imgId = R.drawable.shop_icon_running_machine2;
                break;
            case 202:
                imgId = R.drawable.shop_icon_running_machine3;
                break;
            case 204:
                imgId = R.drawable.shop_icon_running_machine4;
                break;
            case 205:
                imgId = R.drawable.shop_icon_running_machine5;
                break;
            case 206:
                imgId = R.drawable.shop_icon_running_machine6;
                break;
            case 301:
                imgId = R.drawable.shop_icon_house1;
                break;
            case 302:
                imgId = R.drawable.shop_icon_house2;
                break;
            case 303:
                imgId = R.drawable.shop_icon_house3;
                break;
            case 304:
                imgId = R.drawable.shop_icon_house4;
                break;
            case 305:
                imgId = R.drawable.shop_icon_house5;
                break;
            case 306:
                imgId = R.drawable.shop_icon_house6;
                break;
            // From 307 on, the house drawable suffix is one higher than the id's last digits, e.g.
            // 307 gives house8 and 312 gives house13, so read each case when adding ids.
            case 307:
                imgId = R.drawable.shop_icon_house8;
                break;
            case 308:
                imgId = R.drawable.shop_icon_house9;
                break;
            case 309:
                imgId = R.drawable.shop_icon_house10;
                break;
            case 310:
                imgId = R.drawable.shop_icon_house11;
                break;
            case 311:
                imgId = R.drawable.shop_icon_house12;
                break;
            case 312:
                imgId = R.drawable.shop_icon_house13;
                break;
            case 401:
                imgId = R.drawable.shop_icon_slide;
                break;
            case 402:
                imgId = R.drawable.shop_icon_slide2;
                break;
            case 403:
                imgId = R.drawable.shop_icon_slide3;
                break;
            case 404:
                imgId = R.drawable.shop_icon_slide4;
                break;
            case 405:
                imgId = R.drawable.shop_icon_slide5;
                break;
            case 406:
                imgId = R.drawable.shop_icon_slide6;
                break;
            case 501:
                imgId = R.drawable.shop_icon_pom1p;
                break;
            case 502:
                imgId = R.drawable.shop_icon_pom2;
                break;
            case 601:
                imgId = R.drawable.shop_icon_decorate1;
                break;
            case 602:
                imgId = R.drawable.shop_icon_decorate2;
                break;
            case 603:
                imgId = R.drawable.shop_icon_decorate3;
                break;
            case 604:
                imgId = R.drawable.shop_icon_decorate4;
                break;
            case 605:
                imgId = R.drawable.shop_icon_decorate5;
                break;
            case 606:
                imgId = R.drawable.shop_icon_decorate6;
                break;
            case 701:
                imgId = R.drawable.shop_icon_flooring;
                break;
            case 702:
                imgId = R.drawable.shop_icon_flooring2;
                break;
            case 801:
                imgId = R.drawable.shop_icon_partition;
                break;
            case 802:
                imgId = R.drawable.shop_icon_partition2;
                break;
        }
        // Any value not listed leaves the fallback in place; there is no error path.
        return imgId;
    }

    /**
     * Returns the penguin icon for a penguin id and growth state. When nChild equals
     * Hamster.STATE_CHILD the id is ignored and one shared child icon is returned before the
     * switch, so in that case even a null id is never unboxed; for any other state a null id
     * throws NullPointerException.
     */
    public static int getHamsterIconByPenguinId(Integer hamsterId, int nChild) {

        // Fallback for adult ids with no case, such as 110 or 111, which therefore show the same
        // icon as 101.
        int imgId=R.drawable.shop_icon_penguin1;

        //子供の場合
        if(nChild==Hamster.STATE_CHILD)
            return R.drawable.shop_icon_penguin9;

        // Ids 101 to 108 map to icons with matching numbers, but 109 and 116 to 120 use other
        // suffixes, so each case must be read individually.
        switch (hamsterId)
        {
            case 101:
                imgId = R.drawable.shop_icon_penguin1;
                break;
            case 102:
                imgId = R.drawable.shop_icon_penguin2;
                break;
            case 103:
                imgId = R.drawable.shop_icon_penguin3;
                break;
            case 104:
                imgId = R.drawable.shop_icon_penguin4;
                break;
            case 105:
                imgId = R.drawable.shop_icon_penguin5;
                break;
            case 106:
                imgId = R.drawable.shop_icon_penguin6;
                break;
            case 107:
                imgId = R.drawable.shop_icon_penguin7;
                break;
            case 108:
                imgId = R.drawable.shop_icon_penguin8;
                break;
            case 109:
                imgId = R.drawable.shop_icon_penguin10;
                break;
            // Several ids reuse another id's icon: 112 and 113 show penguin4 like 104, and 114 and
            // 115 show penguin3 like 103.
            case 112:
                imgId = R.drawable.shop_icon_penguin4;
                break;
            case 113:
                imgId = R.drawable.shop_icon_penguin4;
                break;
            case 114:
                imgId = R.drawable.shop_icon_penguin3;
                break;
            case 115:
                imgId = R.drawable.shop_icon_penguin3;
                break;
            case 116:
                imgId = R.drawable.shop_icon_penguin11;
                break;
            case 117:
                imgId = R.drawable.shop_icon_penguin12;
                break;
            case 118:
                imgId = R.drawable.shop_icon_penguin14;
                break;
            case 119:
                imgId = R.drawable.shop_icon_penguin13;
                break;
            case 120:
                imgId = R.drawable.shop_icon_penguin15;
                break;
        }
        return imgId;
    }

    /**
     * Returns the collection image for ids 101 to 136, three consecutive ids per group: for id n
     * the group is (n-101)/3+1 and the slot is (n-101)%3+1, e.g. 110 gives 9/3+1 = 4 and 9%3+1 =
     * 1, hence collection_dec_4_1. Id 101 maps to collection_dec_1, with no slot suffix.
     */
    public static int getCollectionImg(int CollectionId){

        // Any id outside 101 to 136, including 0 or negatives, returns this fallback; the int
        // parameter cannot be null.
        int imgId = R.drawable.collection_dec_;

        switch(CollectionId)
        {
            case 101:
                imgId = R.drawable.collection_dec_1;

                break;
            case 102:
                imgId = R.drawable.collection_dec_1_2;

                break;
            case 103:
                imgId = R.drawable.collection_dec_1_3;

                break;
            case 104:
                imgId = R.drawable.collection_dec_2_1;

                break;
            case 105:
                imgId = R.drawable.collection_dec_2_2;

                break;
            case 106:
                imgId = R.drawable.collection_dec_2_3;

                break;
            case 107:
                imgId = R.drawable.collection_dec_3_1;

                break;
            case 108:
                imgId = R.drawable.collection_dec_3_2;

                break;
            case 109:
                imgId = R.drawable.collection_dec_3_3;

                break;
            case 110:
                imgId = R.drawable.collection_dec_4_1;

                break;
            case 111:
                imgId = R.drawable.collection_dec_4_2;

                break;
            case 112:
                imgId = R.drawable.collection_dec_4_3;

                break;
            case 113:
                imgId = R.drawable.collection_dec_5_1;

                break;
            case 114:
                imgId = R.drawable.collection_dec_5_2;

                break;
            case 115:
                imgId = R.drawable.collection_dec_5_3;

                break;
            case 116:
                imgId = R.drawable.collection_dec_6_1;

                break;
            case 117:
                imgId = R.drawable.collection_dec_6_2;

                break;
            case 118:
                imgId = R.drawable.collection_dec_6_3;

                break;
            case 119:
                imgId = R.drawable.collection_dec_7_1;

                break;
            case 120:
                imgId = R.drawable.collection_dec_7_2;

                break;
            case 121:
                imgId = R.drawable.collection_dec_7_3;

                break;
            case 122:
                imgId = R.drawable.collection_dec_8_1;

                break;
            case 123:
                imgId = R.drawable.collection_dec_8_2;

                break;
            case 124:
                imgId = R.drawable.collection_dec_8_3;

                break;
            case 125:
                imgId = R.drawable.collection_dec_9_1;

                break;
            case 126:
                imgId = R.drawable.collection_dec_9_2;

                break;
            case 127:
                imgId = R.drawable.collection_dec_9_3;

                break;
            case 128:
                imgId = R.drawable.collection_dec_10_1;

                break;
            case 129:
                imgId = R.drawable.collection_dec_10_2;

                break;
            case 130:
                imgId = R.drawable.collection_dec_10_3;

                break;
            case 131:
                imgId = R.drawable.collection_dec_11_1;

                break;
            case 132:
                imgId = R.drawable.collection_dec_11_2;

                break;
            case 133:
                imgId = R.drawable.collection_dec_11_3;

                break;
            case 134:
                imgId = R.drawable.collection_dec_12_1;

                break;
            case 135:
                imgId = R.drawable.collection_dec_12_2;

                break;
            case 136:
                imgId = R.drawable.collection_dec_12_3;

                break;

        }

        return imgId;
    }
}
