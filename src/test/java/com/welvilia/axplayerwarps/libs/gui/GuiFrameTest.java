/*
 * Runs ExampleMenu and bare GuiFrames against the stub server to pin down GuiFrame's behaviour:
 * items built from menu.yml, clicks and cooldowns, text parsing order, lore growth, the background
 * updater, debug output, slot syntax and condition evaluation. setUp re-registers the static
 * placeholder and folder and reloads the menu before each test.
 */
package com.welvilia.axplayerwarps.libs.gui;

import com.welvilia.axplayerwarps.example.ExampleMenu;
import com.welvilia.axplayerwarps.libs.axapi.dependency.DependencyContainer;
import com.welvilia.axplayerwarps.libs.axapi.libs.boostedyaml.YamlDocument;
import com.welvilia.axplayerwarps.libs.axapi.utils.StringUtils;
import com.welvilia.axplayerwarps.libs.axapi.utils.file.FileUtils;
import com.welvilia.axplayerwarps.libs.gui.libs.gui.guis.BaseGui;
import com.welvilia.axplayerwarps.libs.gui.replacements.Replacements;
import com.welvilia.axplayerwarps.libs.gui.utils.CooldownManager;
import com.welvilia.axplayerwarps.libs.gui.utils.SimpleExpression;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import static org.junit.jupiter.api.Assertions.*;

class GuiFrameTest {
    private final Player player = new Player("Steve");
    private ExampleMenu menu;

    @BeforeEach
    void setUp() throws Exception {
        ExampleMenu.setUp();
        menu = ExampleMenu.load(player);
    }

    private ItemStack item(int slot) {
        return menu.getGui().getInventory().getItem(slot);
    }

    @Test
    void menuIsBuiltFromYaml() {
        assertEquals(Material.DIAMOND, item(22).getType());
        assertEquals(StringUtils.format("<green>Hello Steve"), item(22).getItemMeta().displayName());
        for (int slot : List.of(14, 15, 16, 28, 34)) assertEquals(Material.STONE, item(slot).getType());
        for (int slot : List.of(12, 21, 30, 10)) assertEquals(Material.PAPER, item(slot).getType());
        assertNull(item(11));
        // 24 border slots and 11 items: the failing condition and the item with no slot stay out
        assertEquals(35, IntStream.range(0, 45).filter(slot -> item(slot) != null).count());
        // assertSame shows the head's owner is the very Player object the menu was built for.
        assertSame(player, ((SkullMeta) item(24).getItemMeta()).getOwningPlayer());
        assertEquals(List.of(StringUtils.format("Viewed by Steve")), item(24).getItemMeta().lore());
    }

    @Test
    void clickRunsActionsThenExtraActionUnlessOnCooldown() {
        List<Integer> extraRuns = new ArrayList<>();
        // Recording the message count when the extra action runs shows the configured actions ran
        // first: it sees one message.
        menu.createItem("greeting", event -> extraRuns.add(player.getMessages().size()));
        menu.open();
        menu.getGui().handleClick(new InventoryClickEvent(22));
        assertEquals(List.of("Hi Steve"), player.getMessages());
        assertEquals(List.of(1), extraRuns);
        // After the click the menu's inventory is no longer Steve's top inventory, so the click
        // also closed the menu.
        assertNotSame(menu.getGui().getInventory(), player.getOpenInventory().getTopInventory());

        // With a minute-long cooldown the same click sends nothing and skips the extra action;
        // cooldowns are keyed by Player object and each test has its own Player, so this does not
        // reach other tests.
        CooldownManager.getCooldown().addCooldown(player, 60_000);
        menu.getGui().handleClick(new InventoryClickEvent(22));
        assertEquals(1, player.getMessages().size());
        assertEquals(1, extraRuns.size());
    }

    @Test
    void parseTextRunsReplacementsBeforePlaceholders() {
        // "{who}" becomes "%player%" first and the placeholder then gives Steve; placeholders
        // first would have left "Hi %player%".
        menu.addReplacement(new Replacements().add("{who}", "%player%"));
        assertEquals("Hi Steve", menu.parseText("Hi {who}"));
        // An item's own replacements stay with that item
        menu.buildItem("greeting", new Replacements().add("Hi", "Bye"));
        assertEquals("Hi Steve", menu.parseText("Hi {who}"));
    }

