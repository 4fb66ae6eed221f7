/*
 * Builds and scrolls a layered parallax background: a fixed sky plus queues of mountain, grass,
 * stump, cloud and optional front sprites, each held in its own SpriteLayer. The constructor loads
 * textures, picks the starting sky and fills each queue, and attach and attachFront then hand the
 * layers to the DisplayManager. Each update advances any sky crossfade and passes every queue
 * through recycleLayer. recycleLayer appends a sprite through the matching add method once the
 * tail is on screen, drops the head once the second sprite has gone past the left edge, and sets
 * visibility. The add methods place each new sprite relative to the current tail's x, so queue
 * order is left-to-right order, and switchToNextSky and switchSky start a crossfade that update
 * completes.
 */
package com.bratevia.golorunner.gamelogic.background;

import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.game.exception.GameException;
import com.bratevia.game.utils.GameUtils;
import com.bratevia.golorunner.common.SpriteLayer;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseData;
import com.bratevia.golorunner.gamelogic.stageconfig.StageConfig;

import java.util.ArrayList;

public final class BackgroundManager implements Background {
	
	/**
	 * Holds currentSky and, during a crossfade, nextSky; both sky sprites get parallax 0 and
	 * movable false.
	 */
	private SpriteLayer skyLayer = null;

	private SpriteLayer mountainLayer = null;

	private SpriteLayer grassLayer = null;

	private SpriteLayer shuTiaoLayer = null;

	private SpriteLayer cloudLayer = null;
	
	private SpriteLayer frontLayer = null;

	/**
	 * Each list is the ordered queue for one layer, leftmost first; recycleLayer relies on index 0
	 * and 1 being the two leftmost sprites and the last entry being the rightmost.
	 */
	private ArrayList<Sprite> mountains = null;

	private ArrayList<Sprite> grasses = null;

	private ArrayList<Sprite> shuTiaos = null;

	private ArrayList<Sprite> clouds = null;
	
	private ArrayList<Sprite> fronts = null;
	
	private Sprite currentSky = null;

	/**
	 * One sprite reused by every switch; it sits in skyLayer under the id gaming_tmpid only while
	 * a crossfade runs, and update removes it by that id.
	 */
	private Sprite nextSky = null;
	
	/**
	 * Index reported by getSkyIndex: 0 means the plain sky_bg texture, and n from 1 to 5 means
	 * sky_bg followed by n; a switch sets it to the incoming sky as soon as it starts.
	 */
	private int skyIndex = 0;

	/**
	 * True from a switch call until update has finished the crossfade.
	 */
	private boolean transitioning;
	
	/**
	 * Counters appended to sprite ids so each new sprite in a layer gets a distinct id; each
	 * resets to 0 once it reaches Integer.MAX_VALUE, before ++ could overflow.
	 */
	private int cloudId;

	private int shuTiaoId;

	private int mountainId;

	private int grassId;
	
	private int frontId;

	/**
	 * Base for switchToNextSky's cycle. Only the endless branch of the constructor and
	 * switchToNextSky set it, so switchSky and a purchased sky leave it at its previous value,
	 * which is 0 after a non-endless start.
	 */
	private int randomSkyIndex;
	
	// 控制是否显示前景
	public static boolean showFront;
	
