/*
 * Loads a keyframed, hierarchical sprite animation from an XML file and draws it with a
 * SpriteBatch as a scene entity. The constructor first maps each texture element's numeric index
 * to a region, taken from shared asset atlases, a loaded custom head, or the given TextureManager,
 * and records head adjustments that then alter the parts parsed from each frame element. Each
 * frame is a list of AnimationChild parts, each of which may hold nested parts. draw advances
 * currentFrame from wall-clock time, then composes the entity transform with each part's own
 * transform into m2 and draws regions looked up by index. Playback state is shared by the goto,
 * play and stop methods.
 */
package com.sytera.gdxutils.animator;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.texture.AVTextureRegion;
import com.sytera.scene.Entity;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

public class Animator extends Entity {

	/**
	 * Supplied by the caller and kept as is; the constructor writes the matching texture index
	 * into each entry whose name appears in the XML, and those textures get no entry in
	 * textureRegions.
	 */
	private ArrayList<InternalAnimator> internals;
	/**
	 * Index-to-region pairs for every texture not claimed by an internal animator; draw, getWidth
	 * and getHeight search it linearly by index.
	 */
	private ArrayList<AnimationIndex> textureRegions;
	/**
	 * Parsed frames in file order; currentFrame indexes into this list.
	 */
	private ArrayList<AnimationFrame> frames;

	private boolean playing, simpleCulling;
	/**
	 * Millisecond timestamp of the last frame boundary; draw advances it in fixed steps so
	 * leftover time carries into the next call.
	 */
	private long lastFrame;

	/**
	 * Transform composed while drawing: the entity transform, then each part's translate, rotate
	 * and scale, undone in reverse order after the part and its nested parts are drawn.
	 */
	public Matrix4 m2;

	/**
	 * Set when the XML lists a texture named flyswat, before that texture's region is chosen.
	 */
	boolean gran = false;

	/**
	 * Head adjustment state written by the custom-head branches of the constructor and read while
	 * parsing frames and in drawChildren. Parts whose texture index equals changePos or changePos2
	 * are resized when changeType is 0 and moved by xMod and yMod when changeType or changeType2
	 * is 1; the part with index removeNum is moved to x = 10000. When several custom head textures
	 * appear, the last one processed sets the values, and all are fixed before any frame is
	 * parsed.
	 */
	boolean changeHead = false;
	int changeType = 2;
	int changePos = 0;
	int changePos2 = -1;
	int removeNum = -1;
	int changeType2 = 2;

	/**
	 * When true, drawChildren also pushes the matrix to the batch for deeper nested parts that
	 * have nested parts of their own.
	 */
	boolean police = false;
	/**
	 * Divisor applied to the scale of most nested parts in drawChildren; the default 2.0 halves
	 * them.
	 */
	float scaleMod = 2.0f;

	int yMod = 0;
	int xMod = 0;

	private int currentFrame;

	boolean custom = true;
	
	/**
	 * Frames per second; draw steps by 1000 / frameRate milliseconds with integer division, so 30
	 * gives 33 ms per frame.
	 */
	private int frameRate = 30;

	/**
	 * Builds an animator with no internal animators, so every texture gets its own region.
	 */
	public Animator(String xmlFile, TextureManager t) {
		this(xmlFile, t, new ArrayList<InternalAnimator>(0));
	}

	/**
	 * Mirrors the animation horizontally by setting scaleX to -1, which draw applies through
	 * m2.scale.
	 */
	public Animator(String xmlFile, TextureManager t, boolean flip) {

		this(xmlFile, t, new ArrayList<InternalAnimator>(0));
		if (flip) {
			this.scaleX = -1;
		}
	}

