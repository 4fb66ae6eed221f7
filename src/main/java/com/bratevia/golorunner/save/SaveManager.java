/*
 * Keeps the game's save as one JSON file on external storage, with every value stored
 * XOR-scrambled next to a per-character key string held under the same key with 2 appended.
 * readFile loads the file once into cachedJson, creating a new file if none exists, and readValue
 * decodes one entry from that cache. writeValue encodes a value, updates the cache and rewrites
 * the whole file through writeFile's temporary-file swap. loadSaveData writes a default for each
 * missing key, rebuilds the equipped weapon, jewelry and dress from their stored JSON lists, and
 * sets guide flags from leading-zero counts in s1 and s2; the r and s helpers read strings that
 * those defaults guarantee.
 */
package com.bratevia.golorunner.save;

import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;
import com.bratevia.game.utils.GameUtils;
import com.bratevia.golorunner.gamelogic.equip.Equipment;
import com.bratevia.golorunner.gamelogic.weapondata.Dresseddata;
import com.bratevia.golorunner.gamelogic.weapondata.Jewelrydata;
import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;
import com.bratevia.json.JsonNode;
import com.bratevia.game.utils.StringXorCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class SaveManager {
	
	/**
	 * Replaced wholesale by loadSaveData when the matching JSON entry exists; the get...Json
	 * methods serialise these lists for writeValue.
	 */
	public static ArrayList<Weapondata> weapons = new ArrayList<Weapondata>();

	public static ArrayList<Jewelrydata> jewelry = new ArrayList<Jewelrydata>();

	public static ArrayList<Dresseddata> dresses = new ArrayList<Dresseddata>();

	/**
	 * loadSaveData sets coin, gem, time, kill and distance to 0 here on each call, whatever the
	 * file holds.
	 */
	public static JsonNode data = new JsonNode();
	
	public static String lastSaved = null;
	
	/**
	 * Resolved with Gdx.files.external, so the save is da.da inside this folder under the external
	 * storage root.
	 */
	private static String saveDir = "/.cb_yyb/";
	
	/**
	 * Exact text of the save as last read or written; readFile returns it without touching the
	 * disk as long as da.da still exists.
	 */
	private static String cachedJson = null;
	
	/**
	 * Created on first use by whichever get...Json method runs first and shared by all three.
	 */
	private static Gson gson = null;
	
	/**
	 * Set only after loadSaveData gets through every step without an exception.
	 */
	public static boolean loaded = false;
	
	/**
	 * Counts every '0' in r, not only leading ones: the default 011111111111111 gives 1, and
	 * 010011111111111 would give 3.
	 */
	public static int countOpenSlots()
	{
		int cnt = 0;
		String value = readValue("r");
		for (int i = 0; i < value.length(); i++)
		{
			if (value.charAt(i) == '0') cnt += 1;
		}
		return cnt;
	}
	
	/**
	 * Stops at the first character that is not '0', so 0001... gives 3 while 0100... gives 1; the
	 * default string gives 1.
	 */
	public static int countLeadingZeros(int r)
	{
		int cnt = 0;
		String value = readValue("s" + r);
		for (int i = 0; i < value.length(); i++)
		{
			if (value.charAt(i) == '0') cnt += 1;
			else break;
		}
		return cnt;
	}
	
	/**
	 * i is a 0-based index into r; an i at or past the string's length throws
	 * StringIndexOutOfBoundsException.
	 */
	public static boolean isSlotOpen(int i)
	{
		String value = readValue("r");
		if (value.charAt(i) == '0')
		{
			return true;
		}
		return false;
	}
	
	public static String getWeaponsJson()
	{
		if (gson == null)
		{
			gson = new Gson();
		}
		return gson.toJson(weapons);
	}
	
	public static String getJewelryJson()
	{
		if (gson == null)
		{
			gson = new Gson();
		}
		return gson.toJson(jewelry);
	}
	
	public static String getDressesJson()
	{
		if (gson == null)
		{
			gson = new Gson();
		}
		return gson.toJson(dresses);
	}
	
	// 加载游戏进度
	public static void loadSaveData()
	{
		// Each default is written with its own writeValue call, and each call re-parses the cached
		// JSON and rewrites the whole file, so a first launch performs one file write per missing
		// key.
		try
		{
			data.putInt("coin", 0);
			data.putInt("gem", 0);
			data.putInt("time", 0);
			data.putInt("kill", 0);
			data.putInt("distance", 0);
			
			// 读取存档
			String content = readFile();
			// node is a snapshot taken before any default is written; it is used only for the has
			// checks, and later reads go through readValue to see the new values.
			JsonNode node = new JsonNode(content);
			
			// ad
			if (!node.has("ad")) SaveManager.writeValue("ad", "1");
			
			// cjs
			if (!node.has("cj1")) SaveManager.writeValue("cj1", "0");
			if (!node.has("cj2")) SaveManager.writeValue("cj2", "0");
			if (!node.has("cj3")) SaveManager.writeValue("cj3", "0");
			if (!node.has("cj4")) SaveManager.writeValue("cj4", "0");
			if (!node.has("cj5")) SaveManager.writeValue("cj5", "0");
			
			// s1
			if (!node.has("s1")) SaveManager.writeValue("s1", "01111111111111111111");
			
			// s2
			if (!node.has("s2")) SaveManager.writeValue("s2", "01111111111111111111");
			
			// coin
			if (!node.has("c")) SaveManager.writeValue("c", "100");
			
			// gem
			if (!node.has("g")) SaveManager.writeValue("g", "100");
			
			// item
			if (!node.has("i")) SaveManager.writeValue("i", "0");
			
			// weapon
			if (!node.has("w")) SaveManager.writeValue("w", "0");
			
			// slot
			if (!node.has("r")) SaveManager.writeValue("r", "011111111111111");
			
			// st1
			if (!node.has("st1")) SaveManager.writeValue("st1", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
			
			// st2
			if (!node.has("st2")) SaveManager.writeValue("st2", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
			
			// bd
			if (!node.has("bd")) SaveManager.writeValue("bd", "3");
			
			// invincible
			if (!node.has("invincible")) SaveManager.writeValue("invincible", "2");
			
			// guide1
			if (!node.has("guide1")) SaveManager.writeValue("guide1", "0");
			
			// guide2
			if (!node.has("guide2")) SaveManager.writeValue("guide2", "0");
			
			// guide3
			if (!node.has("guide3")) SaveManager.writeValue("guide3", "0");
			
			// guide4
			if (!node.has("guide4")) SaveManager.writeValue("guide4", "0");
			
			// guide5
			if (!node.has("guide5")) SaveManager.writeValue("guide5", "0");
			
			// guide6
			if (!node.has("guide6")) SaveManager.writeValue("guide6", "0");
			
			// guide7
			if (!node.has("guide7")) SaveManager.writeValue("guide7", "0");
			
			// guide8
			if (!node.has("guide8")) SaveManager.writeValue("guide8", "0");
			
			// pushgift
			if (!node.has("pushgift")) SaveManager.writeValue("pushgift", "110110110110110");
			
			// trt
			if (!node.has("trt")) SaveManager.writeValue("trt", "0");
			
			// tre
			if (!node.has("tre")) SaveManager.writeValue("tre", "0,0,0,0,0,0,0");
			
			// fg
			if (!node.has("fg")) SaveManager.writeValue("fg", "0,0,0,0,0,0");
			
			// fg_1
			if (!node.has("fg_1")) SaveManager.writeValue("fg_1", "0,0,0,0,0,0");
			
			// fg_2
			if (!node.has("fg_2")) SaveManager.writeValue("fg_2", "0,0,0,0,0,0");
			
			// us1
			if (!node.has("us1")) SaveManager.writeValue("us1", "0");
			
			// us2
			if (!node.has("us2")) SaveManager.writeValue("us2", "0");
			
			// raid1
			if (!node.has("raid1")) SaveManager.writeValue("raid1", "0");
			
			// raid2
			if (!node.has("raid2")) SaveManager.writeValue("raid2", "0");
			
			// raid3
			if (!node.has("raid3")) SaveManager.writeValue("raid3", "0");
			
			// 已装备武器
			String equipedWeapon = readValue("w");
			if (equipedWeapon != null)
			{
				// Integer.parseInt throws on a non-numeric value, which skips every later step and
				// leaves loaded false.
				Equipment.equippedCategory = Integer.parseInt(equipedWeapon);
			}
			
			// 武器拥有列表
			String weaponsJson = readValue("wps");
			if (weaponsJson != null)
			{
				Gson gson = new Gson();
				// For each list, the first item marked Equiped in the equipped category becomes
				// the equipped item. The jewelry and dress loops stop there; this one goes on to
				// price every weapon.
				weapons = gson.fromJson(weaponsJson, new WeaponListType().getType());
				Weapondata equipped = null;
				for (Weapondata weapon : weapons)
				{
					// 价格缺失时重新计算
					if (weapon.price == 0) weapon.price = GameUtils.computePrice(weapon);
					if (equipped == null && weapon.Equiped && weapon.category == Equipment.equippedCategory)
					{
						Equipment.equippedWeapon = equipped = weapon;
					}
				}
			}
			else
			{
				// Without a stored weapon list, a default weapon is created only when nothing is
				// equipped yet and the category is 0, and it is saved under wps at once.
				if (Equipment.equippedWeapon == null)
				{
					if (Equipment.equippedCategory == 0)
					{
						Weapondata weapon = GameUtils.createWeapon(Equipment.equippedCategory);
						weapon.SubTyp = "";
						weapon.Equiped = true;
						if (weapons == null) weapons = new ArrayList<Weapondata>();
						weapons.add(weapon);
						Equipment.equippedWeapon = weapon;
						writeValue("wps", SaveManager.getWeaponsJson());
					}
				}
			}
			
			// 宝石拥有列表
			String jewelryJson = readValue("jewe");
			if (jewelryJson != null)
			{
				Gson gson = new Gson();
				jewelry = gson.fromJson(jewelryJson, new JewelryListType().getType());
				for (Jewelrydata jewel : jewelry)
				{
					if (jewel.Equiped && jewel.category == Equipment.equippedCategory)
					{
						Equipment.equippedJewelry = jewel;
						break;
					}
				}
			}
			
			// 服装列表
			String dressesJson = readValue("dress");
			if (dressesJson != null)
			{
				Gson gson = new Gson();
				dresses = gson.fromJson(dressesJson, new DressListType().getType());
				for (Dresseddata dress : dresses)
				{
					if (dress.Equiped && dress.category == Equipment.equippedCategory)
					{
						Equipment.equippedDress = dress;
						break;
					}
				}
			}
			
			// 满足进度条件时开启对应引导
			if (readValue("guide2").equals("0"))
			{
				// Each guide flag moves from 0 to 1 once its threshold holds; s1 starting 00000
				// turns on guide3 and guide5 but not guide2, which needs 7 leading zeros.
				if (SaveManager.countLeadingZeros(1) >= 7)
				{
					SaveManager.writeValue("guide2", "1");
				}
			}
			
			if (readValue("guide3").equals("0"))
			{
				if (SaveManager.countLeadingZeros(1) >= 5)
				{
					SaveManager.writeValue("guide3", "1");
				}
			}
			
			if (readValue("guide5").equals("0"))
			{
				if (SaveManager.countLeadingZeros(1) >= 4)
				{
					SaveManager.writeValue("guide5", "1");
				}
			}
			
			if (readValue("guide6").equals("0"))
			{
				// guide6 is the only flag here that reads s2 instead of s1.
				if (SaveManager.countLeadingZeros(2) >= 4)
				{
					SaveManager.writeValue("guide6", "1");
				}
			}
			
			loaded = true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	// 读取存档的值
	public static synchronized String readValue(String key)
	{
		// Every call re-parses the whole cached JSON, and a missing key or failed read returns
		// null. The four file methods share the class lock, but loadSaveData does not take it, so
		// other threads can act between its calls.
		try
		{
			String content = readFile();
			if (content != null)
			{
				JsonNode node = new JsonNode(content);
				if (node.has(key))
				{
					String encrypted = node.getString(key);
					String keyMap = node.getString(key + "2");
					// The stored text and its key string from key + 2 are both passed to
					// StringXorCipher.xorWithKeyMap, whose result is returned as the value.
					return StringXorCipher.xorWithKeyMap(encrypted, keyMap);
				}
			}
			return null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	// 写进度
	public static synchronized boolean writeValue(String key, String value)
	{
		// Returns false when the save cannot be read or any step throws, and true once the file
		// has been written.
		try
		{
			String content = readFile();
			if (content != null)
			{
				JsonNode node = new JsonNode(content);
				
				// 加密
				char keyArr[] = new char[]{'d','s','a','z','x','c','r','t','y','q','w','e','v','b','n','m','f','g','h','u','i','o','p','3','6','8','0','j','k','l','2','1','4','5','7','9'};
				char[] chars = value.toCharArray();
				StringBuffer keyMap = new StringBuffer();
				for (int i = 0; i < chars.length; i++)
				{
					// r is 1 to 36 and drawn afresh for each character, so the same value is
					// stored differently on every write; keyArr[r - 1] records which r was used at
					// that position.
					int r = (int) (Math.random() * 36 + 1);
					chars[i] = (char) (chars[i] ^ r);
					keyMap.append(keyArr[r - 1]);
				}
				// 写入加密后的键值对
				node.putString(key, new String(chars));
				// A key spelled as another key followed by 2 would share this slot and overwrite
				// that key's key string.
				node.putString(key + "2", keyMap.toString());
				
				// 写入存档
				// The cache is updated before the file write, so readFile returns this content
				// even if writeFile then throws.
				cachedJson = node.toString();
				writeFile(cachedJson);
				return true;
			}
			return false;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}

	// 读取存档文件
	private static synchronized String readFile()
	{
		// Only a missing file creates a new one: the parent folders are made, and the text of a
		// new JsonNode is written and cached.
		try
		{
			File file = Gdx.files.external(saveDir + "da.da").file();
			// The cache is consulted only after the exists check, so if da.da is deleted while
			// running, the next read starts again from a new empty save.
			if (file.exists())
			{
				// 存档已读入内存
				if (cachedJson != null) return cachedJson;
				
				FileInputStream stream = new FileInputStream(file);
				// The whole file is read in one call into a buffer sized by available().
				byte[] buffer = new byte[stream.available()];
				stream.read(buffer);
				stream.close();
				String json = new String(buffer, "UTF-8");
				cachedJson = json;
				return json;
			}
			else
			{
				if (!file.getParentFile().exists())
				{
					file.getParentFile().mkdirs();
				}
				String json = new JsonNode().toString();
				FileOutputStream stream = new FileOutputStream(file);
				stream.write(json.getBytes("UTF-8"));
				stream.close();
				cachedJson = json;
				return json;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	// 写存档
	private static synchronized void writeFile(String json) throws IOException
	{
		// IOExceptions from opening or writing the temporary file propagate to writeValue, whose
		// catch returns false.
		File file = Gdx.files.external(saveDir + "da.da").file();
		File tmp = Gdx.files.external(saveDir + "da.datmp").file();
		
		// 创建临时文件
		if (tmp.exists())
		{
			// An old temporary file is deleted first; the parent folder is created only when no
			// temporary file existed.
			tmp.delete();
		}
		else if (!tmp.getParentFile().exists())
		{
			tmp.getParentFile().mkdirs();
		}
		
		// 保存到临时文件
		FileOutputStream stream = new FileOutputStream(tmp);
		stream.write(json.getBytes("UTF-8"));
		stream.close();
		
		// 删除老文件
		if (file.exists())
		{
			file.delete();
		}
		
		// 临时文件重命名成正式的
		tmp.renameTo(file);
	}
}
