/*
 * Declares navigation to community pages, score and achievement submission, a music query and an
 * exit command, plus six lifecycle hooks. RaceActivity calls each hook from its own callback of
 * the same name.
 */
package com.raldador.lib.community;

import com.raldador.lib.cmd.GLibCmd;

/**
 * A game community service: the activity hands it its lifecycle calls.
 */
public interface GLibCommunity {
	void gotoCommunity();

	void gotoRecommend();

	void onCreate();

	void onDestroy();

	void onResume();

	void onPause();

	void onStart();

	void onStop();

	void setChallengeDelegate(GLibChallengeDelegate delegate);

	void openAchievement(GLibAchievementData achievementData);

	void submitScore(GLibGameScoreData gameScoreData);

	boolean isMusicEnabled();

	GLibCmd getExitCmd();

	void submitChallengeScore(GLibChallengeScoreData challengeScoreData);

	void gotoMoreGames();

	void clearChalengeState();
}
