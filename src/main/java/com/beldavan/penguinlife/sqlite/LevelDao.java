package com.beldavan.penguinlife.sqlite;

import android.content.Context;

import com.torsaria.android.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a fixed table of LevelDto rows keyed by level number, built in memory on first use and
 * kept for the life of the process.
 */
public class LevelDao {

	/**
	 * Null until the first lookup; loadLevels fills it once and nothing in this class clears it,
	 * so every later call reads the same map.
	 */
	private static HashMap<Integer, LevelDto> items;
	/**
	 * Created together with items in loadLevels, so it is non-null whenever items is non-null.
	 */
	private static LevelComparator comparator;

	/**
	 * Returns the row for the given level number, or null when id is null or has no entry. Keys
	 * run from 2 to 500, so 1, 0, negatives and anything above 500 all give null.
	 */
	public static LevelDto loadLevelById(Integer id) {
		LevelDto fetch = null;
		// Builds the table on the first call, whichever public method runs first.
		if (items == null) {
			loadLevels(Util.applicationContext);
		}

		// A null id skips the map lookup and yields null rather than failing.
		if (id != null) {
			if (items.containsKey(id)) {
				fetch = items.get(id);
			}
		}
		return fetch;
	}

	/**
	 * Returns a new list on every call, so callers may change it without touching the shared
	 * table. It is empty when no row matches.
	 */
	public static List<LevelDto> loadListByLevelId(int levelId) {
		List<LevelDto> list = new ArrayList<LevelDto>();

		// Builds the table on the first call, so items and comparator are both set before the loop
		// and the sort below use them.
		if (items == null) {
			loadLevels(Util.applicationContext);
		}

		Iterator<LevelDto> it = items.values().iterator();
		while (it.hasNext()) {
			LevelDto item = it.next();
			// Matches the argument against getLevelId() of each row.
			if (item.getLevelId() == levelId) {
				list.add(item);
			}
		}

		// HashMap iteration order is unspecified, so this sort makes the result ascending by
		// getLevelId(). Collections.sort is stable, so rows with equal ids keep their relative
		// order.
		Collections.sort(list, comparator);

		return list;
	}

