/*
 * Draws a rectangle-based board with one texture region and an optional label: draw renders the
 * region through the inherited draw and then the label. setFix resizes the rectangle to the region
 * first, and only after that recomputes the label geometry from the new bounds.
 */
package com.beldavan.common.glbaseobject2;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.beldavan.common.glbaseobject.RectangleObject;

public class ImageBoard extends RectangleObject{

	private TextureRegion region;
	/**
	 * ラベル用変数
	 * */
	private float label_x;
	private float label_y;
	private float label_w;
	private float label_h;
	public String label;
	/**
	 * 背景付きの情報ボード
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 * @param label
	 * @param region
	 */
	public ImageBoard(
			float x, float y, float w, float h,
			float r, float g, float b, float a,
			String label,
			TextureRegion region) {
		super(x, y, w, h, r, g, b, a);
		this.region = region;
		this.label = label;
			}

	public void update(){

	}

	public void draw(SpriteBatcher batcher){
		draw(batcher,region);
		drawLabel(batcher);
	}

	public TextureRegion getImage() {
		return region;
	}

	public void setImage(TextureRegion region) {
		this.region = region;
	}

	public void drawLabel(SpriteBatcher batcher){

	}
	
	public void setFix(int type){
		if(region != null){
			super.setFix(region, type);
			setLabelFix();
		}
	}
	public void setLabelFix(){
		if(label != null){
			this.label_x = this.getLeft();
			this.label_y = this.gety()-1;
			// Label width divides the board width by one less than the label length, so a
			// 5-character label on a 100-wide board gets 25.
			this.label_w = this.getw() / (this.label.length()-1);
			this.label_h = this.geth()*0.65f;
		}
	}
}
