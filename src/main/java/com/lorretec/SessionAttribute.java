package com.lorretec;

/**
 * A SessionAttribute is an extension of a SessionEvent that
 * can be used for Sessions attribute events
 */

public class SessionAttribute extends SessionEvent {

	private Object value;
	private String name;

	/**
	 * Without a value argument, value stays null, so getValue returns null for attributes created
	 * by name only.
	 */
	public SessionAttribute(Session session, String name) {
		super(session);
		this.name = name;
	}
	
	public SessionAttribute(Session session, String name, Object value) {
		super(session);
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return this.name;
	}
	
	@Override
	public Session getSession() {
		return super.getSession();
	}
	
	public Object getValue() {
		return this.value;
	}
}
