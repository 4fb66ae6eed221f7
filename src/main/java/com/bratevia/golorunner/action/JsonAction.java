package com.bratevia.golorunner.action;

import com.bratevia.json.JsonNode;

/**
 * run is final and always passes the node given at construction to executeWith, which
 * subclasses override.
 */
public class JsonAction implements Action{
	
	private JsonNode json = null;
	
	public JsonAction(JsonNode json){
		this.json = json;
	}
	
	@Override
	public final void run(){
		this.executeWith(this.json);
	}
	
	public void executeWith(JsonNode object){
		
	}
}
