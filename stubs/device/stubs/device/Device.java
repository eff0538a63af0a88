// Stand-in: the Android device (the host's part and no more), on Robolectric. It builds HamsterLifeActivity, plays the
// GL thread (onSurfaceCreated, onSurfaceChanged 480x800, onDrawFrame every 33 ms of clock), delivers touches to the game's
// view, presses keys, clicks dialog buttons and list items by their text, idles the main looper, and tells what a person
// would see: the screen, any dialog (and those shown and closed between two looks), ad banners, an activity finishing,
// toasts, started intents, the player's coins, cash, tickets, level and experience, and in a cage its food stock and
// its objects and penguins with their places in screen pixels (y down).
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.penguinlife.screens.minigame.MinigameScreen;
import com.beldavan.penguinlife.screens.minigame.Target;
import com.beldavan.penguinlife.HamsterLifeActivity;
import com.beldavan.penguinlife.screens.game.Esa;
import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.screens.game.HamBaseObject;
import com.beldavan.penguinlife.screens.game.Hamster;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;
import com.beldavan.penguinlife.sqlite.UserDto;
import com.google.android.gms.ads.AdView;
import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

import stubs.server.GameServer;

public class Device {

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	public static final long FRAME_MS = 33;

	private final PrintStream out;
	private GameServer server;
	private File serverDir = new File("stubs/server");
	private String serverBefore;
	private ActivityController<HamsterLifeActivity> controller;
	private HamsterLifeActivity activity;
	private GL10 gl;

	private int toastsSeen = 0;
	private int dialogsSeen = 0;
	private final List<Dialog> newDialogs = new ArrayList<Dialog>();
	private final List<String> newToasts = new ArrayList<String>();
	private final List<Intent> newIntents = new ArrayList<Intent>();
	private Intent lastIntent;

	/** A device that prints nothing. */
	public Device() {
		this(null);
	}

	/** A device that prints what is seen after each step to out (null: prints nothing). */
	public Device(PrintStream out) {
		this.out = out;
	}

	/** The folder of JSON files the game server stand-in serves (default stubs/server); name it before start. */
	public Device serverDir(File dir) {
		this.serverDir = dir;
		return this;
	}

	// ------------------------------------------------------------------ steps

	/** Grants the phone-state permission, registers media, starts the game server stand-in, builds the activity and creates the GL surface. */
	public Device start() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Every media source reports 86400000 ms (one day) of length. A real player reports the
		// file's own length.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		if (server == null) {
			server = new GameServer(serverDir);
			serverBefore = System.getProperty("penguinlife.server");
			try {
				System.setProperty("penguinlife.server", server.start());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		launch();
		return this;
	}

