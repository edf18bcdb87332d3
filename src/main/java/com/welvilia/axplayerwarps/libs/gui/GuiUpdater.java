/*
 * One background thread runs every 50 ms. It drops open frames whose viewer no longer has that
 * frame's inventory on top, and calls update on frames whose period divides the shared tick count.
 * stop shuts the thread down so a later start can create a new one.
 */
package com.welvilia.axplayerwarps.libs.gui;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class GuiUpdater {
    private static ScheduledExecutorService service = null;
    private static final AtomicInteger tickCounter = new AtomicInteger();

    public static void start() {
        if (service != null) return;

        service = Executors.newSingleThreadScheduledExecutor();
        service.scheduleAtFixedRate(() -> {
            try {
                // One counter step per tick, shared by all open guis
                int tick = tickCounter.getAndIncrement();
                // The lock is required for iterating a synchronized set. It also means update runs
                // on this thread while the lock is held.
                synchronized (GuiFrame.openedGuis) {
                    for (Iterator<GuiFrame> it = GuiFrame.openedGuis.iterator(); it.hasNext(); ) {
                        GuiFrame guiFrame = it.next();
                        if (!guiFrame.player.getOpenInventory().getTopInventory().equals(guiFrame.gui.getInventory())) {
                            it.remove();
                            continue;
                        }

                        if (guiFrame.getUpdateTicks() <= 0) continue;
                        // With updateTicks 20, update runs at ticks 0, 20, 40 and so on, about
                        // once a second.
                        if (tick % guiFrame.getUpdateTicks() != 0) continue;

                        guiFrame.update();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
    }

    public static void stop() {
        if (service == null) return;
        service.shutdown();
        service = null;
    }
}