	/**
	 * Fills every queue before any layer is attached; a failed texture load is printed and
	 * construction carries on.
	 */
	public BackgroundManager()
	{
		skyLayer = new SpriteLayer();
		mountainLayer = new SpriteLayer();
		grassLayer = new SpriteLayer();
		shuTiaoLayer = new SpriteLayer();
		cloudLayer = new SpriteLayer();
		frontLayer = new SpriteLayer();
		mountains = new ArrayList<Sprite>();
		grasses = new ArrayList<Sprite>();
		shuTiaos = new ArrayList<Sprite>();
		clouds = new ArrayList<Sprite>();
		fronts = new ArrayList<Sprite>();

		currentSky = new Sprite();
		nextSky = new Sprite();
		
		try
		{
			TextureManager.getInstance().load("gaming", "grass");
			TextureManager.getInstance().load("gaming", "mountain");
			TextureManager.getInstance().load("gaming", "st1");
			TextureManager.getInstance().load("gaming", "st2");
			TextureManager.getInstance().load("gaming", "st3");
			TextureManager.getInstance().load("gaming", "st4");
			TextureManager.getInstance().load("gaming", "cloud1");
			TextureManager.getInstance().load("gaming", "cloud2");
			TextureManager.getInstance().load("gaming", "cloud3");
			TextureManager.getInstance().load("gaming", "cloud4");
			TextureManager.getInstance().load("gaming", "cloud5");
			TextureManager.getInstance().load("gaming", "front1");
			TextureManager.getInstance().load("gaming", "front2");
			TextureManager.getInstance().load("gaming", "front3");
			TextureManager.getInstance().load("gaming", "front4");
		}
		catch (GameException e)
		{
			e.printStackTrace();
		}

		// 基础背景图
		currentSky.id = "bg_id";
		currentSky.textureName = "sky_bg";
		
		// 默认背景
		if (!StageConfig.endlessMode)
		{
			// 购买天空盒
			skyIndex = GameUtils.getSkyIndex(PurchaseData.skyLevel);
			// A result of 0 or less keeps the plain sky_bg texture.
			if (skyIndex > 0) currentSky.textureName = "sky_bg" + skyIndex;
		}
		else
		{
			// 无尽模式，让天空呈现随机性
			if (GameUtils.chance(0.6f)) // 60%的概率
			{
				// (int)(Math.random() * 5 + 1) gives 1 to 5 with equal odds; for example a draw of
				// 0.73 gives 4 and the texture sky_bg4.
				randomSkyIndex = (int) (Math.random() * (5 - 1 + 1) + 1);
				currentSky.textureName = "sky_bg" + randomSkyIndex;
			}
			else
			{
				// 40% 的概率设成默认背景
				randomSkyIndex = 0;
			}
			// Both indices agree after this branch, so switchToNextSky continues from the sky
			// being shown.
			skyIndex = randomSkyIndex;
		}
		
		// switchToNextSky and switchSky give nextSky this same size and position, so the two skies
		// line up during the crossfade.
		currentSky.width = 1680;
		currentSky.height = 900;
		currentSky.x = 480;
		currentSky.y = 450;

		currentSky.parallaxX = 0.0f;
		currentSky.parallaxY = 0.0f;
		currentSky.movable = false;
		currentSky.alpha = 1.0f;
		skyLayer.addSprite(currentSky);

		// 山脉
		addMountain();
		// The initial fill is one mountain, five grass tiles, four stumps and five clouds. The
		// front queue is filled only when showFront is set.
		mountainLayer.setSprites(mountains);

		// 草地
		addGrass();
		// Five grass tiles spaced 670 to 1070 apart put the last one between 2680 and 4280 past
		// the first at x 0.
		addGrass();
		addGrass();
		addGrass();
		addGrass();
		grassLayer.setSprites(grasses);

		// 树桩
		addShuTiao();
		// Four stumps starting at x 10 with gaps of 350 to 1050 put the last one between 1060 and
		// 3160.
		addShuTiao();
		addShuTiao();
		addShuTiao();
		shuTiaoLayer.setSprites(shuTiaos);

		// 云朵
		addCloud();
		// Five clouds starting at x -100 with gaps of 500 to 1000 put the last one between 1900
		// and 3900.
		addCloud();
		addCloud();
		addCloud();
		addCloud();
		cloudLayer.setSprites(clouds);
		
		// 前景
		if (showFront)
		{
			addFront();
			frontLayer.setSprites(fronts);
		}
	}