	/** Plays n frames (33 ms of clock each). */
	public Device frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
		return this;
	}

	/** Touches the screen at (x, y) in pixels (y down) and lifts, with a frame after each. */
	public Device tap(int x, int y) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		// Each event gets exactly one frame of 33 ms. On a device, the time between touch events
		// varies.
		frame();
		touch(down, MotionEvent.ACTION_UP, x, y);
		frames(2);
		return this;
	}

	/** Touches at (x1, y1), moves to (x2, y2) in a few steps and lifts, with frames in between. */
	public Device drag(int x1, int y1, int x2, int y2) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		int steps = 5;
		for (int i = 1; i <= steps; i++) {
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame();
		}
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		frames(2);
		return this;
	}

	/** Presses and releases BACK: on the dialog in front if one shows, else on the activity. */
	public Device back() {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		Dialog dialog = dialog();
		if (dialog != null) {
			dialog.dispatchKeyEvent(down);
			dialog.dispatchKeyEvent(up);
		} else {
			activity.dispatchKeyEvent(down);
			activity.dispatchKeyEvent(up);
		}
		idle();
		frame();
		return this;
	}

	/** Opens the options menu and selects the item with this id. */
	public Device menu(int id) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		if (item == null) {
			throw new NoSuchElementException("no menu item " + id);
		}
		say("  menu item: " + item.getTitle());
		shadowOf(activity).clickMenuItem(id);
		idle();
		frame();
		return this;
	}

	/** Clicks, in the dialog in front, the button, list item or clickable view whose text is text (exact, else contained). */
	public Device click(String text) {
		Dialog dialog = dialog();
		if (dialog == null) {
			throw new NoSuchElementException("no dialog to click \"" + text + "\" in");
		}
		if (!clickIn(dialog, text, true) && !clickIn(dialog, text, false)) {
			throw new NoSuchElementException("no \"" + text + "\" in the dialog");
		}
		idle();
		frame();
		return this;
	}

	/** Waits n frames, giving background threads (server requests, loading) real time to finish between frames. */
	public Device waitFrames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			idle();
			frame();
		}
		return this;
	}

	/** Waits (a frame at a time, at most 250) until the condition holds; fails when it never does. */
	public Device waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			waitFrames(1);
		}
		if (!condition.getAsBoolean()) throw new IllegalStateException("waited 250 frames in vain");
		return this;
	}

	/**
	 * Leaves with the HOME key and comes back: the same activity is paused and stopped, then started and resumed,
	 * and the GL surface is created again as after a lost context.
	 */
	public Device away() {
		controller.pause().stop();
		idle();
		controller.restart().start().resume();
		idle();
		// The surface is always created again here. A device may keep its GL context across HOME.
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
		frame();
		return this;
	}

	/** Closes the activity (dialogs go with it) and starts a new one; preferences and the database stay. */
	public Device restart() {
		return sql(null);
	}

	/** Restarts, running the SQL statement (when not null) on the game's database while no activity runs, as adb's sqlite3 would. */
	public Device sql(String statement) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) d.dismiss();
		}
		controller.pause().stop().destroy();
		idle();
		if (statement != null) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("db_penguinlife").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			try {
				db.execSQL(statement);
			} finally {
				db.close();
			}
		}
		launch();
		return this;
	}

	/** Closes the dialogs, destroys the activity and stops the game server. */
	public void stop() {
		if (controller != null) {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing()) d.dismiss();
			}
			idle();
			controller.pause().stop().destroy();
			controller = null;
		}
		if (server != null) {
			server.stop();
			server = null;
			if (serverBefore == null) {
				System.clearProperty("penguinlife.server");
			} else {
				System.setProperty("penguinlife.server", serverBefore);
			}
		}
	}

	// ------------------------------------------------------------------ what is seen

	public HamsterLifeActivity activity() {
		return activity;
	}

	/** The current GL screen, or null. */
	public Screen screen() {
		return activity.getCurrentScreen();
	}

	public UserDto user() {
		return activity.currentUser;
	}

	/** The dialog in front (the last shown that still shows), or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) return shown.get(i);
		}
		return null;
	}

	/** Everything the dialog in front shows, one line each ("title: ", "message: ", "text: ", "item: ", "button: "), or "" without one. */
	public String dialogText() {
		Dialog d = dialog();
		return d == null ? "" : describe(d);
	}

	/** Texts of the toasts shown since the previous look (see()) or start. */
	public List<String> toasts() {
		collect();
		return new ArrayList<String>(newToasts);
	}


	/** The last activity intent started since start, or null. */
	public Intent lastIntent() {
		collect();
		return lastIntent;
	}

	/** Where the first thing whose description starts with name is shown on the current screen, in screen pixels (y down). */
	public int[] where(String name) {
		StringBuilder sb = new StringBuilder();
		Screen screen = screen();
		if (screen instanceof GameScreen) describeCage((GameScreen) screen, sb);
		if (screen instanceof MinigameScreen) describeMinigame((MinigameScreen) screen, sb);
		Matcher m = Pattern.compile("^ +(.+?) at \\((-?\\d+),(-?\\d+)\\)$", Pattern.MULTILINE).matcher(sb);
		while (m.find()) {
			if (m.group(1).startsWith(name)) return new int[] { Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)) };
		}
		throw new NoSuchElementException("no " + name + " shown");
	}

	/** What the minigame shows: its state, the target while it shows and the penguin. */
	private void describeMinigame(MinigameScreen game, StringBuilder sb) {
		Target target = ReflectionHelpers.getField(game, "target");
		ImageBoard penguin = ReflectionHelpers.getField(ReflectionHelpers.getField(game, "hamster"), "hamsterImage");
		sb.append("  minigame: state=").append(game.state).append('\n');
		if (target.itemStateId == Target.MODE_VISIBLE) {
			sb.append("    Target at (").append(Math.round(target.targetImage.getx())).append(',').append(HEIGHT - Math.round(target.targetImage.gety())).append(")\n");
		}
		sb.append("    Penguin at (").append(Math.round(penguin.getx())).append(',').append(HEIGHT - Math.round(penguin.gety())).append(")\n");
	}

	/** What a person sees now: screen, dialog, new toasts and intents (then forgotten), player values. */
	public String see() {
		collect();
		StringBuilder sb = new StringBuilder();
		Screen screen = activity == null ? null : screen();
		sb.append("  screen: ").append(screen == null ? "-" : screen.getClass().getSimpleName()).append('\n');
		Dialog d = dialog();
		if (d != null) {
			sb.append("  dialog (").append(d.getClass().getSimpleName()).append("):\n");
			for (String line : describe(d).split("\n")) {
				if (line.length() > 0) sb.append("    ").append(line).append('\n');
			}
		}
		for (Dialog shown : newDialogs) {
			if (shown != d && !shown.isShowing()) {
				sb.append("  dialog shown and closed (").append(shown.getClass().getSimpleName()).append(")");
				for (String line : describe(shown).split("\n")) {
					if (line.startsWith("title: ") || line.startsWith("message: ")) sb.append(" ").append(line);
				}
				sb.append('\n');
			}
		}
		for (View ad : adViews(activity == null ? null : activity.getWindow().getDecorView(), new ArrayList<View>())) {
			sb.append("  banner: ").append(((TextView) ad).getText()).append('\n');
		}
		if (activity != null && activity.isFinishing()) {
			sb.append("  activity: finishing\n");
		}
		for (String t : newToasts) {
			sb.append("  toast: ").append(t).append('\n');
		}
		for (Intent i : newIntents) {
			sb.append("  intent: ").append(describe(i)).append('\n');
		}
		newDialogs.clear();
		newToasts.clear();
		newIntents.clear();
		if (screen instanceof MinigameScreen) describeMinigame((MinigameScreen) screen, sb);
		UserDto u = activity == null ? null : user();
		if (u != null) {
			sb.append("  player: coins=").append(u.getUserCurrentCoin())
				.append(" cash=").append(u.getUserCurrentCash())
				.append(" tickets=").append(u.getUserCurrentTicket())
				.append(" level=").append(u.getUserCurrentLevel())
				.append(" exp=").append(u.getUserCurrentExperi()).append('\n');
		}
		if (screen instanceof GameScreen) describeCage((GameScreen) screen, sb);
		return sb.toString();
	}

	/** Prints see() (when printing) and returns it. */
	public String show() {
		String s = see();
		if (out != null) out.print(s);
		return s;
	}

	/** What the cage shows: the food stock, the food and dust on the floor, the next level's threshold, each object and penguin. */
	private void describeCage(GameScreen game, StringBuilder sb) {
		UserItemDto food = activity.currentFood;
		sb.append("  cage ").append(activity.currentCageId).append(": food ")
			.append(food == null ? "-" : food.getItemId() + " stock=" + food.getCageId())
			.append(" on floor=").append(Esa.currentEsa)
			.append(" dust=").append(((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(game, "flooring"), "roomDusts")).size())
			.append(" next level at exp=").append(activity.nextLevel == null ? "-" : activity.nextLevel.getExpValue()).append('\n');
		List<HamBaseObject> objects = ReflectionHelpers.getField(game, "hamObjects");
		for (HamBaseObject o : objects) {
			sb.append("    ").append(o.getClass().getSimpleName());
			if (o instanceof Hamster) {
				UserHamsterDto h = ((Hamster) o).getUserHamster();
				sb.append(' ').append(h.getHamsterId()).append(h.getHamsterSub1() == Hamster.STATE_CHILD ? " (baby)" : "")
					.append(" hunger=").append(h.getHamsterHungry()).append(" happy=").append(h.getHamsterHappy())
					.append(" egg=").append(h.getHamsterSub3());
			} else if (o.getCurrentItem() != null) {
				sb.append(' ').append(o.getCurrentItem().getItemId());
			}
			sb.append(" at (").append(Math.round(o.getCurrentX())).append(',').append(HEIGHT - Math.round(o.getCurrentY())).append(")\n");
		}
	}

	// ------------------------------------------------------------------ the host's work

	private void launch() {
		controller = Robolectric.buildActivity(HamsterLifeActivity.class).setup();
		activity = controller.get();
		idle();
		gl = GL10StandIn.create();
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
		frame();
	}

	/** One frame of the render thread: the clock moves 33 ms, then onDrawFrame, then the main looper runs what was posted. */
	private void frame() {
		// Every frame moves the clock exactly 33 ms, unlike a device's render thread, whose frames
		// come at varying times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		activity.onDrawFrame(gl);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch reaches the game's view only when no dialog is in front of it, as on a device. */
	private void touch(long downTime, int action, int x, int y) {
		if (dialog() != null) {
			if (action == MotionEvent.ACTION_DOWN) say("  touch: a dialog is in front of the game");
			return;
		}
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.glView.dispatchTouchEvent(e);
		e.recycle();
	}

	private void say(String s) {
		if (out != null) out.println(s);
	}

	private void collect() {
		Application app = RuntimeEnvironment.getApplication();
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSeen)), "text");
			newToasts.add(String.valueOf(text));
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			newDialogs.add(dialogs.get(dialogsSeen));
		}
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			newIntents.add(i);
			lastIntent = i;
		}
	}

	/** The ad views (AdView stand-ins) showing in the activity's own window. */
	public static List<View> adViews(View v, List<View> found) {
		if (v == null || v.getVisibility() != View.VISIBLE) return found;
		if (v instanceof AdView) found.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				adViews(g.getChildAt(i), found);
			}
		}
		return found;
	}

	private static String describe(Intent i) {
		StringBuilder sb = new StringBuilder();
		sb.append("action=").append(i.getAction());
		if (i.getData() != null) sb.append(" data=").append(i.getData());
		if (i.getComponent() != null) sb.append(" component=").append(i.getComponent().getClassName());
		CharSequence text = i.getCharSequenceExtra(Intent.EXTRA_TEXT);
		if (text != null) sb.append(" text=\"").append(text.toString().replace("\n", "\\n")).append('"');
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		if (inner != null) sb.append(" [").append(describe(inner)).append(']');
		return sb.toString();
	}

	private static String describe(Dialog d) {
		StringBuilder sb = new StringBuilder();
		CharSequence title = ((ShadowDialog) Shadow.extract(d)).getTitle();
		if (title != null && title.length() > 0) sb.append("title: ").append(title).append('\n');
		List<String> buttons = new ArrayList<String>();
		View root = d.getWindow().getDecorView();
		describe(root, title == null ? null : title.toString(), sb, buttons);
		for (String b : buttons) {
			sb.append("button: ").append(b).append('\n');
		}
		return sb.toString();
	}

	private static void describe(View v, String title, StringBuilder sb, List<String> buttons) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				sb.append("item: ").append(itemText(list, i)).append('\n');
			}
			return;
		}
		if (v instanceof CompoundButton) {
			CompoundButton c = (CompoundButton) v;
			sb.append("check: ").append(c.getText()).append(c.isChecked() ? " [on]" : " [off]").append('\n');
			return;
		}
		if (v instanceof ProgressBar) {
			ProgressBar p = (ProgressBar) v;
			sb.append(v instanceof SeekBar ? "slider: " : "progress: ")
				.append(p.isIndeterminate() ? "..." : p.getProgress() + "/" + p.getMax()).append('\n');
			return;
		}
		if (v instanceof Button) {
			CharSequence t = ((Button) v).getText();
			if (t != null && t.length() > 0) buttons.add(t.toString());
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0 && !t.toString().equals(title)) {
				sb.append(v.getId() == android.R.id.message ? "message: " : "text: ").append(t).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), title, sb, buttons);
			}
		}
	}

	/** The text a list shows for item i: the TextViews of its row, or the item's own text. */
	private static String itemText(AdapterView<?> list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		StringBuilder sb = new StringBuilder();
		texts(row, sb);
		return sb.length() > 0 ? sb.toString() : String.valueOf(list.getAdapter().getItem(i));
	}

	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) sb.append(sb.length() > 0 ? " / " : "").append(t);
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}

	private static boolean matches(CharSequence shown, String text, boolean exact) {
		if (shown == null) return false;
		String s = shown.toString().trim();
		return exact ? s.equals(text) : s.length() > 0 && s.contains(text);
	}

	private boolean clickIn(Dialog d, String text, boolean exact) {
		if (d instanceof AlertDialog) {
			AlertDialog a = (AlertDialog) d;
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
				Button b = a.getButton(which);
				if (b != null && b.getVisibility() == View.VISIBLE && matches(b.getText(), text, exact)) {
					say("  clicked button: " + b.getText());
					b.performClick();
					return true;
				}
			}
		}
		return clickView(d.getWindow().getDecorView(), text, exact);
	}

	private boolean clickView(View v, String text, boolean exact) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				String shown = itemText(list, i);
				if (matches(shown, text, exact) || rowHas(adapter.getView(i, null, list), text, exact)) {
					say("  clicked item: " + shown);
					list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
		if (v.isClickable() && v.isEnabled() && !(v instanceof ViewGroup)) {
			CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
			if (matches(shown, text, exact)) {
				say("  clicked: " + shown);
				v.performClick();
				return true;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (clickView(g.getChildAt(i), text, exact)) return true;
			}
			// a clickable row or panel whose own TextViews show the text
			if (v.isClickable() && v.isEnabled() && (matches(v.getContentDescription(), text, exact) || rowHas(v, text, exact))) {
				say("  clicked: " + text);
				v.performClick();
				return true;
			}
		}
		return false;
	}

	/** Whether a TextView inside v shows text. */
	private static boolean rowHas(View v, String text, boolean exact) {
		if (v instanceof TextView) return matches(((TextView) v).getText(), text, exact);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (rowHas(g.getChildAt(i), text, exact)) return true;
			}
		}
		return false;
	}
}
