package com.raldador.race.data;

/**
 * The result of a race, handed to the stage and pause layers (nothing reads it yet).
 */
public class GameTaskResult {
}