	public Animator(String xmlFile, TextureManager t,
			ArrayList<InternalAnimator> internals) {

		this.playing = true;
		currentFrame = 0;

		this.internals = internals;

		textureRegions = new ArrayList<AnimationIndex>();
		frames = new ArrayList<AnimationFrame>();



		// Textures are read before frames so the head adjustments are final when the frame parts
		// are built.
		String xml = Gdx.files.internal(xmlFile).readString();

		XmlReader xmlString = new com.badlogic.gdx.utils.XmlReader();

		XmlReader.Element root = xmlString.parse(xml);

		Array<XmlReader.Element> textures = root.getChildrenByName("tex");
		int index;
		for (int i = 0; i < textures.size; i++) {

			String name = textures.get(i).getAttribute("n");
			// gran is set before the branch chain below, so the flyswat branch always finds it
			// true.
			if (name.equals("flyswat")) {
				gran = true;
			}

			boolean found = false;

			// If one of the given internal animators uses this texture, give
			// it this texture's index instead of loading the region here
			for (int j = 0; j < internals.size(); j++) {
				if (internals.get(j).name.equals(name)) {
					found = true;
					internals.get(j).index = textures.get(i).getIntAttribute(
							"i");
					j = internals.size();
				}
			}

			// The name decides the region source: a fixed set of names comes from Assets.granny
			// (heroArm8 maps to the heroArm9 region), flyswat from Assets.weapons1, head names
			// from the custom head loaded for their slot, and anything else from the
			// TextureManager passed in.
			if (!found) {
				index = textures.get(i).getIntAttribute("i");

				AnimationIndex animIndex = new AnimationIndex();
				animIndex.index = index;
				if(name.equals("GranShadow")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion("GranShadow");
				}else if(name.equals("GranNormalHead")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("GranNormalBackHand")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroHitSplat2")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroHitSplat3")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroWheelchair2")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroWheelchair1")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroWheelEffect")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("WheelchairWheel")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroBody3")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroBody2")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				}else if(name.equals("heroArm8")){
					animIndex.textureRegion = Assets.granny
							.getTextureRegion("heroArm9");
				}else if (name.equals("flyswat")) {
					// The region is Settings.weapons[Settings.weaponType] from Assets.weapons1 for
					// any weaponType, so weaponType must be a valid index into that array.
					if (gran) {
						if (Settings.weaponType < 10) {
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						} else if (Settings.weaponType < 20) {
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						} else if (Settings.weaponType < 21) {
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						} else {
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						}
					}
				} else if ((name.equals("American1Head")
						|| name.equals("Egypt1Head")) && Settings.loadedSlots[0]) {
					// Only reached when the slot flag is set; otherwise the name falls through to
					// the final else, keeps its regular region and leaves the head state
					// untouched.
					Assets.loadCustom(0);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");

					changeHead = true;
					changeType = 1;
					changePos = 9;
					xMod = -20;
					yMod = 15;
					removeNum = 10;
				} else if (name.equals("American2Head") && Settings.loadedSlots[1]) {
					Assets.loadCustom(1);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changePos = 9;

					changeHead = true;
					removeNum = 10;
				} else if (name.equals("Egypt2Head") && Settings.loadedSlots[1]) {
					Assets.loadCustom(1);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");

					changeHead = true;
					changeType = 1;
					changePos = 9;
					yMod = 15;
					xMod = -25;
				} else if (name.equals("Egypt3Head") && Settings.loadedSlots[2]) {
					Assets.loadCustom(2);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");

					changeHead = true;
					removeNum = 10;

					changeType = 1;
					changePos = 9;
					yMod = 15;
				} else if (name.equals("Egypt4Head") && Settings.loadedSlots[3]) {
					Assets.loadCustom(3);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");

					changeHead = true;
					removeNum = 10;

					changeType = 1;
					yMod = 15;
					changePos = 9;
				} else if (name.equals("American3Head") && Settings.loadedSlots[2]) {
					Assets.loadCustom(2);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 10;
					removeNum = 11;
				} else if (name.equals("American4Head") && Settings.loadedSlots[3]) {
					Assets.loadCustom(3);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 8;
					changeType = 0;
					removeNum = 11;
				} else if (name.equals("American4HeadHit") && Settings.loadedSlots[3]) {
					Assets.loadCustom(3);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos2 = 12;
					changeType = 0;
				} else if (name.equals("French1Head") && Settings.loadedSlots[0]) {
					Assets.loadCustom(0);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 10;
					changeType = 1;
					removeNum = 11;
					yMod = 10;
				} else if (name.equals("French2Head") && Settings.loadedSlots[1]) {
					Assets.loadCustom(1);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					removeNum = 10;
					yMod = 10;
					xMod = -15;
				} else if (name.equals("French3HeadHit") && Settings.loadedSlots[2]) {
					Assets.loadCustom(2);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos2 = 13;
					changeType = 0;
				} else if (name.equals("French3Head") && Settings.loadedSlots[2]) {
					Assets.loadCustom(2);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 8;
					changeType = 0;
					changeType2 = 1;
					changeType2 = 1;
					xMod = 15;
					yMod = -8;
				} else if (name.equals("French4Head") && Settings.loadedSlots[3]) {
					Assets.loadCustom(3);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					removeNum = 10;
					yMod = 10;
				} else if (name.equals("Italian1Head") && Settings.loadedSlots[0]) {
					Assets.loadCustom(0);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					removeNum = 10;
					yMod = 15;
				} else if (name.equals("Italian2Head") && Settings.loadedSlots[1]) {
					Assets.loadCustom(1);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					removeNum = 10;
					yMod = 10;
					xMod = -10;
				} else if (name.equals("Italian3Head") && Settings.loadedSlots[2]) {
					Assets.loadCustom(2);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					removeNum = 10;
					yMod = 15;
					xMod = -10;
				} else if (name.equals("Italian4Head") && Settings.loadedSlots[3]) {
					Assets.loadCustom(3);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 8;
					changeType = 1;
					yMod = 30;
				} else if (name.equals("Russian1Head") && Settings.loadedSlots[0]) {
					Assets.loadCustom(0);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					yMod = 10;
					xMod = -10;
					removeNum = 10;
				} else if (name.equals("Russian2Head") && Settings.loadedSlots[1]) {
					Assets.loadCustom(1);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 9;
					changeType = 1;
					yMod = 15;
				} else if (name.equals("Russian3Head") && Settings.loadedSlots[2]) {
					Assets.loadCustom(2);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 10;
					changeType = 1;
					removeNum = 11;
					yMod = 10;
				} else if (name.equals("Russian4Head") && Settings.loadedSlots[3]) {
					Assets.loadCustom(3);
					animIndex.textureRegion = Assets.customHead
							.getTextureRegion("customHead");
					changeHead = true;
					changePos = 10;
					changeType = 1;
					removeNum = 11;
					yMod = 10;
					xMod = -7;
				} else {
					animIndex.textureRegion = t.getTextureRegion(name);
				}

