/*
 * Runs the plug-in end to end: each test writes config.yml, builds a Server that loads and enables
 * it, types actions through perform, then checks the printed log, the held item or the saved
 * config. The output buffer lives for the whole test and is never cleared, and server always
 * points at the latest run.
 */
package com.quanoNex.gemenchanting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** Each test starts the plug-in on the stand-in server and types a player's actions. */
public class GemEnchantingTest {
	/**
	 * Kept so restoreConsole can undo the redirect that run makes.
	 */
	private static final PrintStream CONSOLE = System.out;
	/**
	 * The plug-in's user config, relative to the working directory.
	 */
	private static final File CONFIG = new File("plugins/GemEnchanting/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server with these config.yml lines, types the actions and returns what it printed. */
	private String run(String config, String... actions) throws Exception {
		CONFIG.getParentFile().mkdirs();
		// Written before the Server is built, since the plug-in's config is read when the plug-in
		// is constructed.
		Files.write(CONFIG.toPath(), config.getBytes());
		System.setOut(new PrintStream(out, true));
		// Also drops listeners left by an earlier run.
		server = new Server();
		for (String action : actions) {
			server.perform(action);
		}
		return out.toString();
	}

	private ItemStack hand() {
		return server.player.getItemInHand();
	}

	@After
	public void restoreConsole() {
		System.setOut(CONSOLE);
	}

	@Test
	public void enablingWritesDefaultsAndRegistersCommandUnderAllNames() throws Exception {
		// One gem per command; a stack of 3 shows the full name and both aliases reached the
		// executor.
		run("", "/gemenchanting give sharpness", "/ge give sharpness", "/gem give sharpness");
		// SnakeYAML keeps the file's key order, so the map's text lists the defaults as written.
		assertEquals("{diamond-drop-gem-chance=5, emerald-drop-gem-chance=10, disable-normal-enchanting-gui=false}",
				new Yaml().load(new FileInputStream(CONFIG)).toString());
		assertEquals(3, hand().getAmount());
	}

	@Test
	public void giveHandsOutTheNamedGem() throws Exception {
		run("", "/ge give silk_touch");
		assertEquals(Material.EMERALD, hand().getType());
		assertEquals(EnchantedGem.SILK_TOUCH, EnchantedGem.toEnchantedGem(hand()));
	}

	@Test
	public void giveNeedsAPlayerAGemNameAndPermission() throws Exception {
		assertTrue(run("", "console /ge give sharpness").contains("to console: Only players can be given gems!"));
		// A give without a gem name is answered with its usage line.
		assertTrue(run("", "/ge give").contains("to Steve: /ge give <gem>"));
		assertTrue(run("", "deop", "/ge give power").contains("You do not have permission!"));
		// Reads the last run's server, which only saw deop and a refused give.
		assertEquals(Material.AIR, hand().getType());
	}

	@Test
	public void miningOreWithIronOrDiamondPickaxeDropsGems() throws Exception {
		String output = run("diamond-drop-gem-chance: 100\nemerald-drop-gem-chance: 100", "hold iron_pickaxe",
				"break diamond_ore", "hold diamond_pickaxe", "break emerald_ore");
		// split leaves one more piece than matches, so two drops give 3 pieces and a count of 2.
		assertEquals(2, output.split("dropped EMERALD x1 \"Enchanted Gem \\(").length - 1);
	}

	@Test
	public void noGemFromStonePickaxeInCreativeWithoutPermissionOrAtChanceZero() throws Exception {
		// Stone pickaxe, chance 0 and creative mode each stop one break.
		run("diamond-drop-gem-chance: 100\nemerald-drop-gem-chance: 0", "hold stone_pickaxe", "break diamond_ore",
				"hold iron_pickaxe", "break emerald_ore", "gamemode creative", "break diamond_ore");
		// Lacks only gemenchanting.mine, isolating the permission check; perform always acts as
		// Steve, hence the direct call.
		Player miner = new Player("Alex", server.plugin.getDescription().getPermissions()) {
			@Override
			public boolean hasPermission(String permission) {
				return !permission.equals("gemenchanting.mine");
			}
		};
		miner.setItemInHand(new ItemStack(Material.IRON_PICKAXE));
		server.getPluginManager()
				.callEvent(new BlockBreakEvent(new Block(server.world, 0, 12, 0, Material.DIAMOND_ORE), miner));
		assertFalse(out.toString().contains("dropped"));
	}

	@Test
	public void normalEnchantingScreenIsCancelledOnlyWhenDisabled() throws Exception {
		String output = run("disable-normal-enchanting-gui: true", "open enchanting", "open chest");
		assertTrue(output.contains("cancelled: enchanting") && output.contains("opened: chest"));
		// The first run's cancelled line is still in out, so this match comes from the default
		// config.
		assertTrue(run("", "open enchanting").contains("opened: enchanting"));
	}

	@Test
	public void gemsOfOneKindRaiseTheLevelUpToItsMaximumAndEachClickTakesOne() throws Exception {
		// Two gems stack in hand; each click on the table takes one.
		run("", "/ge give sharpness", "/ge give sharpness", "click enchantment_table");
		assertEquals(1, hand().getAmount());
		server.perform("click enchantment_table");
		assertEquals(Material.AIR, hand().getType());
		server.perform("hold diamond_sword");
		server.perform("click enchantment_table");
		assertEquals(Integer.valueOf(2), hand().getEnchantments().get(Enchantment.DAMAGE_ALL));
		// hold air frees slot 0 so the gems land in hand; two Silk Touch gems still give level 1.
		for (String action : new String[] { "hold air", "/ge give silk_touch", "/ge give silk_touch",
				"click enchantment_table", "click enchantment_table", "hold diamond_pickaxe", "click enchantment_table" }) {
			server.perform(action);
		}
		assertEquals("{SILK_TOUCH=1}", hand().getEnchantments().toString());
	}

	@Test
	public void itemGetsOnlyTheEnchantmentsThatFitItAndTheOthersStay() throws Exception {
		// Sharpness and Power are both loaded; the sword takes only Sharpness and Power stays for
		// the bow.
		run("", "/ge give sharpness", "click enchantment_table", "/ge give power", "click enchantment_table",
				"hold diamond_sword", "click enchantment_table");
		assertEquals("{DAMAGE_ALL=1}", hand().getEnchantments().toString());
		server.perform("hold bow");
		server.perform("click enchantment_table");
		assertEquals("{ARROW_DAMAGE=1}", hand().getEnchantments().toString());
	}

	@Test
	public void emptyHandTakesTheGemsBackAndEmptiesTheTable() throws Exception {
		// The third click, with an empty hand, drops both gems as one stack, so the sword gets
		// nothing.
		String output = run("", "/ge give sharpness", "/ge give sharpness", "click enchantment_table",
				"click enchantment_table", "click enchantment_table", "hold diamond_sword", "click enchantment_table");
		assertTrue(output.contains("dropped EMERALD x2 \"Enchanted Gem (Sharpness)\""));
		assertTrue(hand().getEnchantments().isEmpty());
	}

	@Test
	public void onlyRealGemsAreLoadedAndARenamedItemIsEnchanted() throws Exception {
		run("", "/ge give sharpness");
		assertTrue(EnchantedGem.isEnchantedGem(hand()));
		server.perform("click enchantment_table");
		assertFalse(EnchantedGem.isEnchantedGem(hand()));
		assertFalse(EnchantedGem.isEnchantedGem(new ItemStack(Material.DIAMOND_SWORD)));
		server.perform("hold diamond_sword");
		ItemStack sword = hand();
		server.perform("rename Excalibur");
		server.perform("click enchantment_table");
		// Same object: the renamed sword is enchanted in place, not replaced.
		assertSame(sword, hand());
		assertEquals("{DAMAGE_ALL=1}", sword.getEnchantments().toString());
		server.perform("hold shears");
		server.perform("rename Sharpness");
		server.perform("click enchantment_table");
		// A shears item named like a gem is not taken onto the table.
		assertEquals(Material.SHEARS, hand().getType());
	}
}
