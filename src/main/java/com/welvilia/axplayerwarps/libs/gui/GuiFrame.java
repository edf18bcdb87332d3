/*
 * Base for config-driven inventory menus, where each top-level route of a section becomes an item
 * with its own conditions, material, slots and click actions. Text passes through the frame's
 * replacements and then placeholder parsing with the stored parameters plus the viewer. A frame
 * built with a positive update period starts the shared updater. Once its gui is set, the frame
 * joins openedGuis while open and leaves on close, so update can be called on schedule. setGui
 * must come before updateStaticItems or createItem, since both write into gui.
 */
package com.welvilia.axplayerwarps.libs.gui;

import com.welvilia.axplayerwarps.libs.axapi.config.Config;
import com.welvilia.axplayerwarps.libs.axapi.items.WrappedItemStack;
import com.welvilia.axplayerwarps.libs.axapi.items.component.DataComponents;
import com.welvilia.axplayerwarps.libs.axapi.items.component.type.ItemLore;
import com.welvilia.axplayerwarps.libs.axapi.libs.boostedyaml.block.implementation.Section;
import com.welvilia.axplayerwarps.libs.axapi.placeholders.PlaceholderHandler;
import com.welvilia.axplayerwarps.libs.axapi.placeholders.PlaceholderParameters;
import com.welvilia.axplayerwarps.libs.axapi.utils.NumberUtils;
import com.welvilia.axplayerwarps.libs.axapi.utils.StringUtils;
import com.welvilia.axplayerwarps.libs.gui.actions.GuiActions;
import com.welvilia.axplayerwarps.libs.gui.item.AxGuiItem;
import com.welvilia.axplayerwarps.libs.gui.libs.gui.guis.BaseGui;
import com.welvilia.axplayerwarps.libs.gui.libs.gui.guis.PaginatedGui;
import com.welvilia.axplayerwarps.libs.gui.replacements.Replacements;
import com.welvilia.axplayerwarps.libs.gui.utils.CooldownManager;
import com.welvilia.axplayerwarps.libs.gui.utils.ItemBuilderUtil;
import com.welvilia.axplayerwarps.libs.gui.utils.SimpleExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GuiFrame {
    /**
     * Keys are weak, so a frame nothing else references can drop out. Callers iterating the set
     * must lock it. Membership uses the equals below, so frames with equal section, gui and player
     * count as one entry.
     */
    public static final Set<GuiFrame> openedGuis = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    protected Section section;
    protected BaseGui gui;
    protected Player player = null;
    /**
     * Period in updater ticks of 50 ms; -1 or any value up to 0 means the frame is never
     * registered or updated.
     */
    protected int updateTicks = -1;
    private final Replacements globalReplacements = new Replacements();
    /**
     * Not final, because addPlaceholderParameter replaces it with the result of withParameters.
     */
    private PlaceholderParameters placeholderParameters = new PlaceholderParameters();

    public GuiFrame() {
    }

    public GuiFrame(Section section) {
        this.section = section;
    }

    /**
     * The section-only and no-argument constructors leave player null, which disables skull owners
     * and the viewer parameter in parseText.
     */
    public GuiFrame(int updateTicks, Section section, Player player) {
        this(section);
        this.updateTicks = updateTicks;
        if (this.updateTicks > 0) {
            // Safe to call for every frame, since start returns at once when the executor already
            // exists.
            GuiUpdater.start();
        }
        this.player = player;
        this.placeholderParameters.withParameter(player);
    }

    public GuiFrame(int updateTicks, Config config, Player player) {
        this(updateTicks, config.getBackingDocument(), player);
    }

    public int getUpdateTicks() {
        return updateTicks;
    }

    /**
     * Only changes the updater's modulus; it neither starts the updater nor adds the open/close
     * hooks, which setGui decides from the value at that time.
     */
    public void setUpdateTicks(int updateTicks) {
        this.updateTicks = updateTicks;
    }

    public PlaceholderParameters getPlaceholderParameters() {
        return placeholderParameters;
    }

    public void addPlaceholderParameter(Object... object) {
        placeholderParameters = placeholderParameters.withParameters(object);
    }

    public Replacements getReplacements() {
        return globalReplacements;
    }

    /**
     * The return value is dropped, so this relies on and changing globalReplacements itself.
     */
    public void addReplacement(Replacements replacements) {
        globalReplacements.and(replacements);
    }

    /**
     * Replacements run before placeholders, so a replacement value may itself contain placeholders
     * that then resolve. The viewer is added to a copy so the stored parameters do not grow on
     * every call.
     */
    public String parseText(String original) {
        original = globalReplacements.apply(original);
        PlaceholderParameters copy = placeholderParameters.copy();
        if (player != null) {
            copy = copy.withParameter(player);
        }
        return PlaceholderHandler.parse(original, copy);
    }

    public List<String> parseText(List<String> originals) {
        List<String> parsedList = new ArrayList<>();
        for (String original : originals) {
            parsedList.add(parseText(original));
        }
        return parsedList;
    }

    public String[] parseText(String... originals) {
        String[] parsedArray = new String[originals.length];
        for (int i = 0; i < originals.length; i++) {
            parsedArray[i] = parseText(originals[i]);
        }
        return parsedArray;
    }

    /**
     * Unlike the single-argument form, this does not add the player; the player is present only if
     * a constructor stored it.
     */
    public String parseText(String original, Object... object) {
        original = globalReplacements.apply(original);
        return PlaceholderHandler.parse(original, placeholderParameters.copy().withParameters(object));
    }

    public List<String> parseText(List<String> originals, Object... object) {
        List<String> parsedList = new ArrayList<>();
        for (String original : originals) {
            parsedList.add(parseText(original, object));
        }
        return parsedList;
    }

    public @NotNull Section getSection() {
        return section;
    }

    public BaseGui getGui() {
        return gui;
    }

    public void setGui(BaseGui gui) {
        // The open/close hooks are attached only when updating is enabled, so frames without a
        // period never enter openedGuis.
        if (this.updateTicks > 0) {
            gui.setOpenGuiAction(open -> openedGuis.add(this));
            gui.setCloseGuiAction(event -> openedGuis.remove(this));
        }
        this.gui = gui;
        // Rebuilds every configured item at once, which needs this.gui already assigned.
        updateStaticItems();
    }

    /**
     * Shallow routes only. A route that is missing, fails a condition, lacks material/type or has
     * no slot yields null and leaves its slot empty.
     */
    public void updateStaticItems() {
        gui.clearItems();
        for (String route : section.getRoutesAsStrings(false)) {
            createItem(route);
        }
    }

    // Accepts single slots, "a-b" ranges, "a|b" columns (step 9) and "border"
    public List<Integer> getSlots(List<String> s) {
        // Duplicates are kept and unknown strings add nothing. A malformed number throws
        // NumberFormatException and aborts the whole list.
        List<Integer> slots = new ArrayList<>();
        for (String str : s) {
            if (NumberUtils.isInt(str)) {
                slots.add(Integer.parseInt(str));
                continue;
            }
            // Example: "10-12" gives 10, 11, 12.
            if (str.contains("-")) {
                String[] split = str.split("-");
                int min = Integer.parseInt(split[0]);
                int max = Integer.parseInt(split[1]);
                for (int i = min; i <= max; i++) {
                    slots.add(i);
                }
                continue;
            }
            // Example: "1|19" gives 1, 10, 19.
            if (str.contains("|")) {
                String[] split = str.split("\\|");
                int min = Integer.parseInt(split[0]);
                int max = Integer.parseInt(split[1]);
                for (int i = min; i <= max; i += 9) {
                    slots.add(i);
                }
                continue;
            }
            // For 3 rows this adds 0–8, 18–26, then 0, 9, 18 and 8, 17, 26, so each corner appears
            // twice.
            if (str.equals("border")) {
                int rows = this.gui.getRows();
                for (int i = 0; i < 9; i++) {
                    slots.add(i);
                }
                for (int i = 9 * (rows - 1); i < 9 * rows; i++) {
                    slots.add(i);
                }
                for (int i = 0; i < rows * 9; i += 9) {
                    slots.add(i);
                }
                for (int i = 8; i < rows * 9 + 8; i += 9) {
                    slots.add(i);
                }
            }
        }
        return slots;
    }

    protected ItemStack buildItem(@NotNull String key) {
        return buildItem(key, new Replacements());
    }

    protected ItemStack buildItem(@NotNull String key, Replacements replacements) {
        Section section = this.section.getSection(key);
        // A fresh Replacements is built, so per-call replacements never leak into the frame-wide
        // ones. Globals are added before the call's own replacements.
        ItemStack item = ItemBuilderUtil.newBuilder(player, section, new Replacements().and(globalReplacements).and(replacements), placeholderParameters).get();
        // A head with no configured texture shows the viewer's skin.
        if (player != null && section.getOptionalString("texture").isEmpty() && item.getItemMeta() instanceof SkullMeta skullMeta) {
            skullMeta.setOwningPlayer(player);
            item.setItemMeta(skullMeta);
        }
        return item;
    }

    protected AxGuiItem createItem(@NotNull String route) {
        // The cast picks the Consumer overload, since a bare null would be ambiguous with the
        // ItemStack one.
        return createItem(route, (Consumer<InventoryClickEvent>) null);
    }

    protected AxGuiItem createItem(@NotNull String route, @Nullable Consumer<InventoryClickEvent> action) {
        return createItem(route, action, new Replacements());
    }

    protected AxGuiItem createItem(@NotNull String route, @Nullable Consumer<InventoryClickEvent> action, Replacements replacements) {
        return createItem(route, null, action, replacements, List.of());
    }

    protected AxGuiItem createItem(@NotNull String route, @Nullable Consumer<InventoryClickEvent> action, List<Integer> overrideSlots) {
        return createItem(route, action, new Replacements(), overrideSlots);
    }

    protected AxGuiItem createItem(@NotNull String route, @Nullable Consumer<InventoryClickEvent> action, Replacements replacements, List<Integer> overrideSlots) {
        return createItem(route, null, action, replacements, overrideSlots);
    }

    protected AxGuiItem createItem(@NotNull String route, Replacements replacements) {
        return createItem(route, null, null, replacements, List.of());
    }

    protected AxGuiItem createItem(@NotNull String route, ItemStack item) {
        return createItem(route, item, null, new Replacements(), List.of());
    }

    /**
     * Every overload ends here. The item is placed into gui as a side effect, and null means
     * nothing was placed.
     */
    protected AxGuiItem createItem(@NotNull String route, @Nullable ItemStack item, @Nullable Consumer<InventoryClickEvent> action, Replacements replacements, List<Integer> overrideSlots) {
        Section section = this.section.getSection(route);
        if (section == null) return null;

        for (String condition : section.getStringList("conditions")) {
            try {
                // Each condition is parsed and then evaluated. The first false one hides the item.
                // A condition that throws is printed and skipped, so it does not hide the item.
                boolean result = SimpleExpression.eval(parseText(condition));
                if (GuiManager.isDebug()) System.out.println("%s: %s".formatted(parseText(condition), result));

                if (!result) {
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Even a supplied item is rejected when the route names neither material nor type.
        if (section.getString("material", null) == null && section.getString("type", null) == null) return null;

        AxGuiItem guiItem = new AxGuiItem(
                item == null ? buildItem(route, replacements) : item,
                event -> {
                    // While the viewer is on cooldown, the click runs neither the configured
                    // actions nor the code action.
                    if (CooldownManager.getCooldown().hasCooldown(player))
                        return;

                    // Actions are read from the section at click time, and configured actions run
                    // before the code-supplied one.
                    GuiActions.run(
                            player,
                            this,
                            event,
                            this.section.getStringList(route + ".actions")
                    );
                    if (action == null) return;
                    action.accept(event);
                }
        );

        // Override slots bypass the route's slot key entirely.
        if (overrideSlots.isEmpty()) {
            List<String> slots = this.section.getStringList(route + ".slot");
            String slot = this.section.getString(route + ".slot");

            // With no slot value, the built item is discarded and never placed.
            if (slot == null) return null;

            List<Integer> finalSlots = getSlots(slots.isEmpty() ? List.of(slot) : slots);

            gui.setItem(finalSlots, guiItem);
        } else {
            gui.setItem(overrideSlots, guiItem);
        }
        return guiItem;
    }

    public void extendLore(ItemStack item, String... lore) {
        WrappedItemStack.edit(item, wrapped -> {
            extendLore(wrapped, lore);
            return wrapped;
        });
    }

    public void extendLore(WrappedItemStack item, String... lore) {
        // A cap of 256 lines is kept. Example: 250 existing lines plus 10 new keeps the first 246
        // and appends 10, giving 256.
        ItemLore itemLore = item.get(DataComponents.lore());
        List<Component> originalLore = new ArrayList<>(itemLore.lines());
        List<Component> newLore;
        if (originalLore.size() + lore.length > 256) {
            // The sublist is backed by the copied list, so the later adds go into that copy, not
            // the item's own lore.
            newLore = originalLore.subList(0, 256 - lore.length);
        } else {
            newLore = new ArrayList<>(originalLore);
        }

        for (String line : lore) {
            newLore.add(StringUtils.format(line));
        }

        item.set(DataComponents.lore(), new ItemLore(newLore));
    }

    /**
     * Empty hook for subclasses.
     */
    public void updateTitle() {
    }

    /**
     * Each open overload defers to the other, chosen by whether gui is paginated, so a subclass
     * overrides whichever fits. Left unoverridden, neither does anything.
     */
    public void open(int page) {
        if (!(this.gui instanceof PaginatedGui)) open();
    }

    public void open() {
        if (this.gui instanceof PaginatedGui paginatedGui) open(paginatedGui.getCurrentPageNum());
    }

    /**
     * Called by the updater on its own thread every updateTicks ticks while the frame is open.
     * Empty here.
     */
    public void update() {
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same runtime class, so a subclass frame never equals a base or
        // sibling frame.
        if (o == null || getClass() != o.getClass()) return false;
        GuiFrame guiFrame = (GuiFrame) o;
        return Objects.equals(section, guiFrame.section) && Objects.equals(gui, guiFrame.gui) && Objects.equals(player, guiFrame.player);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, keeping the weak set consistent.
        int result = Objects.hashCode(section);
        result = 31 * result + Objects.hashCode(gui);
        result = 31 * result + Objects.hashCode(player);
        return result;
    }
}
