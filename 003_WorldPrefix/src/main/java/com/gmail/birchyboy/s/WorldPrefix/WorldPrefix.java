/*
 * Rewrites every chat message so that it starts with a colored one-letter tag taken from the
 * sender's world name. When the plugin is enabled, it registers itself as a listener. Each chat
 * event then picks the letter and maps it to a color. It builds the line with the player's display
 * name, cancels the normal chat and broadcasts the built line instead.
 */
package com.gmail.birchyboy.s.WorldPrefix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldPrefix extends JavaPlugin implements Listener
{
    /**
     * Chat receives chat events only because the plugin registers itself as its own listener here;
     * without this call no prefix is ever added.
     */
    public void onEnable() 
    {
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }
 
    @EventHandler(priority = EventPriority.NORMAL)
    public void Chat(AsyncPlayerChatEvent event) 
    {
    	String letter;
    	String message = event.getMessage();
        // Upper-casing lets the all-capital switch cases match world names written in any case,
        // and it is also the case shown in the tag.
        String world = event.getPlayer().getWorld().getName().toUpperCase();
        // Use the letter after the second underscore, else after the first, else the first letter
        if(world.contains("_"))
        {
        	int pos = world.indexOf("_");
        	// Swapping the first underscore for a percent sign keeps the length, so any later
        	// underscore in masked sits at the same index as in world. For WORLD_THE_END that is
        	// index 9, giving E, while WORLD_NETHER has none and gives N.
        	String masked = world.replaceFirst("_", "%");
        	if(masked.contains("_"))
        	{
        		pos = masked.indexOf("_");	
           		letter = masked.substring(pos+1,pos+2);
        	}
        	else
        		letter = world.substring(pos+1,pos + 2);
        }
        else
        	letter = world.substring(0,1);
        
        // Each letter gets its own color inside gray brackets, and several letters share a color.
        // Anything outside A to Z, such as a digit, falls to the default and gets uncolored
        // brackets.
        switch(letter){
        case"A":
        	world = ChatColor.GRAY + "[" + ChatColor.AQUA + letter + ChatColor.GRAY + "]";
        	break;
        case"B":
        	world = ChatColor.GRAY + "[" + ChatColor.BLUE + letter + ChatColor.GRAY + "]";
        	break;
        case"C":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GREEN + letter + ChatColor.GRAY + "]";
        	break;
        case"D":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_AQUA + letter + ChatColor.GRAY + "]";
        	break;
        case"E":
        	world = ChatColor.GRAY + "[" + ChatColor.GREEN + letter + ChatColor.GRAY + "]";
        	break;
        case"F":
        	world = ChatColor.GRAY + "[" + ChatColor.RED + letter + ChatColor.GRAY + "]";
        	break;
        case"G":
        	world = ChatColor.GRAY + "[" + ChatColor.GREEN + letter + ChatColor.GRAY + "]";
        	break;
        case"H":
        	world = ChatColor.GRAY + "[" + ChatColor.YELLOW + letter + ChatColor.GRAY + "]";
        	break;
        case"I":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + letter + ChatColor.GRAY + "]";
        	break;
        case"J":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"K":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_PURPLE + letter + ChatColor.GRAY + "]";
        	break;
        case"L":
        	world = ChatColor.GRAY + "[" + ChatColor.LIGHT_PURPLE + letter + ChatColor.GRAY + "]";
        	break;
        case"M":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"N":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + letter + ChatColor.GRAY + "]";
        	break;
        case"O":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"P":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"Q":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"R":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"S":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"T":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"U":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"V":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"W":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"X":
        	world = ChatColor.GRAY + "[" + ChatColor.DARK_GRAY + letter + ChatColor.GRAY + "]";
        	break;
        case"Y":
        	world = ChatColor.GRAY + "[" + ChatColor.YELLOW + letter + ChatColor.GRAY + "]";
        	break;
        case"Z":
        	world = ChatColor.GRAY + "[" + ChatColor.MAGIC + letter + ChatColor.GRAY + "]";
        	break;
        default:
        	world = "[" + letter + "]";
        	break;
        }
        
        String player = event.getPlayer().getDisplayName();
        // For a player Steve in WORLD_NETHER saying hi, this gives a gray-bracketed dark blue N,
        // then Steve in yellow, then hi in white.
        message = world + " " + ChatColor.YELLOW + player + ": " + ChatColor.WHITE + message;
        // Cancelling stops the server's own copy of the message from going out. broadcastMessage
        // then sends the built line to every online player rather than only to the event's
        // recipients.
        event.setCancelled(true);
        Bukkit.broadcastMessage(message);
    }
}
