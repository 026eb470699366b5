/*
 * Runs one level of a top-down parking game: a zero-gravity JBox2D world holds the car body, the
 * player's speed and steering inputs are turned into velocity each frame, and the car sprite
 * follows the body. A scrolling child layer carries the background and the car, and the running
 * totals of its scroll offset are fed into per-level hit tests against hand-placed rectangles and
 * sloped road bands. Three hits, an expired timer or a level index above 8 lead to the game-over
 * scene, and reaching the park rectangle leads to the level-complete scene. The timer, the score
 * and the frame update run on separate schedules but share playTime, collisionCount and the scroll
 * totals.
 */
package org.VelraRex;

import android.media.MediaPlayer;

import zaltaTia.org.R;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.PolygonDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

// 物件
public class WorldLayer extends Layer
{
	/**
	 * Used only as a divisor in update's velocity formula, applied twice, so it scales speed by
	 * 1/1024; body positions themselves are kept in the same pixel units as the sprites.
	 */
	public static final int PTM_RATIO = 32;
	/**
	 * Latch that lets one collision through and then ignores the rest until waitForOneCollision
	 * clears it.
	 */
	boolean hasCarAlreadyCollided;
	/**
	 * Counts hits; 1, 2 and 3 each hide one life icon, and a count of 3 or more ends the level in
	 * update.
	 */
	int collisionCount;
	int levelScore;
	
	/**
	 * Created in setupWorld, and the constructor calls that before setupPlayer because setupPlayer
	 * needs _world to create the car body.
	 */
	World _world;
	Body _groundBody;
	RacingCar _teslaCar;
	String _tileMapName;
	InterfaceLayer controlsLayer;
	/**
	 * Background sprites for the current level, built by SetBG: three tiles for level index 2 and
	 * one for each other index from 0 to 6.
	 */
	Sprite []blk;				//移動背景
	/**
	 * Static, so one player is shared by every instance; SetupSounds releases any earlier player
	 * before it makes a new one.
	 */
	public static MediaPlayer bgMusic;

	// 存放車子4個角
	CCPoint frontLeft;
	CCPoint frontRight;
	CCPoint backLeft;
	CCPoint backRight;
	/**
	 * Never assigned in this class; update declares a local carPos that shadows this field.
	 */
	CCPoint carPos;

	/**
	 * Seconds left in the level. updatePlayTime lowers it by 0.1 per tick, updateScore turns it
	 * into the score, and update ends the level once it reaches 0 or less.
	 */
	float playTime;
	
	//方塊障礙物資料
	int nRectNum;
	/**
	 * Rebuilt on every Collision call for the level being played, with the scroll offset already
	 * taken out, so the entries are only valid for that one call.
	 */
	CCRect []rect;
	
	/**
	 * Body position from the previous frame; DisplayBg subtracts it from the current position to
	 * get this frame's dx and dy.
	 */
	CCPoint oldPos;				//前一偵位置

	// 車停車點
	CCRect parkRect;
	/**
	 * Built only by Collision's level 6 case; update reads it only when the level index is 6.
	 */
	CCRect parkRect1;				//第二個 for road work

	boolean isCarAtStartingPoint;
	
	/**
	 * Latches set by FlowBG: once the car crosses a scroll threshold, scrolling on that axis stays
	 * active even after the car moves back inside it.
	 */
	int nMoveX, nMoveY;
	float dx, dy;
	/**
	 * Total distance the moving layer has been shifted. Collision subtracts it from car points and
	 * rectangles, so hit tests work in the level's own unscrolled coordinates.
	 */
	float dx_sum, dy_sum;			//目前所累積移動bg 的距離

	public WorldLayer()
	{
		// 設定螢幕可觸控
		this.setIsTouchEnabled(true);
		// Sets the engine's touch flag field directly, in addition to the setter call above.
		this.isTouchEnabled_ = true;

		isCarAtStartingPoint = false;
		
		deltaTime = 0;
		dx = dy = 0;
		dx_sum = dy_sum = 0;
		nRectNum = 0;
		nMoveX = nMoveY = 0;
		// Holds the background and the car so both scroll together; at z -1 it stays behind the
		// controls layer, which is added at z 3.
		Moving_layer = Layer.node();
		addChild(Moving_layer, -1);
		collisionCount = 0;
		
		// score setup, score is 10*number of seconds
		levelIndex = VelraRex._lastLevel;
		levelScore = 10 * (int)playTime;
		
		// Read before the schedules start, so the first updatePlayTime tick shows the level's full
		// time.
		playTime = VelraRex.getLevelPlayTime();
		//get scale
		fx = VelraRex.scaled_width;				// used for X displacement
		fy = VelraRex.scaled_height;			// used for Y displacement
		
		// Levels 0 to 5 scale the background art by 2, the rest by 3.2; with fx = 1.5, scaleWidth
		// is 3.0 in the first case and 4.8 in the second.
		if (levelIndex >= 0 && levelIndex < 6)
		{
			scaleWidth = 2*fx;
			scaleHeight = 2*fy;
		}
		else
		{
			scaleWidth = 3.2f*fx;
			scaleHeight = 3.2f*fy;
		}
		
		//get width and height of physical screen
		size_width = VelraRex.camera_width;
		// The screen size must be set before setupWorld, which uses it for the world bounds, and
		// before setupPlayer, which uses it to place the car.
		size_height = VelraRex.camera_height;
		// 初始化世界
		setupWorld();
		
		// The controls layer has to exist before update runs, because update hides life icons and
		// resets the slider and wheel on it.
		setupGUI();
		// 初始化仿真
		setupPlayer();


		// Runs after the car is set up; the music only plays when VelraRex.bgmValue is 1.
		SetupSounds();
		
		// 开启心跳函数
		schedule("update");
		
		// Timer ticks every 0.1 s and the score every 0.5 s, separate from the per-frame update.
		schedule("updatePlayTime", .1f);
		schedule("updateScore", .5f);
		
		
		waitForCarToBeMoved();
	}

