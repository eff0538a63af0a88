/*
 * Buffers touches from one view and hands them to the game loop in batches. onTouch appends events
 * on the UI thread, and getTouchEvents swaps in an empty list and returns the filled one, both
 * under this object's lock. Each event is therefore returned once, and a list that has been
 * returned is not written again.
 */
package com.torsaria.framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * タッチ入力. View のタッチを溜めておき, getTouchEvents で前回の呼び出し以降のイベントを返す.
 */
public class Input implements View.OnTouchListener {

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
		/**
		 * The pointer id from the event stays the same for one finger across events, unlike the
		 * pointer index.
		 */
		public int pointer;
	}

	private List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			int index = event.getActionIndex();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				add(TouchEvent.TOUCH_DOWN, event, index);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// A cancelled gesture is reported as an up for the pointer at the action index.
			case MotionEvent.ACTION_CANCEL:
				add(TouchEvent.TOUCH_UP, event, index);
				break;
			case MotionEvent.ACTION_MOVE:
				// 移動は全ポインタ分
				for (int i = 0; i < event.getPointerCount(); i++) {
					add(TouchEvent.TOUCH_DRAGGED, event, i);
				}
				break;
			}
		}
		// Returning true consumes the event, which Android needs in order to keep delivering the
		// later move and up events of the gesture.
		return true;
	}

	private void add(int type, MotionEvent event, int index) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.pointer = event.getPointerId(index);
		touchEvent.x = (int) event.getX(index);
		touchEvent.y = (int) event.getY(index);
		touchEventsBuffer.add(touchEvent);
	}

	/** 前回の呼び出し以降に届いたタッチイベント */
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = touchEventsBuffer;
			touchEventsBuffer = new ArrayList<TouchEvent>();
			return touchEvents;
		}
	}
}