	/**
	 * Fills the table with one entry for each level from 2 to 500. Each key equals the first
	 * constructor argument, and the second argument rises strictly with the level.
	 */
	private static void loadLevels(Context context) {
		// items is assigned before it is filled. The null checks in the public methods only test
		// for null, so a half-built map would be treated as loaded.
		items = new HashMap<Integer, LevelDto>();
		// Uses a single instance for every sort, since it holds no state.
		comparator = new LevelComparator();

		// Lv2
		items.put(2, new LevelDto(2, 10, 0, 1));
		// Lv3
		items.put(3, new LevelDto(3, 30, 0, 1));
		// Lv4
		items.put(4, new LevelDto(4, 60, 0, 1));
		// Lv5
		items.put(5, new LevelDto(5, 100, 0, 1));
		// Lv6
		items.put(6, new LevelDto(6, 145, 0, 1));
		// Lv7
		items.put(7, new LevelDto(7, 195, 0, 1));
		// Lv8
		items.put(8, new LevelDto(8, 255, 0, 1));
		// Lv9
		items.put(9, new LevelDto(9, 320, 0, 1));
		// Lv10
		items.put(10, new LevelDto(10, 435, 0, 1));
		// Lv11
		items.put(11, new LevelDto(11, 565, 0, 1));
		// Lv12
		items.put(12, new LevelDto(12, 710, 0, 1));
		// Lv13
		items.put(13, new LevelDto(13, 860, 0, 1));
		// Lv14
		items.put(14, new LevelDto(14, 1020, 0, 1));
		// Lv15
		items.put(15, new LevelDto(15, 1190, 0, 1));
		// Lv16
		items.put(16, new LevelDto(16, 1370, 0, 1));
		// Lv17
		items.put(17, new LevelDto(17, 1560, 0, 1));
		// Lv18
		items.put(18, new LevelDto(18, 1760, 0, 1));
		// Lv19
		items.put(19, new LevelDto(19, 1970, 0, 1));
		// Lv20
		items.put(20, new LevelDto(20, 2190, 0, 1));

		// Lv21
		items.put(21, new LevelDto(21, 2440, 0, 2));
		// Lv22
		items.put(22, new LevelDto(22, 2690, 0, 2));
		// Lv23
		items.put(23, new LevelDto(23, 2940, 0, 2));
		// Lv24
		items.put(24, new LevelDto(24, 3190, 0, 2));
		// Lv25
		items.put(25, new LevelDto(25, 3440, 0, 2));
		// Lv26
		items.put(26, new LevelDto(26, 3690, 0, 2));
		// Lv27
		items.put(27, new LevelDto(27, 3940, 0, 2));
		// Lv28
		items.put(28, new LevelDto(28, 4190, 0, 2));
		// Lv29
		items.put(29, new LevelDto(29, 4440, 0, 2));
		// Lv30
		items.put(30, new LevelDto(30, 4690, 0, 2));
		// Lv31
		items.put(31, new LevelDto(31, 4960, 0, 2));
		// Lv32
		items.put(32, new LevelDto(32, 5230, 0, 2));
		// Lv33
		items.put(33, new LevelDto(33, 5500, 0, 2));
		// Lv34
		items.put(34, new LevelDto(34, 5770, 0, 2));
		// Lv35
		items.put(35, new LevelDto(35, 6040, 0, 2));
		// Lv36
		items.put(36, new LevelDto(36, 6310, 0, 2));
		// Lv37
		items.put(37, new LevelDto(37, 6580, 0, 2));
		// Lv38
		items.put(38, new LevelDto(38, 6850, 0, 2));
		// Lv39
		items.put(39, new LevelDto(39, 7120, 0, 2));
		// Lv40
		items.put(40, new LevelDto(40, 7390, 0, 2));

		// Lv41
		items.put(41, new LevelDto(41, 7690, 0, 3));
		// Lv42
		items.put(42, new LevelDto(42, 7990, 0, 3));
		// Lv43
		items.put(43, new LevelDto(43, 8290, 0, 3));
		// Lv44
		items.put(44, new LevelDto(44, 8590, 0, 3));
		// Lv45
		items.put(45, new LevelDto(45, 8890, 0, 3));
		// Lv46
		items.put(46, new LevelDto(46, 9190, 0, 3));
		// Lv47
		items.put(47, new LevelDto(47, 9490, 0, 3));
		// Lv48
		items.put(48, new LevelDto(48, 9790, 0, 3));
		// Lv49
		items.put(49, new LevelDto(49, 10090, 0, 3));
		// Lv50
		items.put(50, new LevelDto(50, 10390, 0, 3));
		// Lv51
		items.put(51, new LevelDto(51, 10690, 0, 3));
		// Lv52
		items.put(52, new LevelDto(52, 10990, 0, 3));
		// Lv53
		items.put(53, new LevelDto(53, 11290, 0, 3));
		// Lv54
		items.put(54, new LevelDto(54, 11590, 0, 3));
		// Lv55
		items.put(55, new LevelDto(55, 11890, 0, 3));
		// Lv56
		items.put(56, new LevelDto(56, 12190, 0, 3));
		// Lv57
		items.put(57, new LevelDto(57, 12490, 0, 3));
		// Lv58
		items.put(58, new LevelDto(58, 12790, 0, 3));
		// Lv59
		items.put(59, new LevelDto(59, 13090, 0, 3));
		// Lv60
		items.put(60, new LevelDto(60, 13390, 0, 3));
		// Lv61
		items.put(61, new LevelDto(61, 13710, 0, 3));
		// Lv62
		items.put(62, new LevelDto(62, 14030, 0, 3));
		// Lv63
		items.put(63, new LevelDto(63, 14350, 0, 3));
		// Lv64
		items.put(64, new LevelDto(64, 14670, 0, 3));

		// Lv65
		items.put(65, new LevelDto(65, 14990, 0, 4));
		// Lv66
		items.put(66, new LevelDto(66, 15310, 0, 4));
		// Lv67
		items.put(67, new LevelDto(67, 15630, 0, 4));
		// Lv68
		items.put(68, new LevelDto(68, 15950, 0, 4));
		// Lv69
		items.put(69, new LevelDto(69, 16270, 0, 4));
		// Lv70
		items.put(70, new LevelDto(70, 16590, 0, 4));
		// Lv71
		items.put(71, new LevelDto(71, 16910, 0, 4));
		// Lv72
		items.put(72, new LevelDto(72, 17230, 0, 4));
		// Lv73
		items.put(73, new LevelDto(73, 17550, 0, 4));
		// Lv74
		items.put(74, new LevelDto(74, 17870, 0, 4));
		// Lv75
		items.put(75, new LevelDto(75, 18190, 0, 4));
		// Lv76
		items.put(76, new LevelDto(76, 18510, 0, 4));
		// Lv77
		items.put(77, new LevelDto(77, 18830, 0, 4));
		// Lv78
		items.put(78, new LevelDto(78, 19150, 0, 4));
		// Lv79
		items.put(79, new LevelDto(79, 19470, 0, 4));
		// Lv80
		items.put(80, new LevelDto(80, 19790, 0, 4));
		// Lv81
		items.put(81, new LevelDto(81, 20110, 0, 4));
		// Lv82
		items.put(82, new LevelDto(82, 20430, 0, 4));
		// Lv83
		items.put(83, new LevelDto(83, 20750, 0, 4));
		// Lv84
		items.put(84, new LevelDto(84, 21070, 0, 4));
		// Lv85
		items.put(85, new LevelDto(85, 21390, 0, 4));
		// Lv86
		items.put(86, new LevelDto(86, 21710, 0, 4));
		// Lv87
		items.put(87, new LevelDto(87, 22030, 0, 4));
		// Lv88
		items.put(88, new LevelDto(88, 22350, 0, 4));
		// Lv89
		items.put(89, new LevelDto(89, 22670, 0, 4));
		// Lv90
		items.put(90, new LevelDto(90, 22990, 0, 4));
		// Lv91
		items.put(91, new LevelDto(91, 23340, 0, 4));
		// Lv92
		items.put(92, new LevelDto(92, 23690, 0, 4));
		// Lv93
		items.put(93, new LevelDto(93, 24040, 0, 4));
		// Lv94
		items.put(94, new LevelDto(94, 24390, 0, 4));
		// Lv95
		items.put(95, new LevelDto(95, 24740, 0, 4));
		// Lv96
		items.put(96, new LevelDto(96, 25090, 0, 4));
		// Lv97
		items.put(97, new LevelDto(97, 25440, 0, 4));
		// Lv98
		items.put(98, new LevelDto(98, 25790, 0, 4));
		// Lv99
		items.put(99, new LevelDto(99, 26140, 0, 4));


		// Lv100
		items.put(100, new LevelDto(100, 26490, 0, 5));
		// Lv101
		items.put(101, new LevelDto(101, 26840, 0, 5));
		// Lv102
		items.put(102, new LevelDto(102, 27190, 0, 5));
		// Lv103
		items.put(103, new LevelDto(103, 27540, 0, 5));
		// Lv104
		items.put(104, new LevelDto(104, 27890, 0, 5));
		// Lv105
		items.put(105, new LevelDto(105, 28240, 0, 5));
		// Lv106
		items.put(106, new LevelDto(106, 28590, 0, 5));
		// Lv107
		items.put(107, new LevelDto(107, 28940, 0, 5));
		// Lv108
		items.put(108, new LevelDto(108, 29290, 0, 5));
		// Lv109
		items.put(109, new LevelDto(109, 29640, 0, 5));
		// Lv110
		items.put(110, new LevelDto(110, 29990, 0, 5));
		// Lv111
		items.put(111, new LevelDto(111, 30340, 0, 5));
		// Lv112
		items.put(112, new LevelDto(112, 30690, 0, 5));
		// Lv113
		items.put(113, new LevelDto(113, 31040, 0, 5));
		// Lv114
		items.put(114, new LevelDto(114, 31390, 0, 5));
		// Lv115
		items.put(115, new LevelDto(115, 31740, 0, 5));
		// Lv116
		items.put(116, new LevelDto(116, 32090, 0, 5));
		// Lv117
		items.put(117, new LevelDto(117, 32440, 0, 5));
		// Lv118
		items.put(118, new LevelDto(118, 32790, 0, 5));
		// Lv119
		items.put(119, new LevelDto(119, 33140, 0, 5));
		// Lv120
		items.put(120, new LevelDto(120, 33490, 0, 5));
		// Lv121
		items.put(121, new LevelDto(121, 33840, 0, 5));
		// Lv122
		items.put(122, new LevelDto(122, 34190, 0, 5));
		// Lv123
		items.put(123, new LevelDto(123, 34540, 0, 5));
		// Lv124
		items.put(124, new LevelDto(124, 34890, 0, 5));
		// Lv125
		items.put(125, new LevelDto(125, 35240, 0, 5));
		// Lv126
		items.put(126, new LevelDto(126, 35590, 0, 5));
		// Lv127
		items.put(127, new LevelDto(127, 35940, 0, 5));
		// Lv128
		items.put(128, new LevelDto(128, 36290, 0, 5));
		// Lv129
		items.put(129, new LevelDto(129, 36640, 0, 5));
		// Lv130
		items.put(130, new LevelDto(130, 36990, 0, 5));
		// Lv131
		items.put(131, new LevelDto(131, 37340, 0, 5));
		// Lv132
		items.put(132, new LevelDto(132, 37690, 0, 5));
		// Lv133
		items.put(133, new LevelDto(133, 38040, 0, 5));
		// Lv134
		items.put(134, new LevelDto(134, 38390, 0, 5));
		// Lv135
		items.put(135, new LevelDto(135, 38740, 0, 5));
		// Lv136
		items.put(136, new LevelDto(136, 39090, 0, 5));
		// Lv137
		items.put(137, new LevelDto(137, 39440, 0, 5));
		// Lv138
		items.put(138, new LevelDto(138, 39790, 0, 5));
		// Lv139
		items.put(139, new LevelDto(139, 40140, 0, 5));
		// Lv140
		items.put(140, new LevelDto(140, 40490, 0, 5));
		// Lv141
		items.put(141, new LevelDto(141, 40840, 0, 5));
		// Lv142
		items.put(142, new LevelDto(142, 41190, 0, 5));
		// Lv143
		items.put(143, new LevelDto(143, 41540, 0, 5));
		// Lv144
		items.put(144, new LevelDto(144, 41890, 0, 5));
		// Lv145
		items.put(145, new LevelDto(145, 42240, 0, 5));
		// Lv146
		items.put(146, new LevelDto(146, 42590, 0, 5));
		// Lv147
		items.put(147, new LevelDto(147, 42940, 0, 5));
		// Lv148
		items.put(148, new LevelDto(148, 43290, 0, 5));
		// Lv149
		items.put(149, new LevelDto(149, 43640, 0, 5));
		// Lv150
		items.put(150, new LevelDto(150, 43990, 0, 5));
		// Lv151
		items.put(151, new LevelDto(151, 44340, 0, 5));
		// Lv152
		items.put(152, new LevelDto(152, 44690, 0, 5));
		// Lv153
		items.put(153, new LevelDto(153, 45040, 0, 5));
		// Lv154
		items.put(154, new LevelDto(154, 45390, 0, 5));
		// Lv155
		items.put(155, new LevelDto(155, 45740, 0, 5));
		// Lv156
		items.put(156, new LevelDto(156, 46090, 0, 5));
		// Lv157
		items.put(157, new LevelDto(157, 46440, 0, 5));
		// Lv158
		items.put(158, new LevelDto(158, 46790, 0, 5));
		// Lv159
		items.put(159, new LevelDto(159, 47140, 0, 5));
		// Lv160
		items.put(160, new LevelDto(160, 47490, 0, 5));
		// Lv161
		items.put(161, new LevelDto(161, 47840, 0, 5));
		// Lv162
		items.put(162, new LevelDto(162, 48190, 0, 5));
		// Lv163
		items.put(163, new LevelDto(163, 48540, 0, 5));
		// Lv164
		items.put(164, new LevelDto(164, 48890, 0, 5));
		// Lv165
		items.put(165, new LevelDto(165, 49240, 0, 5));
		// Lv166
		items.put(166, new LevelDto(166, 49590, 0, 5));
		// Lv167
		items.put(167, new LevelDto(167, 49940, 0, 5));
		// Lv168
		items.put(168, new LevelDto(168, 50290, 0, 5));
		// Lv169
		items.put(169, new LevelDto(169, 50640, 0, 5));
		// Lv170
		items.put(170, new LevelDto(170, 50990, 0, 5));
		// Lv171
		items.put(171, new LevelDto(171, 51340, 0, 5));
		// Lv172
		items.put(172, new LevelDto(172, 51690, 0, 5));
		// Lv173
		items.put(173, new LevelDto(173, 52040, 0, 5));
		// Lv174
		items.put(174, new LevelDto(174, 52390, 0, 5));
		// Lv175
		items.put(175, new LevelDto(175, 52740, 0, 5));
		// Lv176
		items.put(176, new LevelDto(176, 53090, 0, 5));
		// Lv177
		items.put(177, new LevelDto(177, 53440, 0, 5));
		// Lv178
		items.put(178, new LevelDto(178, 53790, 0, 5));
		// Lv179
		items.put(179, new LevelDto(179, 54140, 0, 5));
		// Lv180
		items.put(180, new LevelDto(180, 54490, 0, 5));
		// Lv181
		items.put(181, new LevelDto(181, 54840, 0, 5));
		// Lv182
		items.put(182, new LevelDto(182, 55190, 0, 5));
		// Lv183
		items.put(183, new LevelDto(183, 55540, 0, 5));
		// Lv184
		items.put(184, new LevelDto(184, 55890, 0, 5));
		// Lv185
		items.put(185, new LevelDto(185, 56240, 0, 5));
		// Lv186
		items.put(186, new LevelDto(186, 56590, 0, 5));
		// Lv187
		items.put(187, new LevelDto(187, 56940, 0, 5));
		// Lv188
		items.put(188, new LevelDto(188, 57290, 0, 5));
		// Lv189
		items.put(189, new LevelDto(189, 57640, 0, 5));
		// Lv190
		items.put(190, new LevelDto(190, 57990, 0, 5));
		// Lv191
		items.put(191, new LevelDto(191, 58340, 0, 5));
		// Lv192
		items.put(192, new LevelDto(192, 58690, 0, 5));
		// Lv193
		items.put(193, new LevelDto(193, 59040, 0, 5));
		// Lv194
		items.put(194, new LevelDto(194, 59390, 0, 5));
		// Lv195
		items.put(195, new LevelDto(195, 59740, 0, 5));
		// Lv196
		items.put(196, new LevelDto(196, 60090, 0, 5));
		// Lv197
		items.put(197, new LevelDto(197, 60440, 0, 5));
		// Lv198
		items.put(198, new LevelDto(198, 60790, 0, 5));
		// Lv199
		items.put(199, new LevelDto(199, 61140, 0, 5));
		// Lv200
		items.put(200, new LevelDto(200, 61490, 0, 5));

		// Lv201 penguin
		items.put(201, new LevelDto(201, 61890, 0, 5));
		// Lv202 penguin
		items.put(202, new LevelDto(202, 62290, 0, 5));
		// Lv203 penguin
		items.put(203, new LevelDto(203, 62690, 0, 5));
		// Lv204 penguin
		items.put(204, new LevelDto(204, 63090, 0, 5));
		// Lv205 penguin
		items.put(205, new LevelDto(205, 63490, 0, 5));
		// Lv206 penguin
		items.put(206, new LevelDto(206, 63890, 0, 5));
		// Lv207 penguin
		items.put(207, new LevelDto(207, 64290, 0, 5));
		// Lv208 penguin
		items.put(208, new LevelDto(208, 64690, 0, 5));
		// Lv209 penguin
		items.put(209, new LevelDto(209, 65090, 0, 5));
		// Lv210 penguin
		items.put(210, new LevelDto(210, 65490, 0, 5));
		// Lv211 penguin
		items.put(211, new LevelDto(211, 65890, 0, 5));
		// Lv212 penguin
		items.put(212, new LevelDto(212, 66290, 0, 5));
		// Lv213 penguin
		items.put(213, new LevelDto(213, 66690, 0, 5));
		// Lv214 penguin
		items.put(214, new LevelDto(214, 67090, 0, 5));
		// Lv215 penguin
		items.put(215, new LevelDto(215, 67490, 0, 5));
		// Lv216 penguin
		items.put(216, new LevelDto(216, 67890, 0, 5));
		// Lv217 penguin
		items.put(217, new LevelDto(217, 68290, 0, 5));
		// Lv218 penguin
		items.put(218, new LevelDto(218, 68690, 0, 5));
		// Lv219 penguin
		items.put(219, new LevelDto(219, 69090, 0, 5));
		// Lv220 penguin
		items.put(220, new LevelDto(220, 69490, 0, 5));
		// Lv221 penguin
		items.put(221, new LevelDto(221, 69890, 0, 5));
		// Lv222 penguin
		items.put(222, new LevelDto(222, 70290, 0, 5));
		// Lv223 penguin
		items.put(223, new LevelDto(223, 70690, 0, 5));
		// Lv224 penguin
		items.put(224, new LevelDto(224, 71090, 0, 5));
		// Lv225 penguin
		items.put(225, new LevelDto(225, 71490, 0, 5));
		// Lv226 penguin
		items.put(226, new LevelDto(226, 71890, 0, 5));
		// Lv227 penguin
		items.put(227, new LevelDto(227, 72290, 0, 5));
		// Lv228 penguin
		items.put(228, new LevelDto(228, 72690, 0, 5));
		// Lv229 penguin
		items.put(229, new LevelDto(229, 73090, 0, 5));
		// Lv230 penguin
		items.put(230, new LevelDto(230, 73490, 0, 5));

		// Lv231 penguin
		items.put(231, new LevelDto(231, 73890, 0, 5));
		// Lv232 penguin
		items.put(232, new LevelDto(232, 74290, 0, 5));
		// Lv233 penguin
		items.put(233, new LevelDto(233, 74690, 0, 5));
		// Lv234 penguin
		items.put(234, new LevelDto(234, 75090, 0, 5));
		// Lv235 penguin
		items.put(235, new LevelDto(235, 75490, 0, 5));
		// Lv236 penguin
		items.put(236, new LevelDto(236, 75890, 0, 5));
		// Lv237 penguin
		items.put(237, new LevelDto(237, 76290, 0, 5));
		// Lv238 penguin
		items.put(238, new LevelDto(238, 76690, 0, 5));
		// Lv239 penguin
		items.put(239, new LevelDto(239, 77090, 0, 5));
		// Lv240 penguin
		items.put(240, new LevelDto(240, 77490, 0, 5));
		// Lv241 penguin
		items.put(241, new LevelDto(241, 77890, 0, 5));
		// Lv242 penguin
		items.put(242, new LevelDto(242, 78290, 0, 5));
		// Lv243 penguin
		items.put(243, new LevelDto(243, 78690, 0, 5));
		// Lv244 penguin
		items.put(244, new LevelDto(244, 79090, 0, 5));
		// Lv245 penguin
		items.put(245, new LevelDto(245, 79490, 0, 5));
		// Lv246 penguin
		items.put(246, new LevelDto(246, 79890, 0, 5));
		// Lv247 penguin
		items.put(247, new LevelDto(247, 80290, 0, 5));
		// Lv248 penguin
		items.put(248, new LevelDto(248, 80690, 0, 5));
		// Lv249 penguin
		items.put(249, new LevelDto(249, 81090, 0, 5));
		// Lv250 penguin
		items.put(250, new LevelDto(250, 81490, 0, 5));

		// Lv251 penguin
		items.put(251, new LevelDto(251, 81990, 0, 5));
		// Lv252 penguin
		items.put(252, new LevelDto(252, 82490, 0, 5));
		// Lv253 penguin
		items.put(253, new LevelDto(253, 82990, 0, 5));
		// Lv254 penguin
		items.put(254, new LevelDto(254, 83490, 0, 5));
		// Lv255 penguin
		items.put(255, new LevelDto(255, 83990, 0, 5));
		// Lv256 penguin
		items.put(256, new LevelDto(256, 84490, 0, 5));
		// Lv257 penguin
		items.put(257, new LevelDto(257, 84990, 0, 5));
		// Lv258 penguin
		items.put(258, new LevelDto(258, 85490, 0, 5));
		// Lv259 penguin
		items.put(259, new LevelDto(259, 85990, 0, 5));
		// Lv260 penguin
		items.put(260, new LevelDto(260, 86490, 0, 5));
		// Lv261 penguin
		items.put(261, new LevelDto(261, 86990, 0, 5));
		// Lv262 penguin
		items.put(262, new LevelDto(262, 87490, 0, 5));
		// Lv263 penguin
		items.put(263, new LevelDto(263, 87990, 0, 5));
		// Lv264 penguin
		items.put(264, new LevelDto(264, 88490, 0, 5));
		// Lv265 penguin
		items.put(265, new LevelDto(265, 88990, 0, 5));
		// Lv266 penguin
		items.put(266, new LevelDto(266, 89490, 0, 5));
		// Lv267 penguin
		items.put(267, new LevelDto(267, 89990, 0, 5));
		// Lv268 penguin
		items.put(268, new LevelDto(268, 90490, 0, 5));
		// Lv269 penguin
		items.put(269, new LevelDto(269, 90990, 0, 5));
		// Lv270 penguin
		items.put(270, new LevelDto(270, 91490, 0, 5));

		// Lv271 penguin. From here on the second value steps by 500 every level: 91490 at Lv270,
		// 91990 here, 92490 at Lv272.
		items.put(271, new LevelDto(271, 91990, 0, 5));
		// Lv272 penguin
		items.put(272, new LevelDto(272, 92490, 0, 5));
		// Lv273 penguin
		items.put(273, new LevelDto(273, 92990, 0, 5));
		// Lv274 penguin
		items.put(274, new LevelDto(274, 93490, 0, 5));
		// Lv275 penguin
		items.put(275, new LevelDto(275, 93990, 0, 5));
		// Lv276 penguin
		items.put(276, new LevelDto(276, 94490, 0, 5));
		// Lv277 penguin
		items.put(277, new LevelDto(277, 94990, 0, 5));
		// Lv278 penguin
		items.put(278, new LevelDto(278, 95490, 0, 5));
		// Lv279 penguin
		items.put(279, new LevelDto(279, 95990, 0, 5));
		// Lv280 penguin
		items.put(280, new LevelDto(280, 96490, 0, 5));
		// Lv281 penguin
		items.put(281, new LevelDto(281, 96990, 0, 5));
		// Lv282 penguin
		items.put(282, new LevelDto(282, 97490, 0, 5));
		// Lv283 penguin
		items.put(283, new LevelDto(283, 97990, 0, 5));
		// Lv284 penguin
		items.put(284, new LevelDto(284, 98490, 0, 5));
		// Lv285 penguin
		items.put(285, new LevelDto(285, 98990, 0, 5));
		// Lv286 penguin
		items.put(286, new LevelDto(286, 99490, 0, 5));
		// Lv287 penguin
		items.put(287, new LevelDto(287, 99990, 0, 5));
		// Lv288 penguin
		items.put(288, new LevelDto(288, 100490, 0, 5));
		// Lv289 penguin
		items.put(289, new LevelDto(289, 100990, 0, 5));
		// Lv290 penguin
		items.put(290, new LevelDto(290, 101490, 0, 5));

		// Lv291 penguin. Still a step of 500 per level, reaching 106490 at Lv300.
		items.put(291, new LevelDto(291, 101990, 0, 5));
		// Lv292 penguin
		items.put(292, new LevelDto(292, 102490, 0, 5));
		// Lv293 penguin
		items.put(293, new LevelDto(293, 102990, 0, 5));
		// Lv294 penguin
		items.put(294, new LevelDto(294, 103490, 0, 5));
		// Lv295 penguin
		items.put(295, new LevelDto(295, 103990, 0, 5));
		// Lv296 penguin
		items.put(296, new LevelDto(296, 104490, 0, 5));
		// Lv297 penguin
		items.put(297, new LevelDto(297, 104990, 0, 5));
		// Lv298 penguin
		items.put(298, new LevelDto(298, 105490, 0, 5));
		// Lv299 penguin
		items.put(299, new LevelDto(299, 105990, 0, 5));
		// Lv300 penguin
		items.put(300, new LevelDto(300, 106490, 0, 5));

		// Lv301 penguin. The step grows to 600 per level: 106490 at Lv300, 107090 here.
		items.put(301, new LevelDto(301, 107090, 0, 5));
		// Lv302 penguin
		items.put(302, new LevelDto(302, 107690, 0, 5));
		// Lv303 penguin
		items.put(303, new LevelDto(303, 108290, 0, 5));
		// Lv304 penguin
		items.put(304, new LevelDto(304, 108890, 0, 5));
		// Lv305 penguin
		items.put(305, new LevelDto(305, 109490, 0, 5));
		// Lv306 penguin
		items.put(306, new LevelDto(306, 110090, 0, 5));
		// Lv307 penguin
		items.put(307, new LevelDto(307, 110690, 0, 5));
		// Lv308 penguin
		items.put(308, new LevelDto(308, 111290, 0, 5));
		// Lv309 penguin
		items.put(309, new LevelDto(309, 111890, 0, 5));
		// Lv310 penguin
		items.put(310, new LevelDto(310, 112490, 0, 5));

		// Lv311 penguin. Step of 600, continuing from 112490 at Lv310.
		items.put(311, new LevelDto(311, 113090, 0, 5));
		// Lv312 penguin
		items.put(312, new LevelDto(312, 113690, 0, 5));
		// Lv313 penguin
		items.put(313, new LevelDto(313, 114290, 0, 5));
		// Lv314 penguin
		items.put(314, new LevelDto(314, 114890, 0, 5));
		// Lv315 penguin
		items.put(315, new LevelDto(315, 115490, 0, 5));
		// Lv316 penguin
		items.put(316, new LevelDto(316, 116090, 0, 5));
		// Lv317 penguin
		items.put(317, new LevelDto(317, 116690, 0, 5));
		// Lv318 penguin
		items.put(318, new LevelDto(318, 117290, 0, 5));
		// Lv319 penguin
		items.put(319, new LevelDto(319, 117890, 0, 5));
		// Lv320 penguin
		items.put(320, new LevelDto(320, 118490, 0, 5));

		// Lv321 penguin. Step of 600, continuing from 118490 at Lv320.
		items.put(321, new LevelDto(321, 119090, 0, 5));
		// Lv322 penguin
		items.put(322, new LevelDto(322, 119690, 0, 5));
		// Lv323 penguin
		items.put(323, new LevelDto(323, 120290, 0, 5));
		// Lv324 penguin
		items.put(324, new LevelDto(324, 120890, 0, 5));
		// Lv325 penguin
		items.put(325, new LevelDto(325, 121490, 0, 5));
		// Lv326 penguin
		items.put(326, new LevelDto(326, 122090, 0, 5));
		// Lv327 penguin
		items.put(327, new LevelDto(327, 122690, 0, 5));
		// Lv328 penguin
		items.put(328, new LevelDto(328, 123290, 0, 5));
		// Lv329 penguin
		items.put(329, new LevelDto(329, 123890, 0, 5));
		// Lv330 penguin
		items.put(330, new LevelDto(330, 124490, 0, 5));

		// Lv331 penguin. Step of 600, continuing from 124490 at Lv330.
		items.put(331, new LevelDto(331, 125090, 0, 5));
		// Lv332 penguin
		items.put(332, new LevelDto(332, 125690, 0, 5));
		// Lv333 penguin
		items.put(333, new LevelDto(333, 126290, 0, 5));
		// Lv334 penguin
		items.put(334, new LevelDto(334, 126890, 0, 5));
		// Lv335 penguin
		items.put(335, new LevelDto(335, 127490, 0, 5));
		// Lv336 penguin
		items.put(336, new LevelDto(336, 128090, 0, 5));
		// Lv337 penguin
		items.put(337, new LevelDto(337, 128690, 0, 5));
		// Lv338 penguin
		items.put(338, new LevelDto(338, 129290, 0, 5));
		// Lv339 penguin
		items.put(339, new LevelDto(339, 129890, 0, 5));
		// Lv340 penguin
		items.put(340, new LevelDto(340, 130490, 0, 5));

		// Lv341 penguin. Step of 600, continuing from 130490 at Lv340.
		items.put(341, new LevelDto(341, 131090, 0, 5));
		// Lv342 penguin
		items.put(342, new LevelDto(342, 131690, 0, 5));
		// Lv343 penguin
		items.put(343, new LevelDto(343, 132290, 0, 5));
		// Lv344 penguin
		items.put(344, new LevelDto(344, 132890, 0, 5));
		// Lv345 penguin
		items.put(345, new LevelDto(345, 133490, 0, 5));
		// Lv346 penguin
		items.put(346, new LevelDto(346, 134090, 0, 5));
		// Lv347 penguin
		items.put(347, new LevelDto(347, 134690, 0, 5));
		// Lv348 penguin
		items.put(348, new LevelDto(348, 135290, 0, 5));
		// Lv349 penguin
		items.put(349, new LevelDto(349, 135890, 0, 5));
		// Lv350 penguin
		items.put(350, new LevelDto(350, 136490, 0, 5));

		// Lv351 penguin. Step of 600, continuing from 136490 at Lv350.
		items.put(351, new LevelDto(351, 137090, 0, 5));
		// Lv352 penguin
		items.put(352, new LevelDto(352, 137690, 0, 5));
		// Lv353 penguin
		items.put(353, new LevelDto(353, 138290, 0, 5));
		// Lv354 penguin
		items.put(354, new LevelDto(354, 138890, 0, 5));
		// Lv355 penguin
		items.put(355, new LevelDto(355, 139490, 0, 5));
		// Lv356 penguin
		items.put(356, new LevelDto(356, 140090, 0, 5));
		// Lv357 penguin
		items.put(357, new LevelDto(357, 140690, 0, 5));
		// Lv358 penguin
		items.put(358, new LevelDto(358, 141290, 0, 5));
		// Lv359 penguin
		items.put(359, new LevelDto(359, 141890, 0, 5));
		// Lv360 penguin
		items.put(360, new LevelDto(360, 142490, 0, 5));

		// Lv361 penguin. Step of 600, continuing from 142490 at Lv360.
		items.put(361, new LevelDto(361, 143090, 0, 5));
		// Lv362 penguin
		items.put(362, new LevelDto(362, 143690, 0, 5));
		// Lv363 penguin
		items.put(363, new LevelDto(363, 144290, 0, 5));
		// Lv364 penguin
		items.put(364, new LevelDto(364, 144890, 0, 5));
		// Lv365 penguin
		items.put(365, new LevelDto(365, 145490, 0, 5));
		// Lv366 penguin
		items.put(366, new LevelDto(366, 146090, 0, 5));
		// Lv367 penguin
		items.put(367, new LevelDto(367, 146690, 0, 5));
		// Lv368 penguin
		items.put(368, new LevelDto(368, 147290, 0, 5));
		// Lv369 penguin
		items.put(369, new LevelDto(369, 147890, 0, 5));
		// Lv370 penguin
		items.put(370, new LevelDto(370, 148490, 0, 5));

		// Lv371 penguin. Step of 600, continuing from 148490 at Lv370.
		items.put(371, new LevelDto(371, 149090, 0, 5));
		// Lv372 penguin
		items.put(372, new LevelDto(372, 149690, 0, 5));
		// Lv373 penguin
		items.put(373, new LevelDto(373, 150290, 0, 5));
		// Lv374 penguin
		items.put(374, new LevelDto(374, 150890, 0, 5));
		// Lv375 penguin
		items.put(375, new LevelDto(375, 151490, 0, 5));
		// Lv376 penguin
		items.put(376, new LevelDto(376, 152090, 0, 5));
		// Lv377 penguin
		items.put(377, new LevelDto(377, 152690, 0, 5));
		// Lv378 penguin
		items.put(378, new LevelDto(378, 153290, 0, 5));
		// Lv379 penguin
		items.put(379, new LevelDto(379, 153890, 0, 5));
		// Lv380 penguin
		items.put(380, new LevelDto(380, 154490, 0, 5));

		// Lv381 penguin. Step of 600, continuing from 154490 at Lv380.
		items.put(381, new LevelDto(381, 155090, 0, 5));
		// Lv382 penguin
		items.put(382, new LevelDto(382, 155690, 0, 5));
		// Lv383 penguin
		items.put(383, new LevelDto(383, 156290, 0, 5));
		// Lv384 penguin
		items.put(384, new LevelDto(384, 156890, 0, 5));
		// Lv385 penguin
		items.put(385, new LevelDto(385, 157490, 0, 5));
		// Lv386 penguin
		items.put(386, new LevelDto(386, 158090, 0, 5));
		// Lv387 penguin
		items.put(387, new LevelDto(387, 158690, 0, 5));
		// Lv388 penguin
		items.put(388, new LevelDto(388, 159290, 0, 5));
		// Lv389 penguin
		items.put(389, new LevelDto(389, 159890, 0, 5));
		// Lv390 penguin
		items.put(390, new LevelDto(390, 160490, 0, 5));

		// Lv391 penguin. Step of 600, reaching 166490 at Lv400.
		items.put(391, new LevelDto(391, 161090, 0, 5));
		// Lv392 penguin
		items.put(392, new LevelDto(392, 161690, 0, 5));
		// Lv393 penguin
		items.put(393, new LevelDto(393, 162290, 0, 5));
		// Lv394 penguin
		items.put(394, new LevelDto(394, 162890, 0, 5));
		// Lv395 penguin
		items.put(395, new LevelDto(395, 163490, 0, 5));
		// Lv396 penguin
		items.put(396, new LevelDto(396, 164090, 0, 5));
		// Lv397 penguin
		items.put(397, new LevelDto(397, 164690, 0, 5));
		// Lv398 penguin
		items.put(398, new LevelDto(398, 165290, 0, 5));
		// Lv399 penguin
		items.put(399, new LevelDto(399, 165890, 0, 5));
		// Lv400 penguin
		items.put(400, new LevelDto(400, 166490, 0, 5));

		// Lv401 penguin. The step grows to 700 per level: 166490 at Lv400, 167190 here.
		items.put(401, new LevelDto(401, 167190, 0, 5));
		// Lv402 penguin
		items.put(402, new LevelDto(402, 167890, 0, 5));
		// Lv403 penguin
		items.put(403, new LevelDto(403, 168590, 0, 5));
		// Lv404 penguin
		items.put(404, new LevelDto(404, 169290, 0, 5));
		// Lv405 penguin
		items.put(405, new LevelDto(405, 169990, 0, 5));
		// Lv406 penguin
		items.put(406, new LevelDto(406, 170690, 0, 5));
		// Lv407 penguin
		items.put(407, new LevelDto(407, 171390, 0, 5));
		// Lv408 penguin
		items.put(408, new LevelDto(408, 172090, 0, 5));
		// Lv409 penguin
		items.put(409, new LevelDto(409, 172790, 0, 5));
		// Lv410 penguin
		items.put(410, new LevelDto(410, 173490, 0, 5));

		// Lv411 penguin. Step of 700, continuing from 173490 at Lv410.
		items.put(411, new LevelDto(411, 174190, 0, 5));
		// Lv412 penguin
		items.put(412, new LevelDto(412, 174890, 0, 5));
		// Lv413 penguin
		items.put(413, new LevelDto(413, 175590, 0, 5));
		// Lv414 penguin
		items.put(414, new LevelDto(414, 176290, 0, 5));
		// Lv415 penguin
		items.put(415, new LevelDto(415, 176990, 0, 5));
		// Lv416 penguin
		items.put(416, new LevelDto(416, 177690, 0, 5));
		// Lv417 penguin
		items.put(417, new LevelDto(417, 178390, 0, 5));
		// Lv418 penguin
		items.put(418, new LevelDto(418, 179090, 0, 5));
		// Lv419 penguin
		items.put(419, new LevelDto(419, 179790, 0, 5));
		// Lv420 penguin
		items.put(420, new LevelDto(420, 180490, 0, 5));

		// Lv421 penguin. Step of 700, continuing from 180490 at Lv420.
		items.put(421, new LevelDto(421, 181190, 0, 5));
		// Lv422 penguin
		items.put(422, new LevelDto(422, 181890, 0, 5));
		// Lv423 penguin
		items.put(423, new LevelDto(423, 182590, 0, 5));
		// Lv424 penguin
		items.put(424, new LevelDto(424, 183290, 0, 5));
		// Lv425 penguin
		items.put(425, new LevelDto(425, 183990, 0, 5));
		// Lv426 penguin
		items.put(426, new LevelDto(426, 184690, 0, 5));
		// Lv427 penguin
		items.put(427, new LevelDto(427, 185390, 0, 5));
		// Lv428 penguin
		items.put(428, new LevelDto(428, 186090, 0, 5));
		// Lv429 penguin
		items.put(429, new LevelDto(429, 186790, 0, 5));
		// Lv430 penguin
		items.put(430, new LevelDto(430, 187490, 0, 5));

		// Lv431 penguin. Step of 700, continuing from 187490 at Lv430.
		items.put(431, new LevelDto(431, 188190, 0, 5));
		// Lv432 penguin
		items.put(432, new LevelDto(432, 188890, 0, 5));
		// Lv433 penguin
		items.put(433, new LevelDto(433, 189590, 0, 5));
		// Lv434 penguin
		items.put(434, new LevelDto(434, 190290, 0, 5));
		// Lv435 penguin
		items.put(435, new LevelDto(435, 190990, 0, 5));
		// Lv436 penguin
		items.put(436, new LevelDto(436, 191690, 0, 5));
		// Lv437 penguin
		items.put(437, new LevelDto(437, 192390, 0, 5));
		// Lv438 penguin
		items.put(438, new LevelDto(438, 193090, 0, 5));
		// Lv439 penguin
		items.put(439, new LevelDto(439, 193790, 0, 5));
		// Lv440 penguin
		items.put(440, new LevelDto(440, 194490, 0, 5));

		// Lv441 penguin. Step of 700, reaching 201490 at Lv450.
		items.put(441, new LevelDto(441, 195190, 0, 5));
		// Lv442 penguin
		items.put(442, new LevelDto(442, 195890, 0, 5));
		// Lv443 penguin
		items.put(443, new LevelDto(443, 196590, 0, 5));
		// Lv444 penguin
		items.put(444, new LevelDto(444, 197290, 0, 5));
		// Lv445 penguin
		items.put(445, new LevelDto(445, 197990, 0, 5));
		// Lv446 penguin
		items.put(446, new LevelDto(446, 198690, 0, 5));
		// Lv447 penguin
		items.put(447, new LevelDto(447, 199390, 0, 5));
		// Lv448 penguin
		items.put(448, new LevelDto(448, 200090, 0, 5));
		// Lv449 penguin
		items.put(449, new LevelDto(449, 200790, 0, 5));
		// Lv450 penguin
		items.put(450, new LevelDto(450, 201490, 0, 5));

		// Lv451 penguin. The step grows to 800 per level: 201490 at Lv450, 202290 here.
		items.put(451, new LevelDto(451, 202290, 0, 5));
		// Lv452 penguin
		items.put(452, new LevelDto(452, 203090, 0, 5));
		// Lv453 penguin
		items.put(453, new LevelDto(453, 203890, 0, 5));
		// Lv454 penguin
		items.put(454, new LevelDto(454, 204690, 0, 5));
		// Lv455 penguin
		items.put(455, new LevelDto(455, 205490, 0, 5));
		// Lv456 penguin
		items.put(456, new LevelDto(456, 206290, 0, 5));
		// Lv457 penguin
		items.put(457, new LevelDto(457, 207090, 0, 5));
		// Lv458 penguin
		items.put(458, new LevelDto(458, 207890, 0, 5));
		// Lv459 penguin
		items.put(459, new LevelDto(459, 208690, 0, 5));
		// Lv460 penguin
		items.put(460, new LevelDto(460, 209490, 0, 5));

		// Lv461 penguin. Step of 800, continuing from 209490 at Lv460.
		items.put(461, new LevelDto(461, 210290, 0, 5));
		// Lv462 penguin
		items.put(462, new LevelDto(462, 211090, 0, 5));

		// Lv463 penguin. Step of 800, continuing from 211090 at Lv462.
		items.put(463, new LevelDto(463, 211890, 0, 5));
		// Lv464 penguin
		items.put(464, new LevelDto(464, 212690, 0, 5));
		// Lv465 penguin
		items.put(465, new LevelDto(465, 213490, 0, 5));
		// Lv466 penguin
		items.put(466, new LevelDto(466, 214290, 0, 5));
		// Lv467 penguin
		items.put(467, new LevelDto(467, 215090, 0, 5));
		// Lv468 penguin
		items.put(468, new LevelDto(468, 215890, 0, 5));
		// Lv469 penguin
		items.put(469, new LevelDto(469, 216690, 0, 5));
		// Lv470 penguin
		items.put(470, new LevelDto(470, 217490, 0, 5));

		// Lv471 penguin. Step of 800, continuing from 217490 at Lv470.
		items.put(471, new LevelDto(471, 218290, 0, 5));
		// Lv472 penguin
		items.put(472, new LevelDto(472, 219090, 0, 5));

		// Lv473 penguin. Step of 800, continuing from 219090 at Lv472.
		items.put(473, new LevelDto(473, 219890, 0, 5));
		// Lv474 penguin
		items.put(474, new LevelDto(474, 220690, 0, 5));
		// Lv475 penguin
		items.put(475, new LevelDto(475, 221490, 0, 5));
		// Lv476 penguin
		items.put(476, new LevelDto(476, 222290, 0, 5));
		// Lv477 penguin
		items.put(477, new LevelDto(477, 223090, 0, 5));
		// Lv478 penguin
		items.put(478, new LevelDto(478, 223890, 0, 5));
		// Lv479 penguin
		items.put(479, new LevelDto(479, 224690, 0, 5));
		// Lv480 penguin
		items.put(480, new LevelDto(480, 225490, 0, 5));

		// Lv481 penguin. Step of 800, continuing from 225490 at Lv480.
		items.put(481, new LevelDto(481, 226290, 0, 5));
		// Lv482 penguin
		items.put(482, new LevelDto(482, 227090, 0, 5));

		// Lv483 penguin. Step of 800, continuing from 227090 at Lv482.
		items.put(483, new LevelDto(483, 227890, 0, 5));
		// Lv484 penguin
		items.put(484, new LevelDto(484, 228690, 0, 5));
		// Lv485 penguin
		items.put(485, new LevelDto(485, 229490, 0, 5));
		// Lv486 penguin
		items.put(486, new LevelDto(486, 230290, 0, 5));
		// Lv487 penguin
		items.put(487, new LevelDto(487, 231090, 0, 5));
		// Lv488 penguin
		items.put(488, new LevelDto(488, 231890, 0, 5));
		// Lv489 penguin
		items.put(489, new LevelDto(489, 232690, 0, 5));
		// Lv490 penguin
		items.put(490, new LevelDto(490, 233490, 0, 5));

		// Lv491 penguin. Step of 800, continuing from 233490 at Lv490.
		items.put(491, new LevelDto(491, 234290, 0, 5));
		// Lv492 penguin
		items.put(492, new LevelDto(492, 235090, 0, 5));

		// Lv493 penguin. Step of 800 up to the last entry, 241490 at Lv500. Lookups for any level
		// above 500 return null.
		items.put(493, new LevelDto(493, 235890, 0, 5));
		// Lv494 penguin
		items.put(494, new LevelDto(494, 236690, 0, 5));
		// Lv495 penguin
		items.put(495, new LevelDto(495, 237490, 0, 5));
		// Lv496 penguin
		items.put(496, new LevelDto(496, 238290, 0, 5));
		// Lv497 penguin
		items.put(497, new LevelDto(497, 239090, 0, 5));
		// Lv498 penguin
		items.put(498, new LevelDto(498, 239890, 0, 5));
		// Lv499 penguin
		items.put(499, new LevelDto(499, 240690, 0, 5));
		// Lv500 penguin
		items.put(500, new LevelDto(500, 241490, 0, 5));

	}

	/**
	 * Orders LevelDto rows by getLevelId() ascending. It implements the raw Comparator type, so
	 * the element type is not checked when compiling.
	 */
	public static class LevelComparator implements Comparator {
		public int compare(Object lhs, Object rhs) {
			// Any argument that is not a LevelDto throws ClassCastException here.
			LevelDto left = (LevelDto) lhs;
			LevelDto right = (LevelDto) rhs;

			// Equal ids give 0, so a stable sort leaves such rows in their incoming order.
			int ret = 0;
			// Compares the ids with > and < instead of subtracting them, so the result cannot
			// overflow even for extreme int values.
			if (left.getLevelId() > right.getLevelId()) {
				ret = 1;
			} else if (left.getLevelId() < right.getLevelId()) {
				ret = -1;
			}
			return ret;
		}
	}
}
