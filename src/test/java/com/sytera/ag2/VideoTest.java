/*
 * Checks that AndroidVideoAds reports a finished video to every listener, giving the zone passed
 * to showVideo. A completion passed true reports nothing.
 */
package com.sytera.ag2;

import static org.junit.Assert.assertEquals;

import com.sytera.managers.AndroidVideoAds;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class VideoTest extends AndroidTest {

	@Test
	public void aVideoEndingUnskippedReachesEveryListenerWithItsZone() {
		final List<String> watched = new ArrayList<String>();
		AndroidVideoAds ads = (AndroidVideoAds) activity.getVideoAdManager();
		ads.addVideoCompleteListener(watched::add);
		ads.addVideoCompleteListener(watched::add);
		ads.showVideo("rewardedVideoZone");
		ads.onVideoCompleted("item", true);
		assertEquals(0, watched.size());
		// The zone, not the "item" id passed on completion, reaches each of the two listeners.
		ads.onVideoCompleted("item", false);
		assertEquals("[rewardedVideoZone, rewardedVideoZone]", watched.toString());
	}
}
