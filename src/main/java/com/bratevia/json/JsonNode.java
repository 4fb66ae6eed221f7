package com.bratevia.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A JSON object of string and number values. toString gives its JSON text.
 */
public class JsonNode {

	private JsonObject object;

	public JsonNode() {
		this.object = new JsonObject();
	}

	public JsonNode(String json) {
		this.object = JsonParser.parseString(json).getAsJsonObject();
	}

	public boolean has(String key) {
		return this.object.has(key);
	}

	/**
	 * Returns null when the key is absent.
	 */
	public String getString(String key) {
		return this.object.has(key) ? this.object.get(key).getAsString() : null;
	}

	public void putString(String key, String value) {
		this.object.addProperty(key, value);
	}

	public void putInt(String key, int value) {
		this.object.addProperty(key, value);
	}

	@Override
	public String toString() {
		return this.object.toString();
	}
}
