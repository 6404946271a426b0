/*
 * A memberless type for the data that submitChallengeScore takes.
 */
package com.raldador.lib.community;

public interface GLibChallengeScoreData {
}
