/*
 * Loads a frame-by-frame sprite animation from an XML file and draws its current frame each time
 * draw is called. The constructor maps each tex element's index to a texture region, unless the
 * name belongs to an internal animator, in which case only that animator's index is recorded. It
 * then turns every frame element into a list of AnimationChild trees, read recursively by
 * getChildren. draw advances the frame from wall-clock time at frameRate, applies the entity's own
 * translate, rotate and scale to the batch transform, and draws each top-level child, passing
 * nested ones to drawChildren; the goto, play and stop methods change playback state.
 */
package com.sytera.scene.animation;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.Entity;
import com.sytera.texture.AVTextureRegion;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.ArrayList;

public class Animator extends Entity {

	/**
	 * Transform shared by draw and drawChildren; drawChildren composes child transforms onto it,
	 * so draw must have set it first.
	 */
	public Matrix4 m2;

	boolean gran = false;
	boolean changeHead = false;
	/**
	 * Texture indices given special handling while parsing when changeHead is set; changePos and
	 * changePos2 also select the fixed half scale in drawChildren.
	 */
	int changeType = 2, changePos = 0, changePos2 = -1, removeNum = -1,
			changeType2 = 2;

	boolean police = false;

	Matrix4 getOrigMatrix = new Matrix4();

	/**
	 * Divisor for nested children's scale in drawChildren; the default 2 draws them at half their
	 * stored scale.
	 */
	float scaleMod = 2f;
	int yMod = 0;
	int xMod = 0;

	private int frameRate = 30;
	private ArrayList<InternalAnimator> internals;
	private ArrayList<AnimationIndex> textureRegions;
	private ArrayList<AnimationFrame> frames;

	private int currentFrame = 0;
	/**
	 * Time in milliseconds up to which frames have been counted; draw moves it forward in whole
	 * frame steps.
	 */
	private long lastFrame;

	private boolean playing = true;
	Matrix4 origMatrix = new Matrix4();
	boolean custom = true;
	private boolean simpleCulling;

