/*
 * Abstract base for prioritized units applied to a GameContext. Each holds up to three Actions
 * keyed by slot number; setters return the object so calls chain, and register hands it to the
 * ActionManager singleton.
 */
package com.bratevia.golorunner.action;

import com.bratevia.game.core.GameContext;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ActionSlots {
	
	private HashMap<Integer, Action> actions = null;
	protected ArrayList<String> labels = null;
	
	public abstract int getPriority();
	public abstract void apply(GameContext context);
	
	public ActionSlots(){
		this.actions = new HashMap<Integer, Action>();
		this.labels = new ArrayList<String>();
	}
	
	public void onEnter(){
		
	}
	
	public final ActionSlots setOnEnter(final Action action){
		this.actions.put(1, action);
		return this;
	}
	
	public final ActionSlots setOnExit(final Action action){
		this.actions.put(2, action);
		return this;
	}
	
	public final ActionSlots setOnFail(final Action action){
		this.actions.put(3, action);
		return this;
	}
	
	/**
	 * Slots are 1 enter, 2 exit, 3 fail; an unset slot or other number gives null.
	 */
	public final Action getAction(int index) {
		return this.actions.get(index);
	}
	
	public void register(){
		ActionManager.getInstance().register(this);
	}
}
