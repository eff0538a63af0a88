/*
 * Runs one Hamster in the game scene as a mode-driven state machine. Each update first runs
 * stroke, hunger and nearby-object checks against the shared hamObjects list, then the current
 * mode's do-method, then moves the position by velocity times deltaTime and picks an animation
 * frame. The to-methods enter a mode by setting mode and velocity and resetting actionTime; the
 * do-methods watch actionTime and flags to hand over to the next mode. Hunger, happiness, egg and
 * position values live in the UserHamsterDto that savePosition writes to the database, while the
 * wheel and house coin cooldowns are kept in SharedPreferences. setHomes must run before any
 * carrying walk or home entry, because both use homeNedoko.
 */
package com.beldavan.penguinlife.screens.game;

import android.app.Activity;
import android.content.SharedPreferences;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.AssetsGame;
import com.beldavan.penguinlife.AssetsTitle;
import com.beldavan.penguinlife.sqlite.HamsterDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class Hamster extends HamBaseObject {
	/**
	 * Used both as the SharedPreferences file name and as the key inside it. The value is the
	 * wall-clock millis at which the last paid wheel run ended, and toRun compares it against the
	 * wheel item's interval.
	 */
	private static final String KEY_LAST_RUN = "ham_last_run";
	/**
	 * Same scheme as KEY_LAST_RUN, but for the house visit payout read in toHome and written in
	 * doHome.
	 */
	private static final String KEY_LAST_HOME = "ham_last_home";

	/**
	 * getHamsterSub1() is compared against these two values: 0 marks a parent and 2 a child.
	 * Parent search, feeding, swimming, sizing and the carry/hungry frames all branch on it.
	 */
	private static final int STATE_PARENT = 0;
	public static final int STATE_CHILD = 2;

	/**
	 * Compared with hamsterClass.getEggFlag() in doEat. Only classes with this flag grow
	 * getHamsterSub3 when a parent eats.
	 */
	private static final int STATE_EGG_YES = 1;
	private static final int STATE_EGG_NO = 0;

	/**
	 * strokeHam clamps happiness to this, and gauges show happiness divided by it, so 50 shows as
	 * a half-full gauge.
	 */
	public static final int HAPPY_MAX = 100;
	/**
	 * Upper bound for hunger. doEat clamps to it, esaCountCheck stops looking for nearby feed once
	 * hunger reaches it, and the hungry gauge shows hunger / 300, so 150 draws as 0.5.
	 */
	public static final int HARA_MAX = 300;

	/**
	 * Added once at the start of each stroke, and also the threshold at or below which the unhappy
	 * balloon shows.
	 */
	private static final int HAPPY_POINT = 20;
	/**
	 * Cap for getHamsterSub3 after eating.
	 */
	public static final int EGG_MAX = 100;

	private static final float HARA_HERI_PER = 15.0f;
	/**
	 * haraCountCheck lowers hunger by (int)(haraTime / 40) each time 40 s have piled up. With
	 * normal frame times that is 1 point per 40 s, and a single 85 s step would take 2.
	 */
	private static final float HARA_TIME = 40.0f;
	/**
	 * Same pattern as HARA_TIME for happiness: 1 point per 30 s of accumulated time.
	 */
	private static final float HAPPY_TIME = 30.0f;

	/**
	 * doSwim compares tiredCount against this after each swim. Reaching it switches the hamster to
	 * carrying and resets the count.
	 */
	private static final int TIRED_MAX = 4;

	// ----------
	private static final int MODE_STAND = 0;
	/**
	 * Values held in mode. update dispatches on them to the do-methods, and setAnimation picks
	 * frames from them.
	 */
	private static final int MODE_WALK = 1;
	private static final int MODE_RUN = 2;
	private static final int MODE_DIZZY = 3;
	private static final int MODE_EAT = 4;
	private static final int MODE_SLEEP = 5;
	private static final int MODE_RAGE = 6;
	private static final int MODE_HOME = 7;
	static final int MODE_SWIMMING = 8;
	private static final int MODE_GROOM = 9;
	private static final int MODE_DASH = 10;
	private static final int MODE_MIZU = 11;
	private static final int MODE_SUBERI_1 = 12;
	static final int MODE_SUBERI_2 = 13;
	static final int MODE_SUBERI_3 = 14;
	private static final int MODE_SUBERI_4 = 15;
	private static final int MODE_OKIRU = 16;
	private static final int MODE_ESA_CHASE = 17;
	private static final int MODE_PARENT_CHASE = 18;

	/**
	 * Persisted record: position, hunger, happiness, getHamsterSub1 (parent or child),
	 * getHamsterSub3 (egg value) and coin time. Changes made here stay in memory until
	 * savePosition writes them.
	 */
	private UserHamsterDto userHamster;
	/**
	 * Class data for this hamster. Its id picks the texture and the animation set, its egg flag
	 * gates egg growth, and its width and velocity classes scale size and speed. When it is null,
	 * setCurrentImage falls back to the first texture and the hamster1 set.
	 */
	private HamsterDto hamsterClass;

	GameScreen screen;
	/**
	 * Package visible, so toParentChase on a child reads a parent's mode to decide whether to
	 * match its walking velocity.
	 */
	int mode;

	/**
	 * Set by doSwim after TIRED_MAX swims and cleared only by toHome. While set, stand and walk
	 * head for homeNedoko, and the cp frames are used.
	 */
	private boolean isCarry;
	/**
	 * True from the first touch until STROKE_END_TIME passes with no further touch. Many
	 * do-methods stop or change mode while it is set.
	 */
	private boolean isStroked;
	/**
	 * Seconds since the current stroke began. It only grows while isStroked, and it drives rage in
	 * doStand and doGroom and waking in doSleep.
	 */
	private float strokeTime;
	/**
	 * Seconds since the most recent touch. Every strokeHam call resets it, and passing
	 * STROKE_END_TIME ends the stroke.
	 */
	private float lastStrokeTime;
	/**
	 * One 1-second payout timer shared by stroking, wheel running and the home visit. toRun does
	 * not reset it, so time left over from stroking can make the first wheel coin come sooner.
	 */
	private float pointIntTime;
	/**
	 * Mode in force before rage began. toRage leaves it alone on repeated rage, so it keeps the
	 * first mode.
	 */
	private int lastMode;

	/**
	 * setCurrentImage fills this whole set of animations for one class and age. Each pair has a
	 * left and a right facing, and the cp variants are drawn while carrying or, for adults, while
	 * hungry.
	 */
	private Animation currentAngeringL;
	private Animation currentAngeringR;
	private Animation currentAngeringcpL;
	private Animation currentAngeringcpR;
	private Animation currentBackhomeL;
	private Animation currentBackhomeR;
	private Animation currentDizzyingL;
	private Animation currentDizzyingR;
	private Animation currentEatingL;
	private Animation currentEatingR;
	private Animation currentGroomingL;
	private Animation currentGroomingR;
	private Animation currentHangedL;
	private Animation currentHangedR;
	private Animation currentMizuL;
	private Animation currentMizuR;
	private Animation currentOkiruL;
	private Animation currentOkiruR;
	private Animation currentRunningL;
	private Animation currentRunningR;
	private Animation currentRunningcpL;
	private Animation currentRunningcpR;
	private Animation currentSleepingL;
	private Animation currentSleepingR;
	private Animation currentStandingL;
	private Animation currentStandingR;
	private Animation currentStandingcpL;
	private Animation currentStandingcpR;
	private Animation currentStrokedL;
	private Animation currentStrokedR;
	private Animation currentSuberiL;
	private Animation currentSuberiR;
	private Animation currentWalkingL;
	private Animation currentWalkingR;
	private Animation currentWalkingcpL;
	private Animation currentWalkingcpR;

	/**
	 * Nearest parent found by parentSearch this frame, or null. toParentChase steers toward it or
	 * copies its velocity.
	 */
	private Hamster chaseParent;
	/**
	 * Set by checkHungry when hunger is at most 45 and the hamster isn't being stroked. While
	 * stroked it keeps its previous value.
	 */
	private boolean isHungry;

	/**
	 * Drives every random choice here: decision rolls, speed rolls, direction coin flips and swim
	 * length.
	 */
	protected Random rand;
	/**
	 * Scratch target for aiming. It is set to the goal, then offset by the current position to get
	 * destAngle.
	 */
	private Vector2 destination;
	/**
	 * Pixels per second. update adds velocity × deltaTime to the position after the mode handler
	 * has run.
	 */
	public final Vector2 velocity;
	public final Vector2 accel;

	/**
	 * Walking speed per axis is baseV + unitV × r, with r from 0.00 to 0.99. With the defaults 30
	 * and 20 that gives 30 to 49.8. setCurrentImage scales both values.
	 */
	public float baseV;
	public float unitV;
	public float unitA;

	/**
	 * Feed object the hamster is touching this frame, refreshed by esaCountCheck. doStand and
	 * doEsaChase eat it when its esa_status is 0.
	 */
	private Esa nextEsa;
	/**
	 * Accumulators for haraCountCheck and happyCountCheck. Each resets to 0 once its period has
	 * passed.
	 */
	private float happyTime;
	private float haraTime;

	/**
	 * Feed the hamster is steering toward. esaSearch sets it to the first Esa in the list whatever
	 * its distance, and doEat clears it after eating.
	 */
	private Esa chaseEsa;

	protected float tmpWidth;
	protected float tmpHeight;
	/**
	 * Direction to destination in degrees, as fed to Math.cos and Math.sin after converting with
	 * PI / 180.
	 */
	private float destAngle;
	/**
	 * Counts swims since the last switch to carrying.
	 */
	private float tiredCount = 0;

	/**
	 * Balloons shown over the hamster when hungry or unhappy. haraCountCheck and happyCountCheck
	 * position and toggle them every frame.
	 */
	Baloon baloonHappy = null;
	Baloon baloonHungry = null;
	/**
	 * Gauges start hidden. toEat shows the hungry one and strokeHam shows the happy one, and while
	 * either is visible gaugeCheck keeps it on the hamster.
	 */
	Gauge gaugeHappy;
	Gauge gaugeHungry;

	/**
	 * Cleared at the start of each awake update. checkHungry sets it when this parent sees a
	 * hungry child, and toEsaChase then stands instead of chasing the feed.
	 */
	private boolean bFindChild = false;

	private int animationCounterX = 0;
	private int animationCounterY = 0;
	private int animationCounterS = 0;
	private float deltaX = 0.0f;
	private float deltaY = 0.0f;
	private float deltaS = 0.0f;

	boolean onGroomFlg = false;
	/**
	 * Seconds into the current swim. When it passes 2.1 s, doSwim pays the swim coin once.
	 */
	float coinSwimTime = 0.0f;
	/**
	 * Guards the single swim coin. toSwim clears it and doSwim sets it on payout.
	 */
	boolean onSwimFlg = false;
	/**
	 * Length of the current swim. toSwim sets it to a whole number of seconds from 5 to 9.
	 */
	float wakeTime = 6.6f;
	/**
	 * Set while a slide ride is in progress. toSuberi1 refuses a second ride, and the end of a
	 * ride, dizziness and being caught clear it.
	 */
	boolean suberichuu = false;
	/**
	 * Sub-timer that some modes reset on entry. doSwim uses it to reverse direction every 1.5 s,
	 * and doHome adds to it.
	 */
	protected float actionDeltaTime;
	/**
	 * Static, so the count is shared by every Hamster on screen. Each stroke payout adds one, and
	 * the 80th (count > 79) adds a ticket and resets it to 0.
	 */
	static int ticketCount = 0;

	/**
	 * Set by toRun when the wheel's payout interval has passed since the stored time. While set,
	 * doRun pays a coin each second, and clearing it always stores the current time as the new
	 * start of the interval.
	 */
	public boolean inRunCoin;
	/**
	 * Same role as inRunCoin for the house visit. doHome pays once and then clears it.
	 */
	public boolean inHomeCoin;

	/**
	 * The super call places the hamster at the screen center with a square quarter-screen size.
	 * setCurrentImage then scales that size and the speeds, and the saved position replaces the
	 * center. The balloons and gauges are sized from the scaled baseWidth and baseHeight, so they
	 * must be built after setCurrentImage.
	 */
	public Hamster(GameScreen screen, UserHamsterDto userHamster, HamsterDto hamsterClass) {
		super(screen, null, null, screen.screenWidth * 0.5f, screen.screenHeight * 0.5f, screen.screenWidth * 0.25f,
				screen.screenWidth * 0.25f);

		// setCurrentImage reads both hamsterClass and the user record, so both are assigned before
		// it runs.
		this.hamsterClass = hamsterClass;
		setUserHamster(userHamster);
		this.screen = screen;
		this.mode = MODE_STAND;
		this.isCarry = false;
		this.isStroked = false;

		this.strokeTime = 0;
		this.lastStrokeTime = 0;
		this.pointIntTime = 0;

		this.rand = new Random();
		this.destination = new Vector2(0, 0);
		this.velocity = new Vector2(0, 0);
		this.accel = new Vector2(0, 0);
		this.baseV = 30.0f;
		this.unitV = 20.0f;
		this.unitA = 0.0f;

		// after the default speeds, which it scales for children and classes
		setCurrentImage();

		// The position saved by savePosition replaces the screen-center start.
		this.currentPosition.x = userHamster.getPositionX();
		this.currentPosition.y = userHamster.getPositionY();

		this.happyTime = 0;
		this.haraTime = 0;
		this.chaseEsa = null;

		// Created in the visible mode, but haraCountCheck and happyCountCheck set the real
		// visibility on the first update.
		this.baloonHappy = new Baloon(this.screen, currentPosition.x, currentPosition.y, this.baseWidth,
				this.baseHeight / 2.0f, Assets.tx_items, Assets.tr_add_heart, Baloon.MODE_VISIBLE);

		this.baloonHungry = new Baloon(this.screen, currentPosition.x, currentPosition.y, this.baseWidth,
				this.baseHeight / 2.0f, Assets.tx_items, Assets.tr_baloon_esa, Baloon.MODE_VISIBLE);

		this.gaugeHappy = new Gauge(this.screen, currentPosition.x, currentPosition.y, this.baseWidth,
				this.baseHeight / 2.0f, Assets.tx_items, Assets.tr_gauge_pink, Assets.tr_gauge_green, Assets.tx_items,
				Assets.tr_gauge_waku, Assets.tx_items, Assets.tr_gauge_back, Assets.tx_items, Assets.tr_add_heart, Gauge.MODE_INVISIBLE);

		this.gaugeHungry = new Gauge(this.screen, currentPosition.x, currentPosition.y, this.baseWidth,
				this.baseHeight / 2.0f, Assets.tx_items, Assets.tr_gauge_pink, Assets.tr_gauge_green, Assets.tx_items,
				Assets.tr_gauge_waku, Assets.tx_items, Assets.tr_gauge_back, Assets.tx_items, Assets.tr_gauge_esa, Gauge.MODE_INVISIBLE);

		// initAction ends with toStand, so a new hamster starts in MODE_STAND with zero velocity
		// and fresh timers.
		initAction();
	}

	// 家関係のセット
	private House homeNedoko;
	private Running homeKuruma;
	private Sliding homeAttraction;

	/**
	 * Only homeNedoko is read in this class. It is the target of carrying walks and the spot
	 * toHome moves the hamster to.
	 */
	public void setHomes(House homeNedoko, Running homeKuruma, Sliding homeAttraction) {
		this.homeNedoko = homeNedoko;
		this.homeKuruma = homeKuruma;
		this.homeAttraction = homeAttraction;
	}

	/**
	 * Stroke handling and all object searches run only while the player is awake. Hunger,
	 * happiness, gauges, the mode handler and movement run every frame, so needs keep dropping
	 * while the player sleeps.
	 */
	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		super.update(player, hamObjects, deltaTime);

		// 寝てないなら特殊行動
		if (!screen.getPlayerSleep()) {
			strokeCountCheck(deltaTime);
			bFindChild = false;
			// While the hamster is held (STATE_HANGED), it is forced back to stand every frame, so
			// it resumes from MODE_STAND after release.
			if (status != STATE_HANGED) {
				// checkHungry returns true when the hamster is hungry, not stroked and any Esa
				// exists. Then the other searches are skipped this frame, so nextHome, nextWheel
				// and nextAttraction keep the values from the last frame in which they ran.
				if (!checkHungry(hamObjects, deltaTime, player)) {
					nedokoCountCheck(hamObjects, deltaTime);
					kurumaCountCheck(hamObjects, deltaTime);
					esaCountCheck(hamObjects, deltaTime);
					// 子なら親探す
					if (userHamster.getHamsterSub1() == STATE_CHILD
							&& ((MODE_STAND == mode) || (mode == MODE_PARENT_CHASE)) && parentSearch(hamObjects)) {
						if (!isStroked)
							toParentChase();
					}
					// The slide search is skipped in the first and last slide stage, so those
					// stages keep the slide cached at the start. In the middle stages a lost hit
					// clears it, and the stage handler then turns dizzy.
					if (mode != MODE_SUBERI_1 && mode != MODE_SUBERI_4)
						mizuAttraction(hamObjects, deltaTime);
				}
			} else {
				toStand();
			}
		}
		haraCountCheck(deltaTime);
		happyCountCheck(deltaTime);

		gaugeCheck(deltaTime);

		// Runs exactly one handler for the current mode. A handler may switch mode, but the new
		// mode's handler only runs on the next frame.
		switch (mode) {
		case MODE_STAND:
			doStand(player);
			break;
		case MODE_WALK:
			doWalk();
			break;
		case MODE_DASH:
			doDash(deltaTime);
			break;
		case MODE_GROOM:
			doGroom(deltaTime);
			break;
		case MODE_RUN:
			doRun(deltaTime);
			break;
		case MODE_EAT:
			doEat(deltaTime);
			break;
		case MODE_DIZZY:
			doDizzy();
			break;
		case MODE_SLEEP:
			doSleep();
			break;
		case MODE_RAGE:
			doRage();
			break;
		case MODE_ESA_CHASE:
			doEsaChase();
			break;
		case MODE_HOME:
			doHome(deltaTime);
			break;
		case MODE_SWIMMING:
			doSwim(deltaTime);
			break;
		case MODE_PARENT_CHASE:
			doParentChase(player);
			break;
		case MODE_SUBERI_1:
			doSuberi1(deltaTime);
			break;
		case MODE_SUBERI_2:
			doSuberi2(deltaTime);
			break;
		case MODE_SUBERI_3:
			doSuberi3(deltaTime);
			break;
		case MODE_SUBERI_4:
			doSuberi4(deltaTime);
			break;
		case MODE_OKIRU:
			doOkiru(deltaTime);
			break;
		default:
			break;
		}

		// Movement comes after the handler, so a velocity set by a to-method this frame already
		// moves the hamster this frame.
		currentPosition.x += velocity.x * deltaTime;
		currentPosition.y += velocity.y * deltaTime;

		setAnimation();
	}

	/**
	 * 車を回している時は車の位置に合わせる
	 */
	@Override
	public void setPositionAndScale() {
		switch (mode) {
		case MODE_RUN:
			if (nextWheel != null) {
				currentPosition.set(nextWheel.currentPosition.x, nextWheel.currentPosition.y
						- (nextWheel.baseHeight * nextWheel.currentScale * 0.15f));
			}
			break;
		default:
			break;
		}
		super.setPositionAndScale();
	}

	// -----------------------------------------------
	private void initAction() {
		tmpWidth = 0.0f;
		tmpHeight = 0.0f;
		animationCounterX = 0;
		animationCounterY = 0;
		animationCounterS = 0;

		deltaX = (baseWidth * 0.01f);
		deltaX = (baseHeight * 0.01f);
		deltaS = 0.01f;
		actionDeltaTime = 0.0f;

		toStand();
	}

	/**
	 * Clears velocity and both timers, so the next doStand waits a fresh 1.6–2.6 s before
	 * choosing.
	 */
	private void toStand() {
		mode = MODE_STAND;
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
		actionDeltaTime = 0;
	}

	/**
	 * Long stroking (15 s, or 1 s while carrying) makes the hamster rage. toRage resets
	 * actionTime, so the decision block below is skipped that frame. Otherwise, once the wait
	 * passes, the next action is chosen by priority: carrying, hunger, feed at hand, wheel
	 * contact, low position, slide contact, then idle play.
	 */
	private void doStand(Player player) {
		if (strokeTime >= 15.0f || (isCarry && strokeTime >= 1.0f)) {
			toRage();
		}
		// The wait is re-rolled every frame. A roll of 0.3 gives 1.9 s, so the choice happens on
		// the first frame after actionTime passes the freshly rolled bound.
		if (actionTime > 1.6f + rand.nextFloat()) {
			if (isCarry) {
				if (nextHome != null)
					toHome();
				else {
					toWalk(player);
				}
			} else if (isHungry) {
				toWalk(player);
			} else if (nextEsa != null) {
				// 寄っているならたべる
				if (nextEsa != null && nextEsa.esa_status == 0)
					toEat();
				else
					toWalk(player);
			} else if (nextWheel != null) {
				// 召喚されているなら回す
				int progress = rand.nextInt(1000);
				// (int)(1000 / 6.0f) is 166, so the bands are 0–165 stand, 166–331 walk, 332–829
				// run and 830–995 sleep. Rolls 996–999 match nothing, and the hamster stays
				// standing for another wait.
				int progUnit = (int) (1000 / 6.0f);
				if (progress < progUnit)
					toStand();
				else if (progress < progUnit * 2)
					toWalk(player);
				else if (progress < (progUnit * 5)) {
					if (nextWheel != null)
						toRun();
					else
						toWalk(player);
				} else if (progress < (progUnit * 6))
					toSleep();
			} else if (getCurrentY() < Util.getWindowHeight() * 0.5f) {
				// 下の方にいる時は泳ぎにいこう
				int progress = rand.nextInt(1000);
				int progUnit = (int) (1000 / 6.0f);
				if (progress < progUnit)
					toStand();
				else if (progress < progUnit * 2)
					toWalk(player);
				else if (progress < (progUnit * 5) && userHamster.getHamsterSub1() == STATE_PARENT)
					toSwim();
				else if (progress < (progUnit * 6))
					toSleep();
			} else if (nextAttraction != null) {
				// 滑り台に行こう
				int progress = rand.nextInt(1000);
				int progUnit = (int) (1000 / 6.0f);
				if (progress < progUnit)
					toStand();
				else if (progress < progUnit * 2)
					toWalk(player);
				else if (progress < progUnit * 4) {
					if (nextAttraction != null && nextAttraction.currentPosition.x < image.getx()) {
						toSuberi1();
					} else
						toWalk(player);
				} else if (progress < (progUnit * 6))
					toSleep();
			} else {
				// いじけるか遊ぶかする
				int progress = rand.nextInt(1000);
				// Idle play splits into six equal bands: stand, walk, dash, groom, walk again and
				// sleep. Walking therefore gets twice the share of the other actions.
				int progUnit = (int) (1000 / 6.0f);
				if (progress < progUnit)
					toStand();
				else if (progress < progUnit * 2)
					toWalk(player);
				else if (progress < progUnit * 3)
					toDash(player);
				else if (progress < progUnit * 4)
					toGroom();
				else if (progress < (progUnit * 5))
					toWalk(player);
				else if (progress < (progUnit * 6))
					toSleep();

			}
			// Reset after every choice, including a roll that matched nothing, so the wait always
			// restarts.
			actionTime = 0;
		}
	}

	/**
	 * Picks a velocity from one of three sources: carrying aims at homeNedoko, a player call aims
	 * at the last touch point, and otherwise each axis gets a random speed and sign. In the aimed
	 * branches, cos and sin each get an independently rolled speed, so the heading only roughly
	 * follows destAngle.
	 */
	private void toWalk(Player player) {
		mode = MODE_WALK;
		float v_x = 0;
		float v_y = 0;
		// The loop repeats until at least one velocity component is non-zero. With positive baseV
		// the random branch always succeeds on the first try. If baseV and unitV were both 0, it
		// would never exit.
		while (v_x == 0 && v_y == 0) {
			if (isCarry) {
				// Carrying always heads for homeNedoko, which must be set through setHomes before
				// any walk.
				destination.set(homeNedoko.currentPosition.x, homeNedoko.currentPosition.y);
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				// The speed is baseV plus up to 99% of unitV, split along destAngle, which is in
				// degrees. For example, baseV 30, unitV 20 and a roll of 50 give a speed of 40.
				v_x = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.sin(destAngle * Math.PI / 180.0));
			} else if (player != null && player.isCall) {
				destination.set(player.lastTouchPoint.x, player.lastTouchPoint.y);
				player.isCall = false;
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				v_x = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.sin(destAngle * Math.PI / 180.0));
			} else {
				// Each axis is 30 to 49.8 with the default speeds, with its sign chosen by a
				// separate coin flip, so the walk is always diagonal.
				v_x = baseV + unitV * (rand.nextInt(100) * 0.01f);
				if (rand.nextInt(100) < 50)
					v_x *= -1.0f;
				v_y = baseV + unitV * (rand.nextInt(100) * 0.01f);
				if (rand.nextInt(200) < 100)
					v_y *= -1.0f;
			}
			// Facing comes only from the sign of v_x, and a zero v_x counts as facing right.
			if (v_x < 0)
				distance = DISTANCE_LEFT;
			else
				distance = DISTANCE_RIGHT;
		}
		velocity.set(v_x, v_y);
		actionTime = 0;
	}

	/**
	 * Same choice as toWalk, but v_y is then made non-negative. doSwim calls it with null, so only
	 * the carry or random branch can apply. Facing is set before the flip and depends only on v_x,
	 * so the flip does not change it.
	 */
	private void toWalktoUp(Player player) {
		mode = MODE_WALK;
		float v_x = 0;
		float v_y = 0;
		while (v_x == 0 && v_y == 0) {
			if (isCarry) {
				destination.set(homeNedoko.currentPosition.x, homeNedoko.currentPosition.y);
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				v_x = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.sin(destAngle * Math.PI / 180.0));
			} else if (player != null && player.isCall) {
				destination.set(player.lastTouchPoint.x, player.lastTouchPoint.y);
				player.isCall = false;
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				v_x = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.sin(destAngle * Math.PI / 180.0));
			} else {
				v_x = baseV + unitV * (rand.nextInt(100) * 0.01f);
				if (rand.nextInt(100) < 50)
					v_x *= -1.0f;
				v_y = baseV + unitV * (rand.nextInt(100) * 0.01f);
				if (rand.nextInt(200) < 100)
					v_y *= -1.0f;
			}
			if (v_x < 0)
				distance = DISTANCE_LEFT;
			else
				distance = DISTANCE_RIGHT;
		}
		if (v_y < 0)
			v_y *= -1.0f;
		velocity.set(v_x, v_y);
		actionTime = 0;
	}

	/**
	 * Stroking stops a walk at once. toStand resets actionTime, so the timeout check below then
	 * fails. Otherwise a walk lasts 1.8–2.8 s, re-rolled each frame.
	 */
	private void doWalk() {
		if (isStroked)
			toStand();
		if (actionTime > 1.8f + rand.nextFloat()) {
			toStand();
		}
	}

	/**
	 * Direction is chosen exactly as in toWalk, then both components are tripled, so a rolled 40
	 * px/s becomes 120. The call branch reads player.isCall without a null test.
	 */
	private void toDash(Player player) {
		mode = MODE_DASH;
		float v_x = 0;
		float v_y = 0;
		while (v_x == 0 && v_y == 0) {
			if (isCarry) {
				destination.set(homeNedoko.currentPosition.x, homeNedoko.currentPosition.y);
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				v_x = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.sin(destAngle * Math.PI / 180.0));
			} else if (player.isCall) {
				destination.set(player.lastTouchPoint.x, player.lastTouchPoint.y);
				player.isCall = false;
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				v_x = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + unitV * (rand.nextInt(100) * 0.01f)) * Math.sin(destAngle * Math.PI / 180.0));
			} else {
				v_x = baseV + unitV * (rand.nextInt(100) * 0.01f);
				if (rand.nextInt(100) < 50)
					v_x *= -1.0f;
				v_y = baseV + unitV * (rand.nextInt(100) * 0.01f);
				if (rand.nextInt(200) < 100)
					v_y *= -1.0f;
			}
			if (v_x < 0)
				distance = DISTANCE_LEFT;
			else
				distance = DISTANCE_RIGHT;
		}
		velocity.set(3.0f * v_x, 3.0f * v_y);
		actionTime = 0;
	}

	/**
	 * Stroking mid-dash turns the hamster dizzy. A dash lasts 1 s.
	 */
	private void doDash(float deltaTime) {
		if (isStroked)
			toDizzy();
		if (actionTime > 1.0f) {
			toStand();
		}
	}

	/**
	 * Grooming slides the hamster at 120 px/s in its facing direction for the whole 3.6 s.
	 */
	private void toGroom() {
		mode = MODE_GROOM;
		// onGroomFlg makes the grooming coin pay once, 1.8 s into the 3.6 s groom. It pays only
		// when the screen has a flooring item.
		onGroomFlg = true;
		if (distance == DISTANCE_LEFT)
			velocity.set(-120.0f, 0.0f);
		else
			velocity.set(120.0f, 0.0f);
		actionTime = 0;
		actionDeltaTime = 0;
	}

	/**
	 * Three seconds of stroking during grooming makes the hamster rage. The coin value comes from
	 * the current flooring item.
	 */
	private void doGroom(float deltaTime) {
		if (strokeTime >= 3.0f) {
			toRage();
		}
		if (actionTime >= 1.8) {
			if (onGroomFlg) {
				// コインあり
				if (screen.flooring != null && screen.flooring.getCurrentItem() != null) {
					screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN,
							screen.flooring.getCurrentItem().getPointValue());
				}
				onGroomFlg = false;
			}
		}
		if (actionTime > 3.6f) {
			toStand();
		}
	}

	// --------------------------------------
	private static final float EAT_END_TIME = 3.2f;

	/**
	 * Stops and faces the feed, then shows the hungry gauge for 3.2 s, the same as EAT_END_TIME,
	 * so the gauge covers the whole meal. The gauge shows hunger before eating, and gaugeCheck
	 * refreshes it once doEat raises the value.
	 */
	private void toEat() {
		mode = MODE_EAT;
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
		if (nextEsa != null && nextEsa.currentPosition.x < currentPosition.x)
			distance = DISTANCE_LEFT;
		else
			distance = DISTANCE_RIGHT;
		// SE鳴らす
		Assets.playSound(Assets.se_taberu);
		// ゲージとめる
		gaugeHungry.setGauge(currentPosition.x, currentPosition.y - baseHeight / 1.5f, baseWidth, baseHeight / 2.0f,
				(getUserHamster().getHamsterHungry() / (float) HARA_MAX));
		gaugeHungry.setDispTime(EAT_END_TIME);
		gaugeHungry.setVisible(Gauge.MODE_VISIBLE);
	}

	/**
	 * Consumption happens on one frame only: esa_status goes from 0 to 1, so later frames skip the
	 * block. The meal still lasts 3.2 s, even when the feed was already gone on entry.
	 */
	private void doEat(float deltaTime) {
		// エサがまだ残っていたら
		if (nextEsa != null && nextEsa.esa_status == 0) {
			// 食う
			nextEsa.esa_status = 1;
			chaseEsa = null;
			velocity.set(0.0f, 0.0f);
			// Lowers the shared count of feed on screen by one for each piece eaten.
			Esa.currentEsa--;
			// The star balloon carries the item's experience value and the coin balloon its point
			// value.
			screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_STAR,
					nextEsa.getCurrentItem().getExperiValue());
			screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN,
					nextEsa.getCurrentItem().getPointValue());

			screen.itemBalloons.collectionCheck(this, ItemBalloons.COLL_ESA);

			// Hunger is clamped to HARA_MAX: 280 plus a feed value of 50 gives 330, which becomes
			// 300.
			getUserHamster().setHamsterHungry(getUserHamster().getHamsterHungry()
					+ nextEsa.getCurrentItem().getHungryValue());
			if (getUserHamster().getHamsterHungry() > HARA_MAX) {
				getUserHamster().setHamsterHungry(HARA_MAX);
			}

			// Only parents of egg-laying classes gain egg value, capped at EGG_MAX.
			if (hamsterClass.getEggFlag() == STATE_EGG_YES && userHamster.getHamsterSub1() == STATE_PARENT) {
				getUserHamster().setHamsterSub3(
						getUserHamster().getHamsterSub3() + nextEsa.getCurrentItem().getEggValue());
				if (getUserHamster().getHamsterSub3() > EGG_MAX) {
					getUserHamster().setHamsterSub3(EGG_MAX);
				}
			}

		}

		// 終了
		if (actionTime > EAT_END_TIME) {
			toStand();
			gaugeHungry.setVisible(Gauge.MODE_INVISIBLE);
		}
	}

	// 泳ぐ
	private void toSwim() {
		mode = MODE_SWIMMING;
		tiredCount++;
		coinSwimTime = 0.0f;
		onSwimFlg = false;
		wakeTime = rand.nextInt(5) + 5;
		if (distance == DISTANCE_RIGHT)
			velocity.set(280.0f, 0.0f);
		else
			velocity.set(-280.0f, 0.0f);
		actionTime = 0;
		actionDeltaTime = 0;
		// The hamster is lowered by 0.8 of the house width to sit in the water. doSwim raises it
		// by the same amount when the swim ends, so the two offsets must stay equal.
		setCurrentY(getCurrentY() - (screen.house.baseWidth * 0.8f));

		if (screen != null && screen.pool != null)
			screen.pool.setWave();
		Assets.playSound(Assets.se_mizu);
	}

	/**
	 * The hamster reverses direction each time actionDeltaTime passes 1.5 s, so a 7 s swim turns
	 * at about 1.5, 3, 4.5 and 6 s. It pays one coin of screen.pompExt after 2.1 s.
	 */
	private void doSwim(float deltaTime) {
		actionDeltaTime += deltaTime;
		coinSwimTime += deltaTime;
		if (actionDeltaTime > 1.5) {
			if (distance == DISTANCE_RIGHT) {
				distance = DISTANCE_LEFT;
				velocity.set(-280.0f, 0.0f);
			} else {
				distance = DISTANCE_RIGHT;
				velocity.set(280.0f, 0.0f);
			}
			actionDeltaTime = 0;
		}
		if (!onSwimFlg && coinSwimTime > 2.1f) {
			onSwimFlg = true;
			screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, screen.pompExt);
		}
		if (actionTime > wakeTime) {
			// After TIRED_MAX (4) swims the hamster starts carrying. The next stand will then head
			// for the house: toHome if a house is being touched, otherwise a walk toward
			// homeNedoko.
			if (tiredCount >= TIRED_MAX) {
				tiredCount = 0;
				isCarry = true;
			}
			toWalktoUp(null);

			setCurrentY(getCurrentY() + (screen.house.baseWidth * 0.8f));
			Assets.playSound(Assets.se_mizu);
		}
	}

	// 寝る
	private void toSleep() {
		mode = MODE_SLEEP;
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
	}

	/**
	 * While the player sleeps, neither check runs, so the hamster sleeps until the player wakes.
	 * Awake, 0.3 s of stroking wakes it through MODE_OKIRU, and otherwise it stands up after 8 s.
	 */
	private void doSleep() {
		if (!screen.getPlayerSleep()) {
			if (strokeTime >= 0.3f) {
				toOkiru();
			}
			if (actionTime > 8.0f) {
				toStand();
			}
		}
	}

	private void toOkiru() {
		mode = MODE_OKIRU;
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
	}

	/**
	 * The wake-up animation runs for 1.2 s before the hamster stands.
	 */
	private void doOkiru(float deltaTime) {
		if (actionTime > 1.2f) {
			toStand();
		}
	}

	// ================================================
	// RUN
	private Running nextWheel;

	/**
	 * nextWheel must be set; doStand only calls this with a wheel in contact. The hamster snaps
	 * onto the wheel, starts it and copies its facing to the wheel. Payouts are enabled when more
	 * than getPointGenInterval seconds have passed since the stored time: with an interval of 600,
	 * the run pays if the last stored end is over 600000 ms old. A missing preference reads as 0,
	 * so the first run ever pays.
	 */
	private void toRun() {
		mode = MODE_RUN;
		if (nextWheel != null && nextWheel.currentPosition.x < currentPosition.x)
			distance = DISTANCE_LEFT;
		else
			distance = DISTANCE_RIGHT;
		currentPosition.set(nextWheel.currentPosition.x, nextWheel.currentPosition.y
				- (nextWheel.baseHeight * nextWheel.currentScale * 0.18f));
		velocity.set(0.0f, 0.0f);
		nextWheel.toRun(this);
		nextWheel.distance = distance;
		actionTime = 0;
		if (!inRunCoin) {
			SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_RUN, Activity.MODE_PRIVATE);
			long lastTime = pref.getLong(KEY_LAST_RUN, 0);
			long currentTime = System.currentTimeMillis();
			if (nextWheel != null && (currentTime - lastTime) > nextWheel.getCurrentItem().getPointGenInterval() * 1000) {
				inRunCoin = true;
			}
		}
	}

	/**
	 * There are three ways out. Losing the wheel contact ends in dizziness. Being stroked lifts
	 * the hamster off, lets the wheel spin on and turns it dizzy. After 7.2 s it steps off
	 * normally. Each exit clears inRunCoin and stores the time first, so the later toDizzy does
	 * not store it again.
	 */
	private void doRun(float deltaTime) {
		// 車の召喚もどされたらはなす
		if (nextWheel == null) {
			if (inRunCoin) {
				inRunCoin = false;
				SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_RUN, Activity.MODE_PRIVATE);
				pref.edit().putLong(KEY_LAST_RUN, System.currentTimeMillis()).commit();
			}
			toDizzy();
		} else if (isStroked) {
			// 撫でられたらめんどくさい
			currentPosition.set(nextWheel.currentPosition.x, nextWheel.currentPosition.y
					- (nextWheel.baseHeight * nextWheel.currentScale * 0.5f));
			nextWheel.toInertia();
			Assets.playSound(Assets.se_nakigoe);
			if (inRunCoin) {
				inRunCoin = false;
				SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_RUN, Activity.MODE_PRIVATE);
				pref.edit().putLong(KEY_LAST_RUN, System.currentTimeMillis()).commit();
			}
			toDizzy();
		} else {
			// (int)(actionTime × 10) is a multiple of 4 during 0.0–0.1 s, 0.4–0.5 s and so on. The
			// sound is played on every frame inside those windows.
			if ((((int) (actionTime * 10.0f) % 4f) == 0)) {
				Assets.playSound(Assets.se_kuruma);
			}
			// 回した時間でコインゲット
			if (inRunCoin) {
				pointIntTime += deltaTime;
				if (pointIntTime > 1.0f) {
					// Falls back to 1 coin when the wheel has no current item.
					int point = 1;
					if (nextWheel.getCurrentItem() != null)
						point = nextWheel.getCurrentItem().getPointValue();
					screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, point);
					pointIntTime = 0.0f;
				}
			}
			if (actionTime > 7.2f) {
				currentPosition.set(nextWheel.currentPosition.x, nextWheel.currentPosition.y
						- (nextWheel.baseHeight * nextWheel.currentScale * 0.5f));
				nextWheel.toInertia();
				if (inRunCoin) {
					inRunCoin = false;
					SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_RUN,
							Activity.MODE_PRIVATE);
					pref.edit().putLong(KEY_LAST_RUN, System.currentTimeMillis()).commit();
				}
				toStand();
			}
		}
	}

	// =========================
	private void toSuberi1() {
		if (suberichuu) {
			toStand();
		} else {
			suberichuu = true;
			mode = MODE_SUBERI_1;
			velocity.set(0.0f - baseV, baseV);
			actionTime = 0;
			if (nextAttraction != null) {
				distance = DISTANCE_LEFT;
				currentPosition.set(nextAttraction.point0, nextAttraction.point6);
			}
		}
	}

	/**
	 * Stage 1 moves at (−baseV, +baseV) until the image x passes left of point1. A lost slide ends
	 * the ride in dizziness.
	 */
	private void doSuberi1(float deltaTime) {
		if (nextAttraction != null) {
			if (nextAttraction.point1 > image.getx()) {
				toSuberi2();
			}
		} else {
			suberichuu = false;
			toDizzy();
		}
	}

	/**
	 * Stage 2 restarts at (point1, point5) moving left at 0.8 × baseV, which is 24 px/s with baseV
	 * 30.
	 */
	private void toSuberi2() {
		mode = MODE_SUBERI_2;
		velocity.set(0.0f - (baseV * 0.8f), 0.0f);
		actionTime = 0;
		if (nextAttraction != null) {
			distance = DISTANCE_LEFT;
			currentPosition.set(nextAttraction.point1, nextAttraction.point5);
		}
	}

	/**
	 * Waits until the image x passes left of point2.
	 */
	private void doSuberi2(float deltaTime) {
		if (nextAttraction != null) {
			if (nextAttraction.point2 > image.getx()) {
				toSuberi3();
			}
		} else {
			suberichuu = false;
			toDizzy();
		}
	}

	/**
	 * Stage 3 restarts at (point2, point5) and moves at −2.4 × baseV on both axes: (−72, −72) with
	 * baseV 30.
	 */
	private void toSuberi3() {
		mode = MODE_SUBERI_3;
		velocity.set(0.0f - (baseV * 2.4f), 0.0f - (baseV * 2.4f));
		actionTime = 0;
		if (nextAttraction != null) {
			distance = DISTANCE_LEFT;
			currentPosition.set(nextAttraction.point2, nextAttraction.point5);
		}
	}

	/**
	 * Passing left of point3 pays the slide item's coin once and moves on to the last stage.
	 */
	private void doSuberi3(float deltaTime) {
		if (nextAttraction != null) {
			if (nextAttraction.point3 > image.getx()) {
				screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, nextAttraction.getCurrentItem()
						.getPointValue());
				toSuberi4();
			}
		} else {
			suberichuu = false;
			toDizzy();
		}
	}

	/**
	 * Stage 4 restarts at (point3, point7), moving left at 1.2 × baseV.
	 */
	private void toSuberi4() {
		mode = MODE_SUBERI_4;
		velocity.set(0.0f - (baseV * 1.2f), 0.0f);
		actionTime = 0;
		if (nextAttraction != null) {
			distance = DISTANCE_LEFT;
			currentPosition.set(nextAttraction.point3, nextAttraction.point7);
		}
	}

	/**
	 * The ride ends at whichever comes first, passing left of point4 or 1.2 s. Clearing suberichuu
	 * lets the next ride start.
	 */
	private void doSuberi4(float deltaTime) {
		if (nextAttraction != null) {
			if (nextAttraction.point4 > image.getx() || actionTime > 1.2f) {
				suberichuu = false;
				toStand();
			}
		} else {
			suberichuu = false;
			toDizzy();
		}
	}

	// ===============
	void toDizzy() {
		if (inRunCoin) {
			inRunCoin = false;
			SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_RUN, Activity.MODE_PRIVATE);
			pref.edit().putLong(KEY_LAST_RUN, System.currentTimeMillis()).commit();
		}
		mode = MODE_DIZZY;
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
	}

	private void doDizzy() {
		if (actionTime > 3.8f) {
			toStand();
		}
	}

	// ACK-----------------------
	private void toRage() {
		Assets.playSound(Assets.se_nakigoe);
		if (mode != MODE_RAGE)
			lastMode = mode;
		mode = MODE_RAGE;
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
	}

	/**
	 * After 0.6 s the stroke is ended. Resetting strokeTime keeps doStand from raging again at
	 * once on the same stroke.
	 */
	private void doRage() {
		if (actionTime > 0.6f) {
			endStroke();
			toStand();
		}
	}

	// ------------------------
	private void toEsaChase() {
		mode = MODE_ESA_CHASE;
		velocity.set(0.0f, 0.0f);
		if (chaseEsa != null) {
			if (!isStroked && !bFindChild) {
				// エサ追い
				destination.set(chaseEsa.currentPosition.x, chaseEsa.currentPosition.y);
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

				float v_x = (baseV + unitV * (rand.nextInt(100) * 0.01f));
				float v_y = (baseV + unitV * (rand.nextInt(100) * 0.01f));
				v_x = (float) (v_x * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) (v_y * Math.sin(destAngle * Math.PI / 180.0));
				if (v_x < 0)
					distance = DISTANCE_LEFT;
				else
					distance = DISTANCE_RIGHT;
				velocity.set(v_x * 3.0f, v_y * 3.0f);
				actionTime = 0;
			} else {
				mode = MODE_STAND;
			}
		}
	}

	/**
	 * Eating starts once esaCountCheck reports uneaten feed within reach.
	 */
	private void doEsaChase() {
		// 目的地に着いたらたべる
		if (nextEsa != null && nextEsa.esa_status == 0)
			toEat();
	}

	// -------------
	private void toParentChase() {
		mode = MODE_PARENT_CHASE;
		velocity.set(0.0f, 0.0f);
		if (chaseParent != null) {
			if (chaseParent.image.isHit(image) || isStroked) {
				mode = MODE_STAND;
			} else {
				// 親が歩いている場合は速度を合わせる
				if (chaseParent.mode == MODE_WALK) {
					float dx = currentPosition.x - chaseParent.getCurrentX();
					float dy = currentPosition.y - chaseParent.getCurrentY();
					// This local distance shadows the facing field, so copying a walking parent's
					// velocity leaves the facing unchanged.
					float distance = (float) (Math.sqrt(dx * dx + dy * dy));
					if (distance < baseWidth) {
						velocity.set(chaseParent.velocity);
					} else
						mode = MODE_STAND;
					if (velocity.x < 0)
						;
				} else {
					actionTime = 0;
					destination.set(chaseParent.currentPosition.x, chaseParent.currentPosition.y);
					destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();

					float v_x = (baseV + unitV * (rand.nextInt(100) * 0.01f)) / 2.0f;
					float v_y = (baseV + unitV * (rand.nextInt(100) * 0.01f)) / 2.0f;
					v_x = (float) (v_x * Math.cos(destAngle * Math.PI / 180.0));
					v_y = (float) (v_y * Math.sin(destAngle * Math.PI / 180.0));
					if (v_x < 0)
						distance = DISTANCE_LEFT;
					else
						distance = DISTANCE_RIGHT;
					velocity.set(v_x * 3.0f, v_y * 3.0f);
					actionTime = 0;
				}
			}
		}
	}

	/**
	 * Chasing uses the stand logic, so the timer can still pick a new action while update keeps
	 * re-aiming.
	 */
	private void doParentChase(Player player) {
		doStand(player);
	}

	// ---------------
	private void toHome() {
		// This teleports the hamster onto the house. homeNedoko must have been set by setHomes
		// first.
		Assets.playSound(Assets.se_esainhaus);
		isCarry = false;
		mode = MODE_HOME;
		currentPosition.set(homeNedoko.currentPosition.x, homeNedoko.currentPosition.y);
		velocity.set(0.0f, 0.0f);
		actionTime = 0;
		actionDeltaTime = 0;
		if (!inHomeCoin) {
			SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_HOME, Activity.MODE_PRIVATE);
			long lastTime = pref.getLong(KEY_LAST_HOME, 0);
			long currentTime = System.currentTimeMillis();
			if (homeNedoko != null
					&& (currentTime - lastTime) > homeNedoko.getCurrentItem().getPointGenInterval() * 1000) {
				inHomeCoin = true;
			}
		}
	}

	/**
	 * The stay lasts 3.6 s. If it ends before the payout, the time is still stored, which starts a
	 * new interval with no coin paid.
	 */
	private void doHome(float deltaTime) {
		actionDeltaTime += deltaTime;
		if (actionTime > 3.6f) {
			if (inHomeCoin) {
				inHomeCoin = false;
				SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_HOME, Activity.MODE_PRIVATE);
				pref.edit().putLong(KEY_LAST_HOME, System.currentTimeMillis()).commit();
			}
			toStand();
		} else if (inHomeCoin) {
			pointIntTime += deltaTime;
			// A home visit pays only once: inHomeCoin is cleared right after the first payout, 1 s
			// in, and the payout time is stored for the coin interval.
			if (pointIntTime > 1.0f) {
				int point = 1;
				if (homeNedoko.getCurrentItem() != null)
					point = homeNedoko.getCurrentItem().getPointValue();
				screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, point);
				// The sleep balloon uses the same point value as the coin.
				screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_SLEEP, point);
				pointIntTime = 0.0f;
				inHomeCoin = false;
				SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_HOME, Activity.MODE_PRIVATE);
				pref.edit().putLong(KEY_LAST_HOME, System.currentTimeMillis()).commit();
			}
		}
	}

	// -----------------
	public void haraCountCheck(float deltaTime) {
		haraTime += deltaTime;
		if (haraTime >= HARA_TIME) {
			getUserHamster().setHamsterHungry(
					getUserHamster().getHamsterHungry() - (int) (haraTime / HARA_TIME));
			if (getUserHamster().getHamsterHungry() < 0) {
				getUserHamster().setHamsterHungry(0);
			}
			haraTime = 0;
		}
		// 空腹の場合
		if (getUserHamster().getHamsterHungry() <= 45.0f && mode != MODE_SWIMMING) {
			baloonHungry.setPosition(currentPosition.x + baseWidth / 2.0f, currentPosition.y + baseHeight / 2.0f,
					baseWidth, baseHeight / 2.0f);
			baloonHungry.setVisible(Baloon.MODE_VISIBLE);
		} else {
			baloonHungry.setVisible(Baloon.MODE_INVISIBLE);
		}
		baloonHungry.update(deltaTime);
	}

	/**
	 * Drops 1 point per 30 s, so it takes 80 × 30 s = 2400 s to fall from 100 to the balloon
	 * threshold of 20. The balloon is hidden while swimming.
	 */
	public void happyCountCheck(float deltaTime) {
		happyTime += deltaTime;
		if (happyTime >= HAPPY_TIME) {
			getUserHamster().setHamsterHappy(
					getUserHamster().getHamsterHappy() - (int) (happyTime / HAPPY_TIME));
			if (getUserHamster().getHamsterHappy().intValue() < 0) {
				getUserHamster().setHamsterHappy(0);
			}
			happyTime = 0;
		}

		// 不機嫌な場合
		if (getUserHamster().getHamsterHappy() <= HAPPY_POINT && mode != MODE_SWIMMING) {
			baloonHappy.setPosition(currentPosition.x - baseWidth / 3.0f, currentPosition.y + baseHeight / 3.0f,
					baseWidth, baseHeight / 2.0f);
			baloonHappy.setVisible(Baloon.MODE_VISIBLE);
		} else {
			baloonHappy.setVisible(Baloon.MODE_INVISIBLE);
		}
		baloonHappy.update(deltaTime);
	}

	// ==========MODEL==============
	private void gaugeCheck(float deltaTime) {
		// 満腹ゲージ
		if (gaugeHungry.getGaugeVisible() == Gauge.MODE_VISIBLE) {
			gaugeHungry.update(deltaTime);
			gaugeHungry.setGauge(currentPosition.x, currentPosition.y - baseHeight / 1.5f, baseWidth,
					baseHeight / 2.0f, (getUserHamster().getHamsterHungry() / (float) HARA_MAX));
		}
		// ごきげんゲージ
		if (gaugeHappy.getGaugeVisible() == Gauge.MODE_VISIBLE) {
			gaugeHappy.update(deltaTime);
			gaugeHappy.setGauge(currentPosition.x, currentPosition.y - baseHeight / 2.0f, baseWidth,
					baseHeight / 1.5f, (getUserHamster().getHamsterHappy() / (float) HAPPY_MAX));
		}
	}

	/***
	 * 空腹時の食べ物に向けての処理
	 * 
	 * @param hamObjects
	 * @param deltaTime
	 * @param player
	 */
	boolean checkHungry(List<HamBaseObject> hamObjects, float deltaTime, Player player) {
		boolean bFindEsa = false;
		if (getUserHamster().getHamsterHungry() > 45.0f) {
			isHungry = false;
		} else {
			// ナデナデしたらやめとく。腹減りゲージ濃いと接触頻発で接触終了のタイミングがない。。
			if (!isStroked) {
				isHungry = true;
				// 親ならお腹を空かせた子を探す
				if (userHamster.getHamsterSub1() == STATE_PARENT) {
					for (int i = 0; i < hamObjects.size(); i++) {
						HamBaseObject hamObject = hamObjects.get(i);
						// The exact class match skips any subclass of Hamster.
						if (hamObject.getClass() == Hamster.class) {
							Hamster hamster = (Hamster) hamObject;
							// お腹を空かせた子がいたらエサを譲る
							if (hamster.getUserHamster().getHamsterSub1() == STATE_CHILD) {
								if (hamster.getUserHamster().getHamsterHungry() <= 45.0f) {
									bFindChild = true;
								}
							}
						}
					}
				}

				// esaSearch takes the first Esa in the list, wherever it is, and ignores
				// currentUserItem.
				bFindEsa = esaSearch(hamObjects);

				if (bFindEsa) {
					// 次の行動が決まっていないならエサ取りにいく
					if (MODE_STAND == mode || MODE_PARENT_CHASE == mode || MODE_ESA_CHASE == mode) {
						toEsaChase();
					}
					// Refreshes nextEsa here, because update skips its own esaCountCheck whenever
					// this method returns true.
					esaCountCheck(hamObjects, deltaTime);
				}
			}
		}
		return bFindEsa;
	}

	// ==============STROKE==============
	private void strokeHam() {
		if (!isStroked) {
			Assets.playSound(Assets.se_naderu);
			isStroked = true;
			strokeTime = 0;
			getUserHamster().setHamsterHappy(getUserHamster().getHamsterHappy() + HAPPY_POINT);
			if (getUserHamster().getHamsterHappy() > HAPPY_MAX) {
				getUserHamster().setHamsterHappy(HAPPY_MAX);
			}
			gaugeHappy.setGauge(currentPosition.x, currentPosition.y - baseHeight / 2.0f, baseWidth,
					baseHeight / 1.5f, (getUserHamster().getHamsterHappy() / (float) HAPPY_MAX));
			gaugeHappy.setDispTime(0.8f);
			gaugeHappy.setVisible(Gauge.MODE_VISIBLE);
		}
		lastStrokeTime = 0;
	}

	/**
	 * While stroked, both stroke timers advance and the hamster pays once per second, except while
	 * carrying, raging, sleeping or dizzy. The stroke ends 0.8 s after the last touch.
	 */
	private void strokeCountCheck(float deltaTime) {
		if (isStroked) {
			// Plays whenever actionTime, truncated to hundredths, is a multiple of 0.6 s.
			if (((int) (actionTime * 100.0f) % 60f) == 0) {
				Assets.playSound(Assets.se_naderu);
			}
			strokeTime += deltaTime;
			lastStrokeTime += deltaTime;

			if (!isCarry && mode != MODE_RAGE && mode != MODE_SLEEP && mode != MODE_DIZZY) {
				// ここでなでポイントを
				pointIntTime += deltaTime;
				if (pointIntTime > 1.0f) {
					screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_HEART, 0);
					// In this branch, rewards draw on the screen's nadenade budget, one unit per
					// payout. In the other branch they stop once happiness reaches HAPPY_MAX. The
					// heart balloon is added either way.
					if (screen.glGame.GetFriendCage()) {
						if (screen.getNadenadeNum() > 0) {
							ticketCount++;
							screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_STAR, 1);
							screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, 1);
							// コンプ判定
							screen.itemBalloons.collectionCheck(this, ItemBalloons.COLL_NADERU);
							getUserHamster().setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
							getUserHamster().setHamsterHappy(getUserHamster().getHamsterHappy() + 10);
							// Counting from 0, the 80th paid second makes the count 80, which pays
							// a ticket and resets it.
							if (ticketCount > 79) {
								screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_TICKET, 1);
								ticketCount = 0;
							}
							screen.decrNadenadeNum();
						}
					} else {
						if (getUserHamster().getHamsterHappy() < HAPPY_MAX) {
							ticketCount++;
							screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_STAR, 1);
							screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_COIN, 1);
							// コンプ判定
							screen.itemBalloons.collectionCheck(this, ItemBalloons.COLL_NADERU);
							getUserHamster().setCoinSub01GenTime(Util.getSimpleDateFormat14().format(new Date()));
							getUserHamster().setHamsterHappy(getUserHamster().getHamsterHappy() + 10);
							if (ticketCount > 79) {
								screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_TICKET, 1);
								ticketCount = 0;
							}
						}
					}
					pointIntTime = 0.0f;
				}
			}

			if (lastStrokeTime > STROKE_END_TIME) {
				endStroke();
				gaugeHappy.setVisible(Gauge.MODE_INVISIBLE);
			}
		}
	}

	private static final float STROKE_END_TIME = 0.8f;

	/**
	 * Clears the stroke flag and both timers. It is called by the timeout in strokeCountCheck and
	 * by the end of rage.
	 */
	private void endStroke() {
		isStroked = false;
		strokeTime = 0;
		lastStrokeTime = 0;
	}

	// =============AUTOなんとか============
	private void kurumaCountCheck(List<HamBaseObject> hamObjects, float deltaTime) {
		nextWheel = null;
		// 車探してみる
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Running.class) {
				if (hamObject.currentUserItem != null && hamObject.image.isHit(image)) {
					// 車を緒持って置く
					nextWheel = (Running) hamObject;
					break;
				}
			}
		}
	}

	/**
	 * The house touched this frame. doStand moves the hamster into the house only while it is
	 * carrying and this is set.
	 */
	private House nextHome;

	/**
	 * Same pattern as kurumaCountCheck, for House objects with a user item.
	 */
	private void nedokoCountCheck(List<HamBaseObject> hamObjects, float deltaTime) {
		nextHome = null;
		// 家探してみる
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == House.class) {
				if (hamObject.currentUserItem != null && hamObject.image.isHit(image)) {
					// 家を緒持って置く
					nextHome = (House) hamObject;
					break;
				}
			}
		}
	}

	/**
	 * The slide touched this frame. It drives toSuberi1 and the stage checks, and present draws it
	 * under the riding hamster.
	 */
	private Sliding nextAttraction;

	/**
	 * Same pattern as kurumaCountCheck, for Sliding objects with a user item.
	 */
	private void mizuAttraction(List<HamBaseObject> hamObjects, float deltaTime) {
		nextAttraction = null;
		// アトラクション探してみる
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Sliding.class) {
				if (hamObject.currentUserItem != null && hamObject.image.isHit(image)) {
					// アトラクションを緒持って置く
					nextAttraction = (Sliding) hamObject;
					break;
				}
			}
		}
	}

	/**
	 * Skipped at full hunger, so a full hamster never reports feed at hand. The hit test passes a
	 * quarter of this image's height and half of the feed image's height as the two sizes, and the
	 * first match wins.
	 */
	private void esaCountCheck(List<HamBaseObject> hamObjects, float deltaTime) {
		nextEsa = null;
		if (getUserHamster().getHamsterHungry() < HARA_MAX) {
			// エサ探してみる
			for (int i = 0; i < hamObjects.size(); i++) {
				HamBaseObject hamObject = hamObjects.get(i);
				if (hamObject.getClass() == Esa.class) {
					if (hamObject.currentUserItem != null
							&& hamObject.image.isHit(currentPosition, image.getHith() / 4.0f,
									hamObject.currentPosition, hamObject.image.getHith() / 2.0f)) {
						// エサを緒持って置く
						nextEsa = (Esa) hamObject;
						break;
					}
				}
			}
		}
	}

	/**
	 * Takes the first Esa in the list, wherever it is. With none left and the hamster not eating,
	 * an active chase is dropped and the hamster stands.
	 */
	private boolean esaSearch(List<HamBaseObject> hamObjects) {
		// エサ探してみる
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Esa.class) {
				// コイツならでてても追いかける
				chaseEsa = (Esa) hamObject;
				return true;
			}
		}
		// エサが無くなったら追いかけるのをやめる
		if (mode != MODE_EAT) {
			if (chaseEsa != null) {
				toStand();
				chaseEsa = null;
			}
		}
		return false;
	}

	/**
	 * Picks the parent with the smallest straight-line distance; with parents 300 and 120 px away,
	 * the one at 120 wins. Parents 10000 px or farther are never chosen, and the method returns
	 * false when no parent was found.
	 */
	private boolean parentSearch(List<HamBaseObject> hamObjects) {
		float oldDistance = 10000.0f;
		chaseParent = null;

		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Hamster.class) {
				Hamster hamster = (Hamster) hamObject;
				if (hamster.userHamster.getHamsterSub1() == STATE_PARENT) {
					// もっとも近い親の参照を設定
					float dx = currentPosition.x - hamster.getCurrentX();
					float dy = currentPosition.y - hamster.getCurrentY();
					float currentDistance = (float) (Math.sqrt(dx * dx + dy * dy));
					if (oldDistance > currentDistance) {
						chaseParent = hamster;
						oldDistance = currentDistance;
					}
				}
			}
		}
		return (chaseParent != null);
	}

	// -----------------------
	@Override
	protected void touchDownAction() {
		super.touchDownAction();
		strokeHam();
	}

	@Override
	protected void touchMoveAction() {
		super.touchMoveAction();
		strokeHam();
	}

	@Override
	protected void touchUpAction() {
		super.touchUpAction();
	}

	@Override
	protected void touchNoAction() {
		super.touchNoAction();
	}

	@Override
	protected void catchedAction() {
		super.catchedAction();
		// picked up off the slide: the ride ends
		suberichuu = false;
		toStand();
	}

	@Override
	protected void moveHamObject() {
		super.moveHamObject();
	}

	@Override
	protected void releasedAction() {
		super.releasedAction();
	}

	// ---------
	public void setAnimation() {
		switch (status) {
		case STATE_FREE:
			switch (mode) {
			case MODE_STAND:
				if (isCarry) {
					if (!isStroked) {
						switch (distance) {
						case DISTANCE_RIGHT:
							image.setImage(currentStandingcpR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
							break;
						case DISTANCE_LEFT:
							image.setImage(currentStandingcpL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
							break;
						}
					}
				} else if (isStroked) {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentStrokedR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentStrokedL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				} else {
					// Hungry adults stand with the cp frames. Children always use the plain ones.
					if (isHungry && userHamster.getHamsterSub1() != STATE_CHILD) {
						switch (distance) {
						case DISTANCE_RIGHT:
							image.setImage(currentStandingcpR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
							break;
						case DISTANCE_LEFT:
							image.setImage(currentStandingcpL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
							break;
						}
					} else {
						switch (distance) {
						case DISTANCE_RIGHT:
							image.setImage(currentStandingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
							break;
						case DISTANCE_LEFT:
							image.setImage(currentStandingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
							break;
						}
					}
				}
				break;
			case MODE_WALK:
			case MODE_ESA_CHASE:
			case MODE_PARENT_CHASE:
				// Carrying or hungry adults walk and chase with the cp frames.
				if ((isCarry || isHungry) && userHamster.getHamsterSub1() != STATE_CHILD) {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentWalkingcpR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentWalkingcpL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				} else {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentWalkingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentWalkingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				}
				break;
			case MODE_RUN:
			case MODE_DASH:
				if (isCarry) {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentRunningcpR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentRunningcpL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				} else {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentRunningR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentRunningL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				}
				break;

			case MODE_DIZZY:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentDizzyingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentDizzyingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_EAT:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentEatingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentEatingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_SLEEP:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentSleepingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentSleepingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_RAGE:
				if (isCarry) {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentAngeringcpR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentAngeringcpL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				} else {
					switch (distance) {
					case DISTANCE_RIGHT:
						image.setImage(currentAngeringR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					case DISTANCE_LEFT:
						image.setImage(currentAngeringL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
						break;
					}
				}
				break;
			case MODE_HOME:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(AssetsTitle.tr_dum);
					break;
				case DISTANCE_LEFT:
					image.setImage(AssetsTitle.tr_dum);
					break;
				}
				break;
			case MODE_SWIMMING:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentMizuR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentMizuL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_GROOM:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentGroomingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentGroomingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_MIZU:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentMizuR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentMizuL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			// The slide stages reuse the running frames, then the walking frames, then the suberi
			// frames.
			case MODE_SUBERI_1:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentRunningR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentRunningL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;

			case MODE_SUBERI_2:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentWalkingR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentWalkingL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_SUBERI_3:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentSuberiR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentSuberiL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_SUBERI_4:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentSuberiR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentSuberiL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			case MODE_OKIRU:
				switch (distance) {
				case DISTANCE_RIGHT:
					image.setImage(currentOkiruR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				case DISTANCE_LEFT:
					image.setImage(currentOkiruL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
					break;
				}
				break;
			default:
				break;
			}
			break;
		case STATE_HANGED:
			switch (distance) {
			case DISTANCE_RIGHT:
				image.setImage(currentHangedR.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				break;
			case DISTANCE_LEFT:
				image.setImage(currentHangedL.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				break;
			}
			break;
		}
	}

	// --------------
	@Override
	public void present(SpriteBatcher batcher) {

		if (mode != MODE_SUBERI_1 && mode != MODE_SUBERI_2 && mode != MODE_SUBERI_3 && mode != MODE_SUBERI_4) {
			batcher.beginBatch(currentTexture);
			image.draw(batcher);
			batcher.endBatch();
		} else {
			if (nextAttraction != null) {
				nextAttraction.present(batcher);
				batcher.beginBatch(currentTexture);
				image.draw(batcher);
				batcher.endBatch();
			}
		}
		baloonHappy.present(batcher);
		baloonHungry.present(batcher);

		gaugeHappy.present(batcher);
		gaugeHungry.present(batcher);
	}

	@Override
	public void presentOver(SpriteBatcher batcher) {
	}

	@Override
	protected void dispose() {

	}

	// -----------------------
	@Override
	void savePosition() {
		if (getUserHamster() != null) {
			getUserHamster().setPositionX((int) currentPosition.x);
			getUserHamster().setPositionY((int) currentPosition.y);
			getUserHamster().setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
			// The record stays the one in userHamsterList, so the next GameScreen reads what was saved.
			Util.getDatabaseAdapter().saveUserHamster(getUserHamster());
		}
	}

	@Override
	void setCurrentImage() {

		if (hamsterClass != null)
			currentTexture = AssetsGame.tx_obj_hamster[AssetsGame.getTextureIdHamster(hamsterClass.getHamsterId(),
					userHamster.getHamsterSub1())];
		else
			currentTexture = AssetsGame.tx_obj_hamster[0];

		// つかいわける
		if (hamsterClass != null) {
			if (hamsterClass.getHamsterId() == 102 || hamsterClass.getHamsterId() == 104
					|| hamsterClass.getHamsterId() == 106 || hamsterClass.getHamsterId() == 108
					|| hamsterClass.getHamsterId() == 109 || hamsterClass.getHamsterId() == 112
					|| hamsterClass.getHamsterId() == 113 || hamsterClass.getHamsterId() == 116
					|| hamsterClass.getHamsterId() == 120) {
				if (userHamster.getHamsterSub1() == STATE_CHILD) {
					currentRegion = AssetsGame.tr_hamster1_1_l;
					currentStandingL = AssetsGame.an_hamster1_standing_l;
					currentStandingR = AssetsGame.an_hamster1_standing_r;
					currentStandingcpL = AssetsGame.an_hamster1_standingcp_l;
					currentStandingcpR = AssetsGame.an_hamster1_standingcp_r;
					currentWalkingL = AssetsGame.an_hamster1_walking_l;
					currentWalkingR = AssetsGame.an_hamster1_walking_r;
					currentWalkingcpL = AssetsGame.an_hamster1_walkingcp_l;
					currentWalkingcpR = AssetsGame.an_hamster1_walkingcp_r;
					currentEatingL = AssetsGame.an_hamster1_eating_l;
					currentEatingR = AssetsGame.an_hamster1_eating_r;
					currentAngeringL = AssetsGame.an_hamster1_angering_l;
					currentAngeringR = AssetsGame.an_hamster1_angering_r;
					currentAngeringcpL = AssetsGame.an_hamster1_angeringcp_l;
					currentAngeringcpR = AssetsGame.an_hamster1_angeringcp_r;
					currentStrokedL = AssetsGame.an_hamster1_stroked_l;
					currentStrokedR = AssetsGame.an_hamster1_stroked_r;
					currentRunningL = AssetsGame.an_hamster1_running_l;
					currentRunningR = AssetsGame.an_hamster1_running_r;
					currentRunningcpL = AssetsGame.an_hamster1_runningcp_l;
					currentRunningcpR = AssetsGame.an_hamster1_runningcp_r;
					currentDizzyingL = AssetsGame.an_hamster1_dizzying_l;
					currentDizzyingR = AssetsGame.an_hamster1_dizzying_r;
					currentSleepingL = AssetsGame.an_hamster1_sleeping_l;
					currentSleepingR = AssetsGame.an_hamster1_sleeping_r;
					currentHangedL = AssetsGame.an_hamster1_hanged_l;
					currentHangedR = AssetsGame.an_hamster1_hanged_r;
					currentBackhomeL = AssetsGame.an_hamster1_backhome_l;
					currentBackhomeR = AssetsGame.an_hamster1_backhome_r;
					currentGroomingL = AssetsGame.an_hamster1_grooming_l;
					currentGroomingR = AssetsGame.an_hamster1_grooming_r;
					currentMizuL = AssetsGame.an_hamster1_mizunomi_l;
					currentMizuR = AssetsGame.an_hamster1_mizunomi_r;
					currentSuberiL = AssetsGame.an_hamster1_suraido_l;
					currentSuberiR = AssetsGame.an_hamster1_suraido_r;
					currentOkiruL = AssetsGame.an_hamster1_okiru_l;
					currentOkiruR = AssetsGame.an_hamster1_okiru_r;
				} else {
					currentRegion = AssetsGame.tr_hamster2_1_l;
					currentStandingL = AssetsGame.an_hamster2_standing_l;
					currentStandingR = AssetsGame.an_hamster2_standing_r;
					currentStandingcpL = AssetsGame.an_hamster2_standingcp_l;
					currentStandingcpR = AssetsGame.an_hamster2_standingcp_r;
					currentWalkingL = AssetsGame.an_hamster2_walking_l;
					currentWalkingR = AssetsGame.an_hamster2_walking_r;
					currentWalkingcpL = AssetsGame.an_hamster2_walkingcp_l;
					currentWalkingcpR = AssetsGame.an_hamster2_walkingcp_r;
					currentEatingL = AssetsGame.an_hamster2_eating_l;
					currentEatingR = AssetsGame.an_hamster2_eating_r;
					currentAngeringL = AssetsGame.an_hamster2_angering_l;
					currentAngeringR = AssetsGame.an_hamster2_angering_r;
					currentAngeringcpL = AssetsGame.an_hamster2_angeringcp_l;
					currentAngeringcpR = AssetsGame.an_hamster2_angeringcp_r;
					currentStrokedL = AssetsGame.an_hamster2_stroked_l;
					currentStrokedR = AssetsGame.an_hamster2_stroked_r;
					currentRunningL = AssetsGame.an_hamster2_running_l;
					currentRunningR = AssetsGame.an_hamster2_running_r;
					currentRunningcpL = AssetsGame.an_hamster2_runningcp_l;
					currentRunningcpR = AssetsGame.an_hamster2_runningcp_r;
					currentDizzyingL = AssetsGame.an_hamster2_dizzying_l;
					currentDizzyingR = AssetsGame.an_hamster2_dizzying_r;
					currentSleepingL = AssetsGame.an_hamster2_sleeping_l;
					currentSleepingR = AssetsGame.an_hamster2_sleeping_r;
					currentHangedL = AssetsGame.an_hamster2_hanged_l;
					currentHangedR = AssetsGame.an_hamster2_hanged_r;
					currentBackhomeL = AssetsGame.an_hamster2_backhome_l;
					currentBackhomeR = AssetsGame.an_hamster2_backhome_r;
					currentGroomingL = AssetsGame.an_hamster2_grooming_l;
					currentGroomingR = AssetsGame.an_hamster2_grooming_r;
					currentMizuL = AssetsGame.an_hamster2_mizunomi_l;
					currentMizuR = AssetsGame.an_hamster2_mizunomi_r;
					currentSuberiL = AssetsGame.an_hamster2_suraido_l;
					currentSuberiR = AssetsGame.an_hamster2_suraido_r;
					currentOkiruL = AssetsGame.an_hamster2_okiru_l;
					currentOkiruR = AssetsGame.an_hamster2_okiru_r;
				}
			} else {
				currentRegion = AssetsGame.tr_hamster1_1_l;
				currentStandingL = AssetsGame.an_hamster1_standing_l;
				currentStandingR = AssetsGame.an_hamster1_standing_r;
				currentStandingcpL = AssetsGame.an_hamster1_standingcp_l;
				currentStandingcpR = AssetsGame.an_hamster1_standingcp_r;
				currentWalkingL = AssetsGame.an_hamster1_walking_l;
				currentWalkingR = AssetsGame.an_hamster1_walking_r;
				currentWalkingcpL = AssetsGame.an_hamster1_walkingcp_l;
				currentWalkingcpR = AssetsGame.an_hamster1_walkingcp_r;
				currentEatingL = AssetsGame.an_hamster1_eating_l;
				currentEatingR = AssetsGame.an_hamster1_eating_r;
				currentAngeringL = AssetsGame.an_hamster1_angering_l;
				currentAngeringR = AssetsGame.an_hamster1_angering_r;
				currentAngeringcpL = AssetsGame.an_hamster1_angeringcp_l;
				currentAngeringcpR = AssetsGame.an_hamster1_angeringcp_r;
				currentStrokedL = AssetsGame.an_hamster1_stroked_l;
				currentStrokedR = AssetsGame.an_hamster1_stroked_r;
				currentRunningL = AssetsGame.an_hamster1_running_l;
				currentRunningR = AssetsGame.an_hamster1_running_r;
				currentRunningcpL = AssetsGame.an_hamster1_runningcp_l;
				currentRunningcpR = AssetsGame.an_hamster1_runningcp_r;
				currentDizzyingL = AssetsGame.an_hamster1_dizzying_l;
				currentDizzyingR = AssetsGame.an_hamster1_dizzying_r;
				currentSleepingL = AssetsGame.an_hamster1_sleeping_l;
				currentSleepingR = AssetsGame.an_hamster1_sleeping_r;
				currentHangedL = AssetsGame.an_hamster1_hanged_l;
				currentHangedR = AssetsGame.an_hamster1_hanged_r;
				currentBackhomeL = AssetsGame.an_hamster1_backhome_l;
				currentBackhomeR = AssetsGame.an_hamster1_backhome_r;
				currentGroomingL = AssetsGame.an_hamster1_grooming_l;
				currentGroomingR = AssetsGame.an_hamster1_grooming_r;
				currentMizuL = AssetsGame.an_hamster1_mizunomi_l;
				currentMizuR = AssetsGame.an_hamster1_mizunomi_r;
				currentSuberiL = AssetsGame.an_hamster1_suraido_l;
				currentSuberiR = AssetsGame.an_hamster1_suraido_r;
				currentOkiruL = AssetsGame.an_hamster1_okiru_l;
				currentOkiruR = AssetsGame.an_hamster1_okiru_r;
			}
		} else {
			currentRegion = AssetsGame.tr_hamster1_1_l;
			currentStandingL = AssetsGame.an_hamster1_standing_l;
			currentStandingR = AssetsGame.an_hamster1_standing_r;
			currentStandingcpL = AssetsGame.an_hamster1_standingcp_l;
			currentStandingcpR = AssetsGame.an_hamster1_standingcp_r;
			currentWalkingL = AssetsGame.an_hamster1_walking_l;
			currentWalkingR = AssetsGame.an_hamster1_walking_r;
			currentWalkingcpL = AssetsGame.an_hamster1_walkingcp_l;
			currentWalkingcpR = AssetsGame.an_hamster1_walkingcp_r;
			currentEatingL = AssetsGame.an_hamster1_eating_l;
			currentEatingR = AssetsGame.an_hamster1_eating_r;
			currentAngeringL = AssetsGame.an_hamster1_angering_l;
			currentAngeringR = AssetsGame.an_hamster1_angering_r;
			currentAngeringcpL = AssetsGame.an_hamster1_angeringcp_l;
			currentAngeringcpR = AssetsGame.an_hamster1_angeringcp_r;
			currentStrokedL = AssetsGame.an_hamster1_stroked_l;
			currentStrokedR = AssetsGame.an_hamster1_stroked_r;
			currentRunningL = AssetsGame.an_hamster1_running_l;
			currentRunningR = AssetsGame.an_hamster1_running_r;
			currentRunningcpL = AssetsGame.an_hamster1_runningcp_l;
			currentRunningcpR = AssetsGame.an_hamster1_runningcp_r;
			currentDizzyingL = AssetsGame.an_hamster1_dizzying_l;
			currentDizzyingR = AssetsGame.an_hamster1_dizzying_r;
			currentSleepingL = AssetsGame.an_hamster1_sleeping_l;
			currentSleepingR = AssetsGame.an_hamster1_sleeping_r;
			currentHangedL = AssetsGame.an_hamster1_hanged_l;
			currentHangedR = AssetsGame.an_hamster1_hanged_r;
			currentBackhomeL = AssetsGame.an_hamster1_backhome_l;
			currentBackhomeR = AssetsGame.an_hamster1_backhome_r;
			currentGroomingL = AssetsGame.an_hamster1_grooming_l;
			currentGroomingR = AssetsGame.an_hamster1_grooming_r;
			currentMizuL = AssetsGame.an_hamster1_mizunomi_l;
			currentMizuR = AssetsGame.an_hamster1_mizunomi_r;
			currentSuberiL = AssetsGame.an_hamster1_suraido_l;
			currentSuberiR = AssetsGame.an_hamster1_suraido_r;
			currentOkiruL = AssetsGame.an_hamster1_okiru_l;
			currentOkiruR = AssetsGame.an_hamster1_okiru_r;
		}

		image.setImage(currentRegion);
		image.setFix(0);

		if (hamsterClass != null) {
			// サイズ
			if (userHamster.getHamsterSub1().intValue() == STATE_CHILD) {
				baseWidth *= 0.6f;
				baseHeight *= 0.6f;
				baseV *= 0.5f;
				unitV *= 0.5f;
				unitA *= 0.5f;
				setPosition();
			} else {
				// Width classes 1–6 map to factors 0.45–1.3. Any other value leaves the size
				// unchanged.
				switch (hamsterClass.getHamWidth()) {
				case 1:
					baseWidth *= 0.45f;
					baseHeight *= 0.45f;
					break;
				case 2:
					baseWidth *= 0.6f;
					baseHeight *= 0.6f;
					break;
				case 3:
					baseWidth *= 0.85f;
					baseHeight *= 0.85f;
					break;
				case 4:
					baseWidth *= 1.0f;
					baseHeight *= 1.0f;
					break;
				case 5:
					baseWidth *= 1.15f;
					baseHeight *= 1.15f;
					break;
				case 6:
					baseWidth *= 1.3f;
					baseHeight *= 1.3f;
					break;
				}
				// 速度
				switch (hamsterClass.getHamVelocity()) {
				case 1:
					this.baseV *= 0.5f;
					this.unitV *= 0.5f;
					this.unitA *= 0.5f;
					break;
				case 2:
					this.baseV *= 0.75f;
					this.unitV *= 0.75f;
					this.unitA *= 0.75f;
					break;
				case 3:
					this.baseV *= 1.0f;
					this.unitV *= 1.0f;
					this.unitA *= 1.0f;
					break;
				case 4:
					this.baseV *= 1.25f;
					this.unitV *= 1.25f;
					this.unitA *= 1.25f;
					break;
				}
			}
		}
	}

	public UserHamsterDto getUserHamster() {
		return userHamster;
	}

	/**
	 * Replaces the record only. Textures and sizes chosen from the old record are not recomputed.
	 */
	public void setUserHamster(UserHamsterDto userHamster) {
		this.userHamster = userHamster;
	}
}
