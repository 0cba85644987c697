/*
 * Holds a fixed table of known music tracks, each with a display name, album and accent colour,
 * filled once by the static initializer through register. Lookups go through two maps over the
 * same TrackInfo objects, one keyed by sound path and one by short slug. Sound paths missing from
 * the table still get a TrackInfo from lookupByTrackId. That fallback uses the catch-all album and
 * a name built by prettifyTrackId, so that method never returns null.
 */
package com.brararen.classicc418;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TrackCatalog {
	public static final String ALBUM_ALPHA = "Volume Alpha";
	public static final String ALBUM_BETA = "Volume Beta";
	public static final String ALBUM_AQUATIC = "Update Aquatic";
	/**
	 * Album name and colour given to every track id that is not in the table.
	 */
	public static final String ALBUM_OTHER = "Minecraft";

	public static final int COLOR_ALPHA = 0xFF68B85B;
	public static final int COLOR_BETA = 0xFFD98A3A;
	public static final int COLOR_AQUATIC = 0xFF3BA6B8;
	public static final int COLOR_OTHER = 0xFFC7A652;

	/**
	 * trackId is the sound path, such as music/game/key, and slug is the short lowercase key used
	 * by lookupBySlug.
	 */
	public record TrackInfo(String trackId, String slug, String displayName, String album, int accentColor) {
	}

	private static final Map<String, TrackInfo> BY_TRACK_ID;
	private static final Map<String, TrackInfo> BY_SLUG;

	static {
		// Insertion-ordered maps make getAllSlugs and getAllTracks iterate in registration order,
		// album by album.
		Map<String, TrackInfo> byId = new LinkedHashMap<>();
		Map<String, TrackInfo> bySlug = new LinkedHashMap<>();

		// Volume Alpha
		register(byId, bySlug, "music/game/minecraft", "minecraft", "Minecraft", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/clark", "clark", "Clark", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/sweden", "sweden", "Sweden", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/subwoofer_lullaby", "subwoofer_lullaby", "Subwoofer Lullaby", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/living_mice", "living_mice", "Living Mice", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/haggstrom", "haggstrom", "Haggstrom", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/danny", "danny", "Danny", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/key", "key", "Key", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/oxygene", "oxygene", "Oxygene", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/dry_hands", "dry_hands", "Dry Hands", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/wet_hands", "wet_hands", "Wet Hands", ALBUM_ALPHA, COLOR_ALPHA);
		register(byId, bySlug, "music/game/mice_on_venus", "mice_on_venus", "Mice on Venus", ALBUM_ALPHA, COLOR_ALPHA);

		// Volume Beta
		register(byId, bySlug, "music/game/creative/aria_math", "aria_math", "Aria Math", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/creative/biome_fest", "biome_fest", "Biome Fest", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/creative/blind_spots", "blind_spots", "Blind Spots", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/creative/dreiton", "dreiton", "Dreiton", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/creative/haunt_muskie", "haunt_muskie", "Haunt Muskie", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/creative/taswell", "taswell", "Taswell", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/nether/ballad_of_the_cats", "ballad_of_the_cats", "Ballad of the Cats", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/nether/concrete_halls", "concrete_halls", "Concrete Halls", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/nether/dead_voxel", "dead_voxel", "Dead Voxel", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/game/nether/warmth", "warmth", "Warmth", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/menu/mutation", "mutation", "Mutation", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/menu/moog_city_2", "moog_city_2", "Moog City 2", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/menu/beginning_2", "beginning_2", "Beginning 2", ALBUM_BETA, COLOR_BETA);
		register(byId, bySlug, "music/menu/floating_trees", "floating_trees", "Floating Trees", ALBUM_BETA, COLOR_BETA);

		// Update Aquatic
		register(byId, bySlug, "music/game/water/axolotl", "axolotl", "Axolotl", ALBUM_AQUATIC, COLOR_AQUATIC);
		register(byId, bySlug, "music/game/water/dragon_fish", "dragon_fish", "Dragon Fish", ALBUM_AQUATIC, COLOR_AQUATIC);
		register(byId, bySlug, "music/game/water/shuniji", "shuniji", "Shuniji", ALBUM_AQUATIC, COLOR_AQUATIC);

		// Wrapped read-only once filled, so callers of getAllSlugs and getAllTracks receive views
		// they cannot modify.
		BY_TRACK_ID = Collections.unmodifiableMap(byId);
		BY_SLUG = Collections.unmodifiableMap(bySlug);
	}

	/**
	 * A repeated trackId or slug replaces the earlier entry in that map only, which would leave
	 * the two maps pointing at different TrackInfo objects.
	 */
	private static void register(Map<String, TrackInfo> byId, Map<String, TrackInfo> bySlug, String trackId, String slug, String displayName,
		String album, int accentColor) {
		TrackInfo info = new TrackInfo(trackId, slug, displayName, album, accentColor);
		byId.put(trackId, info);
		bySlug.put(slug, info);
	}

	public static TrackInfo lookupByTrackId(String trackId) {
		TrackInfo known = BY_TRACK_ID.get(trackId);
		if (known != null) {
			return known;
		}
		// Fallback objects are built fresh on each call and never added to the maps. For example,
		// music/game/foo_bar gets that whole path as both id and slug, and the name Foo Bar.
		return new TrackInfo(trackId, trackId, prettifyTrackId(trackId), ALBUM_OTHER, COLOR_OTHER);
	}

	public static TrackInfo lookupBySlug(String slug) {
		// Lowercasing lets callers use any case, since every registered slug is lowercase:
		// Wet_Hands finds wet_hands. An unknown slug returns null, and a null slug throws.
		return BY_SLUG.get(slug.toLowerCase());
	}

	public static Collection<String> getAllSlugs() {
		return BY_SLUG.keySet();
	}

	public static Collection<TrackInfo> getAllTracks() {
		return BY_TRACK_ID.values();
	}

	/**
	 * Takes the text after the last slash, or the whole string if there is none. It turns
	 * underscores into spaces and uppercases the first letter of each word, leaving the rest
	 * unchanged: music/game/dry_hands gives Dry Hands.
	 */
	public static String prettifyTrackId(String trackId) {
		int slash = trackId.lastIndexOf('/');
		String base = slash >= 0 ? trackId.substring(slash + 1) : trackId;
		String[] words = base.replace('_', ' ').split(" ");
		StringBuilder result = new StringBuilder();
		for (String word : words) {
			// Runs of underscores or spaces produce empty words, which are skipped so a__b gives A
			// B with one space; a trailing slash yields an empty string.
			if (word.isEmpty()) {
				continue;
			}
			if (result.length() > 0) {
				result.append(' ');
			}
			result.append(Character.toUpperCase(word.charAt(0)));
			if (word.length() > 1) {
				result.append(word.substring(1));
			}
		}
		return result.toString();
	}

	/**
	 * No instances are created; every member is static.
	 */
	private TrackCatalog() {
	}
}
