/*
 * Shows the order a menu needs: setUp registers the folder and the %player% placeholder, load
 * reads menu.yml into a frame with a five-row gui, and open shows it. main prints each filled
 * slot, clicks slot 22, then reports Steve's messages and whether the menu is still his top
 * inventory.
 */
package com.welvilia.axplayerwarps.example;

import com.welvilia.axplayerwarps.libs.axapi.config.Config;
import com.welvilia.axplayerwarps.libs.axapi.dependency.DependencyContainer;
import com.welvilia.axplayerwarps.libs.axapi.placeholders.PlaceholderHandler;
import com.welvilia.axplayerwarps.libs.axapi.utils.file.FileUtils;
import com.welvilia.axplayerwarps.libs.gui.GuiFrame;
import com.welvilia.axplayerwarps.libs.gui.GuiUpdater;
import com.welvilia.axplayerwarps.libs.gui.libs.gui.guis.BaseGui;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import java.io.File;
import java.io.IOException;

// Does the plug-in's and the server's part: loads menu.yml, opens it for a player and clicks an item.
public class ExampleMenu extends GuiFrame {

    public ExampleMenu(Config config, Player player) {
        super(20, config, player);
    }

    @Override
    public void open() {
        gui.open(player);
    }

    // What the plug-in registers when it starts
    public static void setUp() {
        File folder = new File("src/test/resources");
        // FileUtils is registered as a lambda giving the folder, which load reads back through
        // FileUtils.getInstance to find menu.yml, so setUp must run before load.
        DependencyContainer.register(FileUtils.class, () -> folder);
        // The resolver takes the first Player among the parameters; if none was added, get gives
        // null and getName throws.
        PlaceholderHandler.register("%player%", parameters -> parameters.get(Player.class).getName());
    }

    public static ExampleMenu load(Player player) throws IOException {
        ExampleMenu menu = new ExampleMenu(new Config(new File(FileUtils.getInstance().getFolder(), "menu.yml")), player);
        menu.setGui(new BaseGui(5));
        return menu;
    }

    public static void main(String[] args) throws IOException {
        setUp();
        Player player = new Player("Steve");
        ExampleMenu menu = load(player);
        menu.open();
        Inventory inventory = menu.getGui().getInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            Component name = item.getItemMeta().displayName();
            System.out.println(slot + ": " + item.getType() + (name == null ? "" : " " + MiniMessage.miniMessage().serialize(name)));
        }
        menu.getGui().handleClick(new InventoryClickEvent(22));
        // Identity tells whether the menu's own inventory is still what Steve sees; with nothing
        // open, the stub's view holds his personal inventory instead.
        boolean open = player.getOpenInventory().getTopInventory() == inventory;
        System.out.println("Steve received " + player.getMessages() + ", menu open: " + open);
        GuiUpdater.stop();
    }
}