	float deltaTime = 0f;
	// 遊戲設定的虛擬螢幕座標
	float fx, fy;
	float scaleWidth, scaleHeight;
	float size_width, size_height;
	int levelIndex;
	Layer Moving_layer;

	// 初始化世界相關資料
	@SuppressWarnings("deprecation")
	public void setupWorld()
	{
		// 建立重力參數
		Vec2 gravity = new Vec2(0.0f, 0.0f);
		
		// Bounds span about ten screen widths on each side horizontally and three heights
		// vertically; for a 480×320 screen, x runs from -4799 to 4801 and y from -959 to 961.
		Vec2 worldAABBlowerBound = new Vec2(-size_width * 10 + 1, -size_height * 3 + 1);
		Vec2 worldAABBupperBound = new Vec2(size_width * 10 + 1, size_height * 3 + 1);
		
		
		AABB worldAABB = new AABB(worldAABBlowerBound, worldAABBupperBound);

		// 建立仿真世界, 設定邊緣是否睡眠
		_world = new World(worldAABB, gravity, true);
	}

	// 設定成simulation之物體
	public void setupPlayer()
	{
		// Adds the background to Moving_layer before the car, and the car is then added at z 1, so
		// it draws above the background.
		SetBG();

		_teslaCar = new RacingCar();
		
		// Start spot chosen by level. Level 4 starts at two thirds of the screen width with a
		// preset rotation, and indices above 6 match no case, so the sprite keeps its default
		// position.
		switch (VelraRex._lastLevel)
		{
			case 0:
				_teslaCar.racing_car.setPosition(_teslaCar.racing_car.getWidth() * fx, size_height/2);
				break;

			case 1:
				_teslaCar.racing_car.setPosition(_teslaCar.racing_car.getWidth() * fx, size_height/2  -50*fy);
				break;

			case 2:
				_teslaCar.racing_car.setPosition(_teslaCar.racing_car.getWidth() * fx, size_height/2);
				break;

			case 3:
				_teslaCar.racing_car.setPosition(_teslaCar.racing_car.getWidth() * fx, size_height/2  -50*fy);
				break;

			case 4:
				_teslaCar.racing_car.setPosition(2.0f*size_width/3, size_height/2  );
				_teslaCar.racing_car.setRotation(VelraRex.getInitialCarRotAtLevel());
				break;

			case 5:
				_teslaCar.racing_car.setPosition(_teslaCar.racing_car.getWidth() * fx, size_height/2);
				break;

			case 6:
				_teslaCar.racing_car.setPosition(_teslaCar.racing_car.getWidth() * fx, size_height/2 );
				break;

		}
		
		_teslaCar.racing_car.setScale(.8f*fy);
		
		// Position is cut to whole pixels, and both the body and oldPos start from that spot, so
		// DisplayBg's first delta is measured from it.
		int x = (int)_teslaCar.racing_car.getPositionX(); 
		int y = (int)_teslaCar.racing_car.getPositionY();
		
		oldPos = CCPoint.make(x, y);

		// 建立車子的body
		BodyDef carBodyDef = new BodyDef(); //coordinate of body and the way body is rotated relative to its zero rotation position
		carBodyDef.position.set(x, y);
		carBodyDef.angle = VelraRex.getInitialCarRotAtLevel(); //in radians
		// The sprite is stored as user data so the body loop at the end of update can cast each
		// body's data back to a Sprite and sync it.
		carBodyDef.userData = _teslaCar.racing_car;

		_teslaCar._carBody = _world.createBody(carBodyDef); //create body and add it to world


		// set mass and rotational inertia
		MassData md = new MassData();
		// Mass and a very small rotational inertia are set by hand; update multiplies that inertia
		// by engine speed to get the turn rate, so this value sets how fast the car turns.
		md.mass = GameConfig.car_mass;
		md.I = 0.001f;

		_teslaCar._carBody.setMass(md);

		// 车body
		PolygonDef carShapeDef = new PolygonDef();
		// Box half-extents come from the sprite's unscaled width and height, not from the 0.8*fy
		// scale set above.
		carShapeDef.setAsBox(_teslaCar.racing_car.getWidth() / 2.0f,
				_teslaCar.racing_car.getHeight() / 2.0f);
		carShapeDef.density = 10.0f;
		carShapeDef.friction = 0.3f;
		carShapeDef.restitution = 0.5f;
		_teslaCar._carFixture = _teslaCar._carBody.createShape(carShapeDef);
		
		// 初始化参数
		_teslaCar._carEngineSpeed = 0.0f;
		_teslaCar._carEnginePower = 500;
		_teslaCar._carSteeringAngle = 0;
		// Multiplies the raw steering input in update; a full input of 1 becomes 0.35 rad.
		_teslaCar._carGBTransmission = 0.35f;
		
		hasCarAlreadyCollided = false;
		
		Moving_layer.addChild(_teslaCar.racing_car, 1);
	}
	
	public void setupGUI()
	{	
		controlsLayer = new InterfaceLayer();
		addChild(controlsLayer, 3);
	}
	
	public void SetupSounds()
	{
		//start bgm track; the previous level's player is released first
		if (bgMusic != null)
			bgMusic.release();
		// Uses the director's activity context, so this must run after the director is attached to
		// an activity.
		bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgm_1);
		
