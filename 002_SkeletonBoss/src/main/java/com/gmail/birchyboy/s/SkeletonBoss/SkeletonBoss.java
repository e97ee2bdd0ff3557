/*
 * Turns a rare skeleton spawn into a mounted, armoured "Skeleton King" boss, or spawns one on
 * command, and handles its weapon swaps, lightning arrows and death rewards. The config keys
 * world, probability, health, mount, drop, numofdrops, exp and lightning drive every handler. The
 * shared skel_alive flag allows one king at a time: the spawn paths set it, while the death
 * handler and killboss clear it. skel_glob holds the last king spawned so killboss can reach it.
 * The weapon and lightning handlers recognise the king only by its skeleton type plus its custom
 * name; the death handler also checks that it is skel_glob.
 */
package com.gmail.birchyboy.s.SkeletonBoss;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SkeletonBoss extends JavaPlugin implements Listener{
	
	public boolean skel_alive = false; //if true, Skeleton King hasn't died yet, if false, it has
	public LivingEntity skel_glob;
	
	public void onEnable() {
		this.saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void SpawnBoss(CreatureSpawnEvent event) {
		String world_name = getConfig().getString("world");
		// The spawn counts if the world name matches the config case-insensitively, if the key is
		// missing, or if it is "all".
		if(event.getEntity().getWorld().getName().equalsIgnoreCase(world_name) || world_name == null || "all".equals(world_name)) { //checking if it happens in the world specified in the config
		if (event.getEntityType() == EntityType.SKELETON && !(skel_alive)) { //if skel spawned without the king around
			int prob = getConfig().getInt("probability"); //gets spawn probability 
			Random r = new Random();
			// chance falls in 1..probability, so a probability of 50 turns about one qualifying
			// skeleton spawn in 50 into the king; probability must be positive or nextInt throws.
			int chance = r.nextInt(prob)+1;
			
			if (chance == 1) {
				// The flag is set right away so later skeleton spawns skip this branch until the
				// king dies or killboss runs.
				skel_alive = true;
				
				Player[] players = Bukkit.getOnlinePlayers(); 
				// Picking the target needs at least one online player, since nextInt(0) throws.
				Player player = players[new Random().nextInt(players.length)]; //picks a random person
				LivingEntity skel = event.getEntity(); //define skel taken from event
				EntityEquipment skel_eq = skel.getEquipment(); //skel equipment
				skel_glob = skel;//define skel, so it can be used in the other commands
				
				Bukkit.broadcastMessage(ChatColor.RED + "A skeleton king has arrived and is heading straight for " + player.getDisplayName() + "!");
				
				skel_eq.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));	
				skel_eq.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
				skel_eq.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
				skel_eq.setHelmet(new ItemStack(Material.DIAMOND_HELMET));	
				
				// Durations are in ticks and amplifiers start at 0, so 99999999 ticks of level II
				// strength lasts the whole fight, while the resistance below gives level IV for
				// 300 ticks, about 15 seconds.
				skel.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 99999999, 1));		
				skel.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999999, 0));
				skel.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999999, 1));
				skel.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 3));
				
				skel.setCustomName("Skeleton King");
				double health = getConfig().getDouble("health"); //gets set health
				// Max health is set before current health because the configured value may exceed
				// the default maximum.
				skel.setMaxHealth(health);
				skel.setHealth(health);
				skel.setRemoveWhenFarAway(false);
				// The king is moved to the chosen player before the mount spawns, so the mount
				// appears at the player's location too.
				skel.teleport(player.getLocation());
				//the horse
				String mount_type = getConfig().getString("mount");//gets mount from config
				// The mount key must be an exact EntityType constant name that spawns a living
				// entity, or valueOf or the cast throws.
				LivingEntity mount = (LivingEntity) skel.getLocation().getWorld().spawnEntity(skel.getLocation(),EntityType.valueOf(mount_type));
				mount.setRemoveWhenFarAway(false);
				mount.setPassenger(skel);
				
				mount.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
				mount.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9999999, 1));
				mount.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,300,3));
				
				// The targeted player gets the same 15-second resistance as the boss and its
				// mount.
				player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 3));
			}
		  }
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void SkelDeath(EntityDeathEvent event) { 
		LivingEntity entity = event.getEntity();		
		if (entity.getType().equals(EntityType.SKELETON) && "Skeleton King".equals(entity.getCustomName()) && entity.equals(skel_glob)) { //if the entity that died is skeleton king
			skel_alive = false;	
			entity.getWorld().createExplosion(entity.getLocation().add(0, 2, 0), 0); //zero power, so no blocks are damaged
			entity.getWorld().playEffect(entity.getLocation(), Effect.SMOKE, 2000);
			
			String drop = getConfig().getString("drop");
			int numofdrops = getConfig().getInt("numofdrops");
			// The drop key is looked up by Material name and numofdrops sets the stack size.
			entity.getWorld().dropItem(entity.getLocation(), new ItemStack(Material.getMaterial(drop),numofdrops)); //dropping specified item and amount
			
			int exp = getConfig().getInt("exp");
			// The configured exp replaces whatever experience the death would normally drop.
			event.setDroppedExp(exp);
		}	
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void WeaponChange(EntityDamageByEntityEvent event) {
		Entity entity = event.getEntity(); //the one taking damage
		Entity dmgr = event.getDamager(); //the one giving damage
		
		if (entity.getType().equals(EntityType.SKELETON) && "Skeleton King".equals(((LivingEntity) entity).getCustomName())) { //changing the weapon depending on the attacker
			if (dmgr instanceof Arrow) {
				EntityEquipment skel_eq = ((LivingEntity) entity).getEquipment();
				skel_eq.setItemInHand(new ItemStack(Material.BOW));
			}
			else if (dmgr instanceof Player) {
				EntityEquipment skel_eq = ((LivingEntity) entity).getEquipment();
				skel_eq.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
			}
		}	
	}
		
	@EventHandler(priority = EventPriority.LOW)
	public void ArrowLightning(EntityDamageByEntityEvent event) { 
		Entity dmgr = event.getDamager();
		Entity target =event.getEntity();
		
		boolean lightning = getConfig().getBoolean("lightning"); //if lightning is enabled
		if (lightning && dmgr instanceof Arrow) {
			LivingEntity shooter = ((Arrow) dmgr).getShooter();
			if (shooter != null && shooter.getType().equals(EntityType.SKELETON) && "Skeleton King".equals(shooter.getCustomName())) {//if it's skel king who shot the arrow
				double skel_health = shooter.getHealth(); //skel health 
				double health = getConfig().getDouble("health"); //set health
				// The threshold uses the configured health, not the current maximum: with health
				// 100, every arrow hit lands lightning once the king is at 50 or less.
				if (skel_health <= (health/2)) {//strike lightning after hitting if half health
					target.getWorld().strikeLightning(target.getLocation());
				}
			}
		}
	}
	
	/**
	 * Builds the same armoured, mounted king as the random spawn, but it starts with a bow and has
	 * no resistance effects, broadcast or teleport. Every caller sets skel_alive itself before
	 * calling.
	 */
	public void CMD_SpawnBoss(Location location) {
		
		this.skel_alive = true;
		
		String mount_type = getConfig().getString("mount");//same stuff as with random spawn
		double health = getConfig().getDouble("health");
		LivingEntity skel = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.SKELETON); 
    	LivingEntity mount = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.valueOf(mount_type));
    	skel_glob = skel;
    	
		EntityEquipment skel_eq = skel.getEquipment();
		skel_eq.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));	
		skel_eq.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
		skel_eq.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		skel_eq.setHelmet(new ItemStack(Material.DIAMOND_HELMET));	
		skel_eq.setItemInHand(new ItemStack(Material.BOW));
		
		skel.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 99999999, 1));		
		skel.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999999, 0));
		skel.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999999, 1));
		skel.setCustomName("Skeleton King");
		skel.setMaxHealth(health);   
		skel.setHealth(health);
		skel.setRemoveWhenFarAway(false);
		
		mount.setRemoveWhenFarAway(false);
		mount.setPassenger(skel);
		
		mount.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
		mount.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9999999, 1));
	}
	
	/**
	 * spawnboss places the king at the block the player looks at, spawnboss2 takes x y z world and
	 * also runs from the console, and killboss clears the flag and drops the tracked king's health
	 * to zero.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if (cmd.getName().equalsIgnoreCase("spawnboss") && sender instanceof Player &&
				(sender.hasPermission("skeletonboss.spawn") || sender.isOp())) {
			if (!skel_alive) {
				this.skel_alive = true;
				Player player = (Player) sender;
			    
				// The block the player looks at, up to 200 blocks away, becomes the spawn point.
				Block targetblock = player.getTargetBlock(null, 200);
				Location location = targetblock.getLocation();
				CMD_SpawnBoss(location);
				return true;
			}
			sender.sendMessage("The skeleton king is alive, you cannot summon it");
		}
		else if (cmd.getName().equalsIgnoreCase("spawnboss2") && (sender.hasPermission("skeletonboss.spawn") || !(sender instanceof Player))) {
			if (args.length == 4) { // 4 arguments, the coords and the world
				if (!skel_alive) {
					// Coordinates are parsed as doubles, so non-numeric arguments make parseDouble
					// throw before the flag is set.
					double x = Double.parseDouble(args[0]);
			        double y = Double.parseDouble(args[1]);
			        double z = Double.parseDouble(args[2]);
			        World world = Bukkit.getWorld(args[3]);
			        if (world == null) {
			        	sender.sendMessage("Unknown world " + args[3]);
			        	return false;
			        }
			        this.skel_alive = true;
			       
			        Location location = new Location(world,x,y,z);
			        CMD_SpawnBoss(location);
			        return true;
				}
				sender.sendMessage("The skeleton king is alive, you cannot summon it");
			}
			else {
				sender.sendMessage("Incorrect amount of arguments");
			}
		}
		else if (cmd.getName().equalsIgnoreCase("killboss") && (sender.hasPermission("skeletonboss.kill") || !(sender instanceof Player))) {
			// The flag is cleared even when no king is tracked, which lets a new king spawn.
			this.skel_alive = false;
			if (skel_glob != null) {
				skel_glob.setHealth(0d);
			}
			
			return true;
		}
		// Returning false, including after the "alive" and argument-count messages, makes Bukkit
		// show the command's usage text.
		return false;
	}
	
}
