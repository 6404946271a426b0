/*
 * Adapts the platform SDK to the GLibCommunity interface. Only creation does any work, entering
 * the game as a guest and then requesting ad info for the stored activity. Every other callback is
 * empty, music always reports off, and the exit command does nothing.
 */
package com.raldador.lib.community;

import android.app.Activity;

import com.raldador.lib.cmd.GLibCmd;
import com.kugou.game.sdk.api.single.KGPlatform;

public class GLibKuGouCommunity implements GLibCommunity {
	/**
	 * Held from construction and passed to the SDK in onCreate.
	 */
	Activity activity;

	public GLibKuGouCommunity(Activity activity) {
		this.activity = activity;
	}

	private static GLibCmCommunity cmCommunity;

	@Override
	public void gotoCommunity() {

	}

	@Override
	public void gotoRecommend() {

	}

	@Override
	public void onCreate() {
		// Guest entry runs before the ad request, which needs the activity given to the
		// constructor.
		KGPlatform.enterGameByGuest();
		KGPlatform.requestAdInfo(activity);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void setChallengeDelegate(GLibChallengeDelegate delegate) {

	}

	@Override
	public void openAchievement(GLibAchievementData achievementData) {

	}

	@Override
	public void submitScore(GLibGameScoreData gameScoreData) {
	}

	@Override
	public boolean isMusicEnabled() {
		return false;
	}

	@Override
	public GLibCmd getExitCmd() {
		// Callers always get a non-null command, so they can execute it without checking.
		return new GLibCmd() {
			public void execute() {

			}
		};
	}

	@Override
	public void submitChallengeScore(GLibChallengeScoreData challengeScoreData) {
	}

	@Override
	public void gotoMoreGames() {
	}

	@Override
	public void clearChalengeState() {

	}

}