    @Test
    void extendLoreAddsLinesAndCutsOldOnesPast256() {
        ItemStack item = new ItemStack(Material.STONE);
        // 250 old lines plus 10 new make 260, so the 4 oldest go: indexes 0 to 245 hold old lines
        // and 246 to 255 new ones.
        menu.extendLore(item, Collections.nCopies(250, "old").toArray(String[]::new));
        menu.extendLore(item, Collections.nCopies(10, "new").toArray(String[]::new));
        List<Component> lore = item.getItemMeta().lore();
        assertEquals(256, lore.size());
        assertEquals(StringUtils.format("old"), lore.get(245));
        assertEquals(StringUtils.format("new"), lore.get(246));
    }

    @Test
    void updaterUpdatesOpenFramesAndDropsClosedOnes() throws Exception {
        AtomicInteger updates = new AtomicInteger();
        GuiFrame frame = new GuiFrame(1, menu.getSection(), player) {
            @Override
            public void update() {
                updates.incrementAndGet();
            }
        };
        frame.setGui(new BaseGui(5));
        // The test thread only sleeps while waiting, so update calls must come from another
        // thread; hence polling rather than an immediate assert.
        frame.getGui().open(player);
        waitFor(() -> updates.get() > 0);
        // The stub's closeInventory runs no gui close action, so the frame is dropped from
        // openedGuis without one.
        player.closeInventory();
        waitFor(() -> !GuiFrame.openedGuis.contains(frame));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times every 20 ms, about two seconds, then asserts once more so a
        // timeout fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void debugPrintsEachParsedCondition() {
        // System.out and the static debug flag are restored in finally, so a failure cannot leave
        // later tests printing into this buffer or in debug mode.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        GuiManager.setDebug(true);
        try {
            menu.updateStaticItems();
        } finally {
            System.setOut(out);
            GuiManager.setDebug(false);
        }
        assertTrue(printed.toString().contains("Steve == Steve: true"));
        assertTrue(printed.toString().contains("1 > 2: false"));
    }

    @Test
    void fileUtilsGivesTheRegisteredOne() {
        // This replaces the folder lambda from setUp; the next test's setUp registers it again, so
        // menu.yml is still found.
        FileUtils fileUtils = () -> new File("plugin");
        DependencyContainer.register(FileUtils.class, fileUtils);
        assertSame(fileUtils, FileUtils.getInstance());
    }

    @Test
    void getSlotsReadsEachForm() {
        // "4" is one slot, "9-11" an inclusive range, and "3|21" gives 3, 12 and 21, stepping by
        // one row of 9; results keep the input order.
        assertEquals(List.of(4, 9, 10, 11, 3, 12, 21), menu.getSlots(List.of("4", "9-11", "3|21")));
        // A reversed range and text that is no slot form give nothing, without throwing.
        assertEquals(List.of(), menu.getSlots(List.of("5-2", "nothing")));
        List<Integer> border = menu.getSlots(List.of("border"));
        assertEquals(28, border.size());
        assertTrue(border.containsAll(List.of(0, 8, 9, 17, 27, 35, 36, 44)));
        assertFalse(border.contains(10));
    }

    @Test
    void simpleExpressionComparesNumbersAndText() {
        assertTrue(SimpleExpression.eval("true"));
        assertFalse(SimpleExpression.eval("false"));
        assertTrue(SimpleExpression.eval("2 == 2.0"));
        assertTrue(SimpleExpression.eval("1 != 2"));
        assertTrue(SimpleExpression.eval("3 >= 3"));
        assertTrue(SimpleExpression.eval("3 <= 4"));
        assertTrue(SimpleExpression.eval("10 > 9"));
        assertFalse(SimpleExpression.eval("10 < 9"));
        assertTrue(SimpleExpression.eval("a == a"));
        assertTrue(SimpleExpression.eval("a != b"));
        assertThrows(IllegalArgumentException.class, () -> SimpleExpression.eval("a > 1"));
        assertThrows(IllegalArgumentException.class, () -> SimpleExpression.eval("just text"));
    }

    @Test
    void throwingConditionLetsItemPassAndMissingMaterialStaysOut() throws Exception {
        // "broken" has a condition that throws and "bare" has no material: the first still
        // appears, the second is left out without stopping the rest.
        String yaml = "broken: {material: STONE, slot: 1, conditions: ['a > 1']}\nbare: {slot: 2}\n";
        GuiFrame frame = new GuiFrame(YamlDocument.create(new ByteArrayInputStream(yaml.getBytes()))) {};
        frame.setGui(new BaseGui(1));
        assertNotNull(frame.getGui().getInventory().getItem(1));
        assertNull(frame.getGui().getInventory().getItem(2));
    }
}