		if (VelraRex.bgmValue == 1) {
			
			bgMusic.start();
			// Looping is turned on only after start, and only when music is enabled; with music
			// off the player is created but never started.
			bgMusic.setLooping(true);
		}

	}

	public void update(float dt) // 反復呼叫
	{		
		// 推進物理引擎
		_world.step(dt, 10);
		
		// 设置车属性
		_teslaCar._carEngineSpeed = VelraRex.m_engineSpeed;
		// Reads the latest control values from VelraRex each frame; the collision branch below
		// sets them back to 0 through VelraRex.
		_teslaCar._carSteeringAngle = VelraRex.m_steeringAngle*_teslaCar._carGBTransmission;
		
		// 车物理模型
		float m_angle = _teslaCar._carBody.getAngle(); // car body angle, in radians
		float m_engineSpeed = _teslaCar._carEngineSpeed; // controls car speed (forward or backward)
		float m_enginePower = _teslaCar._carEnginePower; // engine power
		float m_steeringAngle = _teslaCar._carSteeringAngle; // steering angle
		Vec2 worldCent = _teslaCar._carBody.getWorldCenter();
		// Velocity runs along the body's heading with y mirrored by the negated angle. Example:
		// angle 0, speed 1, power 500 gives (500/1024, 0), about (0.49, 0); speed -1 reverses it.
		Vec2 vel = new Vec2((float)Math.cos( -m_angle)*m_engineSpeed*m_enginePower/PTM_RATIO/PTM_RATIO,(float)Math.sin( -m_angle)*m_engineSpeed*m_enginePower/PTM_RATIO/PTM_RATIO);
		
		_teslaCar._carBody.setLinearVelocity(vel);
		// The same vector is set as velocity and then also applied as an impulse at the center of
		// mass.
		_teslaCar._carBody.applyImpulse(vel, worldCent);
	
		//angular velocity
		float r = 0.25f;
		// turning radius
		// With zero steering sin is 0, so the radius becomes float infinity and the angular
		// velocity below comes out as 0 instead of throwing. Example: input 1 times transmission
		// 0.35 gives 0.35 rad, and 0.25 / sin(0.35) is about 0.73.
		float turningRadius = r / (float)Math.sin(m_steeringAngle);
		
		float fInertia = _teslaCar._carBody.getInertia();
		// Turn rate is inertia × speed / radius, so the car does not turn while speed is 0, and
		// the sign of speed reverses the turn direction.
		_teslaCar._carBody.setAngularVelocity(fInertia*m_engineSpeed/turningRadius);

		// 更新画面的車子位置
		_teslaCar.racing_car.setPosition(_teslaCar._carBody.getPosition().x, _teslaCar._carBody.getPosition().y);
		_teslaCar.racing_car.setRotation(GameConfig.CC_RADIANS_TO_DEGREES(_teslaCar._carBody.getAngle()));
		
		// 算出車子四个角
		
		// 车宽与高
		float car_w = fx*_teslaCar.racing_car.getWidth()*0.8f/2;
		float car_h = fy*_teslaCar.racing_car.getHeight() /2;
		
		// 取得車子的中心點
		CCPoint carPos = CCPoint.make(_teslaCar.racing_car.getPositionX(), _teslaCar.racing_car.getPositionY());
		
		// theda(車子),   phi(由車子中心點出发, 連至四个角的角度)
		double phi = Math.atan(car_h / car_w); //最小角度
		
		frontLeft = CCPoint.make((float) (carPos.x + (car_w
				* Math.cos(phi) * Math.cos(-m_angle) - car_h
				* Math.sin(phi) * Math.sin(-m_angle))), (float) (carPos.y + (car_w
				* Math.cos(-phi) * Math.sin(-m_angle) - car_h
				* Math.sin(-phi) * Math.cos(-m_angle))));

		frontRight = CCPoint.make((float) (carPos.x + (car_w
				* Math.cos(phi) * Math.cos(m_angle) - car_h
				* Math.sin(phi) * Math.sin(m_angle))), (float) (carPos.y - (car_w
				* Math.cos(-phi) * Math.sin(m_angle) - car_h
				* Math.sin(-phi) * Math.cos(m_angle))));

		backLeft = CCPoint.make((float) (carPos.x - (car_w
				* Math.cos(phi) * Math.cos(m_angle) - car_h
				* Math.sin(phi) * Math.sin(m_angle))), (float) (carPos.y + (car_w
				* Math.cos(-phi) * Math.sin(m_angle) - car_h
				* Math.sin(-phi) * Math.cos(m_angle))));

		backRight = CCPoint.make((float) (carPos.x - (car_w
				* Math.cos(phi) * Math.cos(-m_angle) - car_h
				* Math.sin(phi) * Math.sin(-m_angle))), (float) (carPos.y - (car_w
				* Math.cos(-phi) * Math.sin(-m_angle) - car_h
				* Math.sin(-phi) * Math.cos(-m_angle))));
		
        // 车的四个角
		CCPoint[] car_rect;
		car_rect = new CCPoint[] { frontLeft, frontRight, backLeft,
				backRight };
		
		// Must run before the hit tests, because it updates dx_sum and dy_sum, which they
		// subtract.
		DisplayBg(VelraRex._lastLevel);		//移动背景
		
		// Collision shifts each corner by the scroll totals in place, so the corner points end up
		// in level coordinates after this loop.
		for (int i = 0; i < 4; i++ )
		{
			if( Collision(car_rect[i], dx_sum, dy_sum ) == true && hasCarAlreadyCollided == false )
			{
				hasCarAlreadyCollided = true;
				// ignore further collisions for a short delay
				schedule("waitForOneCollision", 2* dt *1.0f );
				
				collisionCount++;
				// Hides life icons from the third down to the first; a fourth or later hit changes
				// no icon.
				switch(collisionCount)
				{
					case 1: controlsLayer.hideThirdLife();break;
					case 2: controlsLayer.hideSecondLife();break;
					case 3: controlsLayer.hideFirstLife();break;
					default: break;
				}
				
				// Bounces the car by reversing and tripling its current velocity, e.g. (2, 0)
				// becomes (-6, 0); update overwrites it on the next frame from the engine speed,
				// which is reset to 0 below.
				Vec2 velChange = new Vec2(-3.0f*_teslaCar._carBody.getLinearVelocity().x,-3.0f*_teslaCar._carBody.getLinearVelocity().y);
				_teslaCar._carBody.setLinearVelocity(velChange);
				
				// Reset cars engine speed and steering angle back to neutral...
				VelraRex.setCarEngineSpeed(0);
				VelraRex.setCarSteeringAngle(0);
				
				// Puts the on-screen controls back to neutral so they match the zeroed inputs.
				controlsLayer.sliderSel.setPosition(controlsLayer.sliderSel.getPositionX(),size_height/2);	//position in middle
				controlsLayer.steeringWheel.setRotation(0);
				
				if(VelraRex.soundEffectsValue == 1)
				{
					MediaPlayer carKnockSound = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.car_crash);
					// Each crash sound gets its own player, which releases itself when it finishes
					// playing.
					carKnockSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					carKnockSound.start();
				}
			}
		}
		
		// 是否完成
		if (parkRect.contains(carPos.x - dx_sum, carPos.y - dy_sum))
		{
			bgMusic.pause();

			unschedule("waitForOneCollision");
			// Every schedule is stopped before the scene is replaced, so no callback runs against
			// the released bodies.
			unschedule("update");
			unschedule("updatePlayTime");
			unschedule("updateScore");

			ReleaseBody();
			
			removeAllChildren(true);
			
			System.gc();

			Scene scene = Scene.node();
			scene.addChild(new LevelCompleteScene() ,0);
			Director.sharedDirector().replaceScene(scene);
			// Returns at once so the sync loop and the game-over check never touch the destroyed
			// world.
			return;
		}
		
		//for the second parking box in level 7 road work
		if (VelraRex._lastLevel == 6)
		{
			// Level 6 has two parking boxes, and reaching either one completes the level.
			if (parkRect1.contains(carPos.x - dx_sum, carPos.y - dy_sum))
			{
				bgMusic.pause();

				unschedule("waitForOneCollision");
				unschedule("update");
				unschedule("updatePlayTime");
				unschedule("updateScore");
				
				ReleaseBody();
				
				System.gc();

				// Go to level complete screen
				Scene scene = Scene.node();
				scene.addChild(new LevelCompleteScene() ,0);
				Director.sharedDirector().replaceScene(scene);
				return;
				
			}
		}

		// 更新场景中的sprite位置
		Body node = _world.getBodyList();
		while (node!=null) {
			if (node.getUserData() != null) {
				Sprite m_car = (Sprite) node.getUserData();
				m_car.setPosition(node.getPosition().x, node.getPosition().y);
				m_car.setRotation(GameConfig.CC_RADIANS_TO_DEGREES(node.getAngle()));
			}
			node = node.getNext();
		}
		
		// 轉到遊戲結束畫面
		if (collisionCount >= 3 || playTime<=0 || VelraRex._lastLevel>8 )
		{		
			bgMusic.pause();
			
			unschedule("waitForOneCollision");
			unschedule("update");
			unschedule("updatePlayTime");
			unschedule("updateScore");
			
			ReleaseBody();
			
			removeAllChildren(true);
			
			System.gc();
			
			// A level index past 8 resets the level, both scores and the hit count so play starts
			// over at level 1.
			if (VelraRex._lastLevel> 8){
				VelraRex._lastLevel = 0; //set back to level 1 after all levels are done
				VelraRex._lastLevelScore = 0;
				VelraRex._currentScore = 0; 
				collisionCount = 0; 
			}
			
			Scene scene = Scene.node();
			scene.addChild(new GameOverScreenScene() ,0);
			Director.sharedDirector().replaceScene(scene);
		}
	}
			
	
	/**
	 * One-shot callback: it clears the latch and unschedules itself so it does not repeat.
	 */
	public void waitForOneCollision(float dt)
	{
		hasCarAlreadyCollided = false;
		unschedule("waitForOneCollision");
	}
	
	public void updatePlayTime(float dt) //sec.xx units
	{
		// The label shows the time before this tick's 0.1 is taken off, to one decimal place.
		String strTime = String.format("%.1f", this.playTime);
		controlsLayer.setTimeLabelString(strTime);
		// The float decrement can drift, so the time may reach 0 or less a tick early or late;
		// update checks for 0 or less rather than for exactly 0.
		this.playTime -= .1f;
	}
	
	public void updateScore(float dt) //called every 0.5 seconds
	{
		// Ten points per whole second left, with the fraction dropped: 12.7 s gives 120.
		levelScore = 10 * ((int)playTime);
		String strScore = String.format("+%d", this.levelScore);
		controlsLayer.setScoreLabelString(strScore);

		// Copied to the shared level score every half second, so the value left there when the
		// level ends is the last one computed.
		VelraRex._lastLevelScore = levelScore;
	}

	public void waitForCarToBeMoved()
	{
		isCarAtStartingPoint = true;
	}
	
	public void OnPause()
	{
		
	}
	
	/**
	 * Returns true when the point is off the drivable area or on an obstacle for the current
	 * level. It also subtracts cdx and cdy from the caller's point in place and rebuilds parkRect,
	 * plus parkRect1 for level 6, shifted by the same offset. Level indices outside 0 to 6 return
	 * false and leave parkRect empty.
	 */
	public boolean Collision(CCPoint point, float cdx, float cdy)
	{
		boolean bReturn = false;
		parkRect = CCRect.make(0, 0, 0, 0);
		point.x -= cdx;
		point.y -= cdy;
		
		switch (VelraRex._lastLevel)
		{
		case 0:
			parkRect.origin.x = 520*fx - cdx;
			parkRect.origin.y = 130*fy - cdy;
			parkRect.size.width = 100*fx;
			parkRect.size.height = 70*fy;
			
			// 是否出框
			if (point.y <= fy*80 || point.y >= fy*230 ||
					point.x > fx*700 || point.x < fx )
			{
				bReturn = true;
			}
			else
				bReturn = false;
			
			break;
			
		case 1:
			parkRect.origin.x = 440*fx - cdx;
			parkRect.origin.y = 500*fy - cdy;
			parkRect.size.width = 80*fx;
			parkRect.size.height = 120*fy;
			
			// 方塊障礙物
			nRectNum = 4;
			rect = new CCRect[nRectNum];
			rect[0] = CCRect.make(30*fx - cdx, 60*fy - cdy, 350*fx, 120*fy);
			rect[1] = CCRect.make(380*fx - cdx, 60*fy - cdy, 40*fx, 110*fy);
			rect[2] = CCRect.make(420*fx - cdx, 60*fy - cdy, 110*fx, 140*fy);
			rect[3] = CCRect.make(410*fx - cdx, 200*fy - cdy, 120*fx, 440*fy);

	        /// 看是否碰到方塊
			for (int i = 0; i < 4; i++) {
				if (rect[i].contains(point.x, point.y)) {
					bReturn = false;
					break;
				} else
					bReturn = true;
			}
			
			break;
			
		case 2:
			parkRect.origin.x = 2535*fx - cdx;
			parkRect.origin.y = 114*fy - cdy;
			parkRect.size.width = 120*fx;
			parkRect.size.height = 80*fy;
			
			// 方塊障礙物
			nRectNum = 13;
			rect = new CCRect[nRectNum];

			rect[0] = CCRect.make(23*fx - cdx, 87*fy - cdy, 1360*fx, 196*fy);
			rect[1] = CCRect.make(1362*fx - cdx, 87*fy - cdy, 34*fx, 176*fy);
			rect[2] = CCRect.make(1387*fx - cdx, -90*fy - cdy, 125*fx, 385*fy);
			rect[3] = CCRect.make(1512*fx - cdx, 77*fy - cdy, 1206*fx, 195*fy);
			
			
			rect[4] = CCRect.make(422*fx - cdx, 194*fy - cdy, 33*fx, 33*fy );// traffic cones first pic
			rect[5] = CCRect.make(875*fx  - cdx, 122*fy  - cdy, 33*fx, 33*fy );	// traffic cones second pic
			rect[6] = CCRect.make(1332*fx - cdx, 193*fy - cdy, 33*fx, 33*fy );	// traffic cones third pic
			rect[7] = CCRect.make(1745*fx - cdx, 131*fy - cdy, 33*fx, 33*fy );	// traffic cones forth 
			rect[8] = CCRect.make(2235*fx - cdx, 190*fy - cdy, 33*fx, 33*fy );	// traffic cones pane pic5

			rect[9] = CCRect.make(1362*fx  - cdx, 54*fy  - cdy, 34*fx, 34*fy );
			rect[10] = CCRect.make(1362*fx  - cdx, 264*fy  - cdy, 34*fx, 34*fy );

			rect[11] = CCRect.make(1502*fx  - cdx, 52*fy  - cdy, 34*fx, 34*fy );
			rect[12] = CCRect.make(1502*fx  - cdx, 266*fy  - cdy, 34*fx, 34*fy );

	        /// 看是否碰到方塊
			if(rect[0].contains(point.x, point.y) ||
			rect[1].contains(point.x, point.y) ||
			rect[2].contains(point.x, point.y) ||
			rect[3].contains(point.x, point.y)  )
				bReturn = false;
			else
			{
				bReturn = true;
				break;
			}
			
			for (int i = 4; i < nRectNum; i++) {
				if (rect[i].contains(point.x, point.y)) {
					bReturn = true;
					break;
				} else
					bReturn = false;
			}

			break;

		case 3:
			parkRect.origin.x = 882*fx - cdx;
			parkRect.origin.y = 452*fy - cdy;
			parkRect.size.width = 110*fx;
			parkRect.size.height = 80*fy;
			
			// 方塊障礙物
			nRectNum = 6;
			rect = new CCRect[nRectNum];
			rect[0] = CCRect.make(23*fx - cdx, 61*fy - cdy, 550*fx, 160*fy);
			rect[1] = CCRect.make(405*fx - cdx, 220*fy - cdy, 171*fx, 476*fy);
			rect[2] = CCRect.make(576*fx - cdx, 405*fy - cdy, 582*fx, 170*fy);
			rect[3] = CCRect.make(387*fx  - cdx, 212*fy  - cdy, 33*fx, 33*fy );	// traffic cones left
			rect[4] = CCRect.make(561*fx  - cdx, 387*fy  - cdy, 33*fx, 33*fy );	// traffic cones right up
			rect[5] = CCRect.make(561*fx  - cdx, 564*fy  - cdy, 33*fx, 33*fy );	// traffic cones right down

	        /// 看是否碰到方塊
			if(rect[0].contains(point.x, point.y) ||
			rect[1].contains(point.x, point.y) ||
			rect[2].contains(point.x, point.y)  )
				bReturn = false;
			else
			{
				bReturn = true;
				break;
			}

			for (int i = 3; i < nRectNum; i++) {
				if (rect[i].contains(point.x, point.y)) {
					bReturn = true;
					break;
				} else
					bReturn = false;
			}
			
			break;
			
		case 4:
			parkRect.origin.x = -263*scaleWidth - cdx;
			parkRect.origin.y = -165*scaleHeight - cdy;
			parkRect.size.width = 60*scaleWidth;
			parkRect.size.height = 40*scaleHeight;
			
			// 分四段檢查
			if( point.x > (-270*scaleWidth - cdx) && point.x <= (-67*scaleWidth - cdx) )
			{
				float tmp1, tmp2;
				tmp1 = -177*scaleHeight;
				tmp1 -= cdy;
				tmp2 = -113*scaleHeight;
				tmp2 -= cdy;
				if (point.y < tmp2 && point.y > tmp1) {

				} else
					bReturn = true;
			}
			else if( point.x > (-67*scaleWidth - cdx) && point.x <= -33*scaleWidth - cdx )
			{
				float tmp1, tmp2;
				tmp1 = -177*scaleHeight;
				tmp1-=cdy;

				// The upper edge rises by the point's x-distance from -65*scaleWidth, so this
				// short band widens the road as it goes right.
				tmp2 = -100*scaleHeight + Math.abs(point.x - -65*scaleWidth + cdx);
				tmp2-=cdy;

				if (point.y < tmp2 && point.y > tmp1) {

				} else
					bReturn = true;
			}
			else if(point.x>-33*scaleWidth - cdx && point.x<=220*scaleWidth - cdx)
			{
				float tmp1, tmp2;
				// Both edges rise one to one with the distance past -33*scaleWidth, which forms a
				// diagonal strip about 99*scaleHeight tall.
				tmp1 = ((-71*scaleHeight) + Math.abs(point.x - (-33*scaleWidth) + cdx));//runs down
				tmp1-=cdy;

				tmp2 = ((-170*scaleHeight) + Math.abs(point.x - (-33*scaleWidth)+cdx));//runs up
				tmp2-=cdy;

				if (point.y < tmp1 && point.y > tmp2 ) {
					bReturn = false;
				} else
					bReturn = true;

			}
			else
				bReturn = true;

			break;
			
		case 5:
			parkRect.origin.x = 250*scaleWidth - cdx;
			parkRect.origin.y = 20*scaleHeight - cdy;
			parkRect.size.width = 40*scaleWidth;
			parkRect.size.height = 60*scaleHeight;
			
			nRectNum = 43;  //42 + 1
			rect = new CCRect[nRectNum];
			
			//start the top
			rect[0] = CCRect.make(43*scaleWidth - cdx, 21*scaleHeight - cdy, 14*scaleWidth, 14*scaleHeight);
			rect[1] = CCRect.make(43*scaleWidth - cdx, 110*scaleHeight - cdy, 14*scaleWidth, 14*scaleHeight);
			rect[2] = CCRect.make(74*scaleWidth - cdx, 20*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[3] = CCRect.make(103*scaleWidth - cdx, 20*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			
			rect[4] = CCRect.make(133*scaleWidth - cdx, 20*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[5] = CCRect.make(133*scaleWidth - cdx, 45*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[6] = CCRect.make(133*scaleWidth - cdx, 70*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[7] = CCRect.make(133*scaleWidth - cdx, 96*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[8] = CCRect.make(133*scaleWidth - cdx, 121*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[9] = CCRect.make(133*scaleWidth - cdx, 148*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[10] = CCRect.make(160*scaleWidth - cdx, 146*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[11] = CCRect.make(160*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[12] = CCRect.make(192*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[13] = CCRect.make(221*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[14] = CCRect.make(253*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[15] = CCRect.make(283*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[16] = CCRect.make(313*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[17] = CCRect.make(343*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[18] = CCRect.make(373*scaleWidth - cdx, 170*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[19] = CCRect.make(373*scaleWidth - cdx, 148*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[20] = CCRect.make(402*scaleWidth - cdx, 148*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[21] = CCRect.make(402*scaleWidth - cdx, 121*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			//end the top
			//start the right
			rect[22] = CCRect.make(402*scaleWidth - cdx, 96*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[23] = CCRect.make(402*scaleWidth - cdx, 45*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[24] = CCRect.make(402*scaleWidth - cdx, 20*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[25] = CCRect.make(402*scaleWidth - cdx, -6*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[26] = CCRect.make(402*scaleWidth - cdx, -28*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			
			rect[27] = CCRect.make(402*scaleWidth - cdx, -54*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[28] = CCRect.make(402*scaleWidth - cdx, -80*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			//end the right
			//start the bottom
			rect[29] = CCRect.make(373*scaleWidth - cdx, -80*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[30] = CCRect.make(373*scaleWidth - cdx, -105*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[31] = CCRect.make(343*scaleWidth - cdx, -105*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[32] = CCRect.make(313*scaleWidth - cdx, -105*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[33] = CCRect.make(283*scaleWidth - cdx, -104*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[34] = CCRect.make(253*scaleWidth - cdx, -104*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[35] = CCRect.make(221*scaleWidth - cdx, -104*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[36] = CCRect.make(191*scaleWidth - cdx, -104*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[37] = CCRect.make(161*scaleWidth - cdx, -104*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[38] = CCRect.make(162*scaleWidth - cdx, -80*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[39] = CCRect.make(132*scaleWidth - cdx, -78*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			//end the bottom
			//start the right
			
			rect[40] = CCRect.make(402*scaleWidth - cdx, 69*scaleHeight - cdy, 15*scaleWidth, 15*scaleHeight);
			rect[41] =  CCRect.make(0*scaleWidth - cdx, 28*scaleHeight - cdy, 50*scaleWidth, 85*scaleHeight);
			rect[42] =  CCRect.make(50*scaleWidth - cdx, -170*scaleHeight - cdy, 433*scaleWidth, 415*scaleHeight);
			
	        /// 看是否碰到方塊
		    if(rect[41].contains(point.x, point.y) ||
		    		rect[42].contains(point.x, point.y)  )
				bReturn = false;
			else
			{
				bReturn = true;
				break;
			}
            
			for (int i = 0; i < 41; i++) {
				if (rect[i].contains(point.x, point.y)) {
					bReturn = true;
					break;
				} else
					bReturn = false;
			}
			
			break;

		case 6:
			// Shifts the level 6 rectangles and park boxes by a fixed offset. cdx and cdy are
			// local copies, so dx_sum and dy_sum are unchanged, and the point was already shifted
			// with the unadjusted values.
			cdx += 14*scaleWidth;
			cdy -= 10*scaleHeight;
			parkRect.origin.x = 120*scaleWidth - cdx;
			parkRect.origin.y = 14*scaleHeight - cdy;
			parkRect.size.width = 25*scaleWidth;
			parkRect.size.height = 20*scaleHeight;
			
			//second park rect
			parkRect1 = CCRect.make(0, 0, 0, 0);
			parkRect1.origin.x = 365*scaleWidth - cdx;
			parkRect1.origin.y = 112*scaleHeight - cdy;
			parkRect1.size.width = 25*scaleWidth;
			parkRect1.size.height = 20*scaleHeight;
			
			nRectNum = 19;
			rect = new CCRect[nRectNum];
			rect[0] = CCRect.make(89*scaleWidth - cdx, 84*scaleHeight - cdy, 60*scaleWidth, 80*scaleHeight);//union
			rect[1] = CCRect.make(184*scaleWidth - cdx, 82*scaleHeight - cdy, 80*scaleWidth, 85*scaleHeight);//union
			rect[2] = CCRect.make(298*scaleWidth - cdx, 93*scaleHeight - cdy, 30*scaleWidth, 75*scaleHeight);//car up
			rect[3] = CCRect.make(328*scaleWidth - cdx, 92*scaleHeight - cdy, 32*scaleWidth, 75*scaleHeight);//car up
			rect[4] = CCRect.make(361*scaleWidth - cdx, 92*scaleHeight - cdy, 31*scaleWidth, 14*scaleHeight);//car up
			rect[5] = CCRect.make(363*scaleWidth - cdx, 135*scaleHeight - cdy, 30*scaleWidth, 30*scaleHeight);//car up
			rect[6] = CCRect.make(89*scaleWidth - cdx, -111*scaleHeight - cdy, 30*scaleWidth, 167*scaleHeight);//car down
			rect[7] = CCRect.make(121*scaleWidth - cdx, 41*scaleHeight - cdy, 30*scaleWidth, 14*scaleHeight);//car down
			rect[8] = CCRect.make(123*scaleWidth - cdx, -25*scaleHeight - cdy, 30*scaleWidth, 30*scaleHeight);//car down
			rect[9] = CCRect.make(121*scaleWidth - cdx, -75*scaleHeight - cdy, 30*scaleWidth, 30*scaleHeight);//car down
			rect[10] = CCRect.make(185*scaleWidth - cdx, -112*scaleHeight - cdy, 75*scaleWidth, 135*scaleHeight);//other objects
			rect[11] = CCRect.make(195*scaleWidth - cdx, 25*scaleHeight - cdy, 30*scaleWidth, 30*scaleHeight);//other objects
			rect[12] = CCRect.make(234*scaleWidth - cdx, 25*scaleHeight - cdy, 30*scaleWidth, 30*scaleHeight);//other objects
			rect[13] = CCRect.make(296*scaleWidth - cdx, -111*scaleHeight - cdy, 30*scaleWidth, 149*scaleHeight);//other objects
			rect[14] = CCRect.make(327*scaleWidth - cdx, -111*scaleHeight - cdy, 30*scaleWidth, 159*scaleHeight);//other objects
			rect[15] = CCRect.make(362*scaleWidth - cdx, -76*scaleHeight - cdy, 30*scaleWidth, 114*scaleHeight);//other objects
			rect[16] = CCRect.make(361*scaleWidth - cdx, -103*scaleHeight - cdy, 30*scaleWidth, 15*scaleHeight);//other objects
			rect[17] = CCRect.make(0*scaleWidth - cdx, 13*scaleHeight - cdy, 36*scaleWidth, 55*scaleHeight);
			rect[18] =  CCRect.make(30*scaleWidth - cdx, -157*scaleHeight - cdy, 428*scaleWidth, 370*scaleHeight);

	        /// 看是否碰到方塊
		    if(rect[17].contains(point.x, point.y) ||
		    		rect[18].contains(point.x, point.y)  )
					bReturn = false;
				else
				{
					bReturn = true;
					break;
				}
            
			for (int i = 0; i < 17; i++) {
				if (rect[i].contains(point.x, point.y)) {
					bReturn = true;
					break;
				} else
					bReturn = false;
			}
			
			break;
			
		}
		return bReturn;
	}

	// destroy every body in the world
	public void ReleaseBody()
	{
		// Walks the world's body list and passes each body to destroyBody, then reads the next one
		// from the body just destroyed.
		Body node = _world.getBodyList();
		while (node!=null) {
			_world.destroyBody(node);
			node = node.getNext();
		}
	}

	//移動背景 
	public void DisplayBg(int nLevel)
	{				
		// Frame delta of the body; for example, a body at (310, 160) with oldPos at (300, 160)
		// gives dx = 10, dy = 0.
		dx = _teslaCar._carBody.getPosition().x-oldPos.x;
		dy = _teslaCar._carBody.getPosition().y-oldPos.y;
		
		
		switch(nLevel)
		{
			// Each case picks the scroll rules for its level; level 4 uses its own routine, and
			// indices outside 0 to 6 do not scroll.
			case 0:
				FlowBG( 2, 0 );
				break;
				
			case 1:
				FlowBG( 4, 2 );
				break;
			
			case 2:
				FlowBG( 6, 0 );
				break;
				
			case 3:
				FlowBG( 6, 3 );
				break;
				
			case 4:
				FlowBG_Level5( );
				break;
				
			case 5:
				FlowBG( 1, 1 );
				break;
				
			case 6:
				FlowBG( 1, 1 );
				break;

			default:
				break;
		}
		
		// Saved after scrolling so the next frame's delta covers only that frame's movement.
		oldPos.x = _teslaCar._carBody.getPosition().x;
		oldPos.y = _teslaCar._carBody.getPosition().y;
	}
	
	// 重設背景
	public void SetBG()
	{
		switch(VelraRex._lastLevel)
		{
			case 0:
				// Each level's art is placed around the screen center with a hand-tuned offset and
				// scaled by scaleWidth/scaleHeight, so it lines up with the matching coordinates
				// in Collision.
				blk = new Sprite [1];	//輸出數量
				blk[0] = Sprite.sprite("gfx/level_1.png");
				blk[0].setPosition(size_width/2+scaleWidth*60 , size_height/2);
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				break;

			case 1:
				blk = new Sprite [1];	//輸出數量
				blk[0] = Sprite.sprite("gfx/level_2.png");
				blk[0].setPosition(size_width/2+48*scaleWidth , size_height/2 + 80*scaleHeight);
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				break;

			case 2:
				blk = new Sprite [3];	//輸出數量
				
				blk[0] = Sprite.sprite("gfx/level_3_1.png");
				blk[0].setPosition(blk[0].getWidth()*scaleWidth/2, size_height/2);
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				blk[1] = Sprite.sprite("gfx/level_3_2.png");
				// Tiles are placed edge to edge along x using the widths of the earlier tiles,
				// each overlapping the previous one by 2 units before scaling.
				blk[1].setPosition((blk[0].getWidth() + blk[1].getWidth()/2-2)*scaleWidth , size_height/2);
				blk[1].setScaleX(scaleWidth );
				blk[1].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[1]);
				blk[2] = Sprite.sprite("gfx/level_3_3.png");
				blk[2].setPosition((blk[0].getWidth()  + blk[1].getWidth() + blk[2].getWidth()/2-2)*scaleWidth , size_height/2);
				blk[2].setScaleX(scaleWidth );
				blk[2].setScaleY( scaleHeight );
				
				Moving_layer.addChild(blk[2]);
				break;

			case 3:
				blk = new Sprite [1];	//輸出數量
				blk[0] = Sprite.sprite("gfx/level_4.png");
				blk[0].setPosition(size_width/2+135*scaleWidth , size_height/2+93*scaleHeight);
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				break;
				
			case 4:
				blk = new Sprite [1];	//輸出數量
				blk[0] = Sprite.sprite("gfx/level_5.png");
				blk[0].setPosition(size_width/2-136*scaleWidth , size_height/2-132*scaleHeight);				//position center
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				break;
				
			case 5:
				blk = new Sprite [1];	//輸出數量
				blk[0] = Sprite.sprite("gfx/level_6.png");
				blk[0].setPosition(size_width/2+136*scaleWidth, size_height/2-scaleHeight*60);
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				break;
			
			case 6:
				blk = new Sprite [1];	//輸出數量
				blk[0] = Sprite.sprite("gfx/level_7.png");
				blk[0].setPosition(size_width/2+150*scaleWidth, size_height/2-20*scaleHeight);
				blk[0].setScaleX(scaleWidth );
				blk[0].setScaleY( scaleHeight );
				Moving_layer.addChild(blk[0]);
				break;
		}
	}	//SetBG()
	
	public void FlowBG(int nCountNum, int nCol)
	{		
		// Levels called with nCol 0 (indices 0 and 2) scroll only horizontally, because dy is
		// zeroed before anything uses it.
		if( nCol == 0 ) dy=0;
		
		// Horizontal scrolling starts once the car passes 70% of the screen width and then stays
		// on through the nMoveX latch.
		if( _teslaCar.racing_car.getPositionX()>size_width*0.7f || nMoveX == 1 )
		{
			nMoveX = 1;
			
			if(VelraRex._lastLevel<=4 && _teslaCar.racing_car.getPositionX()>size_width*0.7f   )
			{
					// For levels up to 4 the layer follows the car only while it is past the 70%
					// line and the total is not negative; the delta is added after the check, so
					// one step can take the total below 0, which then stops further scrolling.
					if (dx_sum >= 0) {	
					Moving_layer.setPosition( Moving_layer.getPositionX() - dx, Moving_layer.getPositionY());	
					dx_sum += dx;
				}
			}
			else if (VelraRex._lastLevel == 4)//Max scroll-X for level 5
			{
				if (dx_sum < 0) {
					Moving_layer.setPosition( Moving_layer.getPositionX() - dx, Moving_layer.getPositionY());
					dx_sum += dx;
				}
			}
			else if (VelraRex._lastLevel == 5) //Max scroll-X for level 6
			{
				// Level 5 keeps the scroll total in [0, (background width - 245)*scaleWidth); e.g.
				// a width of 500 at scaleWidth 2 caps it just under 510. A step that would cross
				// either limit is dropped whole.
				if (dx_sum + dx < (blk[0].getWidth() -245)*scaleWidth 
						&& dx_sum + dx >= 0	) {
					
					Moving_layer.setPosition( Moving_layer.getPositionX() - dx, Moving_layer.getPositionY());
					dx_sum += dx;
				}
			}
			else if (VelraRex._lastLevel == 6) //Max scroll-X for level 7
			{
				if (dx_sum + dx < (blk[0].getWidth() -130)*scaleWidth 
						&& dx_sum + dx >= 0	) {
					
					Moving_layer.setPosition( Moving_layer.getPositionX() - dx, Moving_layer.getPositionY());					
					dx_sum += dx;
				}
			}
			
			
		}
		
		
		// Vertical scrolling starts once the car goes above 55% or below 20% of the screen height,
		// and then stays on through the nMoveY latch.
		if(_teslaCar.racing_car.getPositionY()>size_height*.55f ||
				_teslaCar.racing_car.getPositionY()<size_height*.2f  ||
				nMoveY == 1)
		{
			nMoveY = 1;
			if (VelraRex._lastLevel == 5)
			{
				//limit vertical scroll
				if (dy_sum + dy < 100 * scaleHeight
						&& dy_sum + dy > -220 * scaleHeight ) {
					
					Moving_layer.setPosition( Moving_layer.getPositionX() , Moving_layer.getPositionY() - dy);
					dy_sum += dy;
				}
				
			}
			else if (VelraRex._lastLevel == 6)
			{
				//limit vertical scroll
				if (dy_sum + dy < 125 * scaleHeight
						&& dy_sum + dy > -169 * scaleHeight ) {

					Moving_layer.setPosition( Moving_layer.getPositionX() , Moving_layer.getPositionY() - dy);
					dy_sum += dy;
				}
				
			}
			else if (VelraRex._lastLevel != 6 && (_teslaCar.racing_car.getPositionY()>size_height*.55f || _teslaCar.racing_car.getPositionY()<size_height*.2f ) )
			{
				Moving_layer.setPosition( Moving_layer.getPositionX() , Moving_layer.getPositionY() - dy);
				dy_sum += dy;
			}
		}
	}
	
	// Level 5 special scrolling
	public void FlowBG_Level5(  )
	{

		// Level 4 scrolls the opposite way from the other levels: only once the car goes left of
		// 30% of the width or below 30% of the height, with no limits on the totals.
		if(_teslaCar.racing_car.getPositionX()<size_width*0.3f )
		{
				Moving_layer.setPosition( Moving_layer.getPositionX() - dx , Moving_layer.getPositionY());

				dx_sum += dx;
		}
		
		if(_teslaCar.racing_car.getPositionY()<size_height*.3f )
		{
	
				Moving_layer.setPosition( Moving_layer.getPositionX() , Moving_layer.getPositionY() - dy);

				dy_sum += dy;

		}
	}

	@Override
	public void draw(GL10 gl)
	{
	}
	
	@Override
	public void onExit()
	{
		// Children are removed and the bodies destroyed before the engine's own exit handling
		// runs.
		removeAllChildren(true);
		ReleaseBody();
		System.gc();
		super.onExit();
	}

}