	public Animator(String xml, TextureManager tm,
			ArrayList<InternalAnimator> internalPositions) {

		this.internals = internalPositions;

		textureRegions = new ArrayList<AnimationIndex>();
		frames = new ArrayList<AnimationFrame>();

		final String xmlString = Gdx.files.internal(xml).readString();

		final XmlReader xmlReader = new XmlReader();
		final Element root = xmlReader.parse(xmlString);

		final Array<Element> textures = root.getChildrenByName("tex");
		int i;

		Element child;
		for (i = 0; i < textures.size; i++) {

			final String name = textures.get(i).getAttribute("n");

			// gran is set before the lookup below so the flyswat branch sees it as true.
			if (name.equals("flyswat")) {
				gran = true;
			}

			boolean found = false;

			// A name matching an internal animator is not added to textureRegions; only its index
			// is stored on that animator, so draw and the size methods find no region for it.
			for (int j = 0; j < internalPositions.size(); j++) {

				if (internalPositions.get(j).name.equals(name)) {
					found = true;
					internalPositions.get(j).index = textures.get(i)
							.getIntAttribute("i");

					// Setting j past the end stops at the first animator with this name.
					j = internalPositions.size();
				}
			}

			if (!found) {
				final int index = textures.get(i).getIntAttribute("i");

				final AnimationIndex animIndex = new AnimationIndex();
				animIndex.index = index;

				// These names come from the granny atlas instead of the given TextureManager;
				// heroArm8 is mapped to the heroArm9 region.
				if (name.equals("GranShadow")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion("GranShadow");
				} else if (name.equals("GranNormalHead")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("GranNormalBackHand")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroHitSplat2")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroHitSplat3")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroWheelchair2")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroWheelchair1")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroWheelEffect")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("WheelchairWheel")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroBody3")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroBody2")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion(name);
				} else if (name.equals("heroArm8")) {

					animIndex.textureRegion = Assets.granny
							.getTextureRegion("heroArm9");
				} else if (name.equals("flyswat")) {
					// Every branch takes the region named by Settings.weapons[Settings.weaponType]
					// from the weapons1 atlas; an index outside that array throws.
					if (gran) {
						if (Settings.weaponType < 10)
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						else if (Settings.weaponType < 20)
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						else if (Settings.weaponType < 21)
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);
						else
							animIndex.textureRegion = Assets.weapons1
									.getTextureRegion(
											Settings.weapons[Settings.weaponType]);

					}
				} else
					animIndex.textureRegion = tm.getTextureRegion(name);

				// Duplicate indices are all kept; draw uses the first match, getWidth and
				// getHeight the last.
				textureRegions.add(animIndex);
			}
		}

		final Array<Element> frameElements = root.getChildrenByName("frame");
		// Frames are kept in document order, so a frame number is its position among the frame
		// elements.
		for (i = 0; i < frameElements.size; i++) {

			final AnimationFrame frame = new AnimationFrame();
			frames.add(frame);

			child = frameElements.get(i);

			for (int j = 0; j < child.getChildCount(); j++) {

				final Element kid = child.getChild(j);

				final AnimationChild c = new AnimationChild();
				c.textureId = kid.getIntAttribute("s");
				c.x = kid.getFloatAttribute("x");
				// y and rotation are negated to flip the file's axis and turning direction for
				// drawing.
				c.y = -kid.getFloatAttribute("y");
				c.scaleX = kid.getFloatAttribute("sx");
				c.scaleY = kid.getFloatAttribute("sy");
				c.rotation = -kid.getFloatAttribute("r");
				if (c.textureId == changePos || c.textureId == changePos2) {
					if (changeHead) {
						if (changeType == 0) {
							c.scaleX *= .5;
							c.scaleY *= .5;
						}
						if (changeType == 1 || changeType2 == 1) {
							c.x = child.getFloatAttribute("x") + xMod;
							c.y = -child.getFloatAttribute("y") + yMod;
						}
					}
				}

				if (c.textureId == removeNum) {
					if (changeHead)
						c.x = 10000;
				}

				// ax and ay are optional and default to 0; ay is negated like y.
				if (kid.getAttributes().containsKey("ax"))
					c.anchorX = kid.getFloatAttribute("ax");
				if (kid.getAttributes().containsKey("ay"))
					c.anchorY = -kid.getFloatAttribute("ay");

				frame.children.add(c);

				c.children = getChildren(kid);

			}
		}

		// Starting the clock after parsing keeps load time from being counted as elapsed frames.
		lastFrame = System.currentTimeMillis();

	}

	public Animator(String xml, TextureManager tm) {
		this(xml, tm, new ArrayList<InternalAnimator>(0));
	}

	public Animator(String xml, TextureManager tm, boolean flipE) {
		this(xml, tm, new ArrayList<InternalAnimator>(0));
		// flipE mirrors the whole animation horizontally through the negative entity scaleX that
		// draw applies.
		if (flipE)
			this.scaleX = -1;
	}

	public void setMod(float f) {
		this.scaleMod = f;

	}

	public void setPolice(boolean pol) {
		police = pol;
	}

	/**
	 * Reads the element's direct child elements named child depth-first, with the same changeHead
	 * rules as frame placements; returns null instead of an empty list when there are none, which
	 * draw and drawChildren test for.
	 */
	private ArrayList<AnimationChild> getChildren(Element element) {
		final Array<Element> frameElements = element.getChildrenByName("child");
		ArrayList<AnimationChild> childs = new ArrayList<AnimationChild>();

		Element child;
		// recursively read the nested "child" elements
		for (int i = 0; i < frameElements.size; i++) {

			child = frameElements.get(i);

			final AnimationChild c = new AnimationChild();
			c.textureId = child.getIntAttribute("s");
			c.x = child.getFloatAttribute("x");
			c.y = -child.getFloatAttribute("y");
			c.scaleX = child.getFloatAttribute("sx");
			c.scaleY = child.getFloatAttribute("sy");
			if (c.textureId == changePos || c.textureId == changePos2) {
				if (changeHead) {
					if (changeType == 0) {
						c.scaleX *= .5;
						c.scaleY *= .5;
					}
					if (changeType == 1 || changeType2 == 1) {
						c.x = child.getFloatAttribute("x") + xMod;
						c.y = -child.getFloatAttribute("y") + yMod;
					}
				}
			}

			if (c.textureId == removeNum) {
				if (changeHead)
					c.x = 10000;
			}

			c.rotation = -child.getFloatAttribute("r");
			if (child.getAttributes().containsKey("ax"))
				c.anchorX = child.getFloatAttribute("ax");
			if (child.getAttributes().containsKey("ay"))
				c.anchorY = -child.getFloatAttribute("ay");

			childs.add(c);

			c.children = getChildren(child);
		}

		if (frameElements.size <= 0)
			childs = null;

		return childs;
	}

	public void gotoAndStop(int i) {
		// Indexes at or past the end clamp to the last frame; a negative index is kept and makes
		// draw's frames.get throw.
		currentFrame = i >= frames.size() ? frames.size() - 1 : i;
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean getPlaying() {
		return playing;
	}

	public void play() {
		if (!playing) {
			// Resetting lastFrame on resume keeps the time spent stopped from being played back as
			// a burst of frames.
			lastFrame = System.currentTimeMillis();
			playing = true;
		}
	}

	public void gotoAndPlay(int i) {
		if (!playing) {
			lastFrame = System.currentTimeMillis();
			playing = true;
		}
		// Same clamping as gotoAndStop.
		currentFrame = i >= frames.size() ? frames.size() - 1 : i;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public int getNumFrames() {
		return frames.size();
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		if (!visible)
			return;

		// Frames advance only while playing, outside options and with moveIt set.
		if (playing && !Settings.options && Settings.moveIt) {
			final long time = System.currentTimeMillis();
			// Catches up in whole steps of 1000 / frameRate ms using integer division: at 30 fps a
			// step is 33 ms, so 100 ms elapsed advances 3 frames and carries 1 ms. While paused
			// lastFrame still moves, so unpausing does not jump ahead.
			while (time - lastFrame > 1000 / frameRate) {
				lastFrame += 1000 / frameRate;
				if (!Settings.paused) {
					currentFrame++;
					if (currentFrame >= frames.size()) {
						currentFrame = 0;
					}
				}
			}
		}
		final ArrayList<AnimationChild> children = frames.get(currentFrame).children;

		origMatrix = spriteBatch.getTransformMatrix();
		for (int i = 0; i < children.size(); i++) {

			// m2 is changed in place, so the scale, rotate and translate after each child reverse
			// these steps in the opposite order.
			m2 = spriteBatch.getTransformMatrix();

			m2.translate(x, y, 0);
			m2.rotate(0, 0, 1, rotation);
			m2.scale(scaleX, scaleY, 1);

			spriteBatch.setTransformMatrix(m2);
			if (gran) {

			}

			final AnimationChild child = children.get(i);

			final int textureRegionId = child.textureId;

			// Linear search for the first region with this index; setting j to size ends it. A
			// child with no region, including one an internal animator draws, is skipped along
			// with its nested children.
			for (int j = 0; j < textureRegions.size(); j++) {

				if (textureRegions.get(j).index == textureRegionId) {
					final AVTextureRegion t = textureRegions.get(j).textureRegion;

					// Anchors are fractions of the region size: a 40x20 region with anchor 0.5,
					// 0.5 gets origin (20, -10) and is drawn from (x - 20, y + 10), so the pivot
					// lands on (x, y).
					final float scaleXPos = t.getRegionWidth() * child.anchorX;
					final float scaleYPos = -t.getRegionHeight()
							* child.anchorY;

					final float myXPos = child.x - (scaleXPos);
					final float myYPos = child.y - (scaleYPos);

					// Index 1 is never drawn itself, though its nested children still are.
					if (textureRegionId != 1) {

						spriteBatch.draw(t, myXPos, myYPos, scaleXPos,
								scaleYPos, t.getRegionWidth(),
								t.getRegionHeight(), child.scaleX,
								child.scaleY, child.rotation);
					}
					j = textureRegions.size();
					final ArrayList<AnimationChild> c = children.get(i).children;

					if (c != null)
						drawChildren(spriteBatch, c, true);

				}
			}
			m2.scale(1.f / scaleX, 1f / scaleY, 1f);
			m2.rotate(0, 0, 1, -rotation);
			m2.translate(-x, -y, 0);
			// Puts back the matrix taken before the loop so the next child starts from the same
			// base.
			spriteBatch.setTransformMatrix(origMatrix);
			if (gran) {
			}
		}
	}

	/*
	 * Draws nested children, applying each child's transform before recursing
	 * into its own children.
	 */
	public void drawChildren(SpriteBatch spriteBatch,
			ArrayList<AnimationChild> c, boolean i) {

		// origMatrix is reassigned on every call, including recursive ones, and is what the
		// restore below sets.
		origMatrix = spriteBatch.getTransformMatrix();

		for (int j = 0; j < c.size(); j++) {

			final AnimationChild child = c.get(j);

			final int textureRegionIds = child.textureId;

			for (int p = 0; p < textureRegions.size(); p++) {

				if (textureRegions.get(p).index == textureRegionIds) {
					final AVTextureRegion ts = textureRegions.get(p).textureRegion;

					final float scaleXPos2 = ts.getRegionWidth()
							* child.anchorX;
					final float scaleYPos2 = -ts.getRegionHeight()
							* child.anchorY;

					final float myXPos2 = child.x - (scaleXPos2);
					final float myYPos2 = child.y - (scaleYPos2);

					// Placements with index changePos or changePos2 use a fixed half scale; others
					// are divided by scaleMod, also 2 unless setMod changes it. Index 1 is not
					// drawn.
					if (textureRegionIds != 1 && textureRegionIds != changePos
							&& textureRegionIds != changePos2) {

						spriteBatch.draw(ts, myXPos2, myYPos2, scaleXPos2,
								scaleYPos2, ts.getRegionWidth(),
								ts.getRegionHeight(), child.scaleX / (scaleMod),
								child.scaleY / (scaleMod), child.rotation);
					} else {
						if (textureRegionIds != 1) {
							spriteBatch.draw(ts, myXPos2, myYPos2, scaleXPos2,
									scaleYPos2, ts.getRegionWidth(),
									ts.getRegionHeight(), child.scaleX / (2),
									child.scaleY / (2), child.rotation);
						}
					}
					p = textureRegions.size();
					final ArrayList<AnimationChild> c2 = c.get(j).children;

					// Composes this child's transform onto m2 so its nested children are placed
					// relative to it, then undoes it in reverse order after recursing.
					m2.translate(child.x, child.y, 0);
					m2.rotate(0, 0, 1, child.rotation);
					m2.scale(child.scaleX, child.scaleY, 1);

					// Only the first nested level, where i is true, or in police mode a child with
					// its own children, hands m2 to the batch and restores origMatrix afterwards.
					if (i || (police && c2 != null))
						spriteBatch.setTransformMatrix(m2);
					if (c2 != null)
						drawChildren(spriteBatch, c2, false);
					m2.scale(1f / child.scaleX, 1f / child.scaleY, 1f);
					m2.rotate(0, 0, 1, -child.rotation);
					m2.translate(-child.x, -child.y, 0);
					if (i || (police && c2 != null))
						spriteBatch.setTransformMatrix(origMatrix);

				}
			}
		}

	}

	public void setFrameRate(int i) {
		// Zero or negative rates become 1 and stop playback, which also keeps the 1000 / frameRate
		// step in draw from dividing by zero.
		if (i <= 0) {
			frameRate = 1;
			stop();
		} else
			frameRate = i;
	}

	/**
	 * Width of the current frame's top-level children from min(0, x) to max(0, x + region width),
	 * ignoring scale, rotation, anchors and nesting. For example, x = -10 with width 20 and x = 30
	 * with width 40 gives 70 - (-10) = 80. A child with no matching region, such as one an
	 * internal animator draws, adds no width, and the last match wins.
	 */
	public float getWidth() {
		float minX = 0;
		float maxX = 0;

		for (int i = 0; i < frames.get(currentFrame).children.size(); i++) {
			final AnimationChild child = frames.get(currentFrame).children
					.get(i);
			if (child.x < minX)
				minX = child.x;

			AVTextureRegion t = null;

			for (int j = 0; j < textureRegions.size(); j++) {
				if (textureRegions.get(j).index == child.textureId) {
					t = textureRegions.get(j).textureRegion;
				}

			}

			if (t != null && child.x + t.getRegionWidth() > maxX)
				maxX = child.x + t.getRegionWidth();
		}

		return maxX - minX;
	}

	/**
	 * Vertical counterpart of getWidth, spanning min(0, y) to max(0, y + region height): y = -30
	 * with height 20 and y = 5 with height 10 gives 15 - (-30) = 45.
	 */
	public float getHeight() {
		float minY = 0;
		float maxY = 0;

		for (int i = 0; i < frames.get(currentFrame).children.size(); i++) {
			final AnimationChild child = frames.get(currentFrame).children
					.get(i);
			if (child.y < minY)
				minY = child.y;

			AVTextureRegion t = null;

			for (int j = 0; j < textureRegions.size(); j++) {
				if (textureRegions.get(j).index == child.textureId) {
					t = textureRegions.get(j).textureRegion;
				}

			}

			if (t != null && child.y + t.getRegionHeight() > maxY)
				maxY = child.y + t.getRegionHeight();
		}

		return maxY - minY;
	}

}
