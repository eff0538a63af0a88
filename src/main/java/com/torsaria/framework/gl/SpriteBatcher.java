/*
 * Collects sprites as quads in a float array and draws them with one indexed glDrawElements call
 * per flush. beginBatch binds a texture and resets the counts, each drawSprite adds four vertices,
 * and endBatch draws whatever remains. Once maxSprites quads are queued, the next sprite first
 * forces a flush, so one batch may hold more than maxSprites sprites, all with the same texture.
 */
package com.torsaria.framework.gl;

import com.torsaria.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * スプライトをまとめて描く. 頂点は 位置(x,y)・色(r,g,b,a)・UV(u,v).
 * 描くのは beginBatch で渡したテクスチャ, リージョンは UV だけを使う.
 */
public class SpriteBatcher {

	/**
	 * Eight floats per vertex; VERTEX_BYTES, which is 32, is the stride passed to each GL pointer
	 * call.
	 */
	private static final int VERTEX_SIZE = 2 + 4 + 2;	// float の数
	private static final int VERTEX_BYTES = VERTEX_SIZE * 4;

	final GLGraphics glGraphics;
	final int maxSprites;
	final float[] verticesBuffer;
	final FloatBuffer vertices;
	final ShortBuffer indices;
	int bufferIndex;
	int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.maxSprites = maxSprites;
		this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];

		ByteBuffer buffer = ByteBuffer.allocateDirect(maxSprites * 4 * VERTEX_BYTES);
		buffer.order(ByteOrder.nativeOrder());
		vertices = buffer.asFloatBuffer();

		// Six indices per sprite at two bytes each form two triangles, (j, j+1, j+2) and (j+2,
		// j+3, j), over the four corners of one quad. The table never changes, so it is built once
		// here.
		buffer = ByteBuffer.allocateDirect(maxSprites * 6 * 2);
		buffer.order(ByteOrder.nativeOrder());
		indices = buffer.asShortBuffer();
		short j = 0;
		for (int i = 0; i < maxSprites * 6; i += 6, j += 4) {
			indices.put((short) j);
			indices.put((short) (j + 1));
			indices.put((short) (j + 2));
			indices.put((short) (j + 2));
			indices.put((short) (j + 3));
			indices.put((short) j);
		}
		// flip sets the limit to the number written and the position to zero.
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		flush();
	}

	private void flush() {
		// With nothing queued, no GL state is touched.
		if (numSprites == 0) {
			return;
		}
		GL10 gl = glGraphics.getGL();
		vertices.clear();
		// Only the bufferIndex floats filled in this batch are copied into the direct buffer that
		// GL reads from.
		vertices.put(verticesBuffer, 0, bufferIndex);
		vertices.flip();

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Each pointer call takes the buffer at its current position, so setting it to 0, 2 and 6
		// makes position, color and UV start at their offsets within the 32-byte vertex.
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_BYTES, vertices);
		vertices.position(2);
		gl.glColorPointer(4, GL10.GL_FLOAT, VERTEX_BYTES, vertices);
		vertices.position(6);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_BYTES, vertices);
		indices.position(0);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		numSprites = 0;
		bufferIndex = 0;
	}

	/** (x,y) は中心, width/height は全体の大きさ. 色は頂点ごとに掛ける */
	public void drawSprite(float x, float y, float width, float height,
			float r, float g, float b, float a, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;

		addSprite(x1, y1, x2, y1, x2, y2, x1, y2, r, g, b, a, region);
	}

	/** angle は中心まわりの回転 (度) */
	public void drawSprite(float x, float y, float width, float height,
			float r, float g, float b, float a, float angle, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;

		// Each corner is the half-size offset rotated by angle and then moved to the center. At
		// angle 0, cos is 1 and sin is 0, which gives the same corners as the unrotated overload.
		float rad = angle * (float) Math.PI / 180;
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);

		float x1 = -halfWidth * cos - (-halfHeight) * sin + x;
		float y1 = -halfWidth * sin + (-halfHeight) * cos + y;
		float x2 = halfWidth * cos - (-halfHeight) * sin + x;
		float y2 = halfWidth * sin + (-halfHeight) * cos + y;
		float x3 = halfWidth * cos - halfHeight * sin + x;
		float y3 = halfWidth * sin + halfHeight * cos + y;
		float x4 = -halfWidth * cos - halfHeight * sin + x;
		float y4 = -halfWidth * sin + halfHeight * cos + y;

		addSprite(x1, y1, x2, y2, x3, y3, x4, y4, r, g, b, a, region);
	}

	// 左下, 右下, 右上, 左上 の順
	private void addSprite(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float r, float g, float b, float a, TextureRegion region) {
		// 満杯なら一度描いて続ける
		if (numSprites == maxSprites) {
			flush();
		}
		// The first two vertices are the bottom corners and take v2, and the top corners take v1,
		// because region v grows downward from the image's top.
		addVertex(x1, y1, r, g, b, a, region.u1, region.v2);
		addVertex(x2, y2, r, g, b, a, region.u2, region.v2);
		addVertex(x3, y3, r, g, b, a, region.u2, region.v1);
		addVertex(x4, y4, r, g, b, a, region.u1, region.v1);
		numSprites++;
	}

	private void addVertex(float x, float y, float r, float g, float b, float a, float u, float v) {
		verticesBuffer[bufferIndex++] = x;
		verticesBuffer[bufferIndex++] = y;
		verticesBuffer[bufferIndex++] = r;
		verticesBuffer[bufferIndex++] = g;
		verticesBuffer[bufferIndex++] = b;
		verticesBuffer[bufferIndex++] = a;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