	/**
	 * Keeps one queue scrolling without end: at most one sprite is appended and at most one
	 * removed per call. An exception is printed and stops only this layer's work for the current
	 * update.
	 */
	private void recycleLayer(SpriteLayer layer, ArrayList<Sprite> elements, LayerType type)
	{
		try
		{
			// An empty queue is never refilled here, so the front layer stays empty when
			// showFront was off at construction.
			if (elements.size() <= 0) return;
			
			// 最后一个元素进入屏幕时在队列末尾补充新元素
			if (elements.get(elements.size() - 1).screenX <= DisplayManager.getInstance().getWidth())
			{
				// The add methods append to the field list, which is the same list update passes
				// in as elements.
				if (type == LayerType.Grass)
				{
					addGrass();
				}
				else if (type == LayerType.Mountain)
				{
					addMountain();
				}
				else if (type == LayerType.ShuTiao)
				{
					addShuTiao();
				}
				else if (type == LayerType.Cloud)
				{
					addCloud();
				}
				else if (type == LayerType.Front)
				{
					addFront();
				}
				
				layer.setSprites(elements);
			}
			
			// 第二个元素已移出屏幕左侧时移除第一个元素
			if (elements.size() >= 2 && elements.get(1).screenX < 0)
			{
				// Checking the second sprite rather than the first means the head is dropped only
				// once its successor's screenX has also gone below 0.
				elements.remove(0);
				layer.setSprites(elements);
			}

			// A sprite is hidden only when it lies wholly outside 0 to the display width; on a
			// display 960 wide, a sprite with halfWidth 200 at screenX -150 stays visible because
			// its right half reaches 50.
			for (Sprite item : elements)
			{
				// 要绘制的对象
				if (item.screenX + item.halfWidth < 0 || item.screenX - item.halfWidth > DisplayManager.getInstance().getWidth())
				{
					item.visible = false;
				}
				else
				{
					item.visible = true;
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void addCloud()
	{
		try
		{
			Sprite cloud = new Sprite();
			cloud.id = "cloud_id" + cloudId;
			// Math.round(Math.random() * 4 + 1) yields 1 to 5, with 1 and 5 half as likely as 2, 3
			// and 4; a draw of 0.6 gives round(3.4) = 3.
			int cloudIndex = (int) Math.round(Math.random() * 4 + 1);
			cloud.textureName = "gaming_cloud" + cloudIndex;

			// 0.8 - 1.15 随机缩放
			float xScale = (float) (Math.random() * 0.35f + 0.8f);

			// Width and height share one random factor, so the texture's aspect ratio is kept.
			cloud.width = TextureManager.getInstance().getSize(cloud.textureName)[0] * xScale;
			cloud.height = TextureManager.getInstance().getSize(cloud.textureName)[1] * xScale;
			
			if (cloudIndex == 4)
			{
				// Texture 4 replaces the measured size with 473 by 418 and sits lower, with y from
				// 250 to 450.
				cloud.width = 473 * xScale;
				cloud.height = 418 * xScale;
				cloud.y = Math.round(Math.random() * 200 + 250);
			}
			else
			{
				// 400 - 700 之间
				cloud.y = Math.round(Math.random() * 300 + 400);
			}

			// 移动速度
			cloud.parallaxX = 0.1f;
			cloud.parallaxY = 0.1f;
			cloud.speed = 0.2f;

			if (clouds.size() <= 0)
			{
				// Later clouds go 500 to 1000 past the current tail; a draw of 0.5 after the first
				// cloud gives -100 + 750 = 650.
				cloud.x = -100;
			}
			else
			{
				// 500 - 1000 之间
				cloud.x = clouds.get(clouds.size() - 1).x + Math.round(Math.random() * 500 + 500);
			}

			clouds.add(cloud);
			
			cloudId++;
			if (cloudId > Integer.MAX_VALUE - 1)
			{
				cloudId = 0;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void addShuTiao()
	{
		try
		{
			Sprite st = new Sprite();
			st.id = "shutiao_id" + shuTiaoId;
			// Math.round(Math.random() * 3 + 1) yields 1 to 4, with 1 and 4 half as likely as 2
			// and 3.
			st.textureName = "gaming_st" + Math.round(Math.random() * 3 + 1);
			
			// 0.95 - 1.05 随机缩放
			float scale = (float) (Math.random() * 0.1f + 0.95f);
			
			st.width = TextureManager.getInstance().getSize(st.textureName)[0] * scale;
			st.height = TextureManager.getInstance().getSize(st.textureName)[1] * scale;
			// y runs from half the height down to 100 below that; a height of 300 gives y between
			// 50 and 150.
			st.y = st.height / 2 - Math.round(Math.random() * 100);

			// 固定速度
			st.parallaxX = 0.5f;
			st.parallaxY = 0.5f;
			st.speed = 0.5f;

			if (shuTiaos.size() <= 0)
			{
				st.x = 10;
			}
			else
			{
				// Stumps are spaced 350 to 1050 apart along x.
				st.x = shuTiaos.get(shuTiaos.size() - 1).x + Math.round(Math.random() * 700 + 350);
			}

			shuTiaos.add(st);
			
			shuTiaoId++;
			if (shuTiaoId > Integer.MAX_VALUE - 1)
			{
				shuTiaoId = 0;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void addMountain()
	{
		Sprite mountain = new Sprite();
		mountain.id = "mountain_id" + mountainId;
		mountain.textureName = "gaming_mountain";
		mountain.width = 1140;
		mountain.height = 475;
		mountain.y = 237;
		
		// 移动速度
		mountain.parallaxX = 0.15f;
		mountain.parallaxY = 0.15f;
		mountain.speed = 0.25f;
		
		if (mountains.size() <= 0)
		{
			mountain.x = 480;
		}
		else
		{
			// Mountains step by exactly their width of 1140, so they tile edge to edge: 480, 1620,
			// 2760 and so on.
			mountain.x = mountains.get(mountains.size() - 1).x + 1140;
		}
		
		mountains.add(mountain);
		
		mountainId++;
		if (mountainId > Integer.MAX_VALUE - 1)
		{
			mountainId = 0;
		}
	}

	private void addGrass()
	{
		Sprite grass = new Sprite();
		grass.id = "grass_id" + grassId;
		grass.textureName = "gaming_grass";
		
		// 0.9 - 1.1 随机缩放
		float scale = (float) (Math.random() * 0.2f + 0.9f);
		
		// Width ranges from 889.2 to 1086.8 while spacing is 670 to 1070, so neighbouring tiles
		// usually overlap; two tiles at scale 1.0 placed 800 apart overlap by 188.
		grass.width = 988 * scale;
		grass.height = 405 * scale;
		// y lies between 100 and 200.
		grass.y = Math.round(Math.random() * 100 + 100);

		// 移动速度
		grass.parallaxX = 0.4f;
		grass.parallaxY = 0.4f;
		grass.speed = 0.4f;

		if (grasses.size() <= 0)
		{
			grass.x = 0;
		}
		else
		{
			// 670 - 1070 之间
			grass.x = grasses.get(grasses.size() - 1).x + Math.round(Math.random() * 400 + 670);
		}
		
		grasses.add(grass);
		
		grassId++;
		if (grassId > Integer.MAX_VALUE - 1)
		{
			grassId = 0;
		}
	}
	
	private void addFront()
	{
		try
		{
			Sprite front = new Sprite();
			front.id = "front_id" + frontId;
			// The cast truncates, so front textures 1 to 3 are picked with equal odds.
			front.textureName = "gaming_front" + (int) (Math.random() * 3 + 1);
			
			// 0.8 至 1.2 之间的随机缩放
			float scale = (float) (Math.random() * 0.4f + 0.8f);
			
			front.width = TextureManager.getInstance().getSize(front.textureName)[0] * scale;
			front.height = TextureManager.getInstance().getSize(front.textureName)[1] * scale;
			front.y = front.height / 2;
			
			// 移动速度
			front.parallaxX = 1.1f;
			front.parallaxY = 1.1f;
			front.speed = 1.0f;
			
			if (fronts.size() <= 0)
			{
				// The first front sprite lands 800 to 5000 along x and later ones 500 to 3500 past
				// the tail, far sparser than the other layers.
				front.x = Math.round(Math.random() * 4200 + 800);
			}
			else
			{
				front.x = fronts.get(fronts.size() - 1).x + Math.round(Math.random() * 3000 + 500);
			}
			
			fronts.add(front);
			
			frontId++;
			if (frontId > Integer.MAX_VALUE - 1)
			{
				frontId = 0;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	

	/**
	 * Adds the five background layers in the order sky, clouds, mountains, grass, stumps, skipping
	 * any already present so a repeated call adds nothing twice; the front layer is handled by
	 * attachFront.
	 */
	@Override
	public final void attach()
	{
		try
		{
			// 天空
			if (!DisplayManager.getInstance().contains(skyLayer))
			{
				DisplayManager.getInstance().addLayer(skyLayer);
			}

			// 云朵
			if (!DisplayManager.getInstance().contains(cloudLayer))
			{
				DisplayManager.getInstance().addLayer(cloudLayer);
			}

			// 山脉
			if (!DisplayManager.getInstance().contains(mountainLayer))
			{
				DisplayManager.getInstance().addLayer(mountainLayer);
			}

			// 草地
			if (!DisplayManager.getInstance().contains(grassLayer))
			{
				DisplayManager.getInstance().addLayer(grassLayer);
			}

			// 树桩
			if (!DisplayManager.getInstance().contains(shuTiaoLayer))
			{
				DisplayManager.getInstance().addLayer(shuTiaoLayer);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// 添加前景
	@Override
	public final void attachFront()
	{
		try
		{
			// 前景
			if (!DisplayManager.getInstance().contains(frontLayer))
			{
				DisplayManager.getInstance().addLayer(frontLayer);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public final void update()
	{
		// 天空切换需要过渡
		if (transitioning)
		{
			// At 0.005 per update, a crossfade takes 200 updates. The clamps take the last half
			// step, so float drift cannot add a 201st.
			currentSky.alpha -= 0.005f;
			nextSky.alpha += 0.005f;
			if (currentSky.alpha <= 0.0025f)
			{
				currentSky.alpha = 0;
			}
			if (nextSky.alpha >= 0.9975f)
			{
				nextSky.alpha = 1;
			}
			
			// Both clamps must have fired before the swap; currentSky then takes nextSky's texture
			// at full alpha, so the shared nextSky can be removed and reused by the next switch.
			if (currentSky.alpha == 0 && nextSky.alpha == 1)
			{
				currentSky.textureName = nextSky.textureName;
				currentSky.alpha = 1;
				skyLayer.removeSprite(nextSky.id);
				transitioning = false;
			}
		}

		// 可以循环回收利用的对象
		recycleLayer(mountainLayer, mountains, LayerType.Mountain);
		recycleLayer(grassLayer, grasses, LayerType.Grass);
		recycleLayer(shuTiaoLayer, shuTiaos, LayerType.ShuTiao);
		recycleLayer(cloudLayer, clouds, LayerType.Cloud);
		recycleLayer(frontLayer, fronts, LayerType.Front);
	}
	
	@Override
	public final void switchToNextSky()
	{
		transitioning = true;
		nextSky.id = "gaming_tmpid";
		
		// Steps through 1 to 5 and then back to 0 with the plain sky_bg: from 5, currentIndex 6
		// becomes 0.
		int currentIndex = this.randomSkyIndex + 1;
		if (currentIndex >= 6)
		{
			nextSky.textureName = "sky_bg";
			currentIndex = 0;
		}
		else
		{
			nextSky.textureName = "sky_bg" + currentIndex;
		}
		
		this.randomSkyIndex = currentIndex;
		// getSkyIndex reports the incoming sky while it is still fading in.
		this.skyIndex = this.randomSkyIndex;
		
		nextSky.width = 1680;
		nextSky.height = 900;
		nextSky.x = 480;
		nextSky.y = 450;

		nextSky.parallaxX = 0.0f;
		nextSky.parallaxY = 0.0f;
		nextSky.movable = false;
		
		// 下一个天空透明度 0
		nextSky.alpha = 0;
		skyLayer.addSprite(nextSky);
	}
	
	@Override
	public final void switchSky(int bgIndex)
	{
		transitioning = true;
		nextSky.id = "gaming_tmpid";
		int currentIndex = 0;
		// Indices of 6 and above, and 0, select the plain sky_bg and set skyIndex to 0; 1 to 5
		// select a numbered sky, for example sky_bg3 for 3. randomSkyIndex is left unchanged.
		if (bgIndex >= 6)
		{
			nextSky.textureName = "sky_bg";
		}
		else if (bgIndex == 0)
		{
			nextSky.textureName = "sky_bg";
		}
		else
		{
			nextSky.textureName = "sky_bg" + bgIndex;
			currentIndex = bgIndex;
		}
		
		skyIndex = currentIndex;
		
		nextSky.width = 1680;
		nextSky.height = 900;
		nextSky.x = 480;
		nextSky.y = 450;

		nextSky.parallaxX = 0.0f;
		nextSky.parallaxY = 0.0f;
		nextSky.movable = false;
		
		// 下一个天空透明度 0
		nextSky.alpha = 0;
		skyLayer.addSprite(nextSky);
	}

	@Override
	public final int getSkyIndex()
	{
		return skyIndex;
	}
}
