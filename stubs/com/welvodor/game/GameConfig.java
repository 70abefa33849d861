package com.welvodor.game;

/** Stand-in for the game framework's settings: each key is read as a JVM system property. */
public class GameConfig {

	public static String getString(String key) {
		return System.getProperty(key);
	}
}
