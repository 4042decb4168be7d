/*
 * Bukkit event handlers that spawn a player's selected soul on join and remove it on quit, only
 * for players SoulUtil reports as having one, and that cancel every armor stand manipulation and
 * any right-click made while holding a milk bucket.
 */
package ru.selranex.msouls.listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.selranex.msouls.Utils.SoulUtil;

public class SoulListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		if (!SoulUtil.hasSoul(player)) {
			return;
		}
		
		SoulUtil.spawnSoul(player, SoulUtil.getSelectedSoul(player));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		
		if (!SoulUtil.hasSoul(player)) {
			return;
		}
		
		SoulUtil.removeSoul(player, false);
	}
	
	@EventHandler
	public void onManipulate(PlayerArmorStandManipulateEvent e) {
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onDrinkMilk(PlayerInteractEvent e) {
		Action action = e.getAction();
		
		// Left clicks and physical actions pass through untouched; only the two right-click
		// actions are checked for milk.
		if ((action == Action.RIGHT_CLICK_AIR) || (action == Action.RIGHT_CLICK_BLOCK)) {
			if (e.getPlayer().getInventory().getItemInHand().getType() != Material.MILK_BUCKET) {
				return;
			}
			e.setCancelled(true);
		}
	}
}
