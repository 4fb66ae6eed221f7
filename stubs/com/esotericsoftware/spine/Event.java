package com.esotericsoftware.spine;

/**
 * Stand-in for the skeletal-animation runtime's event: getInt() is its int, getData() its data,
 * whose getName() is the event's name.
 */
public class Event {

	public static class EventData {
		private final String name;

		public EventData(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private final EventData data;

	private final int value;

	public Event(String name, int value) {
		this.data = new EventData(name);
		this.value = value;
	}

	public int getInt() {
		return value;
	}

	public EventData getData() {
		return data;
	}
}
