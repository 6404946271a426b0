package com.raldador.race.componements;

import com.raldador.race.data.CarInfo;
import com.threed.jpct.Object3D;

// The player's car: placed and moved with Object3D's translate; rank 0 is first place.
public class CarModelGame extends Object3D {
	public CarInfo info;
	private boolean wd = false;
	private int rank = 0, racers = 1;

	public CarModelGame(CarInfo info) {
		super(1);
		this.info = info;
		setName("car" + info.id);
	}

	public boolean isWD() {
		return wd;
	}

	public void setWD(boolean wd) {
		this.wd = wd;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank, int racers) {
		this.rank = rank;
		this.racers = racers;
	}

	// Last place among several racers.
	public boolean isLastRank() {
		return racers > 1 && rank == racers - 1;
	}
}