				textureRegions.add(animIndex);

			}
		}

		Array<XmlReader.Element> frameElements = root
				.getChildrenByName("frame");
		for (int i = 0; i < frameElements.size; i++) {

			// Each frame element becomes one AnimationFrame; all its direct child elements,
			// whatever their tag, become top-level parts.
			AnimationFrame frame2 = new AnimationFrame();
			frames.add(frame2);

			XmlReader.Element child = frameElements.get(i);

			for (int j = 0; j < child.getChildCount(); j++) {
				XmlReader.Element kid = child.getChild(j);

				AnimationChild c = new AnimationChild();
				c.textureId = kid.getIntAttribute("s");
				c.x = kid.getFloatAttribute("x");
				// Y and rotation are negated on load, so positive values in the file go the
				// opposite way in drawing space; getChildren does the same.
				c.y = -kid.getFloatAttribute("y");
				c.scaleX = kid.getFloatAttribute("sx");
				c.scaleY = kid.getFloatAttribute("sy");
				c.rotation = -kid.getFloatAttribute("r");

				// Custom head rule: with changeType 0 the part is drawn at half its scale, so sx
				// 1.2 becomes 0.6; with changeType or changeType2 equal to 1 its position is
				// replaced and offset by xMod and yMod.
				if ((c.textureId == changePos || c.textureId == changePos2)
						&& changeHead == true) {
					if (changeType == 0) {
						c.scaleX = 0.5f * c.scaleX;
						c.scaleY = 0.5f * c.scaleY;
					}
					if (changeType == 1 || changeType2 == 1) {

						c.x = child.getFloatAttribute("x") + xMod;
						c.y = -child.getFloatAttribute("y") + yMod;

					}
				}

				// Hides the part by moving it far to the right rather than removing it, which
				// keeps the part list as it is in the file.
				if (c.textureId == removeNum && changeHead == true) {
					c.x = 10000f;
				}

				// Anchors are optional and stay 0 when absent, which puts the draw origin at the
				// part's own position.
				if (kid.getAttributes().containsKey("ax"))
					c.anchorX = kid.getFloatAttribute("ax");
				if (kid.getAttributes().containsKey("ay"))
					c.anchorY = -kid.getFloatAttribute("ay");

				frame2.children.add(c);

				// Replaces the empty list from the AnimationChild constructor; the result is null
				// when there are no nested child elements.
				c.children = getChildren(kid);

			}
		}
		
		// Starts the playback clock at load time so the first draw does not advance frames for the
		// time spent before it.
		lastFrame = System.currentTimeMillis();

	}
	
	/**
	 * Sets the divisor for nested part scales; 1 draws them at their file scale.
	 */
	public void setMod(float mod){
		scaleMod = mod;
	}
	
	public void setPolice(boolean pol){
		police = pol;
	}

	/**
	 * Recursively builds parts from an element's child-tagged elements with the same attribute and
	 * head rules as top-level parts.
	 */
	private ArrayList<AnimationChild> getChildren(XmlReader.Element element) {
		Array<XmlReader.Element> frameElements = element
				.getChildrenByName("child");
		ArrayList<AnimationChild> childs = new ArrayList<AnimationChild>();
		for (int i = 0; i < frameElements.size; i++) {
			XmlReader.Element child = frameElements.get(i);
			AnimationChild c = new AnimationChild();
			c.textureId = child.getIntAttribute("s");
			c.x = child.getFloatAttribute("x");
			c.y = -child.getFloatAttribute("y");
			c.scaleX = child.getFloatAttribute("sx");
			c.scaleY = child.getFloatAttribute("sy");
			
			if ((c.textureId == changePos || c.textureId == changePos2)
					&& changeHead == true) {
				if (changeType == 0) {
					c.scaleX = 0.5f * c.scaleX;
					c.scaleY = 0.5f * c.scaleY;
				}
				if (changeType == 1 || changeType2 == 1) {
					c.x = child.getFloatAttribute("x") + xMod;
					c.y = -child.getFloatAttribute("y") + yMod;
				}
			}
			
			if (c.textureId == removeNum && changeHead == true) {
				c.x = 10000f;
			}
			c.rotation = -child.getFloatAttribute("r");

			if (child.getAttributes().containsKey("ax"))
				c.anchorX = child.getFloatAttribute("ax");
			if (child.getAttributes().containsKey("ay"))
				c.anchorY = -child.getFloatAttribute("ay");

			childs.add(c);

			c.children = getChildren(child);
		}

		// Null marks a leaf part; draw and drawChildren skip recursion on null.
		if (frameElements.size <= 0)
			childs = null;

		return childs;
	}

	/**
	 * Only the upper bound is clamped: 99 on a 10-frame animation selects frame 9, while negative
	 * frames are stored as given.
	 */
	public void gotoAndStop(int frame) {

		currentFrame = frame >= frames.size() ? frames.size() - 1 : frame;
		playing = false;

	}
	
	public void stop(){
		playing = false;
	}

	public boolean getPlaying() {
		return playing;
	}

	/**
	 * The clock is reset only when resuming, so time spent stopped is not replayed as a burst of
	 * frame advances in draw.
	 */
	public void play() {

		if (!playing) {
			lastFrame = System.currentTimeMillis();
			playing = true;
		}

	}

	/**
	 * Resumes like play, then jumps with the same upper clamp as gotoAndStop.
	 */
	public void gotoAndPlay(int frame) {
		if (!playing) {
			lastFrame = System.currentTimeMillis();
			playing = true;
		}

		currentFrame = frame >= frames.size() ? frames.size() - 1 : frame;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public int getNumFrames() {
		return frames.size();
	}

	/**
	 * Advances the frame from elapsed time, then draws each top-level part under the entity
	 * transform, followed by its nested parts.
	 */
	public void draw(SpriteBatch batch) {
		
		if(!visible){
			return;
		}

		// Frames advance only while playing, with Settings.options off and Settings.moveIt on.
		if (playing&&!Settings.options&&Settings.moveIt) {
			long time = System.currentTimeMillis();

			// Catches up over several frames if needed: at 30 fps the step is 33 ms, so 100 ms
			// since lastFrame advances three frames and carries 1 ms over.
			while (time - lastFrame > (1000 / frameRate)) {
				lastFrame += 1000 / frameRate;
				// While paused the clock still moves, so paused time is dropped rather than played
				// back afterwards.
				if(!Settings.paused){
	
					currentFrame++;
					// Wraps to the first frame, so playback loops.
					if (currentFrame >= frames.size())
						currentFrame = 0;
				}
			}

		}
		ArrayList<AnimationChild> children = frames.get(currentFrame).children;

		for (int i = 0; i < children.size(); i++) {
		
				// The entity transform is applied and undone around each part, so every part
				// starts from the batch matrix as it was before draw.
				m2 = batch.getTransformMatrix();
				
				m2.translate(x, y, 0f);
				m2.rotate(0, 0, 1, rotation);
				

				m2.scale(scaleX, scaleY, 1f);
				batch.setTransformMatrix(m2);
				
			

			AnimationChild child = children.get(i);
			int textureRegionId = child.textureId;

			// Finds the region whose index matches the part; a part whose index has no region,
			// such as one claimed by an internal animator, is skipped along with its nested parts.
			for (int j = 0; j < textureRegions.size(); j++) {
				if (textureRegions.get(j).index == textureRegionId) {
					AVTextureRegion t = textureRegions.get(j).textureRegion;

					// The anchor becomes the draw origin in pixels and the position is shifted
					// back by it, so the anchor lands on the part's x and y. Example: width 40 and
					// anchorX 0.5 give origin 20, and x 100 draws from 80, rotating and scaling
					// about the point at 100.
					float scaleXPos = t.getRegionWidth() * child.anchorX;
					float scaleYPos = -t.getRegionHeight() * child.anchorY;
					float myXPos = child.x - scaleXPos;
					float myYPos = child.y - scaleYPos;

					// Region index 1 is not drawn itself, but its nested parts still are.
					if (textureRegionId != 1)
						batch.draw(t, myXPos, myYPos, scaleXPos, scaleYPos,
								t.getRegionWidth(), t.getRegionHeight(),
								child.scaleX, child.scaleY, child.rotation);

					// Ends the search after the first match.
					j = textureRegions.size();
					ArrayList<AnimationChild> children2 = children.get(i).children;
					if (children2 != null)
						drawChildren(batch, children2, true);

				}
			}
			// Undoes the entity transform in reverse order; scaleX and scaleY must be non-zero for
			// the inverse scale.
			m2.scale(1f / scaleX, 1f / scaleY, 1f);
			m2.rotate(0, 0, 1, -rotation);
			m2.translate(-x, -y, 0f);
			batch.setTransformMatrix(m2);
			
		}

	}

	/**
	 * Draws nested parts recursively, composing each part's translate, rotate and scale into m2 so
	 * its own nested parts are placed relative to it. firstString is true only for the first
	 * nesting level below a top-level part.
	 */
	public void drawChildren(SpriteBatch batch,
			ArrayList<AnimationChild> children2, boolean firstString) {

		for (int j = 0; j < children2.size(); j++) {

			AnimationChild childs = children2.get(j);
			int textureRegionIds = childs.textureId;

			for (int p = 0; p < textureRegions.size(); p++) {
				if (textureRegions.get(p).index == textureRegionIds) {
					AVTextureRegion ts = textureRegions.get(p).textureRegion;

					float scaleXPos2 = ts.getRegionWidth() * childs.anchorX;
					float scaleYPos2 = -ts.getRegionHeight() * childs.anchorY;
					float myXPos2 = childs.x - scaleXPos2;
					float myYPos2 = childs.y - scaleYPos2;

					// Most nested parts are scaled down by scaleMod while changePos and changePos2
					// parts are halved instead; since changePos defaults to 0, region 0 takes the
					// halved branch even when no custom head was loaded.
					if (textureRegionIds != 1 && textureRegionIds != changePos
							&& textureRegionIds != changePos2) {

						batch.draw(ts, myXPos2, myYPos2, scaleXPos2,
								scaleYPos2, ts.getRegionWidth(),
								ts.getRegionHeight(), childs.scaleX/scaleMod, childs.scaleY/scaleMod,
								childs.rotation);

					} else if (textureRegionIds != 1) {

						batch.draw(ts, myXPos2, myYPos2, scaleXPos2,
								scaleYPos2, ts.getRegionWidth(),
								ts.getRegionHeight(), childs.scaleX / 2,
								childs.scaleY / 2, childs.rotation);

						
					}

					p = textureRegions.size();
					ArrayList<AnimationChild> children3 = children2.get(j).children;
					// Composes this part's transform for its nested parts; the batch receives m2
					// only at the first level, or with police on for parts that have nested parts.
					m2.translate(childs.x, childs.y, 0f);
					m2.rotate(0, 0, 1, childs.rotation);
					m2.scale(childs.scaleX, childs.scaleY, 1f);
					if(firstString||(police&&children3!=null)){
						batch.setTransformMatrix(m2);
					}
					if (children3 != null) {

						drawChildren(batch, children3, false);

					}
					
					// Reverse order restores m2 to the parent's matrix before the next sibling;
					// childs.scaleX and scaleY must be non-zero.
					m2.scale(1f / childs.scaleX, 1f / childs.scaleY, 1f);
					m2.rotate(0, 0, 1, -childs.rotation);
					m2.translate(-childs.x, -childs.y, 0f);
					if(firstString||(police&&children3!=null)){
						batch.setTransformMatrix(m2);
					}
					

				}

			}

		}

	}
	
	/**
	 * Clamps non-positive rates to 1 and stops playback, which keeps 1000 / frameRate in draw from
	 * dividing by zero.
	 */
	public void setFrameRate(int i){
		if(i <= 0){
			frameRate = 1;
			stop();
		} else {
			frameRate = i;
		}
	}
	
	/**
	 * Horizontal extent of the current frame's top-level parts, from the lowest x (never above 0)
	 * to the furthest right edge, x plus region width, ignoring scale, rotation, anchors and
	 * nested parts. Example: parts at x -10 width 30 and x 50 width 20 span -10 to 70, giving 80.
	 */
	public float getWidth() {

		float minX = 0f;
		float maxX = 0f;
		

		for (int i = 0; i < frames.get(currentFrame).children.size(); i++) {
			AnimationChild child = frames.get(currentFrame).children.get(i);

			if (child.x < minX) {
				minX = child.x;
			}

			AVTextureRegion t = null;
			// No break: with duplicate indices the last matching region decides.
			for (int j = 0; j < textureRegions.size(); j++) {
				if (textureRegions.get(j).index == child.textureId) {
					t = textureRegions.get(j).textureRegion;
				}
			}
			// A part drawn by an internal animator has no region here and adds no extent.
			if (t != null && child.x + t.getRegionWidth() > maxX) {
				maxX = child.x + t.getRegionWidth();
			}
		}
		return (maxX - minX);
	}

	/**
	 * Same measure along y, using region height and the y values already negated at load.
	 */
	public float getHeight() {

		float minY = 0f;
		float maxY = 0f;
		for (int i = 0; i < frames.get(currentFrame).children.size(); i++) {
			AnimationChild child = frames.get(currentFrame).children.get(i);

			if (child.y < minY) {
				minY = child.y;
			}

			AVTextureRegion t = null;
			for (int j = 0; j < textureRegions.size(); j++) {
				if (textureRegions.get(j).index == child.textureId) {
					t = textureRegions.get(j).textureRegion;
				}
			}

			if (t != null && child.y + t.getRegionHeight() > maxY) {
				maxY = child.y + t.getRegionHeight();
			}
		}
		return (maxY - minY);
	}

}
