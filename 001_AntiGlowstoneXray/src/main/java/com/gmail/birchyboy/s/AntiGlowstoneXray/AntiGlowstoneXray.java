/*
 * Periodically punishes online players whose head is inside a glowstone, TNT or redstone block. On
 * enable it reads the check period and the punishment from the config once, then a synchronous
 * repeating task checks each player every period.
 */
package com.gmail.birchyboy.s.AntiGlowstoneXray;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AntiGlowstoneXray extends JavaPlugin implements Listener {
	
	/**
	 * Scheduler id of the repeating check task.
	 */
	int taskId;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Both values are captured once here, so config edits only apply after the plugin is
		// enabled again.
		final long ticks = getConfig().getLong("ticks");
		final String punish = getConfig().getString("punishment");
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					// Block at the player's head height
					Location loc = p.getLocation();
					loc = loc.add(0, 1, 0);
					if (loc.getBlock().getType().equals(Material.GLOWSTONE)||loc.getBlock().getType().equals(Material.TNT)||loc.getBlock().getType().equals(Material.REDSTONE_BLOCK)) {
						if (punish.equalsIgnoreCase("blind")) {
							// Lasting ticks+1 overlaps the next check: with ticks 20, each 21-tick
							// blindness is renewed every 20 ticks while the player stays inside.
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, (int) (ticks+1), 2));
						}
						else {
							// Any punishment value other than "blind" kills the player.
							p.setHealth(0.0);
						}
					}
				}
			}
		}, 0, ticks);
    }

}
