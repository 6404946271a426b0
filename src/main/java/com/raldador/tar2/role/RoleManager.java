package com.raldador.tar2.role;

import com.raldador.tools.XDReader;

import java.util.LinkedList;

/**
 * The drivers from role_data.xd, and the chosen main and second driver (-1 none).
 */
public class RoleManager {
	private static RoleManager instance = null;
	private LinkedList<Role> roles = new LinkedList<Role>();
	private int mainDriver = -1;
	private int secondDriver = -1;

	public static RoleManager instance() {
		if (instance == null) {
			instance = new RoleManager();
		}
		return instance;
	}

	private RoleManager() {
		XDReader r = XDReader.create("data/role_data.xd");
		for (int i = 0; i < r.getRecordCount(); i++) {
			roles.add(new Role(r));
		}
		r.close();
	}

	public LinkedList<Role> getRoles() {
		return roles;
	}

	/** null when no role has this id */
	public Role getRole(int id) {
		for (Role m : roles) {
			if (m.id == id)
				return m;
		}
		return null;
	}

	public int getMainDriver() {
		return mainDriver;
	}

	/** The former main driver becomes the second. */
	public void setMainDriver(int id) {
		if (id != mainDriver) {
			secondDriver = mainDriver;
			mainDriver = id;
		}
	}

	public int getSecondDriver() {
		return secondDriver;
	}
}
