package com.esotericsoftware.spine;

/**
 * Stand-in for the skeletal-animation runtime's event, under its shrunk name: a() is its int,
 * b() its data, whose a() is the event's name.
 */
public class w {

	public static class Data {
		private final String name;

		public Data(String name) {
			this.name = name;
		}

		public String a() {
			return name;
		}
	}

	private final Data data;

	private final int value;

	public w(String name, int value) {
		this.data = new Data(name);
		this.value = value;
	}

	public int a() {
		return value;
	}

	public Data b() {
		return data;
	}
}
